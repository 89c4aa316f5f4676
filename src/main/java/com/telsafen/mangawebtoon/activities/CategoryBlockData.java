/*
 * Loads later pages of the selected category's product grid. onLoadMore builds a
 * CategoryPageLoader for the requested page, replaces the inherited pagination with one from that
 * response, and returns the page's items.
 */
package com.telsafen.mangawebtoon.activities;

import com.google.gson.reflect.TypeToken;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.Pagination;
import com.telsafen.mangawebtoon.models.ProductPagination;

import java.lang.reflect.Type;
import java.util.ArrayList;

class CategoryBlockData extends BlockData {
    /**
     * Captured when the block is built, so later pages stay with that category even if the
     * activity's selection changes before load-more runs.
     */
    final int categoryId;
    final ProductListLoader loader;

    CategoryBlockData(ProductListLoader loader, ArrayList data, int categoryId) {
        super(data);
        this.loader = loader;
        this.categoryId = categoryId;
    }

    /**
     * Synchronized, so load-more calls on one block do not interleave their pagination updates.
     */
    @Override
    public synchronized ArrayList onLoadMore(int page) {
        Class<ProductPagination> responseClass = ProductPagination.class;
        Type type = TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType();
        CategoryPageLoader loader = new CategoryPageLoader(this, responseClass, type, page);
        ProductPagination data = (ProductPagination) loader.getData();
        pagination = new Pagination(data);
        return data.getListItem();
    }
}
