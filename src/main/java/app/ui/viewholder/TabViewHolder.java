package app.ui.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CustomTabTextBinding;

/** Holds a tab-text row so that TabAdapter can reach its views. */
public class TabViewHolder extends RecyclerView.ViewHolder {
    public CustomTabTextBinding binding;

    public TabViewHolder(CustomTabTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
