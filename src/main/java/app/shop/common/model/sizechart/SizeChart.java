/*
 * Holds one size chart: its title, icon, link, match type, rules and a Joda update time. Only the
 * link can be changed after loading, through setUrl, and SizeChartClickListener reads it on click.
 */
package app.shop.common.model.sizechart;

import org.joda.time.DateTime;

import java.util.List;

public class SizeChart {
    String title;
    String iconUrl;
    String url;
    String matchType;
    List<SizeChartRule> rules;
    DateTime updatedAt;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMatchType() {
        return matchType;
    }

    public List<SizeChartRule> getRules() {
        return rules;
    }
}
