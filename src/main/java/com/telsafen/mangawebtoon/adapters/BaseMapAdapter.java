/*
 * Adds a package-visible HashMap cache on top of the header and footer adapter.
 */
package com.telsafen.mangawebtoon.adapters;

import android.content.Context;

import java.util.HashMap;

public abstract class BaseMapAdapter extends HeaderFooterAdapter {
    HashMap cache = new HashMap();

    BaseMapAdapter(Context context) {
        super(context);
    }
}
