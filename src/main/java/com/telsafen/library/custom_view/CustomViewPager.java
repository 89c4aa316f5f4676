/*
 * A ViewPager that can be made to ignore touch input, and that takes its height from one chosen
 * child view. Both touch methods forward to ViewPager only while the shared enabled flag is set,
 * and they turn any exception into "not handled". onMeasure measures the child at
 * measureChildIndex with unbounded height, then passes that height to ViewPager as an exact spec.
 * setMeasureChildIndex requests a new layout so the new child's height is used.
 */
package com.telsafen.library.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Read by both touch methods. setPagingEnabled and setenable both write it.
     */
    boolean   enabled = true;
    /**
     * Set only by the one-argument constructor. The attribute constructor leaves it null.
     */
    Context context;
    private int measureChildIndex = 0;

    public CustomViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setMeasureChildIndex(int index) {
        this.measureChildIndex = index;
        this.requestLayout();
    }

    public boolean getenable() {
        return this.enabled;
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            // While disabled, returning false keeps the pager from intercepting, so its children
            // still get the touches.
            if (this.enabled) {
                return super.onInterceptTouchEvent(motionEvent);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A placeholder size, which super.onMeasure below replaces.
        this.setMeasuredDimension(0, 0);
        View child = this.getChildAt(this.measureChildIndex);
        if (child != null) {
            // An unspecified height lets the child report its natural height. For example, a child
            // wanting 300 px yields a height spec of EXACTLY 300 for the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }

        // Also runs with no child at the index and an incoming spec of 0 (the pager is then 0
        // high): the pager only adds its pages while measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            if (this.enabled) {
                return super.onTouchEvent(motionEvent);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setPagingEnabled(boolean z) {
        this.enabled = z;
    }

    public void setenable(boolean z) {
        this.enabled = z;
    }
}
