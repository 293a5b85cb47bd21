package shop.core.base.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belrito.theme1.fragment.Theme1CategoryFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import services.FilterService;
import shop.core.base.R;
import shop.core.base.model.event.SortRefreshEvent;

// Offers the filter service's filters: choosing one loads the products it keeps, and the sort sheet then offers the
// filter's sort options; clearing it reloads the list. The quick-sort bar hides while a filter is on.
public class FilterClickListener implements View.OnClickListener {
    private final Theme1CategoryFragment fragment;

    public FilterClickListener(Theme1CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            JSONObject options = FilterService.options();
            // A missing "filters" array, or a filter without "value", throws and becomes
            // unchecked.
            JSONArray filters = options.getJSONArray("filters");
            String[] labels = new String[filters.length()];
            for (int i = 0; i < labels.length; i++) labels[i] = filters.getJSONObject(i).getString("value");
            new AlertDialog.Builder(view.getContext()).setTitle(R.string.filter).setItems(labels, (dialog, which) -> {
                // which indexes filters directly, because labels were built in the same order.
                fragment.filter = filters.optJSONObject(which);
                fragment.filterJson = options;
                // Dropped so the sort sheet is built again from filterJson.
                fragment.sortListAdapter = null;
                fragment.page = 1;
                // true replaces the list with the filtered products.
                fragment.loadFilteredProducts(fragment.progressBar, true);
                // onResume runs again so the fragment updates its views for the new filter.
                fragment.onResume();
            }).setNegativeButton(R.string.clear, (dialog, which) -> {
                fragment.filter = null;
                // Clearing does not reload here; SortRefreshEvent asks for it. filterJson stays
                // set.
                EventBus.getDefault().post(new SortRefreshEvent());
                fragment.onResume();
            }).show();
        } catch (JSONException e) {
            // JSON errors become unchecked, so a malformed filter list crashes here.
            throw new IllegalStateException(e);
        }
    }
}
