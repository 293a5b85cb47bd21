/*
 * Puts one loaded page of products into Theme1CategoryFragment's grid. The fragment's productList
 * is the one list in use: a first page replaces its contents, a later page is added after them,
 * and the adapter is pointed at that same list before it is refreshed. hasNextPage is kept for
 * CategoryScrollListener, which asks for the next page at the list's end.
 */
package shop.core.theme.listener;

import android.text.TextUtils;
import android.view.View;

import com.belrito.theme1.adapter.Theme1ItemListAdapter;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import java.util.List;

import app.checkout.AnalyticsTracker;
import app.shop.common.model.Product;
import shop.core.base.util.ProductListCallback;

// Shows loaded products in the grid, or the empty state; a search's first page is tracked.
public class CategoryProductListCallback implements ProductListCallback {
    private final Theme1CategoryFragment fragment;

    public CategoryProductListCallback(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProducts(List<Product> products, boolean append, boolean hasNextPage) {
        fragment.progressBar.setVisibility(View.GONE);
        if (fragment.skeletonScreen != null) fragment.skeletonScreen.hide();
        if (!append) fragment.productList.clear();
        fragment.productList.addAll(products);
        fragment.hasNextPage = hasNextPage;
        Theme1ItemListAdapter adapter = (Theme1ItemListAdapter) fragment.productAdapter;
        adapter.productList = fragment.productList;
        // Attached only on the first result; later pages just refresh the adapter already in
        // place.
        if (fragment.recyclerView.getAdapter() != adapter) fragment.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        fragment.noProductLayout.setVisibility(fragment.productList.isEmpty() ? View.VISIBLE : View.GONE);
        if (fragment.rootLayout != null) fragment.rootLayout.setVisibility(View.VISIBLE);
        // Only a first page is tracked as a search, so paging through results does not track it
        // again; products.size() counts that page alone.
        if (!append && !TextUtils.isEmpty(fragment.searchText)) {
            AnalyticsTracker.getInstance().trackProductSearch(fragment.searchText, products.size());
        }
    }
}
