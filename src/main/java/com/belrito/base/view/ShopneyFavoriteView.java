package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

// The favorite heart: the end of its animation shows a favorite.
public class ShopneyFavoriteView extends LottieAnimationView {
    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Jumps to the animation's last or first frame without playing it. The selected state mirrors
     * the favorite.
     */
    public void setFavorite(boolean favorite) {
        setSelected(favorite);
        setProgress(favorite ? 1f : 0f);
    }
}
