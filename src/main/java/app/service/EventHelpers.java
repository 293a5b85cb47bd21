/*
 * Events are built as JSON objects. Their properties come from Gson serialising a properties
 * object, and the resulting text reaches AnalyticsService only when it is non-null. identify sets
 * the static customer fields that CustomerProperties copies when it is created.
 */
package app.service;

import app.callbacks.ResultListener;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import services.AnalyticsService;
import services.StorefrontServer;

// Builds the analytics service's events and sends them, for the identified customer.
public class EventHelpers {
    public static String customerId;
    public static String email;

    public static JSONObject createEvent(String eventName) throws JSONException {
        return new JSONObject().put("event", eventName);
    }

    public static JSONObject toProperties(Object properties) throws JSONException {
        // Gson writes the object's fields by name and, by default, leaves out null ones, so unset
        // properties are absent.
        return new JSONObject(new Gson().toJson(properties));
    }

    public static String toPayload(JSONObject event) {
        // Null stays null, and send then ignores it.
        return event == null ? null : event.toString();
    }

    public static void send(String payload) {
        if (payload != null) {
            AnalyticsService.track(payload);
        }
    }

    // Calls the listener back when the storefront reports the checkout completed.
    public static void registerCallback(String checkoutId, ResultListener listener) {
        // The listener always receives true, with no extra values.
        StorefrontServer.watchCheckout(checkoutId, () -> listener.onResult(true));
    }

    public static void identify(String gid, String email) {
        customerId = gid;
        EventHelpers.email = email;
    }
}
