package app.shop.theme.listener;

import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

// Ends the entry animation: the image pager takes the main image's place.
public class AnimationEndRunnable implements Runnable {
    private final Theme1ProductDetailActivity activity;

    public AnimationEndRunnable(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The pager is brought to full opacity.
        activity.viewPager.setAlpha(1f);
        // GONE, not INVISIBLE, so the image also gives up its space.
        activity.animationImage.setVisibility(View.GONE);
    }
}
