/*
 * Wraps a vertical episode item binding so an adapter can use it as a RecyclerView row with direct
 * view access.
 */
package app.ui.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EpisodeVerticalItemBinding;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public EpisodeVerticalItemBinding binding;

    public HeaderViewHolder(EpisodeVerticalItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
