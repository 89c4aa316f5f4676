/*
 * Shows a list of image slides in a RecyclerView whose grid span, corner radius, ratio and
 * measured size come from an attached SliderLayout. Callers attach the layout with
 * withSliderLayout, add slides with addItem, then call createView. The adapter reads the same
 * items list, plus the inherited scale type and load callback. On each bind, Glide loads the
 * slide's bitmap and reports start and end to the load callback. The first decoded bitmap sets the
 * slider's image size and slide height when none is known, and both view holders and bound bitmaps
 * rewrite each item's ConstraintLayout ratio from the slider's ratio settings.
 */
package com.telsafen.library.slider.SliderTypes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import technology.master.mangawebtoon.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.telsafen.library.shapeofview.shapes.RoundRectView;
import com.telsafen.library.slider.CustomGridLayoutManager;
import com.telsafen.library.slider.SliderLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageSliderType extends BaseSliderType {

    /**
     * Holds SlideItem entries; the adapter built in createView keeps a reference to this same
     * list, not a copy.
     */
    private List items = new ArrayList<>();
    private int sliderType;
    public RecyclerView recyclerView;
    private SliderLayout sliderLayout;

    public int paddingTop;
    public int paddingBottom;
    /**
     * Horizontal margin in pixels on each side of a slide; zero or negative defers to
     * useDefaultSpacing, as resolved in getSpacing.
     */
    public int spacing = 0;
    /**
     * Any positive value selects the item_spacing dimension, but only when spacing is not
     * positive.
     */
    public int useDefaultSpacing = 0;
    public RecyclerView.ItemDecoration itemDecoration;

    /**
     * One slide's source and extra data; bind tries url first, then file, then resId, and skips
     * loading when none is set.
     */
    private class SlideItem {
        String url;
        File file;
        int resId;
        /**
         * Stored on the base before a click is reported, and read on bind for the "hide" flag.
         */
        Bundle bundle;

        public SlideItem setContent(String url, Bundle bundle) {
            // Rejects content for an item that already has a file or resource source, so such an
            // item never also gets a url.
            if (file != null || resId != 0) {
                throw new IllegalStateException("Call multi image function,you only have permission to call it once");
            }
            this.url = url;
            this.bundle = bundle;
            return this;
        }
    }


    public ImageSliderType(Context context, int sliderType) {
        super(context);
        this.sliderType = sliderType;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_sliderview, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        // sliderLayout must be attached through withSliderLayout before this call, because its
        // span sizes the grid; the lambda leaves the manager's callback empty.
        recyclerView.setLayoutManager(new CustomGridLayoutManager(getContext(), sliderLayout.getSpan(), manager -> {}));
        // A decoration is only added when it was set before createView runs.
        if (itemDecoration != null) recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(new ImageAdapter(items, scaleType, loadCallback));
        recyclerView.setPadding(0, paddingTop, 0, paddingBottom);
        return view;
    }

    /**
     * Each call appends a new slide, even for a repeated url; no adapter notification is made
     * here.
     */
    public void addItem(String url, Bundle bundle) {
        items.add(new SlideItem().setContent(url, bundle));
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }


    private class ImageAdapter extends RecyclerView.Adapter {

        private ScaleType scaleType = ScaleType.CenterCrop;
        private LoadCallback loadCallback;
        public List images;

        public ImageAdapter(List images, ScaleType scaleType, LoadCallback loadCallback) {
            this.images = images;
            this.scaleType = scaleType;
            this.loadCallback = loadCallback;
        }

        /**
         * Does nothing without a listener; otherwise it stores the item's bundle on the base
         * first, so the listener can read it from the base it receives.
         */
        private void onItemClick(BaseSliderType base, SlideItem item, View view) {
            if (onSliderClickListener != null) {
                base.setBundle(item.bundle);
                onSliderClickListener.onSliderClick(base);
            }
        }

        public void bindItem(ImageViewHolder holder, int position) {
            BaseSliderType base = ImageSliderType.this;
            SlideItem item = (SlideItem) images.get(position);

            // INVISIBLE keeps the cell's space in the grid, so a hidden slide leaves a gap instead
            // of shifting the others.
            if (item.bundle != null && item.bundle.getBoolean("hide", false)) {
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(view -> onItemClick(base, item, view));
            // A recycled holder may still have a pending load; clearing it stops that earlier
            // bitmap from landing in this reused view.
            if (holder.target != null) Glide.with(context).clear(holder.target);

            // Start is reported on every bind. In this class, onLoadEnd is called from
            // onLoadFailed and onResourceReady.
            if (loadCallback != null) loadCallback.onLoadStart(base);
            RequestOptions requestOptions = new RequestOptions();
            RequestBuilder<Bitmap> requestBuilder = null;
            if (item.url != null) {
                requestBuilder = Glide.with(context).asBitmap().load(item.url);
            } else if (item.file != null) {
                requestBuilder = Glide.with(context).asBitmap().load(item.file);
            } else if (item.resId != 0) {
                requestBuilder = Glide.with(context).asBitmap().load(item.resId);
            } else {
                return;
            }
            if (requestBuilder == null) return;

            // A value of zero means no placeholder or error drawable is configured.
            if (getPlaceholderRes() != 0) {
                requestOptions = requestOptions.placeholder(getPlaceholderRes());
            }
            if (getErrorRes() != 0) {
                requestOptions = requestOptions.error(getErrorRes());
            }
            // Any other scale type adds no transform.
            switch (scaleType) {
                case Fit:
                    requestOptions = requestOptions.transform(new FitCenter());
                    break;
                case CenterCrop:
                    requestOptions = requestOptions.transform(new CenterCrop());
                    break;
                case CenterInside:
                    requestOptions = requestOptions.transform(new CenterInside());
                    break;
            }
            // Both listener callbacks return false, so Glide still passes the result or failure on
            // to the target below.
            requestBuilder = requestBuilder.apply(requestOptions)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                            if (loadCallback != null) loadCallback.onLoadEnd(false, base);
                            if (holder.progressBar != null) holder.progressBar.setVisibility(View.INVISIBLE);
                            holder.imageView.setImageResource(getErrorRes());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                            if (loadCallback != null) loadCallback.onLoadEnd(true, base);
                            if (holder.progressBar != null) holder.progressBar.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    });

            // Captured once per bind for use inside the target's callbacks.
            final int spacing = getSpacing();
            holder.target = requestBuilder.into(new CustomTarget() {
                @Override
                public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
                    onResourceReady((Bitmap) o, transition);
                }

                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                    // The first bitmap sets the image size when none is known. Example:
                    // sliderWidth 1080, bitmap 1200x600, span 1, spacing 10 gives 1080*600/1200 =
                    // 540, divided by the span = 540, minus 2*10*600/1200 = 10, so slideH is 530.
                    if (sliderLayout.getIW() <= 0 || sliderLayout.getIH() <= 0) {
                        sliderLayout.setImageSize(resource.getWidth(), resource.getHeight());
                        int slideH = (int) ((sliderLayout.sliderWidth * sliderLayout.getIH() / sliderLayout.getIW()) / sliderLayout.getSpan() - 2 * spacing * sliderLayout.getIH() / sliderLayout.getIW());
                        sliderLayout.setSlideH(slideH);
                    }
                    holder.imageView.setImageBitmap(resource);
                    sliderLayout.updateLayout();
                    // With neither a fixed ratio nor a slider ratio, the item keeps its current
                    // layout and no ratio is applied.
                    if (TextUtils.isEmpty(sliderLayout.getRatio()) && TextUtils.isEmpty(sliderLayout.getSliderRatio()))
                        return;
                    String ratio = sliderLayout.getRatio();
                    if (TextUtils.isEmpty(ratio)) {
                        // Locale.ENGLISH keeps a dot as the decimal separator, so the ratio string
                        // parses. %f needs both arguments to be floating point. Example: width
                        // 1000, height 500, spacing 10 gives 500 + 2*10*500/1000 = 510, producing
                        // "1000.000000:510.000000".
                        ratio = String.format(Locale.ENGLISH, "%f:%f", sliderLayout.sliderWidth, sliderLayout.sliderHeight
                                + 2 * spacing * sliderLayout.sliderHeight / sliderLayout.sliderWidth);
                    }
                    ConstraintLayout constraintLayout = (ConstraintLayout) holder.itemView;
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintLayout);
                    constraintSet.setDimensionRatio(R.id.content, ratio);
                    constraintSet.applyTo(constraintLayout);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Swapping in the placeholder drops the view's reference to a bitmap that
                    // Glide may reuse after clearing.
                    holder.imageView.setImageDrawable(placeholder);
                }
            });
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView adds the view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sliderview, parent, false);
            return new ImageViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((ImageViewHolder) holder, position);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ProgressBar progressBar;
        public RoundRectView roundRectView;
        CustomTarget target;

        /**
         * Holder creation also needs sliderLayout attached; all four corners take the same radius.
         */
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            progressBar = itemView.findViewById(R.id.progress);
            roundRectView = itemView.findViewById(R.id.content);
            roundRectView.setBottomLeftRadius(sliderLayout.getRadius());
            roundRectView.setBottomRightRadius(sliderLayout.getRadius());
            roundRectView.setTopLeftRadius(sliderLayout.getRadius());
            roundRectView.setTopRightRadius(sliderLayout.getRadius());

            String ratio = sliderLayout.getRatio();
            int spacing = getSpacing();
            if (!TextUtils.isEmpty(ratio)) {
                ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);

                // Parent id 0 ties the content's start and end to the item edges, with spacing as
                // the margin on each side.
                constraintSet.connect(R.id.content, ConstraintSet.START, 0, ConstraintSet.START, spacing);
                constraintSet.connect(R.id.content, ConstraintSet.END, 0, ConstraintSet.END, spacing);
                constraintSet.setDimensionRatio(R.id.content, ratio);
                constraintSet.applyTo(constraintLayout);
            } else if (!TextUtils.isEmpty(sliderLayout.getSliderRatio())) {
                // Same height-plus-spacing formula as in the bitmap callback, so the holder starts
                // with the ratio that a later bind would apply.
                String strRatio = String.format(Locale.ENGLISH, "%f:%f", sliderLayout.sliderWidth, sliderLayout.sliderHeight
                        + 2 * spacing * sliderLayout.sliderHeight / sliderLayout.sliderWidth);

                ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);
                constraintSet.setDimensionRatio(R.id.content, strRatio);

                constraintSet.connect(R.id.content, ConstraintSet.START, 0, ConstraintSet.START, spacing);
                constraintSet.connect(R.id.content, ConstraintSet.END, 0, ConstraintSet.END, spacing);
                constraintSet.applyTo(constraintLayout);
            }
            // Runs once for each holder created, after its ratio constraints are applied.
            sliderLayout.updateLayout();

        }
    }

    /**
     * A positive explicit spacing wins. Otherwise it returns the item_spacing dimension in pixels,
     * truncated to int, when useDefaultSpacing > 0, else 0. Example: spacing -5 with
     * useDefaultSpacing 1 returns the dimension.
     */
    public int getSpacing() {
        if (spacing <= 0) {
            if (useDefaultSpacing > 0)
                return (int) getContext().getResources().getDimension(R.dimen.item_spacing);
            else return 0;
        }
        return spacing;
    }

    /**
     * Static accessor for the attached layout; it is null until withSliderLayout runs.
     */
    static SliderLayout getSliderLayout(ImageSliderType imageSliderType) {
        return imageSliderType.sliderLayout;
    }

    /**
     * Returns this for chaining; it must run before createView and before any view holder is
     * created.
     */
    public ImageSliderType withSliderLayout(SliderLayout sliderLayout) {
        this.sliderLayout = sliderLayout;
        return this;
    }
}
