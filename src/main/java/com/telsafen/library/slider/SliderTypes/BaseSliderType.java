/*
 * Holds what every slider page shares: its context, scale type, click listener, load callback,
 * placeholder and error image resources and an optional Bundle. Each setter except setBundle
 * returns this slider, and subclasses see the protected fields directly, while the two image
 * resources are private and read through getPlaceholderRes and getErrorRes.
 */
package com.telsafen.library.slider.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * One page of a SliderLayout. Subclasses build the page view in createView; the setters return
 * this slider so calls can be chained.
 */
public abstract class BaseSliderType extends SliderTypeBase {
    protected Context context;
    /**
     * Fit until setScaleType replaces it.
     */
    protected ScaleType scaleType = ScaleType.Fit;
    protected LoadCallback loadCallback;
    protected OnSliderClickListener onSliderClickListener;
    /**
     * 0 until setEmptyImage is called, so a page with no placeholder set reads 0 from
     * getPlaceholderRes.
     */
    private int emptyImageRes;
    private int errorImageRes;
    private Bundle bundle;

    protected BaseSliderType(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * SliderLayout's adapter calls this each time the page is instantiated, including after every
     * refresh, and adds the result to its container, so it must return a new view with no parent.
     */
    public abstract View createView();

    /** Image shown while the real one loads. */
    public BaseSliderType setEmptyImage(int resId) {
        emptyImageRes = resId;
        return this;
    }

    public BaseSliderType setErrorImage(int resId) {
        errorImageRes = resId;
        return this;
    }

    public BaseSliderType setScaleType(ScaleType type) {
        scaleType = type;
        return this;
    }

    public BaseSliderType setOnSliderClickListener(OnSliderClickListener listener) {
        onSliderClickListener = listener;
        return this;
    }

    public int getPlaceholderRes() {
        return emptyImageRes;
    }

    public int getErrorRes() {
        return errorImageRes;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public enum ScaleType {Fit, CenterCrop, CenterInside}

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderType slider);
    }

    public interface LoadCallback {
        void onLoadStart(BaseSliderType target);

        void onLoadEnd(boolean result, BaseSliderType target);
    }
}
