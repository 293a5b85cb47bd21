/*
 * Adds the delivered products to the detail screen's recommended list and redraws its adapter.
 */
package app.shop.theme.listener;

import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import java.util.List;

import app.shop.common.model.Product;

// Fills the recommendations, or shows that there are none.
public class RecommendedProductsCallback {
    private final Theme1ProductDetailActivity activity;

    public RecommendedProductsCallback(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    public void onProducts(List<Product> products) {
        // Appends rather than replaces, so repeated calls add up; the empty view follows only this
        // call's list.
        activity.recommendedProducts.addAll(products);
        activity.recommendedAdapter.notifyDataSetChanged();
        activity.noRecommendedView.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
