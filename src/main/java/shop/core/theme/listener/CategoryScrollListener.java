package shop.core.theme.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.theme1.fragment.Theme1CategoryFragment;

// At the end of the list, loads the next page when there is one.
public class CategoryScrollListener extends RecyclerView.OnScrollListener {
    private final Theme1CategoryFragment fragment;

    public CategoryScrollListener(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) is false once the bottom of the list is reached.
        if (fragment.hasNextPage && !recyclerView.canScrollVertically(1)) {
            // Cleared before the load so that later scroll events cannot request the same page
            // twice; the product callback sets it again.
            fragment.hasNextPage = false;
            fragment.page++;
            fragment.loadSearchPage();
        }
    }
}
