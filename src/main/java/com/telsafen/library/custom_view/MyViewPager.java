/*
 * A ViewPager that can be stopped from taking touches, and whose page-change animation speed can
 * be tuned by replacing ViewPager's private scroller through reflection. Both constructors install
 * a ScaledScroller, which setScrollDurationFactor then adjusts. setDurationScroll instead installs
 * a ScrollDurationScroller with one fixed duration. After that, the ScaledScroller kept in the
 * field is no longer the one the pager scrolls with. The touch methods forward to ViewPager only
 * while the enabled flag is set, and they turn exceptions into false.
 */
package com.telsafen.library.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import widget.ScaledScroller;

public class MyViewPager extends ViewPager {
    /**
     * An inner class, so each instance holds a reference to its pager.
     */
    public class ScrollDurationScroller extends Scroller {
        private int duration;

        public ScrollDurationScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        // Always scrolls with the fixed duration instead of the requested one.
        public void startScroll(int startX, int startY, int dx, int dy, int requestedDuration) {
            // For example, after setDurationScroll(1000) every page change runs 1000 ms, whatever
            // its distance or fling speed.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    boolean enabled = true;
    /**
     * Set only by the one-argument constructor.
     */
    Context context;
    private int childIndex = 0;
    /**
     * setScrollDurationFactor uses this without a null check. It is non-null only when
     * initScroller's reflection succeeded.
     */
    private ScaledScroller scroller = null;

    public MyViewPager(Context context) {
        super(context);
        this.context = context;
        this.initScroller();
    }

    public MyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initScroller();
    }

    // Replaces the pager's private scroller through reflection, keeping its interpolator.
    private void initScroller() {
        try {
            // The lookups go by ViewPager's private field names. Any failure is swallowed, and the
            // pager keeps its own scroller.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // sInterpolator is static, hence get(null). getContext is used because the attribute
            // constructor leaves the context field unset.
            this.scroller = new ScaledScroller(this.getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, this.scroller);
        } catch (Exception e) {
        }
    }

    public boolean getenable() {
        return this.enabled;
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            if (this.enabled) {
                return super.onInterceptTouchEvent(motionEvent);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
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

    public void setDurationScroll(int i) {
        try {
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            // Each call installs a new scroller, replacing the ScaledScroller or any earlier one.
            declaredField.set(this, new ScrollDurationScroller(this.getContext(), i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPagingEnabled(boolean z) {
        this.enabled = z;
    }

    public void setScrollDurationFactor(double d) {
        this.scroller.setScaleFactor(d);
    }

    public void setenable(boolean z) {
        this.enabled = z;
    }
}
