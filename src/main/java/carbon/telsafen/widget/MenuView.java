package carbon.telsafen.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/** A menu shown as rows; {@link Item} is what one row shows. */
public abstract class MenuView {
    public interface Item {
        Drawable getIcon();

        boolean isEnabled();

        CharSequence getTitle();

        ColorStateList getIconTint();

        Drawable getBackground();
    }
}
