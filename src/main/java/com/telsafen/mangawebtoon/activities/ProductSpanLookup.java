/*
 * Gives items whose view type is Integer.MAX_VALUE - 1 the full row of numOfColumns spans, and
 * every other item one column. It looks up the activity's current adapter on each call.
 */
package com.telsafen.mangawebtoon.activities;

import androidx.recyclerview.widget.GridLayoutManager;

class ProductSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final ProductListLoader loader;
    final int numOfColumns;

    ProductSpanLookup(ProductListLoader loader, int numOfColumns) {
        this.loader = loader;
        this.numOfColumns = numOfColumns;
    }

    @Override
    public int getSpanSize(int position) {
        if (loader.activity.adapter.getItemViewType(position) == Integer.MAX_VALUE - 1)
            return numOfColumns;
        return 1;
    }
}
