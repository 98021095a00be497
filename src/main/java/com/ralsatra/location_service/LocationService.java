/*
 * Runs location tracking as a started service, driven by the action on each incoming intent.
 * ACTION_PREPARE reads network options, interval, background flag and a reply PendingIntent from
 * extras and builds the repository. ACTION_START then saves those options and asks the shared
 * LocationManager for updates, so PREPARE has to come first. Each fix is broadcast within the
 * app's own package and sent to the server through the repository; the first fix marks tracking as
 * started. Stopping goes through a confirm notification, after which the server and app are told
 * and the service stops itself; saved preferences let a sticky restart rebuild the prepared state.
 */
package com.ralsatra.location_service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.ralsatra.api_client.NetworkOptions;
import com.ralsatra.api_client.RetrofitClient;
import com.ralsatra.location_service.api.model.LocationModel;
import com.ralsatra.location_service.api.repository.LocationUpdatesRepository;
import com.ralsatra.location_service.api.specification.StopTrackingSpecification;
import com.ralsatra.location_service.api.specification.UpdateLocationSpecification;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationService extends Service implements LocationManager.LocationManagerCallback, LocationUpdatesRepository.RepositoryCallback {

    public static final String TAG = LocationService.class.getSimpleName();

    /**
     * Actions handled in onStartCommand. STOP, CONFIRM_STOP and DECLINE_STOP are also sent by the
     * notification buttons.
     */
    public static final String ACTION_START = "com.ralsatra.location_service.ACTION_START";
    public static final String ACTION_STOP = "com.ralsatra.location_service.ACTION_STOP";
    public static final String ACTION_CONFIRM_STOP = "com.ralsatra.location_service.ACTION_CONFIRM_STOP";
    public static final String ACTION_DECLINE_STOP = "com.ralsatra.location_service.ACTION_DECLINE_STOP";
    public static final String ACTION_PREPARE = "com.ralsatra.location_service.ACTION_PREPARE";
    public static final String ACTION_SUCCESS_RESOLVABLE_REQUEST = "com.ralsatra.location_service.ACTION_SUCCESS_RESOLVABLE_REQUEST";

    /**
     * Extra keys. REQUEST_INTERVAL and IS_BACKGROUND_MODE are also used as preference keys when
     * saving, clearing and restoring.
     */
    public static final String USER_LOCATION = "user_location";
    public static final String LOCATION_ERROR = "location_error";
    public static final String LOCATION_RESOLVABLE = "location_resolvable";
    public static final String NETWORK_OPTIONS = "network_options";
    public static final String REQUEST_INTERVAL = "request_interval";
    public static final String IS_BACKGROUND_MODE = "is_background_mode";
    public static final String START_REQUEST_INTENT = "start_request_intent";
    public static final String STOPPED_FROM_APP = "stopped_from_app";

    private static final String CHANNEL_ID = "ralsatra_location_channel_id";
    private static final int NOTIFICATION_ID = 543;

    private NetworkOptions options;
    private NotificationManager notificationManager;
    private LocationUpdatesRepository repository;
    /**
     * Reply channel to the app, supplied with ACTION_PREPARE. It carries settings resolutions and
     * the report that the service stopped.
     */
    private PendingIntent pendingIntent;
    private LocationManager locationManager;

    private boolean isInBackgroundMode;
    /**
     * Guards ACTION_CONFIRM_STOP so the stop sequence runs at most once per service instance.
     */
    private boolean isStopConfirmed;
    /**
     * True until the first fix after creation or after a successful settings resolution. That fix
     * is broadcast as tracking started.
     */
    private boolean isFirstRequest;
    private int interval;

    public static final String IS_FIRST_REQUEST = "is_first_request";

    @Override
    public void onCreate() {
        super.onCreate();
        isFirstRequest = true;
        isStopConfirmed = false;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The manager is built from the application context and reports back to this service as
        // its listener.
        locationManager = LocationManager.getInstance(this);
        locationManager.setLocationListener(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy: ");
        RetrofitClient.destroyInstance();
        stopForeground(true);
        // stopForegroundService may already have stopped and destroyed the manager. Both calls
        // then do nothing, because destroy cleared the location client.
        if (locationManager != null) {
            locationManager.stopRequestLocationUpdates();
            locationManager.destroy();
            locationManager = null;
        }
        options = null;
        notificationManager = null;
        repository = null;
        pendingIntent = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is how the system redelivers a START_STICKY service after killing it.
        // Saved options are reloaded and replayed through the PREPARE branch by a recursive call.
        // START_REQUEST_INTENT isn't set, so pendingIntent ends up null.
        if (intent == null || intent.getAction() == null) {
            Log.e(TAG, "onStartCommand: restore with options: " + options);
            // Options already held by this instance mean there is nothing to restore.
            if (options == null) {
                if (restoreLocationServiceOptions()) {
                    intent = new Intent().setAction(ACTION_PREPARE);
                    intent.putExtra(NETWORK_OPTIONS, options);
                    intent.putExtra(REQUEST_INTERVAL, interval);
                    intent.putExtra(IS_BACKGROUND_MODE, isInBackgroundMode);
                    onStartCommand(intent, flags, startId);
                }
            }
        } else {
            Log.e(TAG, "onStartCommand: " + intent.getAction());
            switch (intent.getAction()) {
                case ACTION_START:
                    // Saves the prepared state so a restart can restore it. It reads options, so
                    // ACTION_PREPARE must have run first.
                    saveLocationServiceOptions(interval, isInBackgroundMode, options);
                    locationManager.startRequestLocationUpdates();
                    break;
                case ACTION_PREPARE:
                    options = intent.getParcelableExtra(NETWORK_OPTIONS);
                    // Interval 0 makes LocationManager fall back to its 20000 ms default.
                    interval = intent.getIntExtra(REQUEST_INTERVAL, 0);
                    isInBackgroundMode = intent.getBooleanExtra(IS_BACKGROUND_MODE, false);
                    pendingIntent = intent.getParcelableExtra(START_REQUEST_INTENT);
                    repository = new LocationUpdatesRepository(this, options);
                    repository.setCallback(this);
                    locationManager.setLocationRequestInterval(interval);
                    break;
                case ACTION_STOP:
                    // Replaces the notification with a confirm/decline pair instead of stopping at
                    // once.
                    showStopTrackingConfirmationView();
                    break;
                case ACTION_DECLINE_STOP:
                    // Declining puts back the original notification with its single stop button.
                    notificationManager.notify(NOTIFICATION_ID, createInitNotification());
                    break;
                case ACTION_CONFIRM_STOP:
                    if (!isStopConfirmed) {
                        isStopConfirmed = true;
                        // When the app itself asked for the stop, the destroy request isn't sent
                        // back to it through pendingIntent.
                        boolean stoppedFromApp = intent.getBooleanExtra(STOPPED_FROM_APP, false);
                        notifyServerTrackingStopped();
                        if (!stoppedFromApp) notifyAppServiceStopped();
                        // Cleared so a later sticky restart finds no token and doesn't restore the
                        // prepared state.
                        clearLocationServiceOptions();
                        stopForegroundService();
                    }
                    break;
                case ACTION_SUCCESS_RESOLVABLE_REQUEST:
                    // After the user fixed the location settings, the next fix is again treated as
                    // the start of tracking.
                    isFirstRequest = true;
                    saveLocationServiceOptions(interval, isInBackgroundMode, options);
                    locationManager.startRequestLocationUpdates();
                    break;
            }
        }

        return START_STICKY;
    }

    @Override
    public void onLocationResult(Location location) {
        Log.e(TAG, "onLocationChanged: " + location.toString());
        String action;
        // On the first fix in background mode, the service is promoted to foreground here with the
        // initial notification. The first fix is broadcast as TRACKING_STARTED; later fixes go out
        // as LOCATION_CHANGED.
        if (isFirstRequest) {
            if (isInBackgroundMode) createForegroundNotification();
            isFirstRequest = false;
            action = LocationUpdatesBroadcastReceiver.ACTION_LOCATION_TRACKING_STARTED;
        } else action = LocationUpdatesBroadcastReceiver.ACTION_LOCATION_CHANGED;
        sendLocationBroadcast(action, location);
        // The repository stays null until ACTION_PREPARE has run; until then a fix is only
        // broadcast.
        if (repository != null) {
            LocationModel locationModel = new LocationModel(location.getLatitude(), location.getLongitude());
            locationModel.setAccuracy(location.getAccuracy());
            locationModel.setBearing(location.getBearing());
            locationModel.setSpeed(location.getSpeed());
            repository.get(new UpdateLocationSpecification(locationModel));
        }
    }

    @Override
    public void onResolutionRequired(ResolvableApiException resolvable) {
        if (pendingIntent != null) {
            try {
                Intent intent = new Intent();
                // The resolution PendingIntent travels as an extra. Result code
                // RESOLUTION_REQUIRED lets the app tell this reply apart from the destroy request.
                intent.putExtra(LOCATION_RESOLVABLE, resolvable.getResolution());
                pendingIntent.send(this, LocationSettingsStatusCodes.RESOLUTION_REQUIRED, intent);
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLocationError(Exception exception) {
        Log.e(TAG, "onLocationRequestError: " + exception.getMessage());
        // An error ends tracking: the app gets a broadcast, the server is told, then the service
        // stops.
        sendErrorLocationBroadcast(exception);
        notifyServerTrackingStopped();
        stopForegroundService();
    }

    private void notifyAppServiceStopped() {
        if (pendingIntent != null) {
            try {
                pendingIntent.send(this, RalsatraLS.DESTROY_INSTANCE_REQUEST_CODE, new Intent());
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the stop to the server with the last cached fix, or with coordinates 0,0 when there is
     * none. It then broadcasts TRACKING_STOPPED with that cached location, which may be null.
     */
    private void notifyServerTrackingStopped() {
        if (repository != null) {
            LocationModel locationModel;
            if (LocationManager.getLastLocation() != null) {
                Location location = LocationManager.getLastLocation();
                locationModel = new LocationModel(location.getLatitude(), location.getLongitude());
                locationModel.setAccuracy(location.getAccuracy());
                locationModel.setSpeed(location.getSpeed());
                locationModel.setBearing(location.getBearing());
            } else {
                locationModel = new LocationModel(0d, 0d);
            }
            // This service is detached as repository callback before the stop request goes out.
            repository.setCallback(null);
            repository.get(new StopTrackingSpecification(locationModel));
        }
        RetrofitClient.destroyInstance();
        sendLocationBroadcast(LocationUpdatesBroadcastReceiver.ACTION_LOCATION_TRACKING_STOPPED,
                LocationManager.getLastLocation());
    }

    /**
     * Removes the notification, unregisters updates and clears the shared LocationManager, in that
     * order, before stopSelf leads to onDestroy.
     */
    private void stopForegroundService() {
        stopForeground(true);
        locationManager.stopRequestLocationUpdates();
        locationManager.destroy();
        stopSelf();
    }

    private void sendLocationBroadcast(String action, Location location) {
        Intent locationIntent = new Intent(action);
        // setPackage limits delivery to receivers in this app's package.
        locationIntent.setPackage(getPackageName());
        locationIntent.putExtra(USER_LOCATION, location);
        sendBroadcast(locationIntent);
    }

    private void sendErrorLocationBroadcast(Exception exception) {
        Intent errorIntent = new Intent(LocationUpdatesBroadcastReceiver.ACTION_LOCATION_ERROR);
        errorIntent.setPackage(getPackageName());
        // The exception travels as a Serializable extra, which the receiver casts back to
        // Exception.
        errorIntent.putExtra(LOCATION_ERROR, exception);
        sendBroadcast(errorIntent);
    }

    private void createForegroundNotification() {
        startForeground(NOTIFICATION_ID, createInitNotification());
    }

    private Notification createInitNotification() {
        NotificationCompat.Action stopTrackingAction = createAction(R.string.stop_tracking_action, ACTION_STOP, 0);

        return createNotification(R.string.notification_content_title, R.string.notification_default_content_text,
                stopTrackingAction);
    }

    private NotificationCompat.Action createAction(int titleRes, String action, int flag) {
        return new NotificationCompat.Action(0, getResources().getString(titleRes), createActionIntent(action, flag));

    }

    private void saveLocationServiceOptions(int interval, boolean isInBackgroundMode,
                                            NetworkOptions options) {
        // The preferences file is named after this class; apply writes in the background.
        SharedPreferences preferences = getSharedPreferences(getClass().getName(), MODE_PRIVATE);
        preferences.edit()
                .putInt(REQUEST_INTERVAL, interval)
                .putBoolean(IS_BACKGROUND_MODE, isInBackgroundMode)
                .putString("DOMAIN_PREFIX", options.getDomainPrefix())
                .putString("DOMAIN_SUFFIX", options.getDomainSuffix())
                .putString("API_TOKEN", options.getApiToken())
                .apply();
    }

    private void clearLocationServiceOptions() {
        SharedPreferences preferences = getSharedPreferences(getClass().getName(), MODE_PRIVATE);
        preferences.edit()
                .remove(REQUEST_INTERVAL)
                .remove(IS_BACKGROUND_MODE)
                .remove("DOMAIN_PREFIX")
                .remove("DOMAIN_SUFFIX")
                .remove("API_TOKEN")
                .apply();
    }

    private boolean restoreLocationServiceOptions() {
        SharedPreferences preferences = getSharedPreferences(getClass().getName(), MODE_PRIVATE);
        // Missing keys fall back to interval 0, background mode off, and the "sandbox" and
        // "userApi" domain parts.
        interval = preferences.getInt(REQUEST_INTERVAL, 0);
        isInBackgroundMode = preferences.getBoolean(IS_BACKGROUND_MODE, false);
        options = new NetworkOptions();
        options.setDomainPrefix(preferences.getString("DOMAIN_PREFIX", "sandbox"));
        options.setDomainSuffix(preferences.getString("DOMAIN_SUFFIX", "userApi"));
        options.setApiToken(preferences.getString("API_TOKEN", ""));
        // Restoring succeeds only if a non-empty API token was saved; clearLocationServiceOptions
        // removes the token.
        return !options.getApiToken().isEmpty();
    }

    private PendingIntent createActionIntent(String action, int flag) {
        // All actions share request code NOTIFICATION_ID but differ in intent action, so each
        // action gets its own PendingIntent.
        Intent launchIntent = new Intent(LocationService.this, LocationService.class);
        launchIntent.setAction(action);
        launchIntent.putExtra(NotificationCompat.EXTRA_NOTIFICATION_ID, NOTIFICATION_ID);
        // Immutable: required from Android 12, and nothing fills the intent in at send time.
        return PendingIntent.getService(getApplicationContext(), NOTIFICATION_ID, launchIntent,
                flag | PendingIntent.FLAG_IMMUTABLE);
    }

    private void showStopTrackingConfirmationView() {
        NotificationCompat.Action confirmStopAction = createAction(R.string.confirm_stop_tracking_action, ACTION_CONFIRM_STOP,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Action declineStopAction = createAction(R.string.decline_stop_tracking_action, ACTION_DECLINE_STOP,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification confirmDialogNotification = createNotification(R.string.confirm_stop_notification_content_title,
                R.string.confirm_stop_notification_content_text, confirmStopAction, declineStopAction);

        // Same NOTIFICATION_ID, so this replaces the tracking notification instead of adding a
        // second one.
        notificationManager.notify(NOTIFICATION_ID, confirmDialogNotification);
    }

    private Notification createNotification(int titleRes, int textRes, NotificationCompat.Action... actions) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(LocationService.this, CHANNEL_ID)
                .setContentTitle(getResources().getString(titleRes))
                .setTicker(getResources().getString(R.string.notification_ticker_text))
                .setContentText(getResources().getString(textRes))
                .setSmallIcon(R.drawable.ic_logo_notification)
                .setOngoing(false);

        for (NotificationCompat.Action action : actions) {
            builder.addAction(action);
        }
        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps the notification from being removed when the user clears all
        // notifications, even with setOngoing false.
        notification.flags = notification.flags | Notification.FLAG_NO_CLEAR;

        // From API 26 the channel is created on every build. Creating an existing channel id again
        // doesn't add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getPackageName(),
                    NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
        return notification;
    }

    @Override
    public void onAvailabilityChanged(boolean available) {

    }

    @Override
    public void onSuccess() {
        Log.e(TAG, "onSuccess: position sent");
    }

    @Override
    public void onForbidden() {
        // A forbidden response stops tracking without notifying the server or broadcasting.
        stopForegroundService();
    }

    @Override
    public void onError() {
        Log.e(TAG, "onError: can`t send request!");
        // A failed send is reported to the app, but tracking goes on.
        sendErrorLocationBroadcast(new RuntimeException("Request error"));
    }
}
