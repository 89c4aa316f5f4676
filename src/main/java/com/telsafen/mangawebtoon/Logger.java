/*
 * Static facade over android.util.Log with one shared tag, which keeps its default until init
 * replaces it with the package name. The short aliases (d, e, and log with a source) only forward
 * to debug or error. Every overload that gets a Throwable passes it to Log's three-argument form,
 * so the stack trace is printed. isIgnorable stands apart: it only inspects a cause chain and logs
 * nothing.
 */
package com.telsafen.mangawebtoon;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telsafen.mangawebtoon.exception.ApiNetWorkErrorException;

import util.ErrorMessages;

/**
 * The app's log: every line goes to logcat under the app's tag, prefixed with the class that wrote
 * it (any object, or a String used as it is).
 */
public final class Logger {
    /**
     * Read by every method; lines written before init use this default tag.
     */
    private static String tag = "MangaWebtoon";

    private Logger() {
    }

    public static void init(Context context) {
        tag = context.getPackageName();
    }

    /**
     * A null source gives an empty name, so the line then starts with ": ".
     */
    private static String name(Object source) {
        if (source == null) {
            return "";
        }
        return source instanceof String ? (String) source : source.getClass().getSimpleName();
    }

    /**
     * Example: line("Net", 5) gives "Net: 5", and an object of class Foo gives "Foo: 5".
     */
    private static String line(Object source, Object msg) {
        return name(source) + ": " + msg;
    }

    public static void debug(Object source, Object msg) {
        Log.d(tag, line(source, msg));
    }

    public static void d(Object source, Object msg) {
        debug(source, msg);
    }

    public static void log(Object source, Object msg) {
        debug(source, msg);
    }

    public static void log(Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(Object source, Object msg) {
        Log.i(tag, line(source, msg));
    }

    public static void info(Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(Object source, Object msg) {
        // With a Throwable, the source name alone is the message and the Throwable goes as Log's
        // third argument, so its stack trace is logged rather than just its text.
        if (msg instanceof Throwable) {
            Log.w(tag, name(source), (Throwable) msg);
        } else {
            Log.w(tag, line(source, msg));
        }
    }

    public static void error(Object source, Object msg) {
        if (msg instanceof Throwable) {
            Log.e(tag, name(source), (Throwable) msg);
        } else {
            Log.e(tag, line(source, msg));
        }
    }

    public static void e(Object source, Object msg) {
        error(source, msg);
    }

    public static void error(Throwable ex) {
        Log.e(tag, String.valueOf(ex), ex);
    }

    public static void logCall(Object source, String method) {
        debug(source, "call " + method);
    }

    public static void logRequest(Object source, String request) {
        debug(source, "request " + request);
    }

    public static void logException(Throwable ex) {
        Log.w(tag, String.valueOf(ex), ex);
    }

    public static void logException(Throwable ex, String msg) {
        Log.w(tag, msg, ex);
    }

    public static void logFatal(Throwable ex) {
        Log.wtf(tag, "fatal", ex);
    }

    public static void logHandled(Throwable ex) {
        Log.w(tag, "uncaught, ignored", ex);
    }

    public static void logIntent(Intent intent) {
        Log.d(tag, intent == null ? "intent null" : intent + " extras=" + intent.getExtras());
    }

    /**
     * Failures that say nothing about the app's own state: a connection that failed somewhere
     * in the cause chain.
     */
    public static boolean isIgnorable(Throwable ex) {
        // Walks ex and then each cause in turn; a null ex returns false at once.
        for (Throwable t = ex; t != null; t = t.getCause()) {
            if (ErrorMessages.isConnectionError(t) || t instanceof ApiNetWorkErrorException) {
                return true;
            }
            // Stops a throwable that reports itself as its own cause from looping forever.
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}
