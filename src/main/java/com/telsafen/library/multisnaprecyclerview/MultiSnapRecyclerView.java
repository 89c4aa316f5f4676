package com.telsafen.library.multisnaprecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import snap.OnSnapListener;

/**
 * RecyclerView that, with a LinearLayoutManager, settles with a page start at its start edge. A
 * page is snapCount items, so pages start at the positions that are multiples of snapCount. A
 * fling moves one page in its direction; a drag settles on the nearest page start. Each time the
 * list comes to rest the listener gets the page start shown, or the last page start when the list
 * cannot scroll further. Snapping is on until setSnapEnable(false).
 */
public class MultiSnapRecyclerView extends RecyclerView {
    private boolean snapEnabled = true;
    private int snapCount = 1;
    private OnSnapListener onSnapListener;

    public MultiSnapRecyclerView(Context context) {
        super(context);
    }

    public MultiSnapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSnapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSnapEnable(boolean enable) {
        snapEnabled = enable;
    }

    public void setSnapCount(int count) {
        snapCount = Math.max(1, count);
    }

    public void setOnSnapListener(OnSnapListener listener) {
        onSnapListener = listener;
    }

    private LinearLayoutManager snapManager() {
        LayoutManager lm = getLayoutManager();
        return snapEnabled && lm instanceof LinearLayoutManager && lm.getItemCount() > 0 ? (LinearLayoutManager) lm : null;
    }

    private boolean horizontal(LinearLayoutManager lm) {
        return lm.getOrientation() == HORIZONTAL;
    }

    /** Distance from the start edge (after padding) to the view's decorated start; negative when scrolled past. */
    private int offset(LinearLayoutManager lm, View v) {
        return horizontal(lm) ? lm.getDecoratedLeft(v) - getPaddingLeft() : lm.getDecoratedTop(v) - getPaddingTop();
    }

    private boolean canGo(LinearLayoutManager lm, int direction) {
        return horizontal(lm) ? canScrollHorizontally(direction) : canScrollVertically(direction);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        LinearLayoutManager lm = snapManager();
        int velocity = lm == null ? 0 : horizontal(lm) ? velocityX : velocityY;
        if (lm == null || Math.abs(velocity) < getMinFlingVelocity()) return super.fling(velocityX, velocityY);
        int first = lm.findFirstVisibleItemPosition();
        if (first == NO_POSITION) return super.fling(velocityX, velocityY);
        int target = first / snapCount * snapCount + (velocity > 0 ? snapCount : 0);
        scrollToPageStart(lm, Math.max(0, Math.min(target, lm.getItemCount() - 1)));
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LinearLayoutManager lm = snapManager();
        if (state != SCROLL_STATE_IDLE || lm == null) return;
        if (!canGo(lm, 1)) {
            if (onSnapListener != null) onSnapListener.onSnap((lm.getItemCount() - 1) / snapCount * snapCount);
            return;
        }
        int first = lm.findFirstVisibleItemPosition();
        View firstView = first == NO_POSITION ? null : lm.findViewByPosition(first);
        if (firstView == null) return;
        // The page starts on either side of the first visible item; off-screen ones are placed by
        // the size of that item.
        int size = horizontal(lm) ? lm.getDecoratedMeasuredWidth(firstView) : lm.getDecoratedMeasuredHeight(firstView);
        int start = first / snapCount * snapCount, next = start + snapCount;
        int startOffset = offset(lm, firstView) - (first - start) * size;
        int nextOffset = offset(lm, firstView) + (next - first) * size;
        int target = next < lm.getItemCount() && Math.abs(nextOffset) < Math.abs(startOffset) ? next : start;
        int distance = target == start ? startOffset : nextOffset;
        if (distance != 0 && canGo(lm, distance > 0 ? 1 : -1)) {
            View targetView = lm.findViewByPosition(target);
            if (targetView == null) scrollToPageStart(lm, target);
            else if (horizontal(lm)) smoothScrollBy(offset(lm, targetView), 0);
            else smoothScrollBy(0, offset(lm, targetView));
        } else if (onSnapListener != null) {
            onSnapListener.onSnap(target);
        }
    }

    private void scrollToPageStart(LinearLayoutManager lm, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        lm.startSmoothScroll(scroller);
    }
}
