/*
 * A RecyclerView layout manager that stacks items as full-width rows in one vertical column and
 * shifts all rows sideways together, like a table wider than its view. scrollVerticallyBy clamps
 * the step, then calls fillLayout to recycle rows that leave and add rows that enter, then moves
 * the children. scrollHorizontallyBy only shifts the existing children. verticalOffset and
 * horizontalOffset hold the total scroll distances. itemRects caches each row's rect in content
 * coordinates, so rows can be rebuilt when scrolling back up. onLayoutChildren either refills in
 * place or resets the vertical state and lays out from the top.
 */
package com.telsafen.library.fixtablelayout.widget;

import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TableLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Keyed by adapter position. Tops and bottoms include the verticalOffset at the time the row
     * was placed. Entries are overwritten but never removed.
     */
    private SparseArray itemRects = new SparseArray();
    /**
     * Pixels scrolled down from the top. scrollVerticallyBy keeps it from going below 0.
     */
    private int verticalOffset;
    private int firstPosition;
    private int lastPosition;
    /**
     * Pixels the rows are shifted to the left.
     */
    public int horizontalOffset;
    /**
     * Child count at the last structural change. onLayoutChildren compares it with the current
     * count to decide whether to refill without a reset.
     */
    private int previousChildCount = 1;

    public TableLayoutManager() {
        // Auto-measure lets RecyclerView measure this manager's children for wrap_content sizes.
        this.setAutoMeasureEnabled(true);
    }

    // Recycles rows scrolled out of view, lays out rows scrolled into view and returns the distance to scroll.
    private int fillLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int dy) {
        if (this.getChildCount() > 0) {
            // Walking from the last index down keeps removals from shifting indexes not yet
            // visited.
            for (int index = this.getChildCount() - 1; index >= 0; index--) {
                View child = this.getChildAt(index);
                // A positive dy moves content up, so rows whose bottom is above the top edge are
                // dropped.
                if (dy > 0) {
                    if (this.getDecoratedBottom(child) < 0) {
                        this.removeAndRecycleView(child, recycler);
                        ++this.firstPosition;
                    }
                } else if (dy < 0 && this.getDecoratedTop(child) > this.getHeight() - this.getPaddingBottom()) {
                    this.removeAndRecycleView(child, recycler);
                    --this.lastPosition;
                }
            }
        }

        if (dy >= 0) {
            int position = this.firstPosition;
            // Starts at the last item. The loop narrows it once a row would fall below the view.
            this.lastPosition = this.getItemCount() - 1;
            int top;
            if (this.getChildCount() > 0) {
                View lastChild = this.getChildAt(this.getChildCount() - 1);
                position = this.getPosition(lastChild) + 1;
                top = this.getDecoratedBottom(lastChild);
            } else {
                top = 0;
            }

            for (; position <= this.lastPosition; ++position) {
                View child = recycler.getViewForPosition(position);
                this.addView(child);
                this.measureChildWithMargins(child, 0, 0);
                // top - dy is where the row will sit after the pending scroll. Setting
                // lastPosition to position - 1 ends the loop.
                if (top - dy > this.getHeight()) {
                    this.removeAndRecycleView(child, recycler);
                    this.lastPosition = position - 1;
                } else {
                    int width = this.getDecoratedMeasuredWidth(child);
                    int height = this.getDecoratedMeasuredHeight(child);
                    Rect rect = (Rect) this.itemRects.get(position);
                    if (rect == null) {
                        rect = new Rect();
                    }

                    int offset = this.verticalOffset;
                    int bottom = height + top;
                    // Stored in content coordinates. For example, with verticalOffset 300, a row
                    // at top 100 and 50 high is cached as 400 to 450.
                    rect.set(0, top + offset, width, offset + bottom);
                    this.itemRects.put(position, rect);
                    // The first child's width stands for the row width. For example, with a row of
                    // 1000, a view of 400 and an offset of 700, the offset is clamped to 600 so
                    // the row's end stays at the right edge.
                    int rowWidth = this.getChildAt(0).getMeasuredWidth();
                    if (this.horizontalOffset + this.getWidth() > rowWidth) {
                        this.horizontalOffset = rowWidth - this.getWidth();
                    }

                    int left = this.horizontalOffset;
                    // Placing the row at -horizontalOffset aligns new rows with those already
                    // shifted.
                    this.layoutDecorated(child, -left, top, -left + width, bottom);
                    top = bottom;
                }
            }

            // If the last item is shown and ends above the bottom, the step shrinks by the gap.
            // For example, dy 50 with a gap of 20 returns 30.
            View lastChild = this.getChildAt(this.getChildCount() - 1);
            if (this.getPosition(lastChild) == this.getItemCount() - 1) {
                int gap = this.getHeight() - this.getDecoratedBottom(lastChild);
                if (gap > 0) {
                    return dy - gap;
                }
            }
        } else {
            int lastIndex = this.getItemCount() - 1;
            this.firstPosition = 0;
            // Starts one above the first attached row, or at the last item when nothing is
            // attached, and walks upward.
            for (int position = this.getChildCount() > 0 ? this.getPosition(this.getChildAt(0)) - 1 : lastIndex; position >= this.firstPosition; position--) {
                Rect rect = (Rect) this.itemRects.get(position);
                // Positions without a cached rect are skipped, so only rows laid out before can
                // return on upward scrolls.
                if (rect != null) {
                    // This is the row's bottom in view coordinates after the scroll. Once it is
                    // above the top edge, firstPosition becomes the row below it.
                    if (rect.bottom - this.verticalOffset - dy < 0) {
                        position++;
                        this.firstPosition = position;
                        return dy;
                    }

                    View child = recycler.getViewForPosition(position);
                    // Inserting at index 0 keeps the children ordered top to bottom, so
                    // getChildAt(0) remains the first row.
                    this.addView(child, 0);
                    this.measureChildWithMargins(child, 0, 0);
                    int left = rect.left;
                    int hOffset = this.horizontalOffset;
                    int top = rect.top;
                    int vOffset = this.verticalOffset;
                    // Subtracting both offsets turns the cached rect into view coordinates. The
                    // pending dy is applied afterwards by offsetChildrenVertical.
                    this.layoutDecorated(child, left - hOffset, top - vOffset, rect.right - hOffset, rect.bottom - vOffset);
                }
            }
        }

        return dy;
    }

    public boolean canScrollVertically() {
        return true;
    }

    public boolean canScrollHorizontally() {
        return true;
    }

    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(-1, -2);
    }

    /**
     * The height inside the top and bottom padding, which scrollVerticallyBy compares with the
     * content height.
     */
    private int getUsableWidth() {
        return this.getHeight() - this.getPaddingBottom() - this.getPaddingTop();
    }

    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dy != 0 && this.getChildCount() != 0) {
            View firstChild = this.getChildAt(0);
            View lastChild = this.getChildAt(this.getChildCount() - 1);
            // Rows spanning less than that height do not scroll.
            if (this.getDecoratedBottom(lastChild) - this.getDecoratedTop(firstChild) < this.getUsableWidth()) {
                return 0;
            }

            int offset = this.verticalOffset;
            // Upward steps stop at the top. For example, with offset 30 and dy -50, dy becomes
            // -30.
            if (offset + dy >= 0) {
                if (dy > 0 && this.getPosition(lastChild) == this.getItemCount() - 1) {
                    // offset now holds the gap below the last row. At 0 nothing scrolls. At -40
                    // with dy 100, dy becomes 40. At 25, dy becomes -25 and pulls the content
                    // down.
                    offset = this.getHeight() - this.getPaddingBottom() - this.getDecoratedBottom(lastChild);
                    if (offset <= 0) {
                        if (offset == 0) {
                            dy = 0;
                        } else {
                            dy = Math.min(dy, -offset);
                        }
                    } else {
                        dy = -offset;
                    }
                }
            } else {
                dy = -offset;
            }

            int consumed = this.fillLayout(recycler, state, dy);
            // consumed can be smaller than dy when fillLayout finds a gap below the last row.
            this.verticalOffset += consumed;
            this.offsetChildrenVertical(-consumed);
            return consumed;
        } else {
            return 0;
        }
    }

    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (this.getChildCount() == 0) {
            return 0;
        }
        int rowWidth = this.getChildAt(0).getMeasuredWidth();
        // The first child's width stands for the row width. Rows no wider than the view do not
        // scroll sideways.
        if (rowWidth <= this.getWidth()) {
            return 0;
        }
        // A step that would pass the right end is dropped whole; one passing the left end stops at 0.
        if (this.horizontalOffset + dx > rowWidth - this.getWidth()) {
            dx = 0;
        } else if (this.horizontalOffset + dx < 0) {
            dx = -this.horizontalOffset;
        }
        this.horizontalOffset += dx;
        // Rows added later by fillLayout read horizontalOffset, so they line up with these.
        this.offsetChildrenHorizontal(-dx);
        Log.d("horizontalOffset:", this.horizontalOffset + "/" + this.getWidth() + "/" + rowWidth);
        return dx;
    }

    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Offsets are left as they were when the adapter empties.
        if (state.getItemCount() == 0) {
            this.detachAndScrapAttachedViews(recycler);
        } else if (this.getChildCount() != 0 || !state.isPreLayout()) {
            // After a structural change, the existing children and offsets are kept and rows are
            // only added where missing.
            if (this.getChildCount() > 0 && state.didStructureChange()) {
                this.previousChildCount = this.getChildCount();
                this.fillLayout(recycler, state, 0);
            } else if (this.getChildCount() - this.previousChildCount > 0 && !state.didStructureChange()) {
                this.fillLayout(recycler, state, 0);
            } else {
                // The full reset keeps horizontalOffset. The lastPosition set here is replaced by
                // fillLayout.
                this.detachAndScrapAttachedViews(recycler);
                this.verticalOffset = 0;
                this.firstPosition = 0;
                this.lastPosition = state.getItemCount();
                this.fillLayout(recycler, state, 0);
            }
        }

    }
}
