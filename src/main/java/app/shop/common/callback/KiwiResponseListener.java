/*
 * Passes the Volley response body, as a string, straight to the size chart callback.
 */
package app.shop.common.callback;

import com.android.volley.Response;

import app.shop.theme.listener.KiwiSizeChartCallback;

public class KiwiResponseListener implements Response.Listener<String> {
    private final KiwiSizeChartCallback callback;

    public KiwiResponseListener(KiwiSizeChartCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        callback.onResponse(response);
    }
}
