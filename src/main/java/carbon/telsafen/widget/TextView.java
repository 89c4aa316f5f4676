package carbon.telsafen.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's TextView: the platform view of the same name, as the layouts and bindings use it. */
public class TextView extends androidx.appcompat.widget.AppCompatTextView {
    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
