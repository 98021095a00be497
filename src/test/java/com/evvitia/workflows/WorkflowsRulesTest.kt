/*
 * Robolectric tests of the meter check on the workflow start form, and of which workflows the
 * offline list shows for an asset. setUp creates an offline root under the app's files directory
 * and points OfflineModeManager at it. The offline tests then write services.json and asset files
 * into that root before building WorkflowsListViewModel with the offline flag in its saved state.
 * Each test idles the main looper after acting and before reading uiState, visibleWorkflows or the
 * collected errors, so work the view models post there has run.
 */
package com.evvitia.workflows

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.evvitia.R
import com.evvitia.api.ApiClient
import com.evvitia.binding_version.Utils
import com.evvitia.models.Car
import com.evvitia.models.CarCategory
import com.evvitia.models.CarGroup
import com.evvitia.models.ServiceResponse
import com.evvitia.models.VehicleType
import com.evvitia.offline_mode.OfflineModeManager
import com.evvitia.workflows.startScreen.StartWorkflowViewModel
import com.evvitia.workflows.startScreen.UiState
import com.evvitia.workflows.workflowsList.WorkflowsListLocalizedError
import com.evvitia.workflows.workflowsList.WorkflowsListViewModel
import com.evvitia.workflows.workflowsList.adapters.WorkflowCategoryItem
import com.evvitia.workflows.workflowsList.adapters.WorkflowItem
import com.evvitia.workflows.workflowsList.filter.FilterData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The rules the start form and the workflows list rest on: meter limits, offline list filters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkflowsRulesTest {
    /**
     * The Robolectric application; its filesDir holds the offline root each test writes into.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var root: File

    @Before
    fun setUp() {
        // mkdirs creates offline/1 and any missing parents, and apply hands the File back so root
        // is set to it.
        root = File(context.filesDir, "offline/1/").apply { mkdirs() }
        // absolutePath drops the trailing separator, so it is added back and the string given to
        // init ends in a slash.
        OfflineModeManager.init(root.absolutePath + "/")
    }

    /**
     * Builds a start form for one car whose current mileage is mileage and whose single group has
     * milesIncreaseLimit groupLimit; the tests pass 0.0 for a group that sets no limit.
     */
    private fun startForm(mileage: String, groupLimit: Double): StartWorkflowViewModel =
        StartWorkflowViewModel(SavedStateHandle()).also {
            val car = Car(
                id = 1, mileage = mileage, vehicleType = VehicleType(1, "Truck", 0),
                groups = listOf(CarGroup(1, "North depot", milesIncreaseLimit = groupLimit))
            )
            // The options come from a ServiceResponse that carries the car, so the form's meter
            // checks compare against that car and its group.
            it.fillWorkflowOptions(
                ServiceResponse("r1", "Pre-trip", 1, "vin", car, emptyList(), 0, 0, true, false)
            )
        }

    /**
     * Enters the reading, validates it and returns the result of validateFields; the looper is
     * idled after the call, so uiState shows the outcome when the caller reads it.
     */
    private fun StartWorkflowViewModel.validate(meter: String): Boolean {
        onMeterValueChanged(meter)
        return validateFields().also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun meterBelowTheAssetOrAboveTheIncreaseLimitIsRefused() {
        // Car at 1000 with a group limit of 500: per the assertions below, 900 is refused as below
        // the asset, 1501 as more than 1000 + 500, and 1499.7 passes.
        val form = startForm("1000", 500.0)
        assertFalse(form.validate("900"))
        assertTrue(form.uiState.value is UiState.Error.MeterError)

        assertFalse(form.validate("1501"))
        assertEquals(
            UiState.Error.LocalizedError(R.string.odometer_value_higher_increase_limit_error_message),
            form.uiState.value
        )
        // Within the limit the reading passes and loses its decimals.
        assertTrue(form.validate("1499.7"))
        // The stored mileage is truncated, not rounded: 1499.7 becomes 1499, not 1500.
        assertEquals("1499", form.startWorkflowBody.mileage)

        // The company limit applies when no group sets one; an override permission skips checks.
        val company = startForm("1000", 0.0).apply { setMeterIncreaseLimits(100.0, 0.0) }
        // With the group limit at 0.0 the company limit of 100 is used, and 1101 is 101 above
        // 1000, so it is refused.
        assertFalse(company.validate("1101"))
        company.setMeterValueCanBeOverrode(true)
        // With the override set, 10, far below the car's 1000, is still accepted.
        assertTrue(company.validate("10"))
    }

    @Test
    fun offlineListKeepsTheAssetsWorkflowsAndTheChosenCategories() {
        // Offline mode is switched on before the view model is built.
        Utils.setOfflineModeEnabled(context, true)
        File(root, "services/1").mkdirs()
        // Four workflows: 1 is vin with a type rule including types 1 and 2, 2 has behavior heavy,
        // 3 has no category and no rules, and 4 is vin with a rule excluding type 1.
        File(root, "services/services.json").writeText(
            """[
            {"id":1,"name":"Pre-trip inspection","category":{"id":1,"name":"Daily checks"},"behaviors":["vin"],
             "availability_rules":[{"assets":{"type":{"exclude":false,"ids":["1","2"]}}}]},
            {"id":2,"name":"Forklift safety check","category":{"id":2,"name":"Safety"},"behaviors":["heavy"],
             "availability_rules":[]},
            {"id":3,"name":"Walk-around","behaviors":["less"],"availability_rules":[]},
            {"id":4,"name":"Yard check","category":{"id":2,"name":"Safety"},"behaviors":["vin"],
             "availability_rules":[{"assets":{"type":{"exclude":true,"ids":["1"]}}}]}
            ]"""
        )
        // The is_offline_key entry set to true makes this an offline list, whose workflows the
        // assertions expect from the services.json written above.
        val vm = WorkflowsListViewModel(
            SavedStateHandle(mapOf("is_offline_key" to true)), context, ApiClient.build()
        )
        // The asset has id 1, a vin and type 1, against which the type rules of workflows 1 and 4
        // are matched.
        vm.onAssetChanged(Car(id = 1, vin = "1FTFW1ET5DFC10312", vehicleTypeId = "1", vehicleType = VehicleType(1, "Truck", 0)))
        ShadowLooper.idleMainLooper()

        // Applies a filter and returns the names of the workflows inside category items, in list
        // order with repeats removed; items of any other kind add nothing.
        fun shown(filters: FilterData): List<String> {
            vm.setFilterData(filters)
            ShadowLooper.idleMainLooper()
            return vm.visibleWorkflows.value.flatMap {
                when (it) {
                    is WorkflowCategoryItem -> it.workflows.map { w -> w.workflow.name!! }
                    else -> emptyList()
                }
            }.distinct()
        }
        // A vin asset of type 1: the vin workflow whose rule includes type 1, and the assetless one.
        assertEquals(listOf("Pre-trip inspection", "Walk-around"), shown(FilterData()))
        // A category filter drops the uncategorised workflow too.
        assertEquals(
            listOf("Pre-trip inspection"),
            shown(FilterData(category = mutableListOf(CarCategory(1, "Daily checks"))))
        )
        // The list also holds WorkflowItem entries outside the category items, which shown()
        // leaves out.
        assertTrue(vm.visibleWorkflows.value.any { it is WorkflowItem })
    }

    @Test
    fun offlineWorkflowPassingTwoRulesIsListedOnce() {
        Utils.setOfflineModeEnabled(context, true)
        File(root, "services/1").mkdirs()
        // Workflow 5 has one rule with two asset conditions, a group list and a cars list, and the
        // asset below meets both.
        File(root, "services/services.json").writeText(
            """[{"id":5,"name":"Depot check","behaviors":["vin"],"availability_rules":[{"assets":
            {"group":{"exclude":false,"ids":["1"]},"cars":{"exclude":false,"ids":["1"]}}}]}]"""
        )
        val vm = WorkflowsListViewModel(
            SavedStateHandle(mapOf("is_offline_key" to true)), context, ApiClient.build()
        )
        // Id 1 and group 1 satisfy both the cars condition and the group condition.
        vm.onAssetChanged(Car(id = 1, vin = "1FTFW1ET5DFC10312", vehicleTypeId = "1", vehicleType = VehicleType(1, "Truck", 0),
            groups = listOf(CarGroup(1, "North depot"))))
        vm.setFilterData(FilterData())
        ShadowLooper.idleMainLooper()
        // No distinct() here, so a workflow added once per matching condition would appear twice
        // and fail.
        assertEquals(
            listOf("Depot check"),
            vm.visibleWorkflows.value.filterIsInstance<WorkflowCategoryItem>().flatMap { it.workflows.map { w -> w.workflow.name } }
        )
    }

    @Test
    fun offlineAssetMissingFromTheStoreIsReported() {
        Utils.setOfflineModeEnabled(context, true)
        File(root, "services/1").mkdirs()
        File(root, "assets/1").mkdirs()
        // The store holds only asset 1.
        File(root, "assets/1/asset.json").writeText("""{"id":1,"nickname":"Truck 12"}""")
        val vm = WorkflowsListViewModel(
            SavedStateHandle(mapOf("is_offline_key" to true)), context, ApiClient.build()
        )
        val errors = mutableListOf<Any>()
        // The collector is launched on the main dispatcher and only starts when the looper is
        // idled, so it is already collecting before getAsset emits.
        CoroutineScope(Dispatchers.Main).launch { vm.error.collect { errors.add(it) } }
        ShadowLooper.idleMainLooper()
        // 99 is absent from the store, so the single expected error is not_exist_vehicle.
        vm.getAsset(99)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(WorkflowsListLocalizedError(R.string.not_exist_vehicle)), errors)
    }
}
