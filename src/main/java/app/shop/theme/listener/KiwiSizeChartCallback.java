/*
 * Decides from a JSON answer whether the size chart row is shown: a present sizeChart object shows
 * it, and anything else hides it.
 */
package app.shop.theme.listener;

import android.view.View;
import android.view.ViewGroup;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import org.json.JSONObject;

import app.shop.common.model.sizechart.SizeChart;

// Shows the size chart when the sizing service's answer has one ({"sizeChart": {...}}), else hides its entry.
public class KiwiSizeChartCallback {
    private final Theme1ProductDetailActivity activity;
    private final ViewGroup sizeChartLayout;
    private final SizeChart sizeChart;

    public KiwiSizeChartCallback(Theme1ProductDetailActivity activity, ViewGroup sizeChartLayout, SizeChart sizeChart) {
        this.activity = activity;
        this.sizeChartLayout = sizeChartLayout;
        this.sizeChart = sizeChart;
    }

    public void onResponse(String response) {
        JSONObject answer = null;
        try {
            // optJSONObject gives null for a missing key or a non-object, so {} and {"sizeChart":
            // "x"} both hide the row; a null or invalid response is caught and treated the same
            // way.
            answer = new JSONObject(response).optJSONObject("sizeChart");
        } catch (Exception e) {
        }
        if (answer != null) {
            // Shows the chart passed at construction; the answer's contents are not read.
            activity.setupSizeChart(sizeChartLayout, sizeChart);
        } else {
            sizeChartLayout.setVisibility(View.GONE);
        }
    }
}
