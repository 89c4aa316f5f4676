package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VipRedeemPointItemBinding;

/** Holds a VIP package row of the check-in screen. */
public class PackageViewHolder extends RecyclerView.ViewHolder {
    public VipRedeemPointItemBinding binding;

    public PackageViewHolder(VipRedeemPointItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
