/*
 * Exercises IssueManagementFilterViewModel's edits to its filter data directly, starting each view
 * model from a SavedStateHandle that holds the initial FiltersData under "filters_data" and
 * reading filterData.value after each call.
 */
package com.evvitia.more_tab

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.models.IssueSort
import com.evvitia.models.IssueStatuses
import com.evvitia.more_tab.issueManagement.FiltersData
import com.evvitia.more_tab.issueManagement.IssueManagementFilterViewModel
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import com.evvitia.more_tab.issueManagement.filter.FilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The issues filter sheet: chips never repeat, and reset keeps the sort and an asset-scoped list's asset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IssueFilterRulesTest {
    /**
     * Only the truck is locked, and that is what decides whether reset keeps the asset list.
     */
    private val truck = FilterModel(1, "Truck 12", FilterType.Asset, true, isLocked = true)
    private val van = FilterModel(2, "Van 3", FilterType.Asset, true)

    private fun sheet(data: FiltersData) =
        IssueManagementFilterViewModel(SavedStateHandle(mapOf("filters_data" to data)))

    @Test
    fun statusesAndSeveritiesAreAddedOnce() {
        val vm = sheet(FiltersData())
        vm.addStatus(IssueStatuses.Open)
        // The second add of the same status, and below of the same priority, changes nothing.
        vm.addStatus(IssueStatuses.Open)
        vm.addPriority(WorkOrderTaskPriority.HIGH)
        vm.addPriority(WorkOrderTaskPriority.HIGH)
        assertEquals(listOf(IssueStatuses.Open), vm.filterData.value.status)
        assertEquals(listOf(WorkOrderTaskPriority.HIGH), vm.filterData.value.priority)
        vm.deleteStatus(IssueStatuses.Open)
        assertEquals(emptyList<IssueStatuses>(), vm.filterData.value.status)
    }

    @Test
    fun resetKeepsTheSortAndTheAssetsOnlyWhenOneIsLocked() {
        val scoped = sheet(FiltersData(status = listOf(IssueStatuses.Open), dateStart = "2024-06-01",
            dateEnd = "2024-06-30", assets = listOf(truck, van), sort = IssueSort.IdOldest))
        scoped.resetFilters()
        // Status and dates are cleared; the sort and both assets stay, the unlocked van too,
        // because the truck is locked.
        assertEquals(FiltersData(assets = listOf(truck, van), sort = IssueSort.IdOldest), scoped.filterData.value)

        val open = sheet(FiltersData(status = listOf(IssueStatuses.Assigned), assets = listOf(van), sort = IssueSort.StatusZA))
        open.resetFilters()
        // With no locked asset, reset drops the van as well and keeps only the sort.
        assertEquals(FiltersData(sort = IssueSort.StatusZA), open.filterData.value)

        open.setDateRange("2024-06-01", "2024-06-30")
        // clearDate empties both ends of a range set just before.
        open.clearDate()
        assertNull(open.filterData.value.dateStart)
        assertNull(open.filterData.value.dateEnd)
    }
}
