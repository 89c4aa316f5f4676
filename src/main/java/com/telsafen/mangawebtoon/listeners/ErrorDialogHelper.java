/*
 * Builds the app's notice dialogs and pulls a readable message out of JSON error bodies. showError
 * chains the two: parseErrorMessage picks the text, then buildErrorDialog shows it at once.
 */
package com.telsafen.mangawebtoon.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import technology.master.mangawebtoon.R;

public abstract class ErrorDialogHelper {
    public boolean handled = false;

    /**
     * Starts from the connection-failed string and overwrites it as each step succeeds; a
     * JSONException stops the walk and returns whatever was set last. For example, {"message":"Bad
     * request"} sets the message, then parsing "Bad request" as JSON fails, so "Bad request" is
     * returned; plain non-JSON text returns the default.
     */
    public String parseErrorMessage(Context context, String msg) {
        String message = context.getString(R.string.connection_failed_msg);
        try {
            JSONObject errorMsg = new JSONObject(msg);

            if (errorMsg.has("error")) {
                JSONObject error = errorMsg.getJSONObject("error");
                message = error.getString("errorMessage");
            } else if (errorMsg.has("errorMessage")) {
                message = errorMsg.getString("errorMessage");
            } else {
                // "message" may itself hold a JSON object with field errors
                message = errorMsg.getString("message");
                // Only a nested object holding a password key changes the result further.
                errorMsg = new JSONObject(message);
                if (errorMsg.has("password")) {
                    message = errorMsg.getString("password");
                }
            }
        } catch (JSONException ignored) {
        }
        return message;
    }

    /**
     * A btnTitle of 0 falls back to try_again; each button appears only if its listener is
     * non-null.
     */
    public AlertDialog buildRetryDialog(Context context, String msg, int btnTitle, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.notify)
                .setMessage(msg);
        if (okListener != null) {
            builder.setPositiveButton(btnTitle == 0 ? R.string.try_again : btnTitle, okListener);
        }
        if (cancelListener != null) {
            builder.setNegativeButton(R.string.close, cancelListener);
        }
        // Back presses and outside taps cannot dismiss it.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.show();
        // The message view exists only after show(), so the resizing has to come after it.
        TextView text = alertDialog.findViewById(android.R.id.message);
        if (text != null) {
            // getDimension already returns pixels, so the size is applied in PX units to avoid
            // scaling it twice.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sp));
        }
        return alertDialog;
    }

    /**
     * Same as buildRetryDialog, except that the positive button is always labelled try_again.
     */
    public AlertDialog buildErrorDialog(Context context, String msg, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.notify)
                .setMessage(msg);
        if (okListener != null) {
            builder.setPositiveButton(R.string.try_again, okListener);
        }
        if (cancelListener != null) {
            builder.setNegativeButton(R.string.close, cancelListener);
        }
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.show();
        TextView text = alertDialog.findViewById(android.R.id.message);
        if (text != null) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sp));
        }
        return alertDialog;
    }

    public void showError(Context context, String msg, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        buildErrorDialog(context, parseErrorMessage(context, msg), okListener, cancelListener);
    }
}
