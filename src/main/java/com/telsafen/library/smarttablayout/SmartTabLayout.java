package com.telsafen.library.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Field;

/** ogaclejapan's SmartTabLayout with a setter for the indicator thickness. */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {
    public SmartTabLayout(Context context) {
        super(context);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
