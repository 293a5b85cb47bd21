/*
 * Fills the review summary row from an average and a count, hiding the row when there are no
 * reviews.
 */
package app.shop.theme.listener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

// Shows the average rating and the number of reviews.
public class ReviewSummaryCallback {
    public final Theme1ProductDetailActivity activity;
    private final LinearLayout averageLayout;
    private final TextView countText;
    private final MaterialRatingBar ratingBar;

    public ReviewSummaryCallback(Theme1ProductDetailActivity activity, LinearLayout averageLayout, TextView countText, MaterialRatingBar ratingBar) {
        this.activity = activity;
        this.averageLayout = averageLayout;
        this.countText = countText;
        this.ratingBar = ratingBar;
    }

    public void onSummary(double average, int count) {
        averageLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The double is narrowed to float; the rating and count are set even while the row is
        // hidden.
        ratingBar.setRating((float) average);
        // A count of 12 shows as "(12)".
        countText.setText("(" + count + ")");
    }
}
