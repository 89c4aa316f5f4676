/*
 * Shows a confirm-or-cancel message dialog and reports which button was pressed through a
 * ResultListener. newInstance puts the texts into the fragment arguments and keeps the listener in
 * a field. onCreateView reads those arguments to fill or hide the views. onViewCreated sizes the
 * window from the screen width. Tapping either button calls the listener once and then dismisses
 * the dialog.
 */
package com.telsafen.mangawebtoon.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telsafen.mangawebtoon.listeners.ResultListener;

import app.databinding.DialogFragmentAlertBinding;
import app.util.CommonUtils;

import technology.master.mangawebtoon.R;

public class MessageDialogFragment extends DialogFragment implements View.OnClickListener {
    DialogFragmentAlertBinding binding;
    public ResultListener listener;

    /**
     * Empty or null texts are allowed and are handled when the view is built. The listener is kept
     * only in a field, not in the arguments, so a fragment recreated by the system has a null
     * listener; onClick checks for that.
     */
    public static MessageDialogFragment newInstance(
            String title, String message, String doneTitle, String cancelTitle, ResultListener listener) {
        Bundle extras = new Bundle();
        extras.putString("close_text", cancelTitle);
        extras.putString("message", message);
        extras.putString("title", title);
        extras.putString("done_text", doneTitle);
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        messageDialogFragment.listener = listener;
        messageDialogFragment.setArguments(extras);
        return messageDialogFragment;
    }

    private void bindListeners() {
        binding.tvClose.setOnClickListener(this);
        binding.tvDone.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Dialog_Transparent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DialogFragmentAlertBinding.inflate(inflater, container, false);
        bindListeners();
        // The title starts hidden and is shown only when a non-empty title argument exists, so a
        // missing title leaves no blank row.
        binding.tvTitle.setVisibility(View.GONE);
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            if (!TextUtils.isEmpty(title)) {
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(title);
            }

            String message = getArguments().getString("message");
            if (!TextUtils.isEmpty(message)) {
                // The message is parsed as HTML in legacy mode, so tags such as bold are rendered
                // rather than shown as text; the Nunito fonts are then applied to the result.
                binding.tvMessage.setText(CommonUtils.applyNunitoFonts(getActivity(), Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)));
            } else {
                binding.tvMessage.setText("");
            }
            // When no close text is given, the button keeps the label from the layout.
            if (!TextUtils.isEmpty(getArguments().getString("close_text", null))) {

                binding.tvClose.setText(getArguments().getString("close_text", null));
            }

            // With no done text the done button is hidden, which leaves a single close button.
            if (!TextUtils.isEmpty(getArguments().getString("done_text", null))) {
                binding.tvDone.setText(getArguments().getString("done_text", null));
            } else {
                binding.tvDone.setVisibility(View.GONE);
            }
        }
        return this.binding.getRoot();
    }



    @Override
    public void onClick(View v) {
        // Done calls onSuccess with an empty string and close calls onCancel. Both then dismiss
        // the dialog. Closing the dialog any other way, such as with Back, calls neither method.
        int id = v.getId();
        if (id == R.id.tv_done) {
            if (listener != null) {
                listener.onSuccess("");
            }
            dismiss();
        } else if (id == R.id.tv_close) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The width is the screen width divided by 1.3 on phones and by 2 otherwise. For a 1080 px
        // screen that gives (int)(1080 / 1.3) = 830 px on a phone, or 540 px on a tablet. The
        // later cast needs the root's parent to be a FrameLayout.
        ViewGroup.LayoutParams layoutParams = this.binding.getRoot().getLayoutParams();
        if (getResources().getBoolean(R.bool.isSmartphone)) {
            layoutParams.width = (int) ((float) getResources().getDisplayMetrics().widthPixels / 1.3f);
        } else {
            layoutParams.width = (int) ((float) getResources().getDisplayMetrics().widthPixels / 2.0f);
        }
        ((FrameLayout.LayoutParams) this.binding.getRoot().getLayoutParams()).gravity = 17;
    }
}
