/*
 * Review summary callback for one product and one request id.
 */
package app.shop.common.api;

import java.util.Map;

import app.shop.theme.listener.ReviewSummaryCallback;
import io.swagger.client.ApiCallback;
import io.swagger.client.model.ReviewSummaryDto;

// Hands on the summary answered to its own request, matched by the request id header.
public class ReviewsApiCallback implements ApiCallback<ReviewSummaryDto> {
    public final String productId;
    private final String requestId;
    private final ReviewSummaryCallback callback;

    public ReviewsApiCallback(String productId, String requestId, ReviewSummaryCallback callback) {
        this.productId = productId;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ReviewSummaryDto summary, Map<String, String> headers) {
        // A missing header gives null, which never equals requestId, so that summary is dropped;
        // requestId must be non-null. Only the average and the count reach the callback.
        if (requestId.equals(headers.get("x-shopney-request-id"))) {
            callback.onSummary(summary.average, summary.count);
        }
    }
}
