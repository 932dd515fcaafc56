package com.zennora.banlv.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts equal spacing between the items of a grid of spanCount columns, none on its outer edges.
 * The first headerCount items stand outside the grid and get no spacing.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final int headerCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, int headerCount)
    {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0)
        {
            return;
        }
        int column = position % spanCount;
        // Each column gives up the same width in all, so the items stay equally wide.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount)
        {
            outRect.top = spacing;
        }
    }
}
