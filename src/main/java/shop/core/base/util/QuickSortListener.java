/*
 * Callback for a quick-sort tap, given the chosen SortOption.
 */
package shop.core.base.util;

import shop.core.base.model.SortOption;

public interface QuickSortListener {
    void onQuickSort(SortOption option);
}
