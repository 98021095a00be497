/*
 * Shows a checkable list for one filter kind, chosen by the fragment arguments, and sends the
 * user's picks back to the parent fragment manager under "request_key". onViewCreated first builds
 * two adapters whose check and uncheck callbacks edit per-kind selection lists. It then binds the
 * view, starts the collectors every kind shares, seeds the matching selection list from the
 * preselected arguments, and starts only that kind's loader or flow. Team, Priority and Role use
 * TeamAdapter, Category uses CategoriesAdapter, and every other kind uses the paged
 * FilterModelAdapter. In single mode a check sends the result and closes at once; in multi mode
 * the accept button does that.
 */
package com.evvitia.more_tab.issueManagement.filter

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentFilterListCheckedBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FilterListFragment : Hilt_FilterListFragment(R.layout.fragment_filter_list_checked) {

    /**
     * On API 33 and up the typed getParcelable is used; older versions use the untyped call with a
     * safe cast. The value is null when arguments are missing or hold another type, and then every
     * when in this class takes its else branch.
     */
    private val filterType: FilterType? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(FILTER_TYPE, FilterType::class.java)
            } else it.getParcelable<Parcelable>(FILTER_TYPE) as? FilterType
        }
    }

    /**
     * Falls back to MULTI when the argument is absent, which also makes the accept button visible.
     */
    private val selectionMode: SelectionMode by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(SELECTION_MODE, SelectionMode::class.java)
            } else it.getParcelable<Parcelable>(SELECTION_MODE) as? SelectionMode
        } ?: SelectionMode.MULTI
    }
    /**
     * Preselected models from the caller; onViewCreated copies them into the selection list of the
     * active kind. Empty when absent.
     */
    private val selectedData: List<FilterModel> by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(SELECTED_DATA, FilterModel::class.java)
            } else it.getParcelableArrayList(SELECTED_DATA)
        } ?: emptyList()
    }

    /**
     * Preselected category names, read only when the kind is Category.
     */
    private val selectedCategory: List<String> by lazy {
        arguments?.let { it.getStringArrayList(SELECTED_CATEGORY) } ?: emptyList()
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so helpers that use binding?.apply do
     * nothing once the view is gone.
     */
    private var binding: FragmentFilterListCheckedBinding? = null
    internal val viewModel: FilterListViewModel by viewModels()
    /**
     * Null until onViewCreated assigns it; initView must run after that assignment because it
     * installs this adapter into the RecyclerView.
     */
    internal var filterModelAdapter: FilterModelAdapter? = null
    internal var teamAdapter: TeamAdapter? = null
    internal val workflowList = mutableListOf<FilterModel>()
    /**
     * Built at construction, unlike the other adapters; checking a name appends it to categoryList
     * and unchecking removes the first equal entry.
     */
    internal val categoryAdapter = CategoriesAdapter(itemChecked = {
        categoryList.add(it)
    }, deleteCheck = {
        categoryList.remove(it)
    })

    /**
     * Category names currently selected, returned under bundle_key_category.
     */
    internal val categoryList = mutableListOf<String>()

    /**
     * The unfiltered category names that the in-memory search filters against.
     */
    internal val initCategoryList = mutableListOf<String>()

    internal val assetList = mutableListOf<FilterModel>()

    internal val assigneeList = mutableListOf<FilterModel>()

    /**
     * Unfiltered priorities searched in memory; priorityList below holds the selection that is
     * returned.
     */
    internal val initPriorityList = mutableListOf<FilterModel>()

    internal val priorityList = mutableListOf<FilterModel>()

    internal val workOrderCategoryList = mutableListOf<FilterModel>()

    internal val taskCategoryList = mutableListOf<FilterModel>()

    internal val workflowCategoryList = mutableListOf<FilterModel>()

    internal val locationsList = mutableListOf<FilterModel>()

    /**
     * Unfiltered teams searched in memory; teamList holds the returned selection.
     */
    internal val initTeamList = mutableListOf<FilterModel>()

    internal val teamList = mutableListOf<FilterModel>()


    /**
     * Unfiltered roles; roleList holds the returned selection.
     */
    internal val initRoleList = mutableListOf<FilterModel>()

    internal val roleList = mutableListOf<FilterModel>()

    internal val vendorList = mutableListOf<FilterModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In SINGLE mode each branch clears its list before adding, so the result carries only the
        // tapped item and any preselected items are dropped; setResultAndClose then runs right
        // away.
        teamAdapter = TeamAdapter(selectionMode, itemChecked = {
            when (it.type) {
                FilterType.Team -> {
                    if (selectionMode == SelectionMode.SINGLE)
                        teamList.clear()
                    teamList.add(it)
                }

                FilterType.Priority -> {
                    if (selectionMode == SelectionMode.SINGLE)
                        priorityList.clear()
                    priorityList.add(it)
                }

                FilterType.Role -> {
                    if (selectionMode == SelectionMode.SINGLE)
                        roleList.clear()
                    roleList.add(it)
                }

                else -> Unit
            }
            if (selectionMode == SelectionMode.SINGLE)
                setResultAndClose()
        }, deleteCheck = {
            when (it.type) {
                FilterType.Team -> {
                    // Matching by id finds the stored instance even when the adapter passes a
                    // different object with the same id. For example, a preselected team with id 7
                    // is removed when a freshly loaded team with id 7 is unchecked, because remove
                    // gets the element that was found.
                    val model = teamList.firstOrNull { y -> y.id == it.id }
                    model?.let {
                        teamList.remove(it)
                    }
                }

                FilterType.Priority -> {
                    val model = priorityList.firstOrNull { y -> y.id == it.id }
                    model?.let {
                        priorityList.remove(it)
                    }
                }

                FilterType.Role -> {
                    val model = roleList.firstOrNull { y -> y.id == it.id }
                    model?.let {
                        roleList.remove(it)
                    }
                }

                else -> Unit
            }
        })
        // Same add, clear and remove rules as the team adapter, applied to the paged kinds;
        // FilterModelComparator is passed to the adapter.
        filterModelAdapter = FilterModelAdapter(FilterModelComparator, selectionMode, itemChecked = {
            when (it.type) {
                FilterType.Asset -> {
                    if (selectionMode == SelectionMode.SINGLE)
                        assetList.clear()
                    assetList.add(it)
                }

                FilterType.Workflow -> {
                    if (selectionMode == SelectionMode.SINGLE)
                        workflowList.clear()
                    workflowList.add(it)
                }

                // Assignee and Reporter share assigneeList; a fragment serves one kind, and
                // setResultAndClose chooses the bundle key from filterType.
                FilterType.Assignee, FilterType.Reporter -> {
                    if (selectionMode == SelectionMode.SINGLE)
                        assigneeList.clear()
                    assigneeList.add(it)
                }

                FilterType.WorkOrderCategory -> {
                    if (selectionMode == SelectionMode.SINGLE)
                        workOrderCategoryList.clear()
                    workOrderCategoryList.add(it)
                }

                FilterType.TaskCategory -> {
                    if (selectionMode == SelectionMode.SINGLE)
                        taskCategoryList.clear()
                    taskCategoryList.add(it)
                }

                FilterType.WorkflowCategory -> {
                    if (selectionMode == SelectionMode.SINGLE)
                        workflowCategoryList.clear()
                    workflowCategoryList.add(it)
                }

                FilterType.Location -> {
                    if (selectionMode == SelectionMode.SINGLE)
                        locationsList.clear()
                    locationsList.add(it)
                }

                FilterType.Vendor -> {
                    if (selectionMode == SelectionMode.SINGLE)
                        vendorList.clear()
                    vendorList.add(it)
                }

                else -> Unit
            }
            if (selectionMode == SelectionMode.SINGLE)
                setResultAndClose()
        }, deleteCheck = {
            when (it.type) {
                FilterType.Asset -> {
                    val model = assetList.firstOrNull { y -> y.id == it.id }
                    model?.let {
                        assetList.remove(it)
                    }
                }

                FilterType.Workflow -> {
                    val model = workflowList.firstOrNull { y -> y.id == it.id }
                    model?.let {
                        workflowList.remove(it)
                    }
                }

                // Same id-based lookup as above, so uncheck works for either of the two kinds that
                // share this list.
                FilterType.Assignee, FilterType.Reporter -> {
                    val model = assigneeList.firstOrNull { y -> y.id == it.id }
                    model?.let {
                        assigneeList.remove(it)
                    }
                }

                FilterType.WorkOrderCategory -> {
                    val model = workOrderCategoryList.firstOrNull { y -> y.id == it.id }
                    model?.let {
                        workOrderCategoryList.remove(it)
                    }
                }

                FilterType.TaskCategory -> {
                    val model = taskCategoryList.firstOrNull { y -> y.id == it.id }
                    model?.let {
                        taskCategoryList.remove(it)
                    }
                }

                FilterType.WorkflowCategory -> {
                    val model = workflowCategoryList.firstOrNull { y -> y.id == it.id }
                    model?.let {
                        workflowCategoryList.remove(it)
                    }
                }

                FilterType.Location -> {
                    val model = locationsList.firstOrNull { y -> y.id == it.id }
                    model?.let {
                        locationsList.remove(it)
                    }
                }

                FilterType.Vendor -> {
                    val model = vendorList.firstOrNull { y -> y.id == it.id }
                    model?.let {
                        vendorList.remove(it)
                    }
                }

                else -> Unit
            }
        })
        // Binding happens after both adapters exist, because initView reads them.
        binding = FragmentFilterListCheckedBinding.bind(view)
        binding?.initView()
        // Shared collectors start before the kind-specific flow below.
        initFlow()
        // Each branch seeds its selection list from the arguments, then starts either a view model
        // load or a kind-specific flow.
        when (filterType) {
            FilterType.Workflow -> {
                workflowList.addAll(selectedData)
                initWorkflowFlow()
            }

            FilterType.Asset -> {
                assetList.addAll(selectedData)
                initAssetFlow()
            }

            FilterType.Team -> {
                teamList.addAll(selectedData)
                viewModel.loadTeams()
            }
            FilterType.Priority -> {
                priorityList.addAll(selectedData)
                viewModel.getPriorities()
            }

            FilterType.Role -> {
                roleList.addAll(selectedData)
                viewModel.loadRoles()
            }

            FilterType.Assignee, FilterType.Reporter -> {
                assigneeList.addAll(selectedData)
                // The !! is needed because a delegated (lazy) property cannot be smart-cast; this
                // branch is reached only with a non-null value.
                initAssigneeFlow(filterType!!)
            }

            FilterType.WorkOrderCategory -> {
                workOrderCategoryList.addAll(selectedData)
                initWorkOrderCategoryFlow()
            }

            FilterType.TaskCategory -> {
                taskCategoryList.addAll(selectedData)
                initTaskCategoryFlow()
            }

            FilterType.WorkflowCategory -> {
                workflowCategoryList.addAll(selectedData)
                initWorkflowCategoryFlow()
            }

            FilterType.Location -> {
                locationsList.addAll(selectedData)
                initLocationFlow()
            }

            FilterType.Vendor -> {
                vendorList.addAll(selectedData)
                initVendorsFlow()
            }

            // Category is seeded from selectedCategory strings, not from selectedData.
            FilterType.Category -> {
                categoryList.addAll(selectedCategory)
                viewModel.getCategories()
            }

            else -> Unit
        }
    }

    /**
     * Team, Priority and Role go to teamAdapter and Category goes to categoryAdapter; every other
     * kind, including a null filterType, gets filterModelAdapter.
     */
    private fun FragmentFilterListCheckedBinding.initView() {
        if (filterType == FilterType.Category || filterType == FilterType.Team || filterType == FilterType.Priority || filterType == FilterType.Role) {
            if (filterType == FilterType.Team || filterType == FilterType.Priority || filterType == FilterType.Role)
                recyclerView.adapter = teamAdapter
            else
                recyclerView.adapter = categoryAdapter
        } else {
            recyclerView.adapter = filterModelAdapter
        }
        recyclerView.itemAnimator = DefaultItemAnimator()
        buttonBack.setOnClickListener {
            // Back still posts an empty bundle under the same key, so the listener runs but finds
            // no bundle_key_type.
            parentFragmentManager.setFragmentResult("request_key", bundleOf())
            closeFragment()
        }
        // Only MULTI shows accept; in SINGLE mode the result is sent from the check callback.
        acceptButton.visibility = if (selectionMode == SelectionMode.MULTI)
            View.VISIBLE
        else View.GONE
        acceptButton.setOnClickListener { setResultAndClose() }
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Holds the last search coroutine so that a new keystroke can cancel it; only the
            // newest query's update keeps running.
            private var searchJob: Job? = null
            // Tied to the view lifecycle, so pending searches are cancelled when the view is
            // destroyed.
            private val coroutineScope = viewLifecycleOwner.lifecycleScope
            // Returning false leaves submit to the SearchView's default handling; results are
            // driven by text changes.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Category, Team and Priority are filtered in memory. Every other type goes to
                // SearchQueryUpdate.
                if (filterType == FilterType.Category || filterType == FilterType.Team || filterType == FilterType.Priority) {
                    // Matching is case-insensitive and by substring. For example, teams "Plumbing"
                    // and "Electrical" with query "PLU" leave only "Plumbing"; an empty or null
                    // query restores the full initTeamList.
                    if (filterType == FilterType.Team) {
                        val list = mutableListOf<FilterModel>()
                        if (newText.orEmpty().isNotEmpty()) {
                            initTeamList.forEach {
                                if (it.name.lowercase().contains(newText.orEmpty().lowercase())) {
                                    list.add(it)
                                }
                            }
                        } else {
                            list.addAll(initTeamList)
                        }
                        teamAdapter?.setData(list)
                    } else if(filterType == FilterType.Priority) {
                        val list = mutableListOf<FilterModel>()
                        if (newText.orEmpty().isNotEmpty()) {
                            initPriorityList.forEach {
                                if (it.name.lowercase().contains(newText.orEmpty().lowercase())) {
                                    list.add(it)
                                }
                            }
                        } else {
                            list.addAll(initPriorityList)
                        }
                        // Priority results go to teamAdapter because Priority shares that adapter.
                        teamAdapter?.setData(list)
                    }else {
                        val list = mutableListOf<String>()
                        if (newText.orEmpty().isNotEmpty()) {
                            initCategoryList.forEach {
                                if (it.lowercase().contains(newText.orEmpty().lowercase())) {
                                    list.add(it)
                                }
                            }
                        } else {
                            list.addAll(initCategoryList)
                        }
                        // The current selection is passed with the filtered names, so checked
                        // categories can be shown as checked again.
                        categoryAdapter.setData(list, categoryList)
                    }
                } else {
                    // Role and every paged kind take this branch.
                    searchJob?.cancel()
                    searchJob = coroutineScope.launch {
                        SearchQueryUpdate(newText, this@FilterListFragment).update()
                    }
                }
                // Returns true to mark the text change as handled.
                return true
            }
        })
    }

    /**
     * Each collector gets its own coroutine because collect suspends until the scope ends; putting
     * them in one coroutine would keep the later ones from ever starting. All coroutines use the
     * view lifecycle scope, so they stop with the view.
     */
    private fun initFlow() {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // Uses collect rather than collectLatest, so every load state reaches
                // LoadStatesCollector in order.
                filterModelAdapter?.loadStateFlow?.collect(LoadStatesCollector<FilterModel>(this@FilterListFragment))
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loading.collectLatest { LoadingVisibilityUpdater(this@apply).update(it) }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // A null error is turned into an empty string before ErrorDialogShower gets it.
                viewModel.error.collectLatest { ErrorDialogShower(this@FilterListFragment).show(it.orEmpty()) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.category.collectLatest { CategoryListUpdater(this@FilterListFragment).update(it) }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.teams.collectLatest { TeamListUpdater(this@FilterListFragment).update(it) }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.priorities.collectLatest { updatePriorityFilters(it) }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.roles.collectLatest { updateRoleFilters(it) }
            }
        }
    }

    /**
     * Started only for Workflow. collectLatest drops the unfinished handling of an older emission
     * when a newer one arrives.
     */
    private fun initWorkflowFlow() {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.workflow.collectLatest { WorkflowCollector(this@FilterListFragment).collect(it) }
            }
        }
    }

    /**
     * Started only for Asset; the same collectLatest behaviour applies to the submitter.
     */
    private fun initAssetFlow() {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.assets.collectLatest { AssetPagingSubmitter(this@FilterListFragment).submit(it) }
            }
        }
    }

    /**
     * The kind is passed through because Assignee and Reporter share the assignee flow and need to
     * be told apart.
     */
    private fun initAssigneeFlow(filterType: FilterType) {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.assignee.collectLatest {
                    AssigneePagingSubmitter(this@FilterListFragment, filterType).submit(it)
                }
            }
        }
    }

    /**
     * Started only for WorkOrderCategory.
     */
    private fun initWorkOrderCategoryFlow() {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.workOrderCategory.collectLatest {
                    WorkOrderCategoryCollector(this@FilterListFragment).collect(it)
                }
            }
        }
    }

    /**
     * Started only for TaskCategory.
     */
    private fun initTaskCategoryFlow() {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.taskCategory.collectLatest { submitTaskCategoryFilters(it) }
            }
        }
    }

    /**
     * Started only for WorkflowCategory.
     */
    private fun initWorkflowCategoryFlow() {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.workflowCategory.collectLatest {
                    WorkflowCategoryCollector(this@FilterListFragment).collect(it)
                }
            }
        }
    }

    /**
     * Started only for Location.
     */
    private fun initLocationFlow() {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.locations.collectLatest { submitLocationFilters(it) }
            }
        }
    }

    /**
     * Started only for Vendor.
     */
    private fun initVendorsFlow() {
        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.vendors.collectLatest { submitVendorFilters(it) }
            }
        }
    }

    /**
     * Each kind stores its selection under its own key plus bundle_key_type. Reporter sends
     * assigneeList under bundle_key_reporter, and a null or unlisted kind sends an empty bundle.
     */
    private fun setResultAndClose() {
        parentFragmentManager.setFragmentResult(
            "request_key",
            when (filterType) {
                FilterType.Team -> {
                    bundleOf(
                        "bundle_key_team" to teamList,
                        "bundle_key_type" to FilterType.Team
                    )
                }
                FilterType.Priority -> {
                    bundleOf(
                        "bundle_key_priority" to priorityList,
                        "bundle_key_type" to FilterType.Priority
                    )
                }

                FilterType.Role -> {
                    bundleOf(
                        "bundle_key_role" to roleList,
                        "bundle_key_type" to FilterType.Role
                    )
                }

                FilterType.Workflow -> {
                    bundleOf(
                        "bundle_key_workflow" to workflowList,
                        "bundle_key_type" to FilterType.Workflow
                    )
                }

                FilterType.Asset -> {
                    bundleOf(
                        "bundle_key_asset" to assetList,
                        "bundle_key_type" to FilterType.Asset
                    )
                }

                FilterType.Assignee -> {
                    bundleOf(
                        "bundle_key_assignee" to assigneeList,
                        "bundle_key_type" to FilterType.Assignee
                    )
                }

                FilterType.Reporter -> {
                    bundleOf(
                        "bundle_key_reporter" to assigneeList,
                        "bundle_key_type" to FilterType.Reporter
                    )
                }

                FilterType.WorkOrderCategory -> {
                    bundleOf(
                        "bundle_key_work_order_category" to workOrderCategoryList,
                        "bundle_key_type" to FilterType.WorkOrderCategory
                    )
                }


                FilterType.TaskCategory -> {
                    bundleOf(
                        "bundle_key_task_category" to taskCategoryList,
                        "bundle_key_type" to FilterType.TaskCategory
                    )
                }

                FilterType.WorkflowCategory -> {
                    bundleOf(
                        "bundle_key_workflow_category" to workflowCategoryList,
                        "bundle_key_type" to FilterType.WorkflowCategory
                    )
                }

                FilterType.Location -> {
                    bundleOf(
                        "bundle_key_location" to locationsList,
                        "bundle_key_type" to FilterType.Location
                    )
                }

                FilterType.Vendor -> {
                    bundleOf(
                        "bundle_key_vendor" to vendorList,
                        "bundle_key_type" to FilterType.Vendor
                    )
                }

                FilterType.Category -> {
                    bundleOf(
                        "bundle_key_category" to categoryList,
                        "bundle_key_type" to FilterType.Category
                    )
                }

                else -> bundleOf()
            }
        )
        // The result is posted before closing, so it is set while this fragment is still attached.
        closeFragment()
    }

    /**
     * With a back stack, it pops only when the top entry's name equals this class's simple name.
     * For example, a top entry "FilterListFragment" is popped, while any other name leaves the
     * stack unchanged. With no back stack, a nested fragment removes itself through a transaction;
     * otherwise Utils.removeFragment is called with the activity's manager.
     */
    private fun closeFragment() {
        if (parentFragmentManager.backStackEntryCount > 0) {
            if (parentFragmentManager.getBackStackEntryAt(parentFragmentManager.backStackEntryCount - 1).name == javaClass.simpleName) {
                parentFragmentManager.popBackStack()
            }
        } else if (parentFragment != null) {
            parentFragmentManager.beginTransaction().remove(this).commit()
        } else {
            Utils.removeFragment(requireActivity().supportFragmentManager, this)
        }
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view references that the fragment would otherwise keep
        // after its view is destroyed.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Packs every argument into one bundle; the lists are wrapped in ArrayList because the
         * lazy readers use getParcelableArrayList and getStringArrayList.
         */
        @JvmStatic
        fun newInstance(
            filterType: FilterType,
            selectedData: List<FilterModel> = emptyList(),
            selectedCategory: List<String> = emptyList(),
            isOnline: Boolean? = true,
            selectionMode: SelectionMode = SelectionMode.MULTI,
            queryParams: Map<String, String> = emptyMap()
        ) = FilterListFragment().apply {
            arguments = bundleOf(
                FILTER_TYPE to filterType,
                SELECTED_DATA to ArrayList(selectedData),
                SELECTED_CATEGORY to ArrayList(selectedCategory),
                IS_ONLINE_FLAG to isOnline,
                SELECTION_MODE to selectionMode,
                QUERY_PARAMS to queryParams
            )
        }

        /**
         * These keys must match between newInstance and the lazy readers above; renaming one side
         * leaves the matching value unread.
         */
        const val FILTER_TYPE = "filter_type"
        const val SELECTION_MODE = "selection_mode"
        const val QUERY_PARAMS = "query_params"

        const val SELECTED_DATA = "selected_data"
        const val SELECTED_CATEGORY = "selected_category"
        const val IS_ONLINE_FLAG = "is_online"
        const val MIN_SEARCH_LENGTH = 3
    }
}
