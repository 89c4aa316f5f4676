/*
 * Binds a product row with the image on the left and an optional rank badge, plus name, plain-text
 * description, genres, view count and rating. The badge text and colour come from the adapter
 * position. applyRankStyle can turn the badge into a small circle that marks selection. Cards are
 * made equally tall within a row through two caller-owned maps, one per position and one per row,
 * and refreshes are posted for items whose cached height changed. applyLayout sets colours, corner
 * radii and the image aspect ratio from an optional layout config.
 */
package app.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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

import app.databinding.ProductItemImageLeftBinding;
import app.image.ImageLoader;
import app.util.CommonUtils;

public class RankedProductViewHolder extends RecyclerView.ViewHolder {
    public ProductItemImageLeftBinding binding;
    public int columnWidth = 0;
    /**
     * Only applyRankStyle reads this field. bindProduct takes its own rankEnabled argument and
     * does not write this field, so callers set it directly.
     */
    public boolean rankEnabled;
    /**
     * Badge text colours indexed by position. Positions 0 to 3 use their own entry, and every
     * later position reuses the last one.
     */
    int[] rankColors = {Color.parseColor("#EE2667"),
            Color.parseColor("#668DD4"),
            Color.parseColor("#B98E3E"),
            Color.parseColor("#B1B1B1")};
    /**
     * Bound to the looper of the constructing thread. It posts adapter refreshes so they run after
     * the current bind.
     */
    Handler handler;

    public RankedProductViewHolder(ProductItemImageLeftBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.spinKit.setColor(ApplicationEx.getInstance().getAccentColor());
        handler = new Handler();
        boolean isSmartphone = itemView.getContext().getResources().getBoolean(technology.master.mangawebtoon.R.bool.isSmartphone);
        int minSize = Math.min(itemView.getContext().getResources().getDisplayMetrics().widthPixels,
                itemView.getContext().getResources().getDisplayMetrics().heightPixels);
        // The container is 20% of the shorter screen side on phones and 15% otherwise. For
        // example, a 1080x2340 phone gives 1080 * 0.2 = 216 px.
        binding.container.getLayoutParams().width = (int) (minSize * (!isSmartphone ? 0.15f : 0.2f));
        binding.bindApplication(ApplicationEx.getInstance());
    }

    public void bindProduct(
            Context context,
            boolean rankEnabled,
            HomeBlockProduct item,
            int maxWidth,
            int column,
            int adapterPosition,
            boolean customTop,
            Map imageHeights,
            Map rowHeights
    ) {
        if (rankEnabled) {
            ViewGroup.LayoutParams params = binding.tvCount.getLayoutParams();
            // params is the same object getLayoutParams returns, so both lines change one set of
            // params.
            binding.tvCount.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.tvCount.setVisibility(View.VISIBLE);
            if (adapterPosition < rankColors.length) {
                binding.tvCount.setTextColor(rankColors[adapterPosition]);
            } else {
                binding.tvCount.setTextColor(rankColors[rankColors.length - 1]);
            }
            // Positions 0 to 2 show "#1" to "#3". From position 3 on, the number is zero-padded to
            // two digits, so position 3 gives "04", 11 gives "12" and 99 gives "100".
            binding.tvCount.setText(String.format(Locale.ENGLISH, adapterPosition >= 3 ? "%02d" : "#%d", adapterPosition + 1));
        } else {
            binding.tvCount.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.description)) {
            binding.desc.setVisibility(View.VISIBLE);
            binding.desc.setText(Html.fromHtml(item.description).toString());
        } else {
            // An empty description clears the text but leaves the view's visibility as an earlier
            // bind set it.
            binding.desc.setText("");
        }

        binding.name.setText(item.name);
        // This "(n)" text is overwritten a few lines below by the rating, so after binding
        // ratingCount shows the "/5" form.
        binding.ratingCount.setText(String.format(Locale.ENGLISH, "(%d)", item.ratingNumber));

        String cate = "";
        if (item.genres != null && !item.genres.isEmpty()) {
            cate = TextUtils.join(", ", item.genres);
        }
        if (!TextUtils.isEmpty(cate)) {
            binding.category.setVisibility(View.VISIBLE);
            binding.category.setText(cate);
        } else {
            binding.category.setVisibility(View.GONE);
        }
        // The formatted view count is lower-cased with the root locale, so the result does not
        // depend on the device language.
        binding.view.setText(CommonUtils.formatCount(item.viewCount).toLowerCase(Locale.ROOT));
        binding.ratingCount.setText(String.format("%s/5", CommonUtils.formatDecimal(item.rating)));

        binding.spinKit.setVisibility(View.VISIBLE);
        if (columnWidth <= 0) {
            // This uses integer division: for example, 1080 px with 1 column gives 1080 / 3 = 360.
            // A column of 0 throws ArithmeticException.
            columnWidth = context.getResources().getDisplayMetrics().widthPixels / (column * 3);
        }
        ImageLoader.with(context)
                .load(item.image)
                .error(technology.master.mangawebtoon.R.drawable.no_file_display)
                .listener(new RequestListener() {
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
                .into(binding.productImage);
        // The method returns early only when the list is both single-column and ranked. An
        // unranked single-column list still goes through equalization.
        if (column <= 1 && rankEnabled) {
            return;
        }
        Double h = (Double) imageHeights.get(adapterPosition);
        if (h == null) {
            // Measured within the row, so the text column gets its own width beside the image.
            binding.contentLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The content height was reset to wrap content just above, so the measure reports the
            // natural height rather than one applied in an earlier bind.
            binding.getRoot().measure(maxWidth > 0 ? View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            Logger.debug(this, "onBindDataItemViewHolder " + adapterPosition + ": h=" + binding.contentLayout.getMeasuredHeight() +
                    "/w=" + binding.contentLayout.getMeasuredWidth());
            // With customTop, the row is position / column; for example, position 7 in 3 columns
            // is row 2. Otherwise every item uses row -1 and shares one height.
            int rowPos = customTop ? adapterPosition / column : -1;
            h = (Double) rowHeights.get(rowPos);
            if (h == null) {
                h = 0.0;
            }
            // The stored height only grows: a cached 200 with a measured 260 becomes 260, while a
            // measured 150 keeps 200.
            if (binding.contentLayout.getMeasuredHeight() > h) {
                h = (double) binding.contentLayout.getMeasuredHeight();
            }
            // Give every item of the row the tallest height and refresh the ones that changed
            for (Integer key : (Set<Integer>) imageHeights.keySet()) {
                if (customTop) {
                    if ((key / column) == rowPos) {
                        Double _h = (Double) imageHeights.get(key);
                        if (_h == null || !_h.equals(h)) {
                            // Replacing the value of a key taken from the key set is not a
                            // structural change, so the iteration is not disturbed.
                            imageHeights.put(key, h);
                            RecyclerView.Adapter adapter = getBindingAdapter();
                            if (adapter instanceof HeaderFooterAdapter) {
                                HeaderFooterAdapter productListAdapter = (HeaderFooterAdapter) adapter;
                                // The post delays notifyDataItemChangedAt until after this bind,
                                // because RecyclerView rejects change notifications during layout.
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
            // This item is recorded only after the loop so it is not notified itself. Its height
            // is set directly below.
            imageHeights.put(adapterPosition, h);
            rowHeights.put(rowPos, h);
            binding.contentLayout.getLayoutParams().height = h.intValue();
        } else {
            binding.contentLayout.getLayoutParams().height = h.intValue();
        }
    }

    /**
     * When rankEnabled is set, the badge becomes a 15 dp circle placed 10 dp from the left. When
     * the row is also selected, the badge is shown blank over the selected background. In every
     * other case the container turns transparent, which overrides the colour applyLayout gave it,
     * so the call order decides the final background.
     */
    public void applyRankStyle(Context context, boolean isSelected) {
        if (rankEnabled) {
            ((ViewGroup.MarginLayoutParams) binding.tvCount.getLayoutParams()).leftMargin = CommonUtils.dipToPx(10, itemView.getContext());
            binding.tvCount.setBackgroundResource(technology.master.mangawebtoon.R.drawable.badge_circle);
            // The chained assignment sets the height first and then the width to the same pixel
            // value.
            binding.tvCount.getLayoutParams().width = binding.tvCount.getLayoutParams().height = CommonUtils.dipToPx(15, itemView.getContext());
        }

        if (rankEnabled && isSelected) {
            binding.tvCount.setVisibility(View.VISIBLE);
            binding.tvCount.setText("");
            binding.container.setBackgroundColor(context.getResources().getColor(technology.master.mangawebtoon.R.color.item_selected_color));
        } else {
            binding.container.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * With a null layout, shows the name on up to two lines and returns true. It returns false
     * only when a scroll, slider or slices format beyond index 0 pins the row width to maxWidth.
     */
    public boolean applyLayout(Context context, ConfigLayout layout, int maxWidth, int _indexViewHolder) {
        boolean limitTitle = true;
        if (layout != null) {
            binding.container.setBackgroundColor(layout.getColorItem(context));
            binding.flRoot.setCornerRadius(layout.getBorder_radius(1));
            binding.cover.setCornerRadius(layout.getBorder_radius(0));
        } else {
            binding.name.setVisibility(View.VISIBLE);
            binding.name.setMaxLines(2);
            return true;
        }
        if (_indexViewHolder > 0 && (layout.format == LayoutFormat.SCROLL
                || layout.format == LayoutFormat.SLIDER
                || layout.format == LayoutFormat.SLICES)) {
            binding.getRoot().getLayoutParams().width = maxWidth;
            limitTitle = false;
        }
        // The theme's text colour is passed to getColorTitle as the fallback colour.
        binding.name.setTextColor(layout.getColorTitle(
                Helper.getAttrColor(itemView.getContext(), android.R.attr.textColor)));
        float x, y;
        if (!TextUtils.isEmpty(layout.image_width) &&
                !TextUtils.isEmpty(layout.image_height)) {
            x = CommonUtils.parseFloat(layout.image_width, 1f);
            // Unlike width, height passes 2f as the second argument of parseFloat.
            y = CommonUtils.parseFloat(layout.image_height, 2f);
        } else {
            x = 1f;
            y = 2f;
        }
        // The ratio is height over width: width "2" with height "3" gives 1.5, and with no sizes
        // configured it is 2 / 1 = 2.
        binding.productImage.setRatio(y / x);
        return limitTitle;
    }
}
