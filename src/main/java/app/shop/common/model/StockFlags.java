/*
 * Two public boolean flags, hasLimitedStock and hasSku, each false until assigned.
 */
package app.shop.common.model;

public class StockFlags {
    public boolean hasLimitedStock;
    public boolean hasSku;
}
