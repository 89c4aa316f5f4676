/*
 * Posts system notifications built from a title, message lines and optional image URLs, through
 * one NotificationCompat.Builder shared by all calls on an instance. showNotification sets the tap
 * and delete intents. It then uses the big-picture layout when the large image downloads, and the
 * big-text or inbox layout otherwise. Both layouts get their large icon from getCachedBitmap,
 * falling back to the launcher icon. Downloads run synchronously on the calling thread, so
 * Android's network-on-main-thread rule requires callers to run off the main thread.
 */
package util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import com.telsafen.mangawebtoon.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import receiver.NotificationDismissReceiver;
import technology.master.mangawebtoon.R;

public class NotificationHelper {

    private final Context context;
    /**
     * Reused across showNotification calls, so a value set by one call stays on the builder until
     * a later call overwrites it.
     */
    NotificationCompat.Builder builder;

    public NotificationHelper(Context context) {
        this.context = context;
        builder = new NotificationCompat.Builder(context);
        // Keeps updates to a notification id that is already showing from sounding or vibrating
        // again.
        builder.setOnlyAlertOnce(true);
    }

    public static long parseTimestamp(String time) {
        // A new formatter per call means no SimpleDateFormat is shared between threads; parsing
        // uses the device's default time zone.
        final SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timestamp;
        try {
            Date newDate = postFormater.parse(time);
            timestamp = newDate.getTime();
        } catch (ParseException e) {
            // Falls back to reading the text as epoch milliseconds: "12345" gives 12345, while
            // "abc" fails both parses and gives 0.
            try {
                timestamp = Long.parseLong(time);
            } catch (Exception ex) {
                ex.printStackTrace();
                timestamp = 0L;
            }
        }
        return timestamp;
    }

    private void showBigNotification(Bitmap bitmap, NotificationCompat.Builder mBuilder, String
            imageUrl, String title, String message, String timeStamp, PendingIntent
                                             resultPendingIntent, Uri alarmSound, int notificationId, boolean sound) {
        Logger.logCall(this, "showBigNotification");
        NotificationCompat.BigPictureStyle
                bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        bigPictureStyle.setSummaryText(message);
        bigPictureStyle.bigPicture(bitmap);

        Bitmap mIcon;
        // A null or empty icon URL, or a fetch that yields nothing, uses the launcher icon.
        if (imageUrl == null || imageUrl.isEmpty()) {
            mIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        } else {
            mIcon = getCachedBitmap(imageUrl, title);
            if (mIcon == null) {
                mIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            }
        }

        // The later setWhen replaces the 0 set just before it, so the displayed time is the parsed
        // timestamp.
        mBuilder.setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setStyle(bigPictureStyle)
                .setWhen(parseTimestamp(timeStamp))
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setNumber(1)
                .setOnlyAlertOnce(true)
                .setLargeIcon(mIcon)
                .setContentText(message);

        // Passing null clears any sound left on the shared builder by an earlier call.
        mBuilder.setSound(sound ? alarmSound : null);

        // Priority takes effect before Android O; from O on, the channel's importance decides
        // instead.
        mBuilder.setPriority(Notification.PRIORITY_MAX);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "notification";
            mBuilder.setChannelId(CHANNEL_ID);
        }
        notificationManager.notify(notificationId, mBuilder.build());
    }

    private void showInboxNotification(NotificationCompat.Builder mBuilder, String
            imageUrl, String title, List<String> messages, String timeStamp, PendingIntent
                                               resultPendingIntent, Uri alarmSound, int notificationId, int nNotifications, boolean sound) {
        NotificationCompat.Style
                style;

        // showNotification returns early on a null or empty list, which keeps get(0) in range.
        String msg = messages.get(0);
        // A single message uses expandable big text; several become one inbox line each.
        if (messages.size() == 1) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.bigText(msg);
            style = bigTextStyle;
        } else {
            NotificationCompat.InboxStyle notificationStyle = new NotificationCompat.InboxStyle();

            for (String message : messages) {
                notificationStyle.addLine(message);
            }

            // Sets a title for the Inbox in expanded layout
            notificationStyle.setBigContentTitle(title);
            // Example: title "News" with nNotifications 3 gives "New messages from News"; with 1
            // it gives "New message from News".
            notificationStyle.setSummaryText("New message" + (nNotifications > 1 ? "s" : "") + " from " + title);
            style = notificationStyle;
        }

        Bitmap mIcon;
        if (imageUrl == null || imageUrl.isEmpty()) {
            mIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        } else {
            mIcon = getCachedBitmap(imageUrl, title);
            if (mIcon == null) {
                mIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            }
        }

        // setNumber carries nNotifications here, where the big-picture layout uses 1, and the
        // collapsed text is the first message.
        mBuilder.setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setStyle(style)
                .setWhen(parseTimestamp(timeStamp))
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setNumber(nNotifications)
                .setOnlyAlertOnce(true)
                .setLargeIcon(mIcon)
                .setContentText(msg);

        mBuilder.setSound(sound ? alarmSound : null);

        mBuilder.setPriority(Notification.PRIORITY_MAX);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "notification";
            mBuilder.setChannelId(CHANNEL_ID);
        }
        notificationManager.notify(notificationId, mBuilder.build());
    }

    public Bitmap getCachedBitmap(String imgUrl, String fileName) {
        try {
            // Spaces become underscores, so title "Daily News" caches as "Daily_News.jpg"; a null
            // name throws, is caught and returns null.
            fileName = fileName.replace(" ", "_");
            String CACHE_PATH;
            File cacheDir;
            // Uses shared external storage when it is mounted, otherwise the app's internal files
            // directory, both under nh/.cache.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/nh/.cache/";

                cacheDir = new File(CACHE_PATH);
            } else {
                CACHE_PATH = context.getFilesDir().getAbsolutePath() + "/nh/.cache/";
                cacheDir = new File(CACHE_PATH);
            }

            // mkdirs also returns false when the directory already exists, so a false result does
            // not stop the method.
            if (!cacheDir.mkdirs()) {
                cacheDir.mkdirs();
            }

            // A fresh download is tried on every call; the cached file is read only when that
            // download yields nothing.
            Bitmap bitmap = downloadBitmap(imgUrl);

            File image = new File(cacheDir, fileName + ".jpg");
            if (bitmap != null) {

                try (OutputStream os = new FileOutputStream(image)) {

                    // Writes the download as JPEG at quality 85, replacing any earlier file of the
                    // same name; a write failure is logged and the downloaded bitmap is still
                    // returned.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (image.exists()) { // check cache
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888; // optional
                bitmap = BitmapFactory.decodeFile(image.getPath(), options);
            }
            // Result is the fresh download, else the cached copy, else null when neither is
            // available.
            return bitmap;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }


    public Bitmap downloadBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            Logger.logRequest(this, url);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            // try-with-resources closes the stream; decodeStream returns null for data it cannot
            // decode, which callers treat like a failed download.
            try (InputStream i = conn.getInputStream()) {
                return BitmapFactory.decodeStream(i);
            }
        } catch (IOException e) {
            // Connection failures, malformed URLs and HTTP error statuses surface as IOException
            // from connect or getInputStream and end in a null result.
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // Disconnecting in finally releases the connection on both success and failure.
                conn.disconnect();
            }
        }

        return null;
    }

    /**
     * Shows a notification, with a big picture when imageUrlLarge is a web URL that can be loaded.
     */
    public void showNotification(String title, List<String> messages, String timeStamp,
                                 Intent intent, String imageUrlLarge, String imageUrl, int notificationId, int nNotifications,
                                 boolean sound) {
        // Nothing is posted for a null or empty message list, and the intent is left untouched.
        if (messages == null || messages.isEmpty()) {
            return;
        }

        String msg = messages.get(0);

        // The current time in milliseconds, cast to int, becomes the request code. Successive
        // calls therefore get distinct codes, and their tap PendingIntents are not matched to
        // earlier ones whose extras would be reused.
        int requestID = (int) (new Date().getTime());

        // CLEAR_TOP with SINGLE_TOP reuses the target activity if it is already in the task,
        // removing activities above it, rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, requestID, intent, PendingIntent.FLAG_IMMUTABLE);

        // Broadcast to the dismiss receiver carrying the notification code
        Intent removeIntent = new Intent(context.getApplicationContext(), NotificationDismissReceiver.class);
        removeIntent.putExtra("code", notificationId);
        // The notification id doubles as the request code, so each id gets its own delete
        // PendingIntent, and the broadcast carries that id in the "code" extra.
        PendingIntent pendingCancel = PendingIntent.getBroadcast(context.getApplicationContext(), notificationId, removeIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setDeleteIntent(pendingCancel);

        // The default notification sound is looked up on every call but attached only when sound
        // is true.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // check for image attachment
        if (TextUtils.isEmpty(imageUrlLarge)) {
            showInboxNotification(builder, imageUrl, title, messages, timeStamp, resultPendingIntent, alarmSound, notificationId, nNotifications, sound);

        } else {

            // isEmpty has already ruled out null; this adds a minimum length and a web URL pattern
            // check before downloading.
            if (imageUrlLarge != null && imageUrlLarge.length() > 4 && Patterns.WEB_URL.matcher(imageUrlLarge).matches()) {
                Bitmap bigPicture = downloadBitmap(imageUrlLarge);
                // If the picture cannot be downloaded or decoded, the big-text or inbox layout is
                // used and the picture is dropped.
                if (bigPicture != null) {
                    showBigNotification(bigPicture, builder, imageUrl, title, msg, timeStamp, resultPendingIntent, alarmSound, notificationId, sound);

                } else {
                    showInboxNotification(builder, imageUrl, title, messages, timeStamp, resultPendingIntent, alarmSound, notificationId, nNotifications, sound);
                }
            } else {
                // A value that is not a web URL counts as no picture, so the message still shows.
                showInboxNotification(builder, imageUrl, title, messages, timeStamp, resultPendingIntent, alarmSound, notificationId, nNotifications, sound);
            }
        }
    }
}
