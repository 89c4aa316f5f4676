/*
 * Shows a grid of one story's chapters and lets the user save either one selected chapter or the
 * whole series for offline reading. onCreate builds the grid and loads the first page with
 * getPageLimit, while pageLoadTask fetches later pages with getPageLimitAuth whenever the adapter
 * asks for more. Each download path opens a confirm dialog, and a "get_premium" result sends the
 * user to a premium or login flow instead. Otherwise a background task notifies the server, stores
 * the story and chapter records in Realm keyed by the current user id (0 when nobody is logged
 * in), and hands the chapters to ApplicationEx to download. The selected chapter position survives
 * activity recreation through the saved instance state.
 */
package com.telsafen.mangawebtoon.features.reading;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.activities.CheckInActivity;
import com.telsafen.mangawebtoon.adapters.ChapterAdapter;
import com.telsafen.mangawebtoon.dialogs.DownloadConfirmDialog;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.dialogs.MessageDialogFragment;
import com.telsafen.mangawebtoon.features.premium.GetPremiumActivity;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.listeners.LoadingListener;
import com.telsafen.mangawebtoon.listeners.ResultListener;
import com.telsafen.mangawebtoon.models.Chapter;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.ProductPagination;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import app.data.local.ChapterDownload;
import app.data.local.HomeProductCache;
import app.databinding.SelectEpisodesActivityBinding;
import decoration.GridItemDecoration;
import app.util.BitmapUtils;
import app.util.ToastUtils;

import api.ApiClient;
import api.StoryApiClient;

import io.realm.Realm;

import network.ApiCall;

import broadcast.BroadcastSender;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import technology.master.mangawebtoon.R;

/**
 * Screen for picking chapters of the story whose id arrives in the launching intent's "id" extra,
 * which defaults to 0 when absent.
 */
public class SelectEpisodesDownloadActivity extends ActivityBase {
    /**
     * View binding inflated in onCreate, and read by every handler that touches the grid, the
     * count text, the sort labels or the buttons.
     */
    SelectEpisodesActivityBinding binding;

    /**
     * Grid adapter that holds the chapters, the loaded page counter, the footer and the selected
     * position; it is created in onCreate before any click handler can run.
     */
    ChapterAdapter adapter;
    /**
     * Single task reused by every onLoadMore call to fetch the next page; it is assigned at the
     * end of onCreate, after the adapter that calls it.
     */
    SimpleTask pageLoadTask;

    /**
     * Recomputes the column count for the new configuration using the same rule as onCreate:
     * phones always get 3 columns, and other devices get 7 in landscape and 5 in portrait. For
     * example, a tablet rotated to landscape switches from 5 columns to 7.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int spanCount;
        if (getResources().getBoolean(R.bool.isSmartphone)) {
            spanCount = 3;
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                spanCount = 7;
            } else {
                spanCount = 5;
            }
        }
        // The layout manager keeps its span size lookup, so the loading footer still takes the whole row.
        ((GridLayoutManager) binding.episodesList.getLayoutManager()).setSpanCount(spanCount);
        // Assumes the only decoration is the grid spacing added in onCreate; without removing it,
        // each change would stack another decoration and add to the gaps between items.
        if (binding.episodesList.getItemDecorationCount() > 0) {
            binding.episodesList.removeItemDecorationAt(0);
        }
        // A new decoration is needed because GridItemDecoration is built with the span count, so
        // the old one would space items for the previous column count.
        binding.episodesList.addItemDecoration(new GridItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen._10dp), true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SelectEpisodesActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        View.OnClickListener sortClick = view -> onSortToggleClick(view);
        binding.positiveText.setSelected(true);
        binding.positiveText.setOnClickListener(sortClick);
        binding.reverseText.setOnClickListener(sortClick);

        // Same column rule as onConfigurationChanged; the two must agree or the grid would change
        // shape after the first configuration change.
        int spanCount;
        if (getResources().getBoolean(R.bool.isSmartphone)) {
            spanCount = 3;
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                spanCount = 7;
            } else {
                spanCount = 5;
            }
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        // The lookup reads the span count from the layout manager each time, so it keeps working
        // after onConfigurationChanged changes it.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the loading footer takes the whole row
                if (adapter.isFooterPosition(position)) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        binding.episodesList.setLayoutManager(layoutManager);
        binding.episodesList.addItemDecoration(new GridItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen._10dp), true));

        binding.backButton.setOnClickListener(view -> onBackClick(view));

        // -1 means no chapter is selected on a fresh start; after recreation the value saved under
        // "selectedPos" in onSaveInstanceState is restored.
        int selected = -1;
        if (savedInstanceState != null) {
            selected = savedInstanceState.getInt("selectedPos");
        }

        adapter = new ChapterAdapter(getCurrentActivity(), true) {
            @Override
            protected void onLoadMore(int nextPage) {
                Bundle args = new Bundle();
                args.putInt("id", getIntent().getIntExtra("id", 0));
                args.putInt("page", nextPage);
                pageLoadTask.execute(getCurrentActivity(), args, "get-chapter");
            }
        };
        adapter.selectedPosition = selected;
        binding.episodesList.setAdapter(adapter);
        // The footer is inflated against the list for its layout params but not attached, so the
        // adapter can decide where it sits.
        View view = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.loading_view, binding.episodesList, false);
        adapter.setFooterView(view);

        binding.downloadEpisodesButton.setOnClickListener(v -> onDownloadClick(v));
        binding.downloadSeriesButton.setOnClickListener(v -> onDownloadAllClick(v));

        // First load: only the story id is sent, and there is no page argument.
        Bundle args = new Bundle();
        args.putInt("id", getIntent().getIntExtra("id", 0));
        new SimpleTask<ProductPagination<Chapter>>() {
            @Override
            protected ProductPagination<Chapter> doInBackground(Context context, Bundle args) {
                // Passes both the raw class and the full ProductPagination<Chapter> type built
                // with Gson's TypeToken, so the handler is given the element type of the list as
                // well.
                return (ProductPagination<Chapter>) new ApiResponseHandler(ProductPagination.class, TypeToken.getParameterized(ProductPagination.class, Chapter.class).getType()) {
                    @Override
                    protected ApiCall buildCall() {
                        return StoryApiClient.getInstance().getPageLimit(args.getInt("id"));
                    }
                }.getData();
            }

            @Override
            protected void onResult(Bundle args, ProductPagination<Chapter> data) {
                // Locale.ENGLISH keeps the number in ASCII digits whatever the device locale; for
                // example, totalItems 42 gives "42 Episodes".
                binding.countText.setText(String.format(java.util.Locale.ENGLISH, "%d Episodes", data.totalItems));
                // The page counter is reset before the list is replaced, so later onLoadMore calls
                // continue from this first page.
                adapter.resetPage();
                adapter.setItems(data.getListItem());
                // The footer stays visible only while the server reports more pages.
                if (data.has_more_pages) {
                    adapter.showFooter();
                } else {
                    adapter.hideFooter();
                }
            }

            @Override
            protected void onError(Bundle args, Throwable tr) {

            }
        }.execute(this, args, "get-chapter");

        // Next-page loader: unlike the first load it sends the requested page number, and it
        // appends to the list instead of replacing it.
        pageLoadTask = new SimpleTask<ProductPagination<Chapter>>() {
            @Override
            protected ProductPagination<Chapter> doInBackground(Context context, Bundle args) {
                return (ProductPagination<Chapter>) new ApiResponseHandler(ProductPagination.class, TypeToken.getParameterized(ProductPagination.class, Chapter.class).getType()) {
                    @Override
                    protected ApiCall buildCall() {
                        return StoryApiClient.getInstance().getPageLimitAuth(args.getInt("id"), args.getInt("page"));
                    }
                }.getData();
            }

            @Override
            protected void onResult(Bundle args, ProductPagination<Chapter> data) {
                binding.countText.setText(String.format(java.util.Locale.ENGLISH, "%d Episodes", data.totalItems));
                // The counter is advanced only after a successful response, so a failed page is
                // asked for again under the same number.
                adapter.nextPage();
                adapter.getItems().addAll(data.getListItem());
                if (data.has_more_pages) {
                    adapter.showFooter();
                } else {
                    adapter.hideFooter();
                }
            }

            @Override
            protected void onError(Bundle args, Throwable tr) {
                adapter.hideFooter();
                showError(getCurrentActivity(), tr);
            }
        };
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the selection under the same "selectedPos" key that onCreate reads back.
        if (adapter != null) {
            outState.putInt("selectedPos", adapter.selectedPosition);
        }
        super.onSaveInstanceState(outState);
    }

    private void onSortToggleClick(View view) {
        // Marks the tapped label as selected and the other as unselected by comparing view ids.
        binding.positiveText.setSelected(view.getId() == R.id.tv_positive);
        binding.reverseText.setSelected(view.getId() == R.id.tv_reverse);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Single-chapter download: it checks that a chapter is selected, asks for confirmation, then
     * either opens the premium or login path or runs the download task.
     */
    private void onDownloadClick(View view) {
        Chapter chapter = adapter.getSelectedChapter();

        // A null chapter means nothing is selected, so a red toast is shown and no dialog opens.
        if (chapter == null) {
            ToastUtils.show(getCurrentActivity(), "Please select Episode", Color.RED);
            return;
        }

        DownloadConfirmDialog.newEpisodeInstance(getCurrentActivity(), chapter.name, new ResultListener() {
            @Override
            public void onSuccess(String result) {
                // The case-insensitive "get_premium" result ends the download path: a logged-in
                // user is sent to CheckInActivity, and anyone else gets a login prompt.
                if ("get_premium".equalsIgnoreCase(result)) {
                    if (ApplicationEx.currentUser != null) {
                        startActivity(new Intent(getCurrentActivity(), CheckInActivity.class));
                    } else {
                        MessageDialogFragment.newInstance(getString(R.string.notify), getString(R.string.login_to_get_premium), null, getString(R.string.login), new ResultListener() {
                            @Override
                            public void onSuccess(String result) {
                            }

                            @Override
                            public void onCancel() {
                                // The prompt's cancel callback broadcasts "action_go_personal",
                                // while its success callback does nothing.
                                BroadcastSender.getInstance(getCurrentActivity()).sendBroadcast(new Intent("action_go_personal"));
                            }
                        }).show(getSupportFragmentManager(), "dialog");
                    }
                    return;
                }

                // The task receives both the story id and the chosen chapter's id, and onResult
                // passes the same bundle on to downloadChapterTask.
                Bundle args = new Bundle();
                args.putInt("id", getIntent().getIntExtra("id", 0));
                args.putInt("chapterId", chapter.id);
                new SimpleTask<String>() {
                    // Created together with the task, shown in onPreExecute and dismissed in
                    // onFinished, so it covers the whole background run.
                    private LoadingDialog loadingDialog = new LoadingDialog(getCurrentActivity());

                    @Override
                    protected String doInBackground(Context context, Bundle args) {
                        // The server notice is sent first, and its message is kept in
                        // handler.message and returned at the end as the text for the toast.
                        ApiResponseHandler handler = new ApiResponseHandler(String.class) {
                            @Override
                            protected ApiCall buildCall() {
                                return ApiClient.getInstance().postStoryChapter(ApplicationEx.getInstance().getPushId(), args.getInt("id"), args.getInt("chapterId"));
                            }
                        };
                        handler.getResponse();

                        // Story details fetched here fill the cached story record and give the
                        // image and banner addresses.
                        HomeBlockProduct data = (HomeBlockProduct) new ApiResponseHandler(HomeBlockProduct.class) {
                            @Override
                            protected ApiCall buildCall() {
                                return StoryApiClient.getInstance().getItemsAuth(args.getInt("id"));
                            }
                        }.getData();

                        // Opened after the network call and closed in finally, so a failure
                        // cannot leave the instance or its transaction open.
                        Realm realm = Realm.getDefaultInstance();
                        try {
                        realm.beginTransaction();

                        // The user_id filter uses the logged-in user's id, or 0L when nobody is
                        // logged in, so each user keeps separate cached copies of the same story.
                        HomeProductCache homeProduct = realm.where(HomeProductCache.class)
                                .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L).and()
                                .equalTo("id", args.getInt("id")).findFirst();
                        // Images are downloaded only when the story is first cached; an existing
                        // record gets its fields refreshed from data, but no images are fetched
                        // again.
                        if (homeProduct == null) {
                            homeProduct = new HomeProductCache();
                            homeProduct.update(data);

                            try {
                                // Blocking on the Glide future is acceptable here because this
                                // runs in doInBackground; DiskCacheStrategy.NONE skips Glide's own
                                // disk cache, since the bitmap is saved to a file below. The
                                // bitmap is then rescaled with the bounds 540 and
                                // Integer.MAX_VALUE.
                                Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(data.image).diskCacheStrategy(DiskCacheStrategy.NONE).submit().get();
                                bitmap = BitmapUtils.scaleToFit(bitmap, 540, Integer.MAX_VALUE);
                                File image = BitmapUtils.saveToFile(bitmap, createImageFile(data.id, data.image));
                                Logger.log(this, "product_img: " + (image != null ? image.getAbsolutePath() : null));
                                homeProduct.setShortTitleFromString(image != null ? image.getAbsolutePath() : null);
                            } catch (Throwable tr) {
                                tr.printStackTrace();
                            }
                            try {
                                Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(data.banner).diskCacheStrategy(DiskCacheStrategy.NONE).submit().get();
                                // The banner bound is the smaller of 2500 and the screen width;
                                // for example, a 1080-pixel-wide screen gives 1080, and a
                                // 3000-pixel one gives 2500.
                                bitmap = BitmapUtils.scaleToFit(bitmap, Math.min(2500, getResources().getDisplayMetrics().widthPixels), Integer.MAX_VALUE);
                                File image = BitmapUtils.saveToFile(bitmap, createImageFile(data.id, data.banner));
                                Logger.log(this, "product_banner: " + (image != null ? image.getAbsolutePath() : null));
                                homeProduct.setTitleFromString(image != null ? image.getAbsolutePath() : null);
                            } catch (Throwable tr) {
                                tr.printStackTrace();
                            }

                            // The new object is inserted inside the open transaction, so it is
                            // stored only if the commit below is reached.
                            realm.insert(homeProduct);
                        } else {
                            homeProduct.update(data);
                        }

                        // Download records are matched on user, story and chapter id; an existing
                        // one is updated instead of duplicated, so tapping download twice keeps a
                        // single row.
                        ChapterDownload chapterDl = realm.where(ChapterDownload.class)
                                .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L).and()
                                .equalTo("story_id", args.getInt("id")).and()
                                .equalTo("id", chapter.id).findFirst();
                        if (chapterDl == null) {
                            chapterDl = new ChapterDownload();
                            chapterDl.update(args.getInt("id"), chapter.id, chapter.name, chapter.count);
                            realm.insert(chapterDl);
                            Logger.log(this, "Insert chapter: " + chapter.id);
                        } else {
                            chapterDl.update(args.getInt("id"), chapter.id, chapter.name, chapter.count);
                            Logger.log(this, "Update chapter: " + chapter.id);
                        }
                        realm.commitTransaction();
                        } finally {
                            realm.close();
                        }
                        return handler.message;
                    }

                    @Override
                    protected void onResult(Bundle args, String data) {
                        // Runs on completion with the same bundle, so downloadChapterTask gets
                        // both "id" and "chapterId"; the server's message is then shown as a blue
                        // toast.
                        ApplicationEx.getInstance().downloadChapterTask(args);
                        ToastUtils.show(getCurrentActivity(), data, Color.BLUE);
                        // The loop walks over a copy, so changes to the registered listeners
                        // during onLoadStarted do not affect it.
                        List<LoadingListener> listeners = new ArrayList<>(ApplicationEx.getInstance().getUnmodifiableListeners(LoadingListener.class));
                        for (LoadingListener listener : listeners) {
                            listener.onLoadStarted();
                        }
                    }

                    @Override
                    protected void onError(Bundle args, Throwable tr) {
                        showError(getCurrentActivity(), tr);
                    }

                    @Override
                    protected void onPreExecute(Bundle args) {
                        loadingDialog.show();
                    }

                    @Override
                    protected void onFinished(Bundle args) {
                        loadingDialog.dismiss();
                    }
                }.execute(getCurrentActivity(), args, "download-chapter");
            }

            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager(), "DownloadDialogFragment");
    }

    /**
     * Whole-series download: it follows the same confirm and premium path as onDownloadClick, but
     * logged-in users go to GetPremiumActivity, and every chapter of the story is queued.
     */
    private void onDownloadAllClick(View view) {
        DownloadConfirmDialog.newSeriesInstance(getCurrentActivity(), new ResultListener() {
            @Override
            public void onSuccess(String result) {
                if ("get_premium".equalsIgnoreCase(result)) {
                    if (ApplicationEx.currentUser != null) {
                        startActivity(new Intent(getCurrentActivity(), GetPremiumActivity.class));
                    } else {
                        MessageDialogFragment.newInstance(
                                getString(R.string.notify),
                                getString(R.string.login_to_get_premium),
                                null,
                                getString(R.string.login), new ResultListener() {
                                    @Override
                                    public void onSuccess(String result) {
                                    }

                                    @Override
                                    public void onCancel() {
                                        BroadcastSender.getInstance(getCurrentActivity()).sendBroadcast(new Intent("action_go_personal"));
                                    }
                                }
                        ).show(getSupportFragmentManager(), "dialog");
                    }
                    return;
                }

                Bundle args = new Bundle();
                args.putInt("id", getIntent().getIntExtra("id", 0));
                new SimpleTask<String>() {

                    private LoadingDialog loadingDialog = new LoadingDialog(getCurrentActivity());

                    @Override
                    protected String doInBackground(Context context, Bundle args) {
                        ApiResponseHandler handler = new ApiResponseHandler(String.class) {
                            @Override
                            protected ApiCall buildCall() {
                                // A null chapter id tells postStoryChapter that the request covers
                                // the whole story, not a single chapter.
                                return ApiClient.getInstance().postStoryChapter(ApplicationEx.getInstance().getPushId(), args.getInt("id"), null);
                            }
                        };
                        handler.getResponse();

                        HomeBlockProduct data = (HomeBlockProduct) new ApiResponseHandler(HomeBlockProduct.class) {
                            @Override
                            protected ApiCall buildCall() {
                                return StoryApiClient.getInstance().getItemsAuth(args.getInt("id"));
                            }
                        }.getData();

                        // one page of 9999 items holds every chapter of the series
                        ProductPagination<Chapter> pagination = (ProductPagination<Chapter>) new ApiResponseHandler(ProductPagination.class, TypeToken.getParameterized(ProductPagination.class, Chapter.class).getType()) {
                            @Override
                            protected ApiCall buildCall() {
                                return StoryApiClient.getInstance().getPageAuthTriple(args.getInt("id"), 9999, 1);
                            }
                        }.getData();

                        // Only the story record is written in this transaction; chapter records
                        // get one transaction each further down.
                        Realm realm = Realm.getDefaultInstance();
                        try {
                        realm.beginTransaction();

                        HomeProductCache homeProduct = realm.where(HomeProductCache.class)
                                .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L).and()
                                .equalTo("id", args.getInt("id")).findFirst();
                        if (homeProduct == null) {
                            homeProduct = new HomeProductCache();
                            homeProduct.update(data);

                            try {
                                Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(data.image).diskCacheStrategy(DiskCacheStrategy.NONE).submit().get();
                                bitmap = BitmapUtils.scaleToFit(bitmap, 540, Integer.MAX_VALUE);
                                File image = BitmapUtils.saveToFile(bitmap, createImageFile(data.id, data.image));
                                Logger.log(this, "product_img: " + (image != null ? image.getAbsolutePath() : null));
                                homeProduct.setShortTitleFromString(image != null ? image.getAbsolutePath() : null);
                            } catch (Throwable tr) {
                                tr.printStackTrace();
                            }
                            try {
                                Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(data.banner).diskCacheStrategy(DiskCacheStrategy.NONE).submit().get();
                                bitmap = BitmapUtils.scaleToFit(bitmap, Math.min(2500, getResources().getDisplayMetrics().widthPixels), Integer.MAX_VALUE);
                                File image = BitmapUtils.saveToFile(bitmap, createImageFile(data.id, data.banner));
                                Logger.log(this, "product_banner: " + (image != null ? image.getAbsolutePath() : null));
                                homeProduct.setTitleFromString(image != null ? image.getAbsolutePath() : null);
                            } catch (Throwable tr) {
                                tr.printStackTrace();
                            }

                            realm.insert(homeProduct);
                        } else {
                            homeProduct.update(data);
                        }

                        realm.commitTransaction();
                        } finally {
                            realm.close();
                        }

                        // When the chapter list is missing or empty, the story stays cached but no
                        // chapter is queued, and only the server message is returned.
                        if (pagination == null || pagination.getListItem().isEmpty()) {
                            return handler.message;
                        }
                        List<Chapter> chapters = pagination.getListItem();
                        // Each chapter gets its own Realm instance and transaction, which are
                        // committed before downloadChapter runs, so the record exists when the
                        // download starts. For example, 3 chapters give 3 commits and 3
                        // downloadChapter calls.
                        for (Chapter chapter : chapters) {
                            realm = Realm.getDefaultInstance();
                            try {
                            realm.beginTransaction();

                            ChapterDownload chapterDl = realm.where(ChapterDownload.class)
                                    .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L).and()
                                    .equalTo("story_id", args.getInt("id")).and()
                                    .equalTo("id", chapter.id).findFirst();
                            if (chapterDl == null) {
                                chapterDl = new ChapterDownload();
                                chapterDl.update(args.getInt("id"), chapter.id, chapter.name, chapter.count);
                                realm.insert(chapterDl);
                                Logger.log(this, "Insert chapter: " + chapter.id);
                            } else {
                                chapterDl.update(args.getInt("id"), chapter.id, chapter.name, chapter.count);
                                Logger.log(this, "Update chapter: " + chapter.id);
                            }
                            realm.commitTransaction();
                            } finally {
                                realm.close();
                            }

                            ApplicationEx.getInstance().downloadChapter(args.getInt("id"), chapter.id);
                        }
                        return handler.message;
                    }

                    // Unlike the single-chapter path, no toast is shown and the returned message
                    // is unused; only the loading listeners are notified.
                    @Override
                    protected void onResult(Bundle args, String data) {
                        List<LoadingListener> listeners = new ArrayList<>(ApplicationEx.getInstance().getUnmodifiableListeners(LoadingListener.class));
                        for (LoadingListener listener : listeners) {
                            listener.onLoadStarted();
                        }
                    }

                    @Override
                    protected void onError(Bundle args, Throwable tr) {
                        showError(getCurrentActivity(), tr);
                    }

                    @Override
                    protected void onPreExecute(Bundle args) {
                        loadingDialog.show();
                    }

                    @Override
                    protected void onFinished(Bundle args) {
                        loadingDialog.dismiss();
                    }
                }.execute(SelectEpisodesDownloadActivity.this, args, "download-series");
            }

            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager(), "DownloadDialogFragment");
    }

    /**
     * Builds the prefix "image_<id>_<key hash>", using 0 for a null key; for example, id 7 with a
     * hash of -42 gives "image_7_-42". File.createTempFile then adds a random part and ".png"
     * inside cache/photo, so every call creates a new unique empty file, even for the same key.
     */
    private File createImageFile(int id, String key) throws IOException {
        String imageFileName = "image_" + id + "_" + (key != null ? key.hashCode() : 0);
        File folder = new File(getCacheDir(), "photo");
        // The photo folder is created on first use; if it still cannot be used, createTempFile
        // throws IOException, and the image try blocks in the download tasks log it.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return File.createTempFile(imageFileName, ".png", folder);
    }
}
