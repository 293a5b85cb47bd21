/*
 * Drives Theme1ProductDetailActivity under Robolectric, using products parsed from Catalog's
 * "products" array and inserted into l0.k0(). The tests check prices, stock labels, variant
 * picking, quantity and cart, sharing, tracking, images, tabs, size charts, reviews,
 * recommendations and customizer results. Each test sets flags on the shared Settings object
 * before calling open, because the screen reads them when it is created; a flag set afterwards
 * only affects later opens. open builds the activity for a product index through controller, which
 * records every controller so that close can tear them all down, and waitFor polls with real
 * sleeps for work done on other threads.
 */
package com.belrito.theme1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.checkout.CartManager;
import app.shop.common.model.Integration;
import app.shop.common.model.Product;
import app.shop.common.model.ProductVariant;
import app.shop.common.model.Settings;
import app.shop.common.model.event.CartChangedEvent;
import app.shop.common.model.event.VariantSelectedEvent;
import app.shop.common.model.event.cart.QuickAddToCartEvent;
import app.shop.common.util.DataStore;
import app.shop.common.util.ScreenTracker;
import app.shop.theme.R;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.belrito.BelritoApplication;
import com.google.gson.Gson;
import i.b.l0;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import services.AnalyticsService;
import services.Catalog;
import services.TrackingService;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    /**
     * Fetched after l0.k0() is cleared in reset, so each test starts with only lowStockThreshold
     * set and adds its own flags with put.
     */
    Settings settings;
    /**
     * The last CartChangedEvent seen by onEvent while this test is registered on the default bus.
     */
    CartChangedEvent cartChanged;
    /**
     * Every controller built during a test, including repeated opens of one product, so that close
     * can pause, stop and destroy each of them.
     */
    final java.util.List<ActivityController<Theme1ProductDetailActivity>> opened = new java.util.ArrayList<>();

    @Before
    public void reset() {
        // The tracking and analytics lists are static, and the cart and recently-viewed
        // collections hang off shared instances, so all of them outlive a test; without emptying
        // them, index-based checks such as received.get(0) would see entries from earlier tests.
        l0.k0().clear();
        settings = DataStore.getSettings(l0.k0());
        // A threshold of 5 is what makes 3 and 5 units count as low stock below, while larger
        // stock reads "In stock".
        settings.put("lowStockThreshold", 5);
        TrackingService.received.clear();
        AnalyticsService.received.clear();
        CartManager.getShared().items.clear();
        BelritoApplication.getInstance().getCartQuantities().clear();
        BelritoApplication.getInstance().recentlyViewedProducts.clear();
    }

    static Product store(int index) throws Exception {
        // Parses the indexed product JSON with Gson and inserts it so the activity can find it by
        // the productId extra; the tests use indexes 0 to 7.
        Product product = new Gson().fromJson(Catalog.get().getJSONArray("products").getJSONObject(index).toString(), Product.class);
        l0.k0().insert(product);
        return product;
    }

    ActivityController<Theme1ProductDetailActivity> controller(int index) throws Exception {
        // Built but not yet created, so a test can set fields such as requestQueue before setup
        // runs onCreate.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme1ProductDetailActivity.class).putExtra("productId", store(index).getId());
        opened.add(Robolectric.buildActivity(Theme1ProductDetailActivity.class, intent));
        return opened.get(opened.size() - 1);
    }

    @After
    public void close() {
        // Runs after each test so that no screen the test opened stays alive into the next one.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    Theme1ProductDetailActivity open(int index) throws Exception {
        Theme1ProductDetailActivity activity = controller(index).setup().get();
        // Runs the work posted to the main looper during creation before the test reads any views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    static String stock(Theme1ProductDetailActivity activity) {
        // The stock text is looked up inside variant_quantity_layout rather than across the whole
        // window.
        return ((android.widget.TextView) activity.findViewById(R.id.variant_quantity_layout).findViewById(R.id.variantQuantityTv)).getText().toString();
    }

    /**
     * variantLayout's first child holds one row per option, and within a row the value views start
     * at child 1; value 0 therefore clicks child 1, and pick(activity, 1, 1) clicks child 2 of the
     * second row.
     */
    static void pick(Theme1ProductDetailActivity activity, int option, int value) {
        ((ViewGroup) ((ViewGroup) activity.variantLayout.getChildAt(0)).getChildAt(option)).getChildAt(1 + value).performClick();
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 200 polls 20 ms apart, about four seconds of real time, idling the main looper
        // each round so results posted from other threads get handled; the final assert fails the
        // test if the condition never turns true.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static Intent started(Activity activity) {
        // Takes the next started intent from the shadow's queue, so successive calls return
        // successive starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Subscribe
    public void onEvent(CartChangedEvent event) {
        cartChanged = event;
    }

    @Test
    public void showsTheProductWithItsPricesVendorAndStock() throws Exception {
        settings.put("stockInfo", true);
        Theme1ProductDetailActivity activity = open(0);
        assertEquals("Linen Shirt", activity.productName.getText().toString());
        // Product 0 has a 49.00 list price and a 39.00 sale price: the list price is struck
        // through and the sale price gets the pink colour.
        assertEquals("GBP 49.00", activity.price.getText().toString());
        assertTrue((activity.price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("GBP 39.00", activity.salePrice.getText().toString());
        assertEquals(activity.getColor(R.color.base_dark_pink), activity.salePrice.getCurrentTextColor());
        // The vendor and the SKU are joined with " | ".
        assertEquals("Belrito | SKU-1", activity.vendorText.getText().toString());
        assertEquals("In stock", stock(activity));
        assertEquals(View.VISIBLE, activity.quantityRoot.getVisibility());
        assertEquals(activity.product, BelritoApplication.getInstance().recentlyViewedProducts.get(0));

        // stockInfo stays on from above, and quantityHidden is added before the second open so
        // that creation picks it up; product 4 then shows no list price, no vendor and no quantity
        // row, and its sale price is in the other colour.
        settings.put("quantityHidden", true);
        activity = open(4);
        assertEquals(View.GONE, activity.price.getVisibility());
        assertEquals(activity.getColor(R.color.color_69), activity.salePrice.getCurrentTextColor());
        assertEquals(View.GONE, activity.vendorText.getVisibility());
        assertEquals(View.GONE, activity.quantityRoot.getVisibility());
    }

    @Test
    public void finalSaleBadgeNeedsTheSettingAndTag() throws Exception {
        // The badge needs both the setting and the tag: product 1 without the setting, and product
        // 0 with it, both stay hidden.
        assertEquals(View.GONE, open(1).stockText.getVisibility());
        settings.put("finalSaleBadge", true);
        assertEquals("FINAL SALE", open(1).stockText.getText().toString());
        assertEquals(View.GONE, open(0).stockText.getVisibility());
    }

    @Test
    public void stockLabelFollowsTheThresholdAndAvailability() throws Exception {
        settings.put("stockInfo", true);
        Theme1ProductDetailActivity activity = open(0);
        ProductVariant[] variants = activity.product.getVariants().toArray(new ProductVariant[0]);
        // Each label is read straight after post without idling, so the screen must apply the
        // selection during the post call.
        EventBus.getDefault().post(new VariantSelectedEvent(variants[0]));
        assertEquals("In stock", stock(activity));
        EventBus.getDefault().post(new VariantSelectedEvent(variants[1]));
        // The second variant has 3 units, under the threshold of 5, so the label shows the count;
        // the third variant is sold out.
        assertEquals("Only 3 left!", stock(activity));
        EventBus.getDefault().post(new VariantSelectedEvent(variants[2]));
        assertEquals("Sold out!", stock(activity));
        EventBus.getDefault().post(new VariantSelectedEvent(new Gson().fromJson("{availableForSale:true}", ProductVariant.class)));
        assertEquals("In stock", stock(activity));
        EventBus.getDefault().post(new VariantSelectedEvent(new Gson().fromJson("{availableForSale:false}", ProductVariant.class)));
        assertEquals("Sold out!", stock(activity));
        // Variants without a quantity go by availableForSale, and a quantity of 0 with
        // availableForSale true still reads "In stock", so a zero count alone does not mean sold
        // out.
        EventBus.getDefault().post(new VariantSelectedEvent(new Gson().fromJson("{quantityAvailable:0,availableForSale:true}", ProductVariant.class)));
        assertEquals("In stock", stock(activity));
        // lowStockText swaps the counted message for a plain "Low stock" at the same threshold.
        settings.put("lowStockText", true);
        EventBus.getDefault().post(new VariantSelectedEvent(variants[1]));
        assertEquals("Low stock", stock(activity));
    }

    @Test
    public void variantPickerSelectsAndDeselects() throws Exception {
        settings.put("stockInfo", true);
        Theme1ProductDetailActivity activity = open(0);
        // With only the first option chosen, no variant matches yet, so selectedVariant stays
        // null.
        pick(activity, 0, 1);
        assertEquals(null, activity.selectedVariant);
        pick(activity, 1, 1);
        assertEquals("SKU-4", activity.selectedVariant.getSku());
        assertEquals("Belrito | SKU-4", activity.vendorText.getText().toString());
        // SKU-4 has exactly 5 units, equal to the threshold, and still counts as low, so the
        // comparison includes the threshold.
        assertEquals("Only 5 left!", stock(activity));
        // Clicking the chosen value again deselects it, which clears the variant and returns the
        // label to the product level.
        pick(activity, 1, 1);
        assertEquals(null, activity.selectedVariant);
        assertEquals("In stock", stock(activity));
    }

    @Test
    public void quantityAndCart() throws Exception {
        Theme1ProductDetailActivity activity = open(0);
        activity.plusButton.performClick();
        activity.plusButton.performClick();
        // The amount starts at 1: two plus clicks give 3, and three minus clicks stop at 1 rather
        // than 0.
        assertEquals("3", activity.amountText.getText().toString());
        for (int i = 0; i < 3; i++) activity.minusButton.performClick();
        assertEquals("1", activity.amountText.getText().toString());
        activity.plusButton.performClick();
        activity.addToCartText.performClick();
        // With no variant picked, the first variant is added at the current amount of 2.
        String first = activity.product.getVariants().get(0).getId();
        assertEquals(Integer.valueOf(2), BelritoApplication.getInstance().getCartQuantities().get(first));
        waitFor(activity.addToCartAnimation::isAnimating);
        assertEquals(View.INVISIBLE, activity.addToCartText.getVisibility());
        // The cart item name is the product title followed directly by the variant title, with no
        // separator.
        assertEquals("Linen ShirtS / Blue", CartManager.getShared().items.get(0).name);

        pick(activity, 0, 2);
        pick(activity, 1, 0);
        activity.addToCartText.performClick();
        // The amount is not reset after an add, so the picked variant also gets 2.
        assertEquals(Integer.valueOf(2), BelritoApplication.getInstance().getCartQuantities().get(activity.selectedVariant.getId()));

        EventBus.getDefault().register(this);
        // A quick add raises the first variant from 2 to 3 and posts a CartChangedEvent, which is
        // caught after idling while this test is registered.
        EventBus.getDefault().post(new QuickAddToCartEvent());
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertEquals(Integer.valueOf(3), BelritoApplication.getInstance().getCartQuantities().get(first));
        assertNotNull(cartChanged);
    }

    @Test
    public void favoriteShareChatAndBack() throws Exception {
        Theme1ProductDetailActivity activity = open(0);
        assertEquals(View.GONE, activity.findViewById(R.id.feedback).getVisibility());
        // Favoriting writes the flag to the stored product, checked here by reading it back from
        // DataStore, and also selects the view.
        activity.favoriteView.performClick();
        assertTrue(DataStore.getProduct(l0.k0(), activity.product.getId()).isFavorite());
        assertTrue(activity.favoriteView.isSelected());
        activity.findViewById(R.id.share).performClick();
        // Share starts a wrapping intent; the actual share intent sits in EXTRA_INTENT and carries
        // the product URL as text.
        Intent share = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://shop.belrito.test/products/linen-shirt", share.getStringExtra(Intent.EXTRA_TEXT));

        // The feedback button stays hidden until chat is on, so the screen is reopened after the
        // chat settings are added.
        settings.put("chat", true);
        settings.put("chatUrl", "https://chat.shop.test/belrito");
        activity = open(0);
        activity.findViewById(R.id.feedback).performClick();
        assertEquals("https://chat.shop.test/belrito", started(activity).getDataString());
        activity.findViewById(R.id.cart_button).performClick();
        assertEquals(app.checkout.CheckoutHost.class.getName(), started(activity).getComponent().getClassName());
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeTracksTheView() throws Exception {
        // Both integrations must exist before open, because the tracking checked here happens
        // while the screen starts up.
        l0.k0().insert(new Integration("analytics"));
        l0.k0().insert(new Integration("facebook"));
        open(0);
        // Entry 0 is the screen view, named with a prefix and the title; entry 1 carries the bare
        // title.
        assertEquals("PRODUCT_DETAIL/Linen Shirt", TrackingService.received.get(0)[3]);
        assertEquals("Linen Shirt", TrackingService.received.get(1)[3]);
        Object[] logged = ScreenTracker.getInstance().facebookLogger.logged.get(0);
        // The logged value is the 39.0 sale price, not the 49.00 list price.
        assertEquals(39.0, logged[1]);
        assertEquals("1", ((android.os.Bundle) logged[2]).getString("fb_content_id"));
        assertTrue(AnalyticsService.received.get(0).contains("\"event\":\"Product Viewed\""));
    }

    @Test
    public void tappedImageShowsFullScreenAndTheShownOneComesBack() throws Exception {
        Theme1ProductDetailActivity activity = open(0);
        activity.viewPager.getChildAt(0).performClick();
        // The tap starts the images screen for a result; the test builds that screen from the same
        // intent and plays its result back by hand.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Theme1ImagesActivity images = Robolectric.buildActivity(Theme1ImagesActivity.class, intent).setup().get();
        images.viewPager.setCurrentItem(1);
        images.onBackPressed();
        // Hands the images screen's result code and intent back to the detail screen, then lets
        // 200 ms of virtual time pass before the pager position is read.
        shadowOf(activity).receiveResult(intent, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void descriptionOrPageTabs() throws Exception {
        Theme1ProductDetailActivity activity = open(0);
        // Without pageTabs, the product description HTML goes straight into the web view.
        assertEquals("<p>A light linen shirt.</p>", shadowOf(activity.descriptionWebView).getLastLoadDataWithBaseURL().data);
        settings.put("pageTabs", true);
        activity = open(0);
        assertNotNull(DataStore.getPage("care"));
        ViewGroup tabs = (ViewGroup) activity.productInfoTabs.getChildAt(0);
        // With pageTabs the strip holds three tabs, and the third loads the HTML of the care page.
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(2).performClick();
        assertEquals("<p>Ships in 2 days.</p>", shadowOf(activity.descriptionWebView).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Two charts: the first needs all of its rules to hold (type equal to shirt and vendor not
     * equal to the named one), the second needs any of them (tag SUMMER or vendor Nobody).
     */
    static final String CHARTS = "[{title:'Shirts',url:'https://charts.test/shirts',matchType:'ALL',updatedAt:'2026-01-01T00:00:00.000Z',"
            + "rules:[{field:'product_type',condition:'equal',value:'shirt'},{field:'vendor',condition:'not_equal',value:'Northwind'}]},"
            + "{title:'Summer',url:'https://charts.test/summer',matchType:'ANY',rules:[{field:'product_tag',condition:'equal',value:'SUMMER'},"
            + "{field:'vendor',condition:'equal',value:'Nobody'}]}]";

    @Test
    public void sizeChartRulesPickTheChart() throws Exception {
        Integration sizeChart = new Integration("sizechart");
        sizeChart.config.put("sizeCharts", CHARTS);
        l0.k0().insert(sizeChart);
        Theme1ProductDetailActivity activity = open(0);
        // Product 0 matches the first chart although its type is "Shirt" and the rule says
        // 'shirt', so the equal condition ignores case.
        assertEquals("Shirts", text(activity, R.id.sizeChartTv));
        activity.findViewById(R.id.sizeChartLy).performClick();
        assertEquals("https://charts.test/shirts", started(activity).getDataString());
        // Product 6 reaches the second chart through one of its ANY rules; product 5 matches
        // neither chart, so the size chart row is hidden.
        assertEquals("Summer", text(open(6), R.id.sizeChartTv));
        assertEquals(View.GONE, open(5).findViewById(R.id.sizeChartLy).getVisibility());
    }

    @Test
    public void kiwiSizeChartShowsWhenTheServiceHasOne() throws Exception {
        Integration sizeChart = new Integration("sizechart");
        sizeChart.config.put("sizeCharts", CHARTS);
        sizeChart.config.put("provider", "kiwi");
        l0.k0().insert(sizeChart);
        String[] asked = new String[1];
        // The Network lambda answers every request with one fixed JSON chart and records the URL
        // it was asked for; NoCache makes every request go to it.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            asked[0] = request.getUrl();
            return new NetworkResponse("{\"sizeChart\":{\"id\":7}}".getBytes());
        });
        // start() runs the queue's dispatcher threads, which is why waitFor sleeps in real time
        // until the response is delivered on the main looper.
        queue.start();
        ActivityController<Theme1ProductDetailActivity> controller = controller(0);
        // Set before setup so that onCreate uses this queue.
        controller.get().requestQueue = queue;
        Theme1ProductDetailActivity activity = controller.setup().get();
        View layout = activity.findViewById(R.id.sizeChartLy);
        waitFor(() -> layout.getVisibility() == View.VISIBLE);
        // Stops the dispatcher threads so they do not outlive the test.
        queue.stop();
        // The request carries the shop domain, the comma-joined collections (encoded as %2C), and
        // the product id, vendor and type.
        assertTrue(asked[0].startsWith("https://app.kiwisizing.com/size?shop=shop.belrito.test&collections=summer%2Call"));
        assertTrue(asked[0].contains("&product=1&vendor=Belrito&type=Shirt"));
    }

    @Test
    public void reviewSummaryShowsAverageAndCount() throws Exception {
        l0.k0().insert(new Integration("review"));
        Theme1ProductDetailActivity activity = open(0);
        // The review count appears in brackets, and the rating bar shows the average of 4.5.
        assertEquals("(2)", text(activity, R.id.comment_number));
        assertEquals(4.5f, ((android.widget.RatingBar) activity.findViewById(R.id.rating)).getRating(), 0.01f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ratingBarLinearLayoutRB).getVisibility());
    }

    @Test
    public void recommendationsOrNone() throws Exception {
        assertEquals(View.GONE, open(0).findViewById(R.id.recommendedLy).getVisibility());
        settings.put("recommendedProducts", true);
        Theme1ProductDetailActivity activity = open(0);
        // With recommendations on, product 0 gets exactly one recommendation, while product 7 gets
        // none and shows the empty view.
        assertEquals("Oxford Shirt", activity.recommendedProducts.get(0).getTitle());
        assertEquals(1, activity.recommendedAdapter.getItemCount());
        assertEquals(View.VISIBLE, open(7).noRecommendedView.getVisibility());
    }

    @Test
    public void unknownProductClosesTheScreen() {
        settings.put("recommendedProducts", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme1ProductDetailActivity.class).putExtra("productId", "unknown");
        opened.add(Robolectric.buildActivity(Theme1ProductDetailActivity.class, intent));
        // An id missing from l0.k0() makes the activity finish during setup; this is the test's
        // only controller, hence index 0.
        assertTrue(opened.get(0).setup().get().isFinishing());
    }

    @Test
    public void customizeAndActivityResults() throws Exception {
        Integration zakeke = new Integration("zakeke");
        zakeke.config.put("url", "https://customizer.shop.test/");
        l0.k0().insert(zakeke);
        // Product 0 hides the customize row even with the integration present, while product 2
        // shows it.
        assertEquals(View.GONE, open(0).customizeLayout.getVisibility());
        Theme1ProductDetailActivity activity = open(2);
        activity.customizeLayout.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult customizer = shadowOf(activity).getNextStartedActivityForResult();
        // The customizer runs under request code 700, with the product passed as a query parameter
        // on the configured URL.
        assertEquals(700, customizer.requestCode);
        assertEquals("https://customizer.shop.test/?product=3", customizer.intent.getDataString());
        activity.plusButton.performClick();
        // A successful result for code 700 resets the amount from 2 back to 1; another code
        // carrying lastPosition moves the pager instead.
        activity.onActivityResult(700, Activity.RESULT_OK, null);
        assertEquals("1", activity.amountText.getText().toString());
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("lastPosition", 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, activity.viewPager.getCurrentItem());
    }
}
