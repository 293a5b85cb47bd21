/*
 * Click handler that closes the fragment's sort sheet; FilterSortLayoutClickListener reuses it
 * unchanged for the filter's sheet.
 */
package shop.core.theme.listener;

import android.view.View;

import com.belrito.theme1.fragment.Theme1CategoryFragment;

// Closes the sort sheet.
public class SortLayoutClickListener implements View.OnClickListener {
    private final Theme1CategoryFragment fragment;

    public SortLayoutClickListener(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideSortView();
    }
}
