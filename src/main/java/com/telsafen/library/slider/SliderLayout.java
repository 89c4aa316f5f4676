package com.telsafen.library.slider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telsafen.library.slider.SliderTypes.BaseSliderType;
import com.telsafen.library.slider.Tricks.SliderViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pages of BaseSliderType views in a pager, with a row of dots below it (lineSpacing under the
 * pager) that marks the current page. The pager is sliderHeight px tall once updateLayout has run,
 * marginTop px below the top. Auto-cycling moves to the next page every duration ms, wrapping to
 * the first; a touch pauses it, and with autoRecover it resumes when the finger lifts.
 */
public class SliderLayout extends LinearLayout {
    /** Preset positions of the page indicator. */
    public enum PresetIndicators {
        Center_Bottom(Gravity.CENTER_HORIZONTAL);

        final int gravity;

        PresetIndicators(int gravity) {
            this.gravity = gravity;
        }
    }

    /** Width and height in px of one slide. */
    public float sliderWidth, sliderHeight;
    private final SliderViewPager pager;
    private final LinearLayout indicator;
    private final List<BaseSliderType> sliders = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int span = 1, lineSpacing, marginTop, imageWidth, imageHeight;
    private int selectedColor = Color.WHITE, unselectedColor = Color.GRAY;
    private float radius;
    private String sliderRatio;
    private long cycleDuration, nextCycleAt;
    private boolean cycling, autoRecover;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            if (sliders.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % sliders.size(), true);
            scheduleCycle(nextCycleAt + cycleDuration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new SliderViewPager(context);
        pager.setAdapter(new Pages());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Adds a page at the end. */
    public void addSlider(BaseSliderType slider) {
        sliders.add(slider);
        pagesChanged();
    }

    /** Removes every page. */
    public void removeAllSliders() {
        sliders.clear();
        pagesChanged();
    }

    /** Forgets the image size and the slider ratio, so the next image or setSliderRatio call sets them. */
    public void clearSizes() {
        imageWidth = imageHeight = 0;
        sliderRatio = null;
    }

    /** Applies the sizes set so far. */
    public void applySizes() {
        updateLayout();
    }

    /** Sets the slider ratio width:height. */
    public void setSliderRatio(float width, float height) {
        sliderRatio = width > 0 && height > 0 ? String.format(Locale.ENGLISH, "%f:%f", width, height) : null;
    }

    /** Colours of the current page's dot and of the others. */
    public void setIndicatorColors(int selected, int unselected) {
        selectedColor = selected;
        unselectedColor = unselected;
        updateIndicator();
    }

    /** Starts auto-cycling: after delay ms, then every duration ms, the next page is shown. */
    public void startAutoCycle(long delay, long duration, boolean autoRecover) {
        stopAutoCycle();
        cycleDuration = Math.max(1, duration);
        this.autoRecover = autoRecover;
        cycling = true;
        scheduleCycle(SystemClock.uptimeMillis() + delay);
    }

    private void scheduleCycle(long at) {
        nextCycleAt = at;
        handler.postAtTime(cycleTask, at);
    }

    /** Stops auto-cycling. */
    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycleTask);
    }

    /** Shows the first page. */
    public void showFirstPage() {
        pager.setCurrentItem(0, false);
    }

    public void setPresetIndicator(PresetIndicators preset) {
        indicator.setGravity(preset.gravity);
    }

    public int getSlideCount() {
        return sliders.size();
    }

    /** With false the pages can't be swiped and the dots are hidden. */
    public void setEnable(boolean enable) {
        pager.setPagingEnabled(enable);
        indicator.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Builds every page view again. */
    public void refresh() {
        pagesChanged();
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    /** Items side by side on one page. */
    public void setSpan(int span) {
        this.span = Math.max(1, span);
    }

    public int getSpan() {
        return span;
    }

    public void setSlideW(int width) {
        sliderWidth = width;
    }

    public void setSlideH(int height) {
        sliderHeight = height;
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public int getIW() {
        return imageWidth;
    }

    public int getIH() {
        return imageHeight;
    }

    /** The image's own ratio "w:h" once an image size is known, else null. */
    public String getRatio() {
        return imageWidth > 0 && imageHeight > 0 ? imageWidth + ":" + imageHeight : null;
    }

    public String getSliderRatio() {
        return sliderRatio;
    }

    public void updateLayout() {
        LayoutParams pagerParams = (LayoutParams) pager.getLayoutParams();
        LayoutParams dotsParams = (LayoutParams) indicator.getLayoutParams();
        int height = sliderHeight > 0 ? (int) Math.ceil(sliderHeight) : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (pagerParams.height != height || pagerParams.topMargin != marginTop || dotsParams.topMargin != lineSpacing) {
            pagerParams.height = height;
            pagerParams.topMargin = marginTop;
            dotsParams.topMargin = lineSpacing;
            requestLayout();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (cycling) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(cycleTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (autoRecover) scheduleCycle(SystemClock.uptimeMillis() + cycleDuration);
                else cycling = false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void pagesChanged() {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        updateIndicator();
    }

    private void updateIndicator() {
        int count = sliders.size();
        if (indicator.getChildCount() != count) {
            indicator.removeAllViews();
            int size = Math.round(6 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(size / 2, size / 2, size / 2, size / 2);
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                dot.setBackground(shape);
                indicator.addView(dot, params);
            }
        }
        int current = pager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            ((GradientDrawable) indicator.getChildAt(i).getBackground()).setColor(i == current ? selectedColor : unselectedColor);
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = sliders.get(position).createView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
