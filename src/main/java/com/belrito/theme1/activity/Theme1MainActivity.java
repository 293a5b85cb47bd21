/*
 * Hosts one product list at a time in the content area: onCreate and the menu pick a source
 * string, and showProducts swaps in a Theme1CategoryFragment with it. As the ProductSearchHost,
 * searchProducts builds a paged storefront query and sends it through the application's graph
 * client. It reports the results to the list's callback and posts a suggestion event when a first
 * page comes back empty.
 */
package com.belrito.theme1.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.util.ActivityFunction;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import app.shop.theme.R;
import f.v.a.q7;
import services.FilterService;
import shop.core.base.activity.ProductSearchHost;
import shop.core.base.api.SearchQueryArguments;
import shop.core.base.api.SearchQueryCallback;
import shop.core.base.api.SearchQueryDefinition;
import shop.core.base.model.FeatureFlags;
import shop.core.base.model.SortOption;
import shop.core.base.model.event.search.SearchSuggestionEvent;
import shop.core.base.util.ProductListCallback;

import org.greenrobot.eventbus.EventBus;

// The main screen: all products, or the collection it is opened for ("categoryId"); it runs the lists' searches, and
// its menu opens the favorites and recently viewed lists.
@ActivityFunction
public class Theme1MainActivity extends BelritoBaseActivity implements ProductSearchHost {
    /**
     * Items per page; page n asks for the items after offset n × 6, so page 2 starts after item
     * 12.
     */
    public static final int PAGE_SIZE = 6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String categoryId = getIntent().getStringExtra("categoryId");
        // No category id means the whole catalogue; the null id is still passed on.
        showProducts(categoryId == null ? "ALL_PRODUCT" : "CATEGORY", categoryId, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 and 1 are what onOptionsItemSelected tells apart.
        menu.add(Menu.NONE, 0, 0, R.string.favorites);
        menu.add(Menu.NONE, 1, 1, R.string.recently_viewed);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any id other than 0 opens recently viewed, and every selection reports itself handled.
        showProducts(item.getItemId() == 0 ? "FAVORITES" : "RECENTLY_VIEWED", null, null);
        return true;
    }

    // Shows a product list; a later one goes back to the one before.
    public void showProducts(String from, String categoryId, String searchText) {
        Bundle arguments = new Bundle();
        arguments.putString("from", from);
        arguments.putString("categoryId", categoryId);
        arguments.putString("searchText", searchText);
        Theme1CategoryFragment fragment = new Theme1CategoryFragment();
        fragment.setArguments(arguments);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment);
        // Only a replacement goes on the back stack, so back from the first list leaves the
        // activity, while back from a later list restores the one it replaced.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) != null) transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void searchProducts(int page, String searchText, SortOption sortKey, ProductListCallback callback) {
        StringBuilder query = new StringBuilder("{");
        q7 root = new q7(query);
        root.g(arguments -> {
            new SearchQueryArguments(sortKey, searchText).a(arguments);
            // Example: page 2 appends first:6,after:"12", with the offset sent as a quoted number
            // string.
            arguments.append(",first:" + PAGE_SIZE + ",after:\"" + page * PAGE_SIZE + "\"");
        }, SearchQueryDefinition.INSTANCE);
        query.append('}');
        BelritoApplication.getInstance().getGraphClient().c(root).d(new SearchQueryCallback(root, this,
                (products, append, hasNextPage) -> {
                    // The list's own paging sets append: any page after 0 adds to the list and
                    // page 0 replaces it, rather than the flag passed in.
                    callback.onProducts(products, page > 0, hasNextPage);
                    // A search that finds nothing gets the search service's nearest word.
                    if (page == 0 && products.isEmpty() && FeatureFlags.isEnabled("search")) {
                        EventBus.getDefault().post(new SearchSuggestionEvent(FilterService.suggest(searchText)));
                    }
                }));
    }
}
