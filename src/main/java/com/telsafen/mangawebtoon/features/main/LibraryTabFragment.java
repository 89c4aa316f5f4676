/*
 * Shows one of three per-user library lists, chosen by the "page" argument: reading history (tab
 * 0), liked products (tab 1) or downloaded products (tab 2). onCreateView builds a fixed
 * one-column layout config, wires the recycler and adapter, and prepares a task that appends later
 * pages. loadData replaces the list with page 1 from ApiResponseHandler, or on tab 2 without
 * network with all cached Realm rows; on tab 2 with network it then mirrors the server list into
 * Realm, prunes stale rows and queues chapter downloads. The inner adapter shares the fragment's
 * selection state and deletes selected items in bulk or with one request each.
 */
package com.telsafen.mangawebtoon.features.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.viewholder.ListViewHolder;
import app.ui.viewholder.ProductBlockViewHolder;
import app.ui.viewholder.RankedProductViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.reflect.TypeToken;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.GridHozLayoutManager;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.activities.ProductDetailsActivity;
import com.telsafen.mangawebtoon.activities.OfflineProductDetailsActivity;
import com.telsafen.mangawebtoon.adapters.ProductBlockAdapter;
import com.telsafen.mangawebtoon.dialogs.ConfirmDialog;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.exception.ApiRefreshTokenExpiredException;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.listeners.LoadingListener;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.listeners.ResultListener;
import com.telsafen.mangawebtoon.models.Chapter;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.ProductPagination;
import com.telsafen.mangawebtoon.models.User;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import api.ApiClient;

import app.data.local.ChapterDownload;
import app.data.local.HomeProductCache;
import app.data.local.ReadHistory;
import app.databinding.CategoryTabBinding;
import app.databinding.LoadingViewBinding;
import app.util.CommonUtils;
import app.util.ToastUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import network.ApiCall;

import technology.master.mangawebtoon.R;

import decoration.GalleryItemDecoration;
import decoration.GridItemDecoration;
import decoration.MarginItemDecoration;

public class LibraryTabFragment extends LoadableFragment implements LoadingListener, RefreshListener {
    CategoryTabBinding binding;
    /**
     * Set from the "page" argument in onCreateView; 0 and 1 pick the history and liked paths, and
     * every other value falls into the else branches that serve downloads.
     */
    int tabType = 0;
    /**
     * Created once in onCreateView and run by the adapter's onLoadMore with a "page" bundle;
     * unlike loadData it appends to the current items instead of replacing them.
     */
    SimpleTask pageTask;
    /**
     * While true, a tap toggles an item's selection instead of opening it. It becomes true only
     * through a long-press on a ranked holder outside tab 0, and becomes false when the selection
     * empties, after select-all is toggled off or after a delete.
     */
    boolean selectionMode = false;
    /**
     * Holds adapter positions, not product ids, so the values only make sense for the item order
     * in place when they were chosen; the inner adapter reads and edits this same list.
     */
    List<Integer> selectedPositions = new ArrayList<>();
    /**
     * True only on tab 1; createItemViewHolder reads it to show or hide the liked badge on ranked
     * holders.
     */
    boolean showBadge = false;
    /**
     * Copied from the last page's has_more_pages; deleteSelected reads it to decide whether
     * selecting every shown item may use the bulk path outside tab 2.
     */
    boolean hasMorePages = false;
    LibraryAdapter adapter;
    /**
     * Assigned in onCreateView before configureRecycler runs, so it is non-null on the path shown
     * here.
     */
    ConfigLayout layoutConfig;

    /**
     * Derives the column count, item spacing and column width from layoutConfig, then picks a
     * layout manager and a single item decoration, and finally builds a fresh adapter with an
     * empty list. The adapter is replaced each time this runs, so the click listener and footer
     * are set again below.
     */
    private void configureRecycler() {
        // Application-wide default, kept only when layoutConfig is null.
        int colCount = ApplicationEx.getInstance().getColumnCount();
        int margin_left_right_item = 0, item_line_spacing = 0;
        if (layoutConfig != null) {
            // The isSmartphone resource picks the phone or tablet column setting; the second
            // argument is the value parseIntOrDefault is given as the fallback.
            if (getResources().getBoolean(R.bool.isSmartphone)) {
                colCount = CommonUtils.parseIntOrDefault(layoutConfig.numberOnLine, 2);
            } else {
                colCount = CommonUtils.parseIntOrDefault(layoutConfig.ipadNumberOnLine, 3);
            }
            margin_left_right_item = layoutConfig.getMargin_left_right_item(0);
            item_line_spacing = layoutConfig.getItem_line_spacing(0);
        }
        int colWidth = 0;
        if (layoutConfig != null) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Column width is the screen width minus the gaps between columns and the block
            // margins and padding on both sides, split across the columns, less a share of the
            // 30dp dimension. For example, with a 1080px screen, one column, block margin 10,
            // padding 0 and 30dp resolving to 90px: (1080 - 0 - 20 - 0) / 1 - 90 / 1 = 970.
            colWidth = (int) ((screenWidth - (colCount - 1) * layoutConfig.getMargin_left_right_item(0) - 2 * layoutConfig.getMargin_left_right_block(0) - 2 * layoutConfig.getPadding_left_right_block(0)) / colCount
                    - getResources().getDimension(R.dimen._30dp) / colCount);
        }
        // A non-null format chooses a horizontal layout; onCreateView sets format to null, so in
        // this fragment the vertical grid branch below is the one taken.
        if (layoutConfig != null && layoutConfig.format != null) {
            if (layoutConfig.format == LayoutFormat.SCROLL) {
                binding.rvDataArticle.setSnapEnable(false);
                GridHozLayoutManager layoutManager = new GridHozLayoutManager(getActivity(), 1, colWidth, false);
                binding.rvDataArticle.setLayoutManager(layoutManager);
                // Removing the decoration at index 0 before adding one keeps at most one
                // decoration when a recycler already has one, so spacing is not applied twice.
                if (binding.rvDataArticle.getItemDecorationCount() > 0) {
                    binding.rvDataArticle.removeItemDecorationAt(0);
                }
                binding.rvDataArticle.addItemDecoration(new MarginItemDecoration(margin_left_right_item));
            } else if (layoutConfig.format == LayoutFormat.SLIDER) {
                binding.rvDataArticle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                if (binding.rvDataArticle.getItemDecorationCount() > 0) {
                    binding.rvDataArticle.removeItemDecorationAt(0);
                }
                binding.rvDataArticle.addItemDecoration(new MarginItemDecoration(margin_left_right_item));
                binding.rvDataArticle.setSnapCount(colCount);
            }
        } else {
            // The "gallery" style gets a staggered grid; onCreateView sets "image_left", so a
            // plain GridLayoutManager with GridItemDecoration is used here.
            if (layoutConfig != null && "gallery".equals(layoutConfig.item_style)) {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(colCount, StaggeredGridLayoutManager.VERTICAL);
                binding.rvDataArticle.setLayoutManager(layoutManager);
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), colCount);
                binding.rvDataArticle.setLayoutManager(layoutManager);
            }
            if (binding.rvDataArticle.getItemDecorationCount() > 0) {
                binding.rvDataArticle.removeItemDecorationAt(0);
            }
            binding.rvDataArticle.addItemDecoration(layoutConfig != null && "gallery".equals(layoutConfig.item_style) ? new GalleryItemDecoration(colCount, margin_left_right_item) : new GridItemDecoration(colCount, margin_left_right_item, item_line_spacing, true));
            binding.rvDataArticle.setSnapEnable(false);
        }
        // The raw ArrayList starts empty; loadData and pageTask fill it later through setItems and
        // getItems().
        adapter = new LibraryAdapter(getActivity(), new ArrayList(), colCount, colWidth, layoutConfig);
        binding.rvDataArticle.setAdapter(adapter);
        // The loading view is inflated without attaching it to the recycler because the adapter
        // owns it as a footer; showFooter and hideFooter follow has_more_pages.
        FrameLayout loadingView = LoadingViewBinding.inflate(getLayoutInflater(), binding.rvDataArticle, false).getRoot();
        adapter.setFooterView(loadingView);
        // Every adapter click reaches onProductClick, which decides between opening details and
        // toggling selection.
        adapter.productClickListener = (v, product, maxImgSize) -> onProductClick(v,product,maxImgSize);

        // Empty-state text: a login prompt when no user is signed in, else a message per tab;
        // onRefresh repeats this chain because the signed-in state can change.
        if (ApplicationEx.currentUser == null) {
            binding.tvNoData.setText(R.string.required_login);
        } else if (tabType == 0) {
            binding.tvNoData.setText(R.string.no_reading_data);
        } else if (tabType == 1) {
            binding.tvNoData.setText(R.string.no_liked_data);
        } else {
            binding.tvNoData.setText(R.string.no_downloaded_data);
        }
    }

    /**
     * Outside selection mode, tab 2 first writes the product and its chapters into Realm and then
     * opens the offline details screen with the cached copy, while the other tabs open the online
     * details screen directly. Both use the "product_image" shared-element transition from the
     * tapped view. In selection mode the tap only toggles the item.
     */
    private void onProductClick(View view, HomeBlockProduct product, int maxImgSize) {
        if (!selectionMode) {
            if (tabType == 2) {
                Logger.debug(this, "tasks: " + SimpleTask.getRunningTasks());
                new SimpleTask<HomeBlockProduct>() {
                    // Created along with the task object, shown in onStart and dismissed in
                    // onFinish, so it covers the whole database write and image download.
                    LoadingDialog progressDialog = new LoadingDialog(getActivity());

                    @Override
                    protected void onError(Bundle input, Throwable error) {
                        handleError(getActivity(), error);
                    }

                    @Override
                    protected void onFinish(Bundle input) {
                        progressDialog.dismiss();
                    }

                    @Override
                    protected void onStart(Bundle input) {
                        progressDialog.show();
                    }

                    @Override
                    protected HomeBlockProduct doInBackground(Context context
                            , Bundle input) {
                        // Realm instances are tied to the thread that opens them, so this one is
                        // opened inside the background work and closed in the finally block.
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            // Looks the row up by the current user's id (0 when nobody is signed
                            // in) and the product id, so each user has separate cache rows.
                            HomeProductCache data = realm.where(HomeProductCache.class).equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L).and().equalTo("id", product.id).findFirst();
                            // One transaction covers the product row and all its chapter rows, so
                            // they are committed together before the details screen opens.
                            realm.beginTransaction();
                            // A product cached for the first time gets its cover and banner
                            // fetched as files. submit().get() blocks until Glide has the file in
                            // its disk cache. The width is capped at min(2500, screen width), so a
                            // 1080px screen asks for 1080, and Integer.MIN_VALUE is Glide's
                            // original-size value, so the height is not constrained.
                            if (data == null) {
                                data = new HomeProductCache();
                                data.update(product);
                                try {
                                    File file = Glide.with(getActivity()).asFile().load(product.image).override(Math.min(2500, getResources().getDisplayMetrics().widthPixels), Integer.MIN_VALUE).diskCacheStrategy(DiskCacheStrategy.DATA).submit().get();
                                    Logger.debug(this, "product_img: " + (file != null ? file.getAbsolutePath() : null));
                                    // The cover's local path goes into the short-title field and
                                    // the banner's into the title field; if a fetch throws, the
                                    // error is logged, that field stays unset and the row is still
                                    // inserted.
                                    data.setShortTitleFromString(file != null ? file.getAbsolutePath() : null);
                                } catch (Throwable throwable) {
                                    Logger.error(this, "cache fail:" + product.image);
                                }
                                try {
                                    File file = Glide.with(getActivity()).asFile().override(Math.min(2500, getResources().getDisplayMetrics().widthPixels), Integer.MIN_VALUE).load(product.banner).diskCacheStrategy(DiskCacheStrategy.DATA).submit().get();

                                    Logger.debug(this, "product_banner: " + (file != null ? file.getAbsolutePath() : null));
                                    data.setTitleFromString(file != null ? file.getAbsolutePath() : null);
                                } catch (Throwable throwable) {
                                    Logger.error(this, "cache banner fail:" + product.image);
                                }
                                realm.insert(data);
                            } else {
                                data.update(product);
                            }
                            // Each chapter gets a ChapterDownload row keyed by user, chapter id
                            // and story id; a row that already exists is a managed object, so
                            // updating it inside the open transaction is enough.
                            if (product.chapters != null) {
                                for (Chapter chapter : product.chapters) {
                                    ChapterDownload downloaded = realm.where(ChapterDownload.class).equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L).and().equalTo("id", chapter.id).and().equalTo("story_id", product.id).findFirst();
                                    if (downloaded == null) {
                                        downloaded = new ChapterDownload();
                                        downloaded.update(product.id, chapter.id, chapter.name, chapter.count);
                                        realm.insert(downloaded);
                                    } else {
                                        downloaded.update(product.id, chapter.id, chapter.name, chapter.count);
                                    }
                                }
                            }

                            realm.commitTransaction();
                            // The returned product is built from the cache row before the finally
                            // block closes the Realm, while the row can still be read.
                            return new HomeBlockProduct(data);
                        } catch (Exception ex) {
                            // Rethrowing lets SimpleTask report the failure, and this task's
                            // onError passes it to handleError.
                            throw ex;
                        } finally {
                            realm.close();
                        }
                    }

                    @Override
                    protected void onResult(Bundle input, HomeBlockProduct result) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "product_image");
                        Intent i = new Intent(getActivity(), OfflineProductDetailsActivity.class)
                                .putExtra("data", result.copy());
                        startActivity(i, options.toBundle());
                    }
                }.execute(this, new Bundle(), "check-db");
            } else {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, "product_image");
                Intent i = new Intent(getActivity(), ProductDetailsActivity.class);
                // maxImgSize is the tapped holder's column width, passed on with the product.
                i.putExtra("data", product).putExtra("maxImgSize", maxImgSize);
                startActivity(i, options.toBundle());
            }
        } else {
            // The position comes from indexOf, which finds the first item equal to the tapped
            // product.
            adapter.toggleItem(adapter.getItems().indexOf(product));
        }
    }

    /**
     * Clearing loaded first makes loadData's guard pass, so a swipe always refetches.
     */
    private void reloadData() {
        loaded = false;
        loadData();
    }

    /**
     * The null check covers a tap that arrives before configureRecycler has created the adapter.
     */
    private void onSelectAllClick(View view) {
        if (adapter != null) {
            adapter.toggleSelectAll();
        }
    }

    /**
     * Deletion runs only after the user confirms in the dialog; cancelling leaves the selection as
     * it was.
     */
    private void onDeleteClick(View view) {
        ConfirmDialog.newInstance(getString(R.string.delete_confirm), getString(R.string.delete_msg_confirm), getString(R.string.delete), getString(R.string.cancel), new ResultListener() {
            @Override
            public void onSuccess(String result) {
                if (adapter != null) {
                    adapter.deleteSelected();
                }
            }

            @Override
            public void onCancel() {

            }
        }).show(getChildFragmentManager(), "confirm-delete");
    }

    /**
     * These three app-wide loading callbacks each reload a single tab: started reloads tab 2,
     * finished reloads tab 0 and failed reloads tab 1. Other tabs ignore them.
     */
    @Override
    public void onLoadStarted() {
        if (tabType == 2) {
            loaded = false;
            loadData();
        }
    }

    @Override
    public void onLoadFinished() {
        if (tabType == 0) {
            loaded = false;
            loadData();
        }
    }

    @Override
    public void onLoadFailed() {
        if (tabType == 1) {
            loaded = false;
            loadData();
        }
    }

    /**
     * The empty-state text is worked out again because it depends on whether a user is signed in,
     * and then the list is reloaded unconditionally.
     */
    @Override
    public void onRefresh() {
        if (ApplicationEx.currentUser == null) {
            binding.tvNoData.setText(R.string.required_login);
        } else if (tabType == 0) {
            binding.tvNoData.setText(R.string.no_reading_data);
        } else if (tabType == 1) {
            binding.tvNoData.setText(R.string.no_liked_data);
        } else {
            binding.tvNoData.setText(R.string.no_downloaded_data);
        }
        loaded = false;
        loadData();
    }

    /**
     * The list is refetched after a configuration change; the layout manager and column width set
     * in configureRecycler are left as they were.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        loaded = false;
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated first because configureRecycler and both tasks below use it.
        binding = CategoryTabBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            // The tab type comes from the "page" argument and stays 0 when no arguments are set.
            tabType = getArguments().getInt("page");
        }
        // Both registrations are removed in onDestroy; without that the application would keep
        // calling back into a destroyed fragment.
        ApplicationEx.getInstance().addListener(LoadingListener.class, this);
        ApplicationEx.getInstance().addListener(RefreshListener.class, this);
        showBadge = tabType == 1;
        // A fixed config: one column on phones and tablets, no format and the "image_left" style,
        // so configureRecycler always takes the vertical GridLayoutManager branch. The values are
        // strings that the config's getters turn into numbers.
        layoutConfig = new ConfigLayout();
        layoutConfig.format = null;
        layoutConfig.image_height = "4";
        layoutConfig.image_width = "3";
        layoutConfig.margin_left_right_item = "10";
        layoutConfig.margin_left_right_block = "10";
        layoutConfig.gridview_padding_top = "5";
        layoutConfig.item_line_spacing = "10";
        layoutConfig.ipadNumberOnLine = "1";
        layoutConfig.numberOnLine = "1";
        layoutConfig.item_style = "image_left";
        // A swipe goes through reloadData so the loaded flag is cleared first.
        binding.swipeRefresh.setOnRefreshListener(() -> reloadData());
        binding.lnSelectAll.setOnClickListener(v -> onSelectAllClick(v));
        binding.ivTrash.setOnClickListener(v -> onDeleteClick(v));
        configureRecycler();
        // Task for later pages. It reads the page number from the bundle built in onLoadMore; the
        // downloads call takes no page number, so tab 2 gets the same request every time.
        pageTask = new SimpleTask<ProductPagination<HomeBlockProduct>>() {
            @Override
            protected void onError(Bundle input, Throwable error) {
                // UnknownHostException, which is raised when the host name cannot be resolved, for
                // example with no network, gets a fixed connection message; every other error
                // shows its own message.
                if (error instanceof UnknownHostException) {
                    ToastUtils.show(getActivity(), "Không có kết nối", Color.RED);
                } else {
                    ToastUtils.show(getActivity(), error.getMessage(), Color.RED);
                }
                binding.tvNoData.setVisibility(View.VISIBLE);
            }

            protected ProductPagination doInBackground(Context context,
                                                       Bundle args) {
                // Gson needs the full generic type ProductPagination<HomeBlockProduct>, built by
                // TypeToken, to turn list entries into HomeBlockProduct objects instead of generic
                // maps.
                Type type = TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType();
                return (ProductPagination) new ApiResponseHandler(ProductPagination.class, type) {
                    @Override
                    protected ApiCall buildCall() {
                        if (tabType == 0) {
                            return ApiClient.getInstance().getReadingHistory(args.getInt("page"));
                        } else if (tabType == 1) {
                            return ApiClient.getInstance().getLikedProducts(ApplicationEx.getInstance().getPushId(), args.getInt("page"));
                        } else {
                            return ApiClient.getInstance().getDownloadedProducts(ApplicationEx.getInstance().getPushId());
                        }
                    }
                }.getData();
            }

            @Override
            protected void onResult(Bundle input, ProductPagination result) {
                // A null result is ignored. Otherwise the adapter's page counter moves on, the new
                // items are appended, and the footer stays only while the server reports more
                // pages.
                if (result != null) {
                    ArrayList<HomeBlockProduct> posters = result.getListItem();
                    adapter.nextPage();
                    adapter.getItems().addAll(posters);
                    hasMorePages = result.has_more_pages;
                    if (result.has_more_pages) {
                        adapter.showFooter();
                    } else {
                        adapter.hideFooter();
                    }
                }
            }
        };
        // Here only tab 2 starts a load when the view is created; the other tabs load through the
        // listener callbacks, refresh or other loadData callers.
        if (tabType == 2) {
            loadData();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApplicationEx.getInstance().removeListener(LoadingListener.class, this);
        ApplicationEx.getInstance().removeListener(RefreshListener.class, this);
    }

    @Override
    public void loadData() {
        if (!loaded) {
            new SimpleTask<ProductPagination<HomeBlockProduct>>() {
                @Override
                protected void onError(Bundle input, Throwable error) {
                    // An expired refresh token triggers a full local sign-out: Google sign-out if
                    // an account is remembered, Facebook logout if its token is still valid, then
                    // cleared preferences, cookies, current user and cached items. Last, a local
                    // broadcast with action "action_api_ERR" carries the task's input extras and
                    // the error message.
                    if (error instanceof UnknownHostException) {
                        ToastUtils.show(getActivity(), "Không có kết nối", Color.RED);
                    } else if (error instanceof ApiRefreshTokenExpiredException) {
                        GoogleSignInAccount last = GoogleSignIn.getLastSignedInAccount(getActivity());
                        if (last != null) {
                            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                                    .requestEmail()
                                    .requestProfile()
                                    .build();

                            // The completion callback is empty, so the result of the Google
                            // sign-out is not used.
                            GoogleSignIn.getClient(getActivity(), gso).signOut().addOnCompleteListener(getActivity(), task -> {

                            });
                        }
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        if (accessToken != null && !accessToken.isExpired()) {
                            LoginManager.getInstance().logOut();
                        }
                        ApplicationEx.getInstance().prefs.clear();
                        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                            public void logResult(Boolean aBoolean) {
                                Logger.debug(this, "removeAllCookies: " + aBoolean);
                            }

                            @Override
                            public void onReceiveValue(Boolean aBoolean) {
                                logResult(aBoolean);
                            }
                        });
                        // With currentUser null, later empty-state text shows the login prompt and
                        // Realm queries fall back to user id 0.
                        ApplicationEx.currentUser = null;
                        ApplicationEx.getInstance().items = null;
                        LocalBroadcastManager.getInstance(getActivity())
                                .sendBroadcast(new Intent().putExtras(input).putExtra("message", error.getMessage()).setAction("action_api_ERR"));
                    } else {
                        ToastUtils.show(getActivity(), error.getMessage(), Color.RED);
                    }
                    // Any error, of whatever kind, leaves the empty-state text visible.
                    binding.tvNoData.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onFinish(Bundle input) {
                    binding.swipeRefresh.setRefreshing(false);
                }

                @Override
                protected void onStart(Bundle input) {
                    binding.tvNoData.setVisibility(View.GONE);
                    binding.swipeRefresh.setRefreshing(true);
                }

                protected ProductPagination doInBackground(Context context,
                                                           Bundle args) {
                    // With an empty push id nothing is requested and null is returned, so
                    // onResult's else branch clears the list; this applies to every tab, including
                    // history, whose call does not use the push id.
                    if (!TextUtils.isEmpty(ApplicationEx.getInstance().getPushId())) {
                        // Offline: build the downloaded list from the local cache
                        if (tabType == 2 && !CommonUtils.isNetworkConnected(getActivity())) {
                            // Offline downloads are rebuilt from every cached row of the current
                            // user as a single page. has_more_pages is false, so the footer is
                            // hidden and no further page is requested; perpage is set to 9999.
                            ProductPagination<HomeBlockProduct> result = new ProductPagination<>();
                            result.listItems = new ArrayList<>();
                            Realm realm = Realm.getDefaultInstance();
                            for (HomeProductCache data : realm.where(HomeProductCache.class)
                                    .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L)
                                    .findAll()) {
                                HomeBlockProduct product = new HomeBlockProduct(data);
                                result.listItems.add(product);
                            }
                            result.page = 1;
                            result.has_more_pages = false;
                            result.totalItems = result.listItems.size();
                            result.total = result.listItems.size();
                            result.current = 1;
                            result.pages = 1;
                            result.perpage = 9999;
                            // Realm is closed only after each row has been copied into a
                            // HomeBlockProduct, because the rows cannot be read once it is closed.
                            realm.close();
                            return result;
                        }
                        // Always page 1; later pages come through pageTask and onLoadMore.
                        Type type = TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType();
                        return (ProductPagination) new ApiResponseHandler(ProductPagination.class, type) {
                            @Override
                            protected ApiCall buildCall() {
                                if (tabType == 0) {
                                    return ApiClient.getInstance().getReadingHistory(1);
                                } else if (tabType == 1) {
                                    return ApiClient.getInstance().getLikedProducts(ApplicationEx.getInstance().getPushId(), 1);
                                } else {
                                    return ApiClient.getInstance().getDownloadedProducts(ApplicationEx.getInstance().getPushId());
                                }
                            }
                        }.getData();
                    }
                    return null;
                }

                @Override
                protected void onResult(Bundle input, ProductPagination result) {
                    // A non-null result replaces the items and resets the adapter's page counter,
                    // so paging starts again from the first page.
                    if (result != null) {
                        ArrayList<HomeBlockProduct> rankingItems = result.getListItem();
                        loaded = true;
                        adapter.resetPage();
                        adapter.setItems(rankingItems);
                        hasMorePages = result.has_more_pages;
                        if (result.has_more_pages) {
                            adapter.showFooter();
                        } else {
                            adapter.hideFooter();
                        }
                        if (rankingItems != null && !rankingItems.isEmpty()) {
                            binding.tvNoData.setVisibility(View.GONE);
                        } else {
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }
                        // The sync runs only on tab 2 with a non-empty list and a live connection,
                        // so the offline path above, which rebuilt the list from Realm, never
                        // starts it.
                        if(tabType == 2 && rankingItems != null && !rankingItems.isEmpty() && CommonUtils.isNetworkConnected(getActivity())){
                            // Mirror the server's downloaded list into the local cache
                            new SimpleTask<String>() {
                                @Override
                                protected void onError(Bundle input, Throwable error) {

                                }

                                @Override
                                protected String doInBackground(Context context,
                                                                Bundle args) {
                                    // Unlike onProductClick, the images are fetched outside any
                                    // transaction, and each product row and each chapter row is
                                    // written in its own short transaction.
                                    Realm realm = Realm.getDefaultInstance();
                                    try{
                                        for (HomeBlockProduct product:rankingItems) {
                                            HomeProductCache data = realm.where(HomeProductCache.class)
                                                    .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L)
                                                    .and()
                                                    .equalTo("id", product.id)
                                                    .findFirst();
                                            if(data == null){
                                                data = new HomeProductCache();
                                                data.update(product);
                                                try {
                                                    File file = Glide.with(getActivity()).asFile().override(Math.min(2500, getResources().getDisplayMetrics().widthPixels), Integer.MIN_VALUE).load(product.image).diskCacheStrategy(DiskCacheStrategy.DATA).submit().get();
                                                    Logger.debug(this, "product_img: " + (file != null ? file.getAbsolutePath() : null));
                                                    data.setShortTitleFromString(file != null ? file.getAbsolutePath() : null);
                                                } catch (Throwable throwable) {
                                                    throwable.printStackTrace();
                                                }
                                                try {
                                                    File file = Glide.with(getActivity()).asFile().override(Math.min(2500, getResources().getDisplayMetrics().widthPixels), Integer.MIN_VALUE).load(product.banner).diskCacheStrategy(DiskCacheStrategy.DATA).submit().get();

                                                    Logger.debug(this, "product_banner: " + (file != null ? file.getAbsolutePath() : null));
                                                    data.setTitleFromString(file != null ? file.getAbsolutePath() : null);
                                                } catch (Throwable throwable) {
                                                    throwable.printStackTrace();
                                                }
                                                // For new rows the transaction opens only after both
                                                // image fetches have finished or failed, so the
                                                // insert itself is brief.
                                                realm.beginTransaction();
                                                realm.insert(data);
                                                realm.commitTransaction();
                                            }else{
                                                realm.beginTransaction();
                                                data.update(product);
                                                realm.commitTransaction();
                                            }

                                            // Chapter rows are matched by user, chapter id and
                                            // story id, so a chapter already stored is updated
                                            // instead of added twice.
                                            if (product.chapters != null) {
                                                for (Chapter chapter : product.chapters) {
                                                    realm.beginTransaction();
                                                    ChapterDownload downloaded = realm.where(ChapterDownload.class).equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L).and().equalTo("id", chapter.id).and().equalTo("story_id", product.id).findFirst();
                                                    if (downloaded == null) {
                                                        downloaded = new ChapterDownload();
                                                        downloaded.update(product.id, chapter.id, chapter.name, chapter.count);
                                                        realm.insert(downloaded);
                                                    } else {
                                                        downloaded.update(product.id, chapter.id, chapter.name, chapter.count);
                                                    }
                                                    realm.commitTransaction();
                                                }
                                            }
                                        }
                                        // Pruning: every cached row whose getRatingCount() matches
                                        // no product id in the server list is removed. For
                                        // example, with server ids {5, 9} and cached rows 5, 7 and
                                        // 9, row 7 goes, along with its ChapterDownload and
                                        // ReadHistory rows.
                                        RealmResults<HomeProductCache> caches = realm.where(HomeProductCache.class)
                                                .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L)
                                                .findAll();
                                        if(caches != null) {
                                            // Remove cached stories that are no longer in the server's list
                                            for (HomeProductCache cache : caches) {
                                                boolean exist = false;
                                                for (HomeBlockProduct product : rankingItems) {
                                                    if (cache.getRatingCount() == product.id) {
                                                        exist = true;
                                                        break;
                                                    }
                                                }
                                                // For a row being removed, its chapter and history
                                                // rows are deleted and its downloads cancelled under
                                                // one transaction. With the trailing underscore, the
                                                // tag prefix for story 7 does not also match story
                                                // 70's tags.
                                                if (!exist) {
                                                    realm.beginTransaction();
                                                    realm.where(ChapterDownload.class)
                                                            .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L).and()
                                                            .equalTo("story_id", cache.getRatingCount())
                                                            .findAll().deleteAllFromRealm();
                                                    realm.where(ReadHistory.class)
                                                            .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L).and()
                                                            .equalTo("story_id", cache.getRatingCount())
                                                            .findAll().deleteAllFromRealm();
                                                    // Download tags are "download_chapter_<story>_<chapter>";
                                                    // the story id and "_" form the prefix.
                                                    cancelByTag("download_chapter_" + cache.getRatingCount() + "_");
                                                    // The cache row is deleted last because the queries
                                                    // above still read its getRatingCount(), and Realm
                                                    // does not allow reading an object once it has been
                                                    // deleted.
                                                    cache.deleteFromRealm();
                                                    realm.commitTransaction();
                                                }
                                            }
                                        }
                                    }catch (Exception e){
                                        // The rethrow only ends the task; this task's onError is
                                        // empty, so a failed sync shows nothing.
                                        throw e;
                                    }finally {
                                        realm.close();
                                    }

                                    return "";
                                }

                                @Override
                                protected void onResult(Bundle input, String result) {
                                    // Back on the result callback, a download is requested for
                                    // every chapter of every product in the server list.
                                    for (HomeBlockProduct product : rankingItems) {
                                        if (product.chapters != null) {
                                            for (Chapter chapter : product.chapters) {
                                                ApplicationEx.getInstance().downloadChapter(product.id, chapter.id);
                                            }
                                        }
                                    }
                                }
                            }.execute(LibraryTabFragment.this, new Bundle(), "sync-downloaded");
                        }
                    } else {
                        // Reached when the push id was empty or the handler returned null: the
                        // list is cleared, the footer hidden and the empty text shown.
                        adapter.hideFooter();
                        adapter.getItems().clear();
                        binding.tvNoData.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }.execute(this, new Bundle(), "home-hot");
        }
    }

    /**
     * A non-static inner class, so it reads and changes the fragment's tabType, selectionMode,
     * selectedPositions, showBadge, hasMorePages and binding directly.
     */
    class LibraryAdapter extends ProductBlockAdapter {

        public LibraryAdapter(Context context, ArrayList data, int columnCount, int columnWidth, ConfigLayout itemStyle) {
            super(context, data, columnCount, columnWidth, itemStyle);
        }


        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, int adapterPosition) {
            // The product is read by position from getItems(); each of the three holder kinds
            // binds it and sends clicks to its own helper.
            HomeBlockProduct product = (HomeBlockProduct) getItems().get(adapterPosition);
            if (holder instanceof ProductBlockViewHolder) {
                ProductBlockViewHolder itemViewHolder = (ProductBlockViewHolder) holder;
                itemViewHolder.bindProduct(context2, product, itemStyle, spacing, columnCount, adapterPosition, animated, viewStates, extraStates);

                // The click listener is attached only when productClickListener is set, which
                // configureRecycler does right after creating the adapter.
                if (productClickListener != null) {
                    holder.itemView.setOnClickListener((v) -> {
                        onImageClick(itemViewHolder, product, v);
                    });
                }

            } else if (holder instanceof ListViewHolder) {
                ListViewHolder itemViewHolder = (ListViewHolder) holder;
                itemViewHolder.bindProduct(context2, product, adapterPosition ,viewStates);
                if (productClickListener != null) {
                    holder.itemView.setOnClickListener((v) -> {
                        onImageOnlyClick(itemViewHolder, product, v);
                    });
                }
            } else if (holder instanceof RankedProductViewHolder) {
                RankedProductViewHolder itemViewHolder = (RankedProductViewHolder) holder;
                itemViewHolder.bindProduct(context2, !TextUtils.isEmpty(styleView), product, spacing, columnCount, adapterPosition, animated, viewStates, extraStates);
                // Only ranked holders show selection: rankEnabled follows selectionMode and the
                // style reflects whether this position is selected, so changes appear only after
                // notifyDataSetChanged or notifyItemChanged rebinds them.
                itemViewHolder.rankEnabled = selectionMode;
                itemViewHolder.applyRankStyle(context2, selectedPositions.contains(adapterPosition));

                if (productClickListener != null) {
                    holder.itemView.setOnClickListener((v) -> {
                        onGalleryClick(itemViewHolder, product, v);
                    });
                }
                // The long-press handler keeps the position from bind time, which is the position
                // that ends up in selectedPositions.
                holder.itemView.setOnLongClickListener(
                        (View v) -> onItemLongClick(adapterPosition, v)
                );
            }
        }

        /**
         * Each click helper hands over the holder's image view, which is the shared element for
         * the transition, and the holder's column width, which becomes maxImgSize.
         */
        private void onImageClick(ProductBlockViewHolder holder, HomeBlockProduct product, View v) {
            productClickListener.onItemClick(holder.binding.ivProduct, product,
                    holder.columnWidth);
        }

        private void onImageOnlyClick(ListViewHolder holder, HomeBlockProduct product, View v) {
            productClickListener.onItemClick(holder.binding.ivProduct, product,
                    holder.columnWidth);
        }


        private void onGalleryClick(RankedProductViewHolder holder, HomeBlockProduct product, View v) {
            productClickListener.onItemClick(holder.binding.productImage, product,
                    holder.columnWidth);
        }

        /**
         * Returning false on tab 0 leaves the long-press unconsumed, so reading history never
         * enters selection mode. The first long-press starts the mode with just that position and
         * rebinds everything so every item shows selection styling; later long-presses toggle one
         * position. For example, with [2] selected, a long-press on 2 empties the list and ends
         * the mode.
         */
        private boolean onItemLongClick(int adapterPosition, View v) {
            if (tabType == 0) {
                return false;
            }
            if (!selectionMode) {
                selectionMode = true;
                selectedPositions.clear();
                selectedPositions.add(adapterPosition);
                notifyDataSetChanged();
            } else {
                if (selectedPositions.contains(adapterPosition)) {
                    // Casting to Integer calls List.remove(Object), which removes the value. With
                    // an int, remove(5) on a one-element list would try index 5 and throw
                    // IndexOutOfBoundsException.
                    selectedPositions.remove((Integer) adapterPosition);
                } else {
                    selectedPositions.add(adapterPosition);
                }
                if (selectedPositions.isEmpty()) {
                    selectionMode = false;
                }
                notifyItemChanged(adapterPosition);
            }
            // The label offers "select none" only when every data item is selected.
            binding.tvSelectAll.setText(selectedPositions.size() != getDataItemCount() ? getString(R.string.select_all) : getString(R.string.select_none));
            binding.ivTrash.setEnabled(!selectedPositions.isEmpty());
            binding.lnSelectMode.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            return true;
        }

        @Override
        protected void onLoadMore(int page) {
            Bundle bundle = new Bundle();
            bundle.putInt("page", page);
            pageTask.execute(LibraryTabFragment.this, bundle, "next-page");
        }

        /**
         * Deletion takes one of two paths. When every item is selected (and, outside tab 2, no
         * further pages remain), a single bulk request is sent: on tab 2 all of this user's cached downloads, chapters and history are wiped
         * locally first; on the other tab removeAllLiked is called. Otherwise one request is sent
         * per selected item. All requests block on this background thread.
         */
        void deleteSelected() {
            new SimpleTask<String>() {

                // Shown for the whole delete, including the blocking network calls, and dismissed
                // in onFinish.
                LoadingDialog progressDialog = new LoadingDialog(getActivity());

                // Collects the products whose delete went through. onError also removes these, so
                // items already deleted before a failure still leave the list.
                List<Object> removed = new ArrayList<>();

                @Override
                protected void onError(Bundle input, Throwable error) {
                    getItems().removeAll(removed);
                    notifyDataSetChanged();
                    handleError(getActivity(), error);
                }

                @Override
                protected void onFinish(Bundle input) {
                    progressDialog.dismiss();
                }

                @Override
                protected void onStart(Bundle input) {
                    progressDialog.show();
                }

                protected String doInBackground(Context context,
                                                Bundle args) {
                    // The bulk path needs every shown item selected and, outside tab 2, no further
                    // pages. For example, with 10 items all selected on tab 1 and hasMorePages
                    // true, the per-item path is used instead.
                    if (selectedPositions.size() == getDataItemCount() && (tabType == 2 || !hasMorePages)) {
                        if (tabType == 2) {
                            List<Integer> ids = new ArrayList<>();

                            // All of the user's cached stories, chapters and history are deleted
                            // locally, and their downloads cancelled, in one transaction before
                            // the server request is sent.
                            Realm realm = Realm.getDefaultInstance();
                            realm.beginTransaction();
                            RealmResults<HomeProductCache> caches = realm.where(HomeProductCache.class)
                                    .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L)
                                    .findAll();
                            if (caches != null) {
                                for (HomeProductCache cache : caches) {
                                    realm.where(ChapterDownload.class)
                                            .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L).and()
                                            .equalTo("story_id", cache.getRatingCount())
                                            .findAll().deleteAllFromRealm();
                                    realm.where(ReadHistory.class)
                                            .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L).and()
                                            .equalTo("story_id", cache.getRatingCount())
                                            .findAll().deleteAllFromRealm();
                                    cancelByTag("download_chapter_" + cache.getRatingCount() + "_");
                                    cache.deleteFromRealm();
                                }
                            }
                            realm.commitTransaction();
                            realm.close();

                            // The ids sent to removeDownloaded come from the adapter's items, not
                            // from the Realm rows just deleted.
                            for (Object product:getItems()) {
                                ids.add(((HomeBlockProduct) product).id);
                            }

                            ApiResponseHandler presenter = new ApiResponseHandler(null) {
                                @Override
                                protected ApiCall buildCall() {
                                    return ApiClient.getInstance().removeDownloaded(ApplicationEx.getInstance().getPushId(), ids);
                                }
                            };
                            presenter.getResponse();
                        } else {
                            ApiResponseHandler presenter = new ApiResponseHandler(null) {
                                @Override
                                protected ApiCall buildCall() {
                                    return ApiClient.getInstance().removeAllLiked(ApplicationEx.getInstance().getPushId());
                                }
                            };
                            presenter.getResponse();
                        }

                        // Every item is marked for removal and the selection is emptied, which
                        // onResult's label logic relies on.
                        removed.addAll(getItems());
                        selectedPositions.clear();
                    } else {
                        // The items leave the list in onResult, so these positions stay valid here
                        for (int i = selectedPositions.size() - 1; i >= 0; i--) {
                            // Walking from the end lets selectedPositions.remove(i) remove by
                            // index without moving entries not yet visited. For example, with [1,
                            // 4, 6], i = 2 handles position 6 and leaves [1, 4].
                            HomeBlockProduct selectedProduct = (HomeBlockProduct) getItems().get(selectedPositions.get(i));
                            ApiResponseHandler presenter = new ApiResponseHandler(null) {
                                @Override
                                protected ApiCall buildCall() {
                                    if (tabType == 2) {
                                        // Tab 2 sends a one-element id list to removeDownloaded;
                                        // the other tabs call removeLiked with a single id.
                                        return ApiClient.getInstance().removeDownloaded(ApplicationEx.getInstance().getPushId(), ObjectListUtils.listOf(selectedProduct.id));
                                    } else {
                                        return ApiClient.getInstance().removeLiked(ApplicationEx.getInstance().getPushId(), selectedProduct.id);
                                    }
                                }
                            };
                            presenter.getResponse();
                            removed.add(selectedProduct);
                            selectedPositions.remove(i);
                        }
                    }
                    return "";
                }

                @Override
                protected void onResult(Bundle input, String result) {
                    // By now selectedPositions is empty on both paths, so an empty list compares 0
                    // with 0 and shows "select none", while any remaining items show "select all".
                    getItems().removeAll(removed);
                    notifyDataSetChanged();
                    selectionMode = false;
                    binding.lnSelectMode.setVisibility(View.GONE);
                    binding.ivTrash.setEnabled(false);
                    binding.tvSelectAll.setText(selectedPositions.size() != getDataItemCount() ? getString(R.string.select_all) : getString(R.string.select_none));
                    if (getItems() == null || getItems().isEmpty()) {
                        binding.tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvNoData.setVisibility(View.GONE);
                    }

                }
            }.execute(LibraryTabFragment.this, new Bundle(), "delete-items");
        }

        /**
         * Called from onProductClick only while selectionMode is true. Emptying the selection ends
         * the mode and rebinds every item to drop selection styling; otherwise only the toggled
         * item is rebound.
         */
        void toggleItem(int position) {
            if (selectedPositions.contains(position)) {
                selectedPositions.remove((Integer) position);
            } else {
                selectedPositions.add(position);
            }
            if (selectedPositions.isEmpty()) {
                selectionMode = false;
                notifyDataSetChanged();
            } else {
                notifyItemChanged(position);
            }
            binding.lnSelectMode.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            binding.ivTrash.setEnabled(!selectedPositions.isEmpty());
            binding.tvSelectAll.setText(selectedPositions.size() != getDataItemCount() ? getString(R.string.select_all) : getString(R.string.select_none));
        }

        /**
         * If everything is already selected, the selection is cleared and the mode ends. Otherwise
         * indices 0 through getDataItemCount() - 1 are selected (the footer is not an item).
         */
        void toggleSelectAll() {
            // result records whether everything was selected before clearing, and it decides both
            // the new selection and the label: "select all" after clearing, "select none" after
            // selecting everything.
            boolean result = selectedPositions.size() == getDataItemCount();
            selectedPositions.clear();
            if (!result) {
                for (int i = 0; i < getDataItemCount(); i++) {
                    selectedPositions.add(i);
                }
            } else {
                selectionMode = false;
            }
            binding.lnSelectMode.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            notifyDataSetChanged();
            binding.ivTrash.setEnabled(!selectedPositions.isEmpty());
            binding.tvSelectAll.setText(result ? getString(R.string.select_all) : getString(R.string.select_none));
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // The liked badge is set once when the holder is created, based on showBadge, so only
            // tab 1's ranked holders show it.
            RecyclerView.ViewHolder holder = super.createItemViewHolder(parent, viewType);
            if (holder instanceof RankedProductViewHolder) {
                RankedProductViewHolder itemViewHolder = (RankedProductViewHolder) holder;
                itemViewHolder.binding.liked
                        .setVisibility(showBadge ? View.VISIBLE : View.GONE);
            }
            return holder;
        }

    }

}
