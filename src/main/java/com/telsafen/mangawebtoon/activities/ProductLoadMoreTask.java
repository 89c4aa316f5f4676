/*
 * Fetches the next page for a product grid and appends it. loadInBackground asks the adapter's
 * BlockData for pagination.page + 1; onLoadMore also replaces that pagination. onResult then reads
 * the new has_more_pages to show or hide the loading footer. After page 1, for example, it
 * requests page 2.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.os.Bundle;

import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import app.util.ToastUtils;

import java.util.ArrayList;

class ProductLoadMoreTask extends SimpleTask<ArrayList<HomeBlockProduct>> {
    final ProductGridAdapter adapter;

    ProductLoadMoreTask(ProductGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected ArrayList loadInBackground(Context context, Bundle extraArgs) {
        try {
            // Any failure, including a missing pagination, is rethrown unchanged rather than
            // wrapped.
            return adapter.blockData.onLoadMore(adapter.blockData.pagination.page + 1);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    @Override
    protected void onResult(Bundle extraArgs, ArrayList result) {
        // Appends to the item list of the adapter the activity currently holds.
        adapter.loader.activity.adapter.getItems().addAll(result);
        if (adapter.blockData.pagination != null && adapter.blockData.pagination.has_more_pages) {
            adapter.loader.activity.adapter.showFooter();
        } else {
            adapter.loader.activity.adapter.hideFooter();
        }
    }

    @Override
    protected void onError(Bundle extraArgs, Throwable ex) {
        // Shows the error message as a toast on the adapter's context.
        ToastUtils.show(adapter.context, ex.getMessage(), -65536);
    }

    // Rethrows the throwable as-is, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
