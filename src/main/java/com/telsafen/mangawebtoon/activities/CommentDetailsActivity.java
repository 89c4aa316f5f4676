/*
 * Shows one comment as a header row above a paged list of its replies, and lets the user like it
 * or post a reply. onCreate reads the Comment from the intent extra "data", builds the adapter and
 * header, then calls loadComments(true) for page 1. Later pages come through the adapter's
 * onLoadMore, which runs the commentListTask field. Each request runs in a SimpleTask:
 * doInBackground wraps an ApiClient call in an ApiResponseHandler, and onSuccess updates the
 * adapter or the header views. The comment's chapterId picks the endpoint, with zero meaning
 * story-level and any other value chapter-level.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.adapters.CommentAdapter;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.models.Comment;
import com.telsafen.mangawebtoon.models.ProductPagination;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import java.lang.reflect.Type;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;

import app.databinding.ActivityCommentDetailsBinding;
import app.databinding.CommentItemBinding;

import app.util.CommonUtils;

import network.ApiCall;

import technology.master.mangawebtoon.R;

/**
 * The activity registers itself as a RefreshListener so onRefresh can set the compose bar's
 * visibility from ApplicationEx.currentUser, and it unregisters in onDestroy.
 */
public class CommentDetailsActivity extends ActivityBase implements RefreshListener{

    /**
     * Root layout binding that holds the back button, the reply list, the compose bar, the comment
     * input and the send icon.
     */
    ActivityCommentDetailsBinding binding;
    /**
     * Binding of the header row that shows the parent comment; its like and reply counts are
     * rewritten after a like and after a page 1 load.
     */
    CommentItemBinding headerBinding;
    /**
     * The comment whose replies are shown. Its id, storyId and chapterId go into every request,
     * and onLikeClick overwrites its countLike.
     */
    Comment comment;
    CommentAdapter adapter;
    /**
     * Task for pages after the first, run by the adapter's onLoadMore with the page number in its
     * Bundle. It is assigned in onCreate right after loadComments(true); loadComments builds its
     * own separate task and does not use this field.
     */
    SimpleTask commentListTask;

    /**
     * Back button handler: hides the keyboard that the comment input may have opened, then closes
     * the screen.
     */
    private void onBackClick(View v){
        hideKeyboard();
        finish();
    }

    /**
     * Sends a like for the shown comment and updates the header's like count from the server's
     * reply, with a loading dialog shown while the request runs.
     */
    private void onLikeClick(View v){
        SimpleTask<String> likeCommentTask = new SimpleTask<String>() {
            // A new dialog is created for each like press, tied to the current activity.
            LoadingDialog dialog = new LoadingDialog(getCurrentActivity());
            @Override
            protected void onPreExecute(Bundle args) {
                dialog.show();
            }

            @Override
            protected void onFinish(Bundle args) {
                dialog.dismiss();
            }

            @Override
            protected void onError(Bundle args, Throwable tr) {
                showError(getCurrentActivity(), tr);
            }

            @Override
            protected String doInBackground(Context context, Bundle args) {
                // getResponse hands back the raw body as a String, and onSuccess parses it as
                // JSON.
                String response = new ApiResponseHandler(null) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getService().postCommentId(ApplicationEx.getInstance().getPushId(), comment.id);
                    }
                }.getResponse();
                return response;
            }

            @Override
            protected void onSuccess(Bundle args, String response) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the count_like field is read; a reply of {"count_like": 12} sets
                    // countLike to 12.
                    comment.countLike = jsonObject.getInt("count_like");
                } catch (JSONException e){
                    // keep the previous like count
                }
                // This line runs whether or not parsing succeeded, so the header always shows the
                // current value of countLike.
                headerBinding.ratingCountText.setText(CommonUtils.formatCompactNumber(comment.countLike));
            }
        };
        likeCommentTask.execute(CommentDetailsActivity.this,new Bundle(), "like-comment");
    }

    /**
     * Posts the text in the input box as a reply, then clears the box and reloads the first page
     * of replies.
     */
    private void onSendClick(View v){
        String content = binding.etComment.getText().toString();
        // Empty input sends nothing and shows no dialog. Whitespace-only text is not empty, so it
        // is still sent.
        if(!TextUtils.isEmpty(content)){
            SimpleTask<String> postCommentTask = new SimpleTask<String>() {
                LoadingDialog dialog = new LoadingDialog(getCurrentActivity());
                @Override
                protected void onPreExecute(Bundle args) {
                    dialog.show();
                }

                @Override
                protected void onFinish(Bundle args) {
                    dialog.dismiss();
                }

                @Override
                protected void onError(Bundle args, Throwable tr) {
                    showError(getCurrentActivity(), tr);
                }

                @Override
                protected String doInBackground(Context context, Bundle args) {
                    String response = new ApiResponseHandler(null) {
                        @Override
                        protected ApiCall buildCall() {
                            // Passes the shown comment's storyId, chapterId and id along with the
                            // typed text; content is captured from the input before the task
                            // starts.
                            return ApiClient.getService().postComment(ApplicationEx.getInstance().getPushId(),comment.storyId,comment.chapterId,content,comment.id);
                        }
                    }.getResponse();
                    return response;
                }

                @Override
                protected void onSuccess(Bundle args, String response) {
                    dialog.dismiss();
                    // The input is cleared only on success, so a failed post leaves the typed text
                    // in place for another try.
                    binding.etComment.setText("");
                    // Passing false reloads page 1 without a second dialog and replaces the list
                    // with the server's current first page.
                    loadComments(false);
                }
            };
            postCommentTask.execute(CommentDetailsActivity.this,new Bundle(),"send-comment");
        }

    }
    
    /**
     * Fetches page 1 of replies and replaces the adapter's contents with it. The loading flag
     * decides whether a blocking dialog is shown: true on first open, false after posting a reply.
     */
    void loadComments(boolean loading){
        // A new task object is made on each call, and this local task is separate from the
        // commentListTask field used for later pages.
        SimpleTask commentListTask = new SimpleTask<ProductPagination<Comment>>() {
            LoadingDialog dialog = new LoadingDialog(getCurrentActivity());
            @Override
            protected void onPreExecute(Bundle args) {
                if(loading)dialog.show();
            }

            @Override
            protected void onFinish(Bundle args) {
                // The check is needed because the dialog is only shown when loading is true.
                if(dialog.isShowing())dialog.dismiss();
            }

            @Override
            protected void onError(Bundle args, Throwable tr) {
                showError(getCurrentActivity(), tr);
            }

            @Override
            protected ProductPagination<Comment> doInBackground(Context context, Bundle args) {
                    final Class<ProductPagination> paraClassType = ProductPagination.class;
                    final Class  __clazz = ProductPagination.class;
                    // Gson needs the full generic type ProductPagination<Comment> to turn each
                    // list entry into a Comment, so the handler gets both the raw class and this
                    // parameterized type.
                    final Type __type = com.google.gson.reflect.TypeToken.getParameterized(paraClassType, new Type[]{Comment.class}).getType();
                    ProductPagination<Comment> response = (ProductPagination)new ApiResponseHandler(__clazz, __type) {
                        @Override
                        protected ApiCall buildCall() {
                            // replies to a story comment and to a chapter comment use different endpoints
                            if(comment.chapterId ==0)
                                return ApiClient.getService().getPageAuthDefault(comment.storyId,1,comment.id);
                            else
                                return ApiClient.getService().getPageAuthNullable(comment.chapterId,1,comment.id,1);
                        }
                    }.getData();
                    return response;
            }

            @Override
            protected void onSuccess(Bundle args, ProductPagination<Comment> response) {
                // Paging in the adapter is reset because this result is always page 1; the field
                // task then moves it forward with nextPage.
                adapter.resetPage();
                adapter.setItems(response.getListItem());
                // The loading footer stays only while the server reports more pages.
                if (response.has_more_pages) {
                    adapter.showFooter();
                } else {
                    adapter.hideFooter();
                }

                // The header's reply count is replaced by the server's totalItems, which can
                // differ from the countChild shown when the screen opened.
                headerBinding.viewCountText.setText(CommonUtils.formatCompactNumber(response.totalItems));
            }
        };
        commentListTask.execute(getCurrentActivity(), new Bundle(),"comment-list");
    }
    /**
     * Shows the compose bar only when ApplicationEx.currentUser is non-null. It is called at the
     * end of onCreate and by ApplicationEx through the listener registered there.
     */
    @Override
    public void onRefresh() {
        if(ApplicationEx.currentUser != null){
            binding.lnCompose.setVisibility(View.VISIBLE);
        } else {
            binding.lnCompose.setVisibility(View.GONE);
        }
    }

    /**
     * Setup order matters: adapter and headerBinding must exist before loadComments(true), because
     * its callbacks write to both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommentDetailsBinding.inflate(getLayoutInflater());
        // The caller must put a Comment in the extra "data"; every later step reads it, including
        // userInfo for the header.
        comment = (Comment) getIntent().getSerializableExtra("data");
        setContentView(binding.getRoot());

        // Registered here and removed in onDestroy, so the application-wide listener list does not
        // keep this activity after it ends.
        ApplicationEx.getInstance().addListener(RefreshListener.class,this);

        binding.flBack.setOnClickListener(this::onBackClick);
        
        binding.rvData.setLayoutManager(new LinearLayoutManager(this));
        // comment.id is handed to the adapter, along with an onLoadMore that reuses the single
        // commentListTask field with the requested page number.
        adapter = new CommentAdapter(getCurrentActivity(),comment.id) {
            @Override
            protected void onLoadMore(int page) {
                Bundle bundle = new Bundle();
                bundle.putInt("page",page);
                // This reads the field at call time, so it relies on onCreate having assigned
                // commentListTask further down.
                commentListTask.execute(getCurrentActivity(),bundle,"comment-list");
            }
        };
        // The footer is inflated with attachToRoot false because the adapter, not the
        // RecyclerView, adds it to the list.
        View footerView = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.loading_view, binding.rvData,false);
        adapter.setFooterView(footerView);
        binding.rvData.setAdapter(adapter);

        headerBinding = CommentItemBinding.inflate(getLayoutInflater(),binding.rvData,false);
        headerBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.window_color));
        // A bottom padding of 15dp is converted to pixels for the screen density, for example 45px
        // on a 3x display.
        headerBinding.getRoot().setPadding(0,0,0, CommonUtils.dipToPx(15,getCurrentActivity()));
        headerBinding.nameText.setText(comment.userInfo.getName());
        headerBinding.contentText.setText(comment.content);
        // Until the first list load returns, the reply count shows the count stored on the
        // passed-in comment.
        headerBinding.viewCountText.setText(CommonUtils.formatCompactNumber(comment.countChild));
        headerBinding.ratingCountText.setText(CommonUtils.formatCompactNumber(comment.countLike));
        // Dates are shown as HH:mm for today, the yesterday string for yesterday and dd/MM
        // otherwise; a comment posted today at 09:05 shows 09:05.
        Date d = CommonUtils.parseIsoDate(comment.createdAt);
        if(d != null){
            if(CommonUtils.isToday(d.getTime())){
                headerBinding.dateText.setText(CommonUtils.formatDate(d,"HH:mm"));
            } else if(CommonUtils.isYesterday(d.getTime())){
                headerBinding.dateText.setText(R.string.yesterday);
            } else {
                headerBinding.dateText.setText(CommonUtils.formatDate(d,"dd/MM"));
            }
        } else {
            // If createdAt cannot be parsed, the raw string is shown unchanged.
            headerBinding.dateText.setText(comment.createdAt);
        }
        // The parent comment is added to the adapter as a header row rather than kept as a
        // separate view.
        adapter.addHeader(headerBinding.getRoot());
        // Loads the author's avatar from its URL. On failure, an avatar bitmap is built in the
        // background from the author's name and the app's primary color.
        Glide.with(this)
                .load(comment.userInfo.avatar)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // fall back to a generated avatar when the image cannot be loaded
                        SimpleTask avatarTask = new SimpleTask<Bitmap>() {
                            @Override
                            protected void onError(Bundle args, Throwable tr) {
                                headerBinding.avatarImage.setImageResource(R.drawable.default_avatar);
                            }

                            @Override
                            protected Bitmap doInBackground(Context context, Bundle args) {
                                return CommonUtils.createAvatarBitmap(context,comment.userInfo.getName(), ApplicationEx.getInstance().getPrimaryColor());
                            }

                            @Override
                            protected void onSuccess(Bundle args, Bitmap response) {
                                headerBinding.avatarImage.setImageBitmap(response);
                            }

                            @Override
                            protected void onPreExecute(Bundle args) {
                                // The default image is set first so the slot is not empty while
                                // the bitmap is built; onError puts the same default back.
                                headerBinding.avatarImage.setImageResource(R.drawable.default_avatar);
                            }
                        };

                        avatarTask.execute(getCurrentActivity(),new Bundle(),"gen_avatar");
                        // Returning false lets Glide carry on with its own failure handling on the
                        // target as well.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into the ImageView as
                        // normal.
                        return false;
                    }
                })
                .into(headerBinding.avatarImage);
        // Starts the first page with the loading dialog shown.
        loadComments(true);
        // Handles pages after the first. It reads the page number from the Bundle passed by
        // onLoadMore and appends the results instead of replacing the list.
        commentListTask = new SimpleTask<ProductPagination<Comment>>() {
            @Override
            protected void onError(Bundle args, Throwable tr) {

            }

            @Override
            protected ProductPagination<Comment> doInBackground(Context context, Bundle args) {

                final Class<ProductPagination> paraClassType = ProductPagination.class;
                final Class  __clazz = ProductPagination.class;
                final Type __type = com.google.gson.reflect.TypeToken.getParameterized(paraClassType, new Type[]{Comment.class}).getType();
                ProductPagination<Comment> response = (ProductPagination)new ApiResponseHandler(__clazz, __type) {
                    @Override
                    protected ApiCall buildCall() {
                        // Same endpoint choice as loadComments, but with the requested page
                        // instead of 1.
                        if(comment.chapterId ==0)
                            return ApiClient.getService().getPageAuthDefault(comment.storyId,args.getInt("page"),comment.id);
                        else
                            return ApiClient.getService().getPageAuthNullable(comment.chapterId,args.getInt("page"),comment.id,1);
                    }
                }.getData();
                return response;
            }

            @Override
            protected void onSuccess(Bundle args, ProductPagination<Comment> response) {
                // Advances the adapter's page counter, then appends the new replies after the
                // existing ones, so page 1's items stay in place.
                adapter.nextPage();
                adapter.getItems().addAll(response.getListItem());
                if (response.has_more_pages) {
                    adapter.showFooter();
                } else {
                    adapter.hideFooter();
                }
            }
        };
        binding.ivSend.setOnClickListener(this::onSendClick);
        headerBinding.likeIcon.setOnClickListener(this::onLikeClick);
        // Sets the compose bar's initial visibility from the current user.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addListener call in onCreate.
        ApplicationEx.getInstance().removeListener(RefreshListener.class,this);
    }
}
