package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VipBenefitItemBinding;

/** Holds a VIP benefit row of the check-in screen. */
public class BannerViewHolder extends RecyclerView.ViewHolder {
    public VipBenefitItemBinding binding;

    public BannerViewHolder(VipBenefitItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
