/*
 * Empty-state button handler that asks the hosting activity to show ALL_PRODUCT, with both other
 * arguments null.
 */
package shop.core.theme.listener;

import android.view.View;

import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

// Starts browsing all products.
public class NoProductButtonClickListener implements View.OnClickListener {
    private final Theme1CategoryFragment fragment;

    public NoProductButtonClickListener(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment must be attached to a Theme1MainActivity; the cast fails otherwise.
     */
    @Override
    public void onClick(View view) {
        ((Theme1MainActivity) fragment.getActivity()).showProducts("ALL_PRODUCT", null, null);
    }
}
