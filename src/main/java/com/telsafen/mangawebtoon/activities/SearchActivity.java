/*
 * Runs a search screen for products. Typing in the box, or pressing the keyboard's search action,
 * posts searchRunnable, which starts searchTask with the current text; tapping a history chip or a
 * popular chip starts searchTask directly. searchTask fetches matches from the API, switches
 * between the hint panel, spinner and results panel, and lays out a grid for the results.
 * historyTask shows past keywords, taken from the server when a push id exists and otherwise from
 * local Realm UuidEntry rows written by saveSearchHistory, while loadProductList fills the popular
 * chips and the hottest product grid. Every search runs under the tag "search-task", and cancelTag
 * is called on that tag before each new start.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import api.ApiClient;

import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.GridAutoFitLayoutManager;
import com.telsafen.mangawebtoon.GridHozLayoutManager;
import com.telsafen.mangawebtoon.adapters.BannerAdapter2;
import com.telsafen.mangawebtoon.adapters.ConfigLayoutAdapter;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockBanner;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import app.data.local.UuidEntry;
import app.databinding.SearchActivityBinding;
import decoration.GalleryItemDecoration;
import decoration.GridItemDecoration;
import decoration.MarginItemDecoration;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import network.ApiCall;

import technology.master.mangawebtoon.R;

import app.util.CommonUtils;
import app.util.ToastUtils;

/**
 * Also handles taps on the close, clear and clear-history buttons through onClick, which onCreate
 * registers on those views.
 */
public class SearchActivity extends ActivityBase implements View.OnClickListener {


    /**
     * A single shared instance, so handler2.removeCallbacks can drop a search that is still
     * waiting before a new one is posted.
     */
    private final SearchRunnable searchRunnable = new SearchRunnable();
    SearchActivityBinding binding;
    BannerAdapter2 bannerAdapter;
    ConfigLayoutAdapter productAdapter;
    /**
     * Created with no Looper argument, so it posts to the thread that constructs the activity; it
     * is used only to delay and cancel searchRunnable.
     */
    Handler handler2 = new Handler();
    /**
     * Runs one keyword search per execute call; the Bundle carries "keyword" and, for genre
     * searches only, "story_genre_id".
     */
    SimpleTask searchTask = new SimpleTask<ArrayList<HomeBlockProduct>>() {
        @Override
        protected ArrayList<HomeBlockProduct> loadInBackground(Context context, Bundle bundle) {
            String keyword = bundle.getString("keyword");
            int genreId = bundle.getInt("story_genre_id", 0);
            // An empty keyword makes no API call and returns null; onResult and onFinish check the
            // same keyword and show the hint panel instead of results.
            if (TextUtils.isEmpty(keyword)) {
                return null;
            }

            return new ApiResponseHandler<HomeBlockProduct>(HomeBlockProduct.class) {
                @Override
                protected ApiCall buildCall() {
                    // A signed-in user with a push id gets searchProductsByGenre with that id;
                    // every other case uses searchProducts with the same keyword and genre id.
                    if (ApplicationEx.currentUser != null && !TextUtils.isEmpty(ApplicationEx.getInstance().getPushId()))
                        return ApiClient.service().searchProductsByGenre(ApplicationEx.getInstance().getPushId(), keyword, genreId);
                    else
                        return ApiClient.service().searchProducts(keyword, genreId);
                }
            }.getList();
        }

        @Override
        protected void onStart(Bundle bundle) {
            // Both panels are hidden and the spinner is shown until onFinish decides which panel
            // to reveal.
            binding.hintSearchLayout.setVisibility(View.INVISIBLE);
            binding.searchResultLayout.setVisibility(View.INVISIBLE);
            binding.loadingProgress.setVisibility(View.VISIBLE);
            String keyword = bundle.getString("keyword");
            int genreId = bundle.getInt("story_genre_id", 0);

            // The last searched keyword goes back to the screen that opened this one.
            if (!TextUtils.isEmpty(keyword)) setResult(RESULT_OK, new Intent().putExtra("search", keyword));
            // Only searchByGenre puts a story_genre_id in the bundle; typed searches and history
            // taps leave it out, so it defaults to 0 and the title reads as a "containing" search.
            if (genreId > 0) {
                binding.searchTitleText.setText(getString(R.string.search_genre, keyword));
            } else {
                binding.searchTitleText.setText(getString(R.string.search_containing, keyword));
            }

            // Local history is written only when there is no push id; with one, onResult reloads
            // the server-side history list instead.
            if (TextUtils.isEmpty(ApplicationEx.getInstance().getPushId())) {
                // saveSearchHistory takes its keyword from the search box, not from this bundle.
                saveSearchHistory();
            }
        }

        @Override
        protected void onResult(Bundle bundle, ArrayList<HomeBlockProduct> productList) {
            String keyword = bundle.getString("keyword");
            boolean emptyKeyword = TextUtils.isEmpty(keyword);

            // Both result adapters are cleared, so an emptied search box leaves no earlier results
            // on screen.
            if (emptyKeyword) {
                binding.relatedComicsList.setAdapter(null);
                binding.searchResultList.setAdapter(null);
                return;
            }

            // History is reloaded under its own "search-history" tag once the search has produced
            // a result.
            if (!TextUtils.isEmpty(ApplicationEx.getInstance().getPushId())) {
                historyTask.execute(getCurrentActivity(), new Bundle(), "search-history");
            }

            ApplicationEx.getInstance().getColumnCount();

            // Fixed layout config for the results: one item per line in the image_left style, with
            // 10 for every margin, padding-top and spacing value.
            ConfigLayout layout = new ConfigLayout();
            layout.format = null;
            layout.image_height = "1.3";
            layout.image_width = "1";
            layout.margin_left_right_item = "10";
            layout.margin_left_right_block = "10";
            layout.gridview_padding_top = "10";
            layout.item_line_spacing = "10";
            layout.ipadNumberOnLine = "1";
            layout.numberOnLine = "1";
            layout.item_style = "image_left";
            layout.style_view = "count";

            // Phones read numberOnLine and tablets ipadNumberOnLine, with 2 and 3 passed to
            // parseIntOrDefault as the defaults.
            int product_per_row = getResources().getBoolean(R.bool.isSmartphone) ?
                    CommonUtils.parseIntOrDefault(layout.numberOnLine, 2)
                    :
                    CommonUtils.parseIntOrDefault(layout.ipadNumberOnLine, 3);

            int margin_lr = layout.getMargin_left_right_item(0);
            int item_line_spacing_int = layout.getItem_line_spacing(0);
            // Screen width minus the gaps between items, both block margins and both block
            // paddings, divided among the items in a row. For example, 1080 px wide with 2 per
            // row, item margin 10, block margin 10 and padding 0 gives (1080 - 10 - 20 - 0) / 2 =
            // 525 px.
            int item_width = (int) ((getResources().getDisplayMetrics().widthPixels - (product_per_row - 1) * layout.getMargin_left_right_item(0) - layout.getMargin_left_right_block(0) * 2 - layout.getPadding_left_right_block(0) * 2) / product_per_row);

            LayoutFormat format = layout.format;

            // A null format means a vertical grid: staggered for the gallery style, otherwise a
            // GridAutoFitLayoutManager given item_width converted to dp.
            if (format == null) {
                RecyclerView.LayoutManager layoutManager;

                if ("gallery".equals(layout.item_style)) {
                    layoutManager = new StaggeredGridLayoutManager(product_per_row, StaggeredGridLayoutManager.VERTICAL);
                } else {
                    // Re-applies span count and decorations once the auto-fit manager knows its span
                    layoutManager = new GridAutoFitLayoutManager(getCurrentActivity(), (int) CommonUtils.pxToDp(getCurrentActivity(), item_width),
                            (span, autoFitManager) -> relayoutGrid(layout, margin_lr, item_line_spacing_int, span, autoFitManager));
                }

                binding.searchResultList.setLayoutManager(layoutManager);

                // Removing index 0 before adding keeps one decoration across repeated searches, as
                // long as the list never holds more than one.
                if (binding.searchResultList.getItemDecorationCount() > 0) {
                    binding.searchResultList.removeItemDecorationAt(0);
                }
                binding.searchResultList.addItemDecoration("gallery".equals(layout.item_style) ?
                        new GalleryItemDecoration(product_per_row, margin_lr)
                        :
                        new GridItemDecoration(product_per_row, margin_lr, item_line_spacing_int, false));


                // relatedComicsList, which receives the adapter below, gets the same span count
                // but as a fixed GridLayoutManager rather than the auto-fit one.
                binding.relatedComicsList.setLayoutManager("gallery".equals(layout.item_style) ?
                        new StaggeredGridLayoutManager(product_per_row, StaggeredGridLayoutManager.VERTICAL)
                        :
                        new GridLayoutManager(getCurrentActivity(), product_per_row));

                if (binding.relatedComicsList.getItemDecorationCount() > 0) {
                    binding.relatedComicsList.removeItemDecorationAt(0);
                }

                binding.relatedComicsList.addItemDecoration("gallery".equals(layout.item_style) ?
                        new GalleryItemDecoration(product_per_row, margin_lr)
                        :
                        new GridItemDecoration(product_per_row, margin_lr, item_line_spacing_int, false));


            } else if (format == LayoutFormat.SCROLL) {

                // SCROLL takes a per-item share of 30dp off the width, clamped at 0. On a screen
                // where _30dp is 90 px, 525 px with 2 per row becomes 525 - 45 = 480.
                item_width = (int) Math.max(0f, item_width - getResources().getDimension(R.dimen._30dp) / product_per_row);
                binding.searchResultList.setLayoutManager(new GridHozLayoutManager(getCurrentActivity(), 1, item_width, false));

                if (binding.searchResultList.getItemDecorationCount() > 0) {
                    binding.searchResultList.removeItemDecorationAt(0);
                }

                binding.searchResultList.addItemDecoration(new MarginItemDecoration(margin_lr));
            } else if (format == LayoutFormat.SLIDER) {
                // SLIDER lays the results out as a single horizontal row.
                binding.searchResultList.setLayoutManager(new LinearLayoutManager(SearchActivity.this.getCurrentActivity(), LinearLayoutManager.HORIZONTAL, false));

                if (binding.searchResultList.getItemDecorationCount() > 0) {
                    binding.searchResultList.removeItemDecorationAt(0);
                }

                binding.searchResultList.addItemDecoration(new MarginItemDecoration(margin_lr));
            }

            // The adapter receives product_per_row, item_width and the raw layout config together
            // with the product list.
            ConfigLayoutAdapter configLayoutAdapter = new ConfigLayoutAdapter(SearchActivity.this.getCurrentActivity(), productList, product_per_row, item_width, layout);
            binding.relatedComicsList.setAdapter(configLayoutAdapter);
            // Tapping a product opens its details page through openProductDetails.
            configLayoutAdapter.productClickListener = this::openProductDetails;
        }

        @Override
        protected void onError(Bundle bundle, Throwable x) {
            // Old results are dropped so an error does not leave the previous search on screen;
            // the message appears as a red toast.
            binding.relatedComicsList.setAdapter(null);
            SearchActivity.this.showError(x);
        }

        @Override
        protected void onFinish(Bundle bundle) {
            String keyword = bundle.getString("keyword");
            boolean emptyKeyword = TextUtils.isEmpty(keyword);

            // A non-empty keyword reveals the results panel and an empty one the hint panel; the
            // spinner is hidden in both cases.
            if (!emptyKeyword) {
                binding.searchResultLayout.setVisibility(View.VISIBLE);
            } else {
                binding.hintSearchLayout.setVisibility(View.VISIBLE);
            }
            binding.loadingProgress.setVisibility(View.GONE);
        }

        // Called by GridAutoFitLayoutManager with its span; the span is applied at once, and the
        // decorations are rebuilt for that span 100 ms later.
        private void relayoutGrid(ConfigLayout layout, int margin_lr, int item_line_spacing_int, int span, GridAutoFitLayoutManager layoutManager) {
            layoutManager.setSpanCount(span);
            binding.searchResultList.postDelayed(() -> applyItemDecoration(layout, span, margin_lr, item_line_spacing_int), 100);
        }

        private void openProductDetails(View v, HomeBlockProduct b, int maxImageHeight) {
            // The tapped view is shared under the transition name "product_image"; the details
            // page gets a copy of the product and the maxImgSize value the adapter passes to this
            // listener.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getCurrentActivity(), v, "product_image");
            startActivity(new Intent(getCurrentActivity(), ProductDetailsActivity.class)
                    .putExtra("data", b.copy())
                    .putExtra("maxImgSize", maxImageHeight), options.toBundle());
        }

        private void applyItemDecoration(ConfigLayout layout, int product_per_row, int margin_lr, int item_line_spacing_int) {
            // Loops until the list is empty, so every decoration is gone before the single new one
            // is added.
            while (binding.searchResultList.getItemDecorationCount() > 0) {
                binding.searchResultList.removeItemDecorationAt(0);
            }

            binding.searchResultList.addItemDecoration(layout != null && "gallery".equals(layout.item_style) ?
                    new GalleryItemDecoration(product_per_row, margin_lr)
                    :
                    new GridItemDecoration(product_per_row, margin_lr, item_line_spacing_int, false));
        }

    };

    /**
     * Loads and shows the keyword history chips; hasBanners is set in loadInBackground and read in
     * onResult to show or hide the history section.
     */
    private final SimpleTask historyTask = new SimpleTask<List<HomeBlockBanner>>() {
        boolean hasBanners = false;

        @Override
        protected void onError(Bundle bundle, Throwable x) {
            x.printStackTrace();
        }

        @Override
        protected List<HomeBlockBanner> loadInBackground(Context context, Bundle args) {
            List<HomeBlockBanner> bnrDataSource = new ArrayList<>();
            String pushId = ApplicationEx.getInstance().getPushId();
            if (!TextUtils.isEmpty(pushId)) {
                // A failed server call is logged and leaves the list empty, so onResult hides the
                // history section.
                try {
                    bnrDataSource = new ApiResponseHandler<HomeBlockBanner>(HomeBlockBanner.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.service().getHistoryBanners(pushId);
                        }
                    }.getList();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            } else {
                // Without a push id the history comes from the local database, newest first
                Realm realm = Realm.getDefaultInstance();
                // Each stored entry's value becomes a chip with an empty first argument; the
                // values are copied into the list before the Realm is closed.
                RealmResults<UuidEntry> result = realm.where(UuidEntry.class).sort("time", Sort.DESCENDING).findAll();
                for (UuidEntry uuidEntry : result) {
                    bnrDataSource.add(new HomeBlockBanner("", uuidEntry.getValue()));
                }
                realm.close();
            }
            hasBanners = !bnrDataSource.isEmpty();
            return bnrDataSource;
        }

        @Override
        protected void onResult(Bundle bundle, List<HomeBlockBanner> banners) {
            // Flexbox with row direction, start justification and wrapping, so chips flow across
            // and onto new lines.
            FlexboxLayoutManager historyLayoutMnager = new FlexboxLayoutManager(SearchActivity.this.getCurrentActivity());
            historyLayoutMnager.setFlexDirection(0);
            historyLayoutMnager.setJustifyContent(0);
            historyLayoutMnager.setFlexWrap(1);

            binding.historyList.setLayoutManager(historyLayoutMnager);

            if (hasBanners) {
                binding.historyList.setVisibility(View.VISIBLE);
                binding.historyTitleLayout.setVisibility(View.VISIBLE);
                BannerAdapter2 adapter = new BannerAdapter2(SearchActivity.this.getCurrentActivity(), banners);
                binding.historyList.setAdapter(adapter);
                // Tapping a history chip runs its keyword again, without a genre id.
                adapter.onBannerClickListener = this::search;
            } else {
                binding.historyList.setVisibility(View.GONE);
                binding.historyTitleLayout.setVisibility(View.GONE);
            }
        }

        private void search(long id, String keyword) {
            // Calls cancelTag for "search-task" and removes any pending debounced run, so the
            // chip's keyword is the one searched rather than the typed text.
            cancelTag("search-task");
            Bundle args = new Bundle();
            args.putString("keyword", keyword);

            handler2.removeCallbacks(searchRunnable);
            searchTask.execute(getCurrentActivity(), args, "search-task");
            hideKeyboard();
        }
    };

    /**
     * Hooks up the keyboard search action, then fetches popular banners and hottest products in
     * one task tagged "fetch-data". Both lists reach onResult through the task's own fields rather
     * than its String return value.
     */
    private void loadProductList() {
        binding.searchEditText.setOnEditorActionListener(this::onSearchAction);

        new SimpleTask<String>() {
            List<HomeBlockBanner> banners = new ArrayList<>();
            ArrayList<HomeBlockProduct> products = new ArrayList<>();

            @Override
            protected void onError(Bundle bundle, Throwable x) {

            }

            @Override
            protected String loadInBackground(Context context, Bundle args) {
                SystemClock.sleep(100);

                banners = new ApiResponseHandler<HomeBlockBanner>(HomeBlockBanner.class) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.service().getBanners();
                    }
                }.getList();

                products = new ApiResponseHandler<HomeBlockProduct>(HomeBlockProduct.class) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.service().getProducts();
                    }
                }.getList();

                return "";
            }

            @Override
            protected void onResult(Bundle bundle, String s) {
                // Tapping a popular chip starts a genre search using that chip's id.
                binding.popularList.setAdapter(bannerAdapter = new BannerAdapter2(SearchActivity.this.getCurrentActivity(), banners));
                bannerAdapter.onBannerClickListener = this::searchByGenre;
                ApplicationEx.getInstance().getColumnCount();

                // Same fixed layout config as the search results, so both grids use the same
                // spacing.
                ConfigLayout layout = new ConfigLayout();
                layout.format = null;
                layout.image_height = "1.3";
                layout.image_width = "1";
                layout.margin_left_right_item = "10";
                layout.margin_left_right_block = "10";
                layout.gridview_padding_top = "10";
                layout.item_line_spacing = "10";
                layout.ipadNumberOnLine = "1";
                layout.numberOnLine = "1";
                layout.item_style = "image_left";
                layout.style_view = "count";

                int product_per_row = getResources().getBoolean(R.bool.isSmartphone) ?
                        CommonUtils.parseIntOrDefault(layout.numberOnLine, 2)
                        :
                        CommonUtils.parseIntOrDefault(layout.ipadNumberOnLine, 3);

                int margin_lr = layout.getMargin_left_right_item(0);
                int item_line_spacing_int = layout.getItem_line_spacing(0);

                LayoutFormat format = layout.format;

                if (format == null) {
                    binding.hottestList.setLayoutManager("gallery".equals(layout.item_style) ?
                            new StaggeredGridLayoutManager(product_per_row, StaggeredGridLayoutManager.VERTICAL)
                            :
                            new GridLayoutManager(SearchActivity.this.getCurrentActivity(), product_per_row));

                    if (binding.hottestList.getItemDecorationCount() > 0) {
                        binding.hottestList.removeItemDecorationAt(0);
                    }

                    binding.hottestList.addItemDecoration("gallery".equals(layout.item_style) ?
                            new GalleryItemDecoration(product_per_row, margin_lr)
                            :
                            new GridItemDecoration(product_per_row, margin_lr, item_line_spacing_int, false));

                    binding.hottestList.setSnapEnable(false);
                } else if (format == LayoutFormat.SCROLL) {

                    binding.hottestList.setSnapEnable(false);

                    binding.hottestList.setLayoutManager(new LinearLayoutManager(SearchActivity.this.getCurrentActivity(), LinearLayoutManager.HORIZONTAL, false));

                    if (binding.hottestList.getItemDecorationCount() > 0) {
                        binding.hottestList.removeItemDecorationAt(0);
                    }

                    binding.hottestList.addItemDecoration(new MarginItemDecoration(margin_lr));
                } else if (format == LayoutFormat.SLIDER) {

                    binding.hottestList.setLayoutManager(new LinearLayoutManager(SearchActivity.this.getCurrentActivity(), LinearLayoutManager.HORIZONTAL, false));
                    if (binding.hottestList.getItemDecorationCount() > 0) {
                        binding.hottestList.removeItemDecorationAt(0);
                    }

                    binding.hottestList.addItemDecoration(new MarginItemDecoration(margin_lr));
                    binding.hottestList.setSnapCount(product_per_row);
                }

                // Same width formula as the search results; for example, 1080 px, 2 per row and
                // margins of 10 give 525 px per item.
                int item_width = (int) ((getResources().getDisplayMetrics().widthPixels - (product_per_row - 1) * layout.getMargin_left_right_item(0) - layout.getMargin_left_right_block(0) * 2 - layout.getPadding_left_right_block(0) * 2) / product_per_row);


                binding.hottestList.setAdapter(productAdapter = new ConfigLayoutAdapter(SearchActivity.this.getCurrentActivity(), products, product_per_row, item_width, layout));
                // Products in the hottest grid open their details page with the same
                // shared-element transition as search results.
                productAdapter.productClickListener = this::openProductDetails;
            }

            private void openProductDetails(View v, HomeBlockProduct b, int maxImgSize) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getCurrentActivity(), v, "product_image");
                startActivity(new Intent(getCurrentActivity(), ProductDetailsActivity.class)
                        .putExtra("data", b.copy())
                        .putExtra("maxImgSize", maxImgSize), options.toBundle());
            }

            // The banner's long id is cast to int for story_genre_id; a value of 0 or less makes
            // the title read as a plain keyword search.
            private void searchByGenre(long id, String keyword) {
                cancelTag("search-task");
                Bundle args = new Bundle();
                args.putString("keyword", keyword);
                args.putInt("story_genre_id", (int) id);

                handler2.removeCallbacks(searchRunnable);
                searchTask.execute(getCurrentActivity(), args, "search-task");
                hideKeyboard();
            }

        }.execute(this, new Bundle(), "fetch-data");
    }


    /**
     * Only the keyboard's search action is consumed, and it returns true even when the box is
     * empty; other actions return false and keep their default handling.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            if (binding.searchEditText.getText().length() > 0) {
                hideKeyboard();
                handler2.removeCallbacks(searchRunnable);
                // Replaces any pending 500 ms run from the text watcher with one 50 ms away.
                handler2.postDelayed(searchRunnable, 50);
            }
            return true;
        }
        return false;
    }

    private void reloadHistory() {
        // Called after the local history has been deleted, so the history section reflects the now
        // empty table.
        historyTask.execute(this, new Bundle(), "search-item1");
    }

    private void showError(Throwable e) {
        ToastUtils.showToast(getCurrentActivity(), e.getMessage(), Color.RED);
    }

    private void highlightSearchBox() {
        binding.searchLayout.setBackgroundResource(R.drawable.grey_stroke_bg);
    }

    /**
     * Stores the typed keyword once, matched case-insensitively, so "Abc" and "abc" share one
     * entry. An existing entry is regenerated inside a write transaction because Realm allows
     * changes to managed objects only within one.
     */
    private void saveSearchHistory() {
        try {
            String keyword = binding.searchEditText.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                Realm realm = Realm.getDefaultInstance();
                UuidEntry entry = realm.where(UuidEntry.class).equalTo("keyword", keyword, Case.INSENSITIVE).findFirst();
                if (entry == null) {
                    entry = new UuidEntry();
                    entry.generate(keyword);
                    realm.beginTransaction();
                    realm.copyToRealm(entry);
                    realm.commitTransaction();
                } else {
                    realm.beginTransaction();
                    entry.generate(keyword);
                    realm.commitTransaction();
                }
                realm.close();
            }

            // History is reloaded even when the box was empty; any failure in this method is only
            // logged.
            historyTask.execute(this, new Bundle(), "search-item");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            // While results are showing, the first tap clears the text, which also schedules an
            // empty search through the text watcher; a tap with an already empty box goes back to
            // the hint panel.
            if (binding.searchResultLayout.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(binding.searchEditText.getText().toString())) {
                    binding.searchEditText.setText("");
                } else {
                    binding.searchResultLayout.setVisibility(View.GONE);
                    binding.hintSearchLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // With no results showing, the keyboard is hidden, the box background is removed
                // and the screen closes with its exit transition.
                hideKeyboard();
                binding.searchLayout.setBackgroundResource(0);
                finishAfterTransition();
            }
        } else if (id == R.id.iv_clear_history) {
            // Deletes every local history row in an asynchronous transaction; both callbacks close
            // the Realm, and success reloads the history while failure shows the error toast.
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransactionAsync(rlm -> {
                RealmResults<UuidEntry> dt = rlm.where(UuidEntry.class).findAll();
                dt.deleteAllFromRealm();
            }, () -> {
                realm.close();
                reloadHistory();
            }, e -> {
                realm.close();
                showError(e);
            });
        } else if (id == R.id.clear) {
            binding.searchEditText.setText("");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the popular chip layout, then reloads both the popular data and the history for
        // the new configuration.
        super.onConfigurationChanged(newConfig);

        FlexboxLayoutManager historyLayoutMnager = new FlexboxLayoutManager(SearchActivity.this);
        historyLayoutMnager.setFlexDirection(0);
        historyLayoutMnager.setJustifyContent(0);
        historyLayoutMnager.setFlexWrap(1);

        binding.popularList.setLayoutManager(historyLayoutMnager);

        loadProductList();
        historyTask.execute(this, new Bundle(), "search-item");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The history and popular lists each get their own flexbox manager, because a layout
        // manager can be attached to only one RecyclerView.
        FlexboxLayoutManager historyLayoutMnager = new FlexboxLayoutManager(SearchActivity.this);
        historyLayoutMnager.setFlexDirection(0);
        historyLayoutMnager.setJustifyContent(0);
        historyLayoutMnager.setFlexWrap(1);

        binding.historyList.setLayoutManager(historyLayoutMnager);

        FlexboxLayoutManager historyLayoutMnager1 = new FlexboxLayoutManager(SearchActivity.this);
        historyLayoutMnager1.setFlexDirection(0);
        historyLayoutMnager1.setJustifyContent(0);
        historyLayoutMnager1.setFlexWrap(1);

        binding.popularList.setLayoutManager(historyLayoutMnager1);

        // One divider instance decorates both lists; the count checks keep it from being added to
        // a list that already has a decoration.
        FlexboxItemDecoration divider = new FlexboxItemDecoration(this);
        // Dividers in both orientations
        divider.setOrientation(3);
        divider.setDrawable(getDrawable(R.drawable.transparent_both_divider_10dp));

        if (binding.historyList.getItemDecorationCount() == 0)
            binding.historyList.addItemDecoration(divider);

        if (binding.popularList.getItemDecorationCount() == 0)
            binding.popularList.addItemDecoration(divider);

        // History loads right away, separately from the product fetch started at the end of
        // onCreate.
        historyTask.execute(this, new Bundle(), "search-item");
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search 500 ms after the last edit
                handler2.removeCallbacks(searchRunnable);
                handler2.postDelayed(searchRunnable, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box has text.
                binding.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        binding.closeButton.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);

        // Clearing history is offered only when there is no push id, that is, when the history is
        // stored locally.
        binding.clearHistoryIcon.setVisibility(TextUtils.isEmpty(ApplicationEx.getInstance().getPushId()) ? View.VISIBLE : View.GONE);
        binding.clearHistoryIcon.setOnClickListener(this);

        // Prefilling the box fires the text watcher registered above, so a search for this keyword
        // starts 500 ms later.
        String initKeyword = getIntent().getStringExtra("search");
        if (!TextUtils.isEmpty(initKeyword)) {
            binding.searchEditText.setText(initKeyword);
            binding.searchEditText.setSelection(initKeyword.length());
        }

        String placeHost = getIntent().getStringExtra("title");
        // A "title" extra replaces the box's hint text.
        if (!TextUtils.isEmpty(placeHost))
            binding.searchEditText.setHint(placeHost);

        loadProductList();
        // The search box outline is applied 700 ms after creation.
        binding.searchEditText.postDelayed(() -> highlightSearchBox(), 700);
    }

    /**
     * Reads the box text when it runs, so a debounced run searches whatever was typed last; it
     * calls cancelTag for "search-task" before starting a new search under that tag.
     */
    private class SearchRunnable implements Runnable {
        @Override
        public void run() {
            SimpleTask.cancelTag("search-task");
            Bundle args = new Bundle();
            args.putString("keyword", binding.searchEditText.getText().toString());

            searchTask.execute(getCurrentActivity(), args, "search-task");
        }
    }
}
