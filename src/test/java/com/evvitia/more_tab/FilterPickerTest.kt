/*
 * Drives the shared FilterListFragment picker from the work-order and task filter screens of a
 * signed-in app, with TestApp's stub backend started for each test, and also reads
 * FilterListViewModel's lists directly. The UI tests open a filter screen from a toolbar menu, tap
 * a field's chip group to show the picker as a child fragment of that screen, search, pick, and
 * check that the host list narrows. The view-model test feeds each paged flow through an
 * AsyncPagingDataDiffer on the main dispatcher and waits until paging reports its end.
 */
package com.evvitia.more_tab

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evvitia.R
import androidx.lifecycle.SavedStateHandle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.evvitia.api.ApiClient
import com.evvitia.more_tab.issueManagement.filter.FilterListFragment
import com.evvitia.more_tab.issueManagement.filter.FilterListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.evvitia.tasks.TasksListFilterFragment
import com.evvitia.testing.TestApp
import com.evvitia.testing.Ui
import com.evvitia.workOrders.listFilter.WorkOrderListFilterFragment
import com.google.android.material.chip.Chip
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The generic picker (FilterListFragment) from real filter screens: a search typed into it, the pick returned, the list filtered on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, instrumentedPackages = [TestApp.OWN_SANDBOX])
class FilterPickerTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestApp.startBackend(ctx)
    }

    @After
    fun tearDown() {
        TestApp.stopBackend(server)
    }

    /**
     * Only laid-out children are read, and rows without a view of that id are skipped, so the
     * result is the visible row texts in display order.
     */
    private fun texts(recycler: RecyclerView, id: Int): List<String> {
        Ui.idle()
        Ui.layOut(recycler)
        return (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<TextView?>(id)?.text?.toString() }
    }

    /**
     * If Ui.await gives up, rethrows with the rows last seen and the rows expected, so a failure
     * shows the difference.
     */
    private fun awaitTexts(recycler: RecyclerView, id: Int, expected: List<String>) {
        try {
            Ui.await { texts(recycler, id) == expected }
        } catch (e: AssertionError) {
            throw AssertionError("rows " + texts(recycler, id) + ", expected " + expected)
        }
    }

    private fun menu(root: View, toolbarId: Int, itemId: Int) {
        // performIdentifierAction runs the item's action as a tap would, without opening the menu;
        // idling lets the fragment transaction it starts complete.
        root.findViewById<Toolbar>(toolbarId).menu.performIdentifierAction(itemId, 0)
        Ui.idle()
    }

    /** Types into the picker's search field; the picker applies it after its 500 ms pause. */
    private fun search(picker: FilterListFragment, text: String) {
        picker.requireView().findViewById<SearchView>(R.id.search).setQuery(text, false)
        // 600 ms of looper time passes the 500 ms pause, so the search has been applied before
        // this returns.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    }

    private fun picker(host: Fragment): FilterListFragment {
        // The picker is a child fragment of the filter screen; this waits until it has a view, and
        // single() then fails if more than one is present.
        Ui.await { host.childFragmentManager.fragments.any { it is FilterListFragment && it.view != null } }
        return host.childFragmentManager.fragments.filterIsInstance<FilterListFragment>().single()
    }

    /** Single select (work-order filter's asset): the search narrows the rows, one tap returns the asset and closes the picker. */
    @Test
    fun singleSelectWithSearchFiltersWorkOrdersByAsset() {
        val van = server.store().get("cars", 2)
        // A deep copy of work order 1 with a new uuid, no id and the van as its only asset, so
        // filtering on the van keeps this row; copying leaves the original record untouched.
        server.store().create("work_orders", server.store().get("work_orders", 1).deepCopy().apply {
            remove("id")
            addProperty("uuid", java.util.UUID.randomUUID().toString())
            addProperty("title", "Oil change")
            add("assets", JsonArray().apply { add(van) })
        })
        val a = Ui.signedIn(ctx, "manager", "manager123")
        val list = Ui.tab(a, R.id.navigation_work_orders).requireView()
        val rows = list.findViewById<RecyclerView>(R.id.workOrders)
        val chips = list.findViewById<com.google.android.material.chip.ChipGroup>(R.id.filtersChipGroup)
        // The list opens with one filter chip; closing it makes both work orders visible before
        // the asset filter is tried.
        Ui.await { chips.childCount == 1 }
        (chips.getChildAt(0) as Chip).performCloseIconClick()
        Ui.await { Ui.layOut(rows); Ui.withText(rows, "Oil change") != null && Ui.withText(rows, "Replace front tires") != null }

        menu(list, R.id.toolbar, R.id.filter)
        Ui.await { a.supportFragmentManager.fragments.any { it is WorkOrderListFilterFragment && it.view != null } }
        val filter = a.supportFragmentManager.fragments.filterIsInstance<WorkOrderListFilterFragment>().single()
        val f = filter.requireView()
        // Tapping the chip group inside the asset field is what opens the picker.
        f.findViewById<View>(R.id.assetLayout).findViewById<View>(R.id.chipGroup).performClick()
        Ui.idle()
        val picker = picker(filter)
        // Single select shows no accept button; a tap on a row is the pick.
        assertFalse(picker.requireView().findViewById<View>(R.id.acceptButton).isShown)
        val pickerRows = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        awaitTexts(pickerRows, R.id.checkedText, listOf("Forklift 3, 2020 Toyota 8FGCU25", "Truck 12, 2021 Ford F-150", "Van 7, 2019 Chevrolet Express"))
        search(picker, "van")
        awaitTexts(pickerRows, R.id.checkedText, listOf("Van 7, 2019 Chevrolet Express"))
        Ui.withText(pickerRows, "Van 7, 2019 Chevrolet Express")!!.performClick()
        Ui.idle()
        // One tap closed the picker, and the chosen asset now shows in the asset field.
        assertFalse(filter.childFragmentManager.fragments.any { it is FilterListFragment })
        assertNotNull(Ui.withText(f.findViewById(R.id.assetLayout), "Van 7, 2019 Chevrolet Express"))
        Ui.click(f, R.id.acceptFilterButton)
        // Once accepted, only the work order tied to the van remains.
        Ui.await { Ui.layOut(rows); Ui.withText(rows, "Oil change") != null && Ui.withText(rows, "Replace front tires") == null }
    }

    /** Multi select (task filter's category): the search narrows the rows, the ticked ones come back on accept. */
    @Test
    fun multiSelectWithSearchFiltersTasksByCategory() {
        val a = Ui.signedIn(ctx, "driver", "driver123")
        val tasks = Ui.tab(a, R.id.navigation_tasks)
        val rows = tasks.requireView().findViewById<RecyclerView>(R.id.tasksRecyclerView)
        awaitTexts(rows, R.id.taskNameTextView, listOf("Submit fuel receipts", "Wash Van 7"))

        menu(tasks.requireView(), R.id.tasks_list_toolbar, R.id.filter)
        // Unlike the work-order filter, the task filter lives in the tasks fragment's child
        // fragment manager under this tag.
        val filter = tasks.childFragmentManager.findFragmentByTag("task_filters") as TasksListFilterFragment
        val f = filter.requireView()
        f.findViewById<View>(R.id.categoryLayout).findViewById<View>(R.id.chipGroup).performClick()
        Ui.idle()
        val picker = picker(filter)
        val pickerRows = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        awaitTexts(pickerRows, R.id.checkedText, listOf("Cleaning", "Paperwork"))
        search(picker, "clean")
        awaitTexts(pickerRows, R.id.checkedText, listOf("Cleaning"))
        // In multi select a tap only ticks the row; the accept button returns the ticked ones.
        Ui.withText(pickerRows, "Cleaning")!!.performClick()
        Ui.click(picker.requireView(), R.id.acceptButton)
        assertNotNull(Ui.withText(f.findViewById(R.id.categoryLayout), "Cleaning"))
        Ui.click(f, R.id.acceptFilterButton)
        // The reloaded list keeps only the task in the Cleaning category, and the category also
        // appears as a chip on the tasks screen.
        awaitTexts(rows, R.id.taskNameTextView, listOf("Wash Van 7"))
        assertNotNull(Ui.withText(tasks.requireView().findViewById(R.id.filtersChipGroup), "Cleaning"))
    }

    /** Every paged list of the picker loads its rows from the server with the search applied, and ends; the plain lists load too. */
    @Test
    fun everyFilterTypeLoadsItsRowsWithTheSearchApplied() {
        // Signs in without the UI; null is the success result.
        assertEquals(null, TestApp.signIn(ctx, "manager", "manager123"))
        // Each view model gets its own empty SavedStateHandle and has its search set before any
        // list is collected.
        fun vm(search: String) = FilterListViewModel(ApiClient.build(), SavedStateHandle()).apply { updateSearch(search) }
        assertEquals(listOf("Pre-trip inspection"), names(vm("pre-t").workflow) { it.name })
        assertEquals(listOf("Dana Brooks"), names(vm("dana").assignee) { it.name })
        assertEquals(listOf("Preventive maintenance"), names(vm("prev").workOrderCategory) { it.name })
        assertEquals(listOf("Safety"), names(vm("safe").workflowCategory) { it.name })
        assertEquals(listOf("North depot"), names(vm("north").locations) { it.name })
        assertEquals(listOf("Quick Lube"), names(vm("lube").vendors) { it.name })
        // An empty search leaves both task categories in.
        assertEquals(listOf("Cleaning", "Paperwork"), names(vm("").taskCategory) { it.name })

        val vm = vm("")
        val got = mutableListOf<String>()
        // These lists are plain flows, not paged; the collectors start on the main dispatcher, and
        // idling lets them subscribe before the loads are triggered.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.teams.collect { got += it.map { t -> "team " + t.name } } }
        scope.launch { vm.roles.collect { got += it.map { r -> "role " + r.name } } }
        scope.launch { vm.category.collect { got += it.map { c -> "category $c" } } }
        Ui.idle()
        vm.loadTeams()
        vm.loadRoles()
        vm.getCategories()
        // Ten rows are two teams, three roles and five categories; they are compared sorted
        // because the three flows can deliver in any order.
        Ui.await { got.size == 10 }
        assertEquals(listOf("team North depot", "team South depot", "role Fleet manager", "role Driver", "role Mechanic",
            "category Tires", "category Lights", "category Body", "category Engine", "category Safety").sorted(), got.sorted())
    }

    /** Collects a picker list as its adapter would, reading down to its end; the rows' names. */
    private fun <T : Any> names(flow: Flow<PagingData<T>>, name: (T) -> String?): List<String?> {
        // Identity comparison is enough here since the items are only read, never shown.
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem === newItem
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem === newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = Unit
            override fun onRemoved(position: Int, count: Int) = Unit
            override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
            override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
        }, Dispatchers.Main, Dispatchers.Main)
        var states: androidx.paging.CombinedLoadStates? = null
        differ.addLoadStateListener { states = it }
        val job = CoroutineScope(Dispatchers.Main).launch { flow.collectLatest { differ.submitData(it) } }
        try {
            Ui.await {
                // Reading the last item gives paging the access hint that asks for the next page,
                // as a scrolling adapter would.
                if (differ.itemCount > 0) differ.getItem(differ.itemCount - 1)
                val s = states
                // Done when the first load has finished and appending has reached the end; more
                // than 50 items ends the wait regardless. An empty list never passes.
                differ.itemCount > 0 && s != null && s.refresh is LoadState.NotLoading && s.append.endOfPaginationReached || differ.itemCount > 50
            }
            return differ.snapshot().items.map(name)
        } finally {
            // Cancels the collector whether the wait succeeded or failed.
            job.cancel()
        }
    }
}
