/*
 * Lays out home-block products in one of several row styles chosen by ConfigLayout.item_style, on
 * top of the header/footer wrapper. getDataItemType2 maps the style to a view type.
 * createItemViewHolder inflates the matching binding, lets the holder apply the layout config and
 * records the animation flag it returns. onBindItem dispatches on the holder's class to bind
 * product data and wire clicks. The itemStyle and styleView strings are copied from the config
 * only when a holder is created, so binds see them after the first holder exists.
 */
package com.telsafen.mangawebtoon.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProductItemBinding;
import app.databinding.ProductItemImageLeftBinding;
import app.databinding.ProductItemImageOnlyBinding;
import app.ui.viewholder.ListViewHolder;
import app.ui.viewholder.ProductBlockViewHolder;
import app.ui.viewholder.RankedProductViewHolder;

import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class ProductBlockAdapter extends HeaderFooterAdapter {


    /**
     * These two maps are handed to every holder's bindProduct call, so state for an item can
     * outlive the recycling of its view.
     */
    public final Map viewStates = new HashMap<>();
    protected final Map extraStates = new HashMap<>();
    public ConfigLayout layoutConfig;
    public int columnCount = 2;
    public int spacing = 0;
    public OnProductClickListener productClickListener;
    protected boolean animated = true;
    private final Handler mainHandler;
    protected final Context context2;
    protected String itemStyle = "";
    protected String styleView = "";

    public ProductBlockAdapter(Context context, ArrayList<HomeBlockProduct> items, int columnCount, int spacing, ConfigLayout configLayout) {
        super(context);

        if (configLayout != null) {
            // For two or more columns, margin × (c − 1) / (c − 1) equals the margin, so spacing
            // drops by half the item margin. Example: margin 15 and 3 columns give 30 / 2 = 15,
            // then 15 / 2 = 7 with integer division. With one column the product is 0 and spacing
            // is unchanged.
            spacing = spacing - ((configLayout.getMargin_left_right_item(0) * (columnCount - 1) / Math.max(1, (columnCount - 1))) / 2);
        }

        layoutConfig = configLayout;
        mainHandler = new Handler();
        this.columnCount = columnCount;
        this.spacing = spacing;
        this.context2 = context;
        // A null list is replaced by an empty one, so counts and lookups still work.
        setItems(items == null ? new ArrayList<>() : items);
    }

    private void onImageClick(ProductBlockViewHolder holder, HomeBlockProduct product, View view) {
        // No null check is needed here, because these click handlers are only attached while
        // productClickListener is non-null.
        productClickListener.onItemClick(holder.binding.ivProduct, product, holder.columnWidth);
    }

    private void onImageOnlyClick(ListViewHolder holder, HomeBlockProduct product, View view) {
        productClickListener.onItemClick(holder.binding.ivProduct, product, holder.columnWidth);
    }

    private void onGalleryClick(RankedProductViewHolder holder, HomeBlockProduct product, View view) {
        productClickListener.onItemClick(holder.binding.productImage, product, holder.columnWidth);
    }


    @Override
    public int getDataItemType2(int position) {
        if (layoutConfig != null) {
            // Case-insensitive mapping: "image_left" gives 1, "gallery" gives 2 and "image_only"
            // gives 3. Any other style, or a null config, falls back to type 0.
            if ("image_left".equalsIgnoreCase(layoutConfig.item_style)) {
                return 1;
            } else if ("gallery".equalsIgnoreCase(layoutConfig.item_style)) {
                return 2;
            } else if ("image_only".equalsIgnoreCase(layoutConfig.item_style)) {
                return 3;
            }
        }
        return super.getDataItemType2(position);
    }

    @Override
    public void onBindItem(@NonNull RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView", "Recycle"}) int position) {
        // position here is already a data position; the wrapper removed the header offset.
        HomeBlockProduct item = (HomeBlockProduct) getItems().get(position);
        // Dispatch is by holder class, not by view type, so types 2 and 3, which both build a
        // ListViewHolder, bind the same way.
        if (holder instanceof ProductBlockViewHolder) {
            ProductBlockViewHolder differentValueHolder = ((ProductBlockViewHolder) holder);
            differentValueHolder.bindProduct(context2, item, itemStyle, spacing, columnCount, position, animated, viewStates, extraStates);
            if (productClickListener != null)
                holder.itemView.setOnClickListener(v -> onImageClick(differentValueHolder, item, v));
        } else if (holder instanceof ListViewHolder) {
            ListViewHolder differentValueHolder = (ListViewHolder) holder;
            differentValueHolder.bindProduct(context2, item, position, viewStates);
            if (productClickListener != null)
                holder.itemView.setOnClickListener(v -> onImageOnlyClick(differentValueHolder, item, v));
        } else if (holder instanceof RankedProductViewHolder) {
            RankedProductViewHolder differentValueHolder = ((RankedProductViewHolder) holder);
            // The first argument is true whenever style_view is a non-empty string.
            differentValueHolder.bindProduct(context2, !TextUtils.isEmpty(styleView), item, spacing, columnCount, position, animated, viewStates, extraStates);
            if (productClickListener != null)
                holder.itemView.setOnClickListener(v -> onGalleryClick(differentValueHolder, item, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (layoutConfig != null) {
            // Refreshed on every holder creation, so binds use the style from the most recent
            // creation.
            this.itemStyle = layoutConfig.item_style;
            this.styleView = layoutConfig.style_view;
        }

        // Type 1 builds a RankedProductViewHolder from the image-left binding. Types 2 and 3 build
        // a ListViewHolder from the image-only binding, and any other type builds a
        // ProductBlockViewHolder.
        if (viewType == 1) {
            RankedProductViewHolder differentValueViewHolder = new RankedProductViewHolder(ProductItemImageLeftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // Each holder creation overwrites animated, so the flag from the latest holder applies
            // to all later binds. The count passed here includes header and footer rows.
            this.animated = differentValueViewHolder.applyLayout(context2, layoutConfig, spacing, getItemCount());
            return differentValueViewHolder;
        }
        if (viewType == 2) {
            ListViewHolder differentValueViewHolder = new ListViewHolder(ProductItemImageOnlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            this.animated = differentValueViewHolder.applyLayout(context2, layoutConfig, spacing, getItemCount());
            return differentValueViewHolder;
        } else if (viewType == 3) {
            ListViewHolder differentValueViewHolder = new ListViewHolder(ProductItemImageOnlyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            this.animated = differentValueViewHolder.applyLayout(context2, layoutConfig, spacing, getItemCount());
            return differentValueViewHolder;
        } else {
            ProductBlockViewHolder viewHolder = new ProductBlockViewHolder(ProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            this.animated = viewHolder.applyLayout(context2, layoutConfig, itemStyle, spacing, getItemCount());
            return viewHolder;
        }
    }

    public interface OnProductClickListener {
        void onItemClick(View v, HomeBlockProduct item, int columnWidth);
    }

}
