/*
 * Wraps a comment item binding for a RecyclerView row and passes the root item view to an
 * initialisation hook on construction.
 */
package app.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CommentItemBinding;

public class DividerViewHolder extends RecyclerView.ViewHolder {
    public CommentItemBinding binding;

    public DividerViewHolder(CommentItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        initView(itemView);
    }

    private void initView(View v) {

    }
}
