package com.telsafen.library.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.List;

/** ogaclejapan's SmartTabLayout with a setter for the indicator thickness; it follows its pager through clearOnPageChangeListeners. */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {
    public SmartTabLayout(Context context) {
        super(context);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library adds its page listener to the pager's list, which the app's callers clear
     * right after this call; it moves to the pager's single listener, which that doesn't clear.
     */
    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        if (viewPager == null || viewPager.getAdapter() == null) return;
        try {
            Field field = ViewPager.class.getDeclaredField("mOnPageChangeListeners");
            field.setAccessible(true);
            List<?> listeners = (List<?>) field.get(viewPager);
            viewPager.setOnPageChangeListener((ViewPager.OnPageChangeListener) listeners.remove(listeners.size() - 1));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Thickness of the selected-tab indicator in px. The library reads it only from the
     * stl_indicatorThickness attribute, so the strip's field is set here.
     */
    public void setIndicatorThickness(int thickness) {
        View strip = getChildAt(0);
        try {
            Field field = strip.getClass().getDeclaredField("indicatorThickness");
            field.setAccessible(true);
            field.setInt(strip, thickness);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        strip.invalidate();
    }
}
