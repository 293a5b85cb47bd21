/*
 * An EditText whose setSpacing passes the value straight to setLetterSpacing, which measures it in
 * ems.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BelritoEditText extends EditText {
    public BelritoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }
}
