/*
 * Shows a downloaded story while offline and lets the reader open its saved chapters. onCreate
 * takes a HomeBlockProduct from the "data" extra, sets up the chapter list and starts detailTask.
 * In the background, detailTask swaps product for the current user's cached Realm copy and reads
 * that story's ChapterDownload rows. Its onSuccess fills the list and header and then starts
 * descriptionTask, which shortens the HTML description to fit the text view and ends it with a
 * "More" link. Tapping a chapter runs openChapter, which reads read history, stores the chapter id
 * on the cached row and launches OfflineReadingActivity.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.local.ChapterDownload;
import app.data.local.HomeProductCache;
import app.data.local.ReadHistory;
import app.databinding.OfflineProductDetailsBinding;
import com.bumptech.glide.Glide;
import app.util.CommonUtils;

import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.adapters.ChapterAdapter;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.features.reading.OfflineReadingActivity;
import com.telsafen.mangawebtoon.listeners.ActionListener;
import com.telsafen.mangawebtoon.listeners.LoadingListener;
import com.telsafen.mangawebtoon.models.Chapter;
import com.telsafen.mangawebtoon.models.ChapterDetail;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import decoration.DividerItemDecoration;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Locale;

import technology.master.mangawebtoon.R;

public class OfflineProductDetailsActivity extends ActivityBase implements View.OnClickListener, LoadingListener,
        ActionListener {

    OfflineProductDetailsBinding binding;
    /**
     * Starts as the intent copy and may be replaced on detailTask's background thread by the
     * cached copy; openChapter, detailTask.onSuccess and ReadMoreSpan all read whichever copy is
     * current.
     */
    HomeBlockProduct product;

    /**
     * Built in onCreate and run only from detailTask.onSuccess, so the description is measured
     * after the product has been resolved.
     */
    SimpleTask descriptionTask;
    /**
     * Run once from onCreate and again from onConfirm, always under the "load-detail" key.
     */
    SimpleTask detailTask;

    ChapterAdapter chapterAdapter;

    boolean ready = false;

    /**
     * Matches the adapter's chapter click callback; index is passed to the reader as
     * "selectedChapterPosition".
     */
    private void openChapter(Chapter chapter, int position, int index) {
        new SimpleTask<ArrayList<ChapterDetail>>() {

            // Each click creates its own task and dialog; the dialog is shown in onStarted and
            // dismissed in onFinished.
            final LoadingDialog progressDialog = new LoadingDialog(getCurrentActivity());

            @Override
            protected void onError(Bundle data, Throwable throwable) {
                showError(getCurrentActivity(), throwable);
            }

            @Override
            protected void onFinished(Bundle data) {
                progressDialog.dismiss();
            }

            @Override
            protected void onStarted(Bundle data) {
                progressDialog.show();
            }

            @Override
            protected ArrayList<ChapterDetail> loadInBackground(Context context, Bundle data) {
                ArrayList<ChapterDetail> chapterDetails = new ArrayList<>();

                // The Realm instance is opened on the background thread that uses it and closed
                // before returning, because Realm instances are tied to one thread.
                Realm realm = Realm.getDefaultInstance();
                // Finds history rows for this user, story and chapter; when no user is logged in
                // the user id is 0L, so guest data is kept under 0. Each row is copied into a
                // ChapterDetail while the Realm is still open.
                Iterable<ReadHistory> rows = realm.where(ReadHistory.class)
                        .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L)
                        .and()
                        .equalTo("story_id", product.id)
                        .and()
                        .equalTo("id", chapter.id)
                        .findAll();

                for (ReadHistory row : rows) {
                    chapterDetails.add(new ChapterDetail(row));
                }

                // Realm throws when a managed object is changed outside a write transaction, so
                // the setter below needs this transaction.
                realm.beginTransaction();
                HomeProductCache cache = realm.where(HomeProductCache.class)
                        .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L)
                        .and()
                        .equalTo("id", product.id)
                        .findFirst();
                // If this user has no cached row for the story, nothing is recorded, but the
                // reader still opens.
                if (cache != null) {
                    cache.setChapterIdFromInt(chapter.id);
                }
                // The commit has to come before close; closing with an open transaction would
                // fail.
                realm.commitTransaction();
                realm.close();

                return chapterDetails;
            }

            @Override
            protected void onSuccess(Bundle data, ArrayList<ChapterDetail> result) {
                // The chapter and the detail list travel as intent extras, so both models must be
                // serializable or parcelable.
                startActivity(new Intent(getCurrentActivity(), OfflineReadingActivity.class)
                        .putExtra("id", product.id)
                        .putExtra("rating", product.rating)
                        .putExtra("chapter", chapter)
                        .putExtra("chapterDetail", result)
                        .putExtra("selectedChapterPosition", index));
            }
        }.execute(getCurrentActivity(), new Bundle(), "get-chapter");
    }

    @Override
    public void onConfirm() {
        // Stops any pending "load-detail" run before the same task object starts again, so two
        // loads never clear and fill the adapter at the same time.
        SimpleTask.cancel("load-detail");
        detailTask.execute(this, new Bundle(), "load-detail");
    }

    /**
     * Puts a ReadMoreSpan on the same range with the same flags as the URLSpan and drops the
     * URLSpan, so a tap expands the text in place instead of opening the link target.
     */
    protected void replaceLinkSpan(SpannableStringBuilder builder, URLSpan urlSpan) {
        int start = builder.getSpanStart(urlSpan);
        int end = builder.getSpanEnd(urlSpan);
        int flags = builder.getSpanFlags(urlSpan);
        ClickableSpan myActivityLauncher = new ReadMoreSpan(urlSpan.getURL());

        builder.setSpan(myActivityLauncher, start, end, flags);
        builder.removeSpan(urlSpan);
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onClick(View v) {
        // Only a view with id fl_back finishes the activity; finishAfterTransition plays any
        // shared-element return transition first.
        if (v.getId() == R.id.fl_back) {
            finishAfterTransition();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = OfflineProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra leaves product null; the image loads at the end of onCreate are guarded
        // against that.
        product = (HomeBlockProduct) getIntent().getSerializableExtra("data");

        // Registered with the application's listener registry so onConfirm and the loading
        // callbacks reach this activity; onDestroy unregisters both so the app does not keep hold
        // of a finished activity.
        ApplicationEx.getInstance().addListener(LoadingListener.class, this);
        ApplicationEx.getInstance().addListener(ActionListener.class, this);

        binding.dataList.setLayoutManager(new LinearLayoutManager(this));
        binding.dataList.addItemDecoration(new DividerItemDecoration(this, R.drawable.grey_divider_1dp));
        // onLoadMore does nothing because detailTask loads every downloaded chapter at once.
        binding.dataList.setAdapter(chapterAdapter = new ChapterAdapter(getCurrentActivity(), false) {
            @Override
            protected void onLoadMore(int skip) {

            }
        });
        chapterAdapter.dimDisabled = true;

        View footer = LayoutInflater.from(getCurrentActivity())
                .inflate(R.layout.loading_view, binding.dataList, false);
        // The footer serves as a loading row: detailTask.onStarted shows it and onSuccess hides
        // it.
        chapterAdapter.setFooterView(footer);
        // With -1 and selection turned off, no row is highlighted.
        chapterAdapter.selectedPosition = -1;
        chapterAdapter.allowSelection = false;
        chapterAdapter.onChapterClickListener = this::openChapter;

        descriptionTask = new SimpleTask<Spanned>() {

            @Override
            protected Spanned loadInBackground(Context context, Bundle data) {
                // "text" holds product.description, placed in the bundle by detailTask.onSuccess.
                Spanned spanned = Html.fromHtml(data.getString("text"), Html.FROM_HTML_MODE_LEGACY);
                // The StaticLayout uses the TextView's paint, inner width and line spacing, so its
                // line breaks match what the view would draw.
                Layout layout = buildLayout(spanned);
                int maxLines = resolveMaxLines();

                Spanned spannedFull = Html.fromHtml("... <a href='action://more'><b>More</b></a>",
                        Html.FROM_HTML_MODE_LEGACY);

                if (layout.getLineCount() > maxLines) {
                    int lastSpace = 0;
                    spanned = (Spanned) spanned.subSequence(0, layout.getLineEnd(maxLines - 1));
                    while (true) {
                        Layout tempLayout = buildLayout((Spanned) TextUtils.concat(spanned, spannedFull));
                        if (tempLayout.getLineCount() > maxLines) {
                            lastSpace = spanned.toString().lastIndexOf(' ');
                            // Once no space is left the loop stops, and the suffix is still added
                            // even if the result overflows.
                            if (lastSpace == -1) {
                                break;
                            }
                            spanned = (Spanned) spanned.subSequence(0, lastSpace);
                        } else {
                            break;
                        }
                    }
                    spanned = (Spanned) TextUtils.concat(spanned, spannedFull);
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
                // Picks up the More link and any links that came from the description HTML, so
                // every link in the shown text becomes a ReadMoreSpan.
                URLSpan[] spans = builder.getSpans(0, spanned.length(), URLSpan.class);
                for (URLSpan urlSpan : spans) {
                    replaceLinkSpan(builder, urlSpan);
                }
                return builder;
            }

            @Override
            protected void onSuccess(Bundle data, Spanned result) {
                binding.descText.setText(result);
                // ClickableSpans only get taps when LinkMovementMethod is set.
                binding.descText.setMovementMethod(LinkMovementMethod.getInstance());
            }

            @Override
            protected void onError(Bundle data, Throwable throwable) {

            }

            public boolean isUnlimitedLines() {
                // A maxLines of Integer.MAX_VALUE means the layout sets no limit, so the line
                // count is worked out from the view height instead.
                return binding.descText.getMaxLines() == Integer.MAX_VALUE;
            }

            private Layout buildLayout(Spanned text) {
                return new StaticLayout(text, binding.descText.getPaint(),
                        binding.descText.getWidth() - binding.descText.getPaddingLeft() - binding.descText.getPaddingRight(),
                        Layout.Alignment.ALIGN_NORMAL, binding.descText.getLineSpacingMultiplier(),
                        binding.descText.getLineSpacingExtra(), false);
            }

            private int measureMaxLines() {
                Spanned dots = new SpannedString("");
                final Layout layout = buildLayout(dots);
                int line = layout.getLineBottom(0); // single line
                return (binding.descText.getHeight() - binding.descText.getPaddingTop() -
                        binding.descText.getPaddingBottom()) / line;
            }

            private int resolveMaxLines() {
                if (isUnlimitedLines()) {
                    int maxLines = measureMaxLines();
                    // Keeps at least one line, for example when the view has no height yet and the
                    // division gives 0.
                    if (maxLines < 1) {
                        maxLines = 1;
                    }
                    return maxLines;
                } else {
                    return binding.descText.getMaxLines();
                }
            }
        };

        detailTask = new SimpleTask<ArrayList<Chapter>>() {

            @Override
            protected void onError(Bundle data, Throwable throwable) {
                showError(getCurrentActivity(), throwable);
            }

            @Override
            protected void onStarted(Bundle data) {
                busy = true;

                // Items may still be null before the first setItems, so the null check is needed
                // before clearing for a reload.
                if (chapterAdapter.getItems() != null) {
                    chapterAdapter.getItems().clear();
                }
                chapterAdapter.showFooter();
            }

            @Override
            protected ArrayList<Chapter> loadInBackground(Context context, Bundle data) {
                Realm realm = Realm.getDefaultInstance();
                HomeProductCache cache = realm.where(HomeProductCache.class)
                        .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L)
                        .and()
                        .equalTo("id", product.id)
                        .findFirst();
                // Later display fields (views, rating, description) come from this cached copy,
                // looked up by the incoming product's id.
                // Without a row for this user (downloaded under another login) the passed copy stays.
                if (cache != null) product = new HomeBlockProduct(cache);

                ArrayList<Chapter> chapters = new ArrayList<>();
                // Chapters are looked up by product.id after any swap to the cached copy; the
                // swapped copy was found by that same id.
                Iterable<ChapterDownload> rs = realm.where(ChapterDownload.class)
                        .equalTo("user_id", ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L)
                        .and()
                        .equalTo("story_id", product.id)
                        .findAll();
                for (ChapterDownload row : rs) {
                    chapters.add(new Chapter(row));
                }
                // Rows are copied into Chapter objects before close, because managed results
                // cannot be used after their Realm is closed.
                realm.close();

                return chapters;
            }

            @Override
            protected void onSuccess(Bundle data, ArrayList<Chapter> result) {
                chapterAdapter.setItems(result);
                chapterAdapter.hideFooter();

                // The view count is shown in compact form, with any suffix from formatCompactLong
                // lowercased; the rating is shown as "<number>/5".
                binding.viewCountText.setText(CommonUtils.formatCompactLong(product.viewCount).toLowerCase(Locale.ROOT));
                binding.ratingCountText.setText(String.format("%s/5", CommonUtils.formatNumber(product.rating)));
                binding.titleText.setText(product.name);

                // The banner is loaded again because product may now be the cached copy with a
                // different banner.
                Glide.with(getCurrentActivity())
                        .load(product.banner)
                        .error(R.drawable.no_file_display)
                        .into(binding.backgroundImage);

                Bundle bundle = new Bundle();
                bundle.putString("text", product.description);
                // Starts the ellipsizing only now, once the description of the resolved product is
                // known.
                descriptionTask.execute(getCurrentActivity(), bundle, "ellipsize");
            }
        };
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ViewGroup scrollView = binding.scrollView;
                View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                // diff is 0 exactly when the bottom of the last child lines up with the bottom of
                // the visible area; at that point the listener only logs.
                int diff = view.getBottom() - (binding.scrollView.getHeight() + binding.scrollView.getScrollY());

                if (diff == 0) {
                    Logger.debug(this, "scroll to bottom");
                }
            }
        });
        // Runs after both tasks and the adapter exist, because onStarted and onSuccess use them.
        detailTask.execute(this, new Bundle(), "load-detail");

        binding.backButton.requestFocus();
        binding.backButton.setOnClickListener(this);

        // Shows images from the intent copy straight away, before the background load finishes.
        if (product != null) {
            Glide.with(this)
                    .load(product.image)
                    .error(R.drawable.no_file_display)
                    .into(binding.avatarImage);

            Glide.with(this)
                    .load(product.banner)
                    .error(R.drawable.no_file_display)
                    .into(binding.backgroundImage);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ApplicationEx.getInstance().removeListener(LoadingListener.class, this);
        ApplicationEx.getInstance().removeListener(ActionListener.class, this);
    }

    /**
     * Expands the description when tapped and draws the link without an underline.
     */
    private class ReadMoreSpan extends ClickableSpan {

        String url;

        public ReadMoreSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View view) {
            // Removing the line limit lets the full description fit. From then on isUnlimitedLines
            // would return true, but descriptionTask is not run again.
            binding.descText.setMaxLines(Integer.MAX_VALUE);
            binding.descText.setText(product.description);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
