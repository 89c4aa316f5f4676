/*
 * Shows the comments of one chapter in a paged list and lets a signed-in user post a comment,
 * switch between recent and popular order, rate, or open a comment's details. The fragment's
 * arguments carry id, chapter_id and rating and have to be set, because they are read without a
 * null check. loadComments fetches page 1 in the current sortOrder and replaces the list, while
 * the adapter's onLoadMore hands later pages to loadTask, which appends them. The fragment is
 * registered as a RefreshListener with the application from onCreateView until onDestroy, and
 * onRefresh shows the compose row only while a user is signed in.
 */
package com.telsafen.mangawebtoon.features.reading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.activities.CommentDetailsActivity;
import com.telsafen.mangawebtoon.activities.RatingActivity;
import com.telsafen.mangawebtoon.adapters.CommentAdapter;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.models.Comment;
import com.telsafen.mangawebtoon.models.ProductPagination;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import java.io.Serializable;
import java.util.Locale;

import network.ApiCall;

import app.databinding.CommentsMenuBinding;

import api.ApiClient;

import technology.master.mangawebtoon.R;

public class CommentsMenuFragment extends Fragment implements RefreshListener {
    CommentsMenuBinding binding;
    /**
     * Holds the visible list: loadComments replaces its items and page counter, and loadTask
     * appends to them.
     */
    CommentAdapter adapter;
    /**
     * Single task instance reused by onLoadMore for every later page; it is assigned in
     * onCreateView after the adapter is built.
     */
    SimpleTask loadTask;
    /**
     * Both fetch tasks read this field when the request is built, so changing it before calling
     * loadComments makes the reload use the new order; it also decides which sort label is
     * highlighted.
     */
    int sortOrder = 1; // 1 = recent, 2 = popular

    /**
     * Posts the input text for the id and chapter_id taken from the fragment arguments; on success
     * the input is cleared and the list is reloaded from page 1, so the new comment appears in the
     * current sort order.
     */
    private void sendComment(View view) {
        String content = binding.etComment.getText().toString();
        // Whitespace-only input such as "   " trims to empty and returns here without a request or
        // a dialog.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        SimpleTask<String> sendCommentTask = new SimpleTask<String>() {
            // Created together with the task, shown in onStart and dismissed in onSuccess and
            // again in onFinish.
            LoadingDialog dialog = new LoadingDialog(getActivity());

            @Override
            protected void onStart(Bundle args) {
                dialog.show();
            }

            @Override
            protected String doInBackground(Context context, Bundle args) {
                return new ApiResponseHandler(null) {
                    @Override
                    protected ApiCall buildCall() {
                        // The last argument of postComment is passed as null.
                        return ApiClient.getService().postComment(
                                ApplicationEx.getInstance().getPushId(),
                                args.getInt("id"),
                                args.getInt("chapter_id"),
                                content,
                                null
                        );
                    }
                }.getResponse();
            }

            @Override
            protected void onSuccess(Bundle args, String data) {
                dialog.dismiss();
                binding.etComment.setText("");
                loadComments();
            }

            @Override
            protected void onError(Bundle args, Throwable t) {
                showError(getActivity(), t);
            }

            @Override
            protected void onFinish(Bundle args) {
                dialog.dismiss();
            }
        };

        // The arguments bundle is handed to the task as args, which is where doInBackground reads
        // id and chapter_id.
        sendCommentTask.execute(this, getArguments(), "send-comment");
    }

    /**
     * The position indexes adapter.getItems(), and the comment is cast to Serializable so it can
     * travel as the "data" extra.
     */
    private void openCommentDetails(View view, int position) {
        startActivity(
                new Intent(getActivity(), CommentDetailsActivity.class)
                        .putExtra("data", (Serializable) adapter.getItems().get(position))
        );
    }

    private void openRating(View view) {
        // When nobody is signed in, tapping the rating row does nothing.
        if (ApplicationEx.currentUser != null) {
            startActivity(
                    new Intent(getActivity(), RatingActivity.class)
                            .putExtra("id", getArguments().getInt("id"))
                            .putExtra("chapter_id", getArguments().getInt("chapter_id"))
            );
        }
    }

    private void sortByPopular(View view) {
        sortOrder = 2;
        loadComments();
    }

    private void sortByRecent(View view) {
        sortOrder = 1;
        loadComments();
    }

    @Override
    public void onRefresh() {
        if (ApplicationEx.currentUser != null) {
            binding.lnCompose.setVisibility(View.VISIBLE);
        } else {
            binding.lnCompose.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CommentsMenuBinding.inflate(inflater, container, false);
        binding.rvData.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Top padding, doubled on tablets
        binding.getRoot().setPadding(0,
                (int) (getResources().getDimension(R.dimen._55dp) * (getResources().getBoolean(R.bool.isSmartphone) ? 1 : 2)),
                0, 0);

        // Paired with removeListener in onDestroy, not onDestroyView, so onRefresh may run while
        // no view is attached.
        ApplicationEx.getInstance().addListener(RefreshListener.class, this);
        // The rating argument is stored as a double and narrowed to float for the rating bar.
        binding.ratingBar.setRating((float) getArguments().getDouble("rating"));
        adapter = new CommentAdapter(getActivity(), 0) {
            @Override
            protected void onLoadMore(int page) {
                Bundle bundle = new Bundle();
                bundle.putInt("chapter_id", getArguments().getInt("chapter_id"));
                bundle.putInt("page", page);
                loadTask.execute(CommentsMenuFragment.this, bundle, "comment-list");
            }
        };

        adapter.itemClickListener = this::openCommentDetails;

        // The loading row is shown as the footer while the server reports more pages and hidden
        // otherwise.
        View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_view, binding.rvData, false);
        adapter.setFooterView(loadingView);
        binding.rvData.setAdapter(adapter);
        // loadComments builds its own task, so this first fetch does not depend on loadTask, which
        // is assigned below.
        loadComments();
        binding.ivSend.setOnClickListener(this::sendComment);

        // Fetches one later page and appends it; a failure hides the footer so the loading row
        // does not stay visible.
        loadTask = new SimpleTask<ProductPagination<Comment>>() {
            @Override
            protected void onError(Bundle args, Throwable t) {
                adapter.hideFooter();
                showError(getActivity(), t);
            }

            @Override
            protected ProductPagination<Comment> doInBackground(Context context, Bundle args) {
                // The parameterized TypeToken gives the handler the full
                // ProductPagination<Comment> type, so items can be parsed as Comment objects
                // rather than with only the raw class.
                return (ProductPagination<Comment>) new ApiResponseHandler(ProductPagination.class, TypeToken.getParameterized(ProductPagination.class, Comment.class).getType()) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getService().getPageAuthNullable(
                                args.getInt("chapter_id"),
                                args.getInt("page"),
                                null,
                                sortOrder
                        );
                    }
                }.getData();
            }

            @Override
            protected void onSuccess(Bundle args, ProductPagination<Comment> data) {
                // The adapter's page counter is advanced before the new items are appended to the
                // current list.
                adapter.nextPage();
                adapter.getItems().addAll(data.getListItem());

                if (data.has_more_pages) {
                    adapter.showFooter();
                } else {
                    adapter.hideFooter();
                }
            }
        };
        binding.lnRating.setOnClickListener(this::openRating);
        binding.tvHot.setOnClickListener(this::sortByPopular);
        binding.tvNew.setOnClickListener(this::sortByRecent);
        // Sets the compose row's first visibility before the view is returned.
        onRefresh();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApplicationEx.getInstance().removeListener(RefreshListener.class, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity instanceof ReadingActivity) {
            ((ReadingActivity) activity).setCurrentTab(ReadingActivity.ReadingTab.COMMENTS);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    void loadComments() {
        SimpleTask<ProductPagination<Comment>> task = new SimpleTask<ProductPagination<Comment>>() {
            @Override
            protected ProductPagination<Comment> doInBackground(Context context, Bundle args) {
                return (ProductPagination<Comment>) new ApiResponseHandler(ProductPagination.class, TypeToken.getParameterized(ProductPagination.class, Comment.class).getType()) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getService().getPageAuthNullable(
                                args.getInt("chapter_id"),
                                1,
                                null,
                                sortOrder
                        );
                    }
                }.getData();
            }

            @Override
            protected void onSuccess(Bundle args, ProductPagination<Comment> data) {
                adapter.resetPage();
                adapter.setItems(data.getListItem());

                if (data.has_more_pages) {
                    adapter.showFooter();
                } else {
                    adapter.hideFooter();
                }

                // Example: totalItems 42 gives "42 Comments"; Locale.ENGLISH keeps the digits
                // ASCII whatever the device locale.
                binding.tvCommentCount.setText(String.format(Locale.ENGLISH, "%d Comments", data.totalItems));
                // Exactly one of the two sort labels is selected, matching sortOrder 2 or 1.
                binding.tvHot.setSelected(sortOrder == 2);
                binding.tvNew.setSelected(sortOrder == 1);
            }

            @Override
            protected void onError(Bundle args, Throwable t) {

            }

            @Override
            protected void onStart(Bundle args) {

            }
        };

        task.execute(this, getArguments(), "comment-list");
    }
}
