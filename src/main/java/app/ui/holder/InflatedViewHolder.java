/*
 * Base holder that inflates the given layout with the parent's context, without attaching it, into
 * the inherited view field.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class InflatedViewHolder extends ViewHolderBase {

    public InflatedViewHolder(ViewGroup parent, int layoutRes) {
        view = LayoutInflater
                .from(parent.getContext())
                .inflate(layoutRes, parent, false);
    }
}
