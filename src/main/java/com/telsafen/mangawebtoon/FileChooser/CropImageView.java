/*
 * Keeps two rectangles in view coordinates: picture, where the drawable lies after the FIT_CENTER
 * mapping, and frame, the crop area. resetFrame rebuilds both when the drawable, the view size or
 * the ratio changes; touches move or scale the frame, clamped into picture. onDraw shades
 * everything outside the frame, and getCropRect maps the frame back through the inverse image
 * matrix to bitmap pixels.
 */
package com.telsafen.mangawebtoon.FileChooser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture fitted to the view with a crop frame of a fixed aspect ratio on top. One finger
 * moves the frame, two fingers resize it; the frame always stays on the picture.
 */
public class CropImageView extends AppCompatImageView {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF frame = new RectF();
    private final RectF picture = new RectF();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Frame width divided by frame height; 1 means a square frame.
     */
    private float aspectRatio = 1f;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x88000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                resizeFrame(detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setAspectRatio(int x, int y) {
        // The float cast avoids integer division: 600 and 400 give 1.5; a zero or negative side
        // falls back to 1.
        aspectRatio = x > 0 && y > 0 ? (float) x / y : 1f;
        resetFrame();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetFrame();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Runs on every layout pass, so a relayout puts the frame back to its centred default.
        resetFrame();
        return changed;
    }

    /** The largest frame of the aspect ratio that fits in 80% of the picture, centred. */
    private void resetFrame() {
        Drawable drawable = getDrawable();
        // Before a drawable and a size exist the image matrix is meaningless; the frame is left as
        // it is, empty at first, and onDraw then draws no shade.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        picture.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's bounds into view coordinates through the FIT_CENTER matrix.
        getImageMatrix().mapRect(picture);
        // E.g. a picture 1000 by 500 on screen with ratio 1.5: min(1000, 750) = 750, times 0.8 =
        // 600 wide and 400 high, centred.
        float width = Math.min(picture.width(), picture.height() * aspectRatio) * 0.8f;
        float height = width / aspectRatio;
        frame.set(picture.centerX() - width / 2, picture.centerY() - height / 2, picture.centerX() + width / 2, picture.centerY() + height / 2);
        invalidate();
    }

    private void resizeFrame(float factor) {
        // The widest frame of this ratio that still fits inside the picture.
        float maxWidth = Math.min(picture.width(), picture.height() * aspectRatio);
        // Old width times factor, capped at maxWidth and kept at least 48 dp, or maxWidth if the
        // picture is narrower; e.g. at density 2 a 300 px frame pinched by 0.2 gives 60, raised to
        // 96.
        float width = Math.max(Math.min(frame.width() * factor, maxWidth), Math.min(maxWidth, 48 * getResources().getDisplayMetrics().density));
        float height = width / aspectRatio;
        frame.set(frame.centerX() - width / 2, frame.centerY() - height / 2, frame.centerX() + width / 2, frame.centerY() + height / 2);
        // Resizing about the centre can push an edge off the picture; a zero move reapplies the
        // clamp and shifts the frame back inside.
        moveFrame(0, 0);
    }

    private void moveFrame(float dx, float dy) {
        // Clamps the shift so no edge leaves the picture: with frame.left 10 px right of
        // picture.left, dx cannot go below -10.
        dx = Math.max(picture.left - frame.left, Math.min(dx, picture.right - frame.right));
        dy = Math.max(picture.top - frame.top, Math.min(dy, picture.bottom - frame.bottom));
        frame.offset(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Only a one-finger drag with no pinch in progress moves the frame; pinches go to the
        // scale detector.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            moveFrame(event.getX() - lastX, event.getY() - lastY);
        }
        // Updated on every event, including ACTION_DOWN, so the first move is measured from the
        // touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        // Consumes every event so later move events keep arriving after the down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        // Four bands above, below, left and right of the frame shade everything but the frame.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    /** The frame in the picture's own pixels. */
    public Rect getCropRect() {
        Drawable drawable = getDrawable();
        Rect crop = new Rect();
        if (drawable == null) {
            return crop;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        // With no frame yet, the whole picture is cropped.
        RectF mapped = new RectF(frame.isEmpty() ? picture : frame);
        inverse.mapRect(mapped);
        mapped.round(crop);
        // Rounding can pass the bitmap edge by a pixel; intersect clips the rect to the bitmap,
        // and with no overlap at all the whole picture is used.
        if (!crop.intersect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())) {
            crop.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return crop;
    }
}
