/*
 * A full-screen loading overlay with the transparent theme that the user cannot cancel, so the
 * code that shows it must also call dismiss().
 */
package com.telsafen.mangawebtoon.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import technology.master.mangawebtoon.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context ctx) {
        super(ctx, R.style.Theme_Dialog_Transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.loading_layout);
        this.setCancelable(false);
    }
}
