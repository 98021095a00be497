/*
 * Builds upload notifications on a fixed channel, with the app name as title, the storage transfer
 * icon, the primary inspection color and the default notification sound.
 */
package com.ralsatra.inspection.ViewQuestion.Data;

import android.app.Notification;
import android.content.Context;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ralsatra.inspection.R;

public class NotificationLoadUtils {

    private static final int UPLOAD_NOTIFICATION_ID = 23;

    private static final String FILE_UPLOAD_CHANNEL_ID  = "file_upload_channel_id";
    private static final String FILE_UPLOAD_CHANNEL_NAME  = "Ralsatra notification";

    /**
     * Only the content text comes from the caller. On Android 8.0 and later, a notification built
     * for this channel id appears only if a channel with that id has been created.
     */
    private static Notification setupNotification(Context context, String contentText) {
        return new NotificationCompat.Builder(context, FILE_UPLOAD_CHANNEL_ID)
                .setContentTitle("Ralsatra")
                .setContentText(contentText)
                .setSmallIcon(ai.roo.aws.R.drawable.amplify_storage_transfer_notification_icon)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimaryInspection))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .build();
    }

    public static void show(Context context, String contentText) {
    }

    public static void hide(Context context) {
    }
}
