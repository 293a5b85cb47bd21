/*
 * Always sets the given ImageView to the theme's chat drawable, whatever activity is passed.
 */
package com.belrito.base.view;

import android.app.Activity;
import android.widget.ImageView;

import app.shop.theme.R;

public class ShopneyChatButton {
    public static void setImageDrawableByType(Activity activity, ImageView imageView) {
        imageView.setImageResource(R.drawable.chat);
    }
}
