/*
 * Applies an option chosen in the filter's sort sheet: stores it on the fragment, restarts paging,
 * reloads the filtered products and closes the sheet.
 */
package shop.core.theme.listener;

import com.belrito.theme1.fragment.Theme1CategoryFragment;

import shop.core.base.model.SortOption;
import shop.core.base.util.SortSelectionListener;

// Sorts the filtered list by the chosen option.
public class FilterSortSelectionListener implements SortSelectionListener {
    private final Theme1CategoryFragment fragment;

    public FilterSortSelectionListener(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSortSelected(SortOption option) {
        fragment.sortKey = option;
        // Paging starts over, since CategoryScrollListener counts pages up from this value.
        fragment.page = 1;
        fragment.loadFilteredProducts(fragment.progressBar, true);
        fragment.hideSortView();
    }
}
