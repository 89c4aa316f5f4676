/*
 * Callback reporting a clicked View together with its list position.
 */
package com.telsafen.mangawebtoon.listeners;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position);
}
