/*
 * Shows a centered passcode dialog and reports the result through the public ResultCallback
 * listener, which the caller sets before showing it. The lifecycle runs in this order: onCreate
 * sets the theme, onCreateDialog sets up the window, onCreateView binds the layout, wires the
 * clicks and applies an optional "message" argument, and onViewCreated focuses the field and opens
 * the keyboard. Every later method reads binding, so none may run before onCreateView. Confirm
 * passes the field text, Ignore passes null, Cancel and the back key call onCancel, and Clear only
 * empties the field. With no listener set, the dialog still closes but reports nothing.
 */
package com.telsafen.mangawebtoon.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import technology.master.mangawebtoon.R;

import app.databinding.DialogPasscodeBinding;

public class InputDialog extends DialogFragment implements View.OnClickListener {
    DialogPasscodeBinding binding;
    /**
     * Bound to the looper of the thread that constructs the fragment; it is used only to delay the
     * keyboard call in onViewCreated.
     */
    private android.os.Handler handler = new android.os.Handler();
    public ResultCallback listener;

    /**
     * Needs binding set and the fragment attached to an activity, because it takes the password
     * field's window token; a missing input service is skipped.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.etPassword
                    .getWindowToken(), 0);
        }
    }

    private void bindClickListeners() {
        binding.tvConfirm.setOnClickListener(this);
        binding.btnClear.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.tvIgnore.setOnClickListener(this);
    }

    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void onClick(View v) {
        // Each handled branch returns or is the last one, so a click gives at most one callback;
        // an unknown id does nothing.
        int id = v.getId();

        if (id == R.id.tv_cancel) {
            hideKeyboard();
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
            return;
        }
        if (id == R.id.btn_clear) {
            binding.etPassword.setText("");
            return;
        }
        // Ignore reports null, not text, so the caller can tell a skip from a confirm on an empty
        // field, which reports "".
        if (id == R.id.tv_ignore) {
            hideKeyboard();
            if (listener != null) {
                listener.onSuccess(null);
            }
            dismiss();
            return;
        }
        if (id == R.id.tv_confirm) {
            hideKeyboard();
            if (listener != null) {
                listener.onSuccess(binding.etPassword.getText().toString());
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(0, R.style.Theme_Dialog_40);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Touching outside does not close the dialog; the back key cancels it (onCancel).
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogPasscodeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        bindClickListeners();
        // Without a "message" argument, the layout's own text stays.
        if (getArguments() != null && getArguments().getString("message") != null) {
            binding.tvMessage.setText(getArguments().getString("message"));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs for the back key; the Cancel button calls the listener itself and uses dismiss, so
        // the listener hears onCancel once per close.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        hideKeyboard();
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.etPassword.requestFocus();
        // The keyboard is forced open 300 ms after the view exists, once focus is already on the
        // password field.
        handler.postDelayed(() -> showKeyboard(), 300);
    }

    public interface ResultCallback {
        void onSuccess(@Nullable String passCode);
        void onCancel();
    }
}
