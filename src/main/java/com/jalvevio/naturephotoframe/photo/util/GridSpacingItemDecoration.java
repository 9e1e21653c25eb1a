/*
 * Computes each item's offsets from its adapter position alone. The column is position modulo
 * spanCount, and the first row is every position below spanCount. The rule therefore holds only
 * when every item spans one column and rows fill left to right.
 */
package com.jalvevio.naturephotoframe.photo.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a grid of spanCount columns evenly, spacing pixels apart, and also at the
 * outer edges when includeEdge is set.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // Each column gets an equal share of the gaps, so all items keep the same width.
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column
            // 1 gets 20 and 20, and column 2 gets 10 and 30. Each item loses 40 px, and each gap
            // between items is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                // Only the first row gets a top edge; the space between lower rows comes from each
                // row's bottom.
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Same example without edges: column 0 gets left 0 and right 20, column 1 gets 10 and
            // 10, and column 2 gets 20 and 0. Each item loses 20 px, and the inner gaps stay 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Without edges, the first row has no top space, and later rows take their spacing on
            // top.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
