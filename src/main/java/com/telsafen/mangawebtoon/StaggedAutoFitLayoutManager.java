package com.telsafen.mangawebtoon;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid whose span count is recomputed as the available space divided by a fixed column
 * width in pixels.
 */
public class StaggedAutoFitLayoutManager extends StaggeredGridLayoutManager {
    private boolean columnWidthChanged = true;
    private boolean needsRelayout = true;

    private int columnWidthPx; // ← already in pixels
    private int lastSize;

    StaggeredSpanCountListener spanCountListener;

    // Takes column width as an int in *dp*, and lets us supply a context
    // so we can convert it to pixels.
    public StaggedAutoFitLayoutManager(Context context, int columnWidthDp, int spanCount, int orientation, StaggeredSpanCountListener l) {
        // Start with the given span count; it is adjusted on layout.
        super(spanCount, orientation);

        // The spanCount passed to the constructor applies until the first layout pass computes a
        // new one.
        spanCountListener = l;

        // Convert the provided dp width to pixels right away:
        int columnWidthPxResolved = resolveColumnWidthPx(context, columnWidthDp);
        setColumnWidthPx(columnWidthPxResolved);
    }

    /**
     * Converts the given int (in dp) to a pixel int using Context.
     * If the provided value is zero or negative, fall back to 200 dp → px.
     */
    private int resolveColumnWidthPx(Context context, int columnWidthDp) {
        // The cast truncates. For example, 160 dp at density 2.75 gives 440 px, and the 200 dp
        // fallback at density 1.0 gives 200 px.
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
     * Sets the column width in pixels for the layout manager.
     * Marks that a relayout is needed.
     */
    private void setColumnWidthPx(int widthPx) {
        // Non-positive or unchanged widths are ignored. This method is called only from the
        // constructor.
        if (widthPx > 0 && widthPx != columnWidthPx) {
            columnWidthPx = widthPx;
            columnWidthChanged = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        int height = getHeight();
        // lastSize starts at 0, and needsRelayout starts true, so the first pass always
        // recalculates.
        int size = (getOrientation() == RecyclerView.VERTICAL) ? width : height;
        if (size != lastSize) {
            needsRelayout = true;
            lastSize = size;
        }
        // needsRelayout alone forces the recalculation even when width or height is 0. The result
        // is then clamped to one span.
        if ((columnWidthChanged && columnWidthPx > 0 && width > 0 && height > 0) ||
                needsRelayout
        ) {
            int orientation = getOrientation();
            int availableSpace = (orientation == RecyclerView.VERTICAL)
                    ? (width - getPaddingLeft() - getPaddingRight())
                    : (height - getPaddingTop() - getPaddingBottom());

            // Integer division drops the remainder. For example, an available space of 1040 px
            // with 300 px columns gives 3 spans.
            int spanCount = Math.max(1, availableSpace / columnWidthPx);
            // With a listener set, the count goes only to the listener; m3 is called only when
            // there is none.
            if (spanCountListener != null) {
                spanCountListener.onSpanCountChanged(spanCount, StaggedAutoFitLayoutManager.this);
            } else {
                setSpanCount(spanCount);
            }
            columnWidthChanged = false;
            needsRelayout = false;
        }
        super.onLayoutChildren(recycler, state);
    }

    public interface StaggeredSpanCountListener {
        public void onSpanCountChanged(int newSpanCount, StaggedAutoFitLayoutManager m);
    }
}
