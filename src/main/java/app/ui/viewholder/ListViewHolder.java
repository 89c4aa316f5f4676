package app.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;

import java.util.Map;

import app.databinding.ProductItemImageOnlyBinding;
import app.util.CommonUtils;

import technology.master.mangawebtoon.R;

/**
 * Holder for an image-only product tile. In the image_only style every tile has the ratio of the
 * layout config's image size; in the gallery style each tile takes its own image's ratio, kept
 * per adapter position in the shared map so a rebound tile has its size before the image loads.
 */
public class ListViewHolder extends RecyclerView.ViewHolder {
    public ProductItemImageOnlyBinding binding;
    public int columnWidth = 0;
    private boolean gallery;

    public ListViewHolder(ProductItemImageOnlyBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.setApplication(ApplicationEx.getInstance());
        binding.spinKit.setColor(ApplicationEx.getInstance().getAccentColor());
    }

    /**
     * imageRatios maps adapter position to the height/width ratio of the image loaded there.
     */
    public void bindProduct(Context context, HomeBlockProduct item, int adapterPosition, Map imageRatios) {
        if (columnWidth <= 0) {
            columnWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        }
        Double known = gallery ? (Double) imageRatios.get(adapterPosition) : null;
        if (known != null) binding.ivProduct.setRatio(known.floatValue());
        binding.spinKit.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(item.image)
                .error(R.drawable.no_file_display)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        binding.spinKit.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.spinKit.setVisibility(View.GONE);
                        if (gallery && resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
                            Double ratio = resource.getIntrinsicHeight() / (double) resource.getIntrinsicWidth();
                            if (!ratio.equals(imageRatios.get(adapterPosition))) {
                                imageRatios.put(adapterPosition, ratio);
                                binding.ivProduct.setRatio(ratio.floatValue());
                                binding.ivProduct.requestLayout();
                            }
                        }
                        return false;
                    }
                })
                .into(binding.ivProduct);
    }

    /**
     * Returns false only for carousel-style formats past the first holder, whose tiles take
     * maxWidth. With a null layout, it returns true and keeps the layout file's styling.
     */
    public boolean applyLayout(Context context, ConfigLayout layout, int maxWidth, int _indexViewHolder) {
        if (layout == null) {
            return true;
        }
        boolean limitTitle = true;
        if (maxWidth > 0) columnWidth = maxWidth;
        gallery = "gallery".equalsIgnoreCase(layout.item_style);
        binding.layoutMain.setBackgroundColor(layout.getColorItem(context));
        binding.ivProduct.setCornerRadius(layout.getBorder_radius(1));
        binding.ivCover.setCornerRadius(layout.getBorder_radius(0));
        if (_indexViewHolder > 0 && (layout.format == LayoutFormat.SCROLL
                || layout.format == LayoutFormat.SLIDER
                || layout.format == LayoutFormat.SLICES)) {
            binding.getRoot().getLayoutParams().width = maxWidth;
            limitTitle = false;
        }
        float x = CommonUtils.parseFloatOrDefault(layout.image_width, 1f);
        float y = CommonUtils.parseFloatOrDefault(layout.image_height, 2f);
        // Height over width, as HalfImageView takes it: 3 by 4 gives 1.333.
        binding.ivProduct.setRatio(x > 0 && y > 0 ? y / x : 2f);
        return limitTitle;
    }
}
