/*
 * Loads later pages of the for-you grid. onLoadMore runs a ForYouPageLoader for the requested
 * page, replaces the block's pagination with one made from the response, and returns the fetched
 * items for appending.
 */
package com.telsafen.mangawebtoon.activities;

import com.google.gson.reflect.TypeToken;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.Pagination;
import com.telsafen.mangawebtoon.models.ProductPagination;

import java.lang.reflect.Type;
import java.util.ArrayList;

class ForYouBlockData extends BlockData {
    final ProductListLoader loader;

    ForYouBlockData(ProductListLoader loader, ArrayList data) {
        super(data);
        this.loader = loader;
    }

    /**
     * Synchronized per block, so two load-more calls cannot mix their pagination updates.
     */
    @Override
    public synchronized ArrayList onLoadMore(int page) {
        Class<ProductPagination> responseClass = ProductPagination.class;
        Type type = TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType();
        ForYouPageLoader loader = new ForYouPageLoader(this, responseClass, type, page);
        ProductPagination data = (ProductPagination) loader.getData();
        pagination = new Pagination(data);
        return data.getListItem();
    }
}
