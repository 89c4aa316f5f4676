/*
 * Holds a check-in item binding for a RecyclerView row, using the binding's root as the item view.
 */
package app.ui.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CheckInItemBinding;

public class BindingViewHolder extends RecyclerView.ViewHolder {
    public CheckInItemBinding binding;

    public BindingViewHolder(CheckInItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
