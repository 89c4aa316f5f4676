package com.telsafen.mangawebtoon;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal grid that keeps the span count given to the constructor. Layout passes here do not
 * recompute it.
 */
public class GridHozLayoutManager extends GridLayoutManager {
    private boolean columnWidthChanged = true;
    private boolean needsRelayout = true;

    private int columnWidthPx; // ← already in pixels
    private int lastSize;

    // Takes column width as an int in *dp*, and lets us supply a context
    // so we can convert it to pixels.
    public GridHozLayoutManager(Context context, int spanC, int columnWidthDp, boolean reverseLayout) {
        // Orientation is always HORIZONTAL; only the reverse flag comes from the caller.
        super(context, spanC, HORIZONTAL, reverseLayout);

        // Convert the provided dp width to pixels right away:
        int columnWidthPxResolved = resolveColumnWidthPx(context, columnWidthDp);
        setColumnWidthPx(columnWidthPxResolved);
    }

    /**
     * Converts the given int (in dp) to a pixel int using Context.
     * If the provided value is zero or negative, fall back to 200 dp → px.
     */
    private int resolveColumnWidthPx(Context context, int columnWidthDp) {
        // The cast truncates. For example, 150 dp at density 1.5 gives 225 px.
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
        // Non-positive or unchanged widths are ignored.
        if (widthPx > 0 && widthPx != columnWidthPx) {
            columnWidthPx = widthPx;
            columnWidthChanged = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        int height = getHeight();
        // lastSize starts at 0, and needsRelayout starts true, so the first pass always enters the
        // block below.
        if (width != lastSize) {
            needsRelayout = true;
            lastSize = width;
        }
        // Both flags are cleared and requestLayout() is called before the superclass lays out children, on
        // the first pass and on each width change.
        if ((columnWidthChanged && columnWidthPx > 0 && width > 0 && height > 0) ||
                needsRelayout
        ) {
            Logger.debug(this,"mColumnWidthChanged ");
            columnWidthChanged = false;
            needsRelayout = false;
            requestLayout();
        }
        super.onLayoutChildren(recycler, state);
    }
}
