/*
 * Builds a 400 px wide horizontal MultiSnapRecyclerView of ten 100 px items, so exactly four fit
 * on screen and a page of snapCount 4 is one screen. Every position passed to onSnap is appended
 * to snaps, and settle runs the main looper for three seconds so each fling or smooth scroll and
 * its snap finish before a test asserts.
 */
package com.telsafen.library.multisnaprecyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A fling moves one page of snapCount items and the list rests with a page start at its edge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiSnapRecyclerViewTest {
    private MultiSnapRecyclerView rv;
    private LinearLayoutManager lm;
    private final List<Integer> snaps = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new MultiSnapRecyclerView(activity);
        lm = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        rv.setLayoutManager(lm);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        rv.setSnapCount(4);
        rv.setOnSnapListener(snaps::add);
        FrameLayout root = new FrameLayout(activity);
        root.addView(rv, new FrameLayout.LayoutParams(400, 100));
        activity.setContentView(root);
        settle();
    }

    private void settle() {
        // Robolectric's main looper does not run by itself; idleFor advances the clock and runs
        // the scroll frames queued in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void flingsPageByPageAndReportsTheLastPageAtTheEnd() {
        // From offset 0 one fast fling moves only one page, to item 4.
        rv.fling(5000, 0);
        settle();
        assertEquals(4, lm.findFirstCompletelyVisibleItemPosition());
        assertEquals(4, (int) snaps.get(snaps.size() - 1));

        // Item 8 cannot reach the left edge: with ten items the scroll ends at 600 px with items 6
        // to 9 visible, yet the reported page start is 8.
        rv.fling(5000, 0);
        settle();
        assertEquals(9, lm.findLastCompletelyVisibleItemPosition());
        assertEquals(8, (int) snaps.get(snaps.size() - 1));

        rv.fling(-5000, 0);
        settle();
        assertEquals(4, lm.findFirstCompletelyVisibleItemPosition());
        assertEquals(4, (int) snaps.get(snaps.size() - 1));
    }

    @Test
    public void aStopBetweenPagesSettlesOnTheNearestPageStart() {
        // Stopping at 130 px is nearer page start 0 than page start 4 at 400 px, so the list snaps
        // back.
        rv.smoothScrollBy(130, 0);
        settle();
        assertEquals(0, lm.findFirstCompletelyVisibleItemPosition());
        // From 0, a stop at 290 px lies 110 px short of 400, nearer than 0, so it settles at item
        // 4.
        rv.smoothScrollBy(290, 0);
        settle();
        assertEquals(4, lm.findFirstCompletelyVisibleItemPosition());
        assertEquals(4, (int) snaps.get(snaps.size() - 1));
    }

    @Test
    public void withSnappingOffTheListStopsWhereTheScrollEnds() {
        rv.setSnapEnable(false);
        rv.smoothScrollBy(130, 0);
        settle();
        // At 130 px item 1 is cut off and item 2 spans 70 to 170 px, so item 2 is the first whole
        // one; an empty snaps list means no snap was ever reported.
        assertEquals(2, lm.findFirstCompletelyVisibleItemPosition());
        assertEquals(0, snaps.size());
    }
}
