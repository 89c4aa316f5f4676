/*
 * A ViewGroup that places all its children left to right in one row, separated by spacing pixels,
 * with no wrapping. onMeasure measures each child with unbounded specs and adds up the widths plus
 * spacing. onLayout walks the children in the same order with the same width rule to place them.
 * Each child's width is the larger of its layout-param width and its measured width.
 */
package com.telsafen.library.fixtablelayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SingleLineLinearLayout extends ViewGroup {
    /**
     * Nothing requests a layout when this changes, so set it before the next measure.
     */
    public int spacing;

    public SingleLineLinearLayout(Context context) {
        this(context, null);
    }

    public SingleLineLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SingleLineLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Lays the children out in one row; every child takes the height of the first child that has one.
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int nextRowHeight;
        int right = 0;
        int index = 0;
        int rowHeight = 0;
        while (true) {
            int current = index;
            int left = right;
            if (current < this.getChildCount()) {
                View childAt = this.getChildAt(current);
                // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so the measured width wins
                // for them. A fixed width of 120 beats a measured width of 80.
                int max = Math.max(childAt.getLayoutParams().width, childAt.getMeasuredWidth());
                right = max + left;
                int measuredHeight = childAt.getMeasuredHeight();
                // With heights 0, 40 and 60, the children are laid out 0, 40 and 40 high.
                if (rowHeight == 0) {
                    rowHeight = measuredHeight;
                    nextRowHeight = measuredHeight;
                } else if (measuredHeight == rowHeight) {
                    nextRowHeight = measuredHeight;
                    measuredHeight = rowHeight;
                } else {
                    nextRowHeight = rowHeight;
                    measuredHeight = rowHeight;
                }
                // Children start at y 0. The given bounds and any padding are not used.
                childAt.layout(left, 0, right, measuredHeight);
                // Spacing follows every child, including the last, which matches onMeasure's
                // total.
                right += this.spacing;
                index = current + 1;
                rowHeight = nextRowHeight;
            } else {
                return;
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int size2 = MeasureSpec.getSize(heightMeasureSpec);
        int totalWidth = 0;
        int maxHeight = 0;
        for (int index = 0; index < this.getChildCount(); index++) {
            View childAt = this.getChildAt(index);
            // The parent's size is only a hint under UNSPECIFIED, so children can measure larger
            // than it.
            childAt.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(size2, MeasureSpec.UNSPECIFIED));
            // For example, three 50 px children with spacing 10 total 180 px, trailing spacing
            // included.
            totalWidth += Math.max(childAt.getLayoutParams().width, childAt.getMeasuredWidth()) + this.spacing;
            maxHeight = Math.max(maxHeight, childAt.getMeasuredHeight());
        }
        // The parent's spec modes are not applied. The height is the tallest child's, although
        // onLayout sizes children to the first non-zero height.
        this.setMeasuredDimension(totalWidth, maxHeight);
    }
}
