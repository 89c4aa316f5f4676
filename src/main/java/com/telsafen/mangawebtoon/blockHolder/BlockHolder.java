/*
 * Base holder for home-page blocks: subclasses must implement bind for a full bind, and may
 * override onPartialBind for payload updates, which do nothing by default.
 */
package com.telsafen.mangawebtoon.blockHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telsafen.mangawebtoon.adapters.HomeViewModel;
import com.telsafen.mangawebtoon.models.HomePageUI;

public abstract class BlockHolder extends RecyclerView.ViewHolder {
    public BlockHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(HomeViewModel model, HomePageUI data, int position);

    public void onPartialBind(HomeViewModel model, HomePageUI data, Object partialBindData) {
    }
}
