/*
 * Closes the product detail screen when its view is clicked, by finishing the activity; nothing is
 * saved first.
 */
package app.shop.theme.listener;

import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

public class BackClickListener implements View.OnClickListener {
    private final Theme1ProductDetailActivity activity;

    public BackClickListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
