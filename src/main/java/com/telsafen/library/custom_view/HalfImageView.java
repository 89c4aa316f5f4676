/*
 * An image view whose measured size keeps a ratio. One side, the driving side, is a percentage of
 * what the normal measure pass gives. The other side is that size times the ratio. The
 * orientation, sizePercent and ratio attributes are read once from XML at construction. Setters
 * can change orientation and ratio later. Corner rounding is handed to RoundedOutline.
 */
package com.telsafen.library.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import carbon.telsafen.widget.RoundedOutline;

import technology.master.mangawebtoon.R;

public class HalfImageView extends AppCompatImageView {
    /**
     * The orientation value that makes width drive height. Any other value makes height drive
     * width. It is static, so a change affects the comparison in onMeasure for every instance.
     */
    public static int defaultOrientation = 0;
    /**
     * The second side divided by the driving side. For example, 0.5 gives a height half the width.
     */
    float ratio = 0.5f;
    private int sizePercent = 100;
    int orientation = defaultOrientation;

    public HalfImageView(Context context) {
        super(context);
        this.initAttributes(context, null, 0);
    }

    public HalfImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initAttributes(context, attributeSet, 0);
    }

    public HalfImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.initAttributes(context, attributeSet, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Views created in code have no attributes, so the field defaults stay.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.HalfImageView, defStyleAttr, 0);
            try {
                this.orientation = obtainStyledAttributes.getInt(R.styleable.HalfImageView_orientation, defaultOrientation);
                this.sizePercent = obtainStyledAttributes.getInt(R.styleable.HalfImageView_sizePercent, 100);
                this.ratio = obtainStyledAttributes.getFloat(R.styleable.HalfImageView_ratio, 0.5f);
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                obtainStyledAttributes.recycle();
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int currentOrientation = this.orientation;
        // The int product is divided as a float and then truncated. For example, width 333 with
        // sizePercent 50 gives 166, and with ratio 0.5 the view is 166 x 83.
        int size = (int) ((currentOrientation == defaultOrientation ? getMeasuredWidth() : getMeasuredHeight()) * this.sizePercent / 100.0f);
        if (this.orientation == defaultOrientation) {
            setMeasuredDimension(size, (int) (size * this.ratio));
        } else {
            setMeasuredDimension((int) (size * this.ratio), size);
        }
    }

    /**
     * Neither setter requests a layout. New values apply at the next measure pass.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /** Rounds all four corners by radius px (0 removes the rounding). */
    public void setCornerRadius(float radius) {
        RoundedOutline.apply(this, radius, RoundedOutline.ALL);
    }
}
