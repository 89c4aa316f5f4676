package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.telsafen.mangawebtoon.Logger;

/**
 * Delete intent of the notifications NotificationHelper posts; "code" is the notification id.
 * A dismissed notification is cancelled for good so a stacked builder cannot bring it back.
 */
public class NotificationDismissReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra("code", 0);
        Logger.debug(this, "notification dismissed: " + code);
        NotificationManagerCompat.from(context).cancel(code);
    }
}
