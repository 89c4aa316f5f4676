package app.ui.holder;

import android.view.View;

/** A list row: the view it shows and how an item is bound to it. */
public abstract class ViewHolderBase {
    protected View view;

    public View getView() {
        return view;
    }

    public abstract void bind(Object args);
}
