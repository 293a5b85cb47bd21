/*
 * Mutable event fields that CartManager.sendEvent forwards; the enums name known actions and
 * categories.
 */
package app.model;

public class TrackingEvent {
    public String action;
    public String category;
    public String label;
    public Object value;

    public enum Action { ADD_BASKET, ORDER_SHIPMENT_TRACKED, PUSH_NOTIFICATION_OPENED, SEARCH_EVENT }

    public enum Category { BASKET, ORDER, NOTIFICATION, QUICK_ACTION, SEARCH }
}
