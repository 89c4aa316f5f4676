/*
 * Styles a notification row's dot and background from its selection and seen state, with selection
 * taking effect only in selection mode.
 */
package app.ui.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import technology.master.mangawebtoon.R;

import app.databinding.NotificationItemBinding;

public class StatusViewHolder extends RecyclerView.ViewHolder {
    public NotificationItemBinding binding;

    public StatusViewHolder(NotificationItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * A selected row in selection mode shows a blank dot with the accent tint over the selected
     * background. Otherwise the background goes transparent and the dot is hidden when seen, or
     * shown in a fixed tint when unseen.
     */
    public void bindStatus(Context context, boolean isSelected, boolean isSeen, boolean isSelectionMode) {
        if (isSelected && isSelectionMode) {
            binding.tvDot.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorAccent)));
            binding.tvDot.setVisibility(View.VISIBLE);
            // The dot text is cleared only in this branch, so the unseen branch keeps whatever
            // text the dot already has.
            binding.tvDot.setText("");
            binding.flRoot.setBackgroundColor(context.getResources().getColor(technology.master.mangawebtoon.R.color.item_selected_color));
        } else {
            binding.flRoot.setBackgroundColor(Color.TRANSPARENT);
            if (isSeen) {
                binding.tvDot.setVisibility(View.GONE);
            } else {
                binding.tvDot.setVisibility(View.VISIBLE);
                binding.tvDot.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#459D77")));
            }
        }
    }
}
