package shop.core.theme.listener;

import com.belrito.theme1.fragment.Theme1CategoryFragment;

import shop.core.base.model.SortOption;
import shop.core.base.util.QuickSortListener;

// A quick-sort tap selects that option in the sort sheet; a changed sort brings the list back to its top.
public class CategoryQuickSortListener implements QuickSortListener {
    public final Theme1CategoryFragment fragment;

    public CategoryQuickSortListener(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuickSort(SortOption option) {
        // Only marks the option in the sort list adapter; this method loads nothing itself.
        fragment.sortListAdapter.select(option);
    }

    /**
     * Returns to the first item after a sort change. With smooth the scroll is animated; otherwise
     * it jumps.
     */
    public void onSortChanged(boolean smooth) {
        if (smooth) {
            fragment.recyclerView.smoothScrollToPosition(0);
        } else {
            fragment.recyclerView.scrollToPosition(0);
        }
    }
}
