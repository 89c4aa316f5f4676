package carbon.telsafen.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's FrameLayout: the platform view of the same name, as the layouts and bindings use it. */
public class FrameLayout extends android.widget.FrameLayout {
    public FrameLayout(Context context) {
        super(context);
    }

    public FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rounds all four corners by radius px (0 removes the rounding). */
    public void setCornerRadius(float radius) {
        RoundedOutline.apply(this, radius, RoundedOutline.ALL);
    }

    /** Rounds only the two top corners, as for a bottom bar. */
    public void setTopCorner(float radius) {
        RoundedOutline.apply(this, radius, RoundedOutline.TOP);
    }

    /** Rounds only the two right corners, as for a side bar. */
    public void setRightCorner(float radius) {
        RoundedOutline.apply(this, radius, RoundedOutline.RIGHT);
    }
}
