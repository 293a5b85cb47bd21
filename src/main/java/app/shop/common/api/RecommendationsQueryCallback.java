/*
 * Turns a recommendations answer into Product objects for the listener; the query it answers stays
 * reachable through the public query field.
 */
package app.shop.common.api;

import org.json.JSONObject;

import app.shop.common.model.Product;
import app.shop.theme.listener.RecommendedProductsCallback;
import f.v.a.l_2;
import f.v.a.q7;

public class RecommendationsQueryCallback implements l_2.Callback {
    public final q7 query;
    private final RecommendedProductsCallback callback;

    public RecommendationsQueryCallback(q7 query, RecommendedProductsCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject data) {
        // Reads productRecommendations as a list of Product through QueryBuilder.parseList.
        callback.onProducts(QueryBuilder.parseList(data.optJSONArray("productRecommendations"), Product.class));
    }
}
