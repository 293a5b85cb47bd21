/*
 * onResponse takes the nodes of the products object, saves them and passes them to the list
 * callback with append always false and the response's hasNextPage. save is also called directly
 * for collection and filter results.
 */
package shop.core.base.api;

import android.app.Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.shop.common.api.QueryBuilder;
import app.shop.common.model.Product;
import app.shop.common.util.DataStore;
import f.v.a.l_2;
import f.v.a.q7;
import i.b.l0;
import shop.core.base.util.ProductListCallback;

// Saves the products the storefront answered and hands them to the list.
public class SearchQueryCallback implements l_2.Callback {
    public final q7 query;
    public final Activity activity;
    private final ProductListCallback callback;

    public SearchQueryCallback(q7 query, Activity activity, ProductListCallback callback) {
        this.query = query;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject data) {
        JSONObject products = data.optJSONObject("products");
        // A missing hasNextPage reads as false.
        callback.onProducts(save(products.optJSONArray("nodes")), false, products.optBoolean("hasNextPage"));
    }

    // Stores each product, keeping its favorite mark.
    public static ArrayList<Product> save(JSONArray items) {
        ArrayList<Product> products = QueryBuilder.parseList(items, Product.class);
        for (Product product : products) {
            Product stored = DataStore.getProduct(l0.k0(), product.getId());
            // The favorite flag comes from the stored copy with the same id, or is false when
            // there is none, so the fresh copy passed to insert keeps the customer's mark.
            product.setFavorite(stored != null && stored.isFavorite());
            l0.k0().insert(product);
        }
        return products;
    }
}
