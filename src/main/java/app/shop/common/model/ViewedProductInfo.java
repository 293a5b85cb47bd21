/*
 * A mutable holder of one product name, public and settable.
 */
package app.shop.common.model;

public class ViewedProductInfo {
    public String productName;

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
