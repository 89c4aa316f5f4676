/*
 * Shows one page image in a zoomable gesture view. onCreateView sets the default zoom and fit
 * settings and the listeners. loadData, inherited from LoadableFragment and called from outside,
 * loads the "image" argument through Glide as a bitmap and downscales it on a background
 * SimpleTask to a width chosen by the image-quality preference. It then picks the fit mode from
 * the scaled height. The loaded flag is set only after a successful scale, so repeated loadData
 * calls skip a page that is already shown, while a failed page can be loaded again.
 */
package com.telsafen.mangawebtoon.features.reading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.dialogs.ImageDialogActivity;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.State;

import app.databinding.FragmentImageViewBinding;

import technology.master.mangawebtoon.R;

import util.BitmapScaler;

public class ImageViewFragment extends LoadableFragment {
    FragmentImageViewBinding binding;

    /**
     * Created with no looper argument, so it posts to the thread that constructed the fragment; it
     * is used only to post resetImage after a failed load.
     */
    private final Handler handler = new Handler();

    /**
     * Opens the same image string in ImageDialogActivity with a shared-element transition named
     * "image_view"; returning true consumes the long click.
     */
    private boolean onImageLongClick(View v) {
        String path = getArguments().getString("image");
        ActivityOptionsCompat transitionCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), binding.ivGesture, "image_view");
        Intent intent = new Intent(getActivity(), ImageDialogActivity.class);
        intent.putExtra("image", path);
        startActivity(intent, transitionCompat.toBundle());
        return true;
    }

    /**
     * Runs when the gesture source changes; once it is back to NONE the final zoom is compared
     * with the minimum zoom for the current state. Example: zoom 1.0 against a minimum of 1.0
     * reports false, while 2.5 reports true to a hosting ReadingActivity.
     */
    private void onScaleStateChanged(GestureController.StateSource newState) {
        if (newState == GestureController.StateSource.NONE) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ReadingActivity) {
                State state = binding.ivGesture.getController().getState();
                ((ReadingActivity) activity).setZooming(state.getZoom() > binding.ivGesture.getController().getStateController().getMinZoom(state));
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentImageViewBinding.inflate(inflater, container, false);

        // Defaults: the image is fitted to the view's width and pinned to the top, so tall pages
        // start at their first panel; onSuccess may switch this to a centered inside fit for short
        // images.
        binding.ivGesture.getController()
                .getSettings()
                .setMaxZoom(10)
                .setDoubleTapZoom(-1)
                .setPanEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setRotationEnabled(false)
                .setRestrictRotation(false)
                .setOverscrollDistance(0, 0)
                .setOverzoomFactor(3)
                .setFillViewport(false)
                .setFitMethod(Settings.Fit.HORIZONTAL)
                .setGravity(Gravity.TOP);
        binding.ivGesture.setOnLongClickListener(this::onImageLongClick);
        binding.ivGesture.getController().setOnStateSourceChangeListener(this::onScaleStateChanged);
        return binding.getRoot();
    }

    @SuppressLint("WrongThread")
    @Override
    public void loadData() {
        if (loaded) {
            return;
        }
        // Read once here and captured by the background task below.
        String coverQuality = ApplicationEx.getInstance().prefs.getImageQuality();
        if (getActivity() != null) {
            Glide
                    .with(getActivity())
                    .asBitmap()
                    .load(getArguments().getString("image"))
                    .error(R.drawable.no_file_display)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            binding.progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            binding.progress.setVisibility(View.GONE);
                            // The placeholder image is set through the handler instead of being
                            // set directly inside the callback.
                            handler.post(this::resetImage);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            new SimpleTask<Bitmap>() {

                                @Override
                                protected Bitmap doInBackground(Context context, Bundle args) {
                                    // Example: a screen 1080 px wide gives min(1080, 2500) = 1080
                                    // in HD and min(540, 540) = 540 otherwise; a screen 1440 px
                                    // wide gives 1440 in HD and min(720, 540) = 540 otherwise. A
                                    // null preference fails equalsIgnoreCase and takes the non-HD
                                    // branch.
                                    int targetWidth;
                                    int maxWidth;
                                    if ("HD".equalsIgnoreCase(coverQuality)) {
                                        targetWidth = getResources().getDisplayMetrics().widthPixels;
                                        maxWidth = 2500;
                                    } else {
                                        targetWidth = getResources().getDisplayMetrics().widthPixels / 2;
                                        maxWidth = 540;
                                    }
                                    return BitmapScaler.scaleToFit(
                                            resource,
                                            Math.min(targetWidth, maxWidth),
                                            30766
                                    );
                                }

                                @Override
                                protected void onSuccess(Bundle args, Bitmap data) {
                                    // Compares the scaled bitmap's pixel height with the measured
                                    // view height. Example: 800 below 1900 switches to an inside
                                    // fit centered in the view; anything at least as tall keeps
                                    // the width fit pinned to the top.
                                    int height = data.getHeight();
                                    binding.progress.setVisibility(View.GONE);
                                    // Set before the drawable is assigned, so later loadData calls
                                    // return early for this page.
                                    loaded = true;
                                    if (height < binding.ivGesture.getMeasuredHeight()) {
                                        binding.ivGesture.getController()
                                                .getSettings()
                                                .setFitMethod(Settings.Fit.INSIDE)
                                                .setGravity(Gravity.CENTER);
                                    } else {
                                        binding.ivGesture.getController()
                                                .getSettings()
                                                .setFitMethod(Settings.Fit.HORIZONTAL)
                                                .setGravity(Gravity.TOP);
                                    }
                                    binding.ivGesture.setImageDrawable(new BitmapDrawable(getResources(), data));
                                }

                                @Override
                                protected void onError(Bundle args, Throwable t) {
                                    // A failed resize hides the spinner and shows the no-file
                                    // image; loaded stays false.
                                    binding.progress.setVisibility(View.GONE);
                                    resetImage();
                                }
                            }.execute(ImageViewFragment.this, new Bundle(), "resize-image");
                        }

                        // Puts the no_file_display placeholder in the gesture view.
                        private void resetImage() {
                            binding.ivGesture.setImageResource(R.drawable.no_file_display);
                        }

                    });
        }
    }
}
