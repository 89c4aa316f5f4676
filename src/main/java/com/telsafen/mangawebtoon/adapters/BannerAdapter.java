/*
 * Shows a list of banner images in a RecyclerView, sizing each cell from a layout config and the
 * screen width and loading each image with Glide. onCreateViewHolder sets the cell width for the
 * SCROLL and SLIDER formats. It also applies an aspect ratio when the config gives both image
 * sizes. bindBanner reuses the shared aspectRatio field if it is set; otherwise it takes the ratio
 * from the first bitmap that finishes loading, and every later bind reuses that value. Tapping a
 * cell hands the banner's link to BannerBlockHolder.openAction.
 */
package com.telsafen.mangawebtoon.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.blockHolder.BannerBlockHolder;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockBanner;

import java.util.List;
import java.util.Locale;

import technology.master.mangawebtoon.R;

import app.databinding.BannerImageItemBinding;
import app.util.CommonUtils;

public class BannerAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Holds HomeBlockBanner items; bindBanner casts each element to that type.
     */
    private final List banners;
    public ConfigLayout layout;
    public int spanCount;
    /**
     * A "W:H" string shared by every row, and null until first set. onCreateViewHolder sets it
     * from the config sizes, or the first loaded bitmap sets it. Once set, all rows use the same
     * ratio.
     */
    private String aspectRatio;

    public BannerAdapter(Context context, ConfigLayout layout, List banners, int spanCount) {
        this.context = context;
        this.layout = layout;
        this.banners = banners;
        this.spanCount = spanCount;
    }


    /**
     * Two paths: with no known ratio, the bitmap is loaded first and its size gives the ratio;
     * with a known ratio, the ratio is applied first and the image is then loaded straight into
     * the view.
     */
    public void bindBanner(BannerBlockHolder holder, int position) {
        HomeBlockBanner model = (HomeBlockBanner) banners.get(position);
        // Cancels any request still running for this recycled ImageView, so an earlier banner's
        // image cannot land in this row.
        Glide.with(context).clear(holder.binding.ivBanner);
        holder.binding.ivBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The spinner is shown on every bind; each success, failure and clear callback hides it
        // again.
        holder.binding.progress.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(aspectRatio)) {
            int with = context.getResources().getDisplayMetrics().widthPixels / (this.spanCount * 2);
            Glide.with(context)
                    .asBitmap()
                    .load(ApplicationEx.getInstance().resolveUrl(model.image))
                    .error(R.drawable.no_file_display)
                    .into(new CustomViewTarget<ImageView, Bitmap>(holder.binding.ivBanner) {

                        @Override
                        protected void onResourceCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
                            // Also hides the spinner when Glide clears the target, for example
                            // when the row is recycled mid-load.
                            holder.binding.progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
                            holder.binding.progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            holder.binding.progress.setVisibility(View.GONE);
                            android.graphics.Bitmap bitmapResource = (Bitmap) bitmap;
                            // Lấy kích thước thực của ảnh
                            int imageWidth = bitmapResource.getWidth();
                            int imageHeight = bitmapResource.getHeight();
                            // Tính toán tỷ lệ khung chiếu theo tỷ lệ ảnh gốc
                            ConstraintLayout container = (ConstraintLayout) holder.itemView;
                            ConstraintSet set = new ConstraintSet();
                            set.clone(container);
                            // Checked again because another row's load may have set the ratio
                            // while this one was running; the first bitmap to finish wins. For
                            // example, a 1200x400 bitmap gives "1200:400".
                            if (TextUtils.isEmpty(aspectRatio)) {
                                aspectRatio = String.format(Locale.ENGLISH, "%d:%d", imageWidth, imageHeight);
                            }
                            // A dimension ratio on iv_banner ties its height to its width, so the
                            // cell takes the image's proportions.
                            set.setDimensionRatio(R.id.iv_banner, aspectRatio);
                            set.applyTo(container);
                            holder.binding.ivBanner.setImageBitmap(bitmapResource);
                        }

                    });
        } else {
            // The ratio is applied before loading, so the cell already has its final height while
            // the image is still loading.
            ConstraintLayout container = (ConstraintLayout) holder.itemView;
            ConstraintSet set = new ConstraintSet();
            set.clone(container);
            set.setDimensionRatio(R.id.iv_banner, aspectRatio);
            set.applyTo(container);
            // Both listener methods return false, so Glide still sets the image or the error
            // drawable itself; the listener only hides the spinner.
            Glide.with(context).load(ApplicationEx.getInstance().resolveUrl(model.image)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(@NonNull Drawable drawable, @Nullable Object o, Target<Drawable> target, @NonNull DataSource dataSource, boolean b) {
                    holder.binding.progress.setVisibility(View.GONE);
                    return false;
                }
                @Override
                public boolean onLoadFailed(GlideException exception,
                                            Object model,
                                            @NonNull Target<Drawable> target, boolean isFirstResource) {
                    holder.binding.progress.setVisibility(View.GONE);
                    return false;
                }
            }).error(R.drawable.no_file_display).into(holder.binding.ivBanner);
        }
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        // The click handler reads model.link from this bind, so a recycled holder opens the banner
        // it currently shows.
        holder.itemView.setOnClickListener(v -> BannerBlockHolder.openAction(context, model.link));
    }

    @NonNull @Override
    public BannerBlockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BannerBlockHolder holder = new BannerBlockHolder(BannerImageItemBinding.inflate(LayoutInflater.from(context), parent, false));
        // These 4:1 fallbacks take effect only when a configured size string fails to parse.
        float width =4;
        float height =1;
        if(this.layout==null || TextUtils.isEmpty(layout.image_width) || TextUtils.isEmpty(layout.image_height)){
        }else{
            width = this.layout!=null?CommonUtils.parseFloatOrDefault(this.layout.image_width,4):4;
            height =this.layout!=null?CommonUtils.parseFloatOrDefault(this.layout.image_height,1): 1;
        }
        // A ratio is applied only when the config has both sizes and both are positive. For
        // example, "16" and "9" give "16.000000:9.000000", because %f prints six decimals. Only
        // the first holder builds this string; later holders reuse the cached field.
        if(this.layout!=null && !TextUtils.isEmpty(layout.image_width) && !TextUtils.isEmpty(layout.image_height) && !(height<=0.0f) && !(width<=0.0f)){
            ConstraintLayout container = (ConstraintLayout) holder.binding.getRoot();
            ConstraintSet set = new ConstraintSet();
            set.clone(container);
            String aspectRatio;
            if (TextUtils.isEmpty(this.aspectRatio)) {
                aspectRatio = String.format(Locale.ENGLISH, "%f:%f", width, height);
                this.aspectRatio = aspectRatio;
            }else{
                aspectRatio = this.aspectRatio;
            }
            set.setDimensionRatio(R.id.iv_banner, aspectRatio);
            set.applyTo(container);
        }

        // Lấy chiều rộng màn hình
        if (this.layout.format==LayoutFormat.SCROLL) {
            if(this.getItemCount()>0){
                // The context must be an Activity, or this cast fails.
                Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int offset2 = this.layout.getMargin_left_right_item(0);
                // Item gaps are counted as max(2, spanCount - 1) item margins.
                int scaleItemByCount = offset2 * Math.max(2, this.spanCount - 1);
                int scaleBlockContent = this.layout.getMargin_left_right_block(0);
                int scaleBlockPadding = this.layout.getPadding_left_right_block(0);
                // Worked example: a 1080 px screen, item margin 10, spanCount 3, block margin 8
                // and block padding 4 give (1080 - 20 - 16 - 8) / 3 = 345 px, using integer
                // division.
                int withScale = ((int) context.getResources().getDisplayMetrics().widthPixels - scaleItemByCount - (scaleBlockContent * 2) - (scaleBlockPadding * 2)) / this.spanCount;
                float offsetPad = 0f;
                // In landscape, 50dp is taken off as well. It is split across the span when there
                // are several items, and taken in full from a single item.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    offsetPad = context.getResources().getDimension(R.dimen._50dp);
                }
                if (this.getItemCount() > 1) {
                    holder.binding.getRoot().getLayoutParams().width = (int) (withScale - offsetPad / spanCount);
                }else{
                    holder.binding.getRoot().getLayoutParams().width = (int) (withScale - offsetPad);
                }
            }

        } else if(this.layout.format==LayoutFormat.SLIDER){
            if(this.getItemCount()>0){
                Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int margin = (int) context.getResources().getDimension(R.dimen._10dp);
                // Divides the display width minus spanCount + 1 margins of 10dp by the span. For
                // example, 1080 px, a 30 px margin and span 2 give (1080 - 90) / 2 = 495 px.
                int withScale = ((int) size.x - (spanCount + 1) * margin) / this.spanCount;
                holder.binding.getRoot().getLayoutParams().width = withScale;
            }
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // The count also gates the width code in onCreateViewHolder: an empty list leaves the
        // inflated width unchanged.
        return banners.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerBlockHolder) holder, position);
    }
}
