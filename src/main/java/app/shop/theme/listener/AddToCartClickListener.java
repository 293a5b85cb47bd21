/*
 * On each click, reads the chosen variant and the amount from the detail activity, then updates
 * the cart, shows and plays the animation, and reports the add.
 */
package app.shop.theme.listener;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.checkout.AnalyticsTracker;
import app.shop.common.model.ProductVariant;

// Adds the chosen variant, else the first, in the chosen amount, and plays the add-to-cart animation.
public class AddToCartClickListener implements View.OnClickListener {
    private final Theme1ProductDetailActivity activity;

    public AddToCartClickListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ProductVariant variant = activity.selectedVariant != null ? activity.selectedVariant : activity.product.getVariants().get(0);
        // The amount text must hold a whole number or parseInt throws; the plus and minus
        // listeners write it as digits.
        int quantity = Integer.parseInt(activity.amountText.getText().toString());
        // Merges into the application's cart quantities and clears its checkout.
        BelritoApplication.getInstance().addToCart(variant.getId(), quantity);
        activity.addToCartAnimation.setVisibility(View.VISIBLE);
        activity.addToCartAnimation.playAnimation();
        AnalyticsTracker.getInstance().addToCart(activity.product, variant, quantity);
    }
}
