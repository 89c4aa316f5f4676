/*
 * Binds notification items into status rows under the header/footer wrapper, loading each image
 * with Glide. Item clicks, close-button taps and long presses are forwarded to an optional
 * listener. Selection is tracked in selectedPositions and passed to the holder together with the
 * selectable flag. onLoadMore is empty, so the footer's paging request does nothing here.
 */
package com.telsafen.mangawebtoon.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NotificationItemBinding;
import app.ui.viewholder.StatusViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telsafen.mangawebtoon.models.Notification;

import java.util.ArrayList;
import java.util.List;

import technology.master.mangawebtoon.R;

public class NotificationAdapter extends HeaderFooterAdapter {
    public OnNotificationActionListener listener;
    public boolean selectable = false;
    /**
     * Holds data positions, since binding checks it against the data position rather than the
     * adapter position.
     */
    public List selectedPositions = new ArrayList<>();

    public NotificationAdapter(Context context) {
        super(context);
    }

    private void handleItemClick(StatusViewHolder holder, Notification item, View view) {
        if (listener != null) {
            // Reports the adapter position, which includes the header offset, unlike the data
            // position used during binding. It can be RecyclerView.NO_POSITION while the row is
            // being removed.
            listener.onItemClick(holder.getAbsoluteAdapterPosition(), item);
        }
    }

    private void handleMoreClick(StatusViewHolder holder, Notification item, View view) {
        if (listener != null) {
            listener.onMoreClick(holder.getAbsoluteAdapterPosition(), item);
        }
    }

    @Override
    protected void onLoadMore(int page) {

    }

    @Override
    public void onBindItem(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
        bindNotification((StatusViewHolder) rawHolder, position);
    }

    public void bindNotification(final StatusViewHolder holder, int position) {
        Notification item = (Notification) getItems().get(position);
        // The third argument is true only for data positions 0, 1 and 2.
        holder.bindStatus(context, selectedPositions.contains(position), position < 3, selectable);
        // The spinner stays visible until one of the Glide callbacks below hides it.
        holder.binding.spinKit.setVisibility(View.VISIBLE);
        holder.binding.tvName.setText(item.name);
        holder.binding.tvContent.setText(item.content);
        Glide.with(context).load(item.image).addListener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.binding.ivProduct.setImageResource(R.drawable.no_file_display);
                holder.binding.spinKit.setVisibility(View.GONE);
                // Returning true keeps Glide from applying its own error drawable over the
                // fallback image set above.
                return true;
            }

            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                holder.binding.spinKit.setVisibility(View.GONE);
                // Returning false lets Glide place the loaded drawable into ivProduct itself.
                return false;
            }
        }).into(holder.binding.ivProduct);
        holder.itemView.setOnClickListener(view -> handleItemClick(holder, item, view));
        holder.binding.ivClose.setOnClickListener(v -> handleMoreClick(holder, item, v));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(holder.getAbsoluteAdapterPosition());
                    // Consumes the long press only when a listener exists; otherwise the view
                    // handles it normally.
                    return true;
                }
                return false;
            }
        });
    }

    public StatusViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every data row uses the same notification layout.
        StatusViewHolder statusViewHolder = new StatusViewHolder(NotificationItemBinding.inflate(LayoutInflater.from(context), parent, false));
        return statusViewHolder;
    }

    public interface OnNotificationActionListener {
        void onItemClick(int position, Notification notification);

        void onItemDeleted(int position);

        void onMoreClick(int position, Notification notification);

        void onItemLongClick(int position);
    }

}
