/*
 * Binds the avatar dialog layout, in which the upload button and the avatar image are required and
 * the centre view may be absent. bind runs the required lookups in order and throws, naming the
 * first id not found. It then builds the object around the root ConstraintLayout. inflate only
 * inflates the layout and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import technology.master.mangawebtoon.R;

public final class DialogAvatarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout uploadButton;

    @NonNull
    public final CircleImageView avatarImage;

    // optional view, may be absent from the layout
    @Nullable
    public final View centerView;

    private final ConstraintLayout rootLayout;

    private DialogAvatarBinding(
            @NonNull ConstraintLayout rootLayout
            , @NonNull LinearLayout uploadButton
            , @NonNull CircleImageView avatarImage
            , @Nullable View centerView
    ) {
        this.rootLayout = rootLayout;
        this.uploadButton = uploadButton;
        this.avatarImage = avatarImage;
        this.centerView = centerView;
    }

    @NonNull
    public static DialogAvatarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_upload;
            LinearLayout uploadButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadButton == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // Looked up without updating id, and its result is passed on unchecked. A layout
            // without this view therefore still binds, and centerView is simply null, so callers
            // must null-check it.
            View centerView = ViewBindings.findChildViewById(rootView, R.id.v_center);

            return new DialogAvatarBinding(
                    (ConstraintLayout) rootView
                    , uploadButton
                    , avatarImage
                    , centerView);
        }
        // id still holds whichever required lookup failed. For example, if the upload button is
        // found but the avatar is not, the message names iv_avatar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogAvatarBinding inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent
            , boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards gives the root layout params
        // from parent without attaching it twice. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_avatar_fragment, parent, false);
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
