/*
 * Copies a product's id, title and price text once, at construction, so later changes to the
 * product don't reach it.
 */
package app.shop.common.model.tracking;

import app.shop.common.model.Product;

public class ProductViewedProperties {
    final String productId, name, price;

    public ProductViewedProperties(Product product) {
        productId = product.getId();
        name = product.getTitle();
        price = product.getPriceText();
    }
}
