/*
 * Shows a single image in a dialog-styled activity. The image comes either from a Bitmap in the
 * "image_bitmap" extra, with an optional "image_ratio", or from the "image" extra loaded with
 * Glide. Either way, the ImageView's constraint dimension ratio is set so the view keeps the
 * image's shape. A touch outside the decor view's bounds or a back press finishes the activity
 * with finishAfterTransition. On tablets, the root is narrowed and centred.
 */
package com.telsafen.mangawebtoon.dialogs;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

import app.databinding.ImageDialogFragmentBinding;
import technology.master.mangawebtoon.R;

public class ImageDialogActivity extends AppCompatActivity {

    ImageDialogFragmentBinding binding;

    /**
     * Compares the raw event coordinates with the decor view's hit rectangle; a touch outside it
     * starts the exit transition, and the event is still passed on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getWindow().getDecorView();
        Rect r = new Rect();
        v.getHitRect(r);
        if (!r.contains((int) ev.getX(), (int) ev.getY())) {
            finishAfterTransition();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the platform's own outside-touch finish, so only dispatchTouchEvent closes the
        // activity on an outside touch, and it does so with the transition.
        setFinishOnTouchOutside(false);
        binding = ImageDialogFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            // For example, a 1536 px wide tablet gets a 1280 px wide dialog (1536 / 1.2).
            binding.getRoot().getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels / 1.2f);
            ((FrameLayout.LayoutParams) binding.getRoot().getLayoutParams()).gravity = Gravity.CENTER;
        }
        String imagePath = "";
        if (getIntent() != null) {
            // A bitmap extra takes precedence over a path; when neither extra is present,
            // imagePath stays empty and nothing is loaded.
            if (!getIntent().hasExtra("image_bitmap")) {
                imagePath = getIntent().getStringExtra("image");
            } else {
                String imageRatio = getIntent().getStringExtra("image_ratio");
                if (!TextUtils.isEmpty(imageRatio)) {
                    ConstraintLayout cl_info = binding.getRoot();
                    ConstraintSet set = new ConstraintSet();
                    set.clone(cl_info);
                    // The ratio string is used as the format pattern with no arguments, so it
                    // passes through unchanged as long as it contains no % signs.
                    set.setDimensionRatio(R.id.iv_icon, String.format(Locale.ENGLISH, imageRatio));
                    set.applyTo(cl_info);
                }
                Bitmap bitmap = getIntent().getParcelableExtra("image_bitmap");
                binding.iconImage.setImageBitmap(bitmap);
            }
        }
        // Glide runs only for a non-empty path, so the bitmap branch never reaches this point.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(this)
                    .asBitmap()
                    .load(imagePath)
                    .error(R.drawable.no_file_display)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ConstraintLayout cl_info = binding.getRoot();
                            ConstraintSet set = new ConstraintSet();
                            set.clone(cl_info);
                            // Sets the ratio to the loaded image's pixel size; for example, an 800
                            // by 1200 bitmap gives "800:1200".
                            set.setDimensionRatio(R.id.iv_icon, String.format(Locale.ENGLISH, "%d:%d", resource.getWidth(), resource.getHeight()));
                            set.applyTo(cl_info);
                            binding.iconImage.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            binding.iconImage.setImageResource(R.drawable.no_file_display);
                        }
                    });
        }

        // Routes back presses through finishAfterTransition as well, so the exit transition plays.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishAfterTransition();
            }
        });
    }
}
