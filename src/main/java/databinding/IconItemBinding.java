/*
 * Caches the icon and label of an inflated icon_item row, found by id once in bind, so holders
 * reach them through public fields; getRoot returns the view bind was given.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import technology.master.mangawebtoon.R;

/** View binding of layout icon_item: the row's icon and label. */
public final class IconItemBinding implements ViewBinding {
    private final View rootView;
    public final ImageView icon;
    public final TextView label;

    private IconItemBinding(View rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IconItemBinding bind(View rootView) {
        ImageView icon = rootView.findViewById(R.id.icon);
        TextView label = rootView.findViewById(R.id.label);
        // A layout missing either id fails here with the layout's name in the message, not later
        // when a field is first used.
        if (icon == null || label == null) {
            throw new NullPointerException("Missing required view in icon_item");
        }
        return new IconItemBinding(rootView, icon, label);
    }
}
