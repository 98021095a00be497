/*
 * Runs when WorkManager fires the reminder request. It posts a local notification built from the
 * service name and start time saved by ReturnUserNotificationJob, then reports success.
 */
package com.evvitia.worker.return_user;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evvitia.R;
import com.evvitia.helper.NotificationHelper;
import com.evvitia.helper.SharedHelper;

import java.util.concurrent.TimeUnit;

public class ReturnUserWorker extends Worker {

    private Context context;

    public ReturnUserWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
    }


    @NonNull
    @Override
    public Result doWork() {
        NotificationHelper helper = new NotificationHelper(context);
        helper.sendLocalNotification(createMessage());
        // Success is returned unconditionally, so WorkManager will not retry this request.
        return Result.success();
    }

    private String createMessage() {
        String name = SharedHelper.getKey(context, ReturnUserNotificationJob.PREF_CURRENT_SERVICE_NAME);
        long startTime = SharedHelper.getLongKey(context, ReturnUserNotificationJob.PREF_CURRENT_SERVICE_START_TIME);
        // Elapsed milliseconds become whole minutes. For example, 150000 ms is divided to 150
        // seconds, and toMinutes truncates that to 2.
        long duration = System.currentTimeMillis() - startTime;
        return context.
                getString(
                        R.string.return_user_norification_message,
                        name,
                        TimeUnit.SECONDS.toMinutes(duration / 1000));
    }
}
