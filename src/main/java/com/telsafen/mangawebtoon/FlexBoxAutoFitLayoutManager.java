/*
 * Extends Flexbox's RecyclerView layout manager so that a listener runs inside onLayoutChildren,
 * before the superclass lays out items. The listener always receives 0 as the count, plus this
 * manager, so any sizing it does has to be read from the manager itself.
 */
package com.telsafen.mangawebtoon;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Calls the listener on the first layout pass and again whenever getWidth() differs from its value on
 * the previous pass.
 */
public class FlexBoxAutoFitLayoutManager extends FlexboxLayoutManager {
    private boolean needsSpanUpdate = true;
    private int lastItemCount;
    FlexSpanCountListener spanCountListener;
    public FlexBoxAutoFitLayoutManager(Context context, FlexSpanCountListener l) {
        super(context);
        spanCountListener = l;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // itemCount holds the width in pixels. lastItemCount starts at 0, so a first pass at width
        // 0 does not change it, but needsSpanUpdate is already true.
        int itemCount = getWidth();
        getHeight();

        if (itemCount != lastItemCount) {
            needsSpanUpdate = true;
            lastItemCount = itemCount;
        }

        if (needsSpanUpdate) {
            if (spanCountListener != null) {
                spanCountListener.onSpanCountChanged(0, FlexBoxAutoFitLayoutManager.this);
            }
            needsSpanUpdate = false;
        }

        super.onLayoutChildren(recycler, state);
    }

    public interface FlexSpanCountListener {
        public void onSpanCountChanged(int newSpanCount, FlexBoxAutoFitLayoutManager m);
    }
}
