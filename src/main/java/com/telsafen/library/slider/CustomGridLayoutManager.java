package com.telsafen.library.slider;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid for the items of one slider page: it never scrolls by itself (the pager does the paging)
 * and tells its listener after each completed layout.
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    private final OnLayoutListener listener;

    public CustomGridLayoutManager(Context context, int spanCount, OnLayoutListener listener) {
        super(context, Math.max(1, spanCount));
        this.listener = listener;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (listener != null) listener.onLayout(this);
    }

    public interface OnLayoutListener {
        void onLayout(CustomGridLayoutManager manager);
    }
}
