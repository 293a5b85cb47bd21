/*
 * onFinish sets the given view to GONE, so it stops taking layout space instead of only
 * disappearing.
 */
package shop.core.base.listener;

import android.view.View;

// Hides the countdown when it ends.
public class CountdownFinishListener {
    private final View countdownView;

    public CountdownFinishListener(View countdownView) {
        this.countdownView = countdownView;
    }

    public void onFinish() {
        countdownView.setVisibility(View.GONE);
    }
}
