/*
 * Wraps an episode item binding so an adapter can use it as a RecyclerView row with direct, public
 * access to its views.
 */
package app.ui.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EpisodeItemBinding;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public EpisodeItemBinding binding;

    public FooterViewHolder(EpisodeItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
