/*
 * Binds a home-page banner block: it shows the first banner item's image and makes the whole row
 * open that item's action on tap. When the layout config gives a positive image width and height,
 * the image view's aspect ratio is fixed from them before loading, and Glide loads straight into
 * the view. Otherwise the image is decoded into a custom bitmap target, and the ratio comes from
 * the bitmap's own pixel size. That target is kept in a field so the next bind can cancel a
 * pending load before starting another. openAction turns a JSON action string into either a
 * details screen launch or a local broadcast.
 */
package com.telsafen.mangawebtoon.blockHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import carbon.telsafen.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.activities.ProductDetailsActivity;
import com.telsafen.mangawebtoon.adapters.HomeViewModel;
import com.telsafen.mangawebtoon.enums.PageType;
import com.telsafen.mangawebtoon.models.ActionPage;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.HomeBlockBanner;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.HomePageUI;

import app.databinding.BannerImageItemBinding;
import app.util.CommonUtils;
import app.util.ToastUtils;

import java.util.Locale;

import broadcast.LocalBroadcaster;

import technology.master.mangawebtoon.R;

public class BannerBlockHolder extends BlockHolder {
    public BannerImageItemBinding binding;
    /**
     * Pending load from the previous bind when it took the auto-size path; null when the last bind
     * used the fixed-ratio path or had no items.
     */
    private CustomTarget<Bitmap> bannerTarget;

    public BannerBlockHolder(@NonNull BannerImageItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bind(HomeViewModel model, HomePageUI data, int position) {
        BlockData blockData = data.blockData;
        itemView.setPadding(0, 0, 0, 0);
        itemView.setBackgroundColor(Color.TRANSPARENT);
        // Cancel the earlier row's bitmap load so its callback cannot resize this recycled row or
        // put an old image into it.
        if (bannerTarget != null) {
            Glide.with(model.context).clear(bannerTarget);
            bannerTarget = null;
        }
        ((ConstraintLayout) binding.ivBanner.getParent()).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.ivBanner.setVisibility(View.VISIBLE);
        float image_width = 0f;
        float image_height = 0f;

        // Both sizes are parsed only when both strings are non-empty; a string that fails to parse
        // gives 0, which sends the bind to the auto-size path below.
        if (data.configLayout != null && !TextUtils.isEmpty(data.configLayout.image_width) && !TextUtils.isEmpty(data.configLayout.image_height)) {
            image_width = CommonUtils.parseFloatOrDefault(data.configLayout.image_width, 0f);
            image_height = CommonUtils.parseFloatOrDefault(data.configLayout.image_height, 0f);
        }
        // Corner radius comes from the config, falling back to 0 when there is no config.
        binding.ivBanner.setCornerRadius(data.configLayout != null ? data.configLayout.getBorder_radius(0) : 0f);

        // fixSize stays true while the ratio is unknown and must be taken from the loaded bitmap;
        // it turns false only when both configured sizes are positive.
        boolean fixSize = true;
        if (data.configLayout != null && !TextUtils.isEmpty(data.configLayout.image_width) && !TextUtils.isEmpty(data.configLayout.image_height)
                && !(image_height <= 0) && !(image_width <= 0)) {
            binding.ivBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ConstraintLayout constraintLayout = (ConstraintLayout) binding.ivBanner.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // For example, width 750 and height 300 give "750.000000:300.000000"; Locale.ENGLISH
            // keeps '.' as the decimal separator whatever the device locale.
            constraintSet.setDimensionRatio(R.id.iv_banner, String.format(Locale.ENGLISH, "%f:%f", image_width, image_height));
            constraintSet.applyTo(constraintLayout);
            fixSize = false;
        } else {
            binding.ivBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Only the first banner item is shown; with no items nothing is loaded, the progress
        // indicator is left as it was, and the click is removed.
        if (blockData.data != null && blockData.data.size() > 0) {
            binding.progress.setVisibility(View.VISIBLE);
            if (fixSize) {
                // Auto-size path: the image is loaded as a bitmap into a custom target so its
                // dimensions are known before it is shown; the target is stored so a rebind can
                // clear it.
                bannerTarget = Glide.with(model.context).asBitmap()
                        .load(ApplicationEx.getInstance().resolveUrl(((HomeBlockBanner) blockData.data.get(0)).getImage()))
                        .error(R.drawable.no_file_display)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> s) {
                                Bitmap myBitmap = resource;
                                int height = myBitmap.getHeight();
                                int width = myBitmap.getWidth();

                                ConstraintLayout constraintLayout = (ConstraintLayout) binding.ivBanner.getParent();
                                constraintLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                                ConstraintSet constraintSet = new ConstraintSet();
                                constraintSet.clone(constraintLayout);
                                // For example, a 1080×400 bitmap gives "1080:400", so the view's
                                // height follows its width times 400/1080.
                                constraintSet.setDimensionRatio(R.id.iv_banner, String.format(Locale.ENGLISH, "%d:%d", width, height));
                                constraintSet.applyTo(constraintLayout);
                                binding.ivBanner.setImageBitmap(myBitmap);
                                binding.progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // On failure the row collapses to zero height and the image view
                                // is hidden, so a broken banner takes no space.
                                ConstraintLayout constraintLayout = (ConstraintLayout) binding.ivBanner.getParent();
                                constraintLayout.getLayoutParams().height = 0;
                                itemView.setPadding(0, 0, 0, 0);
                                binding.ivBanner.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                // Fixed-ratio path: the size is already known, so Glide fills the view directly.
                // Both listener callbacks return false, so Glide still shows the image or the
                // error drawable itself.
                Glide.with(model.context).load(ApplicationEx.getInstance().resolveUrl(((HomeBlockBanner) blockData.data.get(0)).getImage()))
                        .error(R.drawable.no_file_display)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                binding.progress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                binding.progress.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(binding.ivBanner);
            }

            // The action string is read from the first item and parsed only when the row is
            // tapped, not during bind.
            this.itemView.setOnClickListener(v -> openAction(model.context, ((HomeBlockBanner) blockData.data.get(0)).action));
        } else {
            // Clear the listener so a recycled row that once had a banner does not keep its old
            // action.
            itemView.setOnClickListener(null);
        }
    }

    /** A banner's action: a series opens its details, a genre the category tab on that genre. */
    public static void openAction(Context context, String action) {
                // A null or empty action does nothing.
                if (!TextUtils.isEmpty(action)) {
                    try {
                        // The action is JSON parsed into ActionPage; a parse or launch failure is
                        // caught, and its message is shown as a red toast.
                        ActionPage ap = ApplicationEx.getInstance().getGson().fromJson(action, ActionPage.class);
                        PageType ptb = ap.page_type;
                        // A missing page_type, or any type other than the two cases below, does
                        // nothing.
                        if (ptb != null) {
                            switch (ptb) {
                                case PRODUCT_DETAIL:
                                    // Only the id is set on a new product, which is passed as the
                                    // "data" extra.
                                    HomeBlockProduct product = new HomeBlockProduct();
                                    product.id = ap.product_id;
                                    context.startActivity(new Intent(context, ProductDetailsActivity.class).putExtra("data", product));
                                    break;
                                case CATEGORY_PRODUCT:
                                    // A category action starts no screen; the category id is sent
                                    // as the "action_go_cate" local broadcast to whichever
                                    // receiver is registered for it.
                                    Intent intent = new Intent("action_go_cate").putExtra("category_id", ap.category_id);
                                    LocalBroadcaster.getInstance(context).sendBroadcast(intent);
                                    break;
                            }
                        }
                    } catch (Throwable e) {
                        ToastUtils.showToast(context, e.getMessage(), Color.RED);
                    }
                }
    }

    /**
     * Partial rebinds leave the banner as it is.
     */
    @Override
    public void onPartialBind(HomeViewModel model, HomePageUI data, Object partialBindData) {

    }
}
