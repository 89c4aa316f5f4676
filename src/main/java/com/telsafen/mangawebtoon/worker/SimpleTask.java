package com.telsafen.mangawebtoon.worker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.exception.ApiRefreshTokenExpiredException;
import com.telsafen.mangawebtoon.helpers.Helper;
import com.telsafen.mangawebtoon.listeners.ErrorDialogHelper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import app.util.ToastUtils;
import util.ErrorMessages;

/**
 * A piece of background work with callbacks on the main thread, named by a tag.
 * <p>
 * execute() runs the start hook on the main thread, the work on a worker thread, then the result
 * (or error) hook and the finish hook on the main thread. When the owner (activity or fragment) is
 * destroyed first, the callbacks are dropped. An instance may be executed again; a new run
 * supersedes the previous run of the same instance, whose results are then dropped.
 * <p>
 * Each hook has several names used across the app; the default of each name calls the next one, so
 * whichever one a subclass overrides runs once:
 * start onPreExecute, onStart, onStarted; work doInBackground, loadInBackground, onLoad,
 * onExecute, loadConfigs; result onExecuted, onSuccess, onResult, onLoadSuccess, onSuccessfully,
 * onPostExecute(Bundle, T), then onUserLoaded; error onException, onError, onFailure,
 * onLoadError; finish onPostExecute(Bundle), onFinish, onFinished, onComplete, onTaskFinished.
 */
public abstract class SimpleTask<T> implements LifecycleEventObserver {
    private static final ExecutorService EXECUTOR = Helper.newThreadPool(8, "simple-task");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<SimpleTask<?>> RUNNING = new ArrayList<>();
    /**
     * By executor and name, the runs waiting for their turn; a key stays while one of its runs is
     * on the executor.
     */
    private static final Map<List<Object>, ArrayDeque<Runnable>> WAITING = new HashMap<>();

    /**
     * Set by cancel; long-running work checks it between steps.
     */
    public volatile boolean cancelled;
    public boolean showing;
    public boolean showingDialog;
    public boolean isPreLoad;
    public boolean busy;

    private volatile String name;
    private int generation;
    private Lifecycle lifecycle;
    private boolean ownerDestroyed;

    // ---- running ----

    public void execute(Object owner, Bundle args, String name) {
        Context context = null;
        Lifecycle ownerLifecycle = null;
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            context = fragment.getContext() != null ? fragment.getContext() : fragment.getActivity();
        } else if (owner instanceof Context) {
            context = (Context) owner;
        }
        if (owner instanceof LifecycleOwner) {
            ownerLifecycle = ((LifecycleOwner) owner).getLifecycle();
        }
        start(null, context, ownerLifecycle, args, name);
    }

    public void execute(ExecutorService executor, Context context, Bundle args, String name) {
        start(executor, context, null, args, name);
    }

    public void executeInFragment(Fragment fragment, Bundle args, String name) {
        execute(fragment, args, name);
    }

    public void executeInActivity(AppCompatActivity activity, Bundle args, String name) {
        execute(activity, args, name);
    }

    private void start(ExecutorService executor, Context context, Lifecycle ownerLifecycle, Bundle args, String name) {
        Runnable begin = () -> {
            if (ownerLifecycle != null && ownerLifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                Logger.debug(this, name + " owner already destroyed, not run");
                return;
            }
            final int run;
            synchronized (RUNNING) {
                run = ++generation;
                RUNNING.remove(this);
                RUNNING.add(this);
            }
            this.name = name;
            this.cancelled = false;
            this.ownerDestroyed = false;
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
            lifecycle = ownerLifecycle;
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
            final Bundle data = args != null ? args : new Bundle();
            try {
                onPreExecute(data);
            } catch (Throwable ex) {
                deliver(run, data, null, ex);
                return;
            }
            final Context appContext = context;
            Runnable work = () -> {
                T result = null;
                Throwable error = null;
                try {
                    result = doInBackground(appContext, data);
                } catch (Throwable ex) {
                    error = ex;
                }
                final T r = result;
                final Throwable e = error;
                MAIN.post(() -> deliver(run, data, r, e));
            };
            if (executor == null) {
                EXECUTOR.submit(work);
                return;
            }
            // Runs of one name given one executor take turns: each sees what the last one stored.
            List<Object> key = Arrays.asList(executor, name);
            synchronized (WAITING) {
                if (WAITING.containsKey(key)) {
                    WAITING.get(key).add(work);
                    return;
                }
                WAITING.put(key, new ArrayDeque<>());
            }
            inTurn(executor, key, work);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            begin.run();
        } else {
            MAIN.post(begin);
        }
    }

    /**
     * Runs work on executor, then hands the turn to the next run waiting under key (a waiting run
     * holds no thread).
     */
    private static void inTurn(ExecutorService executor, List<Object> key, Runnable work) {
        executor.submit(() -> {
            try {
                work.run();
            } finally {
                Runnable next;
                synchronized (WAITING) {
                    next = WAITING.get(key).poll();
                    if (next == null) {
                        WAITING.remove(key);
                    }
                }
                if (next != null) {
                    inTurn(executor, key, next);
                }
            }
        });
    }

    /**
     * On the main thread: hands the outcome of one run to the hooks, unless a later run, a cancel
     * or the owner's end made it stale.
     */
    private void deliver(int run, Bundle data, T result, Throwable error) {
        synchronized (RUNNING) {
            if (run != generation) {
                return;
            }
            RUNNING.remove(this);
        }
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
            lifecycle = null;
        }
        if (ownerDestroyed) {
            Logger.debug(this, name + " owner destroyed, result dropped");
            return;
        }
        try {
            if (cancelled) {
                onCancelled(data);
            } else if (error != null) {
                onException(data, error);
            } else {
                onExecuted(data, result);
                onUserLoaded(data, result);
            }
        } catch (Throwable ex) {
            Logger.error(this, ex);
        } finally {
            try {
                onPostExecute(data);
            } catch (Throwable ex) {
                Logger.error(this, ex);
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            ownerDestroyed = true;
            source.getLifecycle().removeObserver(this);
        }
    }

    // ---- by tag ----

    private static List<SimpleTask<?>> running() {
        synchronized (RUNNING) {
            return new ArrayList<>(RUNNING);
        }
    }

    /**
     * Cancels every running task named tag: its result is not delivered (onCancelled runs instead)
     * and its work sees cancelled.
     */
    public static void cancel(String tag) {
        for (SimpleTask<?> task : running()) {
            if (tag != null && tag.equals(task.name)) {
                task.cancelled = true;
            }
        }
    }

    public static void cancelTag(String tag) {
        cancel(tag);
    }

    /**
     * Cancels every running task whose name starts with prefix.
     */
    public static void cancelByTag(String prefix) {
        for (SimpleTask<?> task : running()) {
            if (prefix != null && task.name != null && task.name.startsWith(prefix)) {
                task.cancelled = true;
            }
        }
    }

    public static int getTaskCount(String tag) {
        int count = 0;
        for (SimpleTask<?> task : running()) {
            if (tag != null && tag.equals(task.name)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 0 when no task named tag is running, 1 otherwise.
     */
    public static int getStatus(String tag) {
        return getTaskCount(tag) > 0 ? 1 : 0;
    }

    public static List<String> getRunningTasks() {
        List<String> names = new ArrayList<>();
        for (SimpleTask<?> task : running()) {
            names.add(task.name);
        }
        return names;
    }

    // ---- error display ----

    public String getErrorMessage(Context context, Throwable error) {
        return ErrorMessages.getErrorMessage(context, error);
    }

    /**
     * Tells the user what went wrong: a dialog over a live activity, otherwise a toast.
     */
    public void showError(Context context, Throwable error) {
        // An ended session has its one dialog already: the screens' "Sign in again" (ActivityBase).
        if (error instanceof ApiRefreshTokenExpiredException) {
            return;
        }
        if (context == null) {
            Logger.error(this, error);
            return;
        }
        String message = getErrorMessage(context, error);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new ErrorDialogHelper() {
            }.buildErrorDialog(context, message, null, (dialog, which) -> {
            });
        } else {
            ToastUtils.showError(context, message);
        }
    }

    public void handleError(Context context, Throwable error) {
        showError(context, error);
    }

    // ---- start hook ----

    protected void onPreExecute(Bundle args) {
        onStart(args);
    }

    protected void onStart(Bundle args) {
        onStarted(args);
    }

    protected void onStarted(Bundle args) {
    }

    // ---- work (worker thread) ----

    protected T doInBackground(Context context, Bundle args) throws Throwable {
        return loadInBackground(context, args);
    }

    protected T loadInBackground(Context context, Bundle args) throws Throwable {
        return onLoad(context, args);
    }

    protected T onLoad(Context context, Bundle args) throws Throwable {
        return onExecute(context, args);
    }

    protected T onExecute(Context context, Bundle args) throws Throwable {
        return loadConfigs(context, args);
    }

    protected T loadConfigs(Context context, Bundle args) throws Throwable {
        return null;
    }

    // ---- result hook ----

    protected void onExecuted(Bundle args, T data) {
        onSuccess(args, data);
    }

    protected void onSuccess(Bundle args, T data) {
        onResult(args, data);
    }

    protected void onResult(Bundle args, T data) {
        onLoadSuccess(args, data);
    }

    protected void onLoadSuccess(Bundle args, T data) {
        onSuccessfully(args, data);
    }

    protected void onSuccessfully(Bundle args, T data) {
        onPostExecute(args, data);
    }

    protected void onPostExecute(Bundle args, T data) {
    }

    /**
     * Runs after the result hook (so after whatever the result hook stored).
     */
    protected void onUserLoaded(Bundle args, T data) {
    }

    // ---- error hook ----

    protected void onException(Bundle args, Throwable ex) {
        onError(args, ex);
    }

    protected void onError(Bundle args, Throwable ex) {
        onFailure(args, ex);
    }

    protected void onFailure(Bundle args, Throwable ex) {
        onLoadError(args, ex);
    }

    protected void onLoadError(Bundle args, Throwable ex) {
        Logger.warn(this, ex);
    }

    protected void onCancelled(Bundle args) {
    }

    // ---- finish hook ----

    protected void onPostExecute(Bundle args) {
        onFinish(args);
    }

    protected void onFinish(Bundle args) {
        onFinished(args);
    }

    protected void onFinished(Bundle args) {
        onComplete(args);
    }

    protected void onComplete(Bundle args) {
        onTaskFinished(args);
    }

    protected void onTaskFinished(Bundle args) {
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" + name + "]";
    }
}
