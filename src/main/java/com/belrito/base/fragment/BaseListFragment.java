/*
 * Base for product-list fragments. onCreate takes the category id and search text from the
 * arguments, subclasses supply the ProductListCallback that receives products, and getSortList
 * builds the sort choices a sheet or bar can show. While a filter is set, loadFilteredProducts
 * asks FilterService for that filter's products in the chosen sort order. It passes them through
 * SearchQueryCallback.save and hands them to a newly created callback.
 */
package com.belrito.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.CommonSortListAdapter;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import f.v.a.e7;
import services.FilterService;
import shop.core.base.R;
import shop.core.base.api.SearchQueryCallback;
import shop.core.base.model.SortOption;
import shop.core.base.util.ProductListCallback;

// A product list: its source's category or search text come from the arguments; a chosen filter narrows it.
public abstract class BaseListFragment extends Fragment {
    public RecyclerView recyclerView;
    public BelritoTextView filterTv;
    public String categoryId, searchText, menuId;
    public RecyclerView.Adapter productAdapter;
    public CommonSortListAdapter sortListAdapter;
    public SortOption sortKey;
    public int page;
    public boolean hasNextPage;
    public JSONObject filter, filterJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation; a missing key yields null.
        categoryId = getArguments().getString("categoryId");
        searchText = getArguments().getString("searchText");
    }

    public Context getAttachedContext() {
        return getActivity();
    }

    public abstract ProductListCallback createProductCallback();

    /**
     * With allProducts the list has six entries and Relevance at index 0; without it there are
     * five, so every later index shifts down by one.
     */
    public ArrayList<SortOption> getSortList(boolean allProducts) {
        ArrayList<SortOption> options = new ArrayList<>();
        if (allProducts) options.add(option(R.string.sort_relevance, e7.RELEVANCE, false));
        options.add(option(R.string.sort_best_selling, e7.BEST_SELLING, false));
        options.add(option(R.string.sort_price_low, e7.PRICE, false));
        // Same key as the line above; reverse alone turns low-to-high into high-to-low.
        options.add(option(R.string.sort_price_high, e7.PRICE, true));
        options.add(option(R.string.sort_newest, e7.CREATED_AT, true));
        options.add(option(R.string.sort_title, e7.TITLE, false));
        return options;
    }

    SortOption option(int title, e7 key, boolean reverse) {
        SortOption option = new SortOption();
        // getString needs the fragment attached, so build the list only after attachment.
        option.title = getString(title);
        option.key = key;
        option.reverse = reverse;
        return option;
    }

    public boolean isFilterActive() {
        return filter != null;
    }

    // Loads the products the filter service keeps for the filter, in the sort order.
    public void loadFilteredProducts(ShopneyProgressBar progressBar, boolean reset) {
        progressBar.setVisibility(View.VISIBLE);
        try {
            // sortKey must be set, since its key name is read here. reset true passes append
            // false, so the list is replaced. The checked JSONException is rethrown unchecked.
            createProductCallback().onProducts(SearchQueryCallback.save(FilterService.filter(filter, sortKey.key.name(), sortKey.reverse)), !reset, false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
