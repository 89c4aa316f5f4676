package com.telsafen.mangawebtoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The README's start command (`mvn -B -q test -Dtest=StartApp`; Surefire's default includes don't
 * match the name): the host's part of starting the app. It starts the stand-in server on a free
 * loopback port, aims the API base URL setting at it, launches the manifest's launcher activity
 * (SplashActivity) through the real ApplicationEx, follows the activities each screen starts,
 * writes a PNG of every screen to target/screens/ and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = AppHost.start();
        File dir = new File("target/screens");
        dir.mkdirs();
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().visible().get();
            for (int screen = 1; activity != null && screen <= 6; screen++) {
                // The first frame of each screen, then the screen once its loads have settled.
                show(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
                Intent next = settle();
                if (next == null) {
                    show(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + "-loaded.png"));
                    next = settle();
                }
                activity = next == null ? null : open(next);
            }
        } finally {
            AppHost.stop(server);
        }
    }

    /** Runs the main looper and lets background work land, until an activity is started or nothing changes. */
    private static Intent settle() throws InterruptedException {
        String last = null;
        long quietSince = System.currentTimeMillis();
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (ShadowToast.shownToastCount() > toastsSeen) {
                toastsSeen = ShadowToast.shownToastCount();
                toasts.add(ShadowToast.getTextOfLatestToast());
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // An intent for another app (a permission prompt, a picker): the host has none.
                System.out.println("   asks another app: " + next.getAction());
            } else if (next != null) {
                return next;
            }
            String now = toastsSeen + "|" + ShadowDialog.getShownDialogs().size() + "|" + texts(null);
            if (!now.equals(last)) {
                last = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                return null;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().visible().get();
    }

    private static Activity current;
    private static int toastsSeen;
    private static final List<String> toasts = new ArrayList<>();

    /** Writes the window (and a showing dialog) to a PNG and prints the screen's texts and toasts. */
    private static void show(Activity activity, File png) throws Exception {
        current = activity;
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            canvas.drawColor(0x80000000);
            View dialogView = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f, (bitmap.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + png.getPath() + " (" + activity.getClass().getName() + ")");
        System.out.println("   texts: " + texts(dialog != null && dialog.isShowing() ? dialog : null));
        for (String toast : toasts) {
            System.out.println("   toast: " + toast);
        }
        toasts.clear();
    }

    private static String texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        if (current != null) {
            collect(current.getWindow().getDecorView(), out);
        }
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return String.join(" | ", out);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
