/*
 * An event with no fields; receivers act on its type alone.
 */
package app.shop.common.model.event;

public class CartChangedEvent {
}
