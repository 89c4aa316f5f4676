/*
 * Receives push broadcasts and logs every extra. It then reads the notification body and title, a
 * JSON data string taken from gcm.notification.data or else data, and the sent time, which falls
 * back to the current time. When the data string is non-empty it is parsed as JSON, and a parse
 * failure is caught. All extracted values stay local to onReceive.
 */
package com.telsafen.mangawebtoon.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telsafen.mangawebtoon.Logger;

import java.util.Date;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseDataReceiver extends BroadcastReceiver {
    private final String tag = "FirebaseDataReceiver";

    public FirebaseDataReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(this, tag);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            Set<String> keySet = bundle.keySet();
            // Logs each extra as "key => value" for debugging.
            for (String key : keySet) {
                Logger.debug(tag, key + " => " + bundle.get(key));
            }

            // Used as the default sentTime when google.sent_time is absent.
            long currentTimeMillis = new Date().getTime();
            String content = "";
            String jsonStr = "";
            String strTitle = "";
            if (intent.hasExtra("gcm.notification.body")) {
                content = bundle.getString("gcm.notification.body");
            }

            // gcm.notification.data takes priority; the plain data extra is read only when the
            // first is missing.
            if (intent.hasExtra("gcm.notification.data")) {
                jsonStr = bundle.getString("gcm.notification.data");
            } else if (intent.hasExtra("data")) {
                jsonStr = bundle.getString("data");
            }

            if (intent.hasExtra("gcm.notification.title")) {
                strTitle = bundle.getString("gcm.notification.title");
            }

            long sentTime = currentTimeMillis;
            if (intent.hasExtra("google.sent_time")) {
                sentTime = bundle.getLong("google.sent_time");
            }

            // The title is compared ignoring case, so "vfone" also matches.
            boolean isVfone = "VFONE".equalsIgnoreCase(strTitle);
            String notificationType = intent.getStringExtra("notificationTypeID");

            try {
                // Malformed JSON is caught and printed, so the receiver does not throw.
                if (!TextUtils.isEmpty(jsonStr)) {
                    JSONObject jsonData = new JSONObject(jsonStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
