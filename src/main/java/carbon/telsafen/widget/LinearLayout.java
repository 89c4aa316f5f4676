package carbon.telsafen.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's LinearLayout: the platform view of the same name, as the layouts and bindings use it. */
public class LinearLayout extends android.widget.LinearLayout {
    public LinearLayout(Context context) {
        super(context);
    }

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
