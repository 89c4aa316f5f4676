package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps along the scroll direction of a list: margin px between neighbouring items, edge px before
 * the first and after the last. In a grid the items of one span group (one row, or one column of a
 * horizontal grid) count as one.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private final int margin;
    private final int edge;

    public MarginItemDecoration(int margin) {
        this(margin, 0);
    }

    public MarginItemDecoration(int margin, boolean includeEdge) {
        this(margin, includeEdge ? margin : 0);
    }

    public MarginItemDecoration(int margin, int edge) {
        this.margin = margin;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int group = position, lastGroup = state.getItemCount() - 1;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            group = grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount());
            lastGroup = grid.getSpanSizeLookup().getSpanGroupIndex(lastGroup, grid.getSpanCount());
        }
        int before = group == 0 ? edge : margin;
        int after = group == lastGroup ? edge : 0;
        if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.left = before;
            outRect.right = after;
        } else {
            outRect.top = before;
            outRect.bottom = after;
        }
    }
}
