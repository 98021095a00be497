package com.evvitia.workflows

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import com.evvitia.location.RooLocationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** J38: RooLocationService takes fixes from the fused provider once permission and settings allow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowLocationServices::class])
class LocationTest {
    private lateinit var activity: FragmentActivity
    private lateinit var manager: LocationManager

    @Before
    fun setUp() {
        RooLocationService.enabled = false
        RooLocationService.locationManuallyTurnedOff = false
        RooLocationService.latitude = 0.0
        RooLocationService.longitude = 0.0
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private fun startService(onTurnedOff: () -> Unit = {}): RooLocationService =
        RooLocationService(activity, activity.activityResultRegistry, null, onTurnedOff).also {
            it.onCreate(activity)
            it.start()
            ShadowLooper.idleMainLooper()
        }

    @Test
    fun fixReachesTheServiceWhenPermittedAndEnabled() {
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(manager).setLocationEnabled(true)
        startService()
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52
            longitude = 13.40
        })
        ShadowLooper.idleMainLooper()

        assertTrue(RooLocationService.enabled)
        assertEquals(52.52, RooLocationService.latitude, 1e-9)
        assertEquals(13.40, RooLocationService.longitude, 1e-9)
    }

    @Test
    fun locationOffIsReportedAndNoPermissionStartsNothing() {
        // Without permission the service asks for it and takes no fix.
        startService()
        assertFalse(RooLocationService.enabled)
        assertEquals(0.0, RooLocationService.latitude, 0.0)

        shadowOf(activity.application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(manager).setLocationEnabled(false)
        var turnedOff = false
        startService { turnedOff = true }
        assertTrue(turnedOff)
        assertTrue(RooLocationService.locationManuallyTurnedOff)
        assertFalse(RooLocationService.enabled)
    }
}
