/*
 * A draggable bottom sheet that shows an HTML message, opens half expanded and is capped at four
 * fifths of the screen height. newInstance keeps the message and the listener as plain fields,
 * onCreateView renders the message, and the close icon reports onCancel and then dismisses.
 */
package com.telsafen.mangawebtoon.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.listeners.ResultListener;

import app.databinding.DescDialogBinding;

import technology.master.mangawebtoon.R;

public class MessageBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    DescDialogBinding binding;
    public ResultListener listener;
    /**
     * Held only on the instance and never read from the arguments; when it is null or empty,
     * descText keeps its layout text.
     */
    public String message;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only iconClose gets a listener in bindListeners, so this branch runs on a close tap and
        // reports a cancel.
        if (id == R.id.tv_done || id == technology.master.mangawebtoon.R.id.iv_close) {
            if (this.listener != null) {
                this.listener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom bottom sheet theme must be set here, before onCreateDialog builds the dialog.
        this.setStyle(0, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
        dialog.getBehavior().setDraggable(true);
        // The sheet view exists only once the dialog is shown, so the expand state is set in the
        // show listener.
        dialog.setOnShowListener((dialogInterface) -> {
            FrameLayout bottomSheet = ((BottomSheetDialog)dialogInterface).findViewById(technology.master.mangawebtoon.R.id.design_bottom_sheet);
            // If the sheet container cannot be found, the sheet keeps its default state.
            if (bottomSheet == null) {
                return;
            }

            // Open the sheet half expanded
            BottomSheetBehavior.from(bottomSheet).setState(6);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DescDialogBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        this.bindListeners();
        if(!TextUtils.isEmpty(message)) {
            binding.descText.setText(Html.fromHtml(this.message, Html.FROM_HTML_MODE_COMPACT));
        }
        // Max height is the screen height minus a fifth of it; a 2000 px screen gives 2000 - 400 =
        // 1600 px.
        binding.getRoot().setMaxHeight(getResources().getDisplayMetrics().heightPixels - ((int)((float)getResources().getDisplayMetrics().heightPixels / 5f)));
        binding.getRoot().setBackgroundResource(R.drawable.round_top_corner_bg);
        return root;
    }

    public static MessageBottomSheetDialog newInstance(Context ctx, String message, ResultListener listener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gravity", ctx.getResources().getBoolean(R.bool.isSmartphone) ? Gravity.BOTTOM : Gravity.CENTER);
        MessageBottomSheetDialog dialog = new MessageBottomSheetDialog();
        dialog.listener = listener;
        dialog.message = message;
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindListeners() {
        binding.iconClose.setOnClickListener(this);
        ApplicationEx.getInstance().getLanguage2();
    }
}
