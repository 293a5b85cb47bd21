/*
 * Countdown settings; the boxed hideWhenFinished can be null, unlike a boolean.
 */
package shop.core.base.model;

import org.joda.time.DateTime;

public class CategoryCountdown {
    public DateTime endDate;
    public Boolean hideWhenFinished;
    public int textColor;
}
