/*
 * Binds a home-block product card: text whose visibility depends on a format string, an image with
 * a spinner shown until the load ends, and a genre line. In grids with more than one column, it
 * makes the cards of a row equally tall. It does this through two caller-owned maps shared by all
 * holders, one keyed by adapter position and one by row index (-1 when rows are not tracked). When
 * a row's height changes, refreshes for the affected positions are posted through the adapter so
 * those items re-bind with the new height. applyLayout styles the card from an optional layout
 * config.
 */
package app.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.adapters.HeaderFooterAdapter;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.helpers.Helper;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.databinding.ProductItemBinding;
import app.image.ImageLoader;
import app.util.CommonUtils;

import technology.master.mangawebtoon.R;

public class ProductBlockViewHolder extends RecyclerView.ViewHolder {
    public ProductItemBinding binding;
    /**
     * Computed on the first bind from screen width and column count, then kept for later binds of
     * this holder.
     */
    public int columnWidth = 0;
    /**
     * Bound to the looper of the thread that constructs the holder. It defers adapter refreshes
     * until after the current bind.
     */
    private final Handler handler;

    public ProductBlockViewHolder(ProductItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        handler = new Handler();
        binding.setApplication(ApplicationEx.getInstance());
        binding.spinKit.setColor(ApplicationEx.getInstance().getAccentColor());
    }

    public void bindProduct(Context context, HomeBlockProduct item,
                            String format, int maxWidth,
                            int column, int adapterPosition,
                            boolean customTop,
                            Map imageHeights,
                            Map rowHeights) {
        // The 'categories_and_name' format leaves the description view untouched. Any other format
        // shows the HTML description as plain text, or hides the view when the description is
        // empty.
        if (!"categories_and_name".equals(format)) {
            if (!TextUtils.isEmpty(item.description)) {
                binding.tvDesc.setVisibility(View.VISIBLE);
                binding.tvDesc.setText(Html.fromHtml(item.description).toString());
            } else {
                binding.tvDesc.setVisibility(View.GONE);
            }
        }
        if (columnWidth <= 0) {
            // For example, a 1080 px wide screen with 2 columns gives 1080 / 3.0 = 360 px. A
            // column of 0 divides by 0f, giving Infinity, and the int cast clamps that to
            // Integer.MAX_VALUE.
            columnWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / (column * 1.5f));
        }
        if (!"only_price".equals(format)) {
            binding.tvName.setVisibility(View.VISIBLE);
            binding.tvName.setText(item.name);
        } else {
            binding.tvName.setVisibility(View.GONE);
        }
        // The spinner is shown at the start of every bind and hidden by the listener whether the
        // load succeeds or fails.
        binding.spinKit.setVisibility(View.VISIBLE);

        ImageLoader.with(context)
                .load(item.image)
                .error(R.drawable.no_file_display)
                .listener(new RequestListener() {
                    // Returning false from both callbacks lets Glide continue and put the resource
                    // or the error drawable into the target.
                    public boolean handleReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        binding.spinKit.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                        binding.spinKit.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return handleReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }
                })
                .into(binding.ivProduct);

        String cate = "";
        if (item.genres != null && !item.genres.isEmpty()) {
            // For example, genres [Action, Drama] give "Action, Drama". A null or empty list
            // leaves cate empty, which hides the view below.
            cate = TextUtils.join(", ", item.genres);
        }
        if (!TextUtils.isEmpty(cate)) {
            binding.tvCategory.setVisibility(View.VISIBLE);
            binding.tvCategory.setText(cate);
        } else {
            binding.tvCategory.setVisibility(View.GONE);
        }
        // Single-column grids skip equalization and keep the content layout's current height
        // params.
        if (column <= 1) {
            return;
        }
        // A cached height for this position means its row was already equalized, so the height is
        // applied without measuring.
        Double h = (Double) imageHeights.get(adapterPosition);
        if (h == null) {
            // The width is measured exactly at maxWidth when it is positive, otherwise
            // unconstrained. The height is unconstrained, so the result is the content's natural
            // height.
            binding.contentLayout.measure(maxWidth > 0 ? View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            Logger.debug(this, "onBindDataItemViewHolder " + adapterPosition + ": h=" + binding.contentLayout.getMeasuredHeight() +
                    "/w=" + binding.contentLayout.getMeasuredWidth());
            // With customTop the row is position / column; for example, position 5 in 2 columns is
            // row 2. Otherwise every item uses row -1, so all cached items share a single height.
            int rowPos = customTop ? adapterPosition / column : -1;
            h = (Double) rowHeights.get(rowPos);
            if (h == null) {
                h = 0.0;
            }
            // The row height only grows: a cached 300 with a measured 340 becomes 340, while a
            // measured 280 keeps 300.
            if (binding.contentLayout.getMeasuredHeight() > h) {
                h = (double) binding.contentLayout.getMeasuredHeight();
            }
            // Give every item of the row the tallest height and refresh the ones that changed
            for (Integer key : (Set<Integer>) imageHeights.keySet()) {
                if (customTop) {
                    if ((key / column) == rowPos) {
                        Double _h = (Double) imageHeights.get(key);
                        if (_h == null || !_h.equals(h)) {
                            // The key comes from the key set, so put only replaces an existing
                            // value. That does not structurally modify a hash map during the
                            // iteration.
                            imageHeights.put(key, h);
                            RecyclerView.Adapter adapter = getBindingAdapter();
                            if (adapter instanceof HeaderFooterAdapter) {
                                HeaderFooterAdapter productListAdapter = (HeaderFooterAdapter) adapter;
                                // Posting delays notifyDataItemChangedAt, because RecyclerView
                                // rejects change notifications while it is computing layout. Each
                                // lambda captures its own key.
                                handler.post(() ->
                                        productListAdapter.notifyDataItemChangedAt(key));
                            }
                        }
                    }
                } else {
                    Double _h = (Double) imageHeights.get(key);
                    if (_h == null || !_h.equals(h)) {
                        imageHeights.put(key, h);
                        RecyclerView.Adapter adapter = getBindingAdapter();
                        if (adapter instanceof HeaderFooterAdapter) {
                            HeaderFooterAdapter productListAdapter = (HeaderFooterAdapter) adapter;
                            handler.post(() ->
                                    productListAdapter.notifyDataItemChangedAt(key));
                        }
                    }
                }
            }
            // This position and row are recorded after the loop, so this item is not notified
            // itself. Its height is applied directly on the next line.
            imageHeights.put(adapterPosition, h);
            rowHeights.put(rowPos, h);
            binding.contentLayout.getLayoutParams().height = h.intValue();
        } else {
            binding.contentLayout.getLayoutParams().height = h.intValue();
        }
    }

    /**
     * With a null layout, shows the name on up to two lines and returns true. Otherwise it returns
     * false only when it pins the width to maxWidth and the name to one line.
     */
    public boolean applyLayout(Context context, ConfigLayout layout, String dataFormat, int maxWidth, int _indexViewHolder) {
        boolean limitTitle = true;
        if (layout != null) {
            binding.getRoot().setBackgroundColor(layout.getColorItem(context));
            binding.ivProduct.setCornerRadius(layout.getBorder_radius(1));
            binding.ivCover.setCornerRadius(layout.getBorder_radius(0));
        } else {
            binding.tvName.setVisibility(View.VISIBLE);
            binding.tvName.setMaxLines(2);
            return true;
        }
        // Index 0 keeps the two-line grid styling even for scroll, slider or slices formats.
        if (_indexViewHolder > 0 && (layout.format == LayoutFormat.SCROLL
                || layout.format == LayoutFormat.SLIDER
                || layout.format == LayoutFormat.SLICES)) {
            binding.getRoot().getLayoutParams().width = maxWidth;
            binding.tvName.setMaxLines(1);
            binding.tvName.setLines(1);
            limitTitle = false;
        } else {
            // 'only_price' hides the name but still sets it to two lines.
            if ("only_price".equals(dataFormat)) {
                binding.tvName.setVisibility(View.GONE);
                binding.tvName.setMaxLines(2);
                binding.tvName.setLines(2);
            } else {
                binding.tvName.setVisibility(View.VISIBLE);
                binding.tvName.setMaxLines(2);
                binding.tvName.setLines(2);
            }
        }
        int defaultTextColor = Helper.getAttrColor(itemView.getContext(), android.R.attr.textColor);
        binding.tvName.setTextColor(defaultTextColor);
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning the current constraints first keeps everything else in cl2 as it is; only the
        // cl3 ratio changes.
        constraintSet.clone(binding.cl2);
        float x, y;
        // Both sizes must be non-empty to be used, and each is parsed with 1f as parseFloat's
        // second argument. Otherwise the ratio is 1:2.
        if (!TextUtils.isEmpty(layout.image_width) &&
                !TextUtils.isEmpty(layout.image_height)) {
            x = CommonUtils.parseFloat(layout.image_width, 1f);
            y = CommonUtils.parseFloat(layout.image_height, 1f);
        } else {
            x = 1f;
            y = 2f;
        }
        constraintSet
                .setDimensionRatio(R.id.cl3,
                        String.format(Locale.ENGLISH, "%f:%f", x, y));
        constraintSet.applyTo(binding.cl2);
        return limitTitle;
    }
}
