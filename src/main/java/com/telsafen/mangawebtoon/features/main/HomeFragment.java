/*
 * Builds the home screen as a RecyclerView whose adapter receives a list of HomePageUI blocks,
 * each filled from one API list call and given a hand-set ConfigLayout holding format, sizes,
 * spacing, a title and a JSON-serialized ActionPage. loadData runs the seven fetches one after
 * another inside a SimpleTask, then replaces the adapter's items and refreshes it.
 * Swipe-to-refresh clears the loaded flag to force a new fetch, while a call with refreshing set
 * only rewrites the first block's orientation-dependent values. The search button opens
 * SearchActivity for a result and records a returned keyword as a UuidEntry in Realm, and the
 * toolbar logo is loaded with Glide and sized from its aspect ratio.
 */
package com.telsafen.mangawebtoon.features.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.activities.NotificationsActivity;
import com.telsafen.mangawebtoon.activities.SearchActivity;
import com.telsafen.mangawebtoon.adapters.HomeViewModel;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.enums.HomeBlockType;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.enums.PageType;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.ActionPage;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockArticleTab;
import com.telsafen.mangawebtoon.models.HomeBlockBanner;
import com.telsafen.mangawebtoon.models.HomeBlockCategory;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.HomePageUI;
import com.telsafen.mangawebtoon.utils.AndroidUtilities;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import androidx.activity.result.contract.ActivityResultContracts;

import io.realm.Case;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Locale;

import api.ApiClient;

import app.data.local.UuidEntry;

import app.databinding.FragmentHomeBinding;

import network.ApiCall;

import technology.master.mangawebtoon.R;

/**
 * The loaded and refreshing flags and showError are not declared in this class, so they come from
 * LoadableFragment; loadData reads and writes both flags to decide between a full fetch and an
 * in-place orientation update.
 */
public class HomeFragment extends LoadableFragment {

    /**
     * Assigned in onCreateView; the Glide callbacks and the task's onFinish dereference it, so
     * they rely on onCreateView having run first.
     */
    FragmentHomeBinding binding;
    /**
     * Created in onCreateView with an empty list; the background task reaches it through
     * getViewModel to swap in the fetched blocks.
     */
    @SuppressWarnings("rawtypes")
    private HomeViewModel adapter;
    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * constructed, which the Activity Result API requires before the fragment starts.
     */
    ActivityResultLauncher searchLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled search, a result without data, or an empty "search" extra leaves
                // Realm untouched; only a non-empty keyword is recorded.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        String keyword = data.getStringExtra("search");
                        if (!TextUtils.isEmpty(keyword)) {
                            // The default Realm instance is opened in the result callback and
                            // closed at the end of the branch, and both writes use synchronous
                            // transactions on this thread.
                            Realm realm = Realm.getDefaultInstance();
                            // The match ignores case, so "Naruto" and "naruto" resolve to the same
                            // stored entry; findFirst yields null when nothing matches, which
                            // selects the insert path.
                            UuidEntry uuidEntry = realm
                                    .where(UuidEntry.class)
                                    .equalTo("keyword", keyword, Case.INSENSITIVE)
                                    .findFirst();
                            // The new object is unmanaged until copyToRealm, so generate can run
                            // before the transaction opens; only the copy needs the write
                            // transaction.
                            if (uuidEntry == null) {
                                uuidEntry = new UuidEntry();
                                uuidEntry.generate(keyword);
                                realm.beginTransaction();
                                realm.copyToRealm(uuidEntry);
                                realm.commitTransaction();
                            } else {
                                // Here the entry is a managed Realm object, so any change generate
                                // makes has to happen between beginTransaction and
                                // commitTransaction or Realm rejects the write.
                                realm.beginTransaction();
                                uuidEntry.generate(keyword);
                                realm.commitTransaction();
                            }
                            realm.close();
                        }
                    }
                }
            });


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment returns the root view to the
        // framework instead.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        ((ViewGroup.MarginLayoutParams) binding.appBar.getLayoutParams()).topMargin = AndroidUtilities.displayFlag;
        binding.rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that its own size does not change with adapter content, so item
        // updates need not trigger a full relayout of the list.
        binding.rvData.setHasFixedSize(true);
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.flSearch.setOnClickListener(this::onSearchClick);
        binding.flNoti.setOnClickListener(this::onNotificationsClick);
        // The adapter starts with an empty ArrayList; loadData later clears and refills the list
        // returned by getItems rather than replacing the adapter.
        binding.rvData.setAdapter(adapter = new HomeViewModel(getActivity(), -1f,
                new ArrayList<>(), getChildFragmentManager(), false, true, PageType.HOME));
        // The loading_view footer is visible until the task's onFinish hides it, acting as the
        // spinner for the first load.
        View footer = LayoutInflater.from(getActivity())
                .inflate(R.layout.loading_view, binding.rvData, false);
        adapter.setFooterView(footer);
        adapter.showFooter();
        // Called after binding is assigned because the Glide callbacks write to binding.ivLogo.
        loadLogo();
        return binding.getRoot();
    }

    /**
     * Clearing loaded is what lets loadData's first branch pass again; without it a
     * pull-to-refresh would fetch nothing and the spinner would only stop if something else ended
     * it.
     */
    private void onRefresh() {
        loaded = false;
        loadData();
    }

    private void onSearchClick(View v) {
        // Shares binding.ivSearch with SearchActivity under the transition name "search_view", so
        // the search icon animates into the next screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                getActivity(),
                binding.ivSearch,
                "search_view"
        );
        // Starts SearchActivity with an empty "search" extra; the launcher's callback reads the
        // chosen keyword back from the same key.
        Intent first = new Intent(getActivity(), SearchActivity.class)
                .putExtra("search", "");
        searchLauncher.launch(first, options);
    }

    private void onNotificationsClick(View v) {
        startActivity(new Intent(getActivity(), NotificationsActivity.class));
    }

    /**
     * Two paths: when not yet loaded and attached to an activity, all blocks are fetched again;
     * otherwise, when refreshing is set and the adapter exists, only block 0 is adjusted. Example:
     * loaded true and refreshing false makes the call do nothing.
     */
    @Override
    public void loadData() {
        if (!loaded && getActivity() != null) {
            // An empty Bundle; it is passed unchanged to every task callback.
            Bundle parameters = new Bundle();
            new SimpleTask<ArrayList<HomePageUI>>() {

                // Created with the current activity when the task object is built, before execute;
                // onStart shows it and onFinish dismisses it only if it is still showing.
                final LoadingDialog progressDialog = new LoadingDialog(getActivity());

                // Fetches the ranking categories and turns each into one tab of a TAB_PRODUCT
                // block; getList hands back the list directly, so the request has finished before
                // the block is built.
                private HomePageUI buildRankingBlock() {
                    ArrayList<HomeBlockCategory> rankingRes =
                            new ApiResponseHandler<HomeBlockCategory>(HomeBlockCategory.class) {
                                @Override
                                protected ApiCall buildCall() {
                                    return ApiClient.getInstance().getRankingCategories();
                                }
                            }.getList();
                    HomePageUI rankingBlock = new HomePageUI(HomeBlockType.TAB_PRODUCT);
                    rankingBlock.configLayout = new ConfigLayout();
                    rankingBlock.configLayout.format = null;
                    rankingBlock.configLayout.image_height = "4";
                    rankingBlock.configLayout.image_width = "3";
                    rankingBlock.configLayout.margin_top_block = "10";
                    rankingBlock.configLayout.margin_left_right_item = "10";
                    rankingBlock.configLayout.margin_left_right_block = "10";
                    rankingBlock.configLayout.gridview_padding_top = "10";
                    rankingBlock.configLayout.item_line_spacing = "10";
                    rankingBlock.configLayout.ipadNumberOnLine = "1";
                    rankingBlock.configLayout.numberOnLine = "1";
                    rankingBlock.configLayout.border_radius = "10";
                    rankingBlock.configLayout.item_style = "image_left";
                    rankingBlock.configLayout.style_view = "super_sale";
                    rankingBlock.configLayout.title = "Ranking";
                    ActionPage actionPage = new ActionPage(PageType.PRODUCT, null, null,
                            "Ranking");
                    // The ActionPage travels to the adapter as a JSON string in
                    // configLayout.action, built with a fresh Gson each time.
                    rankingBlock.configLayout.action = new Gson().toJson(actionPage);
                    BlockData<HomeBlockArticleTab> rankingData = new BlockData<>();
                    rankingData.tabs = new ArrayList<>();
                    // Tabs keep the order of the response; an empty response yields a ranking
                    // block with an empty tab list.
                    for (HomeBlockCategory item : rankingRes) {
                        rankingData.tabs.add(new HomeBlockArticleTab(item.id, item.name));
                    }
                    rankingBlock.setBlockData(rankingData);
                    return rankingBlock;
                }

                // Builds the SLIDER block from the banner list; three values depend on orientation
                // and are set again in loadData's refreshing branch, so the two places must stay
                // identical.
                private HomePageUI buildBannerBlock() {
                    ArrayList<HomeBlockBanner> sliderRes = new ApiResponseHandler<HomeBlockBanner>(HomeBlockBanner.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().getBanners();
                        }
                    }.getList();
                    HomePageUI sliderBlock = new HomePageUI(HomeBlockType.SLIDER);
                    sliderBlock.configLayout = new ConfigLayout();
                    sliderBlock.configLayout.format = LayoutFormat.SLIDER;
                    sliderBlock.configLayout.border_radius = "5";
                    sliderBlock.configLayout.image_height = "1";
                    // Portrait gives image_width "2", landscape "3"; image_height stays "1" in
                    // both.
                    sliderBlock.configLayout.image_width = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                            "2" : "3";
                    sliderBlock.configLayout.item_line_spacing =
                            "8";
                    sliderBlock.configLayout.margin_left_right_block = "5";
                    sliderBlock.configLayout.margin_left_right_item =
                            getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                                    "0" : "3";
                    // Example: portrait sets ipadNumberOnLine "1" and margin_left_right_item "0",
                    // landscape sets "2" and "3".
                    sliderBlock.configLayout.ipadNumberOnLine =
                            getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                                    "1" : "2";
                    sliderBlock.setBlockData(new BlockData<>(sliderRes));
                    return sliderBlock;
                }

                // Builds a horizontally scrolling PRODUCT block from the weekly-updates list,
                // using the image_only item style.
                private HomePageUI buildWeeklyBlock() {
                    ArrayList<HomeBlockProduct> weeklyRes = new ApiResponseHandler<HomeBlockProduct>(HomeBlockProduct.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().getWeeklyUpdates();
                        }
                    }.getList();
                    HomePageUI weeklyBlock = new HomePageUI(HomeBlockType.PRODUCT);
                    weeklyBlock.configLayout = new ConfigLayout();
                    weeklyBlock.configLayout.format = LayoutFormat.SCROLL;
                    weeklyBlock.configLayout.image_height = "2";
                    weeklyBlock.configLayout.image_width = "3";
                    weeklyBlock.configLayout.margin_left_right_item = "10";
                    weeklyBlock.configLayout.margin_left_right_block = "10";
                    weeklyBlock.configLayout.gridview_padding_top = "5";
                    weeklyBlock.configLayout.numberOnLine = "1";
                    // ipadNumberOnLine is "3" in portrait and "4" in landscape, while numberOnLine
                    // stays "1".
                    weeklyBlock.configLayout.ipadNumberOnLine = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                            "3" : "4";
                    weeklyBlock.configLayout.border_radius = "0";
                    weeklyBlock.configLayout.item_style = "image_only";
                    weeklyBlock.configLayout.title = "Weekly Update";
                    weeklyBlock.configLayout.margin_top_block = "10";
                    ActionPage actionPage = new ActionPage(PageType.PRODUCT, null, null,
                            "Weekly Update");
                    weeklyBlock.configLayout.action = new Gson().toJson(actionPage);
                    weeklyBlock.setBlockData(new BlockData<>(weeklyRes));
                    return weeklyBlock;
                }

                // Best-seller block; it differs from the Completed and For-you blocks only in its
                // format choice and title.
                private HomePageUI buildBestSellerBlock() {
                    ArrayList<HomeBlockProduct> bestSellerData = new ApiResponseHandler<HomeBlockProduct>(HomeBlockProduct.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().getBestSellers();
                        }
                    }.getList();
                    HomePageUI bestSellerBlock = new HomePageUI(HomeBlockType.PRODUCT);
                    bestSellerBlock.configLayout = new ConfigLayout();
                    // The R.bool.isSmartphone resource picks the format: true gives SCROLL, false
                    // leaves format null like the Completed and For-you blocks.
                    bestSellerBlock.configLayout.format = getResources()
                            .getBoolean(R.bool.isSmartphone) ? LayoutFormat.SCROLL : null;
                    bestSellerBlock.configLayout.image_height = "4";
                    bestSellerBlock.configLayout.image_width = "3";
                    bestSellerBlock.configLayout.ipadNumberOnLine = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                            "6" : "8";
                    bestSellerBlock.configLayout.numberOnLine = "3";
                    bestSellerBlock.configLayout.margin_left_right_item
                            = "10";
                    bestSellerBlock.configLayout.margin_left_right_block
                            = "10";
                    bestSellerBlock.configLayout.margin_top_block = "10";
                    bestSellerBlock.configLayout.gridview_padding_top = "5";
                    bestSellerBlock.configLayout.border_radius = "10";
                    bestSellerBlock.configLayout.title = "Best seller";
                    ActionPage actionPage = new ActionPage(PageType.PRODUCT, null, null,
                            "Best seller");
                    bestSellerBlock.configLayout.action = new Gson().toJson(actionPage);
                    bestSellerBlock.setBlockData(new BlockData<>(bestSellerData));
                    return bestSellerBlock;
                }

                // Builds the CATEGORY_PRODUCT block from the genre list, with an action pointing
                // to PageType.CATEGORY_PRODUCT instead of PRODUCT.
                private HomePageUI buildGenreBlock() {
                    ArrayList<HomeBlockCategory> genreRes =
                            new ApiResponseHandler<HomeBlockCategory>(HomeBlockCategory.class) {
                                @Override
                                protected ApiCall buildCall() {
                                    return ApiClient.getInstance().getGenres();
                                }
                            }.getList();
                    // Show at most 24 genres on the home page
                    if (genreRes.size() > 24) genreRes = new ArrayList<>(genreRes.subList(0, 24));
                    // The sublist was copied into a new ArrayList, so the block holds its own list
                    // rather than a view backed by the full response. Example: 30 genres keep the
                    // first 24 in response order.
                    HomePageUI genreBlock = new HomePageUI(HomeBlockType.CATEGORY_PRODUCT);
                    genreBlock.configLayout = new ConfigLayout();
                    genreBlock.configLayout.format = LayoutFormat.SCROLL;
                    genreBlock.configLayout.image_height = "2";
                    genreBlock.configLayout.image_width = "3";
                    genreBlock.configLayout.numberOnLine = "2";
                    genreBlock.configLayout.ipadNumberOnLine =
                            getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                                    "3" : "4";
                    genreBlock.configLayout.margin_left_right_item = "10";
                    genreBlock.configLayout.margin_left_right_block = "10";
                    genreBlock.configLayout.item_line_spacing = "10";
                    genreBlock.configLayout.gridview_padding_top = "5";
                    genreBlock.configLayout.margin_top_block = "10";
                    genreBlock.configLayout.title = "Genre";
                    ActionPage actionPage = new ActionPage(PageType.CATEGORY_PRODUCT, null,
                            null, "Genre");
                    genreBlock.configLayout.action = new Gson().toJson(actionPage);
                    genreBlock.setBlockData(new BlockData<>(genreRes));
                    return genreBlock;
                }

                // Completed block; its configuration matches buildForYouBlock line for line, with
                // only the API call and title differing.
                private HomePageUI buildCompletedBlock() {
                    ArrayList<HomeBlockProduct> data = new ApiResponseHandler<HomeBlockProduct>(HomeBlockProduct.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().getCompleted();
                        }
                    }.getList();
                    HomePageUI block = new HomePageUI(HomeBlockType.PRODUCT);
                    block.configLayout = new ConfigLayout();
                    block.configLayout.format = null;
                    block.configLayout.image_height = "4";
                    block.configLayout.image_width = "3";
                    block.configLayout.margin_left_right_item = "10";
                    block.configLayout.margin_left_right_block = "10";
                    block.configLayout.gridview_padding_top = "5";
                    block.configLayout.numberOnLine = "3";
                    block.configLayout.ipadNumberOnLine =
                            getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                                    "6" : "8";
                    block.configLayout.border_radius = "10";
                    block.configLayout.title = "Completed";
                    block.configLayout.margin_top_block = "10";
                    ActionPage actionPage = new ActionPage(PageType.PRODUCT, null, null,
                            "Completed");
                    block.configLayout.action = new Gson().toJson(actionPage);
                    block.setBlockData(new BlockData<>(data));
                    return block;
                }

                // For-you block; keep it in step with buildCompletedBlock if the shared grid
                // settings change.
                private HomePageUI buildForYouBlock() {
                    ArrayList<HomeBlockProduct> data = new ApiResponseHandler<HomeBlockProduct>(HomeBlockProduct.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().getForYou();
                        }
                    }.getList();
                    HomePageUI block = new HomePageUI(HomeBlockType.PRODUCT);
                    block.configLayout = new ConfigLayout();
                    block.configLayout.format = null;
                    block.configLayout.image_height = "4";
                    block.configLayout.image_width = "3";
                    block.configLayout.margin_left_right_item = "10";
                    block.configLayout.margin_left_right_block = "10";
                    block.configLayout.gridview_padding_top = "5";
                    block.configLayout.numberOnLine = "3";
                    block.configLayout.ipadNumberOnLine =
                            getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                                    "6" : "8";
                    block.configLayout.border_radius = "10";
                    block.configLayout.title = "For you";
                    block.configLayout.margin_top_block = "10";
                    ActionPage actionPage = new ActionPage(PageType.PRODUCT, null, null,
                            "For you");
                    block.configLayout.action = new Gson().toJson(actionPage);
                    block.setBlockData(new BlockData<>(data));
                    return block;
                }

                @Override
                protected ArrayList<HomePageUI> doInBackground(Context context, Bundle params) {
                    long start = System.currentTimeMillis();
                    // The blocks are built here and swapped into the adapter's list on the UI
                    // thread in onSuccess(); onFinish() then tells the adapter through notifyDataSetChanged().
                    ArrayList<HomePageUI> blocks = new ArrayList<>();
                    blocks.add(buildBannerBlock());
                    blocks.add(buildGenreBlock());
                    blocks.add(buildBestSellerBlock());
                    blocks.add(buildRankingBlock());
                    blocks.add(buildForYouBlock());
                    blocks.add(buildWeeklyBlock());
                    blocks.add(buildCompletedBlock());
                    Logger.log(this, "HomeFragment Load Time: " + (System.currentTimeMillis() - start));
                    return blocks;
                }

                @Override
                protected void onSuccess(Bundle params, ArrayList<HomePageUI> blocks) {
                    getViewModel(HomeFragment.this).getItems().clear();
                    getViewModel(HomeFragment.this).getItems().addAll(blocks);
                }

                @Override
                protected void onFinish(Bundle params) {
                    binding.swipeRefresh.setRefreshing(false);
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    getViewModel(HomeFragment.this).hideFooter();
                    getViewModel(HomeFragment.this).notifyDataSetChanged();
                    loaded = true;
                }

                @Override
                protected void onStart(Bundle params) {
                    progressDialog.show();
                }

                @Override
                protected void onError(Bundle params, Throwable throwable) {
                    showError(getActivity(), throwable);
                }

            }.execute(this, parameters, "home");
        } else if (refreshing && adapter != null) {
            // Clearing refreshing first means a repeat call does not re-apply the update. The
            // three values mirror buildBannerBlock: in landscape, ipadNumberOnLine becomes "2",
            // image_width "3" and margin_left_right_item "3".
            refreshing = false;
            // Only the slider block at position 0 depends on the orientation
            ((HomePageUI) adapter.getItems().get(0)).configLayout.ipadNumberOnLine = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                    "1" : "2";
            ((HomePageUI) adapter.getItems().get(0)).configLayout.image_width = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                    "2" : "3";
            ((HomePageUI) adapter.getItems().get(0)).configLayout.margin_left_right_item =
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                            "0" : "3";
            // The orientation integer is sent as the change payload, so the adapter can rebind
            // position 0 as a partial update instead of recreating it.
            adapter.notifyItemChanged(0, getResources().getConfiguration().orientation);
        }
    }

    /**
     * Static accessor that lets the anonymous task's callbacks read the adapter field of the given
     * fragment.
     */
    private static HomeViewModel getViewModel(HomeFragment instance) {
        return instance.adapter;
    }


    /**
     * Glide.with(this) ties the request to the fragment's lifecycle; the image model is
     * ApplicationEx.getInstance().token, and the error drawable is set, yet onLoadFailed below
     * applies its own logo.
     */
    public void loadLogo() {
        Glide.with(this).asBitmap()
                .load(ApplicationEx.getInstance().token)
                .error(R.drawable.no_file_display)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        // Width over height as floats; a 400x100 bitmap gives an aspectRatio of 4.
                        float imageWidth = resource.getWidth();
                        float imageHeight = resource.getHeight();
                        float aspectRatio = imageWidth / imageHeight;
                        // The height the logo may use is the _55dp dimension minus twice _12dp.
                        // Example: if those resolved to 55 and 12 pixels, maxHeight would be 31,
                        // and on a 1080-pixel-wide screen maxWidth is 360.
                        float maxHeight = getResources().getDimension(R.dimen._55dp)
                                - 2 * getResources().getDimension(R.dimen._12dp);
                        float maxWidth = getResources().getDisplayMetrics().widthPixels / 3f;
                        // Limit the logo to a third of the screen width
                        if (maxHeight * aspectRatio > maxWidth) {
                            // Example: a 2000x100 bitmap has ratio 20 and 31 times 20 is 620, more
                            // than 360, so the view is fixed at 360 by 18 pixels.
                            binding.ivLogo.getLayoutParams().width = (int) maxWidth;
                            binding.ivLogo.getLayoutParams().height = (int) (maxWidth / aspectRatio);
                        } else {
                            // Otherwise the size is left to ConstraintLayout with a width:height
                            // ratio; a 400x100 bitmap gives 124, within 360, and lands here.
                            ConstraintLayout container = (ConstraintLayout) binding.ivLogo.getParent();
                            ConstraintSet set = new ConstraintSet();
                            set.clone(container);
                            // Locale.ENGLISH keeps a dot as the decimal separator whatever the
                            // device locale, so the ratio reads like "400.000000:100.000000".
                            set.setDimensionRatio(technology.master.mangawebtoon.R.id.iv_logo, String.format(Locale.ENGLISH, "%f:%f",
                                    imageWidth, imageHeight));
                            set.applyTo(container);
                        }
                        binding.ivLogo.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure the downloaded bitmap is replaced by the bundled
                        // ic_toolbar_logo, and the view is given a fixed 157:26 ratio to match
                        // that drawable.
                        ConstraintLayout container = (ConstraintLayout) binding.ivLogo.getParent();
                        ConstraintSet set = new ConstraintSet();
                        set.clone(container);
                        set.setDimensionRatio(technology.master.mangawebtoon.R.id.iv_logo, String.format(Locale.ENGLISH, "%d:%d",
                                157, 26));
                        set.applyTo(container);
                        binding.ivLogo.setImageResource(R.drawable.ic_toolbar_logo);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

}
