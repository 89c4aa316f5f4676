/*
 * Drives the series detail screen for the HomeBlockProduct passed as the "data" extra. onCreate
 * wires the views and starts detailsTask, which loads the product and its favourite state and, on
 * result, starts a related-series task and descriptionTask. commentsTask and moreCommentsTask page
 * through comments, while click handlers start LoadChapterTask, the favourite toggle and the
 * series download. All of these run as SimpleTasks under string tags that other code cancels or
 * checks by name. Fields such as product, isFavorite, commentSort and collapsedText are written by
 * background work and read by later callbacks. The activity registers with ApplicationEx as a
 * loading, action and refresh listener and unregisters in onDestroy.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.SystemClock;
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
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.reflect.TypeToken;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.adapters.CommentAdapter;
import com.telsafen.mangawebtoon.adapters.HomeViewModel;
import com.telsafen.mangawebtoon.dialogs.DownloadConfirmDialog;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.dialogs.MessageBottomSheetDialog;
import com.telsafen.mangawebtoon.dialogs.MessageDialogFragment;
import com.telsafen.mangawebtoon.enums.HomeBlockType;
import com.telsafen.mangawebtoon.enums.PageType;
import com.telsafen.mangawebtoon.exception.ApiDeniedException;
import com.telsafen.mangawebtoon.exception.ApiRefreshTokenExpiredException;
import com.telsafen.mangawebtoon.features.premium.GetPremiumActivity;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.helpers.DialogUtils;
import com.telsafen.mangawebtoon.listeners.ActionListener;
import com.telsafen.mangawebtoon.listeners.LoadingListener;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.listeners.ResultListener;
import com.telsafen.mangawebtoon.models.AdsConfig;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.Chapter;
import com.telsafen.mangawebtoon.models.Comment;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.HomePageUI;
import com.telsafen.mangawebtoon.models.Pagination;
import com.telsafen.mangawebtoon.models.ProductPagination;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import ads.AppOpenAdHolder;
import ads.BannerAdHolder;
import ads.InterstitialAdHolder;

import api.ApiClient;
import api.ApiClient2;
import api.BaseApiService;

import broadcast.BroadcastHelper;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.databinding.ProductDetailsBinding;

import util.ErrorMessages;

import decoration.DividerDecoration;


import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import network.ApiCall;

import org.json.JSONObject;

import app.data.local.ChapterDownload;
import app.data.local.HomeProductCache;

import technology.master.mangawebtoon.R;

import app.util.CommonUtils;
import app.util.BitmapUtils;
import app.util.ToastUtils;

/**
 * Listener roles: onLoadFailed repaints the heart after a favourite change, onConfirm reloads
 * details, and onRefresh matches the signed-in controls to ApplicationEx.currentUser.
 * onLoadStarted and onLoadFinished do nothing here.
 */
public class ProductDetailsActivity extends ActivityBase implements View.OnClickListener, LoadingListener, ActionListener, RefreshListener {
    ProductDetailsBinding binding;
    HomeBlockProduct product;
    CommentAdapter commentAdapter;
    /**
     * Built once in onCreate. readingLauncher and onConfirm re-execute it under "load-detail",
     * each time after cancelling that tag.
     */
    SimpleTask detailsTask;
    SimpleTask commentsTask;
    SimpleTask moreCommentsTask;
    SimpleTask descriptionTask;
    /**
     * Sort value passed to getComments: tv_new sets 1 and tv_hot sets 2. commentsTask's onResult
     * selects the matching tab from this value.
     */
    int commentSort = 1;
    private HomeViewModel relatedAdapter;
    /**
     * Launched from the premium prompts, and only when a user is signed in.
     */
    ActivityResultLauncher premiumLauncher = registerForActivityResult(new StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            result.getData();
        }
    });
    /**
     * Set from checkFavorite's "status" (1 means favourite) on background threads by detailsTask
     * and the heart toggle. The toggle also reads it to choose add or remove, and the heart icon
     * is repainted from it.
     */
    boolean isFavorite = false;
    /**
     * Full line count of the description as measured by descriptionTask. Above 15,
     * toggleDescription opens a bottom sheet instead of expanding inline.
     */
    int descriptionLines = 0;
    /**
     * Whatever the reader returns, details reload quietly. Any running "load-detail" is cancelled,
     * do_in_background hides the loading dialog, and the absent fail_handle keeps errors silent.
     */
    ActivityResultLauncher readingLauncher = registerForActivityResult(new StartActivityForResult(), result -> {
        SimpleTask.cancel("load-detail");
        Bundle extra = new Bundle();
        extra.putBoolean("do_in_background", true);
        ProductDetailsActivity.this.detailsTask.execute(ProductDetailsActivity.this, extra, "load-detail");
    });
    /**
     * Last output of descriptionTask, kept so collapsing does not re-measure; empty until that
     * task first returns.
     */
    public Spanned collapsedText;

    /**
     * Creates a new file under cache/photo whose name starts with the product id and the URL's
     * hashCode (0 for a null URL). createTempFile adds a unique part, so each call returns a fresh
     * file even for the same URL.
     */
    private File createCacheImage(int productId, String url) throws IOException {
        String prefix = "image_" + productId + "_" + (url != null ? url.hashCode() : 0);
        File dir = new File(getCacheDir(), "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return File.createTempFile(prefix, ".png", dir);
    }

    /**
     * ivExpand's rotation stores the state: 90 means collapsed with "show more", -90 means
     * expanded with "show less". A description that measured more than 15 lines goes to the bottom
     * sheet; for example, a 20-line text never expands inline.
     */
    private void toggleDescription(View v) {
        if(descriptionLines> 15){
            MessageBottomSheetDialog.newInstance(getCurrentActivity(), product.description, null).show(getSupportFragmentManager(), "dialog");
            return;
        }
        if(binding.ivExpand.getRotation() == 90){
            // Expanding shows the product.description string as it is, not the HTML-parsed text
            // the collapsed view holds.
            binding.tvDesc.setText(product.description);
            binding.lnExpandDesc.setSelected(true);
            binding.tvExpand.setText(R.string.show_less);
            binding.ivExpand.setRotation(-90);
        }else{
            if(!TextUtils.isEmpty(collapsedText)) {
                binding.tvDesc.setText(collapsedText);
                binding.lnExpandDesc.setSelected(false);
                binding.tvExpand.setText(R.string.show_more);
                binding.ivExpand.setRotation(90);
            }else{
                // No collapsed text yet: run descriptionTask, whose onResult sets both the
                // collapsed text and the collapsed state.
                Bundle extra = new Bundle();
                extra.putString("text", product.description);
                descriptionTask.execute(getCurrentActivity(), extra,"ellipsize");
            }
        }
    }

    /**
     * Blank input sends nothing. SendCommentTask clears the box and reloads comments once the
     * comment is posted; onRefresh here only re-applies the signed-in visibility.
     */
    private void sendComment(View view) {
        String content = binding.etComment.getText().toString();
        if(!TextUtils.isEmpty(content)) {
            new SendCommentTask(this, content).execute(this, new Bundle(), "send-comment");
        }
        onRefresh();
    }

    /**
     * product is read from the intent before its name is shown and before detailsTask runs. The
     * "data" extra must be present, because product.name is read unconditionally. Each task field
     * is assigned before anything in this method executes it; commentsTask is built after
     * detailsTask starts, which works because detailsTask never uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProductDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.relatedList.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
        relatedAdapter = new HomeViewModel(getCurrentActivity(), -1f, new ArrayList<>(), getSupportFragmentManager(), false, true,
                PageType.HOME);
        binding.relatedList.setAdapter(relatedAdapter);
        View footer = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.loading_view, binding.relatedList, false);
        relatedAdapter.setFooterView(footer);
        // The loading footer stays until the related task's onComplete hides it.
        relatedAdapter.showFooter();
        // While registered, ApplicationEx can dispatch listener callbacks such as onLoadFailed or
        // onRefresh to this instance.
        ApplicationEx.getInstance().addListener(LoadingListener.class, this);
        ApplicationEx.getInstance().addListener(ActionListener.class, this);
        ApplicationEx.getInstance().addListener(RefreshListener.class, this);
        product = (HomeBlockProduct) getIntent().getSerializableExtra("data");
        // Minimum width is a third of (screen width minus _50dp). Example: a 1080 px screen with
        // _50dp at 150 px gives 310 px.
        binding.lnExpandDesc.setMinimumWidth((int) ((getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen._50dp))/3f));
        binding.lnExpandDesc.setBackground(ApplicationEx.getInstance().createColorStateDrawable(getResources().getColor(technology.master.mangawebtoon.R.color.colorAccent),
                getResources().getColor(R.color.grey_600), getResources().getColor(R.color.grey_400)));
        // Starts in the collapsed state as toggleDescription reads it: not selected, "show more",
        // rotation 90.
        binding.lnExpandDesc.setSelected(false);
        binding.tvExpand.setText(R.string.show_more);
        binding.ivExpand.setRotation(90);
        binding.lnExpandDesc.setVisibility(View.GONE);
        binding.lnExpandDesc.setOnClickListener(v-> toggleDescription(v));
        ApplicationEx.getInstance().getSettings().getString("theme", isDarkTheme()? "dark": "light");
        Color.parseColor("#616161");
        // A flat grey gradient paints tvReadLast until detailsTask picks the readable or locked
        // colours.
        Shader myShader = new LinearGradient(0, 0, 200.0f, 0,
                new int[]{getResources().getColor(R.color.grey_300), getResources().getColor(R.color.grey_300)}, new float[]{0, 1},
                Shader.TileMode.CLAMP);
        binding.tvReadLast.getPaint().setShader(myShader);
        // Both read buttons stay disabled until detailsTask reports lock 0.
        binding.btnRead.setEnabled(false);
        binding.btnReadLast.setEnabled(false);
        binding.btnPremium.setOnClickListener(this);
        binding.tvHot.setOnClickListener(this);
        binding.tvNew.setOnClickListener(this);
        // Initial highlight only. commentsTask's onResult re-selects the tabs from commentSort,
        // which is 1 at start, so tv_new ends up selected.
        binding.tvHot.setSelected(true);
        binding.flHeart.setOnClickListener(this);

        binding.commentList.setLayoutManager(new LinearLayoutManager(this));
        binding.commentList.addItemDecoration(new DividerDecoration(this, R.drawable.grey_divider_1dp));
        binding.tvTitle.setText(product.name);
        // onLoadMore is left empty because further comment pages are fetched by the scroll
        // listener below through moreCommentsTask.
        commentAdapter = new CommentAdapter(getCurrentActivity(), 0){

            @Override
            protected void onLoadMore(int page) {

            }
        };
        binding.commentList.setAdapter(commentAdapter);
        View footer2 = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.loading_view, binding.commentList, false);
        // The footer is set but not shown. commentsTask shows it while more pages exist, and the
        // scroll listener treats it as the more-pages flag.
        commentAdapter.setFooterView(footer2);


        // Renders the premium prompt HTML with the app's Nunito font files applied.
        binding.tvGetPremium.setText(CommonUtils.applyCustomFonts(getCurrentActivity(),  Html.fromHtml(getString(R.string.get_premium_msg), 0), "Nunito-Medium.ttf", "Nunito-Italic.ttf", "Nunito-Regular.ttf"));
        binding.tvGetPremium.setOnClickListener(this);
        binding.lnRating.setOnClickListener(this);
        // Measures the HTML description against tvDesc and, when it needs more lines than allowed,
        // cuts it and appends a "... More" link. It reads tvDesc's current width, height, padding
        // and paint, so the result follows the view's size at the moment the task runs.
        descriptionTask = new SimpleTask<Spanned>() {
            boolean truncated = false;
            @Override
            protected void onError(Bundle args, Throwable err) {

            }

            // Uses tvDesc's paint, its width less horizontal padding and its line spacing, so line
            // breaks match what tvDesc itself would draw; includepad is false.
            private Layout buildLayout(CharSequence text) {
                return new StaticLayout(text,
                        binding.tvDesc.getPaint(),
                        binding.tvDesc.getWidth()
                                - binding.tvDesc.getPaddingLeft()
                                - binding.tvDesc.getPaddingRight(),
                        Layout.Alignment.ALIGN_NORMAL,
                        binding.tvDesc.getLineSpacingMultiplier(),
                        binding.tvDesc.getLineSpacingExtra(),
                        false);
            }

            private int maxLinesFitting() {
                Layout layout = buildLayout(new SpannedString(""));
                int boxHeight = binding.tvDesc.getHeight()
                        - binding.tvDesc.getPaddingTop()
                        - binding.tvDesc.getPaddingBottom();
                int maxLines = boxHeight / layout.getLineBottom(0);
                return maxLines;
            }

            // Uses tvDesc's maxLines when a limit is set; with no limit the available height
            // decides, and a -1 from that becomes 1.
            private int calculateMaxLines() {
                int maxLines;
                if (isUnlimitedLines()) {
                    maxLines = maxLinesFitting();
                    if (maxLines == -1) maxLines = 1;
                } else {
                    maxLines = binding.tvDesc.getMaxLines();
                }
                return maxLines;
            }

            // descriptionLines keeps the untruncated line count for toggleDescription. On overflow
            // the text is cut at the end of the last allowed line, then trailing words are dropped
            // until the text plus "More" fits. Example: 5 lines against a limit of 3 are cut after
            // the third line, then trimmed word by word; with no space left the loop stops
            // wherever it is.
            @Override
            protected Spanned doInBackground(Context ctx, Bundle args) {
                String text = args.getString("text");
                Spanned textSp = Html.fromHtml(text, 0);
                Layout layout = buildLayout(textSp);
                // This href is never followed, because every URLSpan, this one included, is
                // swapped for a DescriptionSpan below.
                Spanned more = Html.fromHtml("... <a href='action://more'><b>More</b></a>", 0);
                int maxLines = calculateMaxLines();
                descriptionLines = layout.getLineCount();
                if (layout.getLineCount() > maxLines) {
                    int start = 0;
                    // Offset just past the last allowed line, e.g. the end of line index 2 when
                    // maxLines is 3.
                    int end = layout.getLineEnd(maxLines-1);
                    Spanned shortenedText = (Spanned) textSp.subSequence(start, end);
                    // drop trailing words until the text plus "More" fits
                    while (buildLayout(TextUtils.concat(shortenedText, more)).getLineCount() > maxLines) {
                        // Each pass removes the last word together with the space before it.
                        int lastSpace = shortenedText.toString().lastIndexOf(' ');
                        if (lastSpace == -1) {
                            break;
                        }
                        shortenedText = (Spanned) shortenedText.subSequence(0, lastSpace);
                    }
                    truncated = true;
                    textSp = (Spanned) TextUtils.concat(shortenedText, more);
                }
                // Spans are replaced on a mutable copy. The loop also covers links inside the
                // description itself, so every link opens the full description.
                SpannableStringBuilder ssb = new SpannableStringBuilder(textSp);
                for (URLSpan span : ssb.getSpans(0, textSp.length(), URLSpan.class)) {
                    replaceUrlSpan(ssb, span);
                }
                return ssb;
            }

            @Override
            protected void onResult(Bundle args, Spanned result) {
                // Stored even when nothing was cut, so collapsing later restores exactly this
                // text. LinkMovementMethod makes the DescriptionSpans respond to taps.
                collapsedText = result;
                binding.tvDesc.setText(result);
                binding.tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
                binding.tvExpand.setText(R.string.show_more);
                binding.ivExpand.setRotation(90);
            }

            // An Integer.MAX_VALUE from getMaxLines is taken to mean no line limit.
            public boolean isUnlimitedLines() {
                return binding.tvDesc.getMaxLines() == Integer.MAX_VALUE;
            }
        };
        // Loads the product detail and, for a signed-in user, the favourite flag. onResult pushes
        // both into the views and starts the related and description work.
        detailsTask = new SimpleTask<HomeBlockProduct>() {
            // One dialog per task object. onStart shows it unless do_in_background is set, and
            // onComplete dismisses it if it is showing.
            LoadingDialog loadingDialog = new LoadingDialog(getCurrentActivity());

            @Override
            protected void onError(Bundle args, Throwable err) {
                // Only the first load in onCreate sets fail_handle, so reloads from
                // readingLauncher and onConfirm fail without any message.
                if (args.getBoolean("fail_handle", false)) {
                    String msg = ErrorMessages.getErrorMessage(getCurrentActivity(), err);
                    // An auth failure signs the user out locally. The Google account is signed out
                    // if one is signed in, then prefs, cookies, currentUser and items are cleared
                    // and an "action_api_ERR" broadcast carries the message. Any other error shows
                    // a non-cancelable dialog whose close button finishes this screen.
                    if (err instanceof ApiRefreshTokenExpiredException || err instanceof ApiDeniedException) {
                        if (GoogleSignIn.getLastSignedInAccount(getCurrentActivity()) != null) {
                            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                                    .requestEmail()
                                    .requestProfile()
                                    .build();
                            GoogleSignIn.getClient(getCurrentActivity(), gso).signOut()
                                    .addOnCompleteListener(getCurrentActivity(), task1 -> {
                                    });
                        }
                        ApplicationEx.getInstance().prefs.clear();
                        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                            @Override
                            public void onReceiveValue(Boolean value) {
                                Logger.d(this, "removeAllCookies: " + value);
                            }
                        });
                        ApplicationEx.currentUser = null;
                        ApplicationEx.getInstance().items = null;
                        Bundle result = new Bundle();
                        Intent i = new Intent();
                        i.putExtras(result);
                        i.putExtra("message", msg);
                        i.setAction("action_api_ERR");
                        BroadcastHelper.getInstance(getCurrentActivity()).sendBroadcast(i);
                    } else {
                        DialogUtils.showDialog(getCurrentActivity(), null,
                                msg,
                                null,
                                getString(R.string.close),
                                null,
                                (di, which) -> finishScreen(di, which)).setCancelable(false);
                    }
                }
            }

            private void finishScreen(DialogInterface di, int which) {
                ProductDetailsActivity.this.finish();
            }


            @Override
            protected void onComplete(Bundle args) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            protected void onStart(Bundle args) {
                isPreLoad = true;
                if (!args.getBoolean("do_in_background", false)) {
                    loadingDialog.show();
                }
            }

            // Detail comes from ApiClient2 and the favourite check from ApiClient. Without an auth
            // token the check is skipped and isFavorite keeps its old value. A failed check or an
            // unparsable body is printed and also leaves it unchanged.
            @Override
            protected HomeBlockProduct doInBackground(Context ctx, Bundle args) {
                HomeBlockProduct homeBlockProduct = (HomeBlockProduct) new ApiResponseHandler(HomeBlockProduct.class) {

                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient2.getInstance().getProductDetail(product.id);
                    }
                }.getData();


                if(!TextUtils.isEmpty(ApplicationEx.getInstance().getAuthToken())) {
                    try {
                        String response = new ApiResponseHandler(null) {
                            @Override
                            protected ApiCall buildCall() {
                                BaseApiService c = ApiClient.getInstance();
                                return c.checkFavorite(ApplicationEx.getInstance().getAuthToken(), product.id);
                            }
                        }.getResponse();
                        JSONObject js = new JSONObject(response);
                        // optInt yields 0 when "status" is missing, which counts as not favourite.
                        int status = js.optInt("status");
                        isFavorite = status == 1;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return homeBlockProduct;
            }

            @Override
            protected void onResult(Bundle args, HomeBlockProduct result) {
                // The active heart keeps its own colours with the tint cleared; the outline heart
                // is tinted opaque white.
                if(isFavorite) {
                    binding.ivHeart.setImageResource(R.drawable.ic_heart_act);
                    binding.ivHeart.setImageTintList(null);
                }else{
                    binding.ivHeart.setImageResource(R.drawable.ic_heart);
                    binding.ivHeart.setImageTintList(ColorStateList.valueOf(0xFFFFFFFF));

                }
                // From here on, click handlers, LoadChapterTask and the tasks below read this
                // freshly loaded product.
                product = result;
                // Related series load in their own task. doInBackground builds the new item list
                // and onResult swaps it into the adapter. onComplete then shows the section only if
                // items exist, hides the footer and notifies the adapter.
                new SimpleTask<ArrayList<HomePageUI>>() {

                    @Override
                    protected void onError(Bundle args, Throwable err) {

                    }

                    @Override
                    protected void onComplete(Bundle args) {
                        binding.lnRelated.setVisibility(getRelatedAdapter().getItems().isEmpty()? View.GONE: View.VISIBLE);
                        getRelatedAdapter().hideFooter();
                        getRelatedAdapter().notifyDataSetChanged();
                    }

                    @Override
                    protected void onStart(Bundle args) {

                    }

                    @Override
                    protected ArrayList<HomePageUI> doInBackground(Context ctx, Bundle args) {
                        ArrayList<HomePageUI> items = new ArrayList<>();
                        if(product !=null) {
                            items.add(buildRelatedBlock());
                        }
                        return items;
                    }

                    @Override
                    protected void onResult(Bundle args, ArrayList<HomePageUI> items) {
                        getRelatedAdapter().getItems().clear();
                        getRelatedAdapter().getItems().addAll(items);
                    }

                    // Fetches related series page 1 as raw text and parses it as a
                    // ProductPagination first, falling back to a plain JSON list. A body that fits
                    // neither leaves an empty list. The block layout below is fixed in code.
                    private HomePageUI buildRelatedBlock() {
                        // A TypeToken is needed because Gson cannot recover the element type of
                        // ProductPagination<HomeBlockProduct> from the raw class.
                        Type productListType = TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType();
                        String resultList = new ApiResponseHandler(ProductPagination.class, productListType) {
                            @Override
                            protected ApiCall buildCall() {
                                BaseApiService c = ApiClient.getInstance();
                                return c.getRelatedProducts(product.id,1);
                            }
                        }.getResponse();
                        ProductPagination<HomeBlockProduct> domainStoryEntity = null;
                        try {
                            // A parse failure leaves domainStoryEntity null, which selects the
                            // plain-list parse and later a Pagination built from null.
                            domainStoryEntity = (ProductPagination<HomeBlockProduct>) ApplicationEx.getInstance().getGson().fromJson(resultList, productListType);
                        } catch (Exception e) {
                            // falls back to parsing a plain list below
                        }
                        ArrayList<HomeBlockProduct> list = new ArrayList<>();
                        if(domainStoryEntity !=null) {
                            list = domainStoryEntity.getListItem();
                        }else {
                            try {
                                list = ApplicationEx.getInstance().fromJsonList(HomeBlockProduct.class, resultList);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // All values are strings: 3 items per row, image width 3 and height 4,
                        // margins of 15, radius 10, and no no-records view when the list is empty.
                        HomePageUI homePageUI = new HomePageUI(HomeBlockType.PRODUCT);
                        homePageUI.configLayout = new ConfigLayout();
                        homePageUI.configLayout.format = null;
                        homePageUI.configLayout.image_height = "4";
                        homePageUI.configLayout.image_width = "3";
                        homePageUI.configLayout.margin_left_right_item = "15";
                        homePageUI.configLayout.margin_left_right_block = "15";
                        homePageUI.configLayout.gridview_padding_top = "5";
                        homePageUI.configLayout.numberOnLine = "3";
                        // Orientation is read when the block is built: portrait gives "6",
                        // anything else "8".
                        homePageUI.configLayout.ipadNumberOnLine = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "6" : "8";
                        homePageUI.configLayout.border_radius = "10";
                        homePageUI.configLayout.title = getString(R.string.related);
                        homePageUI.configLayout.margin_top_block = "20";
                        homePageUI.configLayout.show_no_record = false;
                        // Loads later pages on demand with the same two-step parse. It replaces
                        // this block's pagination from each new page, so paging follows the latest
                        // response.
                        BlockData blockData = new BlockData(list) {
                            @Override
                            public ArrayList onLoadMore(int page) {
                                Type productListType = TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType();
                                String resultList = new ApiResponseHandler(ProductPagination.class, productListType) {
                                    @Override
                                    protected ApiCall buildCall() {
                                        BaseApiService c = ApiClient.getInstance();
                                        return c.getRelatedProducts(product.id, page);
                                    }
                                }.getResponse();
                                ProductPagination<HomeBlockProduct> domainStoryEntity = null;
                                try {
                                    domainStoryEntity = (ProductPagination<HomeBlockProduct>) ApplicationEx.getInstance().getGson().fromJson(resultList, productListType);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ArrayList<HomeBlockProduct> list = new ArrayList<>();
                                if (domainStoryEntity != null) {
                                    list = domainStoryEntity.getListItem();
                                } else {
                                    try {
                                        list = ApplicationEx.getInstance().fromJsonList(HomeBlockProduct.class, resultList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A page that fails the wrapper parse leaves the block with
                                // pagination built from null.
                                this.pagination = new Pagination(domainStoryEntity);
                                return list;
                            }
                        };
                        // Initial pagination comes from page 1's wrapper, or from null when only
                        // the plain-list parse worked.
                        blockData.pagination = new Pagination(domainStoryEntity);
                        homePageUI.setBlockData(blockData);
                        return homePageUI;
                    }
                }.execute(ProductDetailsActivity.this, new Bundle(), "related");
                // The premium banner is hidden only for a signed-in user who can download series,
                // on a loaded product whose lock is not 1. For example, lock 1 or no user keeps it
                // visible.
                binding.lnGetPremium.setVisibility(ApplicationEx.currentUser != null && ApplicationEx.currentUser.canDownloadSeries() && product !=null && product.lock != 1 ? View.GONE: View.VISIBLE);
                // Reading needs lock 0. Any other value, e.g. 1 or 2, disables both read buttons
                // and keeps the grey label.
                binding.btnRead.setEnabled(product.lock == 0);
                if(product.lock == 0){
                    Shader myShader = new LinearGradient(0, 0, 200.0f, 0,
                            new int[]{Color.parseColor("#6F73C8"), Color.parseColor("#EE2667")}, new float[]{0, 1},
                            Shader.TileMode.CLAMP);
                    binding.tvReadLast.getPaint().setShader(myShader);
                }else {
                    Shader myShader = new LinearGradient(0, 0, 200.0f, 0,
                            new int[]{getResources().getColor(R.color.grey_300), getResources().getColor(R.color.grey_300)}, new float[]{0, 1},
                            Shader.TileMode.CLAMP);
                    binding.tvReadLast.getPaint().setShader(myShader);
                }
                binding.btnReadLast.setEnabled(product.lock == 0);
                binding.tvReadLast.invalidate();
                if(!TextUtils.isEmpty(product.status)){
                    // Builds "<status label>: <b><font color=…>value</font></b>", with one colour
                    // for "Completed" in any letter case and another for every other value.
                    // MessageFormat treats the single quotes in the inner pattern as quoting, so
                    // they drop out and the colour attribute ends up unquoted.
                    String productStatus = MessageFormat.format("{0}: <b>{1}</b>", getString(R.string.status), MessageFormat.format("Completed".equalsIgnoreCase(product.status) ?"<font color='#459D77'>{0}</font>":"<font color='#D78615'>{0}</font>", product.status));
                    binding.tvStatus.setText(CommonUtils.applyNunitoFonts(getCurrentActivity(), Html.fromHtml(productStatus, 0)));
                }else {
                    binding.tvStatus.setText(R.string.status);
                }
                // Authors are joined with ", ". The bold colour is a fixed grey in the light theme
                // and grey_300 as a hex string otherwise.
                if(product.authors !=null && !product.authors.isEmpty()) {
                    String authors = TextUtils.join(", ", product.authors);
                    String theme = ApplicationEx.getInstance().getSettings().getString("theme", isDarkTheme() ? "dark" : "light");
                    binding.tvAuthor.setText(CommonUtils.applyNunitoFonts(getCurrentActivity(), Html.fromHtml(MessageFormat.format("{0}: <b><font color=\"{1}\">{2}</font></b>", getString(R.string.author),
                            "light".equals(theme) ? "#616161" : CommonUtils.toHexColor(getResources().getColor(R.color.grey_300)), authors), 0)));
                }else{
                    binding.tvAuthor.setText(R.string.author);
                }
                // A current chapter id above 0 switches the label to "Continue <name>"; otherwise
                // the layout's text stays. btn_read then passes id 0, which LoadChapterTask
                // resolves to the first chapter.
                if(product.currentChapterId > 0){
                    binding.tvRead.setText(String.format("Continue %s", product.currentChapterName));
                }
                // View count is shown in compact form and lowercased with Locale.ROOT, so case
                // mapping does not depend on the device language. The rating shows as "<n>/5".
                binding.tvView.setText(CommonUtils.formatCompactLong(product.viewCount).toLowerCase(Locale.ROOT));
                binding.tvRatingCount.setText(String.format("%s/5", CommonUtils.formatNumber(product.rating)));
                binding.tvTitle.setText(product.name);
                Glide.with(getCurrentActivity())
                        .load(product.banner)
                        .error(R.drawable.no_file_display)
                        .into(binding.ivBackground);
                // Re-measures with the loaded description, replacing collapsedText.
                Bundle extra = new Bundle();
                extra.putString("text", product.description);
                descriptionTask.execute(getCurrentActivity(), extra,"ellipsize");
            }
        };
        // The view counts as at the bottom only when the last child's bottom exactly equals the
        // visible height plus scrollY. A next comment page is requested only while the adapter
        // footer is showing and SimpleTask.getStatus returns 0 for "next_page_comments".
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                                            @Override
                                                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                                                if(binding.scrollView.getChildAt(binding.scrollView.getChildCount() - 1).getBottom() - (binding.scrollView.getHeight() + binding.scrollView.getScrollY()) == 0)
                                                                {
                                                                    //scroll view is at bottom
                                                                    Logger.d(this, "scroll to bottom");
                                                                    if(commentAdapter !=null && commentAdapter.hasFooter() && SimpleTask.getStatus("next_page_comments") == 0) {
                                                                        Bundle bundle = new Bundle();
                                                                        // Asks for the adapter page + 1. moreCommentsTask's
                                                                        // onResult advances the adapter page, so after page
                                                                        // 1 the next requests are 2, then 3.
                                                                        bundle.putInt("page", commentAdapter.getPage() + 1);
                                                                        moreCommentsTask.execute(getCurrentActivity(), bundle, "next_page_comments");
                                                                    }

                                                                }
                                                            }
                                                        }
        );
        // fail_handle makes detailsTask's onError report this first load. The same bundle goes to
        // commentsTask, which does not read it.
        Bundle extra = new Bundle();
        extra.putBoolean("fail_handle", true);
        detailsTask.execute(this, extra, "load-detail");

        // Loads comment page 1 in the current sort and replaces the adapter items, resetting its
        // page, so a tab switch or a new comment starts the list over.
        commentsTask = new SimpleTask<ProductPagination<Comment>>() {
            @Override
            protected void onError(Bundle args, Throwable err) {
                showError(getCurrentActivity(), err);
            }

            @Override
            protected ProductPagination<Comment> doInBackground(Context ctx, Bundle args) {
                Type productListType = TypeToken.getParameterized(ProductPagination.class, Comment.class).getType();
                ProductPagination<Comment> pagination = (ProductPagination<Comment>) new ApiResponseHandler(ProductPagination.class, productListType) {
                    @Override
                    protected ApiCall buildCall() {
                        BaseApiService c = ApiClient.getInstance();
                        return c.getComments(product.id, 1, null, commentSort);
                    }
                }.getData();
                return pagination;
            }

            @Override
            protected void onResult(Bundle args, ProductPagination<Comment> pagination) {
                // An empty first page shows the no-comment label. The count shows totalItems in
                // compact form, not the page size.
                binding.tvNoComment.setVisibility(pagination.getListItem().isEmpty() ? View.VISIBLE: View.GONE);
                binding.tvHot.setSelected(commentSort == 2);
                binding.tvNew.setSelected(commentSort == 1);
                binding.tvCommentCount.setText(CommonUtils.formatCompactNumber(pagination.totalItems));
                commentAdapter.resetPage();
                commentAdapter.setItems(pagination.getListItem());
                // Reassigned on every load; opens CommentDetailsActivity with the tapped comment
                // as its "data" extra.
                commentAdapter.itemClickListener = (view, position) -> {
                    startActivity(new Intent(getCurrentActivity(), CommentDetailsActivity.class).putExtra("data", (Serializable) commentAdapter.getItems().get(position)));
                };
                // has_more_pages shows or hides the footer, which the scroll listener also reads
                // as its more-pages flag.
                if (pagination.has_more_pages) {
                    commentAdapter.showFooter();
                } else {
                    commentAdapter.hideFooter();
                }
            }
        };
        // Loads the page given in args under the commentSort value current when the call is built,
        // and appends it to the adapter.
        moreCommentsTask = new SimpleTask<ProductPagination<Comment>>() {
            @Override
            protected void onError(Bundle args, Throwable err) {
                showError(getCurrentActivity(), err);
            }

            @Override
            protected ProductPagination<Comment> doInBackground(Context ctx, Bundle args) {
                Type productListType = TypeToken.getParameterized(ProductPagination.class, Comment.class).getType();
                return (ProductPagination<Comment>) new ApiResponseHandler(ProductPagination.class, productListType) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getInstance().getComments(product.id, args.getInt("page"), null, commentSort);
                    }
                }.getData();
            }

            @Override
            protected void onResult(Bundle args, ProductPagination<Comment> pagination) {
                // The page advances only after a successful load, so a failed page is requested
                // again on the next bottom event.
                commentAdapter.nextPage();
                commentAdapter.getItems().addAll(pagination.getListItem());
                if (pagination.has_more_pages) {
                    commentAdapter.showFooter();
                } else {
                    commentAdapter.hideFooter();
                }
            }
        };
        // The tag "load-comments" is shared with the sort tabs and SendCommentTask.
        commentsTask.execute(this, extra, "load-comments");
        binding.flBack.requestFocus();
        binding.flBack.setOnClickListener(this);
        binding.btnRead.setOnClickListener(this);
        binding.btnReadLast.setOnClickListener(this);
        getIntent().getIntExtra("maxImgSize", 0);
        // The avatar uses product.image, or the "url" extra when no product was passed; the banner
        // loads only when there is a product.
        if(product !=null) {
            Glide.with(this).load(product.image).error(R.drawable.no_file_display)
                    .into(binding.ivAvatar);
        }else if(getIntent().hasExtra("url")) {
            Glide.with(this).load(getIntent().getStringExtra("url")).error(R.drawable.no_file_display)
                    .into(binding.ivAvatar);
        }
        if (product != null) Glide.with(this).load(product.banner).error(R.drawable.no_file_display)
                .into(binding.ivBackground);
        binding.ivSend.setOnClickListener(v -> sendComment(v));
        // Matches the comment box, rating and heart to the current sign-in state on first show.
        onRefresh();
    }

    /**
     * Runs under the tag "get-chapter". LoadChapterTask shows its own dialog and opens the reader
     * through readingLauncher.
     */
    private void openChapter(int chapterId) {
        LoadChapterTask loadChapterTask = new LoadChapterTask(this, chapterId);
        loadChapterTask.execute(this, new Bundle(), "get-chapter");
    }

    /**
     * Moves the span's range and flags to a DescriptionSpan and removes the URLSpan, so a tap
     * opens the description sheet instead of the URL.
     */
    protected void replaceUrlSpan(SpannableStringBuilder ssb, URLSpan urlSpan) {
        int spanStart = ssb.getSpanStart(urlSpan);
        int spanEnd = ssb.getSpanEnd(urlSpan);
        int spanFlags = ssb.getSpanFlags(urlSpan);
        DescriptionSpan myURLSpan = new DescriptionSpan(urlSpan.getURL());
        ssb.setSpan(myURLSpan, spanStart, spanEnd, spanFlags);
        ssb.removeSpan(urlSpan);
    }


    /**
     * Clickable text without underline; super still applies the link colour. A tap shows the whole
     * product.description in a bottom sheet, whatever url holds.
     */
    private class DescriptionSpan extends ClickableSpan {
        String url;

        public DescriptionSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            MessageBottomSheetDialog.newInstance(getCurrentActivity(), product.description, null).show(getSupportFragmentManager(), "dialog");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Unregisters the three listener roles added in onCreate, so ApplicationEx stops calling back
     * into this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApplicationEx.getInstance().removeListener(LoadingListener.class, this);
        ApplicationEx.getInstance().removeListener(ActionListener.class, this);
        ApplicationEx.getInstance().removeListener(RefreshListener.class, this);
    }

    private HomeViewModel getRelatedAdapter() {
        return relatedAdapter;
    }

    /**
     * Reloads without fail_handle or do_in_background: the loading dialog shows but errors stay
     * silent. It first cancels any earlier run under the same tag.
     */
    @Override
    public void onConfirm() {
        SimpleTask.cancel("load-detail");
        detailsTask.execute(this, new Bundle(), "load-detail");
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * Called on every LoadingListener after a successful favourite toggle. It cancels any pending
     * run under "produc_fav_changed", waits 500 ms off the UI thread, then repaints the heart from
     * isFavorite.
     */
    @Override
    public void onLoadFailed() {
        SimpleTask.cancel("produc_fav_changed");
        new SimpleTask<String>() {

            @Override
            protected void onError(Bundle args, Throwable err) {

            }

            @Override
            protected String doInBackground(Context ctx, Bundle args) {
                SystemClock.sleep(500);
                return "";

            }

            @Override
            protected void onResult(Bundle args, String result) {
                if(isFavorite) {
                    binding.ivHeart.setImageResource(R.drawable.ic_heart_act);
                    binding.ivHeart.setImageTintList(null);
                }else{
                    binding.ivHeart.setImageResource(R.drawable.ic_heart);
                    binding.ivHeart.setImageTintList(ColorStateList.valueOf(0xFFFFFFFF));
                }
            }
        }.execute(this, new Bundle(), "produc_fav_changed");
    }

    /**
     * Fetches the ad configuration on every resume; an empty or null list changes nothing. Each
     * entry updates ApplicationEx's holder for its type. Ads are then dispatched if fetchConfig
     * reports that ads may be requested.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new SimpleTask<List<AdsConfig>>() {
            @Override
            protected void onError(Bundle args, Throwable err) {

            }

            @Override
            protected List<AdsConfig> doInBackground(Context ctx, Bundle args) {
                return (List<AdsConfig>) new ApiResponseHandler(AdsConfig.class) {
                    @Override
                    protected ApiCall buildCall() {
                        BaseApiService c = ApiClient.getInstance();
                        return c.getAdsConfig();
                    }

                }.getList();
            }

            @Override
            protected void onResult(Bundle args, List<AdsConfig> result) {
                if (result != null && result.size() > 0) {
                    // Stored in ApplicationEx.downloads, and the loop below reads it back from
                    // there.
                    ApplicationEx.getInstance().downloads = result;
                    for (AdsConfig adsConfig : (List<AdsConfig>) ApplicationEx.getInstance().downloads) {
                        // banner creates the holder or sets its unit id; interstitial creates it,
                        // or sets and reloads it on a changed unit id; open_app only creates it
                        // once, and this code never updates an existing one.
                        switch (adsConfig.type) {
                            case banner:
                                if (ApplicationEx.getInstance().pageListener == null) {
                                    ApplicationEx.getInstance().pageListener = new BannerAdHolder(adsConfig.unitId);
                                } else {
                                    ApplicationEx.getInstance().pageListener.setAdUnitId(adsConfig.unitId);
                                }
                                break;
                            case interstitial:
                                if (ApplicationEx.getInstance().imageListener == null) {
                                    ApplicationEx.getInstance().imageListener = new InterstitialAdHolder(adsConfig.unitId);
                                } else if (!Objects.equals(adsConfig.unitId, ApplicationEx.getInstance().imageListener.getAdUnitId())) {
                                    // Only a changed unit id triggers set and reload, so resuming
                                    // with the same id does not reload the interstitial.
                                    ApplicationEx.getInstance().imageListener.setAdUnitId(adsConfig.unitId);
                                    ApplicationEx.getInstance().imageListener.load(getApplicationContext(), null);
                                }
                                break;
                            case open_app:
                                if (ApplicationEx.getInstance().storyListener == null) {
                                    ApplicationEx.getInstance().storyListener = new AppOpenAdHolder(adsConfig.unitId);
                                }
                                break;
                        }
                    }
                    if (getCurrentActivity() != null && ApplicationEx.getInstance().fetchConfig(getCurrentActivity()).canRequestAds()) {
                        ApplicationEx.getInstance().dispatchEvent(getCurrentActivity());
                    }
                }
            }
        }.execute(this, new Bundle(), "ads-load");



    }

    /**
     * The comment box, rating entry and heart are visible only while ApplicationEx.currentUser is
     * set.
     */
    @Override
    public void onRefresh() {
        if(ApplicationEx.currentUser !=null) {
            binding.lnCommentCompose.setVisibility(View.VISIBLE);
            binding.lnRating.setVisibility(View.VISIBLE);
            binding.flHeart.setVisibility(View.VISIBLE);
        }else{
            binding.lnCommentCompose.setVisibility(View.GONE);
            binding.lnRating.setVisibility(View.GONE);
            binding.flHeart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_back) {
            hideKeyboard();
            // Hides the keyboard first, then finishes with any shared-element return transition.
            finishAfterTransition();
        } else if (viewId == R.id.ln_rating) {
            // Passes the product id and its userRatingStatus to RatingActivity.
            startActivity(new Intent(getCurrentActivity(), RatingActivity.class).putExtra("id", product.id).putExtra("userRatingStatus", product.userRatingStatus));
        } else if (viewId == R.id.fl_heart) {
            // Adds the favourite when isFavorite is false and removes it when true, then re-reads
            // checkFavorite to set isFavorite from the server. If the re-check fails, success
            // stays false and no listener is told. Otherwise every LoadingListener, this activity
            // included, gets onLoadFailed and repaints its heart.
            new SimpleTask<String>() {
                LoadingDialog loadingDialog = new LoadingDialog(getCurrentActivity());
                boolean success = true;
                @Override
                protected void onError(Bundle args, Throwable err) {
                    showError(getCurrentActivity(), err);
                }

                @Override
                protected void onComplete(Bundle args) {
                    loadingDialog.dismiss();
                }

                @Override
                protected void onStart(Bundle args) {
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(Context ctx, Bundle args) {
                    final ApiResponseHandler apiResponseHandler = new ApiResponseHandler(null) {
                        @Override
                        protected ApiCall buildCall() {
                            BaseApiService c = ApiClient.getInstance();
                            if(!isFavorite) {
                                return c.addFavorite(ApplicationEx.getInstance().getAuthToken(), product.id);
                            }else{
                                return c.removeFavorite(ApplicationEx.getInstance().getAuthToken(), product.id);
                            }
                        }
                    };
                    // Only this call's message is used later, as the toast text; its body is
                    // ignored.
                    apiResponseHandler.getResponse();
                    try{
                        final ApiResponseHandler response = new ApiResponseHandler(null) {
                            @Override
                            protected ApiCall buildCall() {
                                BaseApiService c = ApiClient.getInstance();
                                return c.checkFavorite(ApplicationEx.getInstance().getAuthToken(), product.id);
                            }
                        };
                        String res = response.getResponse();
                        JSONObject js = new JSONObject(res);
                        int status = js.optInt("status");
                        isFavorite = status == 1;
                    }catch (Throwable thr){
                        success = false;
                        thr.printStackTrace();
                    }
                   return apiResponseHandler.message;
                }

                @Override
                protected void onResult(Bundle args, String result) {
                    // pink_400 when the product is now a favourite, blue_900 when not.
                    ToastUtils.showToast(getCurrentActivity(), result, getResources().getColor(isFavorite? R.color.pink_400: R.color.blue_900));
                    if(success){
                        for(Object l: new ArrayList<>(ApplicationEx.getInstance().getUnmodifiableListeners(LoadingListener.class))){
                            ((LoadingListener) l).onLoadFailed();
                        }
                    }
                }
            }.execute(this, new Bundle(), "add-favorite");
        }else if(viewId == R.id.tv_hot){
            // A sort switch reloads from page 1 under the new value: 2 here, 1 for tv_new.
            commentSort = 2;
            commentsTask.execute(getCurrentActivity(), new Bundle(),"load-comments");
        }else if(viewId == R.id.tv_new){
            commentSort = 1;
            commentsTask.execute(getCurrentActivity(), new Bundle(),"load-comments");
        }else if(viewId == R.id.btn_read_last){
            // Opens the latest chapter only when its id is above 0. btn_read below passes
            // currentChapterId unchecked, and 0 there opens the first chapter.
            if(product.latestChapterId >0){
                openChapter(product.latestChapterId);
            }
        }else if(viewId == R.id.btn_read){
            openChapter(product.currentChapterId);
        }else if(viewId == R.id.tv_get_premium){
            // Signed-in users go to GetPremiumActivity. Others get a notice whose onCancel
            // broadcasts "action_go_personal" and whose onSuccess does nothing.
            if(ApplicationEx.currentUser !=null) {
                premiumLauncher.launch(new Intent(this, GetPremiumActivity.class));
            }else{
                MessageDialogFragment.newInstance(getString(R.string.notify),
                        getString(R.string.login_to_get_premium), null, getString(R.string.login), new ResultListener(){
                            @Override
                            public void onSuccess(String packageName) {
                            }
                            @Override
                            public void onCancel() {
                                BroadcastHelper.getInstance(getCurrentActivity()).sendBroadcast(new Intent("action_go_personal"));
                            }
                        }).show(getSupportFragmentManager(), "dialog");
            }
        }else if(viewId == R.id.btn_premium){
            // A dialog result of "get_premium" in any letter case repeats the premium flow above.
            // Any other value downloads the whole series, and onCancel does nothing.
            DownloadConfirmDialog.newCenteredSeriesInstance(getCurrentActivity(), new ResultListener() {
                @Override
                public void onSuccess(String packageName) {
                    if("get_premium".equalsIgnoreCase(packageName)) {
                        if(ApplicationEx.currentUser !=null) {
                            premiumLauncher.launch(new Intent(getCurrentActivity(), GetPremiumActivity.class));
                        }else{
                            MessageDialogFragment.newInstance(getString(R.string.notify),
                                    getString(R.string.login_to_get_premium), null, getString(R.string.login), new ResultListener(){
                                        @Override
                                        public void onSuccess(String packageName) {
                                        }
                                        @Override
                                        public void onCancel() {
                                            BroadcastHelper.getInstance(getCurrentActivity()).sendBroadcast(new Intent("action_go_personal"));
                                        }
                                    }).show(getSupportFragmentManager(), "dialog");
                        }
                    }else{
                        // The series id travels in the bundle, and both requests read it back from
                        // there.
                        Bundle extra = new Bundle();
                        extra.putInt("id", product.id);
                        // Asks the server to start the series download and fetches the chapter
                        // list. If the product is not yet stored, it caches the product and its
                        // images in Realm. It then records each chapter as a ChapterDownload and
                        // asks ApplicationEx to download it. onResult notifies every
                        // LoadingListener with onLoadStarted, and errors reach showError.
                        new SimpleTask<String>() {
                            LoadingDialog loadingDialog = new LoadingDialog(getCurrentActivity());
                            @Override
                            protected void onError(Bundle args, Throwable err) {
                                showError(getCurrentActivity(), err);
                            }

                            @Override
                            protected void onComplete(Bundle args) {
                                loadingDialog.dismiss();
                            }

                            @Override
                            protected void onStart(Bundle args) {
                                loadingDialog.show();
                            }

                            @Override
                            protected String doInBackground(Context ctx, Bundle args) {
                                final ApiResponseHandler response = new ApiResponseHandler(String.class) {
                                    @Override
                                    protected ApiCall buildCall() {
                                        BaseApiService c = ApiClient.getInstance();
                                        return c.downloadSeries(ApplicationEx.getInstance().getAuthToken(), args.getInt("id"), null);
                                    }
                                };
                                // Sent for its effect; only its message is returned at the end.
                                response.getResponse();
                                // The chapter list comes from ApiClient2 with the same 9999 and
                                // page 1 as ChapterListRequest.
                                Type productListType = TypeToken.getParameterized(ProductPagination.class, Chapter.class).getType();
                                ProductPagination<Chapter> pagination = (ProductPagination<Chapter>) new ApiResponseHandler(ProductPagination.class, productListType) {
                                    @Override
                                    protected ApiCall buildCall() {
                                        BaseApiService service = ApiClient2.getInstance();
                                        return service.getChapters(args.getInt("id"), 9999,1);
                                    }
                                }.getData();


                                // This Realm instance is closed in the finally block on every
                                // path. Each beginTransaction below is followed by commitTransaction()
                                // before the next one begins.
                                Realm realm = Realm.getDefaultInstance();
                                try{
                                    realm.beginTransaction();
                                    // Rows are keyed by user id (0 when nobody is signed in) plus
                                    // the series id, so each user keeps separate copies.
                                    HomeProductCache ho = (HomeProductCache) realm.where(HomeProductCache.class).equalTo("user_id", ApplicationEx.currentUser !=null? ApplicationEx.currentUser.id: 0L).and().equalTo("id", args.getInt("id")).findFirst();
                                    // A new row is filled from product and gets its image and
                                    // banner saved to cache files. An existing row only gets
                                    // update(product) and keeps its saved paths.
                                    if(ho ==null) {
                                        ho = new HomeProductCache();
                                        ho.update(product);
                                        try {
                                            File file = null;
                                            String productImgPath = null;
                                            try {
                                                // FutureTarget.get blocks until the bitmap is ready,
                                                // which is done here on the task's background
                                                // thread; Glide's disk cache is skipped.
                                                FutureTarget<Bitmap> futureTarget = Glide.with(getApplicationContext())
                                                        .asBitmap()
                                                        .load(product.image)
                                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                        .submit();
                                                Bitmap bitmap = futureTarget.get();
                                                // The width bound is min(540, screen width) px, e.g.
                                                // 540 on a 1080 px screen; the height is unbounded.
                                                bitmap = BitmapUtils.scaleToFit(bitmap, Math.min(540, getResources().getDisplayMetrics().widthPixels), Integer.MAX_VALUE);
                                                file = BitmapUtils.saveToFile(bitmap, createCacheImage(product.id, product.image));
                                            } catch (Exception e) {
                                                // A failed image save is only logged and leaves the
                                                // path null, which is still passed to
                                                // setShortTitleFromString.
                                                Logger.e(this, "cache fail:" + product.image);
                                            }

                                            if (file != null) {
                                                productImgPath = file.getAbsolutePath();
                                            }
                                            Logger.d(this, "product_img: " + productImgPath);
                                            ho.setShortTitleFromString(productImgPath);
                                        }catch (Throwable thr) {
                                            thr.printStackTrace();
                                        }
                                        String productBannerPath = null;
                                        try {
                                            File file = null;
                                            FutureTarget<Bitmap> futureTarget = Glide.with(getApplicationContext())
                                                    .asBitmap()
                                                    .load(product.banner)
                                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                    .submit();
                                            Bitmap bitmap = futureTarget.get();
                                            // The banner width bound is min(2500, screen width),
                                            // e.g. 1080 on a 1080 px screen.
                                            bitmap = BitmapUtils.scaleToFit(bitmap, Math.min(2500, getResources().getDisplayMetrics().widthPixels), Integer.MAX_VALUE);
                                            file = BitmapUtils.saveToFile(bitmap, createCacheImage(product.id, product.banner));
                                            if (file != null) {
                                                productBannerPath = file.getAbsolutePath();
                                            }
                                            Logger.d(this, "product_banner: " + productBannerPath);
                                            ho.setTitleFromString(productBannerPath);
                                        }catch (Throwable throwable) {
                                            // A failed banner is only logged and leaves
                                            // setTitleFromString uncalled; the row is still
                                            // inserted.
                                            Logger.e(this, "cache banner fail:" + product.banner);
                                        }
                                        realm.insert(ho);
                                    }else{
                                        ho.update(product);
                                    }
                                    // The product row is committed before the chapters, and each
                                    // chapter then runs in its own transaction.
                                    realm.commitTransaction();
                                    // An empty or missing chapter list still leaves the product
                                    // row saved.
                                    if(pagination !=null && !pagination.getListItem().isEmpty()){
                                        for(Chapter chapter: pagination.getListItem()) {
                                            realm.beginTransaction();
                                            // Uses the same user key as above plus story_id and
                                            // chapter id; an existing entry gets its name and
                                            // count refreshed.
                                            ChapterDownload chapterDownload = (ChapterDownload) realm.where(ChapterDownload.class).equalTo("user_id", ApplicationEx.currentUser !=null? ApplicationEx.currentUser.id: 0L).and().equalTo("story_id", args.getInt("id")).and().equalTo("id", chapter.id).findFirst();
                                            if(chapterDownload ==null){
                                                chapterDownload = new ChapterDownload();
                                                chapterDownload.update(args.getInt("id"), chapter.id, chapter.name, chapter.count);
                                                realm.insert(chapterDownload);
                                                Logger.d(this, "Insert chapter: " + chapter.id);
                                            }else{
                                                chapterDownload.update(args.getInt("id"), chapter.id, chapter.name, chapter.count);
                                                Logger.d(this, "Update chapter: " + chapter.id);
                                            }
                                            realm.commitTransaction();
                                            // The download is requested only after that chapter's
                                            // row is committed.
                                            ApplicationEx.getInstance().downloadChapter(product.id, chapter.id);
                                        }
                                    }
                                }catch (Exception e){
                                    // Rethrown so the task fails into showError; the finally block
                                    // still closes Realm.
                                    throw e;
                                }finally {
                                    realm.close();
                                }
                                // The result is the downloadSeries message, which onResult does
                                // not use.
                                return response.message;
                            }

                            @Override
                            protected void onResult(Bundle args, String result) {
                                // Tells listeners a download started; this activity's own
                                // onLoadStarted is empty.
                                for(Object listener: new ArrayList<>(ApplicationEx.getInstance().getUnmodifiableListeners(LoadingListener.class))){
                                    ((LoadingListener) listener).onLoadStarted();
                                }
                            }
                        }.execute(ProductDetailsActivity.this, extra, "download-series");
                    }
                }

                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager(), "DownloadDialogFragment");

        }
    }
}
