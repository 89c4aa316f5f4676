package carbon.telsafen.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's SearchEditText: the platform view of the same name, as the layouts and bindings use it. */
public class SearchEditText extends androidx.appcompat.widget.AppCompatEditText {
    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
