/*
 * Turns any Volley error into a null response for the size chart callback, so that callback must
 * treat null as failure.
 */
package app.shop.common.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.shop.theme.listener.KiwiSizeChartCallback;

public class KiwiErrorListener implements Response.ErrorListener {
    private final KiwiSizeChartCallback callback;

    public KiwiErrorListener(KiwiSizeChartCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onResponse(null);
    }
}
