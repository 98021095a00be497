/*
 * Initialises app-wide services when the process starts and tracks activity state in static fields
 * that other code reads. onCreate registers this object for lifecycle callbacks and starts App
 * Center analytics and crash reporting, the API client, token registration and Aws. It then stores
 * the context and, for a logged-in user, sets the per-user offline folder. Starting any activity
 * cancels the return-user notification job, and stopping an InspectionActivity may schedule it.
 */
package com.evvitia;

import ai.roo.aws.Aws;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.amplifyframework.AmplifyException;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.View.CameraActivity;
import com.evvitia.api.ApiClient;
import com.evvitia.binding_version.Utils;
import com.evvitia.fms.FMSUtils;
import com.evvitia.helper.SharedHelper;
import com.evvitia.offline_mode.OfflineModeManager;
import com.evvitia.worker.return_user.ReturnUserNotificationJob;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public class RalsatraApp extends Hilt_RalsatraApp
        implements Application.ActivityLifecycleCallbacks {
    private static RalsatraApp mRalsatraApp;
    private static Context context;
    private static boolean isActivityVisible;
    private static String startedActivity = "";

    public static Context getAppContext() {
        return RalsatraApp.context;
    }

    public static boolean getActivityVisibility() {
        return isActivityVisible;
    }

    public static String getStartedActivity() {
        return startedActivity;
    }

    /**
     * Caches the application object on the first call; the cast throws ClassCastException if the
     * application is not a RalsatraApp. onActivityDestroyed clears the cache, so the next call
     * fetches it again.
     */
    public static RalsatraApp getInstance(Context context) {
        if (mRalsatraApp == null) {
            mRalsatraApp = (RalsatraApp) context.getApplicationContext();
        }
        return mRalsatraApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);

        AppCenter.start(this, "APPCENTER_APP_SECRET", Analytics.class, Crashes.class);
        ApiClient.init(this, false);
        FMSUtils.registerFMSToken(this);
        Log.e("Application", "onCreate");

        try {
            Aws.Companion.init(this);
        } catch (AmplifyException e) {
            e.printStackTrace();
        }
        // getAppContext() returns null until this line runs, including while the calls above
        // execute.
        context = getApplicationContext();

        // Example: with user_id "42" the offline folder is <files dir>/offline/42/.
        if (Utils.isLogged(this)) {
            OfflineModeManager.init(
                    getFilesDir().getAbsolutePath() + "/offline/" + SharedHelper.getKey(this, "user_id") + "/");
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e("Application", "onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.e("Application", "onActivityStarted");
        ReturnUserNotificationJob.cancel(this);
        // Read later by the previous activity's onActivityStopped, because when one activity opens
        // another, Android starts the new one before stopping the old one.
        startedActivity = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.e("Application", "onActivityResumed");
        // One flag shared by all activities; on a switch the old activity pauses before the new
        // one resumes, so the flag ends up true.
        isActivityVisible = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e("Application", "onActivityPaused");
        isActivityVisible = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e("Application", "onActivityStopped");
        // Must run before the clearing below, which would otherwise erase the name this check
        // compares.
        startReturnUserJob(activity);

        // Clears the name only if no other activity has started since, so it survives a switch
        // between activities.
        if (startedActivity.equals(activity.getClass().getSimpleName())) {
            startedActivity = "";
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e("Application", "onActivityDestroyed");
        mRalsatraApp = null;
    }

    /**
     * Example: InspectionActivity opening CameraActivity sets startedActivity to "CameraActivity"
     * first, so no job is scheduled. Sending the app to the background leaves "InspectionActivity"
     * there, so the job starts.
     */
    private void startReturnUserJob(Activity activity) {
        if (activity instanceof InspectionActivity) {
            if (!startedActivity.equals(CameraActivity.class.getSimpleName()))
                ReturnUserNotificationJob.start(getApplicationContext());
        }
    }
}
