package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps in a vertical grid of spanCount columns: spacing px between columns and lineSpacing
 * px between rows. With includeEdge the outer edges get the same gaps (left, right, above the
 * first row, below every row); without it they get none. Every column keeps the same width. The
 * column of an item is its span index under a grid or staggered grid layout manager, else its
 * position modulo spanCount; an item spanning several columns is treated as one wide cell.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int lineSpacing;
    private final boolean includeEdge;

    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, includeEdge);
    }

    public GridItemDecoration(int spanCount, int spacing, int lineSpacing, boolean includeEdge) {
        this.spanCount = Math.max(1, spanCount);
        this.spacing = spacing;
        this.lineSpacing = lineSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int column = position % spanCount, size = 1;
        boolean firstRow = position < spanCount;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        Object params = view.getLayoutParams();
        if (lm instanceof GridLayoutManager && params instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            column = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
            size = ((GridLayoutManager.LayoutParams) params).getSpanSize();
            firstRow = grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount()) == 0;
        } else if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams staggered = (StaggeredGridLayoutManager.LayoutParams) params;
            column = staggered.isFullSpan() ? 0 : staggered.getSpanIndex();
            size = staggered.isFullSpan() ? spanCount : 1;
        }
        column = Math.max(0, Math.min(column, spanCount - 1));
        size = Math.max(1, Math.min(size, spanCount - column));
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + size) * spacing / spanCount;
            outRect.top = firstRow ? lineSpacing : 0;
            outRect.bottom = lineSpacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + size) * spacing / spanCount;
            outRect.top = firstRow ? 0 : lineSpacing;
            outRect.bottom = 0;
        }
    }
}
