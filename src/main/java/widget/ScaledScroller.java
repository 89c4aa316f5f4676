/*
 * Scroller whose programmatic scroll durations are multiplied by an adjustable factor, 1.0 by
 * default.
 */
package widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {
    public ScaledScroller(Context context) {
        super(context);
    }

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    private double scaleFactor = 1.0;

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: duration 250 with factor 2.0 runs 500 ms; the product is truncated to int.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
