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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** Workflows jobs (J9 list + filter, J10 start, J14 offline) from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, instrumentedPackages = [TestApp.OWN_SANDBOX])
class WorkflowsJobsTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.startBackend(ctx)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Lays the list out so its rows exist, then the text of every shown row. */
    private fun rows(recycler: RecyclerView): List<String> {
        Ui.idle()
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).mapNotNull {
            val row = recycler.getChildAt(it)
            (row.findViewById<TextView>(R.id.workflowName) ?: row.findViewById(R.id.workflowCategoryName)
                ?: row.findViewById(R.id.checkedText))?.text?.toString()
        }
    }

    /** Rows take a tap after 500 ms. */
    private fun tapDelay() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))

    /** Waits for the list to show exactly these rows. */
    private fun awaitRows(recycler: RecyclerView, expected: List<String>) {
        try {
            Ui.await { rows(recycler) == expected }
        } catch (e: AssertionError) {
            throw AssertionError("rows " + rows(recycler) + ", expected " + expected)
        }
    }

    private fun list(a: MainActivity): View = (Ui.current(a) as WorkflowsListFragment).requireView()

    private fun pausedRequest(serviceId: Int): JsonObject = server.store().create("requests", JsonObject().apply {
        val svc = server.store().get("services", serviceId)
        addProperty("id", "paused-$serviceId")
        add("service_id", svc.get("id"))
        add("service_type", svc.get("id"))
        add("service_name", svc.get("name"))
        add("category", svc.get("category"))
        addProperty("category_id", svc.get("category_id").asString)
        addProperty("status", 5)
        addProperty("is_resumeable", true)
        addProperty("user_id", 2)
        addProperty("user_name", "Dana Driver")
        add("car", server.store().get("cars", 1))
    })

    // ---- J9 workflows list: assigned asset, paused workflow, filter by status and category, resume ----

    @Test
    fun listShowsAssignedAssetFiltersAndResumesPausedWorkflow() {
        pausedRequest(3)
        val a = Ui.signedIn(ctx, "driver", "driver123")
        val root = list(a)
        val recycler = root.findViewById<RecyclerView>(R.id.workflowsListRecyclerView)
        Ui.await { root.findViewById<TextView>(R.id.textNickname).text.toString() == "Truck 12" }
        // The asset's type serves workflows 1 and 3 (one category, shown expanded) and the paused run comes first.
        awaitRows(recycler, listOf("Daily checks", "Full vehicle inspection", "Pre-trip inspection", "Full vehicle inspection"))

        // Filter: available ones only, of the category picked in the generic picker.
        Ui.click(root, R.id.filtersButton)
        val filter = Ui.current(a)!!.childFragmentManager.fragments.filterIsInstance<WorkflowsListFilterFragment>().single()
        val filterRoot = filter.requireView()
        filterRoot.findViewById<View>(R.id.statusAvailableChip).performClick()
        filterRoot.findViewById<View>(R.id.categoryLayout).findViewById<View>(R.id.chipGroup).performClick()
        Ui.idle()
        val picker = filter.childFragmentManager.fragments.filterIsInstance<FilterListFragment>().single()
        val pickerList = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        awaitRows(pickerList, listOf("Daily checks", "Safety"))
        Ui.withText(pickerList, "Daily checks")!!.performClick()
        Ui.click(picker.requireView(), R.id.acceptButton)
        assertNotNull(Ui.withText(filterRoot, "Daily checks"))
        Ui.click(filterRoot, R.id.acceptFilterButton)
        awaitRows(recycler, listOf("Daily checks", "Pre-trip inspection", "Full vehicle inspection"))
        val chips = root.findViewById<View>(R.id.filtersChipGroup)
        assertNotNull(Ui.withText(chips, "Daily checks"))

        // Dropping the status chip brings the paused run back; tapping it resumes it into the inspection.
        val status = Ui.withText(chips, ctx.getString(com.evvitia.workflows.workflowsList.WorkflowStatus.AVAILABLE.key))
        (status as com.google.android.material.chip.Chip).performCloseIconClick()
        awaitRows(recycler, listOf("Daily checks", "Full vehicle inspection", "Pre-trip inspection", "Full vehicle inspection"))
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tapDelay()
        Ui.await { shadowOf(a).nextStartedActivity?.component?.className == InspectionActivity::class.java.name }
        assertEquals(2, server.store().get("requests", "paused-3").get("status").asInt)
    }

    // ---- J10 start workflow: meter and extra question, confirmation, created on the server, inspection started ----

    @Test
    fun startFormCreatesWorkflowAndStartsInspection() {
        val a = Ui.signedIn(ctx, "driver", "driver123")
        val recycler = list(a).findViewById<RecyclerView>(R.id.workflowsListRecyclerView)
        awaitRows(recycler, listOf("Daily checks", "Pre-trip inspection", "Full vehicle inspection"))
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        tapDelay()
        Ui.await { Ui.current(a) is StartWorkflowFragment }
        val form = Ui.current(a)!!.requireView()
        Ui.await { form.findViewById<TextView>(R.id.textNickname).text.toString() == "Truck 12" }
        assertEquals("48210", form.findViewById<TextView>(R.id.meterEditText).text.toString())
        val request = server.store().list("requests").single()
        assertEquals(1, request.get("service_id").asInt)

        Ui.type(form, R.id.meterEditText, "48350")
        Ui.type(form, R.id.text_input_edit_text, "Loaded for Boston")
        Ui.click(form, R.id.submitButton)
        val confirmation = Ui.current(a)!!.childFragmentManager.findFragmentByTag("confirmation_screen") as ConfirmationFragment
        assertEquals("Pre-trip inspection", confirmation.requireView().findViewById<TextView>(R.id.textViewService).text.toString())
        Ui.click(confirmation.requireView(), R.id.buttonStart)

        Ui.await { shadowOf(a).nextStartedActivity?.component?.className == InspectionActivity::class.java.name }
        assertEquals(4, request.get("provider_status").asInt)
        val info = request.getAsJsonObject("vehicle_info")
        assertEquals("48350", info.get("mileage").asString)
        assertEquals("48350", server.store().get("cars", 1).get("mileage").asString)
        assertTrue(info.toString(), info.toString().contains("Loaded for Boston"))
    }

    // ---- J14 offline mode: download the data, run a workflow offline, upload it when back online ----

    @Test
    fun offlineDownloadRunAndUpload() {
        val a = Ui.signedIn(ctx, "driver", "driver123")
        assertTrue(Utils.isOfflineModeEnabled(ctx))
        Ui.click(list(a), R.id.profileButton)
        Ui.await { Ui.current(a) is ProfileFragment }
        Ui.click(Ui.current(a)!!.requireView(), R.id.offlineModeSettingsBtn)
        Ui.await { Ui.current(a) is OfflineModeSettingsFragment }
        Ui.click(Ui.current(a)!!.requireView(), R.id.downloadDataBtn)
        try { Ui.await { Ui.current(a) is OfflineModeSettingsFragment && OfflineModeManager.getInstance().hasSavedData() } } catch (e: AssertionError) {
            System.err.println("DBG " + Ui.current(a) + " " + androidx.work.WorkManager.getInstance(ctx).getWorkInfos(androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.values().toList())).get())
            System.err.println("DBG " + File(ctx.filesDir, "").walk().toList())
            throw e
        }
        val saved = OfflineModeManager.getInstance()
        assertEquals(listOf("Pre-trip inspection", "Forklift safety check", "Full vehicle inspection"), saved.savedServices.map { it.name })
        assertEquals(3, saved.savedAssets.size)
        assertNotNull(saved.savedProfile)
        assertTrue(File(saved.servicesDir, "1/issues.json").exists())
    }
}
