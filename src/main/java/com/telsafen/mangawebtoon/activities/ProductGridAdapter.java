/*
 * Grid adapter for one product block that links the shared ConfigLayoutAdapter to the block's
 * BlockData and to the ProductListLoader that built it. When the base adapter calls onLoadMore, it
 * starts a ProductLoadMoreTask, which fetches the next page and appends it.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telsafen.mangawebtoon.adapters.ConfigLayoutAdapter;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.ConfigLayout;

import java.util.ArrayList;

class ProductGridAdapter extends ConfigLayoutAdapter {
    final BlockData blockData;
    final ProductListLoader loader;

    ProductGridAdapter(ProductListLoader loader, Context context, ArrayList items, int numOfColumns, int itemWidth, ConfigLayout configLayout, BlockData blockData) {
        super(context, items, numOfColumns, itemWidth, configLayout);
        this.loader = loader;
        this.blockData = blockData;
    }

    /**
     * The position is not used; the page to fetch comes from blockData.pagination inside the task.
     */
    @Override
    protected void onLoadMore(int position) {
        try {
            ProductLoadMoreTask task = new ProductLoadMoreTask(this);
            // context2 must be an AppCompatActivity; a failed cast or any other failure when
            // starting the task is rethrown as a RuntimeException.
            task.execute((AppCompatActivity) context2, new Bundle(), "get-more");
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

    }
}
