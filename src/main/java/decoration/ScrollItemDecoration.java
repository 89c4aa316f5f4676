package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps across the scroll direction of a grid: spacing px between its spans (the rows of a
 * horizontal grid, the columns of a vertical one), and with includeEdge the same at both outer
 * sides. Every span keeps the same size. Pairs with MarginItemDecoration, which spaces along the
 * scroll direction.
 */
public class ScrollItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;

    public ScrollItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spans = 1, index = 0, size = 1;
        if (lm instanceof GridLayoutManager && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spans = ((GridLayoutManager) lm).getSpanCount();
            index = Math.max(0, params.getSpanIndex());
            size = Math.max(1, params.getSpanSize());
        }
        int before = includeEdge ? spacing - index * spacing / spans : index * spacing / spans;
        int after = includeEdge ? (index + size) * spacing / spans : spacing - (index + size) * spacing / spans;
        if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.top = before;
            outRect.bottom = after;
        } else {
            outRect.left = before;
            outRect.right = after;
        }
    }
}
