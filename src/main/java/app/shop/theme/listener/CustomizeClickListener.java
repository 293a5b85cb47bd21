/*
 * Opens a view intent for a customizer page built from an integration's configured url plus the
 * product id, and expects a result back.
 */
package app.shop.theme.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.shop.common.model.Integration;

// Opens the customizer page of the product, whose result comes back as request 700.
public class CustomizeClickListener implements View.OnClickListener {
    private final Theme1ProductDetailActivity activity;
    private final String productId;

    public CustomizeClickListener(Theme1ProductDetailActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onClick(View view) {
        // appendQueryParameter encodes the id, so slashes or colons in it are escaped, and any
        // query already in the configured url is kept.
        Uri page = Uri.parse(Integration.getConfig("zakeke", "url")).buildUpon().appendQueryParameter("product", productId).build();
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, page), 700);
    }
}
