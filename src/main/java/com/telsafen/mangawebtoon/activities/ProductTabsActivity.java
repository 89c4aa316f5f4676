/*
 * Shows ranking categories as swipeable tabs, one ProductTabFragment per category. onCreate sets
 * the title from the "category_name" extra, builds the tab strip with custom tab views, and then
 * calls loadHomeTabs. loadHomeTabs fetches the categories in the background and wraps them in a
 * HomePageUI with a hard-coded ConfigLayout. populateTabs then builds the pager. A fragment loads
 * its data when its page is selected, and the tab from the "tab" extra is chosen shortly after
 * setup. A failed load, or a load with no categories, shows the no-data text and hides the pager
 * and the tab strip.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.databinding.ActivityProductTabBinding;
import app.databinding.NotificationTabLayoutBinding;

import com.google.gson.Gson;
import com.telsafen.library.smarttablayout.FragmentPagerItem;
import com.telsafen.library.smarttablayout.FragmentPagerItemAdapter;
import com.telsafen.library.smarttablayout.FragmentPagerItems;
import com.telsafen.library.smarttablayout.SmartTabLayout;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.adapters.TabAdapter;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.enums.HomeBlockType;
import com.telsafen.mangawebtoon.enums.PageType;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;
import com.telsafen.mangawebtoon.fragments.ProductTabFragment;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.listeners.VisibilityListener;
import com.telsafen.mangawebtoon.models.ActionPage;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockArticleTab;
import com.telsafen.mangawebtoon.models.HomeBlockCategory;
import com.telsafen.mangawebtoon.models.HomePageUI;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import api.ApiClient;

import network.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;

import technology.master.mangawebtoon.R;

public class ProductTabsActivity extends ActivityBase {

    /**
     * Assigned in onCreate before loadHomeTabs runs, so populateTabs can bind it to the pager.
     */
    public SmartTabLayout tabLayout;
    /**
     * Replaced on each populateTabs run; the page listener and selectInitialTab use it to find
     * fragments by position.
     */
    public FragmentPagerItemAdapter pagerAdapter;
    ActivityProductTabBinding binding;
    TabAdapter tabsAdapter;

    /**
     * Each tab's bundle carries its position as "page", the category id as "id", the shared
     * ConfigLayout as "config_layout" and a JSON string as "config_data".
     */
    private void populateTabs(HomePageUI page) {
        BlockData<HomeBlockArticleTab> data = page.blockData;

        if (data != null && data.tabs != null && !data.tabs.isEmpty()) {
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);

            if (tabsAdapter != null) {
                tabsAdapter.tabs = data.tabs;
                tabsAdapter.notifyDataSetChanged();
            }

            FragmentPagerItems adapter = new FragmentPagerItems(getCurrentActivity());
            int index = 0;
            for (HomeBlockArticleTab t : data.tabs) {
                Bundle bundle = new Bundle();
                bundle.putInt("page", index++);
                bundle.putInt("id", t.id);
                bundle.putSerializable("config_layout", page.configLayout);
                // The map stays empty, so Gson writes "{}" as config_data for every tab.
                HashMap<String, String> map = new HashMap<>();

                bundle.putString("config_data", new Gson().toJson(map));

                adapter.add(FragmentPagerItem.of(t.name, ProductTabFragment.class, bundle));
            }

            // A new adapter is made on every call and uses the activity's support fragment
            // manager.
            pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), adapter);
            binding.viewPager.setAdapter(pagerAdapter);
            if (tabLayout != null) {
                // Binding after setAdapter lets the tab strip build one tab per page, each made by
                // createTabView.
                tabLayout.setViewPager(binding.viewPager);
            }
            // Keeps up to 20 pages alive on each side of the current one: 5 tabs give a limit of
            // 5, and 30 tabs give 20.
            binding.viewPager.setOffscreenPageLimit(Math.min(20, adapter.size()));

            // Clearing first stops listeners from piling up if populateTabs runs more than once.
            binding.viewPager.clearOnPageChangeListeners();

            // add listener
            binding.viewPager.addOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {
                        // Gives the fragment a visibility listener that does nothing, then asks it
                        // to load.
                        private void attachCallbackAndRefresh(LoadableFragment
                                                                      loadableFragment) {
                            loadableFragment.listener = new VisibilityListener() {
                                @Override
                                public void onVisibilityChanged
                                        (boolean actualVisibleState) {
                                }
                            };
                            loadableFragment.
                                    loadData();
                        }

                        @Override
                        public void onPageScrolled
                                (int position, float positionOffset,
                                 int positionOffsetPixels) {
                            //to nothing
                        }

                        @Override
                        public void onPageScrollStateChanged
                                (int position) {
                            //to nothing
                        }

                        @Override
                        public void onPageSelected
                                (int position) {
                            // Moves the highlight in the tab list, if there is one, then loads the
                            // selected fragment 250 ms later. A page with no fragment yet fails
                            // the instanceof check and is skipped.
                            if (tabsAdapter != null) {
                                tabsAdapter.
                                        setSelectedPosition
                                                (position);
                            }
                            Fragment fragment = pagerAdapter.
                                    getPage(position);
                            if (fragment instanceof
                                    LoadableFragment) {
                                final LoadableFragment loadableFragment =
                                        (LoadableFragment) fragment
                                        ;
                                binding.viewPager.postDelayed(
                                        () -> attachCallbackAndRefresh
                                                (loadableFragment), 250);
                            }
                        }
                    });

            // Picks the starting tab 200 ms after the pager is set up.
            binding.viewPager.postDelayed(this::selectInitialTab, 200);

        } else {
            // Same empty state as onError in loadHomeTabs.
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility
                    (View.INVISIBLE);
            binding.tab.setVisibility
                    (View.GONE);

        }

    }

    private void selectInitialTab() {
        int index = getIntent().getIntExtra("tab", 0);
        // ViewPager does not call onPageSelected when the current item is already 0, so page 0 is
        // loaded directly. Any other index goes through setCurrentItem, whose page-change callback
        // does the loading; an index past the end is clamped to the last page.
        if (index == 0) {
            if (pagerAdapter.getPage(0) instanceof LoadableFragment) {
                ((LoadableFragment) pagerAdapter.getPage(0)).loadData();
            }
        } else {
            binding.viewPager.setCurrentItem
                    (index);
        }
    }

    /**
     * Only tabs after the first get a 15dp start margin, and only the last tab gets a 10dp end
     * margin. With 3 tabs: tab 0 gets 0/0, tab 1 gets 15/0, and tab 2 gets 15/10.
     */
    private View createTabView(ViewGroup tabs, int position, PagerAdapter adapter) {
        TextView v = (TextView) LayoutInflater.from(this)
                .inflate(R.layout.custom_tab_text, tabs, false);
        v.setText(adapter.getPageTitle(position));

        ((LinearLayout.LayoutParams) v.getLayoutParams())
                .setMarginStart(position > 0 ? (int) getResources()
                        .getDimension(R.dimen._15dp) : 0);
        ((LinearLayout.LayoutParams) v.getLayoutParams())
                .setMarginEnd(position == adapter.
                        getCount() - 1 ? (int) getResources()
                        .getDimension(R.dimen._10dp) : 0);

        int colorSelected = this.getColor(technology.master.mangawebtoon.R.
                color.colorAccent);
        int colorNormal = this.getColor(R.color.tab_def_color);

        // Text color comes from a color list built from the app's disabled color and white. The
        // background is a rounded state drawable with an 18dp radius, taking the normal, accent
        // and gray colors listed.
        v.setTextColor(ApplicationEx.
                getInstance().createTextColorList(ApplicationEx.getInstance()
                        .getDisabledColor(), Color.WHITE));
        v.setBackground(ApplicationEx.getInstance()
                .createRoundedStateDrawable((int) getResources().getDimension(R.dimen._18dp),
                        0,
                        colorNormal,
                        colorSelected,
                        Color.LTGRAY,
                        Color.GRAY,
                        ApplicationEx.getInstance().getAccentColorLocalized()));
        return v;
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Passes the loaded page to populateTabs on the given activity; called from the task's
     * onSuccess.
     */
    static void onUiReady(ProductTabsActivity activity, final HomePageUI page) {
        activity.populateTabs(page);
    }

    /**
     * The dialog appears when the task starts and is closed in onFinished only if it is still
     * showing.
     */
    public void loadHomeTabs() {
        new SimpleTask<HomePageUI>() {
            final LoadingDialog progressDialog = new LoadingDialog(getCurrentActivity());

            @Override
            protected void onError(Bundle data, Throwable throwable) {
                // A failed fetch shows the same no-data state as an empty category list.
                binding.tvNoData.setVisibility(View.VISIBLE);
                binding.viewPager.setVisibility(View.INVISIBLE);
                binding.tab.setVisibility(View.GONE);
            }

            @Override
            protected void onFinished(Bundle data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            protected void onStarted(Bundle data) {
                progressDialog.show();
            }

            @Override
            protected HomePageUI loadInBackground(Context context, Bundle data) {
                // Runs off the UI thread because it makes a network call.
                return buildRankingUi();
            }

            @Override
            protected void onSuccess(Bundle data, HomePageUI result) {
                ProductTabsActivity.onUiReady(ProductTabsActivity.this, result);
            }

            private HomePageUI buildRankingUi() {
                // getList runs the ranking-categories call and parses the response into a list of
                // HomeBlockCategory.
                ArrayList<HomeBlockCategory> tabs = new ApiResponseHandler<HomeBlockCategory>(HomeBlockCategory.class) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getInstance().getRankingCategories();
                    }
                }.getList();

                // The page is built locally rather than fetched; every tab fragment gets this
                // ConfigLayout through "config_layout".
                HomePageUI ui = new HomePageUI(HomeBlockType.TAB_PRODUCT);

                ConfigLayout configLayout = new ConfigLayout();
                ui.configLayout = configLayout;

                // layout cơ bản
                configLayout.format = null;
                configLayout.image_height = "4";
                configLayout.image_width = "3";
                configLayout.margin_top_block = "10";
                configLayout.margin_left_right_item = "10";
                configLayout.margin_left_right_block = "10";
                configLayout.gridview_padding_top = "10";
                configLayout.item_line_spacing = "10";

                configLayout.ipadNumberOnLine = "1";
                configLayout.numberOnLine = "1";

                configLayout.border_radius = "10";

                configLayout.item_style = "image_left";
                configLayout.style_view = "super_sale";

                configLayout.title = "Ranking";

                ActionPage action = new ActionPage(
                        PageType.PRODUCT,
                        null,
                        null,
                        "Ranking"
                );

                // The action is stored in the layout as a JSON string, not as an object.
                configLayout.action = new Gson().toJson(action);

                // --------- BlockData: tabs ---------
                BlockData<HomeBlockArticleTab> blockData = new BlockData<>();
                blockData.tabs = new ArrayList<>();

                // Each category becomes one tab made of its id and name; an empty list leads
                // populateTabs to the no-data branch.
                for (HomeBlockCategory category : tabs) {
                    blockData.tabs.add(new HomeBlockArticleTab
                            (category.id, category.name));
                }
                ui.setBlockData(blockData);

                return ui;
            }

        }.execute(this, new Bundle(), "home");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityProductTabBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The title comes only from the "category_name" extra, not from the loaded data.
        binding.tvTitle.setText(getIntent().getStringExtra("category_name"));

        // Inflated without attaching to its parent, then added by hand to the tab container.
        NotificationTabLayoutBinding tabBinding = NotificationTabLayoutBinding.inflate(getLayoutInflater(), binding.tab, false);
        binding.tab.addView(tabBinding.getRoot());

        tabLayout = tabBinding.tabLayout;

        // fit tab width
        tabLayout.setDistributeEvenly(false);
        ((FrameLayout.LayoutParams) tabLayout.getLayoutParams()).gravity = Gravity.
                START;

        tabLayout.setSelectedIndicatorColors(ApplicationEx.getInstance()
                .getAccentColorLocalized());

        // Every tab in the strip is built by createTabView, which gives it its margins and colors.
        tabLayout.setCustomTabView
                (
                        (tabs, position, adapter) ->
                                createTabView(tabs, position, adapter)
                );

        binding.flBack.setOnClickListener(this::onBackClicked);

        // Called last so that tabLayout is already set when populateTabs binds it.
        loadHomeTabs();
    }
}
