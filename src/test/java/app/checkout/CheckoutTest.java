/*
 * Robolectric tests of CheckoutHost and the CheckoutWebViewClient attached to its WebView. Rather
 * than loading real pages, each test calls the client's callbacks with chosen URLs and then checks
 * what the WebView last loaded, which activity was started, which dialogs were shown and what
 * became of the cart. open gives every test a host already loaded with a one-variant cart, and
 * tests switch behaviour by putting values into the shared Settings between calls.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import app.model.bus.OrderCompletedEvent;
import app.service.EventHelpers;
import app.shop.common.model.Settings;
import app.shop.common.util.DataStore;
import com.belrito.BelritoApplication;
import com.belrito.theme1.activity.Theme1AccountActivity;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import i.b.l0;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import services.StorefrontServer;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Settings read from the store; tests put keys into it and expect the client's next callback
     * to act on them.
     */
    Settings settings;
    ActivityController<CheckoutHost> controller;
    CheckoutHost host;
    CheckoutWebViewClient client;
    OrderCompletedEvent completed;

    /**
     * The store is cleared before Settings is read, and the checkout reset before the cart item is
     * added, so each host starts from a fresh checkout for v1.
     */
    @Before
    public void open() {
        l0.k0().clear();
        settings = DataStore.getSettings(l0.k0());
        BelritoApplication.getInstance().resetCheckout();
        BelritoApplication.getInstance().addToCart("v1", 2);
        controller = Robolectric.buildActivity(CheckoutHost.class).setup();
        host = controller.get();
        // The client is taken from the WebView so tests can call its callbacks directly.
        client = (CheckoutWebViewClient) shadowOf(host.webView).getWebViewClient();
    }

    @After
    public void close() {
        // Takes the host through the rest of its lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    /**
     * A minimal main-frame GET request with a gesture, for the request-taking
     * shouldOverrideUrlLoading.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    Intent started() {
        // Posted work runs first, so an activity started from a posted task is seen; returns null
        // when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Receives OrderCompletedEvent only while the test is registered on the default EventBus.
     */
    @Subscribe
    public void onEvent(OrderCompletedEvent event) {
        completed = event;
    }

    @Test
    public void loadsTheCartsCheckoutAndClosesOnTheCart() {
        assertEquals(BelritoApplication.getInstance().checkout.getWebUrl(), shadowOf(host.webView).getLastLoadedUrl());
        assertTrue(shadowOf(host.webView).getLastLoadedUrl().startsWith("https://shop.belrito.test/checkouts/"));
        // A finished checkout page hides the progress bar.
        client.onPageFinished(host.webView, "https://shop.belrito.test/checkouts/1");
        assertEquals(android.view.View.GONE, host.progressBar.getVisibility());
        // Starting to load the cart page closes the checkout.
        client.onPageStarted(host.webView, "https://shop.belrito.test/cart", null);
        assertTrue(host.isFinishing());
    }

    @Test
    public void aChangedCartGetsANewCheckout() {
        // Changing the cart before building a new host is expected to load a new checkout URL,
        // ending in ?items=2 here.
        BelritoApplication.getInstance().addToCart("v2", 1);
        CheckoutHost again = Robolectric.buildActivity(CheckoutHost.class).setup().get();
        assertTrue(shadowOf(again.webView).getLastLoadedUrl().endsWith("?items=2"));
    }

    @Test
    public void scrollsToTheSelectorOncePerStep() {
        // With no scrollSelector the scroll step stays 0.
        client.onPageFinished(host.webView, "https://shop.belrito.test/checkouts/1");
        assertEquals(0, client.scrollStep);
        settings.put("scrollSelector", ".order-summary");
        client.onPageFinished(host.webView, "https://shop.belrito.test/checkouts/1");
        // A selector starting with a dot becomes a getElementsByClassName lookup on its first
        // match.
        assertEquals("javascript:scrollTo(0,document.getElementsByClassName('order-summary')[0].offsetTop);", shadowOf(host.webView).getLastLoadedUrl());
        settings.put("scrollSelector", "#main");
        // After this new step page, scrollStep is expected to be 1.
        client.onPageFinished(host.webView, "https://shop.belrito.test/checkouts/1?step=shipping");
        assertEquals(1, client.scrollStep);
        client.onPageFinished(host.webView, "https://shop.belrito.test/checkouts/1?step=payment_method");
        // A selector starting with # becomes a getElementById lookup.
        assertEquals("javascript:scrollTo(0,document.getElementById('main').offsetTop);", shadowOf(host.webView).getLastLoadedUrl());
    }

    @Test
    public void alipayAndOtherAppLinksOpenOutside() {
        // A link to another app is handed to an outside activity even though false is returned; a
        // tel link is also handed off and returns true.
        assertFalse(client.shouldOverrideUrlLoading(host.webView, request("alipays://platformapi/startApp?x=1")));
        assertEquals("alipays://platformapi/startApp?x=1", started().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(host.webView, request("tel:123")));
        assertEquals("tel:123", started().getDataString());

        // Starting the payment page, then five seconds of idling, closes the checkout, opens the
        // main activity with from set to order, and clears both the checkout and the cart.
        client.onPageStarted(host.webView, "https://mclient.alipay.com/pay", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(host.isFinishing());
        Intent main = started();
        assertEquals(Theme1MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("order", main.getStringExtra("from"));
        assertEquals(null, BelritoApplication.getInstance().checkout);
        assertTrue(BelritoApplication.getInstance().getCartQuantities().isEmpty());
    }

    @Test
    public void shopLinksOpenNativelyWhenCheckoutIsOn() {
        // With the checkout setting off, shop product links load in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(host.webView, request("https://shop.belrito.test/products/linen-shirt")));
        settings.put("checkout", true);
        // Once the setting is on, product and collection links open native screens with the
        // matching product or category id.
        assertTrue(client.shouldOverrideUrlLoading(host.webView, request("https://shop.belrito.test/products/linen-shirt")));
        Intent product = started();
        assertEquals(Theme1ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("Linen Shirt", DataStore.getProduct(l0.k0(), product.getStringExtra("productId")).getTitle());
        assertTrue(client.shouldOverrideUrlLoading(host.webView, request("https://shop.belrito.test/collections/winter")));
        assertEquals("Z2lkOi8vc2hvcGlmeS9Db2xsZWN0aW9uLzI=", started().getStringExtra("categoryId"));

        // A handle with no stored product is intercepted once and then loaded in the WebView; the
        // second request for it is let through, so it is not intercepted again.
        String unknown = "https://shop.belrito.test/products/gift-card";
        assertTrue(client.shouldOverrideUrlLoading(host.webView, request(unknown)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(unknown, shadowOf(host.webView).getLastLoadedUrl());
        assertFalse(client.shouldOverrideUrlLoading(host.webView, request(unknown)));
    }

    @Test
    public void accountLinksSignUpAndIn() {
        settings.put("checkout", true);
        // The register link opens the account screen; filling email and password and tapping its
        // button creates the account, sets the session email and customer id, and closes the
        // screen.
        assertTrue(client.shouldOverrideUrlLoading(host.webView, request("https://shop.belrito.test/account/register")));
        Intent register = started();
        Theme1AccountActivity account = Robolectric.buildActivity(Theme1AccountActivity.class, register).setup().get();
        ((TextView) account.findViewById(app.shop.theme.R.id.account_email)).setText("ann@shop.test");
        ((TextView) account.findViewById(app.shop.theme.R.id.account_password)).setText("secret");
        account.findViewById(app.shop.theme.R.id.account_button).performClick();
        assertTrue(account.isFinishing());
        assertEquals("ann@shop.test", CartManager.getShared().sessionId);
        assertEquals("gid://shopify/Customer/1", EventHelpers.customerId);

        // Signing in with no password keeps the screen open and shows the wrong-credentials
        // message.
        assertTrue(client.shouldOverrideUrlLoading(host.webView, request("https://shop.belrito.test/account/login")));
        account = Robolectric.buildActivity(Theme1AccountActivity.class, started()).setup().get();
        ((TextView) account.findViewById(app.shop.theme.R.id.account_email)).setText("ann@shop.test");
        account.findViewById(app.shop.theme.R.id.account_button).performClick();
        assertFalse(account.isFinishing());
        assertEquals("The email or password is wrong.", ((TextView) account.findViewById(app.shop.theme.R.id.account_error)).getText().toString());
    }

    @Test
    public void emptySignUpIsRefused() {
        settings.put("checkout", true);
        client.shouldOverrideUrlLoading(host.webView, request("https://shop.belrito.test/account/register"));
        Theme1AccountActivity account = Robolectric.buildActivity(Theme1AccountActivity.class, started()).setup().get();
        // Tapping with both fields empty refuses sign-up and stores no Customer.
        account.findViewById(app.shop.theme.R.id.account_button).performClick();
        assertFalse(account.isFinishing());
        assertEquals("No account can be made with this email and password.", ((TextView) account.findViewById(app.shop.theme.R.id.account_error)).getText().toString());
        assertTrue(l0.k0().where(app.model.Customer.class).isEmpty());
    }

    @Test
    public void completedCheckoutShowsTheCompletionScreenOnceThenReturnsToMain() {
        CartManager.getShared().addCartItem("1", "x", "1.00", 1);
        settings.put("reviewId", "r1");
        // The payment_method step is reached before StorefrontServer completes the checkout.
        client.onPageStarted(host.webView, "https://shop.belrito.test/checkouts/1", null);
        client.onPageStarted(host.webView, "https://shop.belrito.test/checkouts/1?step=payment_method", null);
        StorefrontServer.completeCheckout(BelritoApplication.getInstance().checkout.getId());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the cart has been synced and emptied and one dialog shown.
        assertTrue(client.cartSynced);
        assertTrue(CartManager.getShared().items.isEmpty());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Running the finish task again shows no second dialog.
        new CheckoutFinishTask(host, true).run();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(app.shop.theme.R.id.complete_button).performClick();
        // The half-second idle lets pending posted work run; with reviewId set, the main activity
        // is opened with from set to review.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(host.isFinishing());
        assertEquals("review", started().getStringExtra("from"));
    }

    @Test
    public void orderEventInsteadOfTheCompletionScreenBySetting() {
        settings.put("postOrderEvent", true);
        // The test is registered only around run, so it receives the event without staying
        // subscribed afterwards.
        EventBus.getDefault().register(this);
        new CheckoutFinishTask(host, true).run();
        EventBus.getDefault().unregister(this);
        assertNotNull(completed);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        assertTrue(host.isFinishing());
        assertEquals("order", started().getStringExtra("from"));
        assertTrue(BelritoApplication.getInstance().getCartQuantities().isEmpty());
    }
}
