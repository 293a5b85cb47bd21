/*
 * Drives Theme1CategoryFragment inside Theme1MainActivity under Robolectric, covering all-products
 * and category loads, search paging and suggestions, favorites and recently viewed with their
 * empty states, sorting, filtering, countdowns, the menu and opening a product. open starts a main
 * activity for a category id, with null meaning all products, and show asks the current activity
 * to replace the list through showProducts. Both end in settle, which lets one second of virtual
 * time pass so the delayed load runs and then returns whichever fragment now fills the content
 * area. Tests reassign their fragment after each of these calls, because navigation can swap in a
 * new instance.
 */
package com.belrito.theme1.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.common.model.Integration;
import app.shop.common.model.Product;
import app.shop.common.util.DataStore;
import com.belrito.BelritoApplication;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import i.b.l0;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import services.Catalog;
import services.TrackingService;
import shop.core.base.model.CategoryCountdown;
import shop.core.theme.R;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {
    static final String WINTER = "Z2lkOi8vc2hvcGlmeS9Db2xsZWN0aW9uLzI="; // gid://shopify/Collection/2
    /**
     * Every controller built by open, torn down after the test.
     */
    final List<ActivityController<Theme1MainActivity>> opened = new ArrayList<>();
    /**
     * The activity from the latest open; show, the menu and the touch test all act on it.
     */
    Theme1MainActivity activity;

    @Before
    public void reset() {
        l0.k0().clear();
        TrackingService.received.clear();
        BelritoApplication.getInstance().recentlyViewedProducts.clear();
        // These collections sit on the shared application object or in static fields, and would
        // otherwise carry entries from one test into the next.
        BelritoApplication.getInstance().countdowns.clear();
    }

    @After
    public void close() {
        for (ActivityController<Theme1MainActivity> controller : opened) controller.pause().stop().destroy();
    }

    Theme1CategoryFragment open(String categoryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme1MainActivity.class).putExtra("categoryId", categoryId);
        opened.add(Robolectric.buildActivity(Theme1MainActivity.class, intent).setup());
        activity = opened.get(opened.size() - 1).get();
        // settle has to run before the list is read, because the product load runs only after a
        // delay.
        return settle();
    }

    Theme1CategoryFragment show(String from, String searchText) {
        // The first argument names the list source, such as SEARCH, FAVORITES or RECENTLY_VIEWED,
        // and the third is the query; the middle one is always null in these tests.
        activity.showProducts(from, null, searchText);
        return settle();
    }

    Theme1CategoryFragment settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The fragment is looked up again after idling because navigation may have replaced it,
        // and an older reference would show a stale list.
        return (Theme1CategoryFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static List<String> titles(Theme1CategoryFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (Product product : fragment.productList) titles.add(product.getTitle());
        return titles;
    }

    static Product stored(int index) throws Exception {
        Product product = new com.google.gson.Gson().fromJson(Catalog.get().getJSONArray("products").getJSONObject(index).toString(), Product.class);
        l0.k0().insert(product);
        return product;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void allProductsAndCategoryLoadFromTheStorefront() {
        Theme1CategoryFragment fragment = open(null);
        // With no category, all 8 catalog products load; the skeleton exists but is hidden once
        // they arrive, and the loaded products are saved so DataStore can return them by id.
        assertEquals(8, fragment.productAdapter.getItemCount());
        assertTrue(fragment.skeletonScreen != null && !fragment.skeletonScreen.isShown());
        assertEquals("Linen Shirt", DataStore.getProduct(l0.k0(), fragment.productList.get(0).getId()).getTitle());
        assertEquals("PRODUCT_LIST", TrackingService.received.get(0)[3]);

        fragment = open(WINTER);
        // The category id loads three products in this order, and the category itself is stored
        // with its title.
        assertEquals(List.of("Denim Jacket", "Wool Scarf", "Rain Coat"), titles(fragment));
        // The latest tracking entry carries the category id.
        assertEquals(WINTER, TrackingService.received.get(TrackingService.received.size() - 1)[3]);
        assertEquals("Winter", shop.core.base.util.DataHelper.getCategory(l0.k0(), WINTER).getTitle());
    }

    @Test
    public void searchPagesAndTracksTheQuery() {
        open(null);
        Theme1CategoryFragment fragment = show("SEARCH", "o");
        // The query "o" fills a first page of 6 products; scrolling far past the end loads the
        // next page and brings the list to 8.
        assertEquals(6, fragment.productList.size());
        assertEquals("o", TrackingService.received.get(TrackingService.received.size() - 1)[3]);
        fragment.recyclerView.scrollBy(0, 100000);
        settle();
        assertEquals(8, fragment.productList.size());
        assertEquals("Chino Shorts", fragment.productList.get(7).getTitle());
    }

    @Test
    public void favoritesAndRecentlyViewedWithTheirEmptyStates() throws Exception {
        open(null);
        Theme1CategoryFragment fragment = show("FAVORITES", null);
        assertEquals(View.VISIBLE, fragment.noProductLayout.getVisibility());
        assertEquals("NO FAVORITES YET", text(fragment.noProductTitleTv));
        stored(2).setFavorite(true);
        // onResume is called by hand to reload after product 2 is favorited, which fills the list
        // and hides the empty state.
        fragment.onResume();
        assertEquals("Denim Jacket", fragment.productList.get(0).getTitle());
        assertEquals(View.GONE, fragment.noProductLayout.getVisibility());

        fragment = show("RECENTLY_VIEWED", null);
        assertEquals("NOTHING VIEWED YET", text(fragment.noProductTitleTv));
        // The empty-state button switches the list to all products.
        fragment.noProductButton.performClick();
        assertEquals("ALL_PRODUCT", settle().fromType);
        BelritoApplication.getInstance().recentlyViewedProducts.add(stored(0));
        BelritoApplication.getInstance().recentlyViewedProducts.add(stored(1));
        fragment = show("RECENTLY_VIEWED", null);
        // Products 0 and then 1 were added, yet the list shows 1 before 0, so the most recent view
        // comes first.
        assertEquals(List.of("Oxford Shirt", "Linen Shirt"), titles(fragment));
        assertEquals("RECENTLY_LIST", TrackingService.received.get(TrackingService.received.size() - 1)[3]);

        fragment = show("SEARCH", "zzz");
        // A search with no match shows its own title and no button.
        assertEquals("NO RESULTS", text(fragment.noProductTitleTv));
        assertEquals(View.GONE, fragment.noProductButton.getVisibility());
    }

    @Test
    public void sortSheetSortsAndQuickSortMirrorsByTitle() {
        DataStore.getSettings(l0.k0()).put("quickSort", true);
        Theme1CategoryFragment fragment = open(null);
        // With quickSort on, the quick-sort bar carries these three option titles.
        assertEquals("Relevance", text(fragment.quickSortView.firstOptionTv));
        assertEquals("Price, high to low", text(fragment.quickSortView.secondOptionTv));
        assertEquals("Best selling", text(fragment.quickSortView.thirdOptionTv));

        fragment.sortTv.performClick();
        settle();
        assertEquals(View.VISIBLE, fragment.sortByListLayout.getVisibility());
        RecyclerView sortRv = fragment.rootView.findViewById(R.id.sortRv);
        // The sheet's RecyclerView is measured and laid out by hand so that a view holder exists
        // for position 2.
        sortRv.measure(0, 0);
        sortRv.layout(0, 0, 480, 800);
        sortRv.findViewHolderForAdapterPosition(2).itemView.performClick();
        fragment = settle();
        // Position 2 is "Price, low to high", which puts Canvas Tote first and closes the sheet;
        // that title is not among the three quick options, so none of them is selected.
        assertEquals("Price, low to high", fragment.sortKey.title);
        assertEquals("Canvas Tote", fragment.productList.get(0).getTitle());
        assertEquals(View.GONE, fragment.sortByListLayout.getVisibility());
        assertEquals(null, fragment.quickSortView.selectedView);

        // The quick option selects itself and sorts from high to low, which puts Rain Coat first.
        fragment.quickSortView.secondOptionView.performClick();
        fragment = settle();
        assertEquals(fragment.quickSortView.secondOptionView, fragment.quickSortView.selectedView);
        assertEquals("Rain Coat", fragment.productList.get(0).getTitle());
    }

    @Test
    public void filterLoadsTheFilteredProductsAndItsSortOptions() {
        l0.k0().insert(new Integration("search"));
        Theme1CategoryFragment fragment = open(null);
        fragment.filterTv.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking row 1 of the filter dialog turns the filter on and loads its three products.
        dialog.getListView().performItemClick(null, 1, 1);
        assertTrue(fragment.isFilterActive());
        assertEquals(List.of("Denim Jacket", "Wool Scarf", "Rain Coat"), titles(fragment));
        fragment.sortTv.performClick();
        settle();
        // While filtered, the sort sheet lists the three options parsed from filterJson, and
        // selecting the second reorders the same three products.
        assertEquals(3, fragment.sortListAdapter.getItemCount());
        fragment.sortListAdapter.select(shop.filter.sort.util.SortOptionParser.parseSortOptions(fragment.filterJson).get(1));
        assertEquals(List.of("Rain Coat", "Denim Jacket", "Wool Scarf"), titles(settle()));
    }

    @Test
    public void countdownTakesTheQuickSortPlace() {
        DataStore.getSettings(l0.k0()).put("quickSort", true);
        CategoryCountdown countdown = new CategoryCountdown();
        // The countdown ends one day and five seconds ahead; the "1d 00:00:0" prefix allows a few
        // seconds to pass before the timer text is read.
        countdown.endDate = DateTime.now().plusDays(1).plusSeconds(5);
        BelritoApplication.getInstance().countdowns.put(WINTER, countdown);
        Theme1CategoryFragment fragment = open(WINTER);
        TextView timer = fragment.rootLayout.findViewById(shop.core.base.R.id.countdownTimer);
        assertTrue(text(timer).startsWith("1d 00:00:0"));
        // The quick-sort bar is left without a parent, because the countdown takes its place.
        assertEquals(null, fragment.quickSortView.getParent());

        // The same countdown object is changed in place and read again by the next open; an ended
        // countdown with hideWhenFinished hides the timer's container.
        countdown.endDate = DateTime.now().minusSeconds(1);
        countdown.hideWhenFinished = true;
        fragment = open(WINTER);
        assertEquals(View.GONE, ((View) fragment.rootLayout.findViewById(shop.core.base.R.id.countdownTimer).getParent()).getVisibility());
    }

    @Test
    public void menuOpensFavoritesAndRecentlyViewed() {
        open(null);
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Menu item 0 opens favorites and item 1 opens recently viewed; each replaces the
        // fragment, so settle fetches the new one.
        assertEquals("Favorites", menu.getItem(0).getTitle().toString());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        assertEquals("FAVORITES", settle().fromType);
        menu.performIdentifierAction(menu.getItem(1).getItemId(), 0);
        assertEquals("RECENTLY_VIEWED", settle().fromType);
    }

    @Test
    public void headerOnlyShowsWhereItWorks() {
        assertEquals(View.VISIBLE, open(null).rootView.findViewById(R.id.rootLy).getVisibility());
        // The header row shows for all products but is gone for search results.
        assertEquals(View.GONE, show("SEARCH", "shirt").rootView.findViewById(R.id.rootLy).getVisibility());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void tapBesideTheSortSheetClosesItAndReachesNothingBehind() {
        Theme1CategoryFragment fragment = open(null);
        fragment.sortTv.performClick();
        settle();
        View screen = activity.getWindow().getDecorView();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and up pair at (60, 200) goes through the window's decor view while the sort
            // sheet is open; it must close the sheet without starting any activity from a view
            // behind it.
            screen.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 60, 200, 0));
        }
        assertEquals(View.GONE, settle().sortByListLayout.getVisibility());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void filterHidesTheQuickSortBarUntilCleared() {
        DataStore.getSettings(l0.k0()).put("quickSort", true);
        l0.k0().insert(new Integration("search"));
        Theme1CategoryFragment fragment = open(null);
        // Row 1 turns the filter on and hides the quick-sort bar; the dialog's negative button
        // then clears the filter, and the bar returns and sorts again.
        fragment.filterTv.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(View.GONE, fragment.quickSortView.getVisibility());
        fragment.filterTv.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(View.VISIBLE, settle().quickSortView.getVisibility());
        fragment.quickSortView.secondOptionView.performClick();
        assertEquals("Rain Coat", settle().productList.get(0).getTitle());
    }

    @Test
    public void searchButtonAndSuggestion() {
        l0.k0().insert(new Integration("search"));
        Theme1CategoryFragment fragment = open(null);
        fragment.rootView.findViewById(R.id.searchTv).performClick();
        // The search dialog's custom area holds the EditText as its first child.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("jacket");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        fragment = settle();
        assertEquals(List.of("Denim Jacket", "Rain Coat"), titles(fragment));

        fragment = show("SEARCH", "shrt");
        // The query "shrt" gets a suggestion, and the button runs a search for it, which gives
        // both shirts.
        assertEquals("No results. Did you mean \"shirt\"?", text(fragment.noProductInfoTv));
        assertEquals("SEARCH FOR shirt", text(fragment.noProductButton));
        fragment.noProductButton.performClick();
        assertEquals(List.of("Linen Shirt", "Oxford Shirt"), titles(settle()));
        // A query with no suggestion hides the button.
        assertEquals(View.GONE, show("SEARCH", "zzzz").noProductButton.getVisibility());
    }

    @Test
    public void leavingBeforeTheDelayedLoadCancelsIt() {
        ActivityController<Theme1MainActivity> controller = Robolectric.buildActivity(Theme1MainActivity.class).setup();
        Theme1CategoryFragment fragment = (Theme1CategoryFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Destroyed before any idling, so the delayed load must be cancelled and the list stays
        // empty; this controller is not added to opened, so close does not destroy it again.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fragment.productList.isEmpty());
    }

    @Test
    public void aListWithoutSourceOpensWithNothingLoaded() {
        open(null);
        Theme1CategoryFragment fragment = show(null, null);
        // A null source leaves the fragment resumed with nothing loaded, rather than failing.
        assertTrue(fragment.isResumed() && fragment.productList.isEmpty());
    }

    @Test
    public void openProductStartsTheDetailScreen() {
        Theme1CategoryFragment fragment = open(null);
        // Tapping the second product card starts the detail screen with that product's id as the
        // productId extra.
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Theme1ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(fragment.productList.get(1).getId(), started.getStringExtra("productId"));
    }
}
