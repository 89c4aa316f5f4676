/*
 * Holder that finds its version text view once, at construction, and exposes it as a public field;
 * bind makes no change to the row.
 */
package com.telsafen.mangawebtoon.blockHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telsafen.mangawebtoon.adapters.HomeViewModel;
import com.telsafen.mangawebtoon.models.HomePageUI;

import technology.master.mangawebtoon.R;

public class VersionBlockHolder extends BlockHolder {
    public TextView versionText;

    public VersionBlockHolder(@NonNull View itemView) {
        super(itemView);
        this.versionText = itemView.findViewById(R.id.tv_version);
    }

    @Override
    public void bind(HomeViewModel model, HomePageUI data, int position) {
    }
}
