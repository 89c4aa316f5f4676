/*
 * Displays chapter page images in a RecyclerView, loading each one through Glide into a gesture
 * image view. Binding picks a decode width from the image quality preference and cancels any
 * earlier load stored as a tag on the row. It then starts a new load whose callbacks only touch
 * the view while that tag still points to them. Without zoom, the image box takes the loaded
 * bitmap's aspect ratio, or 1:1 on failure. Gesture endings report the zoom state to a
 * ReadingActivity host, and a long press opens ImageDialogActivity with a small copy of the bitmap
 * or the image address.
 */
package com.telsafen.mangawebtoon.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageViewItemBinding;
import app.ui.viewholder.CarouselViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.dialogs.ImageDialogActivity;
import com.telsafen.mangawebtoon.features.reading.ReadingActivity;
import com.telsafen.mangawebtoon.models.ChapterDetail;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.State;

import java.util.List;
import java.util.Locale;

import technology.master.mangawebtoon.R;

public class ChapterListAdapter extends RecyclerView.Adapter {
    private final List chapters;
    private final Handler handler;
    private final Context context;
    private final boolean zoomEnabled;
    /**
     * Read from preferences once at construction and changed only through setImageQuality. Only
     * "HD" (any case) selects the wide decode path; any other value, including null, takes the
     * half-width path.
     */
    String imageQuality;
    RecyclerView recyclerView;

    public ChapterListAdapter(Context context, RecyclerView recyclerView, List list, boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        this.context = context;
        this.chapters = list;
        this.handler = new Handler();
        this.recyclerView = recyclerView;
        imageQuality = ApplicationEx.getInstance().prefs.getImageQuality();
    }

    /**
     * When the gesture source returns to NONE, tells a ReadingActivity host whether the current
     * zoom is above the minimum zoom for this state. Hosts of any other type get no report.
     */
    private void onGestureState(CarouselViewHolder holder, GestureController.StateSource state) {
        if (state == GestureController.StateSource.NONE && context instanceof ReadingActivity) {
            ReadingActivity readingActivity = ((ReadingActivity) context);
            GestureController ctrl = holder.binding.gestureImage.getController();
            readingActivity.setZooming(!State.equals(ctrl.getState().getZoom(), ctrl.getStateController().getMinZoom(ctrl.getState())));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindChapter(CarouselViewHolder holder, int position) {
        ChapterDetail chapter = (ChapterDetail) chapters.get(position);
        holder.binding.progressView.setVisibility(View.VISIBLE);
        int w;
        // Example: on a 1080 px wide screen, HD decodes at 1080 (capped at 2500), and any other
        // quality at min(540, 540) = 540. On a 1440 px screen, HD gives 1440 and the other path
        // still gives 540.
        if ("HD".equalsIgnoreCase(imageQuality)) {
            w = Math.min(context.getResources().getDisplayMetrics().widthPixels, 2500);
        } else {
            w = Math.min(context.getResources().getDisplayMetrics().widthPixels / 2, 540);
        }

        // The tag under R.id.iv_gesture holds the target of the row's current load. Clearing the
        // previous target cancels a load that is still running for a recycled holder, so an older
        // page cannot land in this row.
        Object previous = holder.itemView.getTag(R.id.iv_gesture);
        if (previous instanceof CustomTarget) {
            Glide.with(context).clear((CustomTarget<?>) previous);
        }
        // Empties the view so a recycled row does not show the previous page while the new one
        // loads.
        holder.binding.gestureImage.setImageDrawable(null);
        CustomTarget<Bitmap> target = Glide.with(context).asBitmap().load(chapter.image).override(w, Target.SIZE_ORIGINAL).error(R.drawable.no_file_display).into(new CustomTarget<Bitmap>() {
            private void setBitmap(CarouselViewHolder holder, Bitmap bitmap) {
                // Identity check against the tag: a target that has been replaced by a newer bind
                // never draws.
                if (holder.itemView.getTag(R.id.iv_gesture) == this)
                    holder.binding.gestureImage.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
            }

            // Runs when the request is cleared, for example when a later bind of this holder
            // clears this target, so the spinner does not stay up.
            public void onLoadCleared(@Nullable Drawable placeholder) {
                holder.binding.progressView.setVisibility(View.GONE);
            }

            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                holder.binding.progressView.setVisibility(View.GONE);
                // In non-zoom mode a failed load would leave the box without a usable ratio, so it
                // is forced square to give the error image a size.
                if (!zoomEnabled) {
                    ConstraintLayout layout = (ConstraintLayout) holder.itemView;
                    ConstraintSet set = new ConstraintSet();
                    set.clone(layout);
                    set.setDimensionRatio(R.id.iv_gesture, String.format(Locale.ENGLISH, "%d:%d", 1, 1));
                    set.applyTo(layout);
                }
                // Deferred and guarded by the same tag check, so only the row's current target
                // shows the error image.
                handler.post(() -> {
                    if (holder.itemView.getTag(R.id.iv_gesture) == this)
                        holder.binding.gestureImage.setImageResource(R.drawable.no_file_display);
                });
            }

            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                holder.binding.progressView.setVisibility(View.GONE);
                if (zoomEnabled) {
                } else {
                    ConstraintLayout layout = (ConstraintLayout) holder.itemView;
                    ConstraintSet set = new ConstraintSet();
                    set.clone(layout);
                    // Example: an 800×2400 bitmap gives "800:2400", so the view's height becomes
                    // three times its width. Locale.ENGLISH keeps the digits in the form
                    // ConstraintSet can parse.
                    set.setDimensionRatio(R.id.iv_gesture, String.format(Locale.ENGLISH, "%d:%d", bitmap.getWidth(), bitmap.getHeight()));
                    set.applyTo(layout);
                }
                // Posting defers the tag check in setBitmap. If Glide delivers a cached result
                // during into(), the check then runs after the tag is stored below.
                handler.post(() -> setBitmap(holder, bitmap));
            }
        });
        // Must be stored after into() returns, because every callback compares itself against this
        // tag.
        holder.itemView.setTag(R.id.iv_gesture, target);
        holder.binding.gestureImage.getController().setOnStateSourceChangeListener(state -> onGestureState(holder, state));

        holder.binding.gestureImage.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                Logger.log(this, "onLongClick");
                // Casts the context to Activity, so the adapter must be built with an Activity
                // context for long press to work.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, holder.binding.getRoot(), "image_view");
                Intent intent = new Intent(context, ImageDialogActivity.class);
                Drawable drawable = holder.binding.gestureImage.getDrawable();
                Bitmap bitmap = null;
                // The bitmap is scaled to fit inside 200×200 before going into the intent. If the
                // view holds no BitmapDrawable, the image address is sent instead so the dialog
                // can load it itself.
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null)
                        bitmap = scaleBitmap(bitmap, 200, 200);
                }
                if (bitmap != null) {
                    intent.putExtra("image_bitmap", bitmap);
                } else
                    intent.putExtra("image", chapter.image);
                // Passes the last dimension ratio applied to the image view, so the dialog can
                // size itself the same way.
                intent.putExtra("image_ratio", ((ConstraintLayout.LayoutParams) holder.binding.gestureImage.getLayoutParams()).dimensionRatio);
                context.startActivity(intent, options.toBundle());
                return true;
            }
        });

    }

    public int getItemCount() {
        return this.chapters.size();
    }

    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only zoom mode reconfigures the layout of a new holder.
        CarouselViewHolder viewHolder = new CarouselViewHolder(ImageViewItemBinding.inflate(LayoutInflater.from(this.context), parent, false));
        if (zoomEnabled)
            viewHolder.configureLayout();

        return viewHolder;
    }

    /**
     * Shrinks the bitmap to fit within reqWidth×reqHeight while keeping its aspect ratio.
     * Non-positive bounds return the bitmap unchanged. Example: a 1000×3000 bitmap into 200×200
     * gives wr = 0.333. Since 1 > 0.333, the width becomes (int)(200 × 0.333) = 66, so the result
     * is 66×200.
     */
    Bitmap scaleBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {
        if (reqHeight <= 0 || reqWidth <= 0) {
            return bitmap;
        } else {
            float wr = (float) ((float) bitmap.getWidth() / (float) bitmap.getHeight());
            if ((float) reqWidth / (float) reqHeight > wr) {
                reqWidth = (int) ((float) reqHeight * wr);
            } else {
                reqHeight = (int) ((float) reqWidth / wr);
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
            return scaledBitmap;
        }
    }

    public void setImageQuality(String imageQuality) {
        this.imageQuality = imageQuality;
        // Rebinds every row so the new decode width takes effect for images already on screen.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Assumes every holder came from onCreateViewHolder and is a CarouselViewHolder.
        bindChapter((CarouselViewHolder) holder, position);
    }

}
