/*
 * Robolectric tests of AnalyticsTracker's shared instance. Each call's effect is read from two
 * recorders, TrackingService.received holding hits as Object arrays and AnalyticsService.received
 * holding events as JSON strings, and from CartManager's shared cart and session. Because the
 * tracker, cart and recorders outlive a single test, reset clears them all before each one, and
 * the Integration named analytics that it inserts is what the last test removes to stop events
 * reaching AnalyticsService.
 */
package app.checkout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model.Customer;
import app.service.EventHelpers;
import app.shop.common.model.Integration;
import app.shop.common.model.Product;
import app.shop.common.model.ProductVariant;
import com.google.gson.Gson;
import f.v.a.g0;
import f.v.a.p4;
import f.v.a.v5;
import i.b.l0;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import services.AnalyticsService;
import services.TrackingService;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    /**
     * The cart item built from this variant is expected to get the id "7".
     */
    static final String VARIANT_ID = "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0VmFyaWFudC83"; // gid://shopify/ProductVariant/7
    final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
    /**
     * Gson's lenient parsing accepts the single quotes and unquoted names.
     */
    final Product product = new Gson().fromJson("{id:'UHJvZHVjdC8x',title:'Shirt'}", Product.class);

    @Before
    public void reset() {
        l0.k0().clear();
        l0.k0().insert(new Integration("analytics"));
        TrackingService.received.clear();
        AnalyticsService.received.clear();
        CartManager.getShared().items.clear();
        CartManager.getShared().sessionId = null;
        EventHelpers.identify(null, null);
    }

    /**
     * An empty productTitle is the case addToCartRules expects to add nothing to the cart.
     */
    static ProductVariant variant(String productTitle) {
        return new Gson().fromJson("{id:'" + VARIANT_ID + "',title:'Red',productTitle:'" + productTitle + "',price:'9.50',imageUrl:'i.png'}", ProductVariant.class);
    }

    /**
     * Newest analytics event; fails with an index error if none was sent, so tests call it only
     * after an expected event.
     */
    static JSONObject lastEvent() throws Exception {
        return new JSONObject(AnalyticsService.received.get(AnalyticsService.received.size() - 1));
    }

    /**
     * Newest tracking hit, as the five-slot array the tests compare.
     */
    static Object[] lastHit() {
        return TrackingService.received.get(TrackingService.received.size() - 1);
    }

    @Test
    public void addToCartRecordsItemsBasketEventAndAnalytics() throws Exception {
        // The cart item name is expected to be product title then variant title, "Shirt" and "Red"
        // giving "ShirtRed", with quantity 2.
        tracker.addToCart(product, variant("Shirt"), 2);
        CartManager.Item item = CartManager.getShared().items.get(0);
        assertEquals("7", item.id);
        assertEquals("ShirtRed", item.name);
        assertEquals(2, item.quantity);
        assertEquals("i.png", CartManager.getShared().items.get(1).imageUrl);
        assertArrayEquals(new Object[] {null, "BASKET", "ADD_BASKET", "7", null}, lastHit());
        JSONObject event = lastEvent();
        assertEquals("Added To Cart", event.getString("event"));
        assertEquals("Shirt", event.getJSONObject("properties").getString("name"));
        assertEquals("Red", event.getJSONObject("properties").getString("variantTitle"));
    }

    @Test
    public void addToCartRules() {
        // A null variant sends no hit at all.
        tracker.addToCart(product, null, 1);
        assertTrue(TrackingService.received.isEmpty());
        // An empty product title still sends an ADD_BASKET hit but adds no cart item and sends no
        // analytics event.
        tracker.addToCart(product, variant(""), 1);
        assertTrue(CartManager.getShared().items.isEmpty());
        assertTrue(AnalyticsService.received.isEmpty());
        assertEquals("ADD_BASKET", lastHit()[2]);
    }

    @Test
    public void addressOrderAndTrackPageEvents() throws Exception {
        p4 address = new p4("1 Main St", "Leeds", "UK", "LS1");
        tracker.trackAddressCreated(address);
        assertEquals("Leeds", lastEvent().getJSONObject("properties").getString("city"));

        // A cart item is added first so the next call can be seen to empty the cart.
        CartManager.getShared().addCartItem("1", "x", "1.00", 1);
        tracker.trackOrderPlaced(new g0("checkout-1", null, address));
        assertTrue(CartManager.getShared().items.isEmpty());
        JSONObject properties = lastEvent().getJSONObject("properties");
        assertEquals("checkout-1", properties.getString("checkoutId"));
        assertEquals("LS1", properties.getJSONObject("address_properties").getString("zip"));

        CartManager.getShared().addCartItem("1", "x", "1.00", 1);
        int sent = AnalyticsService.received.size();
        // A null order still empties the cart, but the unchanged event count shows no analytics
        // event is sent.
        tracker.trackOrderPlaced(null);
        assertTrue(CartManager.getShared().items.isEmpty());
        assertEquals(sent, AnalyticsService.received.size());

        tracker.trackOrderTrackPageOpened(new v5("UPS", "Z1"), "https://track/Z1");
        assertArrayEquals(new Object[] {null, "ORDER", "ORDER_SHIPMENT_TRACKED", "ANDROID", null}, lastHit());
        assertEquals("Z1", lastEvent().getJSONObject("properties").getString("number"));
    }

    @Test
    public void identifyUserPrefersStoredCustomerElseNeedsEmail() throws Exception {
        // An empty email leaves the session id unset.
        tracker.identifyUser("gid-2", "");
        assertEquals(null, CartManager.getShared().sessionId);
        tracker.identifyUser("gid-2", "new@shop.test");
        assertEquals("new@shop.test", CartManager.getShared().sessionId);
        assertEquals("gid-2", EventHelpers.customerId);

        // Once a Customer with this id is stored, its email wins over the one passed, and the next
        // event's customer_properties carry the id in its unencoded form.
        String storedId = NavHelper.encodeId("gid://shopify/Customer/3");
        l0.k0().insert(new Customer(storedId, "stored@shop.test"));
        tracker.identifyUser(storedId, "other@shop.test");
        assertEquals("stored@shop.test", CartManager.getShared().sessionId);
        tracker.trackPushSubscribed();
        JSONObject customer = lastEvent().getJSONObject("customer_properties");
        assertEquals("gid://shopify/Customer/3", customer.getString("id"));
        assertEquals("stored@shop.test", customer.getString("email"));
        assertEquals("Subscribed To Push", lastEvent().getString("event"));
    }

    @Test
    public void pushQuickActionSearchAndAccountEvents() throws Exception {
        tracker.trackPushNotificationOpened("ext-1", "post-1");
        assertEquals("PUSH_NOTIFICATION_OPENED", lastHit()[2]);
        assertEquals("post-1", lastEvent().getJSONObject("properties").getString("postId"));
        // With an empty first argument the event keeps customer_properties but has no properties.
        tracker.trackPushNotificationOpened("", "post-1");
        assertFalse(lastEvent().has("properties"));
        assertTrue(lastEvent().has("customer_properties"));

        // The quick action's title fills the hit's third slot, and its icon becomes an event
        // property.
        tracker.trackQuickAction(1, "Sale", "star");
        assertArrayEquals(new Object[] {null, "QUICK_ACTION", "Sale", "ANDROID", null}, lastHit());
        assertEquals("star", lastEvent().getJSONObject("properties").getString("icon"));

        int hits = TrackingService.received.size();
        // An empty search text sends no hit.
        tracker.trackProductSearch("", 3);
        assertEquals(hits, TrackingService.received.size());
        // The query fills the hit's fourth slot and the result count becomes resultLength.
        tracker.trackProductSearch("shoes", 3);
        assertEquals("shoes", lastHit()[3]);
        assertEquals(3, lastEvent().getJSONObject("properties").getInt("resultLength"));

        tracker.trackAccountCreated("gid-9");
        assertEquals("Account Created", lastEvent().getString("event"));
        assertEquals("gid-9", lastEvent().getJSONObject("customer_properties").getString("id"));
    }

    @Test
    public void nothingReachesAnalyticsWhileTheIntegrationIsOff() {
        // Clearing the store removes the analytics Integration.
        l0.k0().clear();
        tracker.addToCart(product, variant("Shirt"), 1);
        tracker.trackAddressCreated(new p4("a", "b", "c", "d"));
        tracker.trackOrderPlaced(new g0("c", null, null));
        tracker.trackPushNotificationOpened("e", "p");
        tracker.trackQuickAction(null, "t", "i");
        tracker.trackProductSearch("q", 1);
        tracker.trackAccountCreated("g");
        tracker.trackPushSubscribed();
        assertTrue(AnalyticsService.received.isEmpty());
        // Tracking hits do not depend on the integration: three are still expected from these
        // calls.
        assertEquals(3, TrackingService.received.size());
    }
}
