/*
 * Draws each sort option as a text row and keeps the current choice in selected. select replaces
 * that choice, redraws every row, then passes the option to the listener.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.shop.common.util.CommonFunctions;
import shop.core.base.model.SortOption;
import shop.core.base.util.SortSelectionListener;

// The sort sheet's options; the selected one is marked, and a tap selects another.
public class CommonSortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    public final String source;
    private SortOption selected;
    private final ArrayList<SortOption> options;
    private final SortSelectionListener listener;

    public CommonSortListAdapter(Context context, String source, SortOption selected, ArrayList<SortOption> options, SortSelectionListener listener) {
        this.context = context;
        this.source = source;
        this.selected = selected;
        this.options = options;
        this.listener = listener;
    }

    public void select(SortOption option) {
        selected = option;
        // Every row is redrawn because both the old and the new choice change their look.
        notifyDataSetChanged();
        listener.onSortSelected(option);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // Padding values are raw pixels, not dp.
        row.setPadding(32, 24, 32, 24);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SortOption option = options.get(position);
        // Matched by title, not identity: a null selection marks nothing, and two options sharing
        // one title both look chosen.
        boolean chosen = selected != null && option.title.equals(selected.title);
        TextView row = (TextView) holder.itemView;
        row.setText(option.title);
        row.setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
        // Unselected rows use an opaque dark grey.
        row.setTextColor(chosen ? CommonFunctions.getThemeColor() : 0xFF454545);
        row.setOnClickListener(v -> select(option));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
