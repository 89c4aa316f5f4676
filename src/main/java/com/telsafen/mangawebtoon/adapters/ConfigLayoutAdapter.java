/*
 * Concrete ProductBlockAdapter that hands its constructor arguments straight to the parent and
 * turns load-more into a no-op, so only the given products are shown.
 */
package com.telsafen.mangawebtoon.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsafen.mangawebtoon.models.ConfigLayout;

import java.util.ArrayList;

public class ConfigLayoutAdapter extends ProductBlockAdapter {

    public ConfigLayoutAdapter(@NonNull Context context, ArrayList products, int i, int margin, ConfigLayout configLayout) {
        super(context, products, i, margin, configLayout);
    }

    @Override
    protected void onLoadMore(int page) {

    }
}
