/*
 * Shows a row of text tabs and marks the one at selectedPosition as selected. A tap only reports
 * the view and position to onTabClickListener; the highlight moves only when setSelectedPosition
 * is called, which redraws every tab.
 */
package com.telsafen.mangawebtoon.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CustomTabTextBinding;
import app.ui.viewholder.TabViewHolder;

import com.telsafen.mangawebtoon.listeners.ItemClickListener;
import com.telsafen.mangawebtoon.models.HomeBlockArticleTab;

import java.util.ArrayList;

public class TabAdapter extends RecyclerView.Adapter {
    private final Context context;
    public ItemClickListener onTabClickListener;
    public ArrayList tabs;
    int selectedPosition = 0;

    public TabAdapter(Context context2, ArrayList arrayList) {
        this.context = context2;
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        // A null list becomes empty; getItemCount still checks for null because tabs is public and
        // can be reassigned.
        this.tabs = arrayList;
    }

    private void onTabClicked(TabViewHolder tabViewHolder, int position, View view) {
        ItemClickListener itemClickListener = this.onTabClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(tabViewHolder.itemView, position);
        }
    }

    public void bindTab(TabViewHolder tabViewHolder, int position) {
        HomeBlockArticleTab homeBlockArticleTab = (HomeBlockArticleTab) this.tabs.get(position);
        tabViewHolder.binding.tabText.setText(homeBlockArticleTab.name);
        tabViewHolder.itemView.setSelected(this.selectedPosition == position);
        // The position captured at bind time is the one reported.
        tabViewHolder.itemView.setOnClickListener(view -> onTabClicked(tabViewHolder, position, view));
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TabViewHolder(CustomTabTextBinding.inflate(LayoutInflater.from(this.context), viewGroup, false));
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh, because both the old and the new tab must rebind.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.tabs == null ? 0 : this.tabs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindTab((TabViewHolder) viewHolder, position);
    }
}
