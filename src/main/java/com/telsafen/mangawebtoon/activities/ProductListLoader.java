/*
 * Builds and shows the content of ProductListActivity. onStarted shows a loading dialog.
 * loadInBackground fetches the category list and then builds either one list block chosen by the
 * title text, or a banner block plus a category block, using blocking getData and getList calls.
 * onResult passes the blocks to bindBlocks, which sets up the RecyclerView grid, adapter, footer
 * and optional banner header. onFinished stops the refresh spinner. Every block data object keeps
 * this loader, so later pages can reach the activity's pageSize.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.SliderItemBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsafen.mangawebtoon.GridAutoFitLayoutManager;
import com.telsafen.mangawebtoon.blockHolder.BannerBlockViewHolder;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.enums.HomeBlockType;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.enums.PageType;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.ActionPage;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockArticleTab;
import com.telsafen.mangawebtoon.models.HomeBlockBanner;
import com.telsafen.mangawebtoon.models.HomeBlockCategory;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.HomePageUI;
import com.telsafen.mangawebtoon.models.Pagination;
import com.telsafen.mangawebtoon.models.ProductPagination;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import decoration.GridItemDecoration;

import network.ApiCall;

import api.ApiClient;

import app.util.CommonUtils;

import java.util.ArrayList;

import technology.master.mangawebtoon.R;

class ProductListLoader extends SimpleTask<ArrayList<HomePageUI>> {
    final ProductListActivity activity;
    /**
     * Created per loader run, shown in onStarted and dismissed in onFinished only if it is still
     * showing.
     */
    final LoadingDialog loadingDialog;

    ProductListLoader(ProductListActivity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialog(activity.getCurrentActivity());
    }

    /**
     * Set as the adapter's productClickListener in bindBlocks. It opens ProductDetailsActivity
     * with a shared-element transition from the tapped view under the name "product_image",
     * passing a copy of the product and maxImgSize.
     */
    private void onProductClick(View view, final HomeBlockProduct product, int maxImgSize) {
        ActivityOptionsCompat option = ActivityOptionsCompat.makeSceneTransitionAnimation(activity.getCurrentActivity(), view, "product_image");
        activity.startActivity(new Intent(activity.getCurrentActivity(), ProductDetailsActivity.class)
                .putExtra("data", product.copy())
                .putExtra("maxImgSize", maxImgSize), option.toBundle());
    }

    /**
     * Fetches page 1 of the category's products with an inline handler that sends no page size,
     * then lays the block out as one item per line on phones and tablets, in the image_left style.
     */
    private HomePageUI buildCategoryBlock(final int categoryId) {
        ProductPagination pagination = (ProductPagination) new ApiResponseHandler(ProductPagination.class, TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType()) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getService().getPageSized(categoryId, 1);
            }
        }.getData();
        HomePageUI block = new HomePageUI(HomeBlockType.PRODUCT);
        block.configLayout = new ConfigLayout();
        block.configLayout.format = null;
        block.configLayout.image_height = "3";
        block.configLayout.image_width = "2";
        block.configLayout.margin_left_right_item = "10";
        block.configLayout.margin_left_right_block = "10";
        block.configLayout.gridview_padding_top = "5";
        block.configLayout.margin_top_block = "10";
        block.configLayout.item_line_spacing = "10";
        block.configLayout.item_style = "image_left";
        block.configLayout.ipadNumberOnLine = "1";
        block.configLayout.numberOnLine = "1";
        block.configLayout.margin_bottom_block = "10";
        // The block starts with page 1's items and that response's pagination, so the first
        // load-more asks CategoryBlockData for pagination.page + 1, for example page 2, for the
        // same categoryId.
        BlockData blockData = new CategoryBlockData(this, pagination.getListItem(), categoryId);
        blockData.pagination = new Pagination(pagination);
        block.setBlockData(blockData);
        return block;
    }

    /**
     * Builds the banner block for the selected category. Phones get the SLIDER format with no item
     * margin; other devices get SCROLL with margin 5 and 2 banners per line in portrait or 4 in
     * landscape. It uses a plain BlockData, because bindBlocks only shows this block as a header.
     */
    private HomePageUI buildBannerBlock() {
        ArrayList<HomeBlockBanner> list = new CategoryBannerLoader(this, HomeBlockBanner.class).getList();
        HomePageUI block = new HomePageUI(HomeBlockType.SLIDER);
        block.configLayout = new ConfigLayout();
        block.configLayout.format = activity.getResources().getBoolean(R.bool.isSmartphone) ? LayoutFormat.SLIDER : LayoutFormat.SCROLL;
        block.configLayout.image_height = "1";
        block.configLayout.image_width = "2";
        block.configLayout.border_radius = "5";
        block.configLayout.item_line_spacing = "5";
        block.configLayout.margin_left_right_item = activity.getResources().getBoolean(R.bool.isSmartphone) ? "0" : "5";
        block.configLayout.margin_left_right_block = "1";
        block.configLayout.ipadNumberOnLine = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "2" : "4";
        block.configLayout.numberOnLine = "1";
        block.setBlockData(new BlockData(list));
        return block;
    }

    /**
     * Fetches page 1 of the best-seller list and uses the shared product-grid layout: 3 per line
     * on phones, and 6 in portrait or 8 in landscape on other devices. The orientation is read
     * once, when the block is built.
     */
    private HomePageUI buildBestSellerBlock() {
        ProductPagination pagination = (ProductPagination) new BestSellerFirstPageLoader(this, ProductPagination.class, TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType()).getData();
        HomePageUI block = new HomePageUI(HomeBlockType.PRODUCT);
        block.configLayout = new ConfigLayout();
        block.configLayout.format = null;
        block.configLayout.image_height = "3";
        block.configLayout.image_width = "2";
        block.configLayout.margin_left_right_item = "10";
        block.configLayout.margin_left_right_block = "10";
        block.configLayout.gridview_padding_top = "5";
        block.configLayout.numberOnLine = "3";
        block.configLayout.ipadNumberOnLine = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "6" : "8";
        block.configLayout.border_radius = "10";
        block.configLayout.margin_top_block = "10";
        // The subclass keeps this loader so its page loaders can read the activity's pageSize for
        // later pages.
        BlockData blockData = new BestSellerBlockData(this, pagination.getListItem());
        blockData.pagination = new Pagination(pagination);
        block.setBlockData(blockData);
        return block;
    }

    /**
     * Fetches the ranking categories and turns each one into a tab of id and name on a TAB_PRODUCT
     * block. The block uses the same grid layout values as the other product blocks.
     */
    private HomePageUI buildRankingBlock() {
        ArrayList<HomeBlockCategory> list = new ApiResponseHandler(HomeBlockCategory.class) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getService().getAuthRanking();
            }
        }.getList();
        HomePageUI block = new HomePageUI(HomeBlockType.TAB_PRODUCT);
        block.configLayout = new ConfigLayout();
        block.configLayout.format = null;
        block.configLayout.image_height = "3";
        block.configLayout.image_width = "2";
        block.configLayout.margin_left_right_item = "10";
        block.configLayout.margin_left_right_block = "10";
        block.configLayout.gridview_padding_top = "5";
        block.configLayout.numberOnLine = "3";
        block.configLayout.ipadNumberOnLine = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "6" : "8";
        block.configLayout.border_radius = "10";
        block.configLayout.margin_top_block = "10";
        // configLayout.title is passed as it stands on the new ConfigLayout, since nothing here
        // sets it; the action is stored as a JSON string.
        ActionPage action = new ActionPage(PageType.PRODUCT, null, null, block.configLayout.title);
        block.configLayout.action = new Gson().toJson(action);
        BlockData blockData = new BlockData();
        blockData.tabs = new ArrayList<>();
        // An empty category list gives a block with no tabs.
        for (HomeBlockCategory category : list) {
            blockData.tabs.add(new HomeBlockArticleTab(category.id, category.name));
        }
        block.setBlockData(blockData);
        return block;
    }

    /**
     * Same layout as the best-seller block; only the first-page loader and the BlockData subclass
     * for later pages differ.
     */
    private HomePageUI buildForYouBlock() {
        ProductPagination pagination = (ProductPagination) new ForYouFirstPageLoader(this, ProductPagination.class, TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType()).getData();
        HomePageUI block = new HomePageUI(HomeBlockType.PRODUCT);
        block.configLayout = new ConfigLayout();
        block.configLayout.format = null;
        block.configLayout.image_height = "3";
        block.configLayout.image_width = "2";
        block.configLayout.margin_left_right_item = "10";
        block.configLayout.margin_left_right_block = "10";
        block.configLayout.gridview_padding_top = "5";
        block.configLayout.numberOnLine = "3";
        block.configLayout.ipadNumberOnLine = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "6" : "8";
        block.configLayout.border_radius = "10";
        block.configLayout.margin_top_block = "10";
        BlockData blockData = new ForYouBlockData(this, pagination.getListItem());
        blockData.pagination = new Pagination(pagination);
        block.setBlockData(blockData);
        return block;
    }

    /**
     * Same layout as the best-seller block, filled from CompletedFirstPageLoader and paged later
     * by CompletedBlockData.
     */
    private HomePageUI buildCompletedBlock() {
        ProductPagination pagination = (ProductPagination) new CompletedFirstPageLoader(this, ProductPagination.class, TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType()).getData();
        HomePageUI block = new HomePageUI(HomeBlockType.PRODUCT);
        block.configLayout = new ConfigLayout();
        block.configLayout.format = null;
        block.configLayout.image_height = "3";
        block.configLayout.image_width = "2";
        block.configLayout.margin_left_right_item = "10";
        block.configLayout.margin_left_right_block = "10";
        block.configLayout.gridview_padding_top = "5";
        block.configLayout.numberOnLine = "3";
        block.configLayout.ipadNumberOnLine = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "6" : "8";
        block.configLayout.border_radius = "10";
        block.configLayout.margin_top_block = "10";
        BlockData blockData = new CompletedBlockData(this, pagination.getListItem());
        blockData.pagination = new Pagination(pagination);
        block.setBlockData(blockData);
        return block;
    }

    /**
     * Same layout as the best-seller block, filled from WeeklyUpdateFirstPageLoader and paged
     * later by WeeklyUpdateBlockData.
     */
    private HomePageUI buildWeeklyUpdateBlock() {
        ProductPagination pagination = (ProductPagination) new WeeklyUpdateFirstPageLoader(this, ProductPagination.class, TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType()).getData();
        HomePageUI block = new HomePageUI(HomeBlockType.PRODUCT);
        block.configLayout = new ConfigLayout();
        block.configLayout.format = null;
        block.configLayout.image_height = "3";
        block.configLayout.image_width = "2";
        block.configLayout.margin_left_right_item = "10";
        block.configLayout.margin_left_right_block = "10";
        block.configLayout.gridview_padding_top = "5";
        block.configLayout.numberOnLine = "3";
        block.configLayout.ipadNumberOnLine = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "6" : "8";
        block.configLayout.border_radius = "10";
        block.configLayout.margin_top_block = "10";
        BlockData blockData = new WeeklyUpdateBlockData(this, pagination.getListItem());
        blockData.pagination = new Pagination(pagination);
        block.setBlockData(blockData);
        return block;
    }

    @Override
    protected ArrayList loadInBackground(Context context, Bundle args) {
        ArrayList<HomePageUI> blocks = new ArrayList<>();
        activity.categories = new ApiResponseHandler(HomeBlockCategory.class) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getService().getStoriesAuthDefault();
            }
        }.getList();
        // Without a category, the title chooses one block, compared case-insensitively: a title of
        // "ranking" matches "Ranking" and builds the ranking block. A title that matches none of
        // the five gives an empty list, and onResult then binds nothing.
        if (activity.selectedCategory == null) {
            if ("Best seller".equalsIgnoreCase(activity.binding.tvTitle.getText().toString())) {
                blocks.add(buildBestSellerBlock());
            } else if ("Ranking".equalsIgnoreCase(activity.binding.tvTitle.getText().toString())) {
                blocks.add(buildRankingBlock());
            } else if ("For you".equalsIgnoreCase(activity.binding.tvTitle.getText().toString())) {
                blocks.add(buildForYouBlock());
            } else if ("Weekly update".equalsIgnoreCase(activity.binding.tvTitle.getText().toString())) {
                blocks.add(buildWeeklyUpdateBlock());
            } else if ("Completed".equalsIgnoreCase(activity.binding.tvTitle.getText().toString())) {
                blocks.add(buildCompletedBlock());
            }
        } else {
            blocks.add(buildBannerBlock());
            blocks.add(buildCategoryBlock(activity.selectedCategory.id));
        }
        return blocks;
    }

    /**
     * Removes every existing decoration before adding one, so repeated column changes do not stack
     * spacing.
     */
    private void applyItemDecoration(int numOfColumns, int marginLeftRight, int marginTopBottom) {
        while (activity.binding.rvData.getItemDecorationCount() > 0) {
            activity.binding.rvData.removeItemDecorationAt(0);
        }
        activity.binding.rvData.addItemDecoration(new GridItemDecoration(numOfColumns, marginLeftRight, marginTopBottom, false));
    }

    /**
     * Callback from GridAutoFitLayoutManager with its computed column count. It sets the span
     * count at once and re-applies the decoration 100 ms later through the RecyclerView's message
     * queue.
     */
    private void applySpanAndDecoration(int marginLeftRight, int marginTopBottom, int numOfColumns, GridAutoFitLayoutManager layoutManager) {
        layoutManager.setSpanCount(numOfColumns);
        activity.binding.rvData.postDelayed(() -> ProductListLoader.this.applyItemDecoration(numOfColumns, marginLeftRight, marginTopBottom), 100);
    }

    @Override
    protected void onResult(Bundle extraArgs, ArrayList result) {
        if (activity.selectedCategory != null) {
            activity.binding.tvTitle.setText(activity.selectedCategory.name);
        }
        if (result.size() == 1) {
            bindBlocks((HomePageUI) result.get(0), null);
        } else if (result.size() == 2) {
            bindBlocks((HomePageUI) result.get(1), (HomePageUI) result.get(0));
        }
    }

    void bindBlocks(HomePageUI item, HomePageUI itemBanner) {
        // Phones use numberOnLine and fall back to 2; other devices use ipadNumberOnLine and fall
        // back to 3.
        int numOfColumns = activity.getResources().getBoolean(R.bool.isSmartphone) ? CommonUtils.parseIntOrDefault(item.configLayout.numberOnLine, 2) : CommonUtils.parseIntOrDefault(item.configLayout.ipadNumberOnLine, 3);
        int marginLeftRight = item.configLayout.getMargin_left_right_item(0), marginTopBottom = item.configLayout.getItem_line_spacing(0);
        // Splits the screen width, less the gaps between items and twice the block margin and
        // padding, evenly across the columns. Example: a 1080 px screen, 3 columns, and getters
        // returning 10, 10 and 0 give (1080 - 20 - 20 - 0) / 3 = 346 after integer division.
        int itemWidth = (activity.getResources().getDisplayMetrics().widthPixels - (numOfColumns - 1) * item.configLayout.getMargin_left_right_item(0) - item.configLayout.getMargin_left_right_block(0) * 2 - item.configLayout.getPadding_left_right_block(0) * 2) / numOfColumns;
        // The auto-fit manager takes the item width in dp and reports its own column count back
        // through applySpanAndDecoration.
        GridLayoutManager gridLayoutManager = new GridAutoFitLayoutManager(activity.getCurrentActivity(), (int) CommonUtils.pxToDp(activity.getCurrentActivity(), itemWidth), (numOfColumns1, layoutManager) -> applySpanAndDecoration(marginLeftRight, marginTopBottom, numOfColumns1, layoutManager));
        activity.binding.rvData.setLayoutManager(gridLayoutManager);
        // The span lookup reads the activity's adapter, which is set just below, before any layout
        // pass asks for spans.
        gridLayoutManager.setSpanSizeLookup(new ProductSpanLookup(this, numOfColumns));
        // Only the first decoration is removed here, and then one new decoration is added for the
        // current column count.
        if (activity.binding.rvData.getItemDecorationCount() > 0) {
            activity.binding.rvData.removeItemDecorationAt(0);
        }
        activity.binding.rvData.addItemDecoration(new GridItemDecoration(numOfColumns, marginLeftRight, marginTopBottom, false));
        BlockData data = item.blockData;
        // The adapter gets the block's item list and the BlockData itself, so its load-more path
        // can page through the same block.
        activity.adapter = new ProductGridAdapter(this, activity.getCurrentActivity(), data.data, numOfColumns, itemWidth, item.configLayout, data);
        activity.binding.rvData.setAdapter(activity.adapter);
        activity.adapter.productClickListener = ProductListLoader.this::onProductClick;
        // The loading footer is shown only while the block's pagination reports more pages; a
        // block without pagination hides it.
        View loadingView = LayoutInflater.from(activity.getCurrentActivity()).inflate(R.layout.loading_view, activity.binding.rvData, false);
        activity.adapter.setFooterView(loadingView);
        if (data.pagination != null && data.pagination.has_more_pages) {
            activity.adapter.showFooter();
        } else {
            activity.adapter.hideFooter();
        }
        // In category mode, a new banner holder is inflated against the list, bound to the banner
        // block, kept on the activity and added as the adapter's header.
        if (itemBanner != null) {
            activity.blockHolder = new BannerBlockViewHolder(SliderItemBinding.inflate(activity.getLayoutInflater(), activity.binding.rvData, false));
            activity.blockHolder.bindBlock(activity.getCurrentActivity(), itemBanner, a -> {
            }, activity.blockHolder, 0);
            activity.adapter.addHeader(activity.blockHolder.binding.getRoot());
        }
        // Refreshes the list after the footer and header changes made above.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onError(Bundle extraArgs, Throwable ex) {
        // Reports the failure against the activity currently in front.
        showError(activity.getCurrentActivity(), ex);
    }

    @Override
    protected void onFinished(Bundle extraArgs) {
        // Stops the pull-to-refresh spinner for every run, and dismisses the dialog only if it is
        // still showing.
        activity.binding.swipeRefresh.setRefreshing(false);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onStarted(Bundle extraArgs) {
        loadingDialog.show();
    }
}
