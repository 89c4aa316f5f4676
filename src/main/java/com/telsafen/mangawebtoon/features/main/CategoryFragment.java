/*
 * Shows one category as two blocks in a HomeViewModel list: a banner slider and a paginated
 * product list. loadData runs a SimpleTask that fetches the category list and matches
 * selectedCategory against it, defaulting to the first category. It then fetches the banners and
 * the first product page, and onSuccess swaps the blocks into the adapter. Tapping the title opens
 * a CategoriesDialogFragment whose choice reselects and reloads; swipe-to-refresh reloads the
 * current category. Later product pages come from the block's onLoadMore, which fetches by page
 * index and replaces the block's pagination.
 */
package com.telsafen.mangawebtoon.features.main;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.adapters.HomeViewModel;
import com.telsafen.mangawebtoon.dialogs.CategoriesDialogFragment;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.enums.HomeBlockType;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.enums.PageType;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockBanner;
import com.telsafen.mangawebtoon.models.HomeBlockCategory;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.HomePageUI;
import com.telsafen.mangawebtoon.models.Pagination;
import com.telsafen.mangawebtoon.models.ProductPagination;
import com.telsafen.mangawebtoon.utils.AndroidUtilities;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import network.ApiCall;

import api.ApiClient;

import technology.master.mangawebtoon.R;

import app.databinding.FragmentHomeBinding;

public class CategoryFragment extends LoadableFragment implements RefreshListener {
    FragmentHomeBinding binding;
    /**
     * Raw list of HomeBlockCategory from the last load; null until a load's doInBackground assigns
     * it.
     */
    ArrayList categories;

    /**
     * May be a placeholder holding only an id until loadData replaces it with the matching fetched
     * category.
     */
    HomeBlockCategory selectedCategory;
    private HomeViewModel adapter;

    /**
     * Called only from doInBackground, and needs selectedCategory to be set.
     */
    private HomePageUI createBannerBlock() {
        ArrayList<HomeBlockBanner> banners = new ApiResponseHandler<HomeBlockBanner>(HomeBlockBanner.class) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getInstance().getCategoryBanners(selectedCategory.id);
            }
        }.getList();

        HomePageUI homePageUI = new HomePageUI(HomeBlockType.SLIDER);
        homePageUI.configLayout = new ConfigLayout();
        // Phones get a one-per-line slider; other devices get a horizontal scroll of 2 banners in
        // portrait and 4 in landscape.
        homePageUI.configLayout.format = getResources().getBoolean(R.bool.isSmartphone) ? LayoutFormat.SLIDER : LayoutFormat.SCROLL;
        homePageUI.configLayout.image_height = "1";
        // Width to height is 2:1 in portrait and 3:1 in landscape; the refreshing branch of
        // loadData recomputes both orientation-dependent values.
        homePageUI.configLayout.image_width = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "2" : "3";
        homePageUI.configLayout.border_radius = "5";
        homePageUI.configLayout.item_line_spacing = "5";
        homePageUI.configLayout.margin_left_right_item = getResources().getBoolean(R.bool.isSmartphone) ? "0" : "5";
        homePageUI.configLayout.margin_left_right_block = "10";
        homePageUI.configLayout.ipadNumberOnLine = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "2" : "4";
        homePageUI.configLayout.numberOnLine = "1";

        homePageUI.setBlockData(new BlockData<>(banners));

        return homePageUI;
    }

    /**
     * Fetches page 1 of the category's products and lays them out as a single-column image_left
     * list.
     */
    private HomePageUI createProductBlock(int categoryId) {
        ProductPagination productPagination = new ApiResponseHandler<ProductPagination>(ProductPagination.class,
                TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType()) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getInstance().getCategoryProducts(categoryId, 1);
            }
        }.getData();
        
        HomePageUI homePageUI = new HomePageUI(HomeBlockType.PRODUCT) {
        };
        homePageUI.configLayout = new ConfigLayout();
        homePageUI.configLayout.format = null;// normal grid view

        // Aspect ratio
        homePageUI.configLayout.image_height = "3";
        homePageUI.configLayout.image_width = "2";

        homePageUI.configLayout.margin_left_right_item = "10";
        homePageUI.configLayout.margin_left_right_block = "10";
        homePageUI.configLayout.gridview_padding_top = "5";
        homePageUI.configLayout.margin_top_block = "10";
        homePageUI.configLayout.item_line_spacing = "10";
        homePageUI.configLayout.item_style = "image_left";
        homePageUI.configLayout.ipadNumberOnLine = "1";
        homePageUI.configLayout.numberOnLine = "1";
        homePageUI.configLayout.margin_bottom_block = "10";

        BlockData blockData = new BlockData(productPagination.getListItem()) {
            @Override
            public ArrayList onLoadMore(int pageIndex) {
                ProductPagination paginationItem = new ApiResponseHandler<ProductPagination>(ProductPagination.class,
                        TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType()) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getInstance().getCategoryProducts(categoryId, pageIndex);
                    }
                }.getData();

                pagination = new Pagination(paginationItem);

                return paginationItem.getListItem();
            }
        };

        // Page 1's pagination seeds the block; each onLoadMore call replaces it with the
        // pagination of the page it fetched.
        blockData.pagination = new Pagination(productPagination);

        homePageUI.setBlockData(blockData);

        return homePageUI;
    }

    /**
     * Gives the anonymous task direct access to the adapter field.
     */
    static HomeViewModel adapterOf(CategoryFragment categoryFragment) {
        return categoryFragment.adapter;
    }

    private void reload() {
        // Clears loaded so loadData fetches again for the current category.
        loaded = false;
        loadData();
    }

    private void selectCategory(HomeBlockCategory category) {
        selectedCategory = category;
        loaded = false;
        loadData();
    }

    /**
     * Example: selectCategory(7) creates a category with id 7 and no name; the next load swaps in
     * the fetched category with id 7, so the title can show its name.
     */
    void selectCategory(int id) {
        selectedCategory = new HomeBlockCategory();
        selectedCategory.id = id;
        loaded = false;
        loadData();
    }

    private void showCategoryDialog(View v) {
        CategoriesDialogFragment dlg = new CategoriesDialogFragment();
        // The dialog receives the category list from the last load.
        dlg.categories = categories;
        dlg.listener = category -> selectCategory(category);
        dlg.show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void onRefresh() {
        ExecutorService executor = ApplicationEx.downloadExecutor;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        ((ViewGroup.MarginLayoutParams) binding.appBar.getLayoutParams()).topMargin = AndroidUtilities.displayFlag;

        binding.rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.swipeRefresh.setOnRefreshListener(this::reload);
        binding.lnTitle.setOnClickListener(this::showCategoryDialog);
        binding.grpBackTitle.setVisibility(View.VISIBLE);
        binding.grpBannerActions.setVisibility(View.GONE);

        // The adapter starts with no blocks; loadData's onSuccess fills it.
        binding.rvData.setAdapter(adapter = new HomeViewModel(getActivity(), -1.0F, new ArrayList<>(), getChildFragmentManager(), false, true, PageType.HOME));

        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_view, binding.rvData, false);
        adapter.setFooterView(footerView);
        // The footer stays visible until hideFooter is called after a load.
        adapter.showFooter();

        return binding.getRoot();
    }

    @Override
    public void loadData() {
        if (!loaded) {
            new SimpleTask<ArrayList<HomePageUI>>() {
                // One loading dialog per task, shown in onStart and dismissed in onFinish if it is
                // still showing.
                final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
                // Set by onError; onFinish turns it into the loaded flag.
                boolean failed;

                protected ArrayList<HomePageUI> doInBackground(Context context, Bundle bundle) {
                    // The blocks are built here and swapped into the adapter on the UI thread, in onSuccess.
                    ArrayList<HomePageUI> blocks = new ArrayList<>();

                    categories = new ApiResponseHandler<HomeBlockCategory>(HomeBlockCategory.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().getCategories();
                        }
                    }.getList();


                    // Replaces a placeholder selection with the fetched category of the same id;
                    // with no match the placeholder stays and its blocks are still built.
                    for (Object c : categories)
                        if (selectedCategory != null && ((HomeBlockCategory) c).id == selectedCategory.id) selectedCategory = (HomeBlockCategory) c;
                    // With nothing selected the first category is chosen; an empty category list
                    // yields no blocks.
                    if (selectedCategory == null) {
                        if (!categories.isEmpty()) {
                            selectedCategory = (HomeBlockCategory) categories.get(0);
                            blocks.add(createBannerBlock());
                            blocks.add(createProductBlock(selectedCategory.id));
                        }
                    } else {
                        blocks.add(createBannerBlock());
                        blocks.add(createProductBlock(selectedCategory.id));
                    }

                    return blocks;
                }

                protected void onError(Bundle bundle, Throwable exception) {
                    failed = true;
                    showError(getActivity(), exception);
                }

                protected void onSuccess(Bundle bundle, ArrayList<HomePageUI> homePageUIList) {
                    // The adapter's blocks are replaced, not appended to, so a reload for another
                    // category drops the old ones.
                    adapterOf(CategoryFragment.this).getItems().clear();
                    adapterOf(CategoryFragment.this).getItems().addAll(homePageUIList);
                    if (selectedCategory != null)
                        binding.tvTitle.setText(selectedCategory.name);
                }

                protected void onFinish(Bundle bundle) {
                    binding.swipeRefresh.setRefreshing(false);

                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();

                    // The footer is hidden and the list redrawn after both successful and failed
                    // loads.
                    adapterOf(CategoryFragment.this).hideFooter();
                    adapterOf(CategoryFragment.this).notifyDataSetChanged();

                    // loaded is set in onFinish, not in onSuccess. A failed load stays unloaded so the next loadData retries.
                    loaded = !failed;
                }

                protected void onStart(Bundle bundle) {
                    loadingDialog.show();
                }
            }.execute(this, new Bundle(), "home");
            return;
        } else if (refreshing && adapter != null) {
            refreshing = false;
            HomePageUI homePage = (HomePageUI) adapter.getItems().get(0);

            // Portrait shows 2 banners at 2:1 and landscape shows 4 at 3:1, the same values
            // createBannerBlock uses.
            homePage.configLayout.ipadNumberOnLine = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "2" : "4";
            homePage.configLayout.image_width = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "2" : "3";

            adapter.notifyDataSetChanged();
        }
    }
}
