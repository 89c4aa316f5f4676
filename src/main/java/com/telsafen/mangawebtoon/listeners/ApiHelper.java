/*
 * Runs an API task on top of SimpleTask while tying its UI to an owner Lifecycle. A non-cancelable
 * LoadingDialog is shown in onStart and closed in onFinish. A destroy observer is registered from
 * construction until onFinish, and again by each onStart; if the owner dies, it closes the dialog
 * and drops the Context. Failures reach onError, which picks a dialog by exception type and hands
 * button clicks back to the subclass through relogin or retry.
 */
package com.telsafen.mangawebtoon.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.exception.ApiErrorException;
import com.telsafen.mangawebtoon.exception.ApiNetWorkErrorException;
import com.telsafen.mangawebtoon.exception.ApiRefreshTokenExpiredException;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import technology.master.mangawebtoon.R;

public abstract class ApiHelper<T> extends SimpleTask<T> {
    protected ErrorHandlerListener errorListener;
    /**
     * This is an anonymous subclass only because ErrorDialogHelper is abstract; it declares no
     * abstract methods, so the base behavior applies.
     */
    protected ErrorDialogHelper errorHandler = new ErrorDialogHelper() {
    };
    /**
     * Null when the second constructor is told not to show progress, hence the null check on every
     * use.
     */
    protected LoadingDialog progressDialog;
    private final Lifecycle lifecycle;
    /**
     * Kept so that onStart can re-register and onFinish can unregister the same instance; it stays
     * null when no lifecycle is given.
     */
    private LifecycleObserver destroyObserver;
    protected Context context;
    protected Bundle bundle;

    /**
     * Always creates the loading dialog; use the three-argument form to run without one.
     */
    public ApiHelper(Context context, Lifecycle lifecycle) {
        this.context = context;
        progressDialog = new LoadingDialog(context);
        progressDialog.setCancelable(false);
        this.lifecycle = lifecycle;
        if (lifecycle != null)
            lifecycle.addObserver(destroyObserver = new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroyed() {
                    // Inside the anonymous class, this is the observer, not the task.
                    Logger.log(this + " parent destroyed");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // With context null, onError returns before building any dialog on the
                    // destroyed owner.
                    ApiHelper.this.context = null;
                }
            });

        // Wraps the same errorHandler with an empty keys array, since no keys are passed.
        errorListener = new ErrorHandlerListener(errorHandler) {
        };
    }

    public ApiHelper(Context context, Lifecycle lifecycle, boolean showProgressDialog) {
        this.context = context;
        if (showProgressDialog) {
            progressDialog = new LoadingDialog(context);
            progressDialog.setCancelable(false);
        }
        this.lifecycle = lifecycle;
        if (lifecycle != null)
            lifecycle.addObserver(destroyObserver = new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroyed() {
                    Logger.log(this + " parent destroyed");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ApiHelper.this.context = null;
                }
            });

        errorListener = new ErrorHandlerListener(errorHandler) {
        };
    }

    @Override
    protected void onStart(Bundle data) {
        this.bundle = data;
        // Re-adds the observer because onFinish removes it, so a retried run is watched again.
        if (lifecycle != null && destroyObserver != null)
            lifecycle.addObserver(destroyObserver);
        if (progressDialog != null)
            progressDialog.show();
    }

    @Override
    protected void onFinish(Bundle data) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // Detaches so that a finished task no longer reacts to the owner's destruction.
        if (lifecycle != null && destroyObserver != null)
            lifecycle.removeObserver(destroyObserver);
    }

    /**
     * Re-shows the loading dialog, which onFinish closes, before handing the saved bundle to
     * retry; the dialog and button arguments are ignored.
     */
    private void onRetryClicked(Bundle data, DialogInterface dialog, int btnId) {
        if (progressDialog != null)
            progressDialog.show();
        retry(data);
    }

    private void onReloginClicked(DialogInterface dialog, int btnId) {
        relogin();
    }

    @Override
    protected void onError(Bundle data, Throwable throwable) {
        // Context is null once the owner is destroyed, and no dialog is shown then.
        if (context == null)
            return;
        if (throwable instanceof ApiRefreshTokenExpiredException) {
            String msg = throwable.getMessage();
            int btnTitle = R.string.relogin;
            // A locked account swaps in a fixed message and labels the button close, but the click
            // still goes to relogin.
            if ("USER_LOCKED_USING".equals(msg)) {
                msg = "T\u00e0i kho\u1ea3n c\u1ee7a b\u1ea1n \u0111\u00e3 b\u1ecb kh\u00f3a. Vui l\u00f2ng li\u00ean h\u1ec7 qu\u1ea3n tr\u1ecb vi\u00ean \u0111\u1ec3 bi\u1ebft th\u00eam th\u00f4ng tin";
                btnTitle = R.string.close;
            }
            // With no cancel listener, the dialog offers a single button.
            errorHandler.buildRetryDialog(context, msg, btnTitle, this::onReloginClicked, null);
        } else if (throwable instanceof ApiErrorException) {
            // showError parses the JSON body for a message; with no ok listener, only a no-op
            // Close button appears.
            errorHandler.showError(context, throwable.getMessage(), null, (dialog, v) -> {});
        } else if (throwable instanceof ApiNetWorkErrorException) {
            // Try again re-runs with the same bundle; Close only dismisses.
            errorHandler.buildRetryDialog(context, throwable.getMessage(), R.string.try_again, (dialog, which) -> onRetryClicked(data, dialog, which), (dialog, which) -> {});
        } else {
            // Any other failure shows its raw message with a Close button.
            errorHandler.buildErrorDialog(context, throwable.getMessage(), null, (dialog, v) -> {});
        }
    }

    /**
     * Connection failures, after which a cached copy may stand in for the answer.
     */
    protected boolean isRecoverable(Throwable throwable) {
        // SocketTimeoutException, for example, counts because it extends IOException.
        return throwable instanceof java.io.IOException || throwable instanceof ApiNetWorkErrorException;
    }

    /**
     * Called from the button of the expired-session dialog.
     */
    protected abstract void relogin();

    /**
     * Receives the bundle of the failed run when Try again is pressed in the network-error dialog.
     */
    protected abstract void retry(Bundle data);
}
