package com.telsafen.dago;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** Horizontal carousel of items; T() sets it up and its layout manager can step to the next item. */
public class CarouselRecyclerview extends RecyclerView {
    public CarouselRecyclerview(Context context) {
        super(context);
    }

    public CarouselRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the items out as a horizontal carousel. */
    public void T() {
        setLayoutManager(new CarouselLayoutManager(getContext()));
    }

    public CarouselLayoutManager getCarouselLayoutManager() {
        return (CarouselLayoutManager) getLayoutManager();
    }

    public static class CarouselLayoutManager extends LinearLayoutManager {
        private final Context context;

        public CarouselLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
            this.context = context;
        }

        /** Scrolls smoothly to the item after the first visible one, from the last back to the first. */
        public void H2() {
            int count = getItemCount();
            if (count == 0) return;
            LinearSmoothScroller scroller = new LinearSmoothScroller(context);
            scroller.setTargetPosition((Math.max(0, findFirstVisibleItemPosition()) + 1) % count);
            startSmoothScroll(scroller);
        }
    }
}
