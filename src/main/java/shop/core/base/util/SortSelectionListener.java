/*
 * Callback for an option picked from a sort list.
 */
package shop.core.base.util;

import shop.core.base.model.SortOption;

public interface SortSelectionListener {
    void onSortSelected(SortOption option);
}
