/*
 * Sets each item's offsets from its adapter position: column = position % spanCount, and each side
 * takes a share of spacing by column so that neighbouring gaps add up to spacing.
 */
package com.belrito.base.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Even spacing between the columns of a grid, and around it when includeEdge.
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount, spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view), column = position % spanCount;
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: left/right are 30/10, 20/20 and 10/30 for
            // columns 0 to 2, so every gap is 30; only the first row gets a top offset.
            outRect.set(spacing - column * spacing / spanCount, position < spanCount ? spacing : 0, (column + 1) * spacing / spanCount, spacing);
        } else {
            outRect.set(column * spacing / spanCount, position >= spanCount ? spacing : 0, spacing - (column + 1) * spacing / spanCount, 0);
        }
    }
}
