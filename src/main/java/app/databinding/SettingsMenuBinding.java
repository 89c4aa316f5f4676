/*
 * Binds the settings menu layout, which holds the two layout-direction options with their icons
 * and labels, the HD and SD content options and an auto-play switch. bind checks each required
 * child in a fixed order, throwing on the first id not found. Otherwise it wraps the root
 * ConstraintLayout returned by getRoot. inflate inflates the fragment layout and delegates to
 * bind. Unlike the two screen bindings, this one offers only the three-argument inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsafen.library.custom_view.switchbutton.SwitchButton;

import technology.master.mangawebtoon.R;

/**
 * Every field is final and filled once by the private constructor, which only bind calls.
 */
public final class SettingsMenuBinding implements ViewBinding {

    /**
     * Field names differ from their ids. uiIcon is bound to iv_hoz and uiLabel to tv_hoz, so trace
     * these views in the layout by id, not by field name.
     */
    @NonNull
    public final ImageView uiIcon;

    @NonNull
    public final ImageView verticalIcon;

    @NonNull
    public final LinearLayout contentOptions;

    /**
     * hdOption and sdOption are separate LinearLayouts at ln_hd and ln_sd. contentOptions at
     * ln_content is a third, separate lookup.
     */
    @NonNull
    public final LinearLayout hdOption;

    @NonNull
    public final LinearLayout horizontalOption;

    @NonNull
    public final LinearLayout sdOption;

    @NonNull
    public final LinearLayout verticalOption;

    /**
     * Declared as SwitchButton, so the view at sw_auto_play must be that type or bind throws
     * ClassCastException.
     */
    @NonNull
    public final SwitchButton autoPlaySwitch;

    @NonNull
    public final TextView uiLabel;

    @NonNull
    public final TextView verticalLabel;

    /**
     * Backs getRoot. It holds the cast root passed to bind.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Parameters are positional: two ImageViews, five LinearLayouts and two TextViews. Swapping
     * same-typed arguments compiles but binds the wrong view to a field.
     */
    private SettingsMenuBinding(
            @NonNull ConstraintLayout rootLayout
            , @NonNull ImageView uiIcon
            , @NonNull ImageView verticalIcon
            , @NonNull LinearLayout contentOptions
            , @NonNull LinearLayout hdOption
            , @NonNull LinearLayout horizontalOption
            , @NonNull LinearLayout sdOption
            , @NonNull LinearLayout verticalOption
            , @NonNull SwitchButton autoPlaySwitch
            , @NonNull TextView uiLabel
            , @NonNull TextView verticalLabel
    ) {
        this.rootLayout = rootLayout;
        this.uiIcon = uiIcon;
        this.verticalIcon = verticalIcon;
        this.contentOptions = contentOptions;
        this.hdOption = hdOption;
        this.horizontalOption = horizontalOption;
        this.sdOption = sdOption;
        this.verticalOption = verticalOption;
        this.autoPlaySwitch = autoPlaySwitch;
        this.uiLabel = uiLabel;
        this.verticalLabel = verticalLabel;
    }

    @NonNull
    public static SettingsMenuBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the message after the block can name the view that
        // failed. It must be set before each lookup.
        int id;
        missingId:
        {
            // Lookups run in this order, so if several ids are missing, iv_hoz is reported first
            // when it is among them.
            id = R.id.iv_hoz;
            ImageView uiIcon = ViewBindings.findChildViewById(rootView, id);
            if (uiIcon == null) {
                break missingId;
            }

            id = R.id.iv_vertical;
            ImageView verticalIcon = ViewBindings.findChildViewById(rootView, id);
            if (verticalIcon == null) {
                break missingId;
            }

            id = R.id.ln_content;
            LinearLayout contentOptions = ViewBindings.findChildViewById(rootView, id);
            if (contentOptions == null) {
                break missingId;
            }

            id = R.id.ln_hd;
            LinearLayout hdOption = ViewBindings.findChildViewById(rootView, id);
            if (hdOption == null) {
                break missingId;
            }

            id = R.id.ln_horizontal;
            LinearLayout horizontalOption = ViewBindings.findChildViewById(rootView, id);
            if (horizontalOption == null) {
                break missingId;
            }

            id = R.id.ln_sd;
            LinearLayout sdOption = ViewBindings.findChildViewById(rootView, id);
            if (sdOption == null) {
                break missingId;
            }

            id = R.id.ln_vertical;
            LinearLayout verticalOption = ViewBindings.findChildViewById(rootView, id);
            if (verticalOption == null) {
                break missingId;
            }

            id = R.id.sw_auto_play;
            // The found view is cast to SwitchButton on assignment. Another view type at this id
            // fails with ClassCastException instead of a null check.
            SwitchButton autoPlaySwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoPlaySwitch == null) {
                break missingId;
            }

            id = R.id.tv_hoz;
            TextView uiLabel = ViewBindings.findChildViewById(rootView, id);
            if (uiLabel == null) {
                break missingId;
            }

            id = R.id.tv_vertical;
            TextView verticalLabel = ViewBindings.findChildViewById(rootView, id);
            if (verticalLabel == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The root is cast to ConstraintLayout
            // here.
            return new SettingsMenuBinding(
                    (ConstraintLayout) rootView
                    , uiIcon
                    , verticalIcon
                    , contentOptions
                    , hdOption
                    , horizontalOption
                    , sdOption
                    , verticalOption
                    , autoPlaySwitch
                    , uiLabel
                    , verticalLabel);
        }
        // id still names the failed lookup, for example tv_vertical when only the last view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SettingsMenuBinding inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent
            , boolean attachToParent) {
        // Inflates with attach false and adds the view manually only if asked. attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings_menu, parent, false);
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
