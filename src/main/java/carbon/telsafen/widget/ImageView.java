package carbon.telsafen.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

/** The app's ImageView: the platform view of the same name, as the layouts and bindings use it. */
public class ImageView extends androidx.appcompat.widget.AppCompatImageView {
    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rounds all four corners by radius px (0 removes the rounding). */
    public void setCornerRadius(float radius) {
        RoundedOutline.apply(this, radius, RoundedOutline.ALL);
    }

    /** Tints the image with the given colours (null clears the tint). */
    public void setTintList(ColorStateList tint) {
        setImageTintList(tint);
    }
}
