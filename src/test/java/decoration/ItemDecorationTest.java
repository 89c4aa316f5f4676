/*
 * Checks GridItemDecoration, MarginItemDecoration and ScrollItemDecoration by laying out a real
 * RecyclerView under Robolectric and comparing each item's insets with expected Rect values. Every
 * test goes through offsets, which builds a fresh activity and view, attaches the given layout
 * manager, decoration and a fixed-size adapter, forces a 2000x2000 measure and layout, then reads
 * the insets back. RecyclerView rejects a layout manager already attached to another view, so each
 * offsets call needs a new one.
 */
package decoration;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Offsets the decorations give to items at the edges and in the middle of a list or grid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ItemDecorationTest {

    /** Lays out count 40x40 items and returns the offsets of each, as left, top, right, bottom. */
    private Rect[] offsets(RecyclerView.LayoutManager lm, RecyclerView.ItemDecoration decoration, int count) {
        // setup() takes the activity through create, start and resume, but the view is never added
        // to it, so measure and layout must be called by hand below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(lm);
        rv.addItemDecoration(decoration);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                // At 40x40, even seven items fit easily in 2000 pixels, so every position is laid
                // out and findViewByPosition finds each one.
                v.setLayoutParams(new RecyclerView.LayoutParams(40, 40));
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        // Without this measure and layout no child is attached: findViewByPosition would return
        // null and the decoration getters would throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 2000);
        Rect[] result = new Rect[count];
        for (int i = 0; i < count; i++) {
            View child = lm.findViewByPosition(i);
            // The getters read the insets that the single decoration set for this child, so the
            // Rect holds the four offsets rather than a position.
            result[i] = new Rect(lm.getLeftDecorationWidth(child), lm.getTopDecorationHeight(child),
                    lm.getRightDecorationWidth(child), lm.getBottomDecorationHeight(child));
        }
        return result;
    }

    @Test
    public void gridWithoutEdgeSpacesOnlyBetweenCellsAndKeepsColumnsEqual() {
        GridLayoutManager lm = new GridLayoutManager(null, 3);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 6 ? 3 : 1; // a full-width footer
            }
        });
        // Expected values follow left = column*30/3 and right = 30 - (column+1)*30/3. Neighbours
        // meet 30 apart (20+10, 10+20), and each column gives up 20 in all, so the columns stay
        // equal. Rows after the first get 20 on top.
        Rect[] o = offsets(lm, new GridItemDecoration(3, 30, 20, false), 7);
        assertEquals(new Rect(0, 0, 20, 0), o[0]);
        assertEquals(new Rect(10, 0, 10, 0), o[1]);
        assertEquals(new Rect(20, 0, 0, 0), o[2]);
        assertEquals(new Rect(0, 20, 20, 0), o[3]);
        // The footer spans both outer edges, so it gets no side insets, only the row gap above it.
        assertEquals(new Rect(0, 20, 0, 0), o[6]);
    }

    @Test
    public void gridWithEdgeSpacesTheOuterSidesToo() {
        // Two outer and two inner gaps of 30 are shared as 40 per column: left = 30 - column*10
        // and right = (column+1)*10 (30+10, 20+20, 10+30). First-row items get 30 on top and every
        // item gets 30 below.
        Rect[] o = offsets(new GridLayoutManager(null, 3), new GridItemDecoration(3, 30, true), 6);
        assertEquals(new Rect(30, 30, 10, 30), o[0]);
        assertEquals(new Rect(20, 30, 20, 30), o[1]);
        assertEquals(new Rect(10, 30, 30, 30), o[2]);
        assertEquals(new Rect(30, 0, 10, 30), o[3]);
    }

    @Test
    public void marginsRunAlongAHorizontalListWithEdgesOnlyAtItsEnds() {
        // Items after the first take the 12 gap on their left. Only the first item's left and the
        // last item's right get 5.
        Rect[] o = offsets(new LinearLayoutManager(null, RecyclerView.HORIZONTAL, false), new MarginItemDecoration(12, 5), 3);
        assertEquals(new Rect(5, 0, 0, 0), o[0]);
        assertEquals(new Rect(12, 0, 0, 0), o[1]);
        assertEquals(new Rect(12, 0, 5, 0), o[2]);
    }

    @Test
    public void aHorizontalGridIsSpacedBetweenColumnsAndBetweenRows() {
        GridLayoutManager lm = new GridLayoutManager(null, 2, RecyclerView.HORIZONTAL, false);
        // Positions 0 and 1 fill the first column and 2 and 3 the second. The checks cover the
        // leading edge, the gap between columns, the trailing edge, and the first column's empty
        // right side.
        Rect[] o = offsets(lm, new MarginItemDecoration(10, true), 4);
        assertEquals(10, o[0].left);
        assertEquals(10, o[1].left);
        assertEquals(10, o[2].left);
        assertEquals(10, o[3].right);
        assertEquals(0, o[0].right);
        o = offsets(new GridLayoutManager(null, 2, RecyclerView.HORIZONTAL, false), new ScrollItemDecoration(10, true), 4);
        // Across the two rows, the cells split 10 as 5+5 between them and each takes the full 10
        // at its outer edge.
        assertEquals(new Rect(0, 10, 0, 5), o[0]);
        assertEquals(new Rect(0, 5, 0, 10), o[1]);
    }
}
