package carbon.telsafen.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's ImageView: the platform view of the same name, as the layouts and bindings use it. */
public class ImageView extends androidx.appcompat.widget.AppCompatImageView {
    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
