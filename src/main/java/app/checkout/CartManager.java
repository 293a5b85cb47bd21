/*
 * The first getShared call creates the single instance, which holds the items list and sessionId;
 * setSessionId must run before sendEvent, or events go out without a session.
 */
package app.checkout;

import app.model.TrackingEvent;
import services.TrackingService;

import java.util.ArrayList;

// Keeps the cart items and session, and hands each event to the tracking service.
public class CartManager {
    private static CartManager shared;
    public final TrackingEvent event = new TrackingEvent();
    public final ArrayList<Item> items = new ArrayList<>();
    public String sessionId;

    public static CartManager getShared() {
        // Lazy creation: the first caller builds the instance, and every later call returns the
        // same one.
        if (shared == null) {
            shared = new CartManager();
        }
        return shared;
    }

    public void addCartItem(String id, String name, String price, int quantity) {
        // Items added this way carry no image URL.
        items.add(new Item(id, name, null, price, quantity));
    }

    public void addCartItemAlt(String id, String name, String imageUrl, String price) {
        // This form fixes quantity at 1 and keeps the image URL.
        items.add(new Item(id, name, imageUrl, price, 1));
    }

    public void sendEvent(TrackingEvent event) {
        // Reads the event parameter, which hides the event field; sessionId stays null until
        // setSessionId is called.
        TrackingService.send(sessionId, event.category, event.action, event.label, event.value);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void clear() {
        // Only the items go; sessionId and the event field keep their values.
        items.clear();
    }

    public static class Item {
        public final String id, name, imageUrl, price;
        public final int quantity;

        Item(String id, String name, String imageUrl, String price, int quantity) {
            this.id = id;
            this.name = name;
            this.imageUrl = imageUrl;
            this.price = price;
            this.quantity = quantity;
        }
    }
}
