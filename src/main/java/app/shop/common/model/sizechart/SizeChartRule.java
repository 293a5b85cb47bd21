/*
 * One size-chart rule as a field, a condition and a value, all strings and read-only.
 */
package app.shop.common.model.sizechart;

public class SizeChartRule {
    String field;
    String condition;
    String value;

    public String getField() {
        return field;
    }

    public String getCondition() {
        return condition;
    }

    public String getValue() {
        return value;
    }
}
