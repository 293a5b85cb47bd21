/*
 * Lowers the amount text by one, never below 1: 3 becomes 2, and 1 stays 1. The text must parse as
 * an int.
 */
package app.shop.theme.listener;

import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

public class MinusClickListener implements View.OnClickListener {
    private final Theme1ProductDetailActivity activity;

    public MinusClickListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int amount = Integer.parseInt(activity.amountText.getText().toString());
        activity.amountText.setText(String.valueOf(Math.max(1, amount - 1)));
    }
}
