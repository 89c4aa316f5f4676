/*
 * Handles Firebase Cloud Messaging callbacks. A new token is saved in the app settings under
 * "push_id", replacing any earlier one. For a message with a notification payload, it shows a
 * notification that opens MainActivity, carrying the data_mobile_app value as the "data" extra. A
 * message with only a data payload is logged and shows no notification.
 */
package com.telsafen.mangawebtoon.firebase;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.Logger;

import util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private void savePushToken(String token) {
        // apply() writes asynchronously, and each new token overwrites the previous one.
        ApplicationEx.getInstance().getSettings().edit().
                putString("push_id", token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.debug("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        // Stays "" without a data payload, and becomes null when the payload lacks
        // data_mobile_app.
        String message = "";
        if (remoteMessage.getData().size() > 0) {
            message = (String)remoteMessage.getData().get("data_mobile_app");
            Logger.debug("MyFirebaseMsgService", "Message data payload: " + message);
        }

        if (remoteMessage.getNotification() != null) {
            Logger.debug("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // The tap target is MainActivity, which receives the data payload under "data".
            Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
            intent.putExtra("data", message);
            NotificationHelper notificationHelper = new NotificationHelper(this);
            // The body goes in as a single-element message list.
            List<String> messages = new ArrayList<>();
            messages.add(remoteMessage.getNotification().getBody());
            // The current time serves both as a string tag and, cast to int, as a numeric id; the
            // cast keeps only the low 32 bits. The image URL is passed as a string, or null when
            // there is none.
            notificationHelper.showNotification(remoteMessage.getNotification().getTitle(), messages, String.valueOf(System.currentTimeMillis()), intent, remoteMessage.getNotification().getImageUrl() == null ? null : remoteMessage.getNotification().getImageUrl().toString(), null, (int)System.currentTimeMillis(), 1, true);
        }

    }

    @Override
    public void onNewToken(String s) {
        Logger.debug("MyFirebaseMsgService", "push token: " + s);
        // Stores the token as soon as Firebase issues it.
        this.savePushToken(s);
    }
}
