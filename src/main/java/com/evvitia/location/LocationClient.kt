/*
 * Wraps the Play services fused location and settings clients, both built from one Context. A
 * single LocationRequest, at balanced power and with the given interval in seconds, is used both
 * for updates and for the settings check. Each collection of startRequestLocationUpdates registers
 * a new listener and stores it in locationListener, and ending that collection unregisters it.
 * stopReceiveLocationUpdates removes only the most recently stored listener.
 * checkLocationIsEnabled reports through callbacks whether the device settings meet the request.
 */
package com.evvitia.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.annotation.RequiresPermission
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.concurrent.TimeUnit

/**
 * interval is in seconds and defaults to 10.
 */
class LocationClient(
    context: Context, interval:Long = 10
) {
    private val locationClient = LocationServices.getFusedLocationProviderClient(context)
    private val settingsClient = LocationServices.getSettingsClient(context)
    /**
     * Assigned on each flow collection, so a second collection replaces the reference to the first
     * listener.
     */
    private lateinit var locationListener: LocationListener

    /**
     * The desired and minimum intervals are equal: 10 seconds gives 10000 ms for both.
     */
    private val locationRequest: LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, TimeUnit.SECONDS.toMillis(interval))
            .setMinUpdateIntervalMillis(TimeUnit.SECONDS.toMillis(interval))
            .build()


    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    @Throws(SecurityException::class)
    fun startRequestLocationUpdates(): Flow<Location> = callbackFlow {
        locationListener = LocationListener {
            checkNotNull(it)
            // trySend never suspends the main looper; if the channel buffer is full, the location
            // is dropped.
            trySend(it)
        }

        locationClient.requestLocationUpdates(
            locationRequest,
            locationListener,
            Looper.getMainLooper()
        )

        // Keeps the flow open until the collector cancels, then unregisters the listener.
        awaitClose { locationClient.removeLocationUpdates(locationListener) }
    }

    /**
     * If no collection ever happened, the unset lateinit throws, and the catch turns the call into
     * a no-op.
     */
    fun stopReceiveLocationUpdates() {
        try {
            checkNotNull(locationClient.removeLocationUpdates(locationListener))
        } catch (e: UninitializedPropertyAccessException) {
            // no listener registered yet, nothing to remove
        }
    }

    fun checkLocationIsEnabled(onEnabled: () -> Unit, onResolutionRequired: (ApiException) -> Unit) {
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        // setAlwaysShow(true) marks location as required by the caller for this check.
        val task: Task<LocationSettingsResponse> = settingsClient.checkLocationSettings(
            builder
                .setAlwaysShow(true)
                .build()
        )

        task.addOnSuccessListener {
            onEnabled()
        }

        // The failure is cast to ApiException before onResolutionRequired gets it.
        task.addOnFailureListener { exception -> onResolutionRequired(exception as ApiException) }
    }
}
