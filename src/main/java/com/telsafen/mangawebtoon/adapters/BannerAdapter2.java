/*
 * Shows banners as plain text rows in a RecyclerView and reports taps through an optional
 * listener. onBindViewHolder casts each holder and passes it to bindBanner, which fills in the
 * banner's name and attaches a click handler. The handler forwards the banner's id and name to
 * onBannerClickListener when one is set.
 */
package com.telsafen.mangawebtoon.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VariationTextItemBinding;
import app.ui.viewholder.BannerViewHolder;

import com.telsafen.mangawebtoon.models.HomeBlockBanner;

import java.util.List;

public class BannerAdapter2 extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Kept exactly as passed, with no null substitution, and getItemCount reads its size directly;
     * later edits to this list show only after a notify call.
     */
    private final List banners;
    public OnBannerClickListener onBannerClickListener;

    public BannerAdapter2(Context context, List list) {
        this.context = context;
        this.banners = list;
    }

    private void onBannerClicked(HomeBlockBanner homeBlockBanner, View view) {
        OnBannerClickListener onBannerClickListener = this.onBannerClickListener;
        if (onBannerClickListener != null) {
            onBannerClickListener.onBannerClick(homeBlockBanner.id, homeBlockBanner.name);
        }
    }

    public void bindBanner(BannerViewHolder bannerViewHolder, int position) {
        HomeBlockBanner homeBlockBanner = (HomeBlockBanner) this.banners.get(position);
        bannerViewHolder.binding.textView.setText(homeBlockBanner.name);
        // The lambda captures this banner, so a recycled holder gets a fresh handler on every bind
        // and never reports the row it showed before.
        bannerViewHolder.itemView.setOnClickListener(view -> onBannerClicked(homeBlockBanner, view));
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BannerViewHolder(VariationTextItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.banners.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindBanner((BannerViewHolder) viewHolder, position);
    }

    public interface OnBannerClickListener {
        void onBannerClick(long id, String name);
    }
}
