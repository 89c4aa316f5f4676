/*
 * A dialog that asks where an image should come from. Capture reports source 1 and browse reports
 * source 2 through ImageSourceListener; the close icon dismisses without notifying anyone. There
 * is no factory, so the caller supplies the arguments: "gravity" chooses the theme, window
 * placement and background the same way as in the other dialogs, and "title" can replace the
 * heading.
 */
package com.telsafen.mangawebtoon.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import technology.master.mangawebtoon.R;

import app.databinding.DialogPickImageOptionsBinding;

public class ImageSourceDialog extends DialogFragment implements View.OnClickListener {
    DialogPickImageOptionsBinding binding;
    /**
     * Assigned directly by the caller and checked for null before use.
     */
    public ImageSourceListener listener;
    private int gravity;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing sends no callback, so the listener hears nothing when the user backs out.
        if(id == R.id.iv_close) {
            this.dismiss();
        }
        else if(id == technology.master.mangawebtoon.R.id.tv_capture) {
            if(this.listener != null) {
                // 1 for capture and 2 for browse are the only values this dialog sends.
                this.listener.onSourceSelected(1);
            }

            this.dismiss();
        }
        else if(id == technology.master.mangawebtoon.R.id.tv_browse) {
            if(this.listener != null) {
                this.listener.onSourceSelected(2);
            }

            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(this.getArguments() != null) {
            this.gravity = this.getArguments().getInt("gravity");
        }

        // Without a "gravity" argument the field stays 0, which takes the centred theme.
        if(this.gravity != 80) {
            this.setStyle(0, technology.master.mangawebtoon.R.style.Theme_Dialog_40);
        }
        else {
            this.setStyle(0, technology.master.mangawebtoon.R.style.Theme_Dialog_Transparent);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 80 is Gravity.BOTTOM; the window is pinned to the bottom with light dim and the bottom
        // animation, and -3 clears only the flag bit of value 2.
        if(this.gravity == 80) {
            Window window = dialog.getWindow();
            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = 80;
            attributes.dimAmount = 0.2f;
            attributes.flags &= -3;
            attributes.windowAnimations = technology.master.mangawebtoon.R.style.dialog_animation_bottom;
            window.setAttributes(attributes);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogPickImageOptionsBinding.inflate(inflater, container, false);
        // Only bottom placement gets rounded top corners; the centred dialog keeps the layout's
        // own background.
        if(gravity == 80) {
            binding.getRoot().setBackgroundResource(technology.master.mangawebtoon.R.drawable.round_top_corner_bg);
        }
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click listeners are attached here rather than in onCreateView, so they rely on the
        // binding created there.
        this.binding.captureText.setOnClickListener(this);
        this.binding.browseText.setOnClickListener(this);
        if(!this.getResources().getBoolean(technology.master.mangawebtoon.R.bool.isSmartphone)) {
            this.binding.getRoot().getLayoutParams().width = (int)(((float)this.getResources().getDisplayMetrics().widthPixels) / 2f);
            ((FrameLayout.LayoutParams)this.binding.getRoot().getLayoutParams()).gravity = Gravity.CENTER;
        }

        this.binding.closeIcon.setOnClickListener(this);
        if(this.getArguments() != null) {
            String title = this.getArguments().getString("title");
            // A missing or empty title keeps the heading text from the layout.
            if(!TextUtils.isEmpty(title)) {
                this.binding.titleText.setText(title);
            }

            this.getArguments().getBoolean("has_image", false);
        }
    }

    /**
     * Receives the numeric source code; only 1 and 2 are sent.
     */
    public interface ImageSourceListener {
        void onSourceSelected(int source);
    }
}
