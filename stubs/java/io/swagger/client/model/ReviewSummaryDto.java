// Stand-in for the app backend's review summary model.
package io.swagger.client.model;

public class ReviewSummaryDto {
    public final double average;
    public final int count;

    public ReviewSummaryDto(double average, int count) {
        this.average = average;
        this.count = count;
    }
}
