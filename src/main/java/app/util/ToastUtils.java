/*
 * Every named variant funnels into show(context, message, color), which builds the text and puts
 * up a short toast on the main looper. The two makeText methods only wrap Toast.makeText and leave
 * showing the toast to the caller.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

/**
 * Short toasts, optionally in a text colour (red for errors, blue for confirmations). Safe to call
 * from any thread; a null context or an empty message shows nothing.
 */
public final class ToastUtils {
    /**
     * A colour of 0 means untinted, so a caller cannot ask for fully transparent black, whose
     * colour int is also 0.
     */
    private static final int NO_COLOR = 0;

    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static void show(Context context, String message, int color) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        CharSequence text = message;
        // The span runs from 0 to message.length(), so every character gets the colour; a
        // 5-character message gets a span over 0..5.
        if (color != NO_COLOR) {
            SpannableString colored = new SpannableString(message);
            colored.setSpan(new ForegroundColorSpan(color), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = colored;
        }
        // The posted lambda keeps the application context rather than the caller's, and falls back
        // to the given context when getApplicationContext returns null.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // This copy is effectively final so that the lambda below can capture the text, which is
        // reassigned above.
        final CharSequence shown = text;
        // On the main thread the toast shows at once; from any other thread it is posted to the
        // main looper and appears after show has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, shown, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, shown, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(Context context, String message) {
        show(context, message, NO_COLOR);
    }

    public static void showColored(Context context, String message, int color) {
        show(context, message, color);
    }

    public static void showColoredMessage(Context context, String message, int color) {
        show(context, message, color);
    }

    public static void showColoredToast(Context context, String message, int color) {
        show(context, message, color);
    }

    public static void showMessage(Context context, String message) {
        show(context, message, NO_COLOR);
    }

    public static void showMessage(Context context, String message, int color) {
        show(context, message, color);
    }

    public static void showToast(Context context, String message) {
        show(context, message, NO_COLOR);
    }

    public static void showToast(Context context, String message, int color) {
        show(context, message, color);
    }

    /**
     * This is the only variant that picks a colour itself (Color.RED); the two-argument showInfo,
     * showMessage and showToast stay untinted.
     */
    public static void showError(Context context, String message) {
        show(context, message, android.graphics.Color.RED);
    }

    public static void showError(Context context, String message, int color) {
        show(context, message, color);
    }

    public static void showInfo(Context context, String message) {
        show(context, message, NO_COLOR);
    }

    public static void showInfo(Context context, String message, int color) {
        show(context, message, color);
    }

    /**
     * The string is resolved before show's empty check, so an empty resource string shows nothing;
     * a null context skips the lookup entirely.
     */
    public static void showToastRes(Context context, int resId, int color) {
        if (context != null) {
            show(context, context.getString(resId), color);
        }
    }
}
