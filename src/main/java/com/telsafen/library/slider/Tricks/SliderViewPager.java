/*
 * A ViewPager whose touch handling hangs on one flag; setCurrentItem still changes pages while
 * swiping is off.
 */
package com.telsafen.library.slider.Tricks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The pager of a SliderLayout; swiping can be turned off, leaving paging to code. */
public class SliderViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public SliderViewPager(Context context) {
        super(context);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when disabled the pager never intercepts and touches reach the
        // page views.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same gate for the pager's own touch handling.
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
