/*
 * Empty bus message; CheckoutHost returns to the main screen when it receives one.
 */
package app.model.bus;

public class OrderCompletedEvent {
}
