/*
 * A field-less event type; posting it carries no data beyond its type.
 */
package app.shop.common.model.event.cart;

public class QuickAddToCartEvent {
}
