/*
 * Drives the app side of location tracking. A builder first sends LocationService its setup. The
 * constructor then takes the user through foreground location permission and, when background mode
 * is on, background location permission, and sends the start command once nothing is left to ask.
 * The host activity must forward permission and activity results to onRequestPermissionsResult and
 * onActivityResult, which either resume the same chain or pass resolution outcomes on to the
 * service. Status broadcasts from the service reach a LocationUpdatesListener through a receiver
 * registered on the given context. One instance is kept in a static field for getInstance, and two
 * shared-preference flags record whether each permission result has been handled once.
 */
package com.ralsatra.location_service;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralsatra.api_client.NetworkOptions;

public class RalsatraLS {

    /**
     * Request result codes.
     */
    protected static final int DESTROY_INSTANCE_REQUEST_CODE = 9;

    /**
     * Activity and permission request codes; the switch statements in onActivityResult and
     * onRequestPermissionsResult tell results apart only by these values, so two codes sharing a
     * value would send a result down the wrong branch.
     */
    private static final int ENABLE_LOCATION_REQUEST_CODE = 1;
    private static final int BACKGROUND_LOCATION_PERMISSIONS_REQUEST_CODE = 3;
    private static final int LOCATION_PERMISSIONS_REQUEST_CODE = 4;
    private static final int LOCATION_PERMISSION_SETTINGS_REQUEST_CODE = 5;
    /**
     * Also labels the pending result that create() hands to the service; onActivityResult treats
     * the same number arriving as a result code as a request to launch a resolution.
     */
    private static final int LOCATION_UPDATES_INTENT_REQUEST_CODE = 6;

    private static final String PACKAGE_SCHEME = "package";
    /**
     * Keys in the shared preferences file named after the package; both read as true until the
     * matching permission result has been handled once.
     */
    private static final String FIRST_BOOT_KEY = "first_boot";
    private static final String FIRST_BOOT_BACKGROUND_KEY = "first_background_boot";

    /**
     * Value sent as request_interval when the builder is not given another one.
     */
    private static final int DEFAULT_LOCATION_REQUEST_INTERVAL = 20_000;

    /**
     * Set by Builder.create and cleared by destroy; getInstance returns null before create and
     * after destroy.
     */
    private static RalsatraLS ralsatraLS;

    /**
     * When true, a missing foreground permission gets an explanation dialog first, and on API 29
     * and above background location permission must also be granted before tracking starts.
     */
    private boolean isBackgroundModeEnabled;

    /**
     * Receiver currently registered for status broadcasts; null after a successful unregister.
     */
    private LocationUpdatesBroadcastReceiver locationUpdatesReceiver;

    public static RalsatraLS getInstance() {
        return ralsatraLS;
    }

    /**
     * Each IfNeeded call returns true when it has shown a prompt, and the && stops at the first
     * true, so the background step is considered only once foreground permission is already
     * granted; updates start here only when both return false, and otherwise the prompt's result
     * handler continues the chain.
     */
    private RalsatraLS(Context context, boolean isBackgroundMode,
                       LocationUpdatesListener listener) {
        this.isBackgroundModeEnabled = isBackgroundMode;
        registerLocationUpdatesReceiver(context, listener);

        if (!requestLocationPermissionsIfNeeded(context)
                && !requestBackgroundLocationPermissionsIfNeeded(context)) {
            startRequestLocationUpdates(context);
        }
    }

    /**
     * Must be called from the activity's permission callback; it ignores the grant results and
     * rechecks the actual permission state, which is why onActivityResult can also use it as the
     * re-entry point after settings.
     */
    public void onRequestPermissionsResult(Context context, int requestCode) {
        switch (requestCode) {
            case BACKGROUND_LOCATION_PERMISSIONS_REQUEST_CODE:
                // Once this flag is cleared, a later background check uses the system prompt only
                // if the system reports a rationale, and otherwise shows the settings dialog.
                setFirstBootBackgroundRun(context);
                if (!requestBackgroundLocationPermissionsIfNeeded(context)) {
                    startRequestLocationUpdates(context);
                }
                break;
            case LOCATION_PERMISSIONS_REQUEST_CODE:
                // With the flag cleared, shouldShowLocationRequestPermissionRationale depends only
                // on the system rationale for both fine and coarse permissions; when the system
                // will not show one, as after a permanent denial, the user is sent to settings
                // instead.
                setFirstBootRun(context);
                if (checkNeedAskLocationPermissions(context)) {
                    AppCompatActivity activity = ((AppCompatActivity) context);
                    if (shouldShowLocationRequestPermissionRationale(activity)) {
                        if (isBackgroundModeEnabled) {
                            showPermissionExplainDialog(context);
                        } else {
                            requestLocationPermissions(activity);
                        }
                    } else {
                        showPermissionPreSettingsDialog(context);
                    }
                } else if (!requestBackgroundLocationPermissionsIfNeeded(context)) {
                    startRequestLocationUpdates(context);
                }
                break;
        }
    }

    /**
     * Must receive every activity result of the host activity; request codes not listed here are
     * ignored.
     */
    public void onActivityResult(Context context, int requestCode,
                                 int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case LOCATION_PERMISSION_SETTINGS_REQUEST_CODE:
                // Returning from app settings is treated like a new foreground permission result,
                // so the permission state is rechecked and the chain continues from there.
                onRequestPermissionsResult(context, LOCATION_PERMISSIONS_REQUEST_CODE);
                break;
            // The service is notified only when the user accepted the resolution screen.
            case ENABLE_LOCATION_REQUEST_CODE:
                if (resultCode != AppCompatActivity.RESULT_OK) break;
                Intent intent = new Intent(context, LocationService.class);
                intent.setAction("com.ralsatra.location_service.ACTION_SUCCESS_RESOLVABLE_REQUEST");
                context.startService(intent);
                break;
            // This is the pending result created in Builder.create coming back from the service.
            // The result code, not the request code, selects the branch: 6 means a resolvable
            // PendingIntent is attached under location_resolvable, and 9 asks for the whole
            // instance to be torn down.
            case LOCATION_UPDATES_INTENT_REQUEST_CODE:
                if (resultCode == LOCATION_UPDATES_INTENT_REQUEST_CODE) {
                    try {
                        // The PendingIntent is launched under ENABLE_LOCATION_REQUEST_CODE so that
                        // its outcome lands in the case above.
                        PendingIntent pendingIntent = data.getParcelableExtra("location_resolvable");
                        ((AppCompatActivity) context).startIntentSenderForResult(
                                pendingIntent.getIntentSender(), ENABLE_LOCATION_REQUEST_CODE,
                                null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed launch is only logged, and no result will arrive for it.
                        e.printStackTrace();
                    }
                } else if (resultCode == DESTROY_INSTANCE_REQUEST_CODE) {
                    stopAll(context);
                }
            break;
        }
    }

    /**
     * Unregisters the receiver and clears the static instance but sends nothing to the service, so
     * tracking keeps running; stopAll also sends the stop command.
     */
    public void destroy(Context context) {
        unregisterLocationUpdatesReceiver(context);
        ralsatraLS = null;
    }

    /**
     * Only detaches the receiver; the instance and the service stay as they are, and
     * setLocationUpdatesListener can attach a new listener later.
     */
    public void stopForeground(Context context) {
        unregisterLocationUpdatesReceiver(context);
    }

    /**
     * Спира изцяло услугата за намиране на местоположение
     */
    public void stopAll(Context context) {
        stopRequestLocationUpdates(context);
        destroy(context);
    }

    /**
     * The field keeps only the newest receiver, so unregisterLocationUpdatesReceiver detaches only
     * the one created by the latest call.
     */
    public void setLocationUpdatesListener(Context context, LocationUpdatesListener listener) {
        registerLocationUpdatesReceiver(context, listener);
    }

    private void registerLocationUpdatesReceiver(Context context, LocationUpdatesListener listener) {
        locationUpdatesReceiver = new LocationUpdatesBroadcastReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_location_tracking_started");
        filter.addAction("action_location_tracking_stopped");
        filter.addAction("action_location_changed");
        filter.addAction("action_location_error");
        // Only these four actions reach the listener, and RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from within this app.
        ContextCompat.registerReceiver(context, locationUpdatesReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Can be called more than once: a null field or context skips the call, and an
     * IllegalArgumentException for a receiver that is not registered is logged rather than thrown;
     * the field is cleared only when unregistering did not throw.
     */
    public void unregisterLocationUpdatesReceiver(Context context) {
        try {
            if (locationUpdatesReceiver != null && context != null) {
                context.unregisterReceiver(locationUpdatesReceiver);
            }
            locationUpdatesReceiver = null;
        } catch (IllegalArgumentException exception){
            exception.printStackTrace();
        }
    }

    private boolean checkNeedAskLocationPermissions(Context context) {
        return !isLocationPermissionsGranted(context);
    }

    /**
     * Background permission is asked only on API 29 (Q) and above and only in background mode;
     * below Q it never holds tracking back.
     */
    private boolean checkNeedAskBackgroundLocationPermissions(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && isBackgroundModeEnabled
                && !isBackgroundLocationPermissionsGranted(context);
    }

    /**
     * Both fine and coarse must be granted; if either is missing, the whole foreground request is
     * needed again.
     */
    private boolean isLocationPermissionsGranted(Context context) {
        return (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    private boolean isBackgroundLocationPermissionsGranted(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True on the first run, before any foreground permission result has been handled, so the
     * system prompt is used; afterwards true only if the system would show a rationale for both
     * permissions.
     */
    private boolean shouldShowLocationRequestPermissionRationale(AppCompatActivity context) {
        return isFirstBoot(context) || (ActivityCompat.shouldShowRequestPermissionRationale(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                && ActivityCompat.shouldShowRequestPermissionRationale(context,
                Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    /**
     * Same rule as for foreground permission, using the background flag; below Q only the flag
     * counts.
     */
    private boolean shouldShowBackgroundLocationRequestPermissionRationale(AppCompatActivity context) {
        return isFirstBootBackground(context) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ActivityCompat.shouldShowRequestPermissionRationale(context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION));
    }

    /**
     * The result comes back through the activity's permission callback under
     * LOCATION_PERMISSIONS_REQUEST_CODE, which must be forwarded to onRequestPermissionsResult.
     */
    private void requestLocationPermissions(AppCompatActivity context) {
        context.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSIONS_REQUEST_CODE);
    }

    private void requestBackgroundLocationPermissions(AppCompatActivity context) {
        context.requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                BACKGROUND_LOCATION_PERMISSIONS_REQUEST_CODE);
    }

    /**
     * Показва съобщение с пояснителен диалог
     */
    private void showPermissionExplainDialog(Context context) {
        // Not cancelable, so it can be dismissed only with its button, which starts the system
        // foreground request.
        new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_location_explanation_text)
                .setPositiveButton(R.string.grant_permission_label, (dialog, which) ->
                        requestLocationPermissions((AppCompatActivity) context))
                .setCancelable(false)
                .show();
    }

    /**
     * Показва съобщения, за да отиде в настройките да упрви прозволенията
     */
    private void showPermissionPreSettingsDialog(Context context) {
        // Also not cancelable; its button opens app settings, and the return from there is handled
        // under LOCATION_PERMISSION_SETTINGS_REQUEST_CODE.
        new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_location_permission_request_text)
                .setPositiveButton(R.string.settings_label, (dialog, which) ->
                        openSettings((AppCompatActivity) context))
                .setCancelable(false)
                .show();
    }

    /**
     * Иска разрешения за местоположение, ако още не са дадени
     */
    private boolean requestLocationPermissionsIfNeeded(Context context) {
        // Returns true whenever a dialog or system prompt was shown, which tells the caller to
        // wait for a result callback instead of starting updates. Example: background mode on,
        // first run, no permission: the explanation dialog is shown and true is returned.
        if (checkNeedAskLocationPermissions(context)) {
            // The context must be an AppCompatActivity here, or the cast throws
            // ClassCastException.
            AppCompatActivity activity = (AppCompatActivity) context;
            if (shouldShowLocationRequestPermissionRationale(activity)) {
                if (isBackgroundModeEnabled) {
                    showPermissionExplainDialog(context);
                } else {
                    requestLocationPermissions(activity);
                }
            } else {
                showPermissionPreSettingsDialog(context);
            }
            return true;
        }
        return false;
    }

    private boolean requestBackgroundLocationPermissionsIfNeeded(Context context) {
        // Returns true when a prompt was shown. On the first background run, or when the system
        // gives a rationale, the system request is made directly; otherwise the user is sent to
        // settings.
        if (checkNeedAskBackgroundLocationPermissions(context)) {
            AppCompatActivity activity = ((AppCompatActivity) context);
            if (shouldShowBackgroundLocationRequestPermissionRationale(activity)) {
                requestBackgroundLocationPermissions(activity);
            } else {
                showPermissionPreSettingsDialog(context);
            }
            return true;
        }
        return false;
    }

    /**
     * The package URI opens this app's own details screen in system settings.
     */
    private void openSettings(AppCompatActivity context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts(PACKAGE_SCHEME, context.getPackageName(), null));
        context.startActivityForResult(intent, LOCATION_PERMISSION_SETTINGS_REQUEST_CODE);
    }

    /**
     * Only the start action is sent here; the configuration reached the service earlier through
     * the prepare intent in Builder.create.
     */
    private void startRequestLocationUpdates(Context context) {
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction("com.ralsatra.location_service.ACTION_START");
        context.startService(intent);
    }

    private void stopRequestLocationUpdates(Context context) {
        Intent intent = new Intent(context, LocationService.class);
        intent.putExtra("stopped_from_app", true);
        intent.setAction("com.ralsatra.location_service.ACTION_CONFIRM_STOP");
        context.startService(intent);
    }

    /**
     * Проверява дали е първо стартиране на услугата за намиране на местоположение
     */
    private boolean isFirstBoot(Context context) {
        // A missing key reads as true, so a fresh install counts as a first run.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getBoolean(FIRST_BOOT_KEY, true);
    }

    /**
     * Записва, че услугата е стартирана за пръв път
     */
    private void setFirstBootRun(Context context) {
        // apply writes to disk asynchronously but updates the in-memory value at once, so the
        // isFirstBoot check that follows in the same handler already sees false.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(FIRST_BOOT_KEY, false)
                .apply();
    }

    /**
     * Проверява дали е първо стартиране на услугата за намиране на местоположение
     * от фона
     */
    private boolean isFirstBootBackground(Context context) {
        // Uses its own key, so the foreground and background prompts are tracked independently.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getBoolean(FIRST_BOOT_BACKGROUND_KEY, true);
    }

    /**
     * Записва, че услугата е стартирана за пръв път, от фоновото стартиране
     * на приложението
     */
    private void setFirstBootBackgroundRun(Context context) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(FIRST_BOOT_BACKGROUND_KEY, false)
                .apply();
    }

    /**
     * Collects the service settings and the listener. The context given must be an
     * AppCompatActivity, because create() makes a pending result from it and the permission flow
     * casts it.
     */
    public static class Builder {

        /**
         * Sent to the service as network_options; setOptions replaces the whole object rather than
         * merging values into it.
         */
        private NetworkOptions options;

        private boolean isInBackgroundMode = false;

        private int interval = DEFAULT_LOCATION_REQUEST_INTERVAL;

        private Context context;

        private LocationUpdatesListener listener;

        public Builder(Context context) {
            this.context = context;

            // Starts from default network options with the sandbox prefix and the userApi suffix.
            this.options = new NetworkOptions();
            this.options
                    .setApiToken("")
                    .setDomainPrefix("sandbox")
                    .setDomainSuffix("userApi");
        }

        public Builder setOptions(NetworkOptions options) {
            this.options = options;
            return this;
        }

        /**
         * Passed unchanged to the service as request_interval, with no range check.
         */
        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public Builder setInBackgroundMode(boolean isInBackgroundMode) {
            this.isInBackgroundMode = isInBackgroundMode;
            return this;
        }

        public Builder setLocationUpdatesListener(LocationUpdatesListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Order matters: the prepare intent with every setting is sent before the constructor runs
         * the permission checks and may send the start action, so the service receives its
         * configuration first.
         */
        public RalsatraLS create() {
            // Service replies reach the activity's onActivityResult under request code 6, which
            // RalsatraLS.onActivityResult handles.
            final PendingIntent pendingIntent = ((AppCompatActivity) context).createPendingResult(
                    LOCATION_UPDATES_INTENT_REQUEST_CODE, new Intent(), 0);

            Intent intent = new Intent(context, LocationService.class);
            intent.setAction("com.ralsatra.location_service.ACTION_PREPARE");
            intent.putExtra("start_request_intent", pendingIntent);
            intent.putExtra("network_options", options);
            intent.putExtra("is_background_mode", isInBackgroundMode);
            intent.putExtra("request_interval", interval);
            context.startService(intent);

            // Replaces any earlier instance, which getInstance then no longer returns.
            ralsatraLS = new RalsatraLS(context, isInBackgroundMode, listener);
            return ralsatraLS;
        }
    }
}
