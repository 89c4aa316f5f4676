/*
 * A language picker with English and Vietnamese buttons that act as a two-way toggle.
 * setupLanguageButtons preselects the button for the app's current language, and tapping either
 * button moves the selection there. Change reports "en" when English is selected and "vi"
 * otherwise through onSuccess; close reports onCancel. newInstance stores gravity, which chooses a
 * bottom sheet on phones and a centred dialog elsewhere, in the same way as the other dialogs.
 */
package com.telsafen.mangawebtoon.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.listeners.ResultListener;

import app.databinding.SelectLanguageDialogBinding;

import technology.master.mangawebtoon.R;

public class LanguageDialog extends DialogFragment implements View.OnClickListener {
    SelectLanguageDialogBinding binding;
    public ResultListener listener;
    private int gravity;

    private void setupLanguageButtons() {
        binding.ivClose.setOnClickListener(this);
        binding.tvChange.setOnClickListener(this);

        // "en" and "eng" both select English and "vi" selects Vietnamese; any other value, null
        // included, leaves both buttons unselected.
        String language = ApplicationEx.getInstance().getLanguage2();
        binding.btnVi.setSelected("vi".equalsIgnoreCase(language));
        binding.btnEn.setSelected("en".equalsIgnoreCase(language) || "eng".equalsIgnoreCase(language));
        binding.btnEn.setOnClickListener(this);
        binding.btnVi.setOnClickListener(this);
    }

    public static LanguageDialog newInstance(Context ctx, ResultListener listener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gravity", ctx.getResources().getBoolean(R.bool.isSmartphone) ? Gravity.BOTTOM : Gravity.CENTER);
        LanguageDialog dialog = new LanguageDialog();
        dialog.listener = listener;
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tv_done || id == technology.master.mangawebtoon.R.id.iv_close) {
            if(this.listener != null) {
                this.listener.onCancel();
            }

            this.dismiss();
        }
        else if(id == R.id.tv_change) {
            if(this.listener != null) {
                // The result depends only on btnEn. If neither button is selected, for example
                // when the language was "fr" and the user taps nothing, Change reports "vi".
                this.listener.onSuccess(this.binding.btnEn.isSelected() ? "en" : "vi");
            }

            this.dismiss();
        }
        else if(id == R.id.btn_en) {
            // Setting both buttons on each tap keeps at most one of them selected.
            this.binding.btnVi.setSelected(false);
            this.binding.btnEn.setSelected(true);
        }
        else if(id == R.id.btn_vi) {
            this.binding.btnVi.setSelected(true);
            this.binding.btnEn.setSelected(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(this.getArguments() != null) {
            this.gravity = this.getArguments().getInt("gravity");
        }

        // A missing "gravity" argument leaves 0 and takes the centred theme.
        if(this.gravity != 80) {
            this.setStyle(0, R.style.Theme_Dialog_40);
        }
        else {
            this.setStyle(0, R.style.Theme_Dialog_Transparent);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Bottom placement pins the window to the bottom edge with a 0.2 dim and the bottom
        // animation; -3 clears only the flag bit of value 2.
        if(this.gravity == 80) {
            Window window = dialog.getWindow();
            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = 80;
            attributes.dimAmount = 0.2f;
            attributes.flags &= -3;
            attributes.windowAnimations = R.style.dialog_animation_bottom;
            window.setAttributes(attributes);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = SelectLanguageDialogBinding.inflate(inflater, container, false);
        View root = this.binding.getRoot();
        this.setupLanguageButtons();
        // Unlike the other dialogs, the centred variant sets dialog_bg explicitly, because its
        // theme is not the transparent one.
        if(this.gravity == 80) {
            binding.getRoot().setBackgroundResource(R.drawable.round_top_corner_bg);
        }
        else {
            this.binding.getRoot().setBackgroundResource(R.drawable.dialog_bg);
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
        // On larger screens the width becomes half the screen and the dialog is centred.
        if(!this.getResources().getBoolean(R.bool.isSmartphone)) {
            this.binding.getRoot().getLayoutParams().width = (int)(((float)this.getResources().getDisplayMetrics().widthPixels) / 2f);
            ((FrameLayout.LayoutParams)this.binding.getRoot().getLayoutParams()).gravity = Gravity.CENTER;
        }
    }
}
