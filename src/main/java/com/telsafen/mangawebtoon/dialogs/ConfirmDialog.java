/*
 * A confirmation dialog with a title, a message and two buttons, built through newInstance, which
 * puts the four texts in the arguments bundle and keeps the listener on the instance. onCreateView
 * reads those arguments to fill or hide each view, and onClick turns a button press into exactly
 * one listener call followed by dismiss(). On layouts where isSmartphone is false, onViewCreated
 * narrows the dialog to half the screen width and centres it.
 */
package com.telsafen.mangawebtoon.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.telsafen.mangawebtoon.listeners.ResultListener;

import app.databinding.ConfirmDialogFragmentBinding;

import technology.master.mangawebtoon.R;

public class ConfirmDialog extends DialogFragment implements View.OnClickListener {
    ConfirmDialogFragmentBinding binding;
    /**
     * Set only by newInstance and not saved in the arguments, so it can be null; onClick checks it
     * before each call.
     */
    public ResultListener listener;

    private void setupClickListeners(View view) {
        binding.doneText.setOnClickListener(this);
        binding.orderText.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);
    }

    public static ConfirmDialog newInstance(String title, String message, String doneText, String closeText,
                                            ResultListener listener) {
        Bundle bundle = new Bundle();
        // The "close_text" value labels doneText, whose click reports onCancel, and "done_text"
        // labels orderText, whose click reports onSuccess.
        bundle.putString("close_text", closeText);
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("done_text", doneText);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.listener = listener;
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The done button and the close icon both report a cancel, so the caller cannot tell which
        // one was pressed.
        if (id == R.id.tv_done || id == technology.master.mangawebtoon.R.id.iv_close) {
            if (this.listener != null) {
                this.listener.onCancel();
            }

            this.dismiss();
        } else if (id == R.id.tv_order) {
            if (this.listener != null) {
                // The confirm action passes an empty string, because this dialog has no value to
                // return.
                this.listener.onSuccess("");
            }

            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog window is built; 0 is the normal style,
        // so only the theme changes.
        this.setStyle(0, R.style.Theme_Dialog_40);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ConfirmDialogFragmentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        this.setupClickListeners(root);
        if (this.getArguments() != null) {
            this.binding.messageText.setText(this.getArguments().getString("message"));
            String title = this.getArguments().getString("title");
            // An empty or missing title removes the title view with GONE, so it takes no space,
            // rather than showing a blank line.
            if (TextUtils.isEmpty(title)) {
                this.binding.titleText.setVisibility(View.GONE);
            } else {
                this.binding.titleText.setText(title);
            }

            // Without a non-empty close_text, doneText keeps the text set in its layout.
            if (!TextUtils.isEmpty(this.getArguments().getString("close_text", null))) {
                this.binding.doneText.setText(this.getArguments().getString("close_text", null));
            }

            // Without done_text the dialog keeps only its cancel button; the early return skips
            // setting orderText.
            if (TextUtils.isEmpty(this.getArguments().getString("done_text", null))) {
                this.binding.orderText.setVisibility(View.GONE);
                return root;
            }

            this.binding.orderText.setText(this.getArguments().getString("done_text", null));
        }

        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On larger screens the width becomes half the screen, for example 1600 px gives 800; the
        // cast requires the parent to supply FrameLayout params.
        if (!this.getResources().getBoolean(R.bool.isSmartphone)) {
            this.binding.getRoot().getLayoutParams().width =
                    (int) (((float) this.getResources().getDisplayMetrics().widthPixels) / 2f);
            ((FrameLayout.LayoutParams) this.binding.getRoot().getLayoutParams()).gravity = Gravity.CENTER;
        }
    }
}
