/*
 * Shows one block of stories as a paged grid whose layout comes from a ConfigLayout passed in the
 * fragment arguments. onCreateView reads the arguments and sizes pages by device type. loadData
 * then runs a SimpleTask that fetches the first page through buildHomePageUI and hands the result
 * to renderBlock. renderBlock sizes the grid columns and attaches a ConfigLayoutAdapter whose
 * onLoadMore callback pulls further pages through the BlockData built in buildHomePageUI, so that
 * BlockData's pagination field is the shared record of the last page fetched.
 */
package com.telsafen.mangawebtoon.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.GridAutoFitLayoutManager;
import com.telsafen.mangawebtoon.activities.ProductDetailsActivity;
import com.telsafen.mangawebtoon.adapters.ConfigLayoutAdapter;
import com.telsafen.mangawebtoon.enums.HomeBlockType;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.HomePageUI;
import com.telsafen.mangawebtoon.models.Pagination;
import com.telsafen.mangawebtoon.models.ProductPagination;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import api.ApiClient;

import app.databinding.ProductTabBinding;
import app.util.CommonUtils;
import app.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import network.ApiCall;

import technology.master.mangawebtoon.R;

import decoration.GridItemDecoration;

public class ProductPagingTabFragment extends LoadableFragment {

    /**
     * Built in onCreateView from the "config_layout" argument; its style_view depends on whether
     * page is 0.
     */
    public ConfigLayout configLayout;

    ProductTabBinding binding;
    ConfigLayoutAdapter adapter;

    /**
     * Read from the "page" argument; here it only picks the style_view of configLayout and is not
     * sent to the API.
     */
    int page = 0;
    /**
     * Block id from the "id" argument, passed with every page request, including the load-more
     * requests made later.
     */
    int blockId;
    /**
     * Overwritten in onCreateView before any request is made, so the 20 here is never used for
     * fetching.
     */
    private int pageSize = 20;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A boolean resource picks the page size: 18 items per request on smartphones, 24
        // otherwise.
        boolean isSmartphone = getResources().getBoolean(R.bool.isSmartphone);
        pageSize = isSmartphone ? 18 : 24;

        // Khởi tạo binding
        binding = ProductTabBinding.inflate(inflater, container, false);
        binding.setApplication(ApplicationEx.getInstance());

        View rootView = binding.getRoot();

        initViews();

        // Lấy dữ liệu từ arguments
        if (getArguments() != null) {
            // Both reads sit inside the null check, so with no arguments page and blockId stay 0
            // and configLayout stays null.
            page = getArguments().getInt("page");
            blockId = getArguments().getInt("id");

            // Lấy đối tượng ConfigLayout từ Bundle
            ConfigLayout originalConfigLayout = (ConfigLayout) getArguments().getSerializable("config_layout");
            // Takes a new ConfigLayout built from the argument, so the style_view change below is
            // made on that new object and not on the one passed in.
            configLayout = new ConfigLayout(originalConfigLayout);
            // The fragment with page 0 gets style "count"; every other page clears style_view.
            if (page == 0) {
                configLayout.style_view = "count";
            } else {
                configLayout.style_view = null;
            }
        }


        return rootView;
    }

    private void initViews() {

    }

    @Override
    public void loadData() {
        // Fetches only while the inherited loaded flag is false; otherwise it just clears
        // refreshing if the grid was already built.
        if (!loaded) {
            // region load home page
            new SimpleTask<HomePageUI>() {


                @Override
                protected void onStart(Bundle data) {
                    // The swipe-refresh spinner stays on from onStart until onFinish, whether the
                    // task succeeds or fails.
                    binding.swipeRefresh.setRefreshing(true);
                }

                @Override
                protected HomePageUI onLoad(Context context, Bundle data) {
                    return buildHomePageUI();
                }

                @Override
                protected void onSuccessfully(Bundle data, HomePageUI result) {
                    renderBlock(result);
                }

                @Override
                protected void onError(Bundle data, Throwable throwable) {
                    // The exception message is shown in red; nothing is rendered, so the grid
                    // keeps whatever it had.
                    ToastUtils.showToast(getContext(), throwable.getMessage(), Color.RED);
                }

                @Override
                protected void onFinish(Bundle data) {
                    binding.swipeRefresh.setRefreshing(false);
                }
            }.executeInFragment(this, new Bundle(), "home");
            // endregion load home page


        } else if (!(adapter == null)){
            refreshing = false;
        }
    }


    // helper: build dữ liệu
    private HomePageUI buildHomePageUI() {
        // Gives Gson the full generic type ProductPagination<HomeBlockProduct>, so list entries
        // become HomeBlockProduct rather than untyped maps.
        Type productPaginationType = TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType();
        ProductPagination productPagination = new ApiResponseHandler<ProductPagination>(ProductPagination.class, productPaginationType){
            @Override
            protected ApiCall buildCall()
            {
                // The first request always asks for page index 1, whatever the page argument says,
                // with the size chosen in onCreateView.
                return ApiClient
                    .getApiService()
                    .getStoriesWithOptions(blockId, pageSize,  1, true);
            }
        }.getData();

        HomePageUI homePageUI = new HomePageUI(HomeBlockType.PRODUCT);
        homePageUI.configLayout = configLayout;

        // BlockData starts with the first page's items; its onLoadMore override below fetches
        // later pages.
        BlockData blockData = new BlockData(productPagination.getListItem())
        {
            @Override
            public synchronized ArrayList onLoadMore(int pageIndex)
            {
                Type paginationType = TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType();
                ProductPagination pagination = new ApiResponseHandler<ProductPagination>(ProductPagination.class, paginationType) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient
                            .getApiService()
                            .getStoriesWithOptions(blockId, pageSize, pageIndex, true);
                    }
                }.getData();
                this.pagination = new Pagination(pagination);
                return pagination.getListItem();
            }
        };

        // Seeds the pagination from the first response, so the first load-more asks for its page +
        // 1.
        blockData.pagination = new Pagination(productPagination);
        homePageUI.setBlockData(blockData);

        return homePageUI;

    }

    void renderBlock(HomePageUI homePageUI) {
        boolean isSmartphone = getResources().getBoolean(R.bool.isSmartphone);

        // ===== Layout config =====
        int columnCount = isSmartphone ? CommonUtils.parseIntOrDefault(homePageUI.configLayout.numberOnLine, 2)
            : CommonUtils.parseIntOrDefault(homePageUI.configLayout.ipadNumberOnLine, 3);

        int itemSpacing = homePageUI.configLayout.getMargin_left_right_item(0); // Khoảng cách giữa các item
        int lineSpacing = homePageUI.configLayout.getItem_line_spacing(0); // Khoảng cách giữa các dòng

        // Tính toán độ rộng của mỗi item
        int totalSpacing = itemSpacing * (columnCount - 1) + (homePageUI.configLayout.getMargin_left_right_block(0) * 2) + (homePageUI.configLayout.getPadding_left_right_block(0) * 2);
        int parentWidth = getResources().getDisplayMetrics().widthPixels;
        // Integer division truncates. With the 48 px above and a 1080 px screen, (1080 - 48) / 3 =
        // 344 px per item.
        int itemWidth = (parentWidth - totalSpacing) / columnCount;

        RecyclerView recyclerView = binding.multiSnapRecyclerView;
    // The layout manager gets the item width in dp. When it reports a new span count,
    // onSpanCountChanged applies it and rebuilds the decoration.
    GridLayoutManager gridLayoutManager = new GridAutoFitLayoutManager(this.getActivity(),
        (int) CommonUtils.pxToDp(this.getActivity(), itemWidth),
        (newSpanCount, gridAutoFitLayoutManager) -> onSpanCountChanged(itemSpacing, lineSpacing, newSpanCount, gridAutoFitLayoutManager)
    );

        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override public int getSpanSize(int position){
            // An item whose view type equals this value spans columnCount cells; every other item
            // takes one cell. This uses the count computed here, not a later span count.
            if (adapter.getItemViewType(position) == 2147483646) {
                return columnCount; // Footer chiếm toàn bộ chiều rộng
            }
            return 1; // Bình thường
        }
    });

        // Only the first decoration is removed before one is added, so a single render does not
        // stack grid spacing.
        if (binding.multiSnapRecyclerView.getItemDecorationCount() > 0)
        {
            binding.multiSnapRecyclerView.removeItemDecorationAt(0);
        }

        // Thêm ItemDecoration
        binding.multiSnapRecyclerView.addItemDecoration(new GridItemDecoration(columnCount, itemSpacing, lineSpacing, false));


        BlockData blockData = homePageUI.blockData;

        // ===== Adapter =====
        binding.multiSnapRecyclerView
                .setAdapter(
                        adapter = new ConfigLayoutAdapter(getActivity(), blockData.data, columnCount, itemWidth, homePageUI.configLayout) {
                            @Override
                            protected void onLoadMore(int page) {
                                try
                                {
                                    // region load more
                                    new SimpleTask<ArrayList<HomeBlockProduct>>() {


                                        @Override
                                        protected ArrayList<HomeBlockProduct> onLoad(Context context, Bundle data) throws Throwable
                                        {
                                            // The adapter's page argument is ignored; the next
                                            // index always comes from the last pagination stored
                                            // in blockData.
                                            return blockData.onLoadMore(blockData.pagination.page + 1);
                                        }

                                        @Override
                                        protected void onSuccessfully(Bundle data, ArrayList<HomeBlockProduct> result)
                                        {
                                            // New items are appended to the adapter's own list;
                                            // the footer calls below then follow the
                                            // has_more_pages flag from the page just fetched.
                                            adapter.getItems().addAll(result);

                                            if (blockData.pagination != null && blockData.pagination.has_more_pages)
                                            {
                                                adapter.showFooter();
                                            }
                                            else
                                            {
                                                adapter.hideFooter();
                                            }

                                        }

                                        @Override
                                        protected void onError(Bundle data, Throwable throwable)
                                        {
                                            ToastUtils.showToast(context, throwable.getMessage(), Color.RED);
                                        }
                                    }.executeInActivity((AppCompatActivity) context, new Bundle(), "get-more");
                                    // endregion load more
                                } catch (Throwable throwable)
                                {
                                    throw new RuntimeException(throwable);
                                }

                            }
                        });

        // Set click listener cho truyện
    adapter.productClickListener = (view, product, maxImgWidth) -> {
        openProductDetails(view, product, maxImgWidth);
    };

        // The loading view is the footer; it shows only while the server reports more pages.
        View footerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.loading_view, binding.multiSnapRecyclerView, false);
        adapter.setFooterView(footerView);

        if (blockData.pagination != null && blockData.pagination.has_more_pages)
        {
            adapter.showFooter();
        }
        else
        {
            adapter.hideFooter();
        }

        // Redraws the whole list once the adapter, footer and listener are all set.
        adapter.notifyDataSetChanged();
    }

    private void onSpanCountChanged(int itemSpacing, int lineSpacing, int newSpanCount, GridAutoFitLayoutManager gridAutoFitLayoutManager) {
        // The new span count is applied at once, but the spacing is rebuilt 100 ms later through a
        // posted callback on the RecyclerView.
        gridAutoFitLayoutManager.setSpanCount(newSpanCount);
        // Trì hoãn việc cập nhật ItemDecoration
        binding.multiSnapRecyclerView.postDelayed(() -> {
            // Cập nhật ItemDecoration
            applyItemDecoration(newSpanCount, itemSpacing, lineSpacing);
        }, 100); // Trì hoãn 100ms
    }

    /**
     * Unlike renderBlock, this removes every decoration before adding one for the new span count,
     * so only one GridItemDecoration remains.
     */
    private void applyItemDecoration(int spanCount, int itemSpacing, int lineSpacing) {
        // Xóa tất cả các ItemDecoration cũ
        while (binding.multiSnapRecyclerView.getItemDecorationCount() > 0) {
            binding.multiSnapRecyclerView.removeItemDecorationAt(0);
        }

        // Thêm ItemDecoration mới
        binding.multiSnapRecyclerView.addItemDecoration(new GridItemDecoration(spanCount, itemSpacing, lineSpacing, false));

    }

    /**
     * The transition name "product_image" must match the transitionName of the tapped view in the
     * item layout, or no shared-element animation runs.
     */
    private void openProductDetails(View view, HomeBlockProduct product, int maxImgWidth) {
        // Sử dụng ActivityOptionsCompat để tạo hiệu ứng shared element
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                getActivity(),
                view,
                "product_image" // Đảm bảo tên transitionName khớp với layout của bạn
        );

        // Tạo intent và truyền dữ liệu truyện
        Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
        // The details activity receives a copy of the product under "data" and the image width
        // under "maxImgSize".
        intent.putExtra("data", product.copy());
        intent.putExtra("maxImgSize", maxImgWidth);

        // Khởi chạy activity với hiệu ứng transition
        startActivity(intent, options.toBundle());
    }

}
