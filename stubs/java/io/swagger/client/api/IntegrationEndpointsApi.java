// Stand-in for the app backend's integration endpoints: summarises the catalog's reviews of a product.
package io.swagger.client.api;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ReviewSummaryDto;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import services.Catalog;

public class IntegrationEndpointsApi {
    public final ApiClient a;

    public IntegrationEndpointsApi(ApiClient apiClient) {
        a = apiClient;
    }

    /**
     * Answered from the catalog's reviews with no request sent; its headers are the client's
     * defaults, not a response's.
     */
    public void c(String productId, ApiCallback<ReviewSummaryDto> callback) {
        JSONArray reviews = Catalog.get().optJSONArray("reviews");
        double sum = 0;
        int count = 0;
        for (int i = 0; i < reviews.length(); i++) {
            JSONObject review = reviews.optJSONObject(i);
            if (review.optString("productId").equals(productId)) {
                sum += review.optDouble("rating");
                count++;
            }
        }
        ReviewSummaryDto summary = new ReviewSummaryDto(count == 0 ? 0 : sum / count, count);
        HashMap<String, String> headers = new HashMap<>(a.b);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(summary, headers));
    }
}
