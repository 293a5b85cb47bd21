/*
 * Flips the product's favorite flag on each click, writes the product back, and refreshes the
 * activity's favorite view.
 */
package app.shop.theme.listener;

import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.shop.common.model.Product;
import i.b.l0;

// Toggles the product's favorite mark and stores it.
public class FavoriteClickListener implements View.OnClickListener {
    private final Theme1ProductDetailActivity activity;

    public FavoriteClickListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Product product = activity.product;
        product.setFavorite(!product.isFavorite());
        l0.k0().insert(product);
        // Read after the flip, so the view shows the new state: unset becomes set and set becomes
        // unset.
        activity.favoriteView.setFavorite(product.isFavorite());
    }
}
