/*
 * Adapter for a comment list, built on HeaderFooterAdapter and declared abstract, so a subclass
 * supplies the concrete class. createItemViewHolder styles each row depending on whether a header
 * is present and on the theme. onBindItem passes to bindComment, which fills the name, text,
 * counts and date, loads the avatar and wires the row tap and the like button. A failed avatar
 * load falls back to a bitmap generated in the background. Pressing like calls the API behind a
 * loading dialog, stores the returned count_like and redraws the row.
 */
package com.telsafen.mangawebtoon.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.listeners.ItemClickListener;
import com.telsafen.mangawebtoon.models.Comment;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

import technology.master.mangawebtoon.R;

import api.ApiClient;
import app.ui.viewholder.DividerViewHolder;
import app.databinding.CommentItemBinding;
import app.util.CommonUtils;
import network.ApiCall;

public abstract class CommentAdapter extends HeaderFooterAdapter {
    /**
     * Optional; while it is null, row taps do nothing.
     */
    public ItemClickListener itemClickListener;
    public int viewType;
    boolean enabled = false;

    public CommentAdapter(Context context, int viewType) {
        super(context);
        this.viewType = viewType;
    }

    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }


    /**
     * Reads the Comment at the given position from the header/footer base adapter's item list.
     */
    public void bindComment(DividerViewHolder holder, int position) {
        Comment item = (Comment) getItems().get(position);
        holder.binding.nameText.setText(item.userInfo.getName());
        holder.binding.contentText.setText(item.content);
        holder.binding.viewCountText.setText(CommonUtils.formatCompactNumber(item.countChild));
        holder.binding.ratingCountText.setText(CommonUtils.formatCompactNumber(item.countLike));
        // Dates from today show "HH:mm", dates from yesterday show a fixed string, and older dates
        // show "dd/MM". When the date cannot be parsed, the raw createdAt text is shown.
        Date date = CommonUtils.parseIsoDate(item.createdAt);

        if (date != null) {
            if (CommonUtils.isToday(date.getTime())) {
                holder.binding.dateText.setText(CommonUtils.formatDate(date, "HH:mm"));
            } else if (CommonUtils.isYesterday(date.getTime())) {
                holder.binding.dateText.setText(R.string.yesterday);
            } else {
                holder.binding.dateText.setText(CommonUtils.formatDate(date, "dd/MM"));
            }
        } else {
            holder.binding.dateText.setText(item.createdAt);
        }

        // Tags the avatar view with this comment, so the async avatar callbacks can tell whether
        // the view has since been rebound to another comment.
        holder.binding.avatarImage.setTag(item);
        Glide.with(context)
                .load(item.userInfo.avatar)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // When the avatar URL fails, the default avatar is shown at once in
                        // onStart, and a bitmap built from the user's name and the primary color
                        // then replaces it.
                        new SimpleTask<Bitmap>(){

                            @Override
                            protected void onError(Bundle bundle, Throwable throwable) {
                                // Returns without changing anything if the view was recycled for
                                // another comment while the task ran.
                                if (holder.binding.avatarImage.getTag() != item) return;
                                holder.binding.avatarImage.setImageResource(R.drawable.default_avatar);
                            }

                            @Override
                            protected void onStart(Bundle bundle) {
                                holder.binding.avatarImage.setImageResource(R.drawable.default_avatar);

                            }

                            @Override
                            protected Bitmap doInBackground(Context context, Bundle bundle) {
                                int color = ApplicationEx.getInstance().getPrimaryColor();
                                return CommonUtils.createAvatarBitmap(context, item.userInfo.getName(), color);
                            }

                            @Override
                            protected void onSuccess(Bundle bundle, Bitmap bmp) {
                                if (holder.binding.avatarImage.getTag() != item) return;
                                holder.binding.avatarImage.setImageBitmap(bmp);
                            }
                        }.execute((AppCompatActivity) context, new Bundle(), "gen_avatar");
                        // Returns false so Glide still runs its own failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(holder.binding.avatarImage);
        // The position is the one captured at bind time; the listener receives that value, not the
        // row's current position.
        holder.itemView.setOnClickListener(v -> {
            dispatchItemClick(position, v);
        });

        holder.binding.likeIcon.setOnClickListener(v -> {
            new SimpleTask<String>() {
                private final LoadingDialog loadingDialog = new LoadingDialog(context);

                @Override
                protected void onError(Bundle bundle, Throwable throwable) {
                    showError((Context) context, throwable);
                }

                @Override
                protected void onFinish(Bundle bundle) {
                    loadingDialog.dismiss();
                }

                @Override
                protected void onStart(Bundle bundle) {
                    loadingDialog.show();
                }

                @Override
                protected String doInBackground(Context context, Bundle bundle) {
                    // Builds the like request from the device push id and the comment id;
                    // getResponse returns the body as a string.
                    return new ApiResponseHandler(null){
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getService().likeComment(ApplicationEx.getInstance().getPushId(), item.id);
                        }
                    }.getResponse();
                }

                @Override
                protected void onSuccess(Bundle bundle, String response) {
                    loadingDialog.dismiss();
                    // If count_like is missing or the body is not JSON, the old count stays, but
                    // the row is still refreshed.
                    try {
                        JSONObject data = new JSONObject(response);
                        item.countLike = data.getInt("count_like");
                    } catch (JSONException ignored) {
                    }

                    // Uses the holder's current position rather than the captured one, because the
                    // row may have moved while the request ran.
                    notifyItemChanged(holder.getAbsoluteAdapterPosition());
                }
            }.execute((AppCompatActivity) context, new Bundle(), "like-comment");
        });
    }

    @Override
    public DividerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        DividerViewHolder holder = new DividerViewHolder(CommentItemBinding.inflate(inflater, parent, false));
        int pading = (int) context.getResources().getDimension(R.dimen._15dp);
        int defaultColor = context.getResources().getColor(R.color.window_color);
        // With a header, rows get 15dp padding on every side. In the dark theme the background is
        // window_color, and otherwise a light gray. The theme comes from the "theme" setting,
        // which defaults to the activity's dark flag when the context is an ActivityBase and to
        // "light" otherwise. Without a header, rows get vertical padding only on window_color.
        if (hasHeader()) {
            String theme;
            if (context instanceof ActivityBase) {
                ActivityBase activityBase = (ActivityBase) context;
                theme = ApplicationEx.getInstance().getSettings().getString("theme", activityBase.isDarkTheme() ? "dark" : "light");
            } else {
                theme = ApplicationEx.getInstance().getSettings().getString("theme", "light");
            }
            holder.binding.getRoot().setBackgroundColor("dark".equals(theme) ? defaultColor : Color.parseColor("#F5F5F5"));
            holder.binding.getRoot().setPadding(pading, pading, pading, pading);
        } else {
            holder.binding.getRoot().setBackgroundColor(defaultColor);
            holder.binding.getRoot().setPadding(0, pading, 0, pading);
        }

        return holder;
    }


    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        bindComment((DividerViewHolder) holder, position);
    }

}
