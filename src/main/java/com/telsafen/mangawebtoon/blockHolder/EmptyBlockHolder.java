/*
 * Holder whose bind does nothing, so the row shows its inflated view as it is, whatever the data.
 */
package com.telsafen.mangawebtoon.blockHolder;

import android.view.View;

import androidx.annotation.NonNull;

import com.telsafen.mangawebtoon.adapters.HomeViewModel;
import com.telsafen.mangawebtoon.models.HomePageUI;

public class EmptyBlockHolder extends BlockHolder {
    
    public EmptyBlockHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(HomeViewModel model, HomePageUI data, int position) {

    }
}
