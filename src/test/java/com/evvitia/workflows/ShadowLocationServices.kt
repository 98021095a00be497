/*
 * Replaces the static factories of LocationServices under Robolectric, so the fused client and the
 * settings client become reflection proxies that answer from the platform LocationManager of the
 * context they were made with. A fused update request wraps the fused listener in a platform
 * listener on the GPS provider and records the pair in a shared map, so removal can find the
 * wrapper again. getLastLocation returns the provider's last known fix. The settings check
 * succeeds while that manager reports location enabled and fails otherwise. Any other method
 * called on either proxy throws UnsupportedOperationException.
 */
package com.evvitia.workflows

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's Play Services location (there is no Google Play services app under
 * Robolectric): the fused client and the settings check answer from the platform LocationManager,
 * which Robolectric shadows, so a test sets a fix with shadowOf(locationManager).simulateLocation
 * and turns location off with setLocationEnabled(false).
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        /**
         * Lives in the companion, so it is shared by every client returned here and persists
         * across calls; registering the same fused listener again replaces its entry.
         */
        private val forwarders = HashMap<LocationListener, android.location.LocationListener>()

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            // Each client uses the manager of its own context, so a test must simulate the fix on
            // that same manager.
            val manager = context.getSystemService(LocationManager::class.java)
            return proxy(FusedLocationProviderClient::class.java) { name, args ->
                when (name) {
                    "requestLocationUpdates" -> {
                        // Only the overload taking a request, a listener and a Looper is handled:
                        // the request in args[0] is ignored, and any other overload fails these
                        // casts.
                        val listener = args[1] as LocationListener
                        val forwarder = android.location.LocationListener { l: Location -> listener.onLocationChanged(l) }
                        forwarders[listener] = forwarder
                        // A minimum time of 0 and a minimum distance of 0 let every simulated fix
                        // through, delivered on the caller's Looper.
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, forwarder, args[2] as Looper)
                        Tasks.forResult<Void>(null)
                    }
                    "removeLocationUpdates" -> {
                        // A listener that was never registered finds no forwarder, and nothing is
                        // removed.
                        forwarders.remove(args[0])?.let { manager.removeUpdates(it) }
                        Tasks.forResult<Void>(null)
                    }
                    "getLastLocation" -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    else -> throw UnsupportedOperationException(name)
                }
            }
        }

        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient {
            val manager = context.getSystemService(LocationManager::class.java)
            return proxy(SettingsClient::class.java) { name, _ ->
                if (name != "checkLocationSettings") throw UnsupportedOperationException(name)
                // The LocationSettingsRequest argument is ignored; only the manager's enabled flag
                // decides between a null success and an ApiException.
                if (manager.isLocationEnabled) Tasks.forResult(null)
                else Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
            }
        }

        /**
         * Every method called on the proxy, including equals, hashCode and toString, reaches call
         * by name only, so overloads are not told apart; a method with no parameters gets null
         * args, which become an empty array.
         */
        private fun <T> proxy(type: Class<T>, call: (String, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                call(method.name, args ?: emptyArray())
            })
    }
}
