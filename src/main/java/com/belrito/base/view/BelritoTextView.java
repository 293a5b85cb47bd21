/*
 * A TextView whose applyFont resolves a string resource to a font name and sets the typeface
 * TypefaceCache returns for it; setSpacing sets letter spacing in ems.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.checkout.util.TypefaceCache;

public class BelritoTextView extends TextView {
    public BelritoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // fontResId is a string resource naming the font asset.
    public void applyFont(Context context, int fontResId) {
        setTypeface(TypefaceCache.getTypeface(context, context.getString(fontResId)));
    }

    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }
}
