/*
 * Builds and shows themed AlertDialogs that share one look: the Theme_Dialog_40 style, the
 * dialog_bg window background and the app text color. buildDialog assembles an unshown dialog with
 * a custom padded title view and optional buttons, and showDialog shows it; createCloseDialog and
 * createInfoDialog build and show in one step. Each public method restyles the message TextView
 * and the window only after show(), because before that call the content views are not yet created
 * and findViewById would return null.
 */
package com.telsafen.mangawebtoon.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import technology.master.mangawebtoon.R;

abstract public class DialogUtils {

    /**
     * @param context         Context
     * @param title           Tiêu đề
     * @param message         Thông báo
     */
    private static AlertDialog buildDialog(Context context, CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText, DialogInterface.OnClickListener positiveAction, DialogInterface.OnClickListener negativeAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dialog_40)
                .setTitle(title)
                .setMessage(message);
        // A button is added when it has either text or a listener; with empty text and a null
        // listener, for example, that button is left out entirely.
        if (!TextUtils.isEmpty(positiveText) || positiveAction != null) {
            builder.setPositiveButton(positiveText, positiveAction);
        }
        if (!TextUtils.isEmpty(negativeText) || negativeAction != null) {
            builder.setNegativeButton(negativeText, negativeAction);
        }
        // The custom title replaces the title given to setTitle, so the title is shown with this
        // padding, color and size.
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        // getDimension returns pixels, so the padding is cast to whole pixels and the size below
        // is set with COMPLEX_UNIT_PX to avoid scaling it a second time.
        int titlePadding = (int) context.getResources().getDimension(R.dimen._15dp);
        tvTitle.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
        tvTitle.setTextColor(context.getResources().getColor(R.color.app_text_color));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._16sp));
        builder.setCustomTitle(tvTitle);
        return builder.create();
    }

    public static AlertDialog createCloseDialog(Context context, CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dialog_40)
                .setMessage(message);
        // A null listener still lets the button close the dialog, as AlertDialog buttons dismiss
        // the dialog by default.
        builder.setNegativeButton("Đóng", null);
        // show() puts the dialog on screen and returns it, so the caller gets back a dialog that
        // is already visible.
        AlertDialog dialog = builder.show();

        // The message view is looked up after show() since it exists only then; the null check
        // covers a dialog with no message view.
        TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
        if (tvMessage != null) {
            tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sp));
            tvMessage.setTextColor(context.getResources().getColor(R.color.app_text_color));
        }
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        return dialog;
    }

    /**
     * @param context
     * @param okBtnText          Text của button
     * @param okBtnClickListener Xử lý khi click button
     * @return
     */
    public static AlertDialog createInfoDialog(Context context, CharSequence message, CharSequence title, CharSequence okBtnText, DialogInterface.OnClickListener okBtnClickListener) {
        // The single button is placed in the negative slot and runs okBtnClickListener, if one is
        // given, before the dialog closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Dialog_40)
                .setMessage(title);
        //Tạo 1 button
        builder.setNegativeButton(okBtnText, okBtnClickListener);
        //Tạo 1 textView
        TextView tvTitle = new TextView(context);
        tvTitle.setText(message);
        int titlePadding = (int) context.getResources().getDimension(R.dimen._15dp);
        tvTitle.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
        tvTitle.setTextColor(context.getResources().getColor(R.color.app_text_color));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._16sp));
        builder.setCustomTitle(tvTitle);
        AlertDialog dialog = builder.show();

        TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
        if (tvMessage != null) {
            tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sp));
            tvMessage.setTextColor(context.getResources().getColor(R.color.app_text_color));
        }
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        return dialog;
    }

    public static AlertDialog showDialog(Context context,
                                 CharSequence title, CharSequence message,
                                 CharSequence positiveBtnText, CharSequence negativeBtnText,
                                 DialogInterface.OnClickListener positiveAction, DialogInterface.OnClickListener negativeAction) {
        AlertDialog dialog = buildDialog(context,
                title, message,
                positiveBtnText, negativeBtnText,
                positiveAction, negativeAction);
        // Shown before restyling, for the same reason as in the other methods, and then returned
        // so the caller can dismiss it.
        dialog.show();
        TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
        if (tvMessage != null) {
            tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sp));
            tvMessage.setTextColor(context.getResources().getColor(R.color.app_text_color));
        }
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
        return dialog;
    }
}
