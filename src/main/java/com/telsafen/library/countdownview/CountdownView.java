package com.telsafen.library.countdownview;

import android.content.Context;
import android.util.AttributeSet;

import cn.iwgang.countdownview.DynamicConfig;

/** iwgang's CountdownView with the two setters the app calls. */
public class CountdownView extends cn.iwgang.countdownview.CountdownView {
    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Background of the time boxes and colour of the digits. */
    public void setColors(int background, int text) {
        dynamicShow(new DynamicConfig.Builder()
                .setBackgroundInfo(new DynamicConfig.BackgroundInfo().setColor(background))
                .setTimeTextColor(text)
                .build());
    }

    /** Shows or hides the days field. */
    public void setShowDay(boolean show) {
        dynamicShow(new DynamicConfig.Builder().setShowDay(show).build());
    }
}
