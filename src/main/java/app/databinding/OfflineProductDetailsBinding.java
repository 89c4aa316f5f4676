/*
 * Gives typed, non-null access to every view of the offline product details screen that the code
 * reads. The views come either from an inflated layout or from an existing root. bind checks each
 * required child in a fixed order and throws on the first one missing, naming its resource id.
 * Both inflate overloads funnel into bind. The content layout is the root itself rather than a
 * child, so contentLayout and getRoot always return the same ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.telsafen.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import technology.master.mangawebtoon.R;

/**
 * All fields are final and set once in the private constructor. The only way to obtain an instance
 * is through bind or inflate.
 */
public final class OfflineProductDetailsBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Typed as the non-platform ImageView imported at the top, unlike backgroundImage, which is
     * android.widget.ImageView. Both types are written fully qualified so the two stay distinct.
     */
    @NonNull
    public final carbon.telsafen.widget.ImageView avatarImage;

    @NonNull
    public final FrameLayout backButton;

    @NonNull
    public final android.widget.ImageView backgroundImage;

    /**
     * Like avatarImage, this is the non-platform FrameLayout, while backButton is the platform
     * android.widget.FrameLayout.
     */
    @NonNull
    public final carbon.telsafen.widget.FrameLayout cardBackgroundButton;

    /**
     * Not found by child lookup. bind fills it with the root view, so it is the same object as
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A plain RecyclerView here. The reading screen binds the same rv_data id as a different list
     * type, and each binding sees only its own layout.
     */
    @NonNull
    public final RecyclerView dataList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView descTitleText;

    @NonNull
    public final TextView ratingCountText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView viewCountText;

    @NonNull
    public final View avatarButtonView;

    @NonNull
    public final View centerCardBackgroundView;

    @NonNull
    public final View descPaddingView;

    /**
     * Backs getRoot. It is set from the cast root view passed to bind.
     */
    private final ConstraintLayout rootLayout;

    private OfflineProductDetailsBinding(
            @NonNull ConstraintLayout rootLayout
            , @NonNull AppBarLayout appBar
            , @NonNull FrameLayout backButton
            , @NonNull carbon.telsafen.widget.FrameLayout cardBackgroundButton
            , @NonNull carbon.telsafen.widget.ImageView avatarImage
            , @NonNull android.widget.ImageView backgroundImage
            , @NonNull ConstraintLayout contentLayout
            , @NonNull RecyclerView dataList
            , @NonNull NestedScrollView scrollView
            , @NonNull TextView descText
            , @NonNull TextView descTitleText
            , @NonNull TextView ratingCountText
            , @NonNull TextView titleText
            , @NonNull TextView viewCountText
            , @NonNull View avatarButtonView
            , @NonNull View centerCardBackgroundView
            , @NonNull View descPaddingView
    ) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.backButton = backButton;
        this.cardBackgroundButton = cardBackgroundButton;
        this.avatarImage = avatarImage;
        this.backgroundImage = backgroundImage;
        this.contentLayout = contentLayout;
        this.dataList = dataList;
        this.scrollView = scrollView;
        this.descText = descText;
        this.descTitleText = descTitleText;
        this.ratingCountText = ratingCountText;
        this.titleText = titleText;
        this.viewCountText = viewCountText;
        this.avatarButtonView = avatarButtonView;
        this.centerCardBackgroundView = centerCardBackgroundView;
        this.descPaddingView = descPaddingView;
    }

    @NonNull
    public static OfflineProductDetailsBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that the catch-all after the block can report which
        // required view was missing. Lookups run in the order written, so when several are missing
        // the earliest one is reported.
        int id;
        missingId:
        {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.fl_back;
            FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.fl_card_bg;
            // The assigned type decides the cast. If this id holds a platform FrameLayout in the
            // layout, this line throws ClassCastException rather than the missing-view error.
            carbon.telsafen.widget.FrameLayout cardBackgroundButton = ViewBindings.findChildViewById(rootView, id);
            if (cardBackgroundButton == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            // ImageView here is the imported carbon.telsafen.widget.ImageView. If the layout holds
            // another type at iv_avatar, the assignment throws ClassCastException.
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_background;
            android.widget.ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            // Cast with no lookup and no null check, so it can never take the missing-view path. A
            // root that is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.rv_data;
            RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
            if (dataList == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_desc_title;
            TextView descTitleText = ViewBindings.findChildViewById(rootView, id);
            if (descTitleText == null) {
                break missingId;
            }

            id = R.id.tv_rating_count;
            TextView ratingCountText = ViewBindings.findChildViewById(rootView, id);
            if (ratingCountText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_view;
            TextView viewCountText = ViewBindings.findChildViewById(rootView, id);
            if (viewCountText == null) {
                break missingId;
            }

            id = R.id.v_av_bt;
            View avatarButtonView = ViewBindings.findChildViewById(rootView, id);
            if (avatarButtonView == null) {
                break missingId;
            }

            id = R.id.v_center_card_bg;
            View centerCardBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (centerCardBackgroundView == null) {
                break missingId;
            }

            id = R.id.v_desc_padding;
            View descPaddingView = ViewBindings.findChildViewById(rootView, id);
            if (descPaddingView == null) {
                break missingId;
            }

            // Arguments are positional. Five are TextViews and three are plain Views, so swapping
            // two of the same type would still compile but bind the wrong view to a field.
            return new OfflineProductDetailsBinding(
                    (ConstraintLayout) rootView
                    , appBar
                    , backButton
                    , cardBackgroundButton
                    , avatarImage
                    , backgroundImage
                    , contentLayout
                    , dataList
                    , scrollView
                    , descText
                    , descTitleText
                    , ratingCountText
                    , titleText
                    , viewCountText
                    , avatarButtonView
                    , centerCardBackgroundView
                    , descPaddingView);
        }
        // Reached only through a break. id holds the failed lookup, for example tv_view when every
        // view before it was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OfflineProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload. It inflates with no parent and no attaching, so the root gets no
        // layout params from a parent until the caller adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineProductDetailsBinding inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent
            , boolean attachToParent) {
        // Attach is always false here, and attaching is done by hand when requested. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_offline_product_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root that contentLayout holds.
        return rootLayout;
    }

}
