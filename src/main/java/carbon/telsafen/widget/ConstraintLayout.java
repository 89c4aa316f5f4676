package carbon.telsafen.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's ConstraintLayout: the platform view of the same name, as the layouts and bindings use it. */
public class ConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rounds all four corners by radius px (0 removes the rounding). */
    public void setCornerRadius(float radius) {
        RoundedOutline.apply(this, radius, RoundedOutline.ALL);
    }
}
