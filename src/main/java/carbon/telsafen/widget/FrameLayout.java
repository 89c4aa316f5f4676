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
}
