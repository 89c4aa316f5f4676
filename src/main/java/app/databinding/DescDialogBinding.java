/*
 * Binds the dialog layout's close icon, description text and title text to typed fields, starting
 * from either an existing view tree or a fresh inflation. inflate inflates the layout and hands
 * the root to bind. bind looks up each required child in a fixed order and stops at the first one
 * missing. On success it wraps the root ConstraintLayout, which getRoot returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

public final class DescDialogBinding implements ViewBinding {

    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    private final ConstraintLayout rootLayout;

    private DescDialogBinding(
            @NonNull ConstraintLayout rootLayout
            , @NonNull ImageView iconClose
            , @NonNull TextView descText
            , @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.iconClose = iconClose;
        this.descText = descText;
        this.titleText = titleText;
    }

    @NonNull
    public static DescDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break the error message names
        // exactly the view that was not found. This is why id is reassigned before every lookup.
        int id;
        missingId:
        {
            id = R.id.iv_close;
            ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }

            id = technology.master.mangawebtoon.R.id.tv_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = technology.master.mangawebtoon.R.id.tv_title;
            android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The root is cast here, so a root that
            // is not a ConstraintLayout throws ClassCastException instead of the missing-view
            // error.
            return new DescDialogBinding(
                    (ConstraintLayout) rootView
                    , iconClose
                    , descText
                    , titleText);
        }
        // Runs only after a break. getResourceName turns the failing numeric id into its full
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DescDialogBinding inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent
            , boolean attachToParent) {
        // Inflates against parent but with attach set to false, so layout params come from parent
        // while attaching stays under this method's control. Passing attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(technology.master.mangawebtoon.R.layout.desc_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
