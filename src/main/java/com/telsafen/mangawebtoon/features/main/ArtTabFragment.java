/*
 * Loads the art products for one category (the "id" argument) in a SimpleTask and wraps them in a
 * HomePageUI with a default ConfigLayout. The products are shown in rvDataArticle through an
 * ArticleAdapter, and a click on an item opens ArtDetailsActivity with a shared-element
 * transition. On success, applyLayout sizes the grid from the config before the adapter is built,
 * so the adapter receives the computed spanCount and itemWidth. The auto-fit layout managers
 * report span changes through callbacks: grid changes swap decorations after 100 ms, and staggered
 * changes are debounced through one reusable LayoutRefresher posted on handler3. Swipe-to-refresh
 * clears loaded, asks a parent ArtFragment to refresh its adapter, and reloads.
 */
package com.telsafen.mangawebtoon.features.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.GridAutoFitLayoutManager;
import com.telsafen.mangawebtoon.GridHozLayoutManager;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.StaggedAutoFitLayoutManager;
import com.telsafen.mangawebtoon.adapters.ArticleAdapter;
import com.telsafen.mangawebtoon.enums.HomeBlockType;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.HomePageUI;
import com.telsafen.mangawebtoon.models.ProductPagination;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;

import network.ApiCall;

import app.util.CommonUtils;
import app.util.ToastUtils;

import api.ApiClient;

import technology.master.mangawebtoon.R;

import app.databinding.FragmentArtTabBinding;

import decoration.GalleryItemDecoration;
import decoration.GridItemDecoration;
import decoration.MarginItemDecoration;

public class ArtTabFragment extends LoadableFragment {
    FragmentArtTabBinding binding;
    HomePageUI homePage;
    ArticleAdapter adapter;

    /**
     * Set true by onConfigurationChanged; LayoutRefresher reads it when it runs.
     */
    protected boolean configChanged = false;

    /**
     * Starting column count from the application; setupLayoutManager overwrites it whenever a
     * non-null layout is applied.
     */
    int spanCount = ApplicationEx.getInstance().getColumnCount();

    /**
     * Pixel width of one item, computed in setupLayoutManager and handed to the layout managers
     * and the adapter; 0 until the first layout.
     */
    int itemWidth = 0;
    /**
     * pageIndex and categoryId come from the "page" and "id" arguments and stay 0 when a key is
     * absent; categoryId picks the products fetched.
     */
    int pageIndex = 0;
    int categoryId = 0;

    // Dùng Runnable thay vì tạo mới mỗi lần
    LayoutRefresher refresher = new LayoutRefresher();
    /**
     * Replaced in onCreateView; pending staggered refreshes are posted and cancelled through it.
     */
    Handler handler3 = new Handler();

    // State cho layout
    public ConfigLayout configLayout;

    /**
     * Called from onSuccess only after homePage is assigned, because setupLayoutManager reads
     * homePage.configLayout.
     */
    void applyLayout(ConfigLayout layout) {
        setupLayoutManager(layout);
    }

    private void setupLayoutManager(ConfigLayout layout) {
        int margin, spacing;

        // Cấu hình chính
        if (layout != null) {
            // Phones use numberOnLine and other devices use ipadNumberOnLine, falling back to 2 or
            // 3 when the value cannot be parsed.
            spanCount = getResources().getBoolean(R.bool.isSmartphone)
                    ? CommonUtils.parseIntOrDefault(layout.numberOnLine, 2)
                    : CommonUtils.parseIntOrDefault(layout.ipadNumberOnLine, 3);

            // Margin and spacing come from homePage's config, not from the parameter; when called
            // from loadData both are the same object.
            margin = homePage.configLayout.getMargin_left_right_item(0);
            spacing = homePage.configLayout.getItem_line_spacing(0);

            // Top and bottom padding both take the gridview_padding_top value, with a default of
            // 10.
            binding.rvDataArticle.setPadding(0, layout.getGridview_padding_top(10), 0, layout.getGridview_padding_top(10));

            // Example: width 1080, two columns, item margin 10, block margin 10, block padding 0
            // gives (1080 − 1×10 − 20 − 0) / 2 = 525 px per item.
            int scr_width = getResources().getDisplayMetrics().widthPixels;
            // In landscape a _50dp dimension comes off the screen width before it is split into
            // columns.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                scr_width -= getResources().getDimension(R.dimen._50dp);
            itemWidth = (scr_width - (spanCount - 1) * layout.getMargin_left_right_item(0) - layout.getMargin_left_right_block(0) * 2 - layout.getPadding_left_right_block(0) * 2) / spanCount;
        } else {
            margin = 0;
            spacing = 0;
        }

        // Xóa ItemDecoration cũ
        while (binding.rvDataArticle.getItemDecorationCount() > 0) {
            binding.rvDataArticle.removeItemDecorationAt(0);
        }

        // Cấu hình layout riêng nếu có
        if (layout != null && layout.format != null) {
            // SCROLL shows a single-row horizontal grid. Each item loses a 1/spanCount share of
            // _30dp, clamped at 0, and the method returns before the default decoration is added.
            if (layout.format == LayoutFormat.SCROLL) {
                binding.rvDataArticle.setSnapEnable(false);
                itemWidth = (int) Math.max(0, itemWidth - (getResources().getDimension(R.dimen._30dp) / spanCount));
                binding.rvDataArticle.setLayoutManager(new GridHozLayoutManager(getActivity(), 1, itemWidth, false));
                binding.rvDataArticle.addItemDecoration(new MarginItemDecoration(margin));
                return;
            } else if (layout.format == LayoutFormat.SLIDER) {
                // SLIDER uses a plain horizontal list that snaps by spanCount items.
                binding.rvDataArticle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                binding.rvDataArticle.addItemDecoration(new MarginItemDecoration(margin));
                binding.rvDataArticle.setSnapCount(spanCount);
            }
            // Any other non-null format also returns here, with the decorations removed above and
            // no layout manager set.
            return;
        }

        // LayoutManager mặc định
        binding.rvDataArticle.setLayoutManager(layout != null && "gallery".equals(layout.item_style)
                ? new StaggedAutoFitLayoutManager(
                getActivity(),
                (int) CommonUtils.pxToDp(getActivity(), itemWidth),
                spanCount,
                StaggeredGridLayoutManager.VERTICAL,
                (maxSpan, manager) -> scheduleStaggeredUpdate(margin, spacing, layout, maxSpan, manager))
                : new GridAutoFitLayoutManager(
                getActivity(),
                (int) CommonUtils.pxToDp(getActivity(), itemWidth),
                (newSpanCount, manager) -> updateGridSpan(layout, margin, spacing, newSpanCount, manager)));

        // Item decoration
        binding.rvDataArticle.addItemDecoration(layout != null && "gallery".equals(layout.item_style)
                ? new GalleryItemDecoration(spanCount, margin)
                : new GridItemDecoration(spanCount, margin, spacing, false));

        // Above, the gallery style gets a staggered manager with GalleryItemDecoration, and any
        // other style gets GridAutoFitLayoutManager with GridItemDecoration. Both managers receive
        // itemWidth converted to dp and a callback that is given a span count and the manager.
        binding.rvDataArticle.setSnapEnable(false);
    }

    /**
     * Debounce: the single refresher takes the latest values and its earlier post is cancelled, so
     * a burst of span callbacks within one second applies only the last span.
     */
    private void scheduleStaggeredUpdate(int margin, int spacing, ConfigLayout layout, int maxSpan, StaggedAutoFitLayoutManager manager) {
        // Sử dụng Runnable để chia sẻ dữ liệu
        refresher.configure(manager, maxSpan, margin, spacing, layout);
        handler3.removeCallbacks(refresher);
        handler3.postDelayed(refresher, 1000);
    }

    /**
     * Makes the same decoration choice as setupLayoutManager, rebuilt for the given span count.
     */
    private void resetItemDecoration(ConfigLayout layout, int spanCount, int margin, int spacing) {
        while (binding.rvDataArticle.getItemDecorationCount() > 0) {
            binding.rvDataArticle.removeItemDecorationAt(0);
        }
        binding.rvDataArticle.addItemDecoration(layout != null && "gallery".equals(layout.item_style)
                ? new GalleryItemDecoration(spanCount, margin)
                : new GridItemDecoration(spanCount, margin, spacing, false));
    }

    /**
     * The decoration swap is posted 100 ms after manager.setSpanCount is called. It reads binding when it
     * runs, not when it is posted.
     */
    private void updateGridSpan(ConfigLayout layout, int margin, int spacing, int newSpanCount, GridAutoFitLayoutManager manager) {
        manager.setSpanCount(newSpanCount);
        binding.rvDataArticle.postDelayed(() -> {
            resetItemDecoration(layout, newSpanCount, margin, spacing);
        }, 100);
    }

    // Lớp riêng để xử lý Runnable
    private class LayoutRefresher implements Runnable {
        /**
         * Values from the last configure call; run applies these, not the values at the time the
         * refresher was posted.
         */
        StaggedAutoFitLayoutManager layoutManager;
        int maxSpan;
        int margin;
        int spacing;
        ConfigLayout layout;

        /**
         * Because the same instance stays posted, calling configure again changes what a pending
         * run will apply.
         */
        void configure(StaggedAutoFitLayoutManager manager, int span, int margin, int spacing, ConfigLayout config) {
            this.layoutManager = manager;
            this.maxSpan = span;
            this.margin = margin;
            this.spacing = spacing;
            this.layout = config;
        }

        @Override
        public void run() {
            // Any exception is printed and swallowed, so it never escapes the Handler callback.
            try {
                if (layoutManager != null) {
                    Logger.debug(this, "spanCount: " + CommonUtils.formatDate(new Date(), "dd-MM-yyyy HH:mm:ss") + " :" + maxSpan);
                    RecyclerView.Adapter rvAdapter = binding.rvDataArticle.getAdapter();
                    // The adapter's cache is emptied before the span count changes.
                    if (rvAdapter instanceof ArticleAdapter)
                        ((ArticleAdapter) rvAdapter).cache.clear();
                    layoutManager.setSpanCount(maxSpan);

                    // Xóa ItemDecoration cũ
                    while (binding.rvDataArticle.getItemDecorationCount() > 0) {
                        binding.rvDataArticle.removeItemDecorationAt(0);
                    }

                    // Cập nhật ItemDecoration mới
                    binding.rvDataArticle.addItemDecoration(layout != null && "gallery".equals(layout.item_style)
                            ? new GalleryItemDecoration(maxSpan, margin) // gallery
                            : new GridItemDecoration(maxSpan, margin, spacing, false)); // grid mặc định

                    if (configChanged) {

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (handler3 != null) {
            // Drops a pending refresh whose span was computed before the configuration change.
            handler3.removeCallbacks(refresher);
        }
        configChanged = true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentArtTabBinding.inflate(inflater, container, false);

        if (getArguments() != null) {
            pageIndex = getArguments().getInt("page");
            categoryId = getArguments().getInt("id");
        }

        // A fresh Handler for each created view replaces the one from field initialisation.
        handler3 = new Handler();

        binding.rvDataArticle.setHasFixedSize(true);
        binding.swipeRefresh.setOnRefreshListener(this::refresh);
        return binding.getRoot();
    }

    private void refresh() {
        // Clearing loaded makes loadData start a new task instead of skipping the fetch.
        loaded = false;

        Fragment parent = getParentFragment();
        if (parent instanceof ArtFragment) {
            ArtFragment fragment = (ArtFragment) parent;
            // The parent ArtFragment refreshes its own adapter before this tab reloads.
            fragment.refreshAdapter();
        }

        loadData();
    }

    @Override
    public void loadData() {
        // A task runs when nothing is loaded yet or a refresh is in progress.
        if (!loaded || refreshing) {
            new SimpleTask<HomePageUI>() {
                protected HomePageUI doInBackground(Context context, Bundle bundle) {
                    // Defaults are built only while no config exists, so ipadNumberOnLine (6 in
                    // landscape, 4 in portrait) reflects the orientation at the first load.
                    if (configLayout == null) {
                        configLayout = new ConfigLayout();
                        configLayout.format = null;

                        configLayout.image_height = "3";
                        configLayout.image_width = "2";

                        configLayout.margin_top_block = "10";
                        configLayout.margin_left_right_item = "10";
                        configLayout.margin_left_right_block = "10";
                        configLayout.item_line_spacing = "10";
                        configLayout.gridview_padding_top = "10";
                        configLayout.ipadNumberOnLine = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "6" : "4";
                        configLayout.numberOnLine = "2";
                        configLayout.item_style = "gallery";
                    }

                    HomePageUI homePageUI = new HomePageUI(HomeBlockType.TAB_PRODUCT);
                    homePageUI.configLayout = configLayout;

                    // The parameterized type lets Gson parse the response as a ProductPagination
                    // of HomeBlockProduct items for categoryId.
                    ProductPagination productPagination = new ApiResponseHandler<ProductPagination>(ProductPagination.class,
                            TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType()) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().getArtProducts(categoryId);
                        }
                    }.getData();

                    homePageUI.setBlockData(new BlockData<>(productPagination.getListItem()));
                    return homePageUI;
                }

                protected void onError(Bundle bundle, Throwable exception) {
                    // UnknownHostException, thrown when the host name cannot be resolved, gets a
                    // fixed no-connection message; any other error shows its own message.
                    if (exception instanceof UnknownHostException) {
                        ToastUtils.show(getActivity(), "Không có kết nối", Color.RED);
                    } else {
                        ToastUtils.show(getActivity(), exception.getMessage(), Color.RED);
                    }

                    binding.tvNoData.setVisibility(View.VISIBLE);
                }

                protected void onSuccess(Bundle bundle, HomePageUI homePageUI) {
                    homePage = homePageUI;
                    BlockData blockData = homePageUI.blockData;
                    if (blockData != null) {
                        ArrayList data = blockData.data;
                        // loaded becomes true only when block data arrived; a null block leaves it
                        // false so the next loadData fetches again.
                        loaded = true;

                        ConfigLayout config = homePageUI.configLayout;
                        applyLayout(config);

                        // The adapter is built after applyLayout so it gets the freshly computed
                        // spanCount and itemWidth.
                        binding.rvDataArticle.setAdapter(adapter = new ArticleAdapter(getActivity(), data, spanCount, itemWidth, config));
                        adapter.productClickListener = (view, item, maxImgSize) -> {
                            // The clicked view is shared under "product_image" for the transition
                            // into ArtDetailsActivity, which receives the image URL, name, id and
                            // maxImgSize.
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "product_image");
                            startActivity(
                                    new Intent(getActivity(), ArtDetailsActivity.class)
                                            .putExtra("url", item.image)
                                            .putExtra("name", item.name)
                                            .putExtra("id", item.id)
                                            .putExtra("maxImgSize", maxImgSize),
                                    options.toBundle());
                        };

                        if (data == null || data.isEmpty()) {
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvNoData.setVisibility(View.GONE);
                        }
                    } else {
                        binding.rvDataArticle.setAdapter(null);
                        binding.tvNoData.setVisibility(View.VISIBLE);
                    }
                }

                protected void onFinish(Bundle bundle) {
                    // Stops the refresh spinner started in onStart.
                    binding.swipeRefresh.setRefreshing(false);
                }

                protected void onStart(Bundle bundle) {
                    // Hides the empty-state text while the request is running.
                    binding.tvNoData.setVisibility(View.GONE);
                    binding.swipeRefresh.setRefreshing(true);
                }
            }.execute(this, new Bundle(), "home-hot");
            return;
        }

        if (adapter != null && refreshing)
            refreshing = false;
    }
}
