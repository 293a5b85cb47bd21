/*
 * A Button subclass with only the layout-inflation constructor, so it is built from XML.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BelritoButton extends Button {
    public BelritoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
