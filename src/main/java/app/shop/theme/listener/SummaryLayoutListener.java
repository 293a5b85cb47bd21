/*
 * Sets the detail screen's loadingComplete flag at the first global layout pass.
 */
package app.shop.theme.listener;

import android.view.ViewTreeObserver;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

// Marks the screen loaded once its summary is laid out.
public class SummaryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Theme1ProductDetailActivity activity;

    public SummaryLayoutListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.loadingComplete = true;
        // Removing itself makes this run once, so later layout passes leave the flag alone.
        activity.summaryLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
