/*
 * Drives the workflows tab of MainActivity end to end under Robolectric against the stub server:
 * listing, filtering and resuming; starting a workflow on a mileage asset and on an hours asset;
 * downloading, running and uploading offline; assigning an asset by barcode scan; and workflow
 * comments with the offer of a run already in progress. Each test seeds the server's store where
 * it needs to, signs in as the driver and moves through the screens with the Ui helpers, then
 * checks what the store, the saved offline data or the started activities hold. The private
 * helpers turn asynchronous UI into waits on visible row texts. They also handle the 500 ms
 * row-tap delay and the network callbacks. Activities launched by MainActivity are not run for it:
 * the tests build them from the captured intent and hand their results back.
 */
package com.evvitia.workflows

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.more_tab.issueManagement.filter.FilterListFragment
import com.evvitia.testing.TestApp
import com.evvitia.testing.Ui
import com.evvitia.workflows.workflowsList.WorkflowsListFragment
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.profile.ProfileFragment
import com.evvitia.offline_mode.OfflineModeManager
import com.evvitia.offline_mode.ui.OfflineModeSettingsFragment
import java.io.File
import com.ralsatra.inspection.Retrofit.RetrofitClient
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.evvitia.offline_mode.ui.UnuploadedDataFragment
import com.evvitia.offline_mode.ui.OfflineReportFragment
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.annotation.GraphicsMode
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.shadows.ShadowNetworkInfo
import com.evvitia.assets_list.AssetsListFragment
import com.evvitia.workflows.startScreen.StartWorkflowFragment
import com.evvitia.workflows.confirmation.ConfirmationFragment
import com.evvitia.workflows.workflowsList.filter.WorkflowsListFilterFragment
import com.google.gson.JsonObject
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** Workflows jobs (list + filter, start, offline) from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, instrumentedPackages = [TestApp.OWN_SANDBOX])
class WorkflowsJobsTest {
    /**
     * The application context; signing in, permissions, resources and the connectivity shadow all
     * go through it.
     */
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // A fresh backend for each test; store edits such as pausedRequest or added role
        // permissions are made on this server only.
        server = TestApp.startBackend(ctx)
    }

    @After
    fun tearDown() {
        // The inspection module keeps its Retrofit client (this test's server port) in a static.
        RetrofitClient.destroyInstance()
        // Runs after the Retrofit client is cleared, so the next test's client is built for that
        // test's server.
        TestApp.stopBackend(server)
    }

    /** Lays the list out so its rows exist, then the text of every shown row. */
    private fun rows(recycler: RecyclerView): List<String> {
        Ui.idle()
        Ui.layOut(recycler)
        // For each child that is currently laid out, this takes the first of three text views that
        // is present (a workflow name, a category header or a picker's checked text) and drops
        // children with none of them. Only attached children count, so rows scrolled out of view
        // are missing.
        return (0 until recycler.childCount).mapNotNull {
            val row = recycler.getChildAt(it)
            (row.findViewById<TextView?>(R.id.workflowName) ?: row.findViewById<TextView?>(R.id.workflowCategoryName)
                ?: row.findViewById<TextView?>(R.id.checkedText))?.text?.toString()
        }
    }

    /** Switches the device's network off or on, telling the registered network callbacks as the system does. */
    private fun setOnline(online: Boolean) {
        val cm = shadowOf(ctx.getSystemService(ConnectivityManager::class.java))
        // Taken before going offline, because onLost must receive the network that was active, not
        // whatever the manager reports afterwards.
        val network = ctx.getSystemService(ConnectivityManager::class.java).activeNetwork
        if (online) {
            cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            cm.setDefaultNetworkActive(true)
            // The network that is active once connected, handed to onAvailable.
            val now = ctx.getSystemService(ConnectivityManager::class.java).activeNetwork
            // Iterates over a copy, so a callback that unregisters itself during the loop does not
            // change the collection being walked.
            cm.networkCallbacks.toList().forEach { it.onAvailable(now) }
        } else {
            cm.setActiveNetworkInfo(null)
            cm.setDefaultNetworkActive(false)
            cm.networkCallbacks.toList().forEach { it.onLost(network) }
        }
        // Lets the screens react to the change before the caller continues.
        Ui.idle()
    }

    private fun clickRow(recycler: RecyclerView, text: String) {
        // withText may return a view nested inside the row; the loop climbs its parents to the
        // recycler's direct child, the item view that takes clicks. A missing text fails on the !!
        // operator.
        var row: View = Ui.withText(recycler, text)!!
        while (row.parent !== recycler) row = row.parent as View
        row.performClick()
        Ui.idle()
    }

    /** Picks the user's asset from the workflows screen's asset list and waits for the workflows of that asset. */
    private fun pickAsset(a: MainActivity, name: String) {
        Ui.click(list(a), R.id.buttonChangeAsset)
        Ui.await { Ui.current(a) is AssetsListFragment }
        val assets = Ui.current(a)!!.requireView().findViewById<RecyclerView>(R.id.assetsRecyclerView)
        // rows() is called for its idle and layout pass; the wait also needs it to find none of
        // its three text ids among the asset rows, and ends once the asset's name is shown.
        Ui.await { rows(assets).isEmpty() && Ui.withText(assets, name) != null }
        clickRow(assets, name)
        // Picking an asset returns to the workflows list, which then loads that asset's workflows.
        Ui.await { Ui.current(a) is WorkflowsListFragment }
    }

    /**
     * Each poll takes the next activity started for result out of the queue, so an earlier entry
     * with another class is skipped; the intent that matches is returned for the caller to build
     * that activity.
     */
    private fun awaitStarted(a: MainActivity, activity: Class<*>): android.content.Intent {
        var started: android.content.Intent? = null
        Ui.await {
            started = shadowOf(a).nextStartedActivityForResult?.intent
            started?.component?.className == activity.name
        }
        return started!!
    }

    /** Rows take a tap after 500 ms. */
    private fun tapDelay() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))

    /** Waits for the list to show exactly these rows. */
    private fun awaitRows(recycler: RecyclerView, expected: List<String>) {
        // A timeout is rethrown with the rows actually shown, which makes a mismatch easy to read;
        // rows() idles and lays out again for that message.
        try {
            Ui.await { rows(recycler) == expected }
        } catch (e: AssertionError) {
            throw AssertionError("rows " + rows(recycler) + ", expected " + expected)
        }
    }

    /**
     * Fails with a ClassCastException if any screen other than the workflows list is current.
     */
    private fun list(a: MainActivity): View = (Ui.current(a) as WorkflowsListFragment).requireView()

    /**
     * Seeds a run of the given service for user 2 on car 1, with id "paused-<serviceId>", status 5
     * and resumable. The service's id fills both service_id and service_type, and its category is
     * copied over. The last test changes the returned object's status and relies on the store
     * seeing that change.
     */
    private fun pausedRequest(serviceId: Int): JsonObject = server.store().create("requests", JsonObject().apply {
        val svc = server.store().get("services", serviceId)
        addProperty("id", "paused-$serviceId")
        add("service_id", svc.get("id"))
        add("service_type", svc.get("id"))
        add("service_name", svc.get("name"))
        add("category", svc.get("category"))
        // Stored as a string, whatever type the service holds.
        addProperty("category_id", svc.get("category_id").asString)
        addProperty("status", 5)
        addProperty("is_resumeable", true)
        addProperty("user_id", 2)
        addProperty("user_name", "Dana Driver")
        add("car", server.store().get("cars", 1))
    })

    // ---- workflows list: assigned asset, paused workflow, filter by status and category, resume ----

    @Test
    fun listShowsAssignedAssetFiltersAndResumesPausedWorkflow() {
        // Seeded before sign-in, so the first load of the list already includes the paused run.
        pausedRequest(3)
        val a = Ui.signedIn(ctx, "driver", "driver123")
        val root = list(a)
        val recycler = root.findViewById<RecyclerView>(R.id.workflowsListRecyclerView)
        // The assigned asset's nickname shows the list has its asset before the rows are compared.
        Ui.await { root.findViewById<TextView>(R.id.textNickname).text.toString() == "Truck 12" }
        // The asset's type serves workflows 1 and 3 (one category, shown expanded) and the paused run comes first.
        awaitRows(recycler, listOf("Daily checks", "Full vehicle inspection", "Pre-trip inspection", "Full vehicle inspection"))

        // Filter: available ones only, of the category picked in the generic picker.
        Ui.click(root, R.id.filtersButton)
        // The filter opens as a child of the list fragment; single() fails unless there is exactly
        // one.
        val filter = Ui.current(a)!!.childFragmentManager.fragments.filterIsInstance<WorkflowsListFilterFragment>().single()
        val filterRoot = filter.requireView()
        filterRoot.findViewById<View>(R.id.statusAvailableChip).performClick()
        // Tapping the category chip group opens a FilterListFragment picker as a child of the
        // filter.
        filterRoot.findViewById<View>(R.id.categoryLayout).findViewById<View>(R.id.chipGroup).performClick()
        Ui.idle()
        val picker = filter.childFragmentManager.fragments.filterIsInstance<FilterListFragment>().single()
        val pickerList = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The picker offers both categories in the store, not only the category on screen.
        awaitRows(pickerList, listOf("Daily checks", "Safety"))
        Ui.withText(pickerList, "Daily checks")!!.performClick()
        Ui.click(picker.requireView(), R.id.acceptButton)
        // The filter screen now shows the chosen category before it is applied.
        assertNotNull(Ui.withText(filterRoot, "Daily checks"))
        Ui.click(filterRoot, R.id.acceptFilterButton)
        // With only available workflows shown, the paused "Full vehicle inspection" drops out,
        // leaving the header and two workflows: 4 rows become 3.
        awaitRows(recycler, listOf("Daily checks", "Pre-trip inspection", "Full vehicle inspection"))
        val chips = root.findViewById<View>(R.id.filtersChipGroup)
        assertNotNull(Ui.withText(chips, "Daily checks"))

        // Dropping the status chip brings the paused run back; tapping it resumes it into the inspection.
        val status = Ui.withText(chips, ctx.getString(com.evvitia.workflows.workflowsList.WorkflowStatus.AVAILABLE.key))
        (status as com.google.android.material.chip.Chip).performCloseIconClick()
        // Closing the chip removes the status filter, so the four rows of the start come back,
        // with the paused run at position 1 after the header.
        awaitRows(recycler, listOf("Daily checks", "Full vehicle inspection", "Pre-trip inspection", "Full vehicle inspection"))
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tapDelay()
        Ui.await { shadowOf(a).nextStartedActivity?.component?.className == InspectionActivity::class.java.name }
        // Resuming moved the seeded run on the server from status 5 to 2.
        assertEquals(2, server.store().get("requests", "paused-3").get("status").asInt)
    }

    // ---- start workflow: meter and extra question, confirmation, created on the server, inspection started ----

    @Test
    fun startFormCreatesWorkflowAndStartsInspection() {
        val a = Ui.signedIn(ctx, "driver", "driver123")
        val recycler = list(a).findViewById<RecyclerView>(R.id.workflowsListRecyclerView)
        // Without a seeded paused run, the list holds the header, then Pre-trip inspection at
        // position 1, then Full vehicle inspection.
        awaitRows(recycler, listOf("Daily checks", "Pre-trip inspection", "Full vehicle inspection"))
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tapDelay()
        Ui.await { Ui.current(a) is StartWorkflowFragment }
        val form = Ui.current(a)!!.requireView()
        Ui.await { form.findViewById<TextView>(R.id.textNickname).text.toString() == "Truck 12" }
        // The meter field starts with the asset's stored mileage.
        assertEquals("48210", form.findViewById<TextView>(R.id.meterEditText).text.toString())
        // Opening the form has already created a request for service 1; the test keeps that object
        // and later reads the fields the start writes onto it.
        val request = server.store().list("requests").last()
        assertEquals(1, request.get("service_id").asInt)

        Ui.type(form, R.id.meterEditText, "48350")
        Ui.type(form, R.id.text_input_edit_text, "Loaded for Boston")
        Ui.click(form, R.id.submitButton)
        val confirmation = Ui.current(a)!!.childFragmentManager.findFragmentByTag("confirmation_screen") as ConfirmationFragment
        assertEquals("Pre-trip inspection", confirmation.requireView().findViewById<TextView>(R.id.textViewService).text.toString())
        Ui.click(confirmation.requireView(), R.id.buttonStart)

        Ui.await { shadowOf(a).nextStartedActivity?.component?.className == InspectionActivity::class.java.name }
        // Starting moves the request's provider_status to 4.
        assertEquals(4, request.get("provider_status").asInt)
        val info = request.getAsJsonObject("vehicle_info")
        assertEquals("48350", info.get("mileage").asString)
        // The typed 48350 reaches both the request's vehicle_info and the car's own mileage.
        assertEquals("48350", server.store().get("cars", 1).get("mileage").asString)
        // The free-text answer only has to appear somewhere in vehicle_info; the JSON is the
        // failure message.
        assertTrue(info.toString(), info.toString().contains("Loaded for Boston"))
    }

    // ---- on an hours asset: the form (with its required select question), the confirmation and the asset take its hours ----

    @Test
    fun startOnHoursAssetTakesHours() {
        val a = Ui.signedIn(ctx, "driver", "driver123")
        // Switches from the default asset to the forklift through the asset list.
        pickAsset(a, "Forklift 3")
        val recycler = list(a).findViewById<RecyclerView>(R.id.workflowsListRecyclerView)
        // The forklift's type serves one workflow, under the Safety category.
        awaitRows(recycler, listOf("Safety", "Forklift safety check"))
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tapDelay()
        Ui.await { Ui.current(a) is StartWorkflowFragment }
        val form = Ui.current(a)!!.requireView()
        Ui.await { form.findViewById<TextView>(R.id.textNickname).text.toString() == "Forklift 3" }
        // On an hours asset the meter field shows hours, here 3120.5, not mileage.
        assertEquals("3120.5", form.findViewById<TextView>(R.id.meterEditText).text.toString())
        Ui.type(form, R.id.meterEditText, "3141")
        // Shift, left empty, stops the form with the required error; Night is then picked from its list.
        val shift = form.findViewWithTag<com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner>("start-shift")
        // The first submit, with the shift left empty, must stop on the form rather than open the
        // confirmation.
        Ui.click(form, R.id.submitButton)
        assertEquals(ctx.getString(R.string.required_field_txt), shift.error?.toString())
        shift.showDropDown()
        // Picks index 1, the second entry of the shift list, which the request later stores as
        // "Night".
        shadowOf(ctx as android.app.Application).latestListPopupWindow.performItemClick(1)
        Ui.click(form, R.id.submitButton)
        val confirmation = Ui.current(a)!!.childFragmentManager.findFragmentByTag("confirmation_screen") as ConfirmationFragment
        // The confirmation shows the value with the hours label, as "3141 " plus that label.
        assertNotNull(Ui.withText(confirmation.requireView(), "3141 " + ctx.getString(R.string.hours_label)))
        Ui.click(confirmation.requireView(), R.id.buttonStart)
        Ui.await { shadowOf(a).nextStartedActivity?.component?.className == InspectionActivity::class.java.name }
        // The answer is stored under the question's tag, "start-shift".
        assertEquals("Night", server.store().list("requests").last().getAsJsonObject("vehicle_info").getAsJsonObject("answers").get("start-shift").asString)
        val forklift = server.store().get("cars", 3)
        assertEquals("3141", forklift.get("hours").asString)
        // An hours asset takes the new reading in hours and leaves its mileage null.
        assertTrue(forklift.get("mileage").isJsonNull)
    }

    // ---- offline mode: download the data, run a workflow offline, upload it when back online ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun offlineDownloadRunAndUpload() {
        val a = Ui.signedIn(ctx, "driver", "driver123")
        // Offline mode must be enabled for this user, or the settings screen below would not reach
        // a download.
        assertTrue(Utils.isOfflineModeEnabled(ctx))
        Ui.click(list(a), R.id.profileButton)
        Ui.await { Ui.current(a) is ProfileFragment }
        Ui.click(Ui.current(a)!!.requireView(), R.id.offlineModeSettingsBtn)
        Ui.await { Ui.current(a) is OfflineModeSettingsFragment }
        Ui.click(Ui.current(a)!!.requireView(), R.id.downloadDataBtn)
        // The download is finished only once the manager reports saved data while the settings
        // screen is still current.
        Ui.await { Ui.current(a) is OfflineModeSettingsFragment && OfflineModeManager.getInstance().hasSavedData() }
        val saved = OfflineModeManager.getInstance()
        assertEquals(listOf("Pre-trip inspection", "Forklift safety check", "Full vehicle inspection"), saved.savedServices.map { it.name })
        assertEquals(3, saved.savedAssets.size)
        assertNotNull(saved.savedProfile)
        // Each saved service gets a folder named by its id, here service 1, holding its issues.
        assertTrue(File(saved.servicesDir, "1/issues.json").exists())

        // Offline: pick the asset from the saved ones, start its workflow from the saved form.
        setOnline(false)
        // Two backs leave the offline settings screen and then the profile, returning to the list.
        a.onBackPressedDispatcher.onBackPressed()
        Ui.idle()
        a.onBackPressedDispatcher.onBackPressed()
        Ui.idle()
        Ui.await { Ui.current(a) is WorkflowsListFragment }
        // Offline, the asset list comes from the saved assets.
        pickAsset(a, "Truck 12")
        val recycler = list(a).findViewById<RecyclerView>(R.id.workflowsListRecyclerView)
        // The saved data gives the same rows as the online list.
        awaitRows(recycler, listOf("Daily checks", "Pre-trip inspection", "Full vehicle inspection"))
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tapDelay()
        Ui.await { Ui.current(a) is StartWorkflowFragment }
        val form = Ui.current(a)!!.requireView()
        Ui.await { form.findViewById<TextView>(R.id.textNickname).text.toString() == "Truck 12" }
        Ui.type(form, R.id.meterEditText, "48400")
        Ui.type(form, R.id.text_input_edit_text, "Offline run")
        Ui.click(form, R.id.submitButton)
        val confirmation = Ui.current(a)!!.childFragmentManager.findFragmentByTag("confirmation_screen") as ConfirmationFragment
        Ui.click(confirmation.requireView(), R.id.buttonStart)
        // MainActivity launches the inspection for result, so the intent is taken from that queue.
        val inspection = awaitStarted(a, InspectionActivity::class.java)
        // The inspection screen runs from the saved question set and saves the answers into the request's folder.
        val runScreen = Robolectric.buildActivity(InspectionActivity::class.java, inspection).setup().get()
        val screen = runScreen.window.decorView
        val next = runScreen.findViewById<View>(com.ralsatra.inspection.R.id.button_right)
        // Each pair is a page's text and the answer to tap, or null for a page with nothing to
        // answer.
        for ((page, value) in listOf("Are the tires in good condition?" to "Yes", "Do all lights work?" to "Yes",
                "Body damage" to "None", "Now check the cab." to null, "Fuel level" to "Full", "Photo of the dashboard" to null)) {
            Ui.await { Ui.withText(screen, page) != null }
            value?.let { Ui.withText(screen, it)!!.performClick() }
            tapDelay()
            // Next is pressed only while the page is still shown, in case the answer tap has
            // already moved on.
            if (Ui.withText(screen, page) != null) next.performClick()
            tapDelay()
        }
        // The last page is reached once the remarks page appears.
        Ui.await { Ui.withText(screen, "Other remarks") != null }
        // The finish button saves the answers offline and closes the screen; MainActivity takes its result.
        next.performClick()
        tapDelay()
        assertTrue(runScreen.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(runScreen).resultCode)
        // Hands the inspection's result to MainActivity by hand, since the two activities are
        // built separately.
        shadowOf(a).receiveResult(inspection, shadowOf(runScreen).resultCode, shadowOf(runScreen).resultIntent)
        Ui.idle()
        assertTrue(saved.hasUnuploadedData())
        // Exactly one completed run is expected, and its answers are read from its saved folder.
        val answers = saved.getRequestAnswers(saved.completedRequests.single().filePath)
        assertEquals("Yes", answers["q-tires"]!!.value)
        assertEquals("Full", answers["q-fuel"]!!.value)
        // The offline run also updates the saved asset's mileage to the typed 48400.
        assertEquals("48400", saved.getAsset(1).mileage)

        // Back online: tapping a workflow offers the upload first; the upload sends the run to the server.
        setOnline(true)
        // Coming back online keeps or returns the workflows list as the current screen.
        Ui.await { Ui.current(a) is WorkflowsListFragment }
        val online = list(a).findViewById<RecyclerView>(R.id.workflowsListRecyclerView)
        awaitRows(online, listOf("Daily checks", "Pre-trip inspection", "Full vehicle inspection"))
        // With unuploaded data, tapping a workflow first shows a dialog, and its positive button
        // opens the upload screen.
        online.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tapDelay()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Ui.await { Ui.current(a) is UnuploadedDataFragment }
        val unuploaded = Ui.current(a)!!.requireView()
        Ui.await { Ui.withText(unuploaded, "Pre-trip inspection") != null }
        // Its row opens the run's report: the answers by category, a passed one marked green.
        clickRow(unuploaded.findViewById(R.id.reportsRecyclerView), "Pre-trip inspection")
        Ui.await { Ui.current(a) is OfflineReportFragment }
        val categories = Ui.current(a)!!.requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)
        // The report's categories are laid out on each poll until "Exterior" can be found.
        Ui.await { Ui.layOut(categories); Ui.withText(categories, "Exterior") != null }
        clickRow(categories, "Exterior")
        Ui.layOut(categories)
        // The score mark sits in the same parent as the "Tires" text.
        val mark = (Ui.withText(categories, "Tires")!!.parent as View).findViewById<View>(R.id.score)
        // The mark is drawn into a bitmap, which needs the native graphics mode set on this test,
        // and its centre pixel must be the good-score color.
        val shown = Bitmap.createBitmap(mark.width, mark.height, Bitmap.Config.ARGB_8888).also { mark.draw(Canvas(it)) }
        assertEquals(ctx.getColor(R.color.score_good), shown.getPixel(mark.width / 2, mark.height / 2))
        a.onBackPressedDispatcher.onBackPressed()
        Ui.await { Ui.current(a) is UnuploadedDataFragment }
        // The issue count before the upload, compared with the count after it at the end.
        val issues = server.store().list("issues").size
        Ui.click(unuploaded, R.id.buttonSubmit)
        // The upload is done once no unuploaded data is left.
        Ui.await { !saved.hasUnuploadedData() }
        // Exactly one stored request carries the "offline" field; status 6 and the typed 48400
        // show it is the run that was uploaded.
        val run = server.store().list("requests").single { it.has("offline") }
        assertEquals(6, run.get("status").asInt)
        assertTrue(run.toString(), run.toString().contains("48400"))
        val history = server.store().list("history").last()
        assertEquals("Pre-trip inspection", history.get("service_name").asString)
        // The history entry is tied to car 1, the asset picked offline.
        assertEquals("1", history.get("car_id").asString)
        // Every answer passed: the run makes no issue.
        assertEquals(issues, server.store().list("issues").size)
    }

    // ---- scan: the scan button reads the asset's VIN barcode through RalsatraScanner and assigns that asset ----

    @Test
    fun scanButtonAssignsTheScannedAsset() {
        // The scanner needs the camera permission before it opens.
        shadowOf(ctx as android.app.Application).grantPermissions(android.Manifest.permission.CAMERA)
        val a = Ui.signedIn(ctx, "driver", "driver123")
        val root = list(a)
        Ui.await { root.findViewById<TextView>(R.id.textNickname).text.toString() == "Truck 12" }
        // Camera frames now show a barcode of car 2's VIN; the finally block clears the image so
        // later tests see no barcode.
        stubs.camera.CameraFrames.setImage(Ui.barcodeImage(server.store().get("cars", 2).get("vin").asString))
        try {
            Ui.click(root, R.id.buttonScanQr)
            // The scanner is started for result; the test builds CameraActivity from that intent.
            val started = shadowOf(a).nextStartedActivityForResult.intent
            val camera = org.robolectric.Robolectric.buildActivity(
                com.ralsatra.vinscanner.new_scanner.base.view.CameraActivity::class.java, started).setup()
            // The scanner finishes on its own once it decodes the barcode.
            Ui.await { camera.get().isFinishing }
            shadowOf(a).receiveResult(started, shadowOf(camera.get()).resultCode, shadowOf(camera.get()).resultIntent)
            // Tears the camera activity down before the frame image is cleared.
            camera.pause().stop().destroy()
        } finally {
            stubs.camera.CameraFrames.setImage(null)
        }
        Ui.await { root.findViewById<TextView>(R.id.textNickname).text.toString() == "Van 7" }
        // The scanned VIN assigned car 2, shown as "Van 7".
        assertEquals(2, Utils.getAssignedAssetId(ctx).toInt())
    }

    // ---- request status and comments: a run in progress is offered instead of a new one; a workflow's comments ----

    @Test
    fun inProgressRunIsOfferedAndWorkflowCommentsAreSent() {
        // Role 2 gets the comment permissions before sign-in, so the driver signs in with them.
        server.store().get("roles", 2).getAsJsonArray("permissions").apply { add("comment-view-service-type"); add("comment-add-service-type") }
        val a = Ui.signedIn(ctx, "driver", "driver123")
        val recycler = list(a).findViewById<RecyclerView>(R.id.workflowsListRecyclerView)
        awaitRows(recycler, listOf("Daily checks", "Pre-trip inspection", "Full vehicle inspection"))
        Ui.await { Ui.withText(recycler, "Pre-trip inspection") != null }
        // Finds the row again on each call, because the list may rebind its children in between.
        val row = { (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { Ui.withText(it, "Pre-trip inspection") != null } }
        // The arrow on a workflow row opens its comments chat.
        Ui.click(row(), R.id.imageArrow)
        Ui.await { Ui.current(a) is roo.ai.chat.ui.ChatFragment }
        val chat = Ui.current(a)!!.requireView()
        Ui.type(chat, roo.ai.chat.R.id.messageEditText, "Bring the tire gauge")
        Ui.click(chat, roo.ai.chat.R.id.sendButton)
        // The comment is stored against service 1, the id of "Pre-trip inspection".
        Ui.await { server.store().list("comments").any { it["entity"].asString == "service" && it["entity_id"].asString == "1" } }
        a.onBackPressedDispatcher.onBackPressed()
        Ui.await { Ui.current(a) is WorkflowsListFragment }

        // A run of the driver's still in progress: starting another one offers it instead.
        pausedRequest(3).addProperty("status", 2)
        // The list reloads after the chat closes, and now includes the in-progress run at status
        // 2.
        val again = list(a).findViewById<RecyclerView>(R.id.workflowsListRecyclerView)
        Ui.await { rows(again).contains("Pre-trip inspection") && Ui.withText(again, "Pre-trip inspection") != null }
        clickRow(again, "Pre-trip inspection")
        tapDelay()
        // Starting a workflow while a run is in progress shows a dialog offering that run; its
        // positive button opens it in the inspection.
        Ui.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Ui.await { shadowOf(a).nextStartedActivity?.component?.className == InspectionActivity::class.java.name }
    }
}
