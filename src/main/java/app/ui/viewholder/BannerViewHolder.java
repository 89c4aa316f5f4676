package app.ui.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VariationTextItemBinding;

/** Holds a banner shown as a text row (BannerAdapter2). */
public class BannerViewHolder extends RecyclerView.ViewHolder {
    public VariationTextItemBinding binding;

    public BannerViewHolder(VariationTextItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
