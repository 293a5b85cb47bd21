/*
 * Cart item properties: product id and title are fixed at construction, while variant title and id
 * are set afterwards and stay null when never set.
 */
package app.model.events;

import app.shop.common.model.Product;

public class CartItemProperties {
    final String productId, name;
    String variantTitle, variantId;

    public CartItemProperties(Product product) {
        productId = product.getId();
        name = product.getTitle();
    }

    public void setVariantTitle(String variantTitle) {
        this.variantTitle = variantTitle;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }
}
