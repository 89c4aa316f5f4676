/*
 * Binds one home-page banner block into one of three displays picked by the block's layout format:
 * a paged image slider for SLIDER, an aspect-sized carousel for SLICES, or a RecyclerView with a
 * BannerAdapter for SCROLL (horizontal list) and the other formats (grid). bind runs the full
 * bindBlock pass and stores the holder it returns in the adapter's sliderHolder, which the next
 * bind reads back to decide first-block styling. onPartialBind re-applies layout settings without
 * a full rebind: it rebuilds the slider pages or re-tunes the decoration, span count and adapter
 * already on the RecyclerView. The carousel view is tagged with the bound uiData so that an image
 * load that finishes late can detect that the holder now shows other data. When the block has no
 * items, the holder either shows a no-data text or collapses the row to zero height.
 */
package com.telsafen.mangawebtoon.blockHolder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telsafen.dago.CarouselRecyclerview;
import com.telsafen.library.slider.SliderLayout;
import com.telsafen.library.slider.SliderTypes.BaseSliderType;
import com.telsafen.library.slider.SliderTypes.ImageSliderType;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.adapters.BannerAdapter;
import com.telsafen.mangawebtoon.adapters.HomeViewModel;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.models.ActionPage;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockBanner;
import com.telsafen.mangawebtoon.models.HomePageUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.databinding.CarouselItemBinding;
import app.databinding.SliderItemBinding;
import decoration.GridItemDecoration;
import decoration.MarginItemDecoration;
import org.imaginativeworld.whynotimagecarousel.listener.CarouselItemListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;
import technology.master.mangawebtoon.R;
import app.util.CommonUtils;
import app.util.ToastUtils;

/**
 * Holder for a single banner block row; the same holder is reused across blocks by the list, so
 * every bind pass resets the views it touches.
 */
public class BannerBlockViewHolder extends BlockHolder {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the holder, which is
     * the thread that creates the views.
     */
    private final Handler handler = new Handler();
    /**
     * Delay in milliseconds between the steps of autoScrollTask, which reposts itself with this
     * value.
     */
    private final int autoScrollDelay = 5000;
    public SliderItemBinding binding;
    /**
     * Found by id from the item view in the constructor; autoScrollTask reads its visibility and
     * layout manager.
     */
    public CarouselRecyclerview carousel;

    /**
     * The binding's root must contain a view with id carouselRecyclerview, since the calls after
     * the lookup dereference it directly.
     */
    public BannerBlockViewHolder(@NonNull SliderItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        carousel = itemView.findViewById(R.id.carouselRecyclerview);
        // setHasFixedSize(false) lets the carousel's size follow its contents, and turning nested
        // scrolling off keeps it from coordinating scrolls with the outer home list.
        carousel.setHasFixedSize(false);
        carousel.setNestedScrollingEnabled(false);
        carousel.T();
    }

    /**
     * Each run steps the carousel's layout manager through H2 and schedules itself again after
     * autoScrollDelay, but only while the carousel is VISIBLE; once it is hidden the run does
     * nothing and posts nothing, so the loop ends on its own.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (carousel.getVisibility() == View.VISIBLE) {
                carousel.getCarouselLayoutManager().H2();
                handler.postDelayed(this, autoScrollDelay);
            }
        }
    };

    /**
     * Rebuilds the slider pages for a partial update. The page layout matches the SLIDER branch of
     * bindBlock, pages carry the same "action" link and the adapter itself receives the clicks.
     */
    private void bindSlider(HomeViewModel adapter, HomePageUI uiData) {
        // uiData.configLayout is dereferenced unguarded below, so this path needs a non-null
        // layout; blockData may be null, in which case no pages are added.
        BlockData blockData = uiData.blockData;

        // Auto-cycling is stopped and old pages dropped before the rebuild, so pages from the
        // earlier layout neither remain nor keep cycling while new ones are added.
        binding.sliderLayout.stopAutoCycle();
        binding.sliderLayout.removeAllSliders();
        binding.sliderLayout.setVisibility(View.VISIBLE);

        // Sizes are cleared, then line spacing, top margin, radius, span, width, ratio and height
        // are set, and applySizes commits them; the setters must sit between those two calls.
        binding.sliderLayout.clearSizes();
        binding.sliderLayout.setLineSpacing(uiData.configLayout.getItem_line_spacing());
        binding.sliderLayout.setMarginTop(uiData.configLayout.getGridview_padding_top());
        binding.sliderLayout.setRadius(uiData.configLayout.getBorder_radius(0));
        // Screen width plus one block margin, minus 50dp on a non-phone in landscape, minus two
        // block margins and two block paddings; e.g. a 1080 px phone with margin 16 and padding 8
        // gives 1080 + 16 - 0 - 32 - 16 = 1048.
        int sectionWidth = adapter.context.getResources().getDisplayMetrics().widthPixels + uiData.configLayout.getMargin_left_right_block(0) - (!adapter.context.getResources().getBoolean(R.bool.isSmartphone) && (adapter.context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) ? adapter.context.getResources().getDimensionPixelSize(R.dimen._50dp) : 0) - uiData.configLayout.getMargin_left_right_block() * 2 - uiData.configLayout.getPadding_left_right_block() * 2;
        // Phones read numberOnLine and other devices read ipadNumberOnLine, each falling back to 1
        // column when the value can't be parsed.
        int numberOnLine = adapter.context.getResources().getBoolean(R.bool.isSmartphone) ?
                CommonUtils.parseIntOrDefault(uiData.configLayout.numberOnLine, 1) : CommonUtils.parseIntOrDefault(uiData.configLayout.ipadNumberOnLine, 1);

        // Caps the column count at the number of banners, so 3 configured columns with 2 banners
        // give pages of 2.
        if (blockData != null) {
            numberOnLine = Math.min(numberOnLine, blockData.data.size());
        }
        binding.sliderLayout.setSpan(numberOnLine);
        binding.sliderLayout.setSlideW(sectionWidth);

        // A missing or unparseable width or height falls back to a 5:2 image shape.
        float imageWidth = CommonUtils.parseFloatOrDefault(uiData.configLayout.image_width, 5.0f);
        float imageHeight = CommonUtils.parseFloatOrDefault(uiData.configLayout.image_height, 2.0f);

        binding.sliderLayout.setSliderRatio(imageWidth, imageHeight);

        // Height of one slide: the width-scaled height split across the columns, minus the item
        // margin and two 5dp gaps scaled by the same ratio. For sectionWidth 1048, ratio 2/5, one
        // column, item margin 10 and 5dp = 15 px: 419.2 - 4 - 12 = 403.2, truncated to 403.
        int slideHeight = (int) ((sectionWidth * imageHeight / imageWidth) / numberOnLine - ((uiData.configLayout.getMargin_left_right_item()) * imageHeight / imageWidth) - (adapter.context.getResources().getDimension(R.dimen._5dp) * 2 * imageHeight / imageWidth));
        binding.sliderLayout.setSlideH(slideHeight);
        binding.sliderLayout.applySizes();
        // Spacing values handed to the GridItemDecoration that every page gets below.
        int spacing = uiData.configLayout.getMargin_left_right_item(0);
        int lineSpacing = uiData.configLayout.getItem_line_spacing(0);
        if (blockData != null) {
            for (int i = 0; i < blockData.data.size(); i++) {
                // The page is built with the index of its first banner.
                ImageSliderType imageSlideType = new ImageSliderType(adapter.context, i).withSliderLayout(binding.sliderLayout);

                // Pages get no vertical padding, the item margin between columns, and block margin
                // plus block padding as the outer spacing.
                if (uiData.configLayout != null) {
                    imageSlideType.paddingBottom = 0;
                    imageSlideType.paddingTop = 0;
                    imageSlideType.spacing = uiData.configLayout.getMargin_left_right_item(0);
                    imageSlideType.useDefaultSpacing = uiData.configLayout.getMargin_left_right_block(0) + uiData.configLayout.getPadding_left_right_block(0);
                }
                GridItemDecoration gridItemDecoration = new GridItemDecoration(numberOnLine, spacing, lineSpacing, false);
                imageSlideType.itemDecoration = gridItemDecoration;


                // Blank and failed images show the no-file drawable; clicks on this page go to the
                // HomeViewModel passed in, which acts as the slider click listener.
                imageSlideType
                        .setEmptyImage(R.drawable.no_file_display)
                        .setErrorImage(R.drawable.no_file_display)
                        .setScaleType(BaseSliderType.ScaleType.CenterCrop)
                        .setOnSliderClickListener(adapter);

                // Adds up to numberOnLine banners from i onward; each bundle carries the banner
                // link under "action" and the raw image path under "url", while the loaded address
                // is the resolved URL.
                for (int j = 0; j < numberOnLine; j++) {
                    if (i + j < blockData.data.size()) {
                        HomeBlockBanner homeBlockBanner = (HomeBlockBanner) blockData.data.get(i + j);
                        Bundle bundle = new Bundle();
                        bundle.putString("action", homeBlockBanner.link);
                        bundle.putString("url", homeBlockBanner.image);
                        imageSlideType.addItem(ApplicationEx.getInstance().resolveUrl(homeBlockBanner.image), bundle);
                    }
                }

                // Fill the last page with hidden items from the start of the list
                if (imageSlideType.getCount() < numberOnLine) {
                    // Continuing the 5-banner, 2-column example, the last page holds only banner
                    // 4, so banner 0 is appended as a hidden item to keep two columns; these
                    // hidden items carry no "action" link here.
                    for (int j = imageSlideType.getCount(), data = 0; j < numberOnLine; j++) {
                        if (data < blockData.data.size()) {
                            HomeBlockBanner homeBlockBanner = (HomeBlockBanner) blockData.data.get(data++);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("hide", true);
                            imageSlideType.addItem(ApplicationEx.getInstance().resolveUrl(homeBlockBanner.image), bundle);
                        }
                    }
                }

                // With the loop's i++ this jumps to the first banner of the next page.
                i = i + (numberOnLine - 1);
                binding.sliderLayout.addSlider(imageSlideType);
            }
        }
        // Page dots sit at the bottom center, the accent color marking the current page and gray
        // the others.
        binding.sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        binding.sliderLayout.setIndicatorColors(ApplicationEx.getInstance().getAccentColor(), Color.GRAY);
        // With fewer than two pages the slider is disabled, and if the adapter remembers this
        // holder as its slider holder, that reference is cleared.
        if (binding.sliderLayout.getSlideCount() < 2) {
            binding.sliderLayout.stopAutoCycle();
            binding.sliderLayout.setEnable(false);
            if (adapter.sliderHolder == this) {
                adapter.sliderHolder = null;
            }
        } else {
            binding.sliderLayout.setEnable(true);
        }
        // Every rebuild returns to the first page before auto-cycling is started.
        binding.sliderLayout.showFirstPage();
        binding.sliderLayout.startAutoCycle(0, 4000, true);

    }


    @Override
    public void bind(HomeViewModel adapter, HomePageUI uiData, int position) {
        // The earlier sliderHolder and the row position decide first-block styling; the result may
        // be this holder, the earlier one, or null, and it replaces the stored reference in every
        // case.
        BannerBlockViewHolder holder = bindBlock(adapter.context, uiData, adapter, adapter.sliderHolder, position);
        adapter.sliderHolder = holder;
    }

    @Override
    public void onPartialBind(HomeViewModel adapter, HomePageUI uiData, Object data) {
        if (uiData.configLayout != null) {
            if (uiData.configLayout.format == LayoutFormat.SLIDER) {
                bindSlider(adapter, uiData);
            } else if (uiData.configLayout.format == LayoutFormat.SCROLL) {

                // All decorations are removed so the one added below does not stack on earlier
                // spacing.
                while (binding.dataRecyclerView.getItemDecorationCount() > 0) {
                    binding.dataRecyclerView.removeItemDecorationAt(0);
                }
                // The app-wide column count is replaced in both branches: phones default to 2
                // columns and other devices to 3 when the config value can't be parsed.
                int numberOnLine = ApplicationEx.getInstance().getColumnCount();
                if (adapter.context.getResources().getBoolean(R.bool.isSmartphone)) {
                    numberOnLine = CommonUtils.parseIntOrDefault(uiData.configLayout.numberOnLine, 2);
                } else {
                    numberOnLine = CommonUtils.parseIntOrDefault(uiData.configLayout.ipadNumberOnLine, 3);
                }

                BlockData blockData = uiData.blockData;
                // As in the slider, columns never exceed the number of banners.
                if (blockData != null) {
                    numberOnLine = Math.min(numberOnLine, blockData.data.size());
                }


                int spacing = uiData.configLayout.getMargin_left_right_item(0);
                int lineSpacing = uiData.configLayout.getItem_line_spacing(0);


                // GridLayoutManager extends LinearLayoutManager, so the grid check must come
                // first; in the other order grids would get only a MarginItemDecoration and keep
                // their old span count.
                if (binding.dataRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    binding.dataRecyclerView.addItemDecoration(new GridItemDecoration(numberOnLine, spacing, lineSpacing, false));
                    ((GridLayoutManager) binding.dataRecyclerView.getLayoutManager()).setSpanCount(numberOnLine);
                    binding.dataRecyclerView.getLayoutManager().requestLayout();
                } else if (binding.dataRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    binding.dataRecyclerView.addItemDecoration(new MarginItemDecoration(spacing, spacing));
                }

                // The BannerAdapter already attached is updated in place with the new layout and
                // span count, and every item is marked changed so rows on screen redraw; a missing
                // or other adapter is left alone.
                RecyclerView.Adapter dataAdapter = binding.dataRecyclerView.getAdapter();
                if (dataAdapter instanceof BannerAdapter) {
                    BannerAdapter bannerAdapter = (BannerAdapter) dataAdapter;
                    bannerAdapter.layout = uiData.configLayout;
                    bannerAdapter.spanCount = numberOnLine;
                    bannerAdapter.notifyItemRangeChanged(0, bannerAdapter.getItemCount());
                }
            }
        }
    }

    /**
     * Full bind of a block; returns the holder that the caller should remember as its slider
     * holder.
     */
    public BannerBlockViewHolder bindBlock(Context context, HomePageUI uiData, BaseSliderType.OnSliderClickListener clickListener, BannerBlockViewHolder sliderHolder, int position) {
        BannerBlockViewHolder result = sliderHolder;
        // Tagging by the uiData object lets the asynchronous image callback compare by identity
        // and drop results meant for an earlier bind of this reused holder.
        binding.carousel.setTag(R.id.carousel, uiData);

        // The block at position 0, or any block bound while no slider holder is remembered, gets a
        // plain transparent frame with no padding and becomes the returned holder.
        if (position == 0 || sliderHolder == null) {
            binding.mainLayout.setBackgroundColor(Color.TRANSPARENT);
            itemView.setPadding(0, 0, 0, 0);
            binding.mainLayout.setPadding(0, 0, 0, 0);
            binding.haftBackgroundView.setVisibility(View.GONE);
            binding.cardView.setUseCompatPadding(false);
            result = this;
        } else {
            // Only blocks whose code equals this fixed value get a 10dp top padding, the half
            // background and card compat padding; every other block gets these reset.
            if ("upxrwdm".equals(uiData.blockCode)) {
                int padding = (int) context.getResources().getDimension(R.dimen._10dp);
                itemView.setPadding(0, 0, 0, 0);
                binding.mainLayout.setPadding(0, padding, 0, 0);
                binding.haftBackgroundView.setVisibility(View.VISIBLE);
                binding.cardView.setUseCompatPadding(true);
            } else {
                binding.haftBackgroundView.setVisibility(View.GONE);
                binding.cardView.setUseCompatPadding(false);
                itemView.setPadding(0, 0, 0, 0);
                binding.mainLayout.setPadding(0, 0, 0, 0);
            }
        }

        // Elevation is reset here and set again only when a layout config is present.
        binding.cardView.setCardElevation(0);
        // These stay zero when the block has no layout config.
        float radius = 0;
        int blockSpacing = 0;
        int blockLineSpacing = 0;
        if (uiData.configLayout != null) {
            radius = uiData.configLayout.getBorder_radius(0);
            blockSpacing = uiData.configLayout.getMargin_left_right_item(0);
            blockLineSpacing = uiData.configLayout.getItem_line_spacing(0);
            // The block color comes back either as a GradientDrawable, painted on the inner
            // layout, or as an Integer color for the card; any other type would fail the Integer
            // cast.
            Object color = uiData.configLayout.getColorBlock(context);
            if (color instanceof GradientDrawable) {
                binding.mainLayout.setBackground((GradientDrawable) color);
            } else {
                binding.cardView.setCardBackgroundColor((Integer) color);
            }

            // The same fixed block code that gets compat padding also gets a 2dp card elevation;
            // all others get none.
            int elevation = "upxrwdm".equals(uiData.blockCode) ? CommonUtils.dipToPx(2, context) : 0;

            // Subtract twice the elevation from the card margins
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.cardView.getLayoutParams();
            // For a 16 px margin and a 2dp elevation of 6 px, the card margin becomes 16 - 12 = 4;
            // a configured margin below twice the elevation gives a negative margin.
            params.leftMargin = params.rightMargin = uiData.configLayout.getMargin_left_right_block(0) - (2 * elevation);
            params.topMargin = uiData.configLayout.getMargin_top_block(0) - (2 * elevation);
            params.bottomMargin = uiData.configLayout.getMargin_bottom_block(0) - (2 * elevation);
            // Block paddings go on the inner layout, while the list's own top padding is the grid
            // padding and its bottom padding the item line spacing.
            binding.mainLayout.setPadding(uiData.configLayout.getPadding_left_right_block(0), uiData.configLayout.getPadding_top_block(0), uiData.configLayout.getPadding_left_right_block(0), uiData.configLayout.getPadding_bottom_block(0));
            binding.dataRecyclerView.setPadding(0, uiData.configLayout.getGridview_padding_top(0), 0, uiData.configLayout.getItem_line_spacing(0));

            binding.cardView.setRadius(uiData.configLayout.getBorder_radius(0));
            binding.cardView.setCardElevation(elevation);
        }

        // The app-wide column count is only the starting value; each format branch below replaces
        // it.
        int numberOnLine = ApplicationEx.getInstance().getColumnCount();
        float imageWidth, imageHeight;

        BlockData blockData = uiData.blockData;

        // Restoring WRAP_CONTENT undoes the zero height set at the end of this method when the
        // holder last showed an empty block.
        if (blockData != null && blockData.data != null && !blockData.data.isEmpty()) {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.noDataText.setVisibility(View.GONE);

            // 5:2 is the shape used whenever the config gives no usable sizes.
            imageWidth = 5;
            imageHeight = 2;
            boolean isNoImageSize = false;
            // Both sizes must be non-empty for either to be read; a config with only one falls
            // back to 5:2.
            if (uiData.configLayout != null && !TextUtils.isEmpty(uiData.configLayout.image_width) && !TextUtils.isEmpty(uiData.configLayout.image_height)) {

                imageWidth = CommonUtils.parseFloatOrDefault(uiData.configLayout.image_width, 5.0f);
                imageHeight = CommonUtils.parseFloatOrDefault(uiData.configLayout.image_height, 2.0f);
            } else {
                isNoImageSize = true;
            }
            // Stays empty unless both sizes are usable; otherwise it becomes a "w:h" text with six
            // decimals, such as 5.000000:2.000000, where Locale.ENGLISH keeps the dot as decimal
            // mark.
            String aspectRatio = "";
            // Zero or negative sizes also set isNoImageSize, which skips the setSliderRatio call in the slider
            // branch.
            if (uiData.configLayout == null || TextUtils.isEmpty(uiData.configLayout.image_width)
                    || TextUtils.isEmpty(uiData.configLayout.image_height) || imageHeight <= 0 || imageWidth <= 0) {
                // isNoImageSize is set for a missing config, an empty size, or a non-positive
                // parsed size.
                isNoImageSize = true;
            } else {
                aspectRatio = String.format(Locale.ENGLISH, "%f:%f", imageWidth, imageHeight);

            }
            // SLIDER and SLICES default to one banner per page or row, capped by the banner count.
            if (uiData.configLayout != null && (uiData.configLayout.format == LayoutFormat.SLIDER || uiData.configLayout.format == LayoutFormat.SLICES)) {
                numberOnLine = context.getResources().getBoolean(R.bool.isSmartphone) ?
                        CommonUtils.parseIntOrDefault(uiData.configLayout.numberOnLine, 1) : CommonUtils.parseIntOrDefault(uiData.configLayout.ipadNumberOnLine, 1);
                numberOnLine = Math.min(numberOnLine, blockData.data.size());

                // The title row is hidden when the config title is empty.
                binding.titleText.setVisibility(TextUtils.isEmpty(uiData.configLayout.title) ? View.GONE : View.VISIBLE);
                binding.titleText.setText(uiData.configLayout.title);

                binding.dataRecyclerView.setVisibility(View.GONE);
                // Detaching the adapter stops a recycled holder from still listing the previous
                // block's banners behind the slider or carousel.
                binding.dataRecyclerView.setAdapter(null);

                // Available width: screen width plus one block margin, minus 50dp on a non-phone
                // in landscape; the slider branch later takes away two margins and two paddings.
                int width = context.getResources().getDisplayMetrics().widthPixels + uiData.configLayout.getMargin_left_right_block(0) - (!context.getResources().getBoolean(R.bool.isSmartphone) && (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) ? context.getResources().getDimensionPixelSize(R.dimen._50dp) : 0);

                // SLICES shows the carousel and hides the slider.
                if (uiData.configLayout.format == LayoutFormat.SLICES) {

                    // Horizontal padding is dropped because each carousel item sets its own width
                    // of screen width minus twice the block padding.
                    binding.mainLayout.setPadding(0, uiData.configLayout.getPadding_top_block(0), 0, uiData.configLayout.getPadding_bottom_block(0));

                    binding.sliderLayout.setVisibility(View.GONE);
                    binding.carousel.setVisibility(View.VISIBLE);

                    // The sizes are parsed here as whole numbers with 0 as fallback; if either is
                    // 0, the carousel ratio is taken from the first banner image.
                    if (uiData.configLayout == null || (CommonUtils.parseIntOrDefault(uiData.configLayout.image_height, 0) == 0 || CommonUtils.parseIntOrDefault(uiData.configLayout.image_width, 0) == 0)) {
                        if (!blockData.data.isEmpty()) {
                            // Without a configured size, take the ratio from the first image
                            HomeBlockBanner homeBlockBanner = (HomeBlockBanner) blockData.data.get(0);
                            // The first banner is fetched as a Bitmap with the disk cache turned
                            // off, so its pixel size is known; the carousel is set up only in the
                            // callback, after the bind has returned.
                            Glide.with(context)
                                    .asBitmap()
                                    .load(ApplicationEx.getInstance().resolveUrl(homeBlockBanner.image))
                                    .error(R.drawable.no_file_display)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // The holder may have been rebound while the image
                                            // loaded; a tag that is no longer this uiData means
                                            // the result belongs to old data and is ignored.
                                            if (binding.carousel.getTag(R.id.carousel) != uiData) {
                                                return;
                                            }
                                            int imageW = resource.getWidth();
                                            int imageH = resource.getHeight();
                                            // For a 1200x400 image the aspect is 3.0; with a 1080
                                            // px screen and padding 16 the height is (1080 - 32) /
                                            // 3 = 349, plus 2dp (6 px) = 355, so the carousel gets
                                            // the ratio 1080:355.
                                            float aspect = imageW / (imageH * 1.0f);
                                            int contentWidth = context.getResources().getDisplayMetrics().widthPixels;
                                            int paddingValue = 0;
                                            if (uiData.configLayout != null) {
                                                paddingValue = uiData.configLayout.getPadding_left_right_block(0);
                                            }

                                            int contentHeight = (int) ((contentWidth - (paddingValue * 2)) / aspect) + CommonUtils.dipToPx(2, context);

                                            // The carousel's parent must be a ConstraintLayout for
                                            // the cast and the cloned constraint set.
                                            ConstraintLayout parent = (ConstraintLayout) (binding.carousel.getParent());
                                            ConstraintSet constraintSet = new ConstraintSet();
                                            constraintSet.clone(parent);

                                            String ratio = String.format(Locale.ENGLISH, "%d:%d", contentWidth, contentHeight);
                                            constraintSet.setDimensionRatio(R.id.carousel, ratio);
                                            constraintSet.applyTo(parent);
                                            // The context must be an AppCompatActivity; any other
                                            // context fails this cast.
                                            binding.carousel.registerLifecycle((AppCompatActivity) context);
                                            // Each carousel card takes the first image's pixel
                                            // size as its ratio and the block border radius.
                                            binding.carousel.setCarouselListener(new CarouselItemListener() {
                                                @NonNull
                                                @Override
                                                public ViewBinding onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
                                                    CarouselItemBinding itemBinding = CarouselItemBinding.inflate(layoutInflater, parent, false);

                                                    ConstraintLayout cardParent = (ConstraintLayout) itemBinding.cardView.getParent();
                                                    ConstraintSet constraintSet = new ConstraintSet();
                                                    constraintSet.clone(cardParent);

                                                    String ratio = String.format(Locale.ENGLISH, "%d:%d", imageW, imageH);
                                                    constraintSet.setDimensionRatio(R.id.cardView, ratio);
                                                    constraintSet.applyTo(cardParent);
                                                    if (uiData.configLayout != null) {
                                                        itemBinding.cardView.setRadius(uiData.configLayout.getBorder_radius(0));
                                                    }

                                                    return itemBinding;
                                                }

                                                @Override
                                                public void onClick(int position, CarouselItem item) {
                                                    // The caption holds the banner link; it is parsed as
                                                    // an ActionPage before opening, so text that Gson
                                                    // can't parse ends in the catch, shows its message
                                                    // in a red toast, and openAction is not reached.
                                                    String action = item.getCaption();
                                                    if (!TextUtils.isEmpty(action)) {
                                                        try {

                                                            ActionPage actionPage = ApplicationEx.getInstance().getGson().fromJson(action, ActionPage.class);
                                                            BannerBlockHolder.openAction(context, action);
                                                        } catch (Throwable throwable) {
                                                            ToastUtils.showToast(context, throwable.getMessage(), Color.RED);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onLongClick(int position, CarouselItem item) {

                                                }

                                                // Routes a card click back through the carousel's
                                                // registered listener, so the click arrives in
                                                // onClick above.
                                                private void onItemClick(int position, @NonNull CarouselItem model, View view) {
                                                    binding.carousel.getCarouselListener().onClick(position, model);
                                                }


                                                @Override
                                                public void onBindViewHolder(@NonNull ViewBinding binding, CarouselItem model, int position) {
                                                    CarouselItemBinding b = (CarouselItemBinding) binding;

                                                    ViewGroup.LayoutParams layoutParams = b.getRoot().getLayoutParams();
                                                    int width = context.getResources().getDisplayMetrics().widthPixels - (uiData.configLayout != null ? uiData.configLayout.getPadding_left_right_block(0) * 2 : 0);
                                                    layoutParams.width = width;

                                                    Glide.with((Context) context)
                                                            .load(ApplicationEx.getInstance().resolveUrl(model.getImageUrl()))
                                                            .error(R.drawable.no_file_display)
                                                            .into(b.image);

                                                    b.getRoot().setOnClickListener(v -> onItemClick(position, model, v));
                                                }
                                            });
                                            // One carousel item per banner: resolved image address
                                            // plus the link as caption; the data is set only after
                                            // the listener is in place.
                                            List<CarouselItem> dataSet = new ArrayList<>();

                                            for (Object item : blockData.data) {
                                                HomeBlockBanner data = (HomeBlockBanner) item;
                                                CarouselItem model = new CarouselItem(ApplicationEx.getInstance().resolveUrl(data.image), data.link);
                                                dataSet.add(model);
                                            }
                                            binding.carousel.setData(dataSet);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        }
                                    });
                        } else {
                            // A fixed 3:1 shape: a 1080 px screen with padding 16 gives (1080 -
                            // 32) / 3 = 349 plus 2dp.
                            float aspect = 300 / (100 * 1.0f);
                            int contentWidth = context.getResources().getDisplayMetrics().widthPixels;
                            int paddingValue = 0;
                            if (uiData.configLayout != null) {
                                paddingValue = uiData.configLayout.getPadding_left_right_block(0);
                            }

                            int contentHeight = (int) ((contentWidth - (paddingValue * 2)) / aspect) + CommonUtils.dipToPx(2, context);

                            ConstraintLayout parent = (ConstraintLayout) (binding.carousel.getParent());
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(parent);

                            String ratio = String.format(Locale.ENGLISH, "%d:%d", contentWidth, contentHeight);
                            constraintSet.setDimensionRatio(R.id.carousel, ratio);
                            constraintSet.applyTo(parent);
                            // As above, the context must be an AppCompatActivity for the lifecycle
                            // registration.
                            binding.carousel.registerLifecycle((AppCompatActivity) context);
                            binding.carousel.setCarouselListener(new CarouselItemListener() {
                                @NonNull
                                @Override
                                public ViewBinding onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
                                    CarouselItemBinding itemBinding = CarouselItemBinding.inflate(layoutInflater, parent, false);

                                    ConstraintLayout cardParent = (ConstraintLayout) itemBinding.cardView.getParent();
                                    ConstraintSet constraintSet = new ConstraintSet();
                                    constraintSet.clone(cardParent);

                                    // Cards here use the same fixed 300:100 shape as the carousel
                                    // height above.
                                    String ratio = String.format(Locale.ENGLISH, "%d:%d", 300, 100);
                                    constraintSet.setDimensionRatio(R.id.cardView, ratio);
                                    constraintSet.applyTo(cardParent);
                                    if (uiData.configLayout != null) {
                                        itemBinding.cardView.setRadius(uiData.configLayout.getBorder_radius(0));
                                    }

                                    return itemBinding;
                                }

                                @Override
                                public void onClick(int position, CarouselItem item) {
                                    // A caption that Gson can't parse as an ActionPage shows its
                                    // message in a red toast.
                                    String action = item.getCaption();
                                    if (!TextUtils.isEmpty(action)) {
                                        try {

                                            ActionPage actionPage = ApplicationEx.getInstance().getGson().fromJson(action, ActionPage.class);
                                        } catch (Throwable throwable) {
                                            ToastUtils.showToast(context, throwable.getMessage(), Color.RED);
                                        }
                                    }
                                }

                                @Override
                                public void onLongClick(int position, CarouselItem item) {

                                }

                                private void onItemClick(int position, @NonNull CarouselItem model, View view) {
                                    binding.carousel.getCarouselListener().onClick(position, model);
                                }


                                @Override
                                public void onBindViewHolder(@NonNull ViewBinding binding, CarouselItem model, int position) {
                                    CarouselItemBinding b = (CarouselItemBinding) binding;

                                    ViewGroup.LayoutParams layoutParams = b.getRoot().getLayoutParams();
                                    // Card width is screen width minus twice the block padding,
                                    // matching the carousel height computed above.
                                    int width = context.getResources().getDisplayMetrics().widthPixels - (uiData.configLayout != null ? uiData.configLayout.getPadding_left_right_block(0) * 2 : 0);
                                    layoutParams.width = width;

                                    Glide.with((Context) context)
                                            .load(ApplicationEx.getInstance().resolveUrl(model.getImageUrl()))
                                            .error(R.drawable.no_file_display)
                                            .into(b.image);

                                    b.getRoot().setOnClickListener(v -> onItemClick(position, model, v));
                                }
                            });
                            List<CarouselItem> dataSet = new ArrayList<>();

                            // Items are built from every banner in order, with the link as
                            // caption.
                            for (Object item : blockData.data) {
                                HomeBlockBanner data = (HomeBlockBanner) item;
                                CarouselItem model = new CarouselItem(ApplicationEx.getInstance().resolveUrl(data.image), data.link);
                                dataSet.add(model);
                            }
                            binding.carousel.setData(dataSet);
                        }
                    } else {
                        // With both sizes configured, no image is fetched: 600x200 gives aspect
                        // 3.0 and the same height formula, and cards use the ratio 600:200;
                        // defaults 300 and 100 apply only to an unparseable value.
                        int imageW = CommonUtils.parseIntOrDefault(uiData.configLayout.image_width, 300), imageH = CommonUtils.parseIntOrDefault(uiData.configLayout.image_height, 100);
                        float aspect = imageW / (imageH * 1.0f);
                        int contentWidth = context.getResources().getDisplayMetrics().widthPixels;
                        int paddingValue = 0;
                        if (uiData.configLayout != null) {
                            paddingValue = uiData.configLayout.getPadding_left_right_block(0);
                        }

                        int contentHeight = (int) ((contentWidth - (paddingValue * 2)) / aspect) + CommonUtils.dipToPx(2, context);

                        ConstraintLayout parent = (ConstraintLayout) (binding.carousel.getParent());
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(parent);

                        String ratio = String.format(Locale.ENGLISH, "%d:%d", contentWidth, contentHeight);
                        constraintSet.setDimensionRatio(R.id.carousel, ratio);
                        constraintSet.applyTo(parent);
                        // The context must be an AppCompatActivity for this cast.
                        binding.carousel.registerLifecycle((AppCompatActivity) context);
                        binding.carousel.setCarouselListener(new CarouselItemListener() {
                            @NonNull
                            @Override
                            public ViewBinding onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
                                CarouselItemBinding itemBinding = CarouselItemBinding.inflate(layoutInflater, parent, false);

                                ConstraintLayout cardParent = (ConstraintLayout) itemBinding.cardView.getParent();
                                ConstraintSet constraintSet = new ConstraintSet();
                                constraintSet.clone(cardParent);

                                String ratio = String.format(Locale.ENGLISH, "%d:%d", imageW, imageH);
                                constraintSet.setDimensionRatio(R.id.cardView, ratio);
                                constraintSet.applyTo(cardParent);
                                if (uiData.configLayout != null) {
                                    itemBinding.cardView.setRadius(uiData.configLayout.getBorder_radius(0));
                                }

                                return itemBinding;
                            }

                            @Override
                            public void onClick(int position, CarouselItem item) {
                                // Here the caption goes straight to openAction, without the Gson
                                // check the other branches run.
                                BannerBlockHolder.openAction(context, item.getCaption());
                            }

                            @Override
                            public void onLongClick(int position, CarouselItem item) {

                            }

                            private void onItemClick(int position, @NonNull CarouselItem model, View view) {
                                binding.carousel.getCarouselListener().onClick(position, model);
                            }


                            @Override
                            public void onBindViewHolder(@NonNull ViewBinding binding, CarouselItem model, int position) {
                                CarouselItemBinding b = (CarouselItemBinding) binding;

                                ViewGroup.LayoutParams layoutParams = b.getRoot().getLayoutParams();
                                // Same card width as in the other carousel branches: screen width
                                // minus twice the block padding.
                                int width = context.getResources().getDisplayMetrics().widthPixels - (uiData.configLayout != null ? uiData.configLayout.getPadding_left_right_block(0) * 2 : 0);
                                layoutParams.width = width;

                                Glide.with((Context) context)
                                        .load(ApplicationEx.getInstance().resolveUrl(model.getImageUrl()))
                                        .error(R.drawable.no_file_display)
                                        .into(b.image);

                                b.getRoot().setOnClickListener(v -> onItemClick(position, model, v));
                            }
                        });
                        List<CarouselItem> dataSet = new ArrayList<>();

                        // One carousel item per banner, link as caption, set after the listener is
                        // registered.
                        for (Object item : blockData.data) {
                            HomeBlockBanner data = (HomeBlockBanner) item;
                            CarouselItem model = new CarouselItem(ApplicationEx.getInstance().resolveUrl(data.image), data.link);
                            dataSet.add(model);
                        }
                        binding.carousel.setData(dataSet);
                    }
                } else {
                    // SLIDER branch: the same page building as bindSlider, but with the radius
                    // read above and the click listener passed in by the caller.
                    binding.sliderLayout.removeAllSliders();
                    binding.sliderLayout.setVisibility(View.VISIBLE);
                    binding.carousel.setVisibility(View.GONE);

                    // As in bindSlider, sizes are cleared, set, then committed by applySizes.
                    binding.sliderLayout.clearSizes();
                    binding.sliderLayout.setLineSpacing(uiData.configLayout.getItem_line_spacing());
                    binding.sliderLayout.setMarginTop(uiData.configLayout.getGridview_padding_top());
                    binding.sliderLayout.setRadius(radius);
                    // For the 1080 px phone example: width 1096 - 32 - 16 = 1048.
                    int sectionWidth = width - (uiData.configLayout.getMargin_left_right_block() * 2) - (uiData.configLayout.getPadding_left_right_block() * 2);

                    binding.sliderLayout.setSpan(numberOnLine);
                    binding.sliderLayout.setSlideW(sectionWidth);

                    // Without usable sizes the setSliderRatio call is skipped, yet slideHeight below still uses
                    // the 5:2 defaults.
                    if (!isNoImageSize) {
                        binding.sliderLayout.setSliderRatio(imageWidth, imageHeight);

                    } else {
                        imageWidth = 5;
                        imageHeight = 2;
                    }

                    // Same slide height formula as in bindSlider, using the configured ratio or
                    // 5:2.
                    int slideHeight = (int) ((sectionWidth * imageHeight / imageWidth) / numberOnLine - ((uiData.configLayout.getMargin_left_right_item()) * imageHeight / imageWidth) - (context.getResources().getDimension(R.dimen._5dp) * 2 * imageHeight / imageWidth));
                    binding.sliderLayout.setSlideH(slideHeight);
                    binding.sliderLayout.applySizes();
                    // Spacing for each page's grid decoration comes from the values read from the
                    // config above.
                    int spacing = blockSpacing;
                    int lineSpacing = blockLineSpacing;
                    for (int i = 0; i < blockData.data.size(); i++) {
                        ImageSliderType imageSlideType = new ImageSliderType(context, i).withSliderLayout(binding.sliderLayout);
                        if (uiData.configLayout != null) {
                            imageSlideType.paddingBottom = 0;
                            imageSlideType.paddingTop = 0;
                            imageSlideType.spacing = uiData.configLayout.getMargin_left_right_item(0);
                            imageSlideType.useDefaultSpacing = uiData.configLayout.getMargin_left_right_block(0) + uiData.configLayout.getPadding_left_right_block(0);
                        }
                        GridItemDecoration gridItemDecoration = new GridItemDecoration(numberOnLine, spacing, lineSpacing, false);
                        imageSlideType.itemDecoration = gridItemDecoration;


                        imageSlideType
                                .setEmptyImage(R.drawable.no_file_display)
                                .setErrorImage(R.drawable.no_file_display)
                                .setScaleType(BaseSliderType.ScaleType.CenterCrop)
                                .setOnSliderClickListener(clickListener);

                        for (int j = 0; j < numberOnLine; j++) {
                            if (i + j < blockData.data.size()) {
                                HomeBlockBanner homeBlockBanner = (HomeBlockBanner) blockData.data.get(i + j);
                                Bundle bundle = new Bundle();
                                // As in bindSlider, each item carries its banner link under
                                // "action" for clickListener.
                                bundle.putString("action", homeBlockBanner.link);
                                bundle.putString("url", homeBlockBanner.image);
                                // The loaded address is the resolved URL, while "url" keeps the
                                // raw image path.
                                imageSlideType.addItem(ApplicationEx.getInstance().resolveUrl(homeBlockBanner.image), bundle);
                            }
                        }

                        // Fill the last page with hidden items from the start of the list
                        if (imageSlideType.getCount() < numberOnLine) {
                            // Unlike bindSlider, the hidden filler items here also carry their
                            // banner link under "action".
                            for (int j = imageSlideType.getCount(), data = 0; j < numberOnLine; j++) {
                                if (data < blockData.data.size()) {
                                    HomeBlockBanner homeBlockBanner = (HomeBlockBanner) blockData.data.get(data++);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("action", homeBlockBanner.link);
                                    bundle.putBoolean("hide", true);
                                    imageSlideType.addItem(ApplicationEx.getInstance().resolveUrl(homeBlockBanner.image), bundle);
                                }
                            }
                        }

                        // Moves i to the first banner of the next page.
                        i = i + (numberOnLine - 1);
                        binding.sliderLayout.addSlider(imageSlideType);
                    }


                    binding.sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    binding.sliderLayout.setIndicatorColors(ApplicationEx.getInstance().getAccentColor(), Color.GRAY);
                    if (binding.sliderLayout.getSlideCount() < 2) {
                        binding.sliderLayout.stopAutoCycle();
                        binding.sliderLayout.setEnable(false);
                        if (result == this) {
                            result = null;
                        }
                    } else {
                        binding.sliderLayout.setEnable(true);
                    }

                }
            } else {
                // Grid and scroll default to 2 columns on phones and 3 on other devices, or the
                // app-wide count without a config, all capped by the banner count.
                numberOnLine = Math.min((uiData.configLayout != null) ? (context.getResources().getBoolean(R.bool.isSmartphone) ?
                        CommonUtils.parseIntOrDefault(uiData.configLayout.numberOnLine, 2) : CommonUtils.parseIntOrDefault(uiData.configLayout.ipadNumberOnLine, 3)) : numberOnLine, blockData.data.size());


                // The hidden slider also stops cycling, so a reused holder does not keep paging
                // off screen.
                binding.sliderLayout.setVisibility(View.GONE);
                binding.sliderLayout.stopAutoCycle();


                binding.dataRecyclerView.setVisibility(View.VISIBLE);
                binding.carousel.setVisibility(View.GONE);

                if (uiData.configLayout != null) {
                    binding.titleText.setVisibility(TextUtils.isEmpty(uiData.configLayout.title) ? View.GONE : View.VISIBLE);
                    binding.titleText.setText(uiData.configLayout.title);

                    // SCROLL lays banners out in one horizontal row with no list padding and
                    // snapping off, spaced by the item margin.
                    if (uiData.configLayout.format == LayoutFormat.SCROLL) {
                        binding.dataRecyclerView.setPadding(0, 0, 0, 0);
                        binding.dataRecyclerView.setSnapEnable(false);

                        binding.dataRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        // Only the first decoration is removed; this relies on at most one being
                        // attached, which holds because each path here and in onPartialBind adds
                        // exactly one after clearing.
                        if (binding.dataRecyclerView.getItemDecorationCount() > 0) {
                            binding.dataRecyclerView.removeItemDecorationAt(0);
                        }
                        binding.dataRecyclerView.addItemDecoration(new MarginItemDecoration(blockSpacing, blockSpacing));
                    } else {
                        // Other formats use a grid with one span per column.
                        binding.dataRecyclerView.setLayoutManager(new GridLayoutManager(context, numberOnLine));
                        if (binding.dataRecyclerView.getItemDecorationCount() > 0) {
                            binding.dataRecyclerView.removeItemDecorationAt(0);
                        }

                        binding.dataRecyclerView.addItemDecoration(new GridItemDecoration(numberOnLine, blockSpacing, blockLineSpacing, false));
                    }

                    // A new adapter is made on each full bind; onPartialBind later changes its
                    // layout and span count in place.
                    BannerAdapter bannerAdapter = new BannerAdapter(context, uiData.configLayout, blockData.data, numberOnLine);

                    binding.dataRecyclerView.setAdapter(bannerAdapter);
                } else {
                    // Without a config only the title is hidden; the list keeps its earlier layout
                    // manager and adapter.
                    binding.titleText.setVisibility(View.GONE);

                }
            }
        } else if (uiData.configLayout != null && uiData.configLayout.showNoData()) {
            // With no banners, a config that asks for it shows the no-data text under the title
            // and hides all three displays.
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            binding.noDataText.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(TextUtils.isEmpty(uiData.configLayout.title) ? View.GONE : View.VISIBLE);
            binding.titleText.setText(uiData.configLayout.title);
            binding.sliderLayout.setVisibility(View.GONE);
            binding.dataRecyclerView.setVisibility(View.GONE);
            binding.carousel.setVisibility(View.GONE);
        } else {
            binding.noDataText.setVisibility(View.GONE);
            // Otherwise the row collapses to zero height; the data branch restores WRAP_CONTENT
            // when this holder is reused for a block with banners.
            itemView.getLayoutParams().height = 0;
            itemView.invalidate();
        }

        // This holder for a first block, the earlier holder otherwise, or null when this holder
        // bound a slider with fewer than two pages.
        return result;
    }
}
