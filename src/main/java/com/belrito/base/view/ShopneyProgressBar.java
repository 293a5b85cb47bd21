/*
 * A ProgressBar built from layout XML; BaseListFragment makes it visible while filtered products
 * load.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ShopneyProgressBar extends ProgressBar {
    public ShopneyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
