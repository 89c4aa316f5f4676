/*
 * Holds a category menu row. The row's name text uses a colour list built from the app's disabled
 * and localized accent colours. Its nested category list is given a vertical linear layout.
 */
package app.ui.viewholder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsafen.mangawebtoon.ApplicationEx;

import app.databinding.CateMenuItemBinding;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public CateMenuItemBinding binding;

    public CategoryViewHolder(CateMenuItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.nameText.setTextColor(ApplicationEx.getInstance().createTextColorList(
                ApplicationEx.getInstance().getDisabledColor(),
                ApplicationEx.getInstance().getAccentColorLocalized()));
        // The nested list gets its layout manager here, so adapters only need to supply items.
        binding.categoryList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }
}
