/*
 * Checks under Robolectric how RooLocationService's static fix and flags reach a started
 * workflow's request, and how the service reacts when permission is missing or location is off.
 * setUp starts the stub backend and resets the service's statics, so each test begins with no fix
 * and both flags false. Fixes reach the service through ShadowLocationServices, which routes the
 * fused client to the shadowed LocationManager. The first test drives the UI from the workflows
 * list to the inspection screen and reads the request the stub server stored. The second builds
 * the service directly on a bare FragmentActivity.
 */
package com.evvitia.workflows

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evvitia.R
import com.evvitia.location.RooLocationService
import com.evvitia.testing.TestApp
import com.evvitia.testing.Ui
import com.evvitia.workflows.confirmation.ConfirmationFragment
import com.evvitia.workflows.startScreen.StartWorkflowFragment
import com.evvitia.workflows.workflowsList.WorkflowsListFragment
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity
import org.junit.After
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
import stubs.server.StubServer

/** RooLocationService takes fixes from the fused provider (ShadowLocationServices) once permission and settings allow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, instrumentedPackages = [TestApp.OWN_SANDBOX], shadows = [ShadowLocationServices::class])
class LocationTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    /**
     * The application's LocationManager; the first test turns location on through it before
     * sign-in, and the second turns it off before the settings check.
     */
    private val manager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Assigned in setUp and stopped in tearDown, so each test reads the store of its own server.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.startBackend(ctx)
        // Resets the statics the assertions read: without this, a fix or flag from an earlier test
        // would stay in place, and latitude 0.0 could not show that no fix arrived.
        RooLocationService.enabled = false
        RooLocationService.locationManuallyTurnedOff = false
        RooLocationService.latitude = 0.0
        RooLocationService.longitude = 0.0
        RooLocationService.location = null
    }

    @After
    fun tearDown() {
        TestApp.stopBackend(server)
    }

    /**
     * Grants both fine and coarse location on the application; the second test calls it only after
     * its no-permission case has run.
     */
    private fun grant() = shadowOf(ctx as Application).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    @Test
    fun startFormSendsTheDevicesFixWithTheStartedWorkflow() {
        // Permission and location settings are in place before sign-in, so the form's service can
        // start as soon as the form opens.
        grant()
        shadowOf(manager).setLocationEnabled(true)
        val a = Ui.signedIn(ctx, "driver", "driver123")
        val recycler = (Ui.current(a) as WorkflowsListFragment).requireView().findViewById<RecyclerView>(R.id.workflowsListRecyclerView)
        // The list is laid out on each poll because a row gets a view holder only once a layout
        // pass runs after its data arrives.
        Ui.await {
            Ui.layOut(recycler)
            recycler.findViewHolderForAdapterPosition(1) != null
        }
        // "Pre-trip inspection"; rows take a tap after 500 ms.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Advances the main looper 600 ms, past the 500 ms window, so the delayed tap handling
        // runs and opens the form.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        Ui.await { Ui.current(a) is StartWorkflowFragment }

        // The form's location service is on; the device reports where the truck is (to the
        // activity's LocationManager, the one the service's fused client listens on).
        Ui.await { RooLocationService.enabled }
        // The fix is 52.52, 13.40; the forwarder registered in ShadowLocationServices passes it on
        // to the fused listener.
        shadowOf(a.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52
            longitude = 13.40
        })
        // Lets the delivered fix be handled on the main looper before the form is filled in.
        Ui.idle()
        val form = Ui.current(a)!!.requireView()
        // Waiting for the asset's nickname shows the form has loaded before text is typed into it.
        Ui.await { form.findViewById<android.widget.TextView>(R.id.textNickname).text.toString() == "Truck 12" }
        Ui.type(form, R.id.text_input_edit_text, "Loaded for Boston")
        Ui.click(form, R.id.submitButton)
        // The confirmation is a child fragment of the form, found by its tag rather than as the
        // current fragment.
        val confirmation = Ui.current(a)!!.childFragmentManager.findFragmentByTag("confirmation_screen") as ConfirmationFragment
        Ui.click(confirmation.requireView(), R.id.buttonStart)

        // The inspection launch comes after the start request, so once it is seen the server's
        // store holds the request.
        Ui.await { shadowOf(a).nextStartedActivity?.component?.className == InspectionActivity::class.java.name }
        val info = server.store().list("requests").last().getAsJsonObject("vehicle_info")
        assertEquals("52.52", info.get("latitude").asString)
        // The longitude is a double, so 13.40 is stored and read back as "13.4", while 52.52 keeps
        // both digits.
        assertEquals("13.4", info.get("longitude").asString)
        assertTrue(info.get("location_permission_granted").asBoolean)
        assertFalse(info.get("location_is_turned_off").asBoolean)
    }

    /**
     * Builds a service on the given activity's result registry and calls onCreate before start,
     * then idles the main looper so work that start posts has run before the caller asserts;
     * onTurnedOff does nothing unless a test passes one.
     */
    private fun startService(activity: FragmentActivity, onTurnedOff: () -> Unit = {}): RooLocationService =
        RooLocationService(activity, activity.activityResultRegistry, null, onTurnedOff).also {
            it.onCreate(activity)
            it.start()
            ShadowLooper.idleMainLooper()
        }

    @Test
    fun locationOffIsReportedAndNoPermissionStartsNothing() {
        // A plain FragmentActivity taken through setup, with none of the app's screens.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Without permission the service asks for it and takes no fix.
        startService(activity)
        assertFalse(RooLocationService.enabled)
        // Latitude is still the 0.0 set in setUp; a delta of 0.0 demands an exact match.
        assertEquals(0.0, RooLocationService.latitude, 0.0)

        grant()
        // With permission granted but location off, the settings check in ShadowLocationServices
        // fails with SETTINGS_CHANGE_UNAVAILABLE.
        shadowOf(manager).setLocationEnabled(false)
        var turnedOff = false
        // A second service on the same activity; the lambda records whether the turned-off
        // callback ran.
        startService(activity) { turnedOff = true }
        assertTrue(turnedOff)
        assertTrue(RooLocationService.locationManuallyTurnedOff)
        assertFalse(RooLocationService.enabled)
    }
}
