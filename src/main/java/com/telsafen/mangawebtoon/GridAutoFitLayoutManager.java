package com.telsafen.mangawebtoon;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid whose span count is recomputed as the available space divided by a fixed column width in
 * pixels.
 */
public class GridAutoFitLayoutManager extends GridLayoutManager {
    private boolean columnWidthChanged = true;
    private boolean needsRelayout = true;

    private int columnWidthPx; // already in pixels
    private int lastSize;
    GridSpanCountListener spanCountListener;

    // Takes column width as an int in *dp*, and lets us supply a context
    // so we can convert it to pixels.
    public GridAutoFitLayoutManager(Context context, int columnWidthDp, GridSpanCountListener l) {
        // Initialize with 1 column initially. We will adjust spanCount later.
        super(context, /* spanCount= */ 1);

        spanCountListener = l;

        // Convert the provided dp width to pixels right away:
        int columnWidthPxResolved = resolveColumnWidthPx(context, columnWidthDp);
        setColumnWidthPx(columnWidthPxResolved);
    }

    /**
     * Converts the given int (in dp) to a pixel int using Context.
     * If the provided value is zero or negative, fall back to 200 dp to px.
     */
    private int resolveColumnWidthPx(Context context, int columnWidthDp) {
        // The cast truncates. For example, 120 dp at density 2.0 gives 240 px, and the 200 dp
        // fallback at density 3.0 gives 600 px.
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int px;
        if (columnWidthDp > 0) {
            // Treat the incoming int as dp, convert to px
            px = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (float) columnWidthDp,
                    metrics
            );
        } else {
            // Fallback to 200 dp → px if someone passed ≤ 0
            px = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    200f,
                    metrics
            );
        }
        return px;
    }

    /**
     * Sets the column width in pixels for the GridLayoutManager.
     * Marks that a relayout is needed.
     */
    private void setColumnWidthPx(int widthPx) {
        // Non-positive or unchanged widths are ignored and leave columnWidthChanged as it is.
        if (widthPx > 0 && widthPx != columnWidthPx) {
            columnWidthPx = widthPx;
            columnWidthChanged = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        int height = getHeight();
        int size = (getOrientation() == RecyclerView.VERTICAL) ? width : height;
        // lastSize starts at 0, so the first nonzero size along the orientation sets
        // needsRelayout. It is already true from construction in any case.
        if (size != lastSize) {
            needsRelayout = true;
            lastSize = size;
        }
        // needsRelayout alone forces the recalculation even when width or height is 0. A zero or
        // negative available space is then clamped to one span below.
        if ((columnWidthChanged && columnWidthPx > 0 && width > 0 && height > 0) ||
                needsRelayout
        ) {
            int orientation = getOrientation();
            int availableSpace = (orientation == RecyclerView.VERTICAL)
                    ? (width - getPaddingLeft() - getPaddingRight())
                    : (height - getPaddingTop() - getPaddingBottom());

            // Integer division drops the remainder. For example, an available space of 1048 px
            // with 240 px columns gives 4 spans, and 200 px gives max(1, 0) = 1.
            int spanCount = Math.max(1, availableSpace / columnWidthPx);
            // With a listener set, the count goes only to the listener; setSpanCount is called only when
            // there is none.
            if (spanCountListener != null) {
                spanCountListener.onSpanCountChanged(spanCount, GridAutoFitLayoutManager.this);
            } else {
                setSpanCount(spanCount);
            }
            // setColumnWidthPx is called only from the constructor, so after this only a size
            // change along the orientation triggers another recalculation.
            columnWidthChanged = false;
            needsRelayout = false;
        }
        super.onLayoutChildren(recycler, state);
    }

    public interface GridSpanCountListener {
        public void onSpanCountChanged(int newSpanCount, GridAutoFitLayoutManager m);
    }
}
