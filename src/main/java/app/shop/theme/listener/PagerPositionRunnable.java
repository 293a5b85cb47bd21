/*
 * Moves the detail screen's image pager to the page index fixed at construction, each time it is
 * run; the index is not range-checked here.
 */
package app.shop.theme.listener;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

public class PagerPositionRunnable implements Runnable {
    private final Theme1ProductDetailActivity activity;
    private final int position;

    public PagerPositionRunnable(Theme1ProductDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(position);
    }
}
