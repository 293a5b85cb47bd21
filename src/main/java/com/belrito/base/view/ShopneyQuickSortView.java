/*
 * The constructor adds three equally weighted TextView options, each bound to a fixed sortList
 * index. sortList and quickSortListener are read only when an option is tapped, so both must be
 * set before the first tap, and sortList needs at least four entries.
 */
package com.belrito.base.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shop.core.base.R;
import shop.core.base.model.SortOption;
import shop.core.base.util.QuickSortListener;
import shop.core.theme.listener.CategoryQuickSortListener;

// Three sort options in a bar (the sort list's options 0, 3 and 1); a tap sorts by that option.
public class ShopneyQuickSortView extends LinearLayout {
    public ArrayList<SortOption> sortList;
    public TextView firstOptionTv, secondOptionTv, thirdOptionTv;
    public View firstOptionView, secondOptionView, thirdOptionView;
    public View selectedView;
    public List<View> optionViews;
    public QuickSortListener quickSortListener;

    public ShopneyQuickSortView(Context context) {
        super(context);
        // Padding values here are raw pixels.
        setPadding(8, 8, 8, 8);
        firstOptionTv = option(0);
        secondOptionTv = option(3);
        thirdOptionTv = option(1);
        // The option views are the same objects as their text views.
        firstOptionView = firstOptionTv;
        secondOptionView = secondOptionTv;
        thirdOptionView = thirdOptionTv;
        optionViews = Arrays.asList(firstOptionView, secondOptionView, thirdOptionView);
    }

    TextView option(int position) {
        TextView option = new TextView(getContext());
        // A generated id gives each option a distinct id in the hierarchy.
        option.setId(View.generateViewId());
        option.setPadding(24, 12, 24, 12);
        option.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_quick_sort_bg1));
        option.setOnClickListener(v -> quickSortListener.onQuickSort(sortList.get(position)));
        // Width 0 with weight 1 splits the bar's width equally among the three options.
        addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return option;
    }

    public void setQuickSortListener(CategoryQuickSortListener listener) {
        quickSortListener = listener;
    }
}
