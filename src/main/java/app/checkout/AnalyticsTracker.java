/*
 * Records shopping and app-usage actions through two channels. One is a shared TrackingEvent owned
 * by the CartManager singleton, whose fields are overwritten and passed to sendEvent. The other,
 * only when Flags.isAnalyticsEnabled() returns true, is a named JSON event built by EventHelpers
 * with a properties object and a customer_properties object, turned into a payload by toPayload
 * and sent. addToCart also fills two CartManager item lists using numeric ids recovered from
 * Base64-encoded variant ids. trackOrderPlaced clears the cart before reporting, and identifyUser
 * sets the CartManager session id before calling EventHelpers.identify.
 */
package app.checkout;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import app.model.Customer;
import app.model.Flags;
import app.model.TrackingEvent;
import app.model.events.AccountProperties;
import app.model.events.AddressProperties;
import app.model.events.CartItemProperties;
import app.model.events.CustomerProperties;
import app.model.events.OrderProperties;
import app.model.events.PushProperties;
import app.model.events.PushSubscribedProperties;
import app.model.events.QuickActionProperties;
import app.model.events.SearchProperties;
import app.model.events.TrackPageProperties;
import app.service.EventHelpers;
import app.shop.common.model.Product;
import app.shop.common.model.ProductVariant;

import f.v.a.g0;
import f.v.a.p4;
import f.v.a.v5;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class AnalyticsTracker {

    /**
     * Created on the first getInstance call and reused after that; the field is public, so it can
     * also be assigned directly.
     */
    public static AnalyticsTracker instance;

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Returns at once for a null variant. When the product title is non-empty, the item goes into
     * both CartManager lists and, with analytics on, an Added To Cart event is sent. The basket
     * tracking event is sent whether or not the title is empty.
     */
    public void addToCart(Product product, ProductVariant variant, int quantity) {
        if (variant == null) {
            return;
        }
        String variantTitle = variant.getVariantTitle();
        String variantId = variant.getVariantId();
        if (!TextUtils.isEmpty(variant.getProductTitle())) {
            CartManager cartManager = CartManager.getShared();
            StringBuilder builder = new StringBuilder();
            // The variant id is Base64 text. Decoding it as UTF-8 and removing the global-id
            // prefix should leave only digits, which parseLong turns into the numeric id; for
            // example, a decoded prefix followed by 12345 gives 12345.
            byte[] decoded = Base64.decode(variant.getVariantId(), Base64.DEFAULT);
            long numericId;
            try {
                // Only the encoding exception is caught, so a NumberFormatException from parseLong
                // on leftover non-digits leaves the method before anything is added.
                numericId = Long.parseLong(new String(decoded, "UTF-8").replace("gid://shopify/ProductVariant/", ""));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset the Java platform must support, so this branch and its 0
                // fallback exist only to satisfy the checked exception.
                e.printStackTrace();
                numericId = 0L;
            }
            // The cart id is the numeric id as text. The item name is the product title followed
            // directly by the variant title with no separator, so Shirt and Red give ShirtRed.
            cartManager.addCartItem(builder.append(numericId).append("").toString(), String.format("%s%s", variant.getProductTitle(), variantTitle), variant.getPrice(), quantity);
            // The second list on the same shared CartManager gets the same numeric id, decoded
            // again from the same variant id. It also gets the same name plus the image URL and
            // price, but no quantity.
            CartManager altCartManager = CartManager.getShared();
            byte[] decodedAlt = Base64.decode(variantId, Base64.DEFAULT);
            long numericIdAlt;
            try {
                numericIdAlt = Long.parseLong(new String(decodedAlt, "UTF-8").replace("gid://shopify/ProductVariant/", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                numericIdAlt = 0L;
            }
            altCartManager.addCartItemAlt(String.valueOf(numericIdAlt), String.format("%s%s", variant.getProductTitle(), variantTitle), variant.getImageUrl(), variant.getPrice());
            // The analytics event carries the global id encoded by NavHelper.encodeId, not the
            // numeric id used for the cart lists.
            String id = NavHelper.encodeId(variant.getGlobalId());
            if (Flags.isAnalyticsEnabled()) {
                // Any exception while creating the event or putting either field resets obj to
                // null before toPayload and send run.
                JSONObject obj = null;
                try {
                    obj = EventHelpers.createEvent("Added To Cart");
                    CartItemProperties properties = new CartItemProperties(product);
                    properties.setVariantTitle(variantTitle);
                    properties.setVariantId(id);
                    obj.put("properties", EventHelpers.toProperties(properties));
                    obj.put("customer_properties", EventHelpers.toProperties(new CustomerProperties()));
                } catch (Exception e) {
                    obj = null;
                }
                EventHelpers.send(EventHelpers.toPayload(obj));
            }
        }
        // The label is taken from the global id rather than the variant id, decoded and stripped
        // with the same prefix rule.
        CartManager cartManager = CartManager.getShared();
        String globalId = variant.getGlobalId();
        // Every method here that uses this shared event reassigns action, category, label and
        // value before sendEvent, so those four fields never keep values from an earlier call.
        TrackingEvent event = cartManager.event;
        byte[] decoded = Base64.decode(globalId, Base64.DEFAULT);
        long numericId;
        try {
            numericId = Long.parseLong(new String(decoded, "UTF-8").replace("gid://shopify/ProductVariant/", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            numericId = 0L;
        }
        String label = String.valueOf(numericId);
        event.action = TrackingEvent.Action.ADD_BASKET.toString();
        event.category = TrackingEvent.Category.BASKET.toString();
        event.label = label;
        event.value = null;
        cartManager.sendEvent(event);
    }

    /**
     * Analytics-only: sends Address Created with properties built from the given address, and
     * sends no tracking event.
     */
    public void trackAddressCreated(p4 address) {
        if (Flags.isAnalyticsEnabled()) {
            JSONObject obj = null;
            try {
                obj = EventHelpers.createEvent("Address Created");
                obj.put("properties", EventHelpers.toProperties(new AddressProperties(address)));
                obj.put("customer_properties", EventHelpers.toProperties(new CustomerProperties()));
            } catch (Exception e) {
                obj = null;
            }
            EventHelpers.send(EventHelpers.toPayload(obj));
        }
    }

    /**
     * Looks up a stored customer by gid. When one is found, its email becomes the session id and
     * identify gets its id decoded by NavHelper.decodeId. Otherwise the passed gid and email are
     * used as given, and nothing happens when email is null or empty.
     */
    public void identifyUser(@Nullable String gid, String email) {
        Customer customer = AppSettings.findCustomer(i.b.l0.k0(), gid);
        if (customer == null) {
            if (!TextUtils.isEmpty(email)) {
                CartManager.getShared().setSessionId(email);
                EventHelpers.identify(gid, email);
            }
        } else {
            CartManager.getShared().setSessionId(customer.getEmail());
            EventHelpers.identify(NavHelper.decodeId(customer.getId()), customer.getEmail());
        }
    }

    /**
     * The shared cart is cleared even when order is null. The Order Placed event needs both a
     * non-null order and analytics enabled.
     */
    public void trackOrderPlaced(@Nullable g0 order) {
        CartManager.getShared().clear();
        if (order != null) {
            if (Flags.isAnalyticsEnabled()) {
                JSONObject obj = null;
                try {
                    obj = EventHelpers.createEvent("Order Placed");
                    obj.put("customer_properties", EventHelpers.toProperties(new CustomerProperties()));
                    obj.put("properties", EventHelpers.toProperties(new OrderProperties(order)));
                    // Address properties are nested inside the properties object rather than added
                    // at the top level, and are skipped when order.v() is null.
                    if (order.v() != null) {
                        ((JSONObject) obj.get("properties")).put("address_properties", EventHelpers.toProperties(new AddressProperties(order.v())));
                    }
                } catch (Exception e) {
                    obj = null;
                }
                EventHelpers.send(EventHelpers.toPayload(obj));
            }
        }
    }

    /**
     * The ORDER_SHIPMENT_TRACKED tracking event, labelled ANDROID, is sent even for a null
     * shipment. The analytics event needs a non-null shipment because TrackPageProperties is built
     * from it together with url.
     */
    public void trackOrderTrackPageOpened(v5 shipment, String url) {
        CartManager cartManager = CartManager.getShared();
        TrackingEvent event = cartManager.event;
        event.action = TrackingEvent.Action.ORDER_SHIPMENT_TRACKED.toString();
        event.category = TrackingEvent.Category.ORDER.toString();
        event.label = "ANDROID";
        event.value = null;
        cartManager.sendEvent(event);
        if (shipment != null && Flags.isAnalyticsEnabled()) {
            JSONObject obj = null;
            try {
                obj = EventHelpers.createEvent("Order Track Page Opened");
                obj.put("properties", EventHelpers.toProperties(new TrackPageProperties(shipment, url)));
                obj.put("customer_properties", EventHelpers.toProperties(new CustomerProperties()));
            } catch (Exception e) {
                obj = null;
            }
            EventHelpers.send(EventHelpers.toPayload(obj));
        }
    }

    public void trackPushNotificationOpened(String externalId, String postId) {
        CartManager cartManager = CartManager.getShared();
        TrackingEvent event = cartManager.event;
        event.action = TrackingEvent.Action.PUSH_NOTIFICATION_OPENED.toString();
        event.category = TrackingEvent.Category.NOTIFICATION.toString();
        event.label = "ANDROID";
        event.value = null;
        cartManager.sendEvent(event);
        if (Flags.isAnalyticsEnabled()) {
            JSONObject obj = null;
            try {
                obj = EventHelpers.createEvent("Push Notification Opened");
                // With a null or empty externalId the event is sent with customer_properties only.
                if (!TextUtils.isEmpty(externalId)) {
                    obj.put("properties", EventHelpers.toProperties(new PushProperties(externalId, postId)));
                }
                obj.put("customer_properties", EventHelpers.toProperties(new CustomerProperties()));
            } catch (Exception e) {
                obj = null;
            }
            EventHelpers.send(EventHelpers.toPayload(obj));
        }
    }

    /**
     * A null value skips the tracking event but not the analytics event. For 1 and for any other
     * number, both branches set the same fields: action is the caller's text, category is
     * QUICK_ACTION and label is ANDROID.
     */
    public void trackQuickAction(@Nullable Integer value, String text, String icon) {
        if (value != null) {
            if (value.intValue() == 1) {
                CartManager cartManager = CartManager.getShared();
                TrackingEvent event = cartManager.event;
                event.action = text;
                event.category = TrackingEvent.Category.QUICK_ACTION.toString();
                event.label = "ANDROID";
                event.value = null;
                cartManager.sendEvent(event);
            } else {
                CartManager cartManager = CartManager.getShared();
                TrackingEvent event = cartManager.event;
                event.action = text;
                event.category = TrackingEvent.Category.QUICK_ACTION.toString();
                event.label = "ANDROID";
                event.value = null;
                cartManager.sendEvent(event);
            }
        }
        if (Flags.isAnalyticsEnabled()) {
            JSONObject obj = null;
            try {
                obj = EventHelpers.createEvent("Quick Action Clicked");
                obj.put("properties", EventHelpers.toProperties(new QuickActionProperties(text, icon)));
                obj.put("customer_properties", EventHelpers.toProperties(new CustomerProperties()));
            } catch (Exception e) {
                obj = null;
            }
            EventHelpers.send(EventHelpers.toPayload(obj));
        }
    }

    /**
     * A null or empty query returns before anything is sent. The query is the tracking label, and
     * resultLength is boxed into SearchProperties alongside it.
     */
    public void trackProductSearch(String query, int resultLength) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        CartManager cartManager = CartManager.getShared();
        TrackingEvent event = cartManager.event;
        event.action = TrackingEvent.Action.SEARCH_EVENT.toString();
        event.category = TrackingEvent.Category.SEARCH.toString();
        event.label = query;
        event.value = null;
        cartManager.sendEvent(event);
        if (Flags.isAnalyticsEnabled()) {
            JSONObject obj = null;
            try {
                obj = EventHelpers.createEvent("Product Search");
                obj.put("properties", EventHelpers.toProperties(new SearchProperties(query, Integer.valueOf(resultLength))));
                obj.put("customer_properties", EventHelpers.toProperties(new CustomerProperties()));
            } catch (Exception e) {
                obj = null;
            }
            EventHelpers.send(EventHelpers.toPayload(obj));
        }
    }

    public void trackAccountCreated(String userGid) {
        if (Flags.isAnalyticsEnabled()) {
            JSONObject obj = null;
            try {
                obj = EventHelpers.createEvent("Account Created");
                obj.put("properties", EventHelpers.toProperties(new AccountProperties()));
                // Customer properties here are built from the passed userGid, unlike the
                // no-argument constructor used by every other event in this class.
                obj.put("customer_properties", EventHelpers.toProperties(new CustomerProperties(userGid)));
            } catch (Exception e) {
                obj = null;
            }
            EventHelpers.send(EventHelpers.toPayload(obj));
        }
    }

    /**
     * Analytics-only; no CartManager tracking event is sent.
     */
    public void trackPushSubscribed() {
        if (Flags.isAnalyticsEnabled()) {
            JSONObject obj = null;
            try {
                obj = EventHelpers.createEvent("Subscribed To Push");
                obj.put("properties", EventHelpers.toProperties(new PushSubscribedProperties()));
                obj.put("customer_properties", EventHelpers.toProperties(new CustomerProperties()));
            } catch (Exception e) {
                obj = null;
            }
            EventHelpers.send(EventHelpers.toPayload(obj));
        }
    }
}
