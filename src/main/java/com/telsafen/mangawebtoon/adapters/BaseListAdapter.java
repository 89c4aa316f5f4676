/*
 * Base for adapters that keep their rows in one ArrayList; subclasses create and bind the views,
 * and this class owns the list and the row count.
 */
package com.telsafen.mangawebtoon.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseListAdapter extends RecyclerView.Adapter {
    public Context context;
    private ArrayList items;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public ArrayList getItems() {
        return this.items;
    }

    public void setItems(ArrayList arrayList) {
        // A null argument becomes an empty list, and every call redraws all rows.
        this.items = arrayList == null ? new ArrayList() : arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }
}
