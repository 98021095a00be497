/*
 * Builds and posts high-importance notifications titled with the app name, showing the given text
 * both collapsed and expanded, and builds the activity PendingIntents those notifications open.
 * Each post method gets the system NotificationManager through the private getter, registers the
 * channel and then posts under id 0, so a new notification replaces any earlier one still showing.
 * sendNotification attaches a tap action only when it is given an Intent, while
 * sendLocalNotification always opens MainActivity. The static PendingIntent factories need no
 * instance.
 */
package com.evvitia.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.binding_version.Utils;

import java.util.Random;

public class NotificationHelper {

    private static final String CHANNEL_ID = "ralsatra_channel_id";
    private Context mContext;

    public NotificationHelper(Context context) {
        this.mContext = context;
    }

    public void sendNotification(String message) {
        // Passes a null Intent, so no content intent is set and tapping the notification launches
        // nothing.
        sendNotification(message, null);
    }

    public void sendNotification(String message, Intent intent) {
        NotificationManager notificationManager = createNotificationManager();
        CharSequence name = Utils.getString(mContext, R.string.app_name);
        NotificationCompat.Builder notificationBuilder
                = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentTitle(Utils.getString(mContext, R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSmallIcon(R.drawable.ic_logo_notification)
                .setContentText(message)
                .setAutoCancel(true);

        // A non-null Intent becomes the tap action through createPendingIntent, which gives it a
        // random request code and FLAG_UPDATE_CURRENT.
        if (intent != null) {
            notificationBuilder.setContentIntent(createPendingIntent(mContext, intent));
        }

        // Registering an existing channel id again creates no second channel, so every call reuses
        // the same one.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);
        notificationManager.notify(0, notificationBuilder.build());
    }

    public void sendLocalNotification(String message) {
        NotificationManager notificationManager = createNotificationManager();
        CharSequence name = Utils.getString(mContext, R.string.app_name);
        NotificationCompat.Builder notificationBuilder
                = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentTitle(Utils.getString(mContext, R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSmallIcon(R.drawable.ic_logo_notification)
                .setContentText(message)
                .setAutoCancel(true);

        Intent intent = new Intent(mContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A fresh random request code keeps this PendingIntent from matching an earlier one for
        // the same MainActivity intent, and FLAG_ONE_SHOT lets it fire only once.
        notificationBuilder.setContentIntent(PendingIntent
                .getActivity(mContext, new Random().nextInt(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);
        notificationManager.notify(0, notificationBuilder.build());
    }

    public static PendingIntent createPendingIntent(Context context, Intent intent) {
        // Adds the flags to the caller's own Intent object. CLEAR_TOP with SINGLE_TOP clears any
        // activities above an existing instance of the target and delivers the intent to that
        // instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, new Random().nextInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Unlike the Intent overload, the caller chooses the request code, so two calls with the same
     * code and activity class resolve to the same PendingIntent, which FLAG_ONE_SHOT lets be sent
     * once.
     */
    public static PendingIntent createPendingIntent(Context context, int code, Class activityClass) {
        Intent notifyIntent = new Intent(context, activityClass);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity
                (context, code, notifyIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    private NotificationManager createNotificationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Reports only whether notifications are enabled for the whole app, not for the channel.
     */
    public boolean checkNotificationsAreEnabled() {
        NotificationManager notificationManager = createNotificationManager();
        return notificationManager.areNotificationsEnabled();
    }
}
