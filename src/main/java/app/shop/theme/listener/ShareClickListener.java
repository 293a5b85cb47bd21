/*
 * Offers the product's store page through the system share chooser, titled with the product's
 * title.
 */
package app.shop.theme.listener;

import android.content.Intent;
import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.shop.common.util.DataStore;
import i.b.l0;

// Shares the product's web address.
public class ShareClickListener implements View.OnClickListener {
    private final Theme1ProductDetailActivity activity;

    public ShareClickListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text is the https scheme, then the stored shopDomain (or the app's default domain
        // when unset), then /products/ and the product handle.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                "https://" + DataStore.getShopInfo(l0.k0()).getShopDomain() + "/products/" + activity.product.getHandle());
        activity.startActivity(Intent.createChooser(share, activity.product.getTitle()));
    }
}
