package com.telsafen.mangawebtoon.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsafen.mangawebtoon.models.ConfigLayout;

import java.util.ArrayList;
import java.util.Map;

/**
 * The art tab's ConfigLayoutAdapter. cache is the per-position size state the tiles share; the
 * tab clears it when its column count changes, so tiles are measured again.
 */
public class ArticleAdapter extends ConfigLayoutAdapter {
    public final Map cache = viewStates;

    public ArticleAdapter(@NonNull Context context, ArrayList products, int columns, int itemWidth, ConfigLayout configLayout) {
        super(context, products, columns, itemWidth, configLayout);
    }
}
