/*
 * Shows categories as image cards in a RecyclerView, taking the card layout and look from an
 * optional ConfigLayout. onCreateViewHolder inflates one of two layouts and applies the text size,
 * colors and corner radius, plus a narrower width for horizontal formats. bindCategory then loads
 * the image with Glide, fills in the texts and wires the click. A loading view is shown at the
 * start of each bind and hidden when Glide reports either success or failure.
 */
package com.telsafen.mangawebtoon.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.ui.viewholder.LoadingViewHolder;

import carbon.telsafen.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.listeners.ItemClickListener;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockCategory;

import java.util.ArrayList;
import java.util.List;

import technology.master.mangawebtoon.R;

public class CategoryCardAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final float textSize;
    public ItemClickListener onItemClickListener;
    boolean useDefaultLayout = false;
    int spanWidth;
    public ConfigLayout layoutConfig;

    private List categories;
    public int columns;

    public CategoryCardAdapter(Context context, float textSize, List list, int columns, int spanWidth, ConfigLayout layoutConfig) {
        this.spanWidth = spanWidth;
        this.layoutConfig = layoutConfig;
        this.context = context;
        this.textSize = textSize;
        this.columns = columns;
        // The plain layout is used when there is no config or the config has no item_style.
        this.useDefaultLayout = layoutConfig == null || layoutConfig.item_style == null;
        this.categories = list;
        if (list == null) {
            this.categories = new ArrayList();
        }
    }

    private void onItemClicked(LoadingViewHolder loadingViewHolder, View view) {
        ItemClickListener itemClickListener = this.onItemClickListener;
        if (itemClickListener != null) {
            // The position is read at click time, so the reported index stays correct after rows
            // move.
            itemClickListener.onItemClick(view, loadingViewHolder.getAbsoluteAdapterPosition());
        }
    }

    public void bindCategory(final LoadingViewHolder loadingViewHolder, int position) {
        HomeBlockCategory homeBlockCategory = (HomeBlockCategory) this.categories.get(position);
        // Shown again on every bind because a recycled holder may still have it hidden from its
        // last image.
        loadingViewHolder.loadingView.setVisibility(View.VISIBLE);
        int width = context.getResources().getDisplayMetrics().widthPixels / (columns * 2);
        Glide.with(this.context)
                .load(ApplicationEx.getInstance().resolveUrl(homeBlockCategory.image))
                .placeholder(R.drawable.image_def)
                .listener(new RequestListener() {
                    public boolean onImageReady(Drawable drawable, Object obj, Target target, DataSource dataSource, boolean isFirstResource) {
                        loadingViewHolder.loadingView.setVisibility(View.GONE);
                        // Returning false lets Glide go on and put the drawable into iconView
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object obj, Target target, boolean isFirstResource) {
                        loadingViewHolder.loadingView.setVisibility(View.GONE);
                        // Also false, so Glide still applies its own failure handling to the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean isFirstResource) {
                        // Casts the raw result to a Drawable and defers to onImageReady, so both
                        // outcomes hide the loading view the same way.
                        return onImageReady((Drawable) obj, obj2, target, dataSource, isFirstResource);
                    }
                }).into(loadingViewHolder.iconView);

        // descriptionView can be null, so the description is set only when that view exists.
        if (loadingViewHolder.descriptionView != null) {
            loadingViewHolder.descriptionView.setText(homeBlockCategory.description);
        }
        loadingViewHolder.nameView.setText(homeBlockCategory.name);
        loadingViewHolder.itemView.setOnClickListener(view -> onItemClicked(loadingViewHolder, view));
    }

    @Override
    public LoadingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;
        if (this.useDefaultLayout) {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.category_item1, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(this.context).inflate(R.layout.category_item, viewGroup, false);
        }
        ((ImageView) inflate.findViewById(R.id.iv_icon)).setScaleType(ImageView.ScaleType.CENTER_CROP);
        float dimension = this.context.getResources().getDimension(R.dimen._10dp);
        LoadingViewHolder loadingViewHolder = new LoadingViewHolder(inflate);
        // A non-positive textSize keeps the layout's own size; unit 0 is pixels.
        if (this.textSize > 0.0F) {
            loadingViewHolder.nameView.setTextSize(0, this.textSize);
        }
        ConfigLayout configLayout = this.layoutConfig;
        if (configLayout != null) {
            // With a config, the background color and corner radius come from it, and the cast
            // that follows requires the inflated root to be a carbon ConstraintLayout.
            inflate.setBackgroundColor(configLayout.getColorItem(0));
            ((ConstraintLayout) loadingViewHolder.itemView).setCornerRadius(this.layoutConfig.getBorder_radius(5));
            ImageView imageView = loadingViewHolder.iconView;
            // Only carbon ImageViews take a corner radius; a plain ImageView keeps square corners.
            if (imageView instanceof carbon.telsafen.widget.ImageView) {
                ((carbon.telsafen.widget.ImageView) imageView).setCornerRadius(this.layoutConfig.getBorder_radius(5));
            }
        }
        if (!(context instanceof MainActivity) || this.context.getResources().getBoolean(R.bool.isSmartphone)
                || this.context.getResources().getConfiguration().orientation == 1) {
        }
        // Resizing happens only when the list already has items at creation time and a config
        // exists.
        if (getItemCount() > 0 && this.layoutConfig != null) {
            LayoutFormat layoutFormat = this.layoutConfig.format;
            // Horizontal formats show part of the next item
            if (layoutFormat == LayoutFormat.SCROLL || layoutFormat == LayoutFormat.SLIDER || layoutFormat == LayoutFormat.SLICES) {
                ViewGroup.LayoutParams layoutParams = loadingViewHolder.itemView.getLayoutParams();
                int span = this.spanWidth;
                // Trims a third of one column's share so the next card peeks in; for example,
                // spanWidth 300 with 2 columns gives 300 - 300/3/2 = 250 px.
                layoutParams.width = (int) (((float) span) - (((float) span) / 3.0f / ((float) this.columns)));
            }
        }
        return loadingViewHolder;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindCategory((LoadingViewHolder) viewHolder, position);
    }
}
