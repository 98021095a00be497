/*
 * Manages device location for an activity as a lifecycle observer: start() checks location
 * permission, then location settings, then streams updates from LocationClient into shared
 * companion fields. Three result launchers are registered in onCreate, so start() must not run
 * before that callback. The permission and resolution callbacks call start() again to retry the
 * next step. Permission requests are counted across app launches in SharedPreferences so a
 * permanent denial can be reported to the caller, and onStop ends updates.
 */
package com.evvitia.location

import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RooLocationService(
    private val activity: FragmentActivity,
    private val registry: ActivityResultRegistry,
    private val onPermissionPermanentlyDenied: (() -> Unit)? = null,
    private val onLocationTurnedOff: (() -> Unit)? = null
) : DefaultLifecycleObserver {

    /**
     * These fields are process-wide, so every instance writes the same values. Latitude and
     * longitude stay 0.0 until the first update arrives, so check location for null to tell
     * whether a fix exists.
     */
    companion object {
        var enabled: Boolean = false
        var locationManuallyTurnedOff = false
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        var location: Location? = null
        const val PERMISSION_REQUEST_COUNT = "permission_request_count"
    }

    private var lifecycleOwner: LifecycleOwner? = null

    private val client: LocationClient = LocationClient(activity.baseContext)

    private val sharedPreferences = activity.getSharedPreferences(activity.baseContext.packageName, Context.MODE_PRIVATE)
    /**
     * Read once at construction from preferences named after the package, so the count survives
     * restarts of the app.
     */
    private var permissionRequestCount: Int = sharedPreferences.getInt(PERMISSION_REQUEST_COUNT, 0)

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var resolutionLauncher: ActivityResultLauncher<IntentSenderRequest>

    private var settingsLauncher: ActivityResultLauncher<Void?>? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        lifecycleOwner = owner
        permissionLauncher = registry.getPermissionsRequestLauncher {
            // A denial only counts as permanent after the permission was requested more than once
            if (permissionRequestCount > 1 && activity.isLocationPermissionDeniedPermanently()) {
                onPermissionPermanentlyDenied?.invoke()
                return@getPermissionsRequestLauncher
            }
            // Starting from 0, the first two results raise the count to 1 and then 2 and retry
            // through start(). From the third result on, a permanently denied permission goes to
            // the caller without another retry.
            permissionRequestCount++
            sharedPreferences.edit {
                putInt(PERMISSION_REQUEST_COUNT, permissionRequestCount).apply()
            }
            start()
        }

        resolutionLauncher = registry.getResolutionLauncher {
            // A granted resolution restarts the flow, which checks settings again and then begins
            // updates. A refusal marks location as turned off by the user.
            if (it.resultCode == Activity.RESULT_OK) {
                start()
            } else {
                locationManuallyTurnedOff = true
                onLocationTurnedOff?.invoke()
            }
        }

        settingsLauncher = registry.getAppSettingsLauncher { _ ->
            start()
        }
    }


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Updates are only stopped here and nothing in onStart resumes them, so a caller has to
        // invoke start() again.
        stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Needs onCreate to have run first, since the launchers used here are lateinit and unset
     * before then.
     */
    fun start() {
        if (!activity.hasLocationPermissions()) {
            requestLocationPermissions(permissionLauncher)
        } else {
            client.checkLocationIsEnabled({
                enabled = true
                // Collection runs in the activity's lifecycle scope, so it is cancelled when the
                // activity is destroyed. collectLatest drops work on an older value once a newer
                // one arrives.
                activity.lifecycleScope.launch {
                    client.startRequestLocationUpdates().collectLatest {
                        latitude = it.latitude
                        longitude = it.longitude
                        location = it
                    }
                }
            }, {
                // Any other status code is ignored: no callback fires and updates do not start.
                when (it.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        val resolvableApiException = ResolvableApiException(it.status)
                        // If the exception carries no resolution intent, nothing is launched and
                        // start() ends silently.
                        resolvableApiException.resolution?.intentSender?.let { intentSender ->
                            val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                            resolutionLauncher.launch(intentSenderRequest)
                        }
                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        locationManuallyTurnedOff = true
                        onLocationTurnedOff?.invoke()
                    }
                }
            })
        }
    }

    fun stop() {
        client.stopReceiveLocationUpdates()
        // Only the flag is cleared, so the last coordinates and location stay in the companion
        // fields.
        enabled = false
    }
}
