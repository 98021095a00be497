/*
 * Shows a paged list of work-order tasks with search, removable filter chips and pull-to-refresh,
 * and sends taps on a task to other screens. onViewCreated binds the inflated layout, applies any
 * search argument, then sets up the adapter, the collectors on view-model flows, the toolbar menu
 * and the search view in that order. Filter state lives in the view model's filterData: it is
 * loaded from stored preferences, replaced by results from the filter screen, and drawn as chips
 * whose removal writes the change back to storage. Child screens for filtering, starting a
 * workflow and picking an asset are added over the list in fragmentContainer with the toolbar and
 * nav bar hidden, and fragment-result listeners show them again.
 */
package com.evvitia.tasks

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.BuildConfig
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.api.ApiClient
import com.evvitia.binding_version.DialogAction
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.binding_version.alertDialog
import com.evvitia.binding_version.profile.ProfileFragment
import com.evvitia.binding_version.vehicles.vehicle_detail.AssetDetailsFragment
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragment
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchCallback
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchView
import com.evvitia.models.Car
import com.evvitia.models.Media
import com.evvitia.models.TaskStatus
import com.evvitia.assets_list.AssetsListFragment
import com.evvitia.databinding.FragmentTasksListBinding
import com.evvitia.workflows.startScreen.StartWorkflowFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ralsatra.api_client.data.NetworkOptions
import com.ralsatra.api_client.data.Params
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import roo.ai.chat.ui.ChatFragment

/**
 * Passing the layout id to the Fragment constructor makes the base class inflate it, so there is
 * no onCreateView and onViewCreated only binds the existing view.
 */
class TasksListFragment : Fragment(R.layout.fragment_tasks_list) {

    companion object {
        /**
         * Sets no arguments, so taskName and taskId are both null and the list opens without a
         * search.
         */
        fun newInstance() = TasksListFragment()

        private const val TASK_NAME_KEY = "task_name_key"
        private const val TASK_ID_KEY = "task_id_key"
        /**
         * FILTER_REQUEST_KEY and FILTER_BUNDLE_KEY are visible outside the class; the listener in
         * onViewCreated reads a FilterDataTasks parcelable stored under FILTER_BUNDLE_KEY from a
         * child result sent under FILTER_REQUEST_KEY.
         */
        const val FILTER_REQUEST_KEY = "filter_request_key"
        const val FILTER_BUNDLE_KEY = "filter_bundle_key"

        fun newInstance(taskName: String) = TasksListFragment()
            .apply {
                arguments = bundleOf(
                    TASK_NAME_KEY to taskName
                )
            }

        fun newInstance(taskId: Long) = TasksListFragment()
            .apply {
                arguments = bundleOf(
                    TASK_ID_KEY to taskId
                )
            }
    }

    private val taskName by lazy { arguments?.getString(TASK_NAME_KEY) }
    /**
     * The containsKey check is needed because Bundle.getLong returns 0 for a missing key, so
     * without it a fragment created by name would also search for task id 0.
     */
    private val taskId by lazy { arguments?.takeIf { it.containsKey(TASK_ID_KEY) }?.getLong(TASK_ID_KEY) }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every binding?.run block does nothing
     * while there is no view.
     */
    private var binding: FragmentTasksListBinding? = null
    private val viewModel by viewModels<TasksListViewModel>()
    /**
     * The adapter is created with the fragment rather than its view, so it outlives view
     * recreation. Its callbacks capture this fragment, and onDestroyView detaches it from the
     * RecyclerView.
     */
    private val adapter = TasksListAdapter(
        diffCallback = TasksComparator,
        onReportClick = { reportUrl ->
            if (reportUrl.isNotEmpty()) {
                try {
                    startActivity(Utils.getBrowserIntent(reportUrl))
                } catch (e: ActivityNotFoundException) {
                    Utils.showErrorDialog(requireContext(),
                        getString(R.string.empty_browzer_error))
                }
            }
        },
        onAssetClick = {
            if (!it.disabledAt.isNullOrEmpty()) {
                alertDialog(
                    title = R.string.error_label,
                    message = getString(R.string.asset_disabled_error_message),
                    positiveText = android.R.string.ok,
                ).show()
            } else {
                // Replaces the list in content_view and adds a back-stack entry, so Back returns
                // here, and onResume shows the nav bar again.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.content_view, AssetDetailsFragment.newInstance(it.id, false))
                    .addToBackStack("AssetDetailsFragment")
                    .commit()
                (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
            }
        },
        onCompleteClick = {
            if (it.isCompletable()) {
                val bottomSheetFragment = TaskResolveBottomSheetFragment.newInstance(
                    it.name,
                    it.id
                )
                bottomSheetFragment.show(
                    parentFragmentManager,
                    "task_bottom_tag"
                )
                // On dismiss, the activity's task count is updated and the list reloads with the
                // swipe spinner showing.
                bottomSheetFragment.setOnDismissListener {
                    (requireActivity() as MainActivity).viewModel.updateTasksCount()
                    updateList()
                }
            } else {
                // The asset id may be null and is passed as is; a startWorkflowError from the view
                // model is handled by the asset-picker dialog in initFlows.
                val selectedAssetId = it.asset?.id
                it.getFirstUncompletedService()?.let { uService ->
                    viewModel.onServiceForStartSelected(
                        uService.requirementObjectId,
                        uService.requirementObjectName,
                        selectedAssetId,
                    )
                }
            }
        },
        onCommentClick = {
            (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
            openComments(it.id)
        },
    )

    override fun onResume() {
        // Runs on every resume, for example after Back from asset details or comments, which hide
        // the nav bar.
        super.onResume()
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTasksListBinding.bind(view)
        // A task name or id passed to newInstance starts the list already searched by it: set
        // before initFlows, whose collectors build the first paging source.
        taskName?.let {
            viewModel.setSearchParam(it)
        }
        taskId?.let {
            viewModel.setSearchedTaskId(it)
        }
        initView()
        initFlows()
        initMenu()
        initSearch()
        // Registered on childFragmentManager, so only results from child fragments such as the
        // filter screen reach it. Tied to viewLifecycleOwner, so it is removed with the view. The
        // toolbar and nav bar are restored whether or not a filter arrives.
        childFragmentManager.setFragmentResultListener(FILTER_REQUEST_KEY,
            viewLifecycleOwner) { _, bundle ->
            binding?.tasksListToolbar?.visibility = View.VISIBLE
            (requireActivity() as MainActivity).viewModel.setNavBarVisibility(true)
            // API 33 and later use the typed getParcelable. Older versions use the deprecated call
            // with a safe cast, so a missing or wrong-typed value yields null and leaves the
            // filters unchanged.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(FILTER_BUNDLE_KEY, FilterDataTasks::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable<android.os.Parcelable>(FILTER_BUNDLE_KEY) as? FilterDataTasks
            }
            result?.let {
                viewModel.setFilterData(result)
            }
        }

        // These two results only show the toolbar again; the nav bar stays as the child screen
        // left it.
        childFragmentManager.setFragmentResultListener("update_key",
            viewLifecycleOwner) { _, _ ->
            binding?.tasksListToolbar?.visibility = View.VISIBLE
        }

        childFragmentManager.setFragmentResultListener("start_workflow_request_key",
            viewLifecycleOwner) { _, _ ->
            binding?.tasksListToolbar?.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped because it lives longer than the
        // view and would otherwise keep the old RecyclerView.
        binding?.tasksRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun initView() {
        binding?.run {
            tasksRecyclerView.adapter = adapter
            tasksRecyclerView.itemAnimator = DefaultItemAnimator()
            tasksRecyclerView.layoutManager = LinearLayoutManager(requireContext())

            // The spinner flag set here is cleared in initFlows when the tasks flow emits new
            // paging data.
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.updateRefreshing(true)
                adapter.refresh()
            }
            // Stays hidden until the load-state collector sees a finished refresh with no items.
            emptySearchTextView.isVisible = false
            tasksListToolbar.setNavigationOnClickListener {
                Utils.addFragment(requireActivity().supportFragmentManager,
                    ProfileFragment.newInstance())
                (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
            }
            // Runs before initFlows, so filterData already holds the stored filters when the
            // filterData collector starts.
            loadSavedFilters()
        }
    }

    private fun initFlows() {
        binding?.run {
            // Each collector runs in the view lifecycle scope, so it is cancelled in onDestroyView
            // and started again when the view is rebuilt.
            viewLifecycleOwner.lifecycleScope.launch {
                // submitData suspends while a generation of paging data is active, so
                // collectLatest cancels the old submission when a new one arrives. Both flags are
                // cleared on emission, before pages load; the load-state collector sets loading
                // again while the refresh runs.
                viewModel.tasks.collectLatest {
                    viewModel.updateLoading(false)
                    viewModel.updateRefreshing(false)
                    adapter.submitData(it)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Loading shows while the refresh state is Loading. The empty label needs both a
                // finished refresh and zero items; for example, a search with no matches gives
                // NotLoading with itemCount 0 and shows it, and a refresh error shows neither.
                adapter.loadStateFlow.collect {
                    viewModel.updateLoading(it.refresh is LoadState.Loading)
                    emptySearchTextView.isVisible =
                        it.refresh is LoadState.NotLoading && adapter.itemCount == 0
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isRefreshing.collectLatest {
                    swipeRefreshLayout.isRefreshing = it
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isLoading.collectLatest {
                    loading.isVisible = it
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Opens one error dialog for each value the error flow emits.
                viewModel.error.collectLatest {
                    Utils.showErrorDialog(requireContext(), it)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Each filterData value rebuilds the chips, and setFilters always reloads the
                // list.
                viewModel.filterData.collectLatest {
                    setFilters(it)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // The pair is destructured with the asset id first and the service id second.
                // isOffline is true only when offline mode is on and there is no connection. The
                // workflow screen is added without a back-stack entry, and the toolbar returns
                // through the start_workflow_request_key result.
                viewModel.dataForStartWorkflow.collectLatest { (assetId, serviceId) ->
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.fragmentContainer,
                            StartWorkflowFragment.newInstance(
                                serviceId = serviceId,
                                assetId = assetId,
                                isOffline = Utils.isOfflineModeEnabled(requireContext())
                                        && !Utils.checkInternetConnection(requireContext()),
                                source = "task_screen"
                            ),
                            "start_workflow",
                        )
                        .commit()
                    tasksListToolbar.isVisible = false
                    (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Offers to pick a vehicle for the named service; declining does nothing. On
                // accept, the result listener is registered before the picker is added so its
                // result cannot arrive first.
                viewModel.startWorkflowError.collectLatest { data ->
                    Utils.showActionDialog(requireContext(),
                        String.format(getString(R.string.start_service_from_task_error),
                            data.serviceName),
                        object : DialogAction(getActivity(), R.string.select_vehicle_label) {
                            override fun onAccept() {
                                // A later setFragmentResultListener for the same key replaces this
                                // one, so repeated errors do not stack listeners. A picked Car
                                // sends the same service with that car's id back to the view
                                // model.
                                childFragmentManager.setFragmentResultListener(
                                    "pick_asset_request_key",
                                    viewLifecycleOwner,
                                ) { _, bundle ->
                                    tasksListToolbar.visibility = View.VISIBLE
                                    (requireActivity() as MainActivity).viewModel.setNavBarVisibility(
                                        true)
                                    val result =
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                            bundle.getParcelable("asset_bundle_key", Car::class.java)
                                        } else {
                                            @Suppress("DEPRECATION") bundle.getParcelable<Car>("asset_bundle_key")
                                        }
                                    result?.let { car ->
                                        viewModel.onServiceForStartSelected(data.serviceId,
                                            data.serviceName,
                                            car.id)
                                    }
                                }
                                // The picker goes on the back stack so Back closes it, and it is
                                // opened in pick mode.
                                childFragmentManager.beginTransaction()
                                    .add(
                                        R.id.fragmentContainer,
                                        AssetsListFragment.newInstance("action_pick")
                                    )
                                    .addToBackStack("AssetsListFragment")
                                    .commit()
                                tasksListToolbar.isVisible = false
                                (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
                            }

                            override fun onDecline() {}
                        })
                }
            }
        }
    }

    private fun initSearch() {
        binding?.run {
            // The cast allows null, so when the menu item has no VehicleSearchView the whole
            // search setup is skipped.
            val searchView =
                tasksListToolbar.menu.findItem(R.id.issues_search).actionView as VehicleSearchView?

            searchView?.queryHint = getString(R.string.search_label)
            val searchManager =
                requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager

            searchView?.let {
                it.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
                it.setDebounce(500)
                it.setVehicleSearchCallback(object : VehicleSearchCallback {
                    // Filtering is hidden while search is open. Closing the search shows it again
                    // and reloads the list with an empty search.
                    override fun openView() {
                        tasksListToolbar.menu.findItem(R.id.filter).isVisible = false
                    }

                    override fun closeView() {
                        tasksListToolbar.menu.findItem(R.id.filter).isVisible = true
                        viewModel.setSearchParam("")
                        viewModel.updateLoading(true)
                        adapter.refresh()
                    }

                    // Each change passes the text to the view model and sets the loading flag
                    // before refreshing, so the spinner shows until new paging data arrives.
                    override fun changeText(text: String) {
                        viewModel.setSearchParam(text)
                        viewModel.updateLoading(true)
                        adapter.refresh()
                    }
                })
            }
        }
    }

    private fun initMenu() {
        binding?.run {
            // The create item is hidden. Only the filter item has an action, but every click
            // returns true, so every menu click counts as handled.
            tasksListToolbar.menu.findItem(R.id.create).isVisible = false
            tasksListToolbar.setOnMenuItemClickListener { item->
                when (item.itemId) {
                    R.id.filter -> {
                        openFilterView()
                    }
                }
                true
            }
        }
    }

    private fun openFilterView() {
        // The filter screen gets a new FilterDataTasks built from the four fields of the current
        // value. The also block hides the toolbar and nav bar before commit; the
        // FILTER_REQUEST_KEY listener restores them.
        childFragmentManager.beginTransaction()
            .add(
                R.id.fragmentContainer,
                TasksListFilterFragment.newInstance(
                    FilterDataTasks(
                        viewModel.filterData.value.status,
                        viewModel.filterData.value.priority,
                        viewModel.filterData.value.assets,
                        viewModel.filterData.value.category
                    )
                ),
                "task_filters"
            )
            .also {
                binding?.tasksListToolbar?.visibility = View.GONE
                (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
            }
            .commit()
    }

    /**
     * Rebuilds the chip group from scratch, hiding it when hasFilters is false. Each chip's delete
     * action clears its part of the filter in storage, changes this same FilterDataTasks object in
     * place, passes it back to the view model and reloads.
     */
    private fun setFilters(filters: FilterDataTasks) {
        binding?.run {
            filtersChipGroup.removeAllViews()
            filtersChipGroup.isVisible = filters.hasFilters()
            filters.status?.let {
                filtersChipGroup.addView(createChipView(
                    filtersChipGroup,
                    getString(it.key),
                ) {
                    // -1 is the stored value that loadSavedFilters reads back as "no status"; the
                    // priority chip uses the same rule.
                    Utils.setTasksFilterStatus(requireContext(), -1)
                    filters.status = null
                    viewModel.setFilterData(filters)
                    viewModel.updateLoading(true)
                    adapter.refresh()
                })
            }
            filters.priority?.let {
                filtersChipGroup.addView(createChipView(
                    filtersChipGroup,
                    getString(it.key),
                ) {
                    Utils.setTasksFilterPriority(requireContext(), -1)
                    filters.priority = null
                    viewModel.setFilterData(filters)
                    viewModel.updateLoading(true)
                    adapter.refresh()
                })
            }
            // Adds one chip per selected asset; removing one drops that asset from the list and
            // stores the remaining list.
            filters.assets?.forEach { asset ->
                filtersChipGroup.addView(createChipView(
                    filtersChipGroup,
                    asset.name,
                ) {
                    filters.assets?.remove(asset)
                    Utils.setTasksFilterAssets(requireContext(), filters.assets)
                    viewModel.setFilterData(filters)
                    viewModel.updateLoading(true)
                    adapter.refresh()
                })
            }

            // category is never null here because loadSavedFilters falls back to an empty list. A
            // category with no name gets a chip with empty text.
            filters.category.forEach { category ->
                filtersChipGroup.addView(createChipView(
                    filtersChipGroup,
                    category.name ?: ""
                ) {
                    filters.category.remove(category)
                    Utils.setTaskCategoriesFilter(requireContext(), filters.category)
                    viewModel.setFilterData(filters)
                    viewModel.updateLoading(true)
                    adapter.refresh()
                })
            }
            // Reloads after every rebuild, including the first one from the stored filters.
            viewModel.updateLoading(true)
            adapter.refresh()
        }
    }

    private fun loadSavedFilters() {
        val status = Utils.getTasksFilterStatus(requireContext()).let {
            // A stored -1 means no filter, and any other value is looked up as a status id.
            if (it == -1) null else TaskStatus.getStatusById(it)
        }
        val priority = Utils.getTasksFilterPriority(requireContext()).let {
            if (it == -1) null else WorkOrderTaskPriority.getPriorityById(it)
        }
        val assets = Utils.getTasksFilterAssets(requireContext())
        val categories = Utils.getTaskCategoriesFilter(requireContext())

        val filters = FilterDataTasks(
            status = status,
            priority = priority,
            assets = assets,
            category = categories?.toMutableList() ?: mutableListOf()
        )
        viewModel.setFilterData(filters)
    }

    private fun createChipView(parent: ChipGroup, name: String, onDelete: () -> Unit): Chip {
        // Inflated with attachToRoot false because the caller adds the chip to the group itself.
        return (LayoutInflater.from(context).inflate(
            R.layout.filter_entry,
            parent,
            false
        ) as Chip).apply {
            text = name
            // Runs the caller's delete action, then removes this chip from the group.
            setOnCloseIconClickListener {
                onDelete()
                parent.removeView(it)
            }
        }
    }

    private fun updateList() {
        // Uses the swipe spinner rather than the loading view while the list reloads after a task
        // is resolved.
        viewModel.updateRefreshing(true)
        adapter.refresh()
    }

    private fun openComments(taskId: Long) {
        // The chat repository for this task gets the app version and name, the device ANDROID_ID,
        // a base URL formatted from ApiClient.HOST with the stored server and port, and the
        // current API token.
        val repositoryFactory =
            TasksChatRepositoryFactory(
                id = taskId,
                networkOptions = NetworkOptions(
                    Params(
                        version = BuildConfig.VERSION_NAME,
                        appName = getString(R.string.app_name),
                        deviceId = Settings.Secure.getString(
                            requireContext().contentResolver,
                            Settings.Secure.ANDROID_ID,
                        )
                    ),
                    baseUrl = String.format(ApiClient.HOST, Utils.getServer(requireContext()), Utils.getPort(requireContext())),
                    token = ApiClient.getToken()
                )
            )
        // Comments use the stored user id, mention setting and server date-time format, and allow
        // adding comments.
        val chatFragment = ChatFragment
            .newInstance(
                userId = Utils.getUserId(requireContext()).toLong(),
                factory = repositoryFactory,
                isMentionsEnabled = Utils.isMentionsEnabled(requireContext()),
                isAddComment = true,
                metricSystemFormat = Utils.getServerDateFormat(requireContext()).datetime
            )
            .apply {
                // Media tapped in the chat is wrapped one by one in Media and shown in the gallery
                // dialog. The qualified this selects the list fragment's manager, because inside
                // apply the receiver is the ChatFragment.
                setExternalMediaViewListener {
                    val mediaList = arrayListOf<Media>().apply {
                        it.forEach {
                            add(Media(it))
                        }
                    }
                    val galleryFragment = VehicleGalleryFragment.newInstance(mediaList)
                    galleryFragment.show(this@TasksListFragment.parentFragmentManager, "comment_gallery")
                }
            }
        // The chat replaces the list and is added to the back stack under the ChatFragment class
        // name, so Back returns to the list; the caller has already hidden the nav bar.
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.content_view, chatFragment, "chat")
            .addToBackStack(ChatFragment::class.java.simpleName)
            .commit()
    }
}
