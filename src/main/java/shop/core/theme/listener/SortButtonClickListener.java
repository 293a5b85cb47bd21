package shop.core.theme.listener;

import android.view.View;

import com.belrito.theme1.fragment.Theme1CategoryFragment;

import shop.core.base.model.event.ShowSortListEvent;

import org.greenrobot.eventbus.EventBus;

// Opens or closes the sort sheet; with a filter on, it offers the filter's sort options.
public class SortButtonClickListener implements View.OnClickListener {
    private final Theme1CategoryFragment fragment;

    public SortButtonClickListener(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Posted on the default bus instead of acting here. The mode string picks the filter or
        // category options, and filterJson goes along in either case.
        EventBus.getDefault().post(new ShowSortListEvent(fragment.isFilterActive() ? "FILTER" : "CATEGORY", fragment.filterJson));
    }
}
