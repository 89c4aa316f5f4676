/*
 * Binds the offline reading screen's views to typed fields. These include the header and toolbar,
 * navigation, search and notification buttons, guide and menu rows, two pagers, a snapping list
 * and a fragment container. bind checks every required child in a fixed order and throws on the
 * first missing id. Both inflate overloads end in bind. mainLayout and getRoot both hold the root
 * ConstraintLayout itself, not a looked-up child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.telsafen.library.custom_view.DoubleTapView;
import com.telsafen.library.custom_view.MyViewPager;
import com.telsafen.library.multisnaprecyclerview.MultiSnapRecyclerView;

import technology.master.mangawebtoon.R;

/**
 * Instances exist only through bind or inflate. Every field is final and non-null once
 * construction succeeds.
 */
public final class OfflineReadingBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    /**
     * headerLayout and toolbarLayout are child ConstraintLayouts found by id, distinct from the
     * root that mainLayout holds.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final FrameLayout backButton;

    /**
     * Declared as DoubleTapView, so the view at fl_center must be of that type. Any other type
     * fails with ClassCastException during bind.
     */
    @NonNull
    public final DoubleTapView centerTapView;

    @NonNull
    public final FrameLayout coverLayout;

    @NonNull
    public final FrameLayout navigationLayout;

    @NonNull
    public final FrameLayout notificationButton;

    @NonNull
    public final FrameLayout searchButton;

    /**
     * A FrameLayout found by id, like the button and cover containers. It is separate from
     * tabLayout, which also binds as a FrameLayout.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView closeGuideIcon;

    @NonNull
    public final ImageView logoIcon;

    @NonNull
    public final ImageView episodeMenuIcon;

    @NonNull
    public final ImageView settingMenuIcon;

    @NonNull
    public final ImageView nextGuideIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final LinearLayout backLayout;

    @NonNull
    public final LinearLayout guideLayout;

    @NonNull
    public final LinearLayout menuLayout;

    @NonNull
    public final LinearLayout nextLayout;

    /**
     * Filled from the root view in bind, so it is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    /**
     * mainPager is MyViewPager and imagePager is ViewPager. The two pagers are told apart only by
     * their ids, pager and pager_img.
     */
    @NonNull
    public final MyViewPager mainPager;

    @NonNull
    public final ViewPager imagePager;

    @NonNull
    public final MultiSnapRecyclerView dataList;

    @NonNull
    public final FrameLayout tabLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Backs getRoot. It is set from the cast root passed to bind.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Parameters are positional, and many share a type: seven FrameLayouts, six ImageViews, four
     * LinearLayouts and three ConstraintLayouts besides the root. Reordering same-typed arguments
     * compiles and silently misassigns fields.
     */
    private OfflineReadingBinding(
            @NonNull ConstraintLayout rootLayout
            , @NonNull AppBarLayout appBar
            , @NonNull ConstraintLayout headerLayout
            , @NonNull ConstraintLayout toolbarLayout
            , @NonNull FrameLayout backButton
            , @NonNull DoubleTapView centerTapView
            , @NonNull FrameLayout coverLayout
            , @NonNull FrameLayout navigationLayout
            , @NonNull FrameLayout notificationButton
            , @NonNull FrameLayout searchButton
            , @NonNull FrameLayout fragmentContainer
            , @NonNull ImageView closeGuideIcon
            , @NonNull ImageView logoIcon
            , @NonNull ImageView episodeMenuIcon
            , @NonNull ImageView settingMenuIcon
            , @NonNull ImageView nextGuideIcon
            , @NonNull ImageView searchIcon
            , @NonNull LinearLayout backLayout
            , @NonNull LinearLayout guideLayout
            , @NonNull LinearLayout menuLayout
            , @NonNull LinearLayout nextLayout
            , @NonNull ConstraintLayout mainLayout
            , @NonNull MyViewPager mainPager
            , @NonNull ViewPager imagePager
            , @NonNull MultiSnapRecyclerView dataList
            , @NonNull FrameLayout tabLayout
            , @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.toolbarLayout = toolbarLayout;
        this.backButton = backButton;
        this.centerTapView = centerTapView;
        this.coverLayout = coverLayout;
        this.navigationLayout = navigationLayout;
        this.notificationButton = notificationButton;
        this.searchButton = searchButton;
        this.fragmentContainer = fragmentContainer;
        this.closeGuideIcon = closeGuideIcon;
        this.logoIcon = logoIcon;
        this.episodeMenuIcon = episodeMenuIcon;
        this.settingMenuIcon = settingMenuIcon;
        this.nextGuideIcon = nextGuideIcon;
        this.searchIcon = searchIcon;
        this.backLayout = backLayout;
        this.guideLayout = guideLayout;
        this.menuLayout = menuLayout;
        this.nextLayout = nextLayout;
        this.mainLayout = mainLayout;
        this.mainPager = mainPager;
        this.imagePager = imagePager;
        this.dataList = dataList;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static OfflineReadingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a break leaves it naming the view that
        // failed. This makes the first missing view in lookup order the one reported.
        int id;
        missingId:
        {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cl_header;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.cl_toolbar;
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.fl_back;
            FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.fl_center;
            // The assignment casts the found view to DoubleTapView. A wrongly typed view here
            // throws ClassCastException rather than reaching the missing-view message.
            DoubleTapView centerTapView = ViewBindings.findChildViewById(rootView, id);
            if (centerTapView == null) {
                break missingId;
            }

            id = R.id.fl_cover;
            FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.fl_navigation;
            FrameLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigationLayout == null) {
                break missingId;
            }

            id = R.id.fl_noti;
            FrameLayout notificationButton = ViewBindings.findChildViewById(rootView, id);
            if (notificationButton == null) {
                break missingId;
            }

            id = R.id.fl_search;
            FrameLayout searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_close_guide;
            ImageView closeGuideIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeGuideIcon == null) {
                break missingId;
            }

            // The fully qualified R is the same class as the imported R, so this resolves to the
            // same iv_logo id.
            id = technology.master.mangawebtoon.R.id.iv_logo;
            ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
            if (logoIcon == null) {
                break missingId;
            }

            id = R.id.iv_menu_episode;
            ImageView episodeMenuIcon = ViewBindings.findChildViewById(rootView, id);
            if (episodeMenuIcon == null) {
                break missingId;
            }

            id = R.id.iv_menu_setting;
            ImageView settingMenuIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingMenuIcon == null) {
                break missingId;
            }

            id = R.id.iv_next_guide;
            ImageView nextGuideIcon = ViewBindings.findChildViewById(rootView, id);
            if (nextGuideIcon == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.ln_back;
            LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.ln_guide;
            LinearLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
            if (guideLayout == null) {
                break missingId;
            }

            id = R.id.ln_menu;
            LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }

            id = R.id.ln_next;
            LinearLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
            if (nextLayout == null) {
                break missingId;
            }

            // Taken from the root with no lookup or null check, so it never triggers the
            // missing-view path. It fails only by ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.pager;
            // Needs a MyViewPager at pager. A plain ViewPager placed there fails the cast.
            MyViewPager mainPager = ViewBindings.findChildViewById(rootView, id);
            if (mainPager == null) {
                break missingId;
            }

            id = R.id.pager_img;
            ViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
            if (imagePager == null) {
                break missingId;
            }

            id = R.id.rv_data;
            // Bound as MultiSnapRecyclerView here, while the product details binding reads rv_data
            // as a plain RecyclerView. Each binding resolves the id only within its own layout.
            MultiSnapRecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
            if (dataList == null) {
                break missingId;
            }

            id = R.id.tab;
            // The tab id is bound as a FrameLayout, so the layout must hold a FrameLayout or a
            // subclass of it there.
            FrameLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all required lookups succeed. The root appears twice, as
            // rootLayout and as mainLayout.
            return new OfflineReadingBinding(
                    (ConstraintLayout) rootView
                    , appBar
                    , headerLayout
                    , toolbarLayout
                    , backButton
                    , centerTapView
                    , coverLayout
                    , navigationLayout
                    , notificationButton
                    , searchButton
                    , fragmentContainer
                    , closeGuideIcon
                    , logoIcon
                    , episodeMenuIcon
                    , settingMenuIcon
                    , nextGuideIcon
                    , searchIcon
                    , backLayout
                    , guideLayout
                    , menuLayout
                    , nextLayout
                    , mainLayout
                    , mainPager
                    , imagePager
                    , dataList
                    , tabLayout
                    , titleText);
        }
        // Runs after any break. For example, if everything through ln_next is found but pager is
        // not, the message names pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OfflineReadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The root receives layout params only when the
        // caller later adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineReadingBinding inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent
            , boolean attachToParent) {
        // Attach is always false at inflation, and the view is added manually only when
        // attachToParent is true. That path needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_offline_reading, parent, false);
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
