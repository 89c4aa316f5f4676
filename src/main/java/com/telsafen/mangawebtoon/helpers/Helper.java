package com.telsafen.mangawebtoon.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telsafen.mangawebtoon.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.ToastUtils;
import util.ErrorMessages;

import technology.master.mangawebtoon.R;

/**
 * Small app-wide helpers: worker pools, theme colours, links, error dialogs and the app lock.
 */
public final class Helper {
    private static volatile boolean locked;

    private Helper() {
    }

    /**
     * A fixed pool of nThreads worker threads named "name-1", "name-2", ...
     */
    public static ExecutorService newThreadPool(int nThreads, String name) {
        AtomicInteger count = new AtomicInteger();
        return Executors.newFixedThreadPool(nThreads, r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    public static ExecutorService newExecutor(int nThreads, String name) {
        return newThreadPool(nThreads, name);
    }

    public static ExecutorService createExecutor(int nThreads, String name) {
        return newThreadPool(nThreads, name);
    }

    /**
     * False when the device has no WebView, whose CookieManager then can't be created.
     */
    public static boolean canUseCookies(Context context) {
        try {
            return CookieManager.getInstance() != null;
        } catch (Throwable ex) {
            Logger.warn(context, ex);
            return false;
        }
    }

    /**
     * True once the app was locked (screen turned off with "biometrics" on): screens then close
     * and the user starts again at the splash screen.
     */
    public static boolean isSessionExpired(Activity activity) {
        return locked;
    }

    public static void lockApp(Activity activity) {
        locked = true;
    }

    /**
     * Lifts the lock once the user has started again at the splash screen.
     */
    public static void unlockApp(Activity activity) {
        locked = false;
    }

    /**
     * The colour a theme attribute resolves to in the context's theme; 0 when it has none.
     */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int getThemeColor(Context context, int attr) {
        return getAttrColor(context, attr);
    }

    public static int getColorFromAttr(Context context, int attr) {
        return getAttrColor(context, attr);
    }

    public static int getThemeAttrColor(Context context, int attr) {
        return getAttrColor(context, attr);
    }

    /**
     * The document picker intent, asking for lasting read and write access to what is picked.
     */
    public static Intent createPickerIntent(Activity activity, Intent intent) {
        return intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    }

    /**
     * Opens the link in a Custom Tab when customTab is set, otherwise in the browser app.
     */
    public static void openUrl(Context context, Uri uri, boolean customTab) {
        try {
            if (customTab) {
                new CustomTabsIntent.Builder().build().launchUrl(context, uri);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException ex) {
            ToastUtils.showError(context, context.getString(R.string.title_no_viewer, String.valueOf(uri)));
        }
    }

    /**
     * Shows the error's user-facing text in a dialog; skipped once the host saved its state.
     */
    public static void showError(FragmentManager fragmentManager, Throwable error) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        ErrorDialog dialog = new ErrorDialog();
        Bundle args = new Bundle();
        args.putSerializable("error", error);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "error");
    }

    public static class ErrorDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Throwable error = (Throwable) requireArguments().getSerializable("error");
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.notify)
                    .setMessage(ErrorMessages.getErrorMessage(requireContext(), error))
                    .setPositiveButton(R.string.close, null)
                    .create();
        }
    }
}
