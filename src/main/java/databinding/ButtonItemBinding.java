/*
 * Holds the views of an inflated button_item row: bind looks up the icon and label by id once, and
 * a holder then reads them through the public fields instead of searching again.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import technology.master.mangawebtoon.R;

/** View binding of layout button_item: the row's icon and label. */
public final class ButtonItemBinding implements ViewBinding {
    private final View rootView;
    public final ImageView icon;
    public final TextView label;

    private ButtonItemBinding(View rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ButtonItemBinding bind(View rootView) {
        ImageView icon = rootView.findViewById(R.id.icon);
        TextView label = rootView.findViewById(R.id.label);
        // Failing here, at bind time, turns a layout lacking either id into an immediate error
        // instead of a later null dereference.
        if (icon == null || label == null) {
            throw new NullPointerException("Missing required view in button_item");
        }
        return new ButtonItemBinding(rootView, icon, label);
    }
}
