/*
 * Event naming the product to open; item taps post it.
 */
package shop.core.base.model.event.product;

public class OpenProductEvent {
    public final String productId;

    public OpenProductEvent(String productId) {
        this.productId = productId;
    }
}
