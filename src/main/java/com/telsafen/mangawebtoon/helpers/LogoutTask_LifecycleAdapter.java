package com.telsafen.mangawebtoon.helpers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * class LogoutTask_LifecycleAdapter. - Thực hiện {@link androidx.lifecycle.GeneratedAdapter} interface cho class LogoutTask
 */
public class LogoutTask_LifecycleAdapter implements GeneratedAdapter {
    /**
     * This adapter forwards lifecycle events to this task.
     */
    final LogoutTask task;

    LogoutTask_LifecycleAdapter(LogoutTask task) {
        this.task = task;
    }

    /**
     * @param owner LifecycleOwner
     * @param event la cac trang thai cua activity/fragment
     */
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // Only ON_DESTROY is forwarded, to onDestroyed, and the onAny pass is ignored.
        final boolean hasLogger = logger != null;
        //Không xử lý khi onAny
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a logger the call always runs; with one, it runs only if approveCall allows
            // it.
            if (!hasLogger || logger.approveCall("onDestroyed", 1)) {
                task.onDestroyed();
            }
        }
    }
}
