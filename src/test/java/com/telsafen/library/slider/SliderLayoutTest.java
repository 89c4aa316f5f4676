/*
 * Robolectric tests that put a SliderLayout holding three blank pages into a real activity and
 * then move the main looper's clock by hand, so that page counts and the pager's current item can
 * be checked at exact times. setUp builds the slider and keeps its ViewPager. advance runs
 * whatever the slider has posted up to the new clock time.
 */
package com.telsafen.library.slider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telsafen.library.slider.SliderTypes.BaseSliderType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Pages are counted as they are added and removed, and auto-cycling steps through them in a loop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SliderLayoutTest {
    private SliderLayout slider;
    private ViewPager pager;

    /**
     * A minimal page whose view is an empty View, so adding a slide needs nothing beyond a
     * context.
     */
    private static class Page extends BaseSliderType {
        Page(Context context) {
            super(context);
        }

        @Override
        public View createView() {
            return new View(getContext());
        }
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        slider = new SliderLayout(activity);
        activity.setContentView(slider);
        for (int i = 0; i < 3; i++) slider.addSlider(new Page(activity));
        slider.setSlideH(200);
        slider.applySizes();
        // The cast relies on the slider's first child being its ViewPager. Every test reads the
        // shown page from it.
        pager = (ViewPager) slider.getChildAt(0);
    }

    private void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void autoCycleMovesEveryDurationWrapsAndStops() {
        assertEquals(3, slider.getSlideCount());
        // The test shows the first argument is the wait before the first step: after 999 ms the
        // pager is still on page 0, and at 1000 ms it is on page 1.
        slider.startAutoCycle(1000, 4000, true);
        advance(999);
        assertEquals(0, pager.getCurrentItem());
        advance(1);
        assertEquals(1, pager.getCurrentItem());
        // Starting from page 1 at t=1000, steps at 5000 and 9000 move to page 2 and then wrap to
        // page 0. Advancing 8000 ms lands exactly on the wrap.
        advance(8000);
        assertEquals(0, pager.getCurrentItem());
        slider.stopAutoCycle();
        advance(20000);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void removingAllPagesLeavesNothingToCycle() {
        slider.removeAllSliders();
        assertEquals(0, slider.getSlideCount());
        assertEquals(0, pager.getAdapter().getCount());
        // Even with no start delay and 5 s of steps, an empty pager stays at item 0.
        slider.startAutoCycle(0, 1000, true);
        advance(5000);
        assertEquals(0, pager.getCurrentItem());
    }
}
