/*
 * Click handler that runs a SEARCH for the suggestion text held by its SearchSuggestionEvent.
 */
package shop.core.theme.listener;

import android.view.View;

import com.belrito.theme1.activity.Theme1MainActivity;

import shop.core.base.model.event.search.SearchSuggestionEvent;

// Searches for the suggested text.
public class SearchSuggestionClickListener implements View.OnClickListener {
    private final SearchSuggestionEvent event;

    public SearchSuggestionClickListener(SearchSuggestionEvent event) {
        this.event = event;
    }

    /**
     * The clicked view's own context is cast, so the view must belong directly to a
     * Theme1MainActivity.
     */
    @Override
    public void onClick(View view) {
        ((Theme1MainActivity) view.getContext()).showProducts("SEARCH", null, event.suggestion);
    }
}
