package shop.core.theme.listener;

import com.belrito.theme1.fragment.Theme1CategoryFragment;

// Closes the filter's sort sheet, as SortLayoutClickListener does.
public class FilterSortLayoutClickListener extends SortLayoutClickListener {
    /**
     * Behaves exactly as the parent; nothing is overridden.
     */
    public FilterSortLayoutClickListener(Theme1CategoryFragment fragment) {
        super(fragment);
    }
}
