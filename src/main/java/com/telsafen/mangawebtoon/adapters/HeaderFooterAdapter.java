/*
 * Wraps BaseListAdapter's data list with an optional header row at position 0 and an optional
 * footer row after the last data item, and keeps a page counter for paged loading. Adapter
 * positions become data positions by subtracting one when a header exists. Header and footer use
 * the two highest int view types, and onCreateViewHolder returns the single holder built around
 * each supplied view. Binding the footer row calls onLoadMore, so subclasses are asked for more
 * data as the footer is shown.
 */
package com.telsafen.mangawebtoon.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderFooterAdapter extends BaseListAdapter {

    /**
     * The two highest int values are reserved, so subclass view types must stay below them.
     */
    private static final int VIEW_TYPE_FOOTER = Integer.MAX_VALUE - 1;
    private static final int VIEW_TYPE_HEADER = Integer.MAX_VALUE;
    int page = 1;

    private RecyclerView.ViewHolder headerHolder;
    private RecyclerView.ViewHolder footerHolder;
    private View headerView;
    private View footerView;
    private boolean footerVisible = false;


    public HeaderFooterAdapter(Context context) {
        super(context);
    }

    /**
     * Example: with a header, adapter position 3 maps to data position 2; without one, it stays 3.
     */
    private int toDataPosition(int adapterPosition) {
        return adapterPosition - (hasHeader() ? 1 : 0);
    }


    private int toAdapterPosition(int dataPosition) {
        return dataPosition + (hasHeader() ? 1 : 0);
    }

    public int getPage() {
        return page;
    }


    public int getDataItemCount() {
        return super.getItemCount();
    }


    /**
     * The default data view type is 0; subclasses override this to supply more row kinds.
     */
    public int getDataItemType2(int position) {
        return 0;
    }


    public boolean hasFooter() {
        return footerHolder != null;
    }

    @Override
    public int getItemCount() {
        // Example: 10 data items with both a header and a footer give 12 rows.
        int dataItemCount = getDataItemCount();
        if (hasHeader()) {
            dataItemCount += 1;
        }

        if (hasFooter()) {
            dataItemCount += 1;
        }

        return dataItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return VIEW_TYPE_HEADER;
        } else if (isFooterPosition(position)) {
            return VIEW_TYPE_FOOTER;
        }

        int dataItemType = getDataItemType2(toDataPosition(position));

        // A subclass type that collides with a reserved value would be routed to the header or
        // footer holder, so it is rejected here.
        if (dataItemType == VIEW_TYPE_FOOTER || dataItemType == VIEW_TYPE_HEADER) {
            throw new IllegalStateException(
                    "getDataItemType() must be less than " + (VIEW_TYPE_FOOTER - 1) + ".");
        }

        return dataItemType;
    }

    public boolean hasHeader() {
        return headerHolder != null;
    }

    public boolean isFooterPosition(int position) {
        // With 10 data items and a header, positions from 11 upward count as the footer.
        return hasFooter() && position >= getDataItemCount() + (hasHeader() ? 1 : 0);
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    public void nextPage() {
        page++;
    }

    public void showFooter() {
        footerVisible = true;
        if (footerView != null) {
            // A holder is built only if setFooterView was called first; otherwise only the flag
            // changes and no footer row appears.
            footerHolder = new PlaceholderViewHolder(footerView);
            notifyDataSetChanged();
        }
    }

    public void notifyDataItemChangedAt(int dataPosition) {
        notifyItemChanged(toAdapterPosition(dataPosition));
    }


    public abstract void onBindItem(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position);


    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);


    protected abstract void onLoadMore(int page);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            int dataPosition = toDataPosition(position);
            this.onBindItem(holder, dataPosition);
        }

        if (isFooterPosition(position)) {
            // Requests page + 1 each time the footer is bound; the counter itself advances only
            // through nextPage.
            onLoadMore(page + 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            // The same header holder instance is returned each time, so only one header view
            // exists.
            return headerHolder;
        }

        if (viewType == VIEW_TYPE_FOOTER) {
            return footerHolder;
        }

        return this.createItemViewHolder(parent, viewType);
    }

    public void notifyDataItemRemovedAt(int index) {
        notifyItemRemoved(toAdapterPosition(index));
    }

    public void hideFooter() {
        footerVisible = false;
        removeFooter();
    }

    public void removeFooter() {
        if (footerHolder != null) {
            footerHolder = null;
            notifyDataSetChanged();
        }
    }

    public void resetPage() {
        page = 1;
    }

    public void addHeader(View headerView) {
        // Adding the view that is already the header is a no-op and triggers no refresh.
        if (headerHolder == null || headerView != headerHolder.itemView) {
            this.headerView = headerView;
            headerHolder = new PlaceholderViewHolder(headerView);
            notifyDataSetChanged();
        }
    }


    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
