package carbon.telsafen.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rounded rectangle: all four corners, only the top pair or only the right pair.
 * The outline of a one-sided rounding reaches one radius past the opposite edge, so those corners
 * stay square. A radius of 0 or less removes the clip.
 */
public final class RoundedOutline extends ViewOutlineProvider {
    public static final int ALL = 0, TOP = 1, RIGHT = 2;
    private final float radius;
    private final int corners;

    private RoundedOutline(float radius, int corners) {
        this.radius = radius;
        this.corners = corners;
    }

    public static void apply(View view, float radius, int corners) {
        if (radius > 0) {
            view.setOutlineProvider(new RoundedOutline(radius, corners));
            view.setClipToOutline(true);
        } else {
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            view.setClipToOutline(false);
        }
        view.invalidateOutline();
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int w = view.getWidth(), h = view.getHeight(), r = (int) Math.ceil(radius);
        if (corners == TOP) outline.setRoundRect(0, 0, w, h + r, radius);
        else if (corners == RIGHT) outline.setRoundRect(-r, 0, w, h, radius);
        else outline.setRoundRect(0, 0, w, h, radius);
    }
}
