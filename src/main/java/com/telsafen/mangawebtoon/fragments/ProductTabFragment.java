/*
 * Fragment that shows one block of products in a RecyclerView whose layout comes from a
 * ConfigLayout. onCreateView inflates the binding and reads the arguments: page, page type, ids, a
 * serialized ConfigLayout and a JSON config map. It must run before loadData, because loadData
 * relies on the binding and layoutConfig set there. loadData runs a SimpleTask that fetches the
 * block's products for contentId in the background. On success it works out the column count and
 * item width, picks a layout manager and item decoration for the format, binds a
 * ConfigLayoutAdapter and tells the listener whether the list was empty. The loaded flag is set
 * only on success, so a failed fetch can be retried by calling loadData again.
 */
package com.telsafen.mangawebtoon.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.GridAutoFitLayoutManager;
import com.telsafen.mangawebtoon.GridHozLayoutManager;
import com.telsafen.mangawebtoon.activities.ProductDetailsActivity;
import com.telsafen.mangawebtoon.adapters.ConfigLayoutAdapter;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.enums.PageType;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;

import technology.master.mangawebtoon.R;

import api.ApiClient;

import app.databinding.FragmentArticleTabBinding;

import app.util.CommonUtils;
import app.util.ToastUtils;

import network.ApiCall;

import decoration.GalleryItemDecoration;
import decoration.GridItemDecoration;
import decoration.MarginItemDecoration;

public class ProductTabFragment extends LoadableFragment {

    FragmentArticleTabBinding binding;
    int contentId;
    public ConfigLayout layoutConfig;
    private Map configData;
    PageType pageType;
    Integer categoryId;
    Integer productId;

    /**
     * Paints the header and root with the app accent color and the empty-text view white, so it
     * needs the binding inflated first.
     */
    private void applyThemeColors() {
        binding.llHeader.setBackgroundColor(ApplicationEx.getInstance().getAccentColor());
        binding.layoutRoot.setBackgroundColor(ApplicationEx.getInstance().getAccentColor());
        binding.tvEmpty.setTextColor(ApplicationEx.getInstance().getWhiteColor());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentArticleTabBinding.inflate(inflater, container, false);
        binding.setApplication(ApplicationEx.getInstance());

        View view = binding.getRoot();
        applyThemeColors();

        // Without arguments layoutConfig stays null, and onSuccess then falls back to the app
        // column count, an item width of 0 and a plain grid.
        if (getArguments() != null) {
            // The field initializer for page runs at construction, before this method, so the
            // value read here is the one that holds afterwards.
            page = getArguments().getInt("page");
            pageType = PageType.forCode(getArguments().getString("pageType"));
            // Bundle.getInt yields 0 for a missing key, so an absent category or product id
            // becomes 0 rather than null.
            categoryId = getArguments().getInt("category_id");
            productId = getArguments().getInt("product_id");
            String configDataString = getArguments().getString("config_data");
            contentId = getArguments().getInt("id");
            ConfigLayout configLayout = (ConfigLayout) getArguments().getSerializable("config_layout");
            // style_view is changed below on this new instance, so the ConfigLayout held in the
            // arguments keeps its own style_view field.
            layoutConfig = new ConfigLayout(configLayout);
            // Only the first page (page 0) gets the "count" style view; every other page clears it
            // to null.
            if (page == 0) {
                layoutConfig.style_view = "count";
            } else {
                layoutConfig.style_view = null;
            }
            // The anonymous TypeToken subclass keeps the Map<String, Object> generic type for
            // Gson; a null config string gives a null map.
            Type mapType = new TypeToken<Map<String, Object>>() {}.getType();
            configData = ApplicationEx.getInstance().getGson().fromJson(configDataString, mapType);
        }
        return view;
    }

    int page = 0;

    ConfigLayoutAdapter productAdapter;

    boolean dataLoaded = false;

    @Override
    public void loadData() {
        // Only the first successful load fetches; once loaded, a later call makes no request and
        // only clears the refreshing flag when an adapter already exists.
        if (!loaded) {
            new SimpleTask<ArrayList<HomeBlockProduct>>() {

                @Override
                protected ArrayList<HomeBlockProduct> doInBackground(Context context, Bundle savedData) {
                    // The handler takes its request from buildCall, and getList runs that request
                    // off the main thread and returns the parsed product list.
                    ApiResponseHandler<HomeBlockProduct> helper = new ApiResponseHandler<HomeBlockProduct>(HomeBlockProduct.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().getBlockProducts(contentId);
                        }
                    };
                    return helper.getList();
                }

                @Override
                protected void onSuccess(Bundle savedData, ArrayList<HomeBlockProduct> result) {
                    // The flag is set here and not in onFinish, so after an error loaded stays
                    // false and the next loadData call fetches again.
                    loaded = true;
                    int numberOnLine = ApplicationEx.getInstance().getColumnCount();
                    int margin = 0, margin_left_right = 0, item_width = 0;
                    if (layoutConfig != null) {
                        // The isSmartphone resource picks the phone or tablet column setting; a
                        // value that won't parse falls back to 2 on phones and 3 on tablets.
                        if (getResources().getBoolean(R.bool.isSmartphone)) {
                            int numberOnLineValue = CommonUtils.parseIntOrDefault(layoutConfig.numberOnLine, 2);
                            numberOnLine = numberOnLineValue;
                        } else {
                            int ipadNumberOnLineValue = CommonUtils.parseIntOrDefault(layoutConfig.ipadNumberOnLine, 3);
                            numberOnLine = ipadNumberOnLineValue;
                        }

                        margin_left_right = layoutConfig.getMargin_left_right_item(0);
                        margin = layoutConfig.getItem_line_spacing(0);

                        // The item width is the screen width minus the gaps between items and the
                        // block margins and padding on both sides, divided by the column count.
                        // For example, 1080px with 3 columns, a 10px item margin, a 16px block
                        // margin and 8px padding gives (1080 - 20 - 32 - 16) / 3 = 337 in integer
                        // division.
                        int item_width_tmp = (getResources().getDisplayMetrics().widthPixels - (numberOnLine - 1) * layoutConfig.getMargin_left_right_item(0) - layoutConfig.getMargin_left_right_block(0) * 2 - layoutConfig.getPadding_left_right_block(0) * 2) / numberOnLine;
                        item_width = item_width_tmp;

                    }

                    // A set format means a horizontal strip; otherwise the items go in a vertical
                    // grid.
                    if (layoutConfig != null && layoutConfig.format != null) {
                        if (layoutConfig.format == LayoutFormat.SCROLL) {
                            binding.layoutRoot.setVisibility(View.GONE);
                            binding.rvArticles.setSnapEnable(false);
                            // Each item gives up an equal share of the 30dp dimension and is
                            // clamped at 0. With a width of 337, 3 columns and a 90px dimension,
                            // the width becomes 337 - 30 = 307.
                            item_width = (int) Math.max(0, item_width - getResources().getDimension(R.dimen._30dp) / numberOnLine);
                            binding.rvArticles.setLayoutManager(new GridHozLayoutManager(getActivity(), 1, item_width, false));
                            // The decoration at index 0 is removed before one margin decoration is
                            // added, so binding again does not stack two margin decorations.
                            if (binding.rvArticles.getItemDecorationCount() > 0) {
                                binding.rvArticles.removeItemDecorationAt(0);
                            }
                            binding.rvArticles.addItemDecoration(new MarginItemDecoration(margin_left_right));
                        } else if (layoutConfig.format == LayoutFormat.SLIDER) {
                            binding.rvArticles.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            if (binding.rvArticles.getItemDecorationCount() > 0) {
                                binding.rvArticles.removeItemDecorationAt(0);
                            }
                            binding.rvArticles.addItemDecoration(new MarginItemDecoration(margin_left_right));
                            binding.layoutRoot.setVisibility(View.GONE);
                            binding.rvArticles.setSnapCount(numberOnLine);
                        }
                    } else {
                        RecyclerView.LayoutManager gridLayoutManager = null;
                        // margin_left_right and margin are reassigned above, so they are not
                        // effectively final; these copies let the lambda below capture them.
                        int finalMargin = margin_left_right;
                        int finalMargin1 = margin;
                        // The gallery item style uses a staggered grid with numberOnLine spans.
                        // Every other style uses an auto-fit grid sized from the item width
                        // converted to dp.
                        if (layoutConfig != null && "gallery".equals(layoutConfig.item_style)) {
                            gridLayoutManager = new StaggeredGridLayoutManager(numberOnLine, StaggeredGridLayoutManager.VERTICAL);
                        } else {
                            gridLayoutManager = new GridAutoFitLayoutManager(getActivity(), (int) CommonUtils.pxToDp(getActivity(), item_width),
                                    (spanCount, gridLayoutManager1) -> {
                                        // The callback applies the span count the auto-fit manager
                                        // has worked out. The delayed rebuild lets the
                                        // decoration's spacing follow the new column count instead
                                        // of the numberOnLine used at setup.
                                        gridLayoutManager1.setSpanCount(spanCount);
                                        // Rebuild the decoration once the new span count has been applied
                                        binding.rvArticles.postDelayed(() -> {
                                            refreshItemDecoration(spanCount, finalMargin, finalMargin1);
                                        }, 100);
                                    });
                        }

                        binding.rvArticles.setLayoutManager(gridLayoutManager);
                        // Every existing decoration is removed before one new one is added, so
                        // reloading never doubles the spacing.
                        while (binding.rvArticles.getItemDecorationCount() > 0) {
                            binding.rvArticles.removeItemDecorationAt(0);
                        }
                        binding.rvArticles.addItemDecoration(
                                layoutConfig != null && "gallery".equals(layoutConfig.item_style)
                                        ? new GalleryItemDecoration(numberOnLine, margin_left_right)
                                        : new GridItemDecoration(numberOnLine, margin_left_right, margin, false)
                        );

                        binding.rvArticles.setSnapEnable(false);
                    }
                    // The adapter gets the same column count, item width and config that set up
                    // the layout manager, so item sizes match the grid.
                    productAdapter = new ConfigLayoutAdapter(getActivity(), result, numberOnLine, item_width, layoutConfig);
                    binding.rvArticles.setAdapter(productAdapter);
                    productAdapter.setItems(result);
                    // A tapped product opens the details screen with a shared-element transition
                    // on its image, named "product_image". It also passes a copy of the item and
                    // the image size the adapter reports.
                    productAdapter.productClickListener = (imageView, item, maxImageSize) -> {
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imageView, "product_image");
                        startActivity(new Intent(getActivity(), ProductDetailsActivity.class).putExtra("data", item.copy()).putExtra("maxImgSize", maxImageSize), optionsCompat.toBundle());
                    };
                    // The header view serves as the empty notice: it is shown for a null or empty
                    // result and hidden otherwise.
                    if (result == null || result.isEmpty()) {
                        binding.tvHeader.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvHeader.setVisibility(View.GONE);
                    }
                    binding.layoutRoot.setVisibility(View.GONE);

                    // The listener receives true when there is nothing to show.
                    if (listener != null) {
                        listener.onVisibilityChanged(result == null || result.isEmpty());
                    }
                }

                // Rebuilds the item spacing for a new span count, using the same gallery-or-grid
                // choice as the first setup.
                private void refreshItemDecoration(int spanCount, int margin_left_right, int margin) {
                    while (binding.rvArticles.getItemDecorationCount() > 0) {
                        binding.rvArticles.removeItemDecorationAt(0);
                    }
                    binding.rvArticles.addItemDecoration(
                            layoutConfig != null && "gallery".equals(layoutConfig.item_style)
                                    ? new GalleryItemDecoration(spanCount, margin_left_right)
                                    : new GridItemDecoration(spanCount, margin_left_right, margin, false)
                    );
                }

                @Override
                protected void onError(Bundle savedData, Throwable exp) {
                    // A failed host lookup shows a fixed message; any other error shows the
                    // exception's own message.
                    if (exp instanceof UnknownHostException) {
                        ToastUtils.show(getActivity(), "Không có kết nối", Color.RED);
                    } else {
                        ToastUtils.show(getActivity(), exp.getMessage(), Color.RED);
                    }
                    // On error the header is shown as well, the same as for an empty result.
                    binding.tvHeader.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onStart(Bundle savedData) {
                    // A new load hides any empty notice left from before and shows the spinner,
                    // which onFinish hides again.
                    binding.tvHeader.setVisibility(View.GONE);
                    binding.loading.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onFinish(Bundle savedData) {
                    binding.loading.setVisibility(View.GONE);
                }
            }.execute(this, new Bundle(), "home-hot");
        } else if (productAdapter != null) {
            // Nothing is fetched on this path; only the refreshing flag is reset.
            refreshing = false;
        }

    }

}
