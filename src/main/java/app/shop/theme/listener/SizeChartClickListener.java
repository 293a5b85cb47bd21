/*
 * Opens the size chart's link in a viewing app. The link is read from the chart at click time, so
 * a setUrl call after construction still takes effect.
 */
package app.shop.theme.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.shop.common.model.sizechart.SizeChart;

public class SizeChartClickListener implements View.OnClickListener {
    private final Theme1ProductDetailActivity activity;
    private final SizeChart sizeChart;

    public SizeChartClickListener(Theme1ProductDetailActivity activity, SizeChart sizeChart) {
        this.activity = activity;
        this.sizeChart = sizeChart;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sizeChart.getUrl())));
    }
}
