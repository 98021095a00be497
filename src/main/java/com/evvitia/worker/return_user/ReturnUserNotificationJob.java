/*
 * Schedules a one-shot reminder that runs ReturnUserWorker 60 seconds after start, but only while
 * a service is flagged as started. enterServiceData stores the started flag, the service name and
 * the start time in shared preferences, and the worker later reads the name and time to build its
 * message. start saves the request id even when it does not enqueue the request. cancel uses that
 * saved id.
 */
package com.evvitia.worker.return_user;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.evvitia.helper.SharedHelper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public  class ReturnUserNotificationJob{
    private static final int DURATION = 60;
    public static final String PREF_CURRENT_SERVICE_NAME = "current_service_name";
    private static final String PREF_CURRENT_SERVICE_IS_START = "current_service_is_start";
    public static final String PREF_CURRENT_SERVICE_START_TIME = "current_service_start_time";
    /**
     * Because the field is static, the id lives only in this process, and each start call
     * overwrites the previous id.
     */
    private static UUID uuid;

    public static void start(  Context context){
        OneTimeWorkRequest returnServiceRequest =
                new OneTimeWorkRequest.Builder(ReturnUserWorker.class)
                        .setInitialDelay(DURATION, TimeUnit.SECONDS)
                        .build();
        uuid = returnServiceRequest.getId();
        // Reads the flag set by serviceIsStart. If enterServiceData has not been called, or
        // clearServiceData has run since, nothing is scheduled.
        if(isInspectionStart(context)){
            WorkManager.getInstance(context)
                    .enqueue(returnServiceRequest);

        }
    }

    public static void cancel(Context context) {
        if (uuid!=null){
            WorkManager.getInstance(context).cancelWorkById(uuid);
            uuid = null;
        }
    }

    public static void enterServiceData(Context context, String name) {
        serviceIsStart(context, true);
        SharedHelper.putKey(context, PREF_CURRENT_SERVICE_NAME, name);
        // The start time is stored as epoch milliseconds; the worker subtracts it from the current
        // time to get the elapsed time.
        SharedHelper.putKey(context, PREF_CURRENT_SERVICE_START_TIME, System.currentTimeMillis());
    }
    public static void clearServiceData(Context context) {
        serviceIsStart(context, false);
        SharedHelper.removeKey(context, PREF_CURRENT_SERVICE_NAME);
        SharedHelper.removeKey(context, PREF_CURRENT_SERVICE_START_TIME);
    }

    public static void serviceIsStart(Context context, boolean isStart) {
        SharedHelper.putKey(context, PREF_CURRENT_SERVICE_IS_START, isStart);
    }


    private static boolean isInspectionStart(Context context) {
        return SharedHelper.getBoolKey(context, PREF_CURRENT_SERVICE_IS_START);
    }
}
