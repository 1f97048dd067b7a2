/*
 * Builds an inbox notification whose tap reopens MainActivity with a SHOW_INBOX extra, posts it
 * under a fixed id, and can clear every notification the app has posted. Both methods are static
 * and share only that id.
 */
package com.lorrovik.footstapp.modules.inbox;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.lorrovik.footstapp.R;
import com.lorrovik.footstapp.modules.main.MainActivity;

/**
 * Posts and clears the app's system notifications.
 */
public abstract class NotificationsManager {

    /**
     * Because the id is fixed, each new post replaces the previous inbox notification rather than
     * adding another.
     */
    private static final int INBOX_NOTIFICATION_ID = 1;

    /**
     * Tells the user that a sync brought new user actions. Tapping it opens the inbox.
     */
    public static void postInboxNotification(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and hands it this
        // intent, instead of starting a second copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SHOW_INBOX", true);
        // FLAG_UPDATE_CURRENT puts this intent's extras into any matching PendingIntent that
        // already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_action_inbox)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.inbox_notification_new_actions))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(INBOX_NOTIFICATION_ID, builder.build());
    }

    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
