/*
 * Shows a paged, searchable history of orders with removable filter chips, and lets the user open
 * reports, asset details, map locations, reinspections and repeat workflows from each row. On view
 * creation it restores the saved filters, or defaults to a single "performed by me" reporter
 * filter, and hands them to the view model. The view model's flows then drive the screen: each
 * filter emission rebuilds the chips and refreshes the adapter, and each new paging snapshot is
 * submitted to the adapter. Filters come back from the filter screen through the "filters_key"
 * fragment result and are saved again on pause. Back presses and the toolbar's navigation icon
 * share one routine that goes to the More screen or pops the back stack.
 */
package com.evvitia.history

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralsatra.inspection.RalsatraInspection
import com.ralsatra.inspection.Repository.Issues.InspectionCallback
import com.ralsatra.inspection.ViewQuestion.Model.Inspection
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions
import com.ralsatra.inspection.ViewQuestion.Model.NetworkOptions
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.api.ApiClient
import com.evvitia.binding_version.DialogAction
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.alertDialog
import com.evvitia.binding_version.vehicles.vehicle_detail.AssetDetailsFragment
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchCallback
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchView
import com.evvitia.databinding.FragmentOrdersListBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.more_tab.MoreFragment
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import com.evvitia.more_tab.issueManagement.filter.FilterType
import com.evvitia.workflows.startScreen.StartWorkflowFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OrdersListFragment : Fragment(R.layout.fragment_orders_list) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; every access goes through a null check,
     * so callbacks that fire after the view is gone do nothing.
     */
    private var binding: FragmentOrdersListBinding? = null

    private val viewModel by viewModels<OrdersListFragmentVM>()

    /**
     * Read once, on first use; missing arguments or a missing key both give false.
     */
    private val backToMore: Boolean by lazy {
        arguments?.getBoolean(BACK_TO_MORE) ?: false
    }

    /**
     * Created with the fragment rather than the view, so the same adapter and its loaded pages are
     * reattached to each new RecyclerView in initView.
     */
    private val adapter = OrdersListAdapter(
        diffCallback = OrderComparator,
        onItemClick = { order ->
            showReportScreen(order.serviceName, order.shareReport, order.report)
        },
        onAssetClick = { asset ->
            binding?.toolbar?.visibility = View.GONE
            parentFragmentManager.commit {
                // Replaces the whole content_view container of the parent manager, after the
                // toolbar above has been hidden.
                replace(
                    R.id.content_view,
                    AssetDetailsFragment.newInstance(
                        asset.id,
                        isNeedReplace = false
                    )
                )
                // With this back stack entry, the back-stack branch of onNavigationIconClicked
                // pops the asset screen and returns here.
                addToBackStack("AssetDetailsFragment")
            }
        },
        onRepeatWorkflow = { serviceId, serviceName, vehicleId ->
            if (serviceId != null) viewModel.onServiceForStartSelected(serviceId, serviceName.orEmpty(), vehicleId)
        },
        onEditReport = {
            val userDateFormat = Utils.getServerDateFormat(requireContext())
            val inspectionOptions = InspectionOptions().apply {
                // Builds a reinspection of the tapped report: its numeric id is passed as a
                // string, and the user and feature settings are read from local storage on each
                // tap.
                inspectionId = it.id.toString()
                inspectionName = it.name
                isReinspection = true
                userId = Utils.getUserId(requireContext()).toLong()
                userName = Utils.getUserName(requireContext())
                isRelatedResolveEnabled = Utils.isRelationalResolveEnabled(requireContext())
                isForceStartScan = Utils.getUserSettings(requireContext()).forceScannerForRelatedId
                // Points the inspection library at the stored server and port, using the API token
                // current at the time of the tap.
                networkOptions = NetworkOptions().apply {
                    host = Utils.getServer(requireContext())
                    port = Utils.getPort(requireContext())
                    apiToken = ApiClient.getToken()
                    useUserApi(true)
                }
                // Both comment flags depend on named user permissions, so a user lacking either
                // permission gets the matching feature off.
                isCommentViewWorkflow =
                    UserPermissions.existPermission(requireContext(), "comment-view-request")
                isCommentAddWorkflow =
                    UserPermissions.existPermission(requireContext(), "comment-add-request")
                metricSystemFormat = userDateFormat.datetime
            }
            val ralsatraInspection = RalsatraInspection(context, inspectionOptions)
            ralsatraInspection.startReinspection(
                false,
                object : InspectionCallback {
                    // Called once the library has loaded the issues; this fragment is passed as
                    // the host of the inspection activity.
                    override fun onIssuesReady(issues: Inspection) {
                        ralsatraInspection.startInspectionActivity(
                            issues,
                            this@OrdersListFragment
                        )
                    }

                    // The callback can arrive after the fragment has been detached, when
                    // requireContext would throw, so the error is shown only while the fragment is
                    // still added.
                    override fun onError(errorCode: Int, message: String?) {
                        if (isAdded) {
                            Utils.showErrorDialog(requireContext(), message)
                        }
                    }
                }
            )
        },
        onViewOnMapClick = {
            try {
                // Builds a geo URI from the row's coordinates, e.g. lat 52.1 and lng 4.3 give
                // "geo:52.1,4.3".
                val uri = "geo:${it.lat},${it.lng}"
                requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            } catch (e: ActivityNotFoundException) {
                // Reached when no installed app handles geo URIs.
                this@OrdersListFragment.alertDialog(
                    true,
                    null,
                    getString(R.string.map_app_is_not_found),
                    R.string.ok_label
                ).show()
            }
        }
    )

    /**
     * Enabled from the start, so while this view exists it takes every back press and routes it to
     * the same logic as the toolbar's navigation icon.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onNavigationIconClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must be set first, because each init step below reads it through a null
        // check and would silently do nothing otherwise.
        binding = FragmentOrdersListBinding.bind(view)
        initView()
        initFlows()
        initMenu()
        initSearch()

        // With no saved filters, the list starts filtered to reports by the current user, using a
        // checked Reporter filter that carries the user's id.
        val filters = Utils.getHistoryFilters(requireContext()) ?: HistoryFiltersData(
            reporter = listOf(
                FilterModel(
                    Utils.getUserId(requireContext()).toLong(),
                    name = getString(R.string.performed_by_me_label),
                    FilterType.Reporter, isChecked = true
                )
            )
        )
        viewModel.setFilterParam(filters)

        // A child fragment sending "update_key" brings the toolbar back and passes false to the
        // activity's navigation bar visibility.
        childFragmentManager.setFragmentResultListener(
            "update_key", viewLifecycleOwner
        ) { _, _ ->
            binding?.toolbar?.visibility = View.VISIBLE
            (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
        }

        // Sent when the start-workflow child screen finishes; restores the toolbar that the
        // dataForStartWorkflow collector hid.
        childFragmentManager.setFragmentResultListener(
            "start_workflow_request_key", viewLifecycleOwner
        ) { _, _ ->
            binding?.toolbar?.visibility = View.VISIBLE
        }

        // Receives filters chosen in the filter screen; the result is saved before it is pushed to
        // the view model, so a later restore sees the same set.
        parentFragmentManager.setFragmentResultListener(
            "filters_key", viewLifecycleOwner
        ) { _, bundle ->
            val filtersData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed getParcelable overload is used; older versions use the
                // untyped call plus a safe cast.
                bundle.getParcelable("filters_bundle", HistoryFiltersData::class.java)
            } else {
                // A missing or wrongly typed bundle value becomes an empty HistoryFiltersData,
                // which clears every filter.
                bundle.getParcelable<Parcelable>("filters_bundle") as? HistoryFiltersData
            } ?: HistoryFiltersData()

            Utils.setHistoryFilters(requireContext(), filtersData)
            viewModel.setFilterParam(filtersData = filtersData)
        }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    private fun initView() {
        binding?.apply {
            toolbar.setOnClickListener { onNavigationIconClicked() }

            // Pull to refresh sets the refreshing flag and reloads the paging data from the start.
            swipeRefresh.setOnRefreshListener {
                viewModel.onRefresh(true)
                adapter.refresh()
            }
            swipeRefresh.setColorSchemeColors(*resources.getIntArray(R.array.refreshColors))
            carsList.adapter = adapter
            carsList.itemAnimator = DefaultItemAnimator()
            carsList.layoutManager = LinearLayoutManager(requireContext())
            // Visible until the first load state arrives; the loadStateFlow collector then
            // decides.
            emptyListText.visibility = View.VISIBLE
        }
    }

    private fun initMenu() {
        binding?.apply {
            // Returns true for every menu item, so all clicks are consumed, but only the filter
            // item triggers an action.
            toolbar.setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.filter) {
                    openFilterView()
                }
                return@setOnMenuItemClickListener true
            }
            toolbar.setNavigationOnClickListener { onNavigationIconClicked() }
        }
    }

    private fun initSearch() {
        binding?.apply {
            // The cast is to a nullable type, so a missing action view leaves search unconfigured
            // rather than failing.
            val searchView = toolbar.menu.findItem(R.id.issues_search).actionView as VehicleSearchView?
            searchView?.queryHint = getString(R.string.search_label)

            val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchView?.apply {
                setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
                setDebounce(500)
                setVehicleSearchCallback(object : VehicleSearchCallback {
                    // While search is expanded, the filter item and the back arrow are hidden;
                    // closeView restores both.
                    override fun openView() {
                        toolbar.menu.findItem(R.id.filter).isVisible = false
                        toolbar.navigationIcon = null
                    }

                    override fun closeView() {
                        toolbar.menu.findItem(R.id.filter).isVisible = true
                        toolbar.navigationIcon = ContextCompat.getDrawable(
                            requireContext(), R.drawable.ic_arrow_back
                        )
                    }

                    // Empty text clears the search (null instead of ""), shows the loader and
                    // reloads; clearing also arms the scroll flag so the next page update jumps to
                    // the top.
                    override fun changeText(text: String) {
                        viewModel.setSearch(if(text.isEmpty()) null else text)
                        viewModel.updateLoadingState(true)
                        adapter.refresh()

                        if(text.isEmpty()) scroll = true
                    }
                })
            }
        }
    }

    /**
     * Set only when the search text is cleared and consumed once by scrollToTopFromFilter, so
     * later page updates leave the position alone.
     */
    private var scroll = false
    private fun scrollToTopFromFilter() {
        if (scroll) {
            binding?.carsList?.smoothScrollToPosition(0)
            scroll = false
        }
    }

    /**
     * Every collector runs in the view lifecycle scope and is cancelled when the view is
     * destroyed; b is captured here so the loops use the binding of this view.
     */
    private fun initFlows() {
        binding?.let { b ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isLoading.collect { isLoading ->
                    b.loading.progressBar.isVisible = isLoading
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels an unfinished submitData when a newer snapshot arrives;
                // the loading and refreshing flags are cleared before each submission.
                viewModel.orders.collectLatest {
                    viewModel.updateLoadingState(false)
                    viewModel.onRefresh(false)
                    adapter.submitData(it)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isRefreshing.collect {
                    b.swipeRefresh.isRefreshing = it
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // The refresh spinner follows the adapter's own refresh state; the empty text
                // needs a finished refresh with zero items, so an error or a running load keeps it
                // hidden.
                adapter.loadStateFlow.collect { loadState ->
                    viewModel.onRefresh(loadState.refresh is LoadState.Loading)
                    b.emptyListText.isVisible =
                        loadState.refresh is LoadState.NotLoading && adapter.itemCount == 0
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Fires after each page change, which is when a pending scroll-to-top can run
                // against the new items.
                adapter.onPagesUpdatedFlow.collect {
                    scrollToTopFromFilter()
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.errorMessage.collect { error ->
                    Utils.showErrorDialog(requireActivity(), error)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // The pair holds a status code and a message; only 401 is handled here, and any
                // other code is ignored by this collector.
                viewModel.localizedError.collect { error ->
                    // 401: session is no longer authorised
                    if (error.first == 401) {
                        Utils.showActionDialog(
                            requireActivity(),
                            error.second,
                            object : DialogAction(requireContext(), R.string.ok_label) {
                                override fun onAccept() {
                                    this@OrdersListFragment.context.apply {
                                        // NEW_TASK with CLEAR_TASK starts MainActivity as the only
                                        // activity in a fresh task, after the user has been marked
                                        // as logged out.
                                        val intent = Intent(this, MainActivity::class.java)
                                        intent.addFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        )
                                        Utils.setIsLogged(this, false)
                                        requireContext().startActivity(intent)
                                    }
                                }

                                override fun onDecline() {}
                            })
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Each filter change rebuilds the chips and reloads the list; collectLatest drops
                // a rebuild if newer filters arrive meanwhile.
                viewModel.filterData.collectLatest {
                    setFilterData(it)
                    adapter.refresh()
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // The pair is passed to newInstance in reverse order, second then first; offline
                // mode is computed at emission time as offline enabled and no connection.
                viewModel.dataForStartWorkflow.collectLatest {
                    childFragmentManager.commit {
                        val offlineMode =
                            Utils.isOfflineModeEnabled(requireContext()) && !Utils.checkInternetConnection(
                                requireContext()
                            )
                        // Added, not replaced, into the child container under the tag
                        // "start_workflow", so the list stays underneath; the toolbar is hidden
                        // until the child reports back.
                        add(
                            R.id.fragmentContainer,
                            StartWorkflowFragment.newInstance(
                                it.second,
                                it.first,
                                offlineMode,
                                "history"
                            ),
                            "start_workflow"
                        )
                    }
                    b.toolbar.visibility = View.GONE
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.startWorkflowError.collectLatest {
                    val errorMessage = "Oops, looks like you can no longer start this workflow " +
                            "from history. Please navigate to the home screen and start it from there."
                    val dialog = object : DialogAction(requireActivity(), R.string.ok_label) {
                        override fun onAccept() {

                        }

                        override fun onDecline() {}
                    }
                    Utils.showActionDialog(requireContext(), errorMessage, dialog)
                }
            }
        }
    }

    /**
     * Clears and rebuilds the whole chip group on each call so it mirrors the current filters, in
     * this order: date range, workflows, categories, assets, reporters, teams.
     */
    private fun setFilterData(filtersData: HistoryFiltersData) {
        val binding = binding ?: return
        binding.filtersChipGroup.removeAllViews()

        // A date chip appears only when both ends are set; a half-filled range shows no chip.
        if (!filtersData.dateStart.isNullOrEmpty() && !filtersData.dateEnd.isNullOrEmpty()) {
            val userDateFormat = Utils.getServerDateFormat(requireContext()).date
            val timeZone = TimeZone.getDefault().id

            // A midnight time is appended to form a full server timestamp, and the device's
            // default zone is used as both source and target zone, so no zone shift is applied.
            val dateStart = convertServerDateToUserFormat(
                "${filtersData.dateStart} 00:00:00",
                userDateFormat,
                timeZone,
                timeZone
            )
            val dateEnd = convertServerDateToUserFormat(
                "${filtersData.dateEnd} 00:00:00",
                userDateFormat,
                timeZone,
                timeZone
            )

            binding.filtersChipGroup.addView(
                createChipView(
                    binding.filtersChipGroup,
                    name = "${getString(R.string.date_range_label)}: $dateStart - $dateEnd",
                    onDelete = { viewModel.clearDate() }
                )
            )
        }

        filtersData.workflows.forEach { workflow ->
            binding.filtersChipGroup.addView(
                createChipView(
                    binding.filtersChipGroup,
                    name = "${getString(R.string.issue_workflow)}: ${workflow.name}",
                    onDelete = { viewModel.deleteWorkflow(workflow) }
                )
            )
        }

        filtersData.category.forEach { category ->
            binding.filtersChipGroup.addView(
                createChipView(
                    binding.filtersChipGroup,
                    name = "${getString(R.string.issue_category_label)} ${category.name}",
                    onDelete = { viewModel.deleteCategory(category) }
                )
            )
        }

        filtersData.assets.forEach { asset ->
            binding.filtersChipGroup.addView(
                createChipView(
                    binding.filtersChipGroup,
                    name = "${getString(R.string.asset_with_colon)} ${asset.name}",
                    onDelete = { viewModel.deleteAsset(asset) }
                )
            )
        }

        filtersData.reporter.forEach { reporter ->
            binding.filtersChipGroup.addView(
                createChipView(
                    binding.filtersChipGroup,
                    name = "${getString(R.string.reporter_label)}: ${reporter.name}",
                    onDelete = { viewModel.deleteReporter(reporter) }
                )
            )
        }

        filtersData.team.forEach { team ->
            binding.filtersChipGroup.addView(
                createChipView(
                    binding.filtersChipGroup,
                    name = "${getString(R.string.car_group_label)}: ${team.name}",
                    onDelete = { viewModel.deleteTeam(team) }
                )
            )
        }
    }

    /**
     * Inflates the chip without attaching it, so the caller adds it; tapping the close icon
     * removes the chip at once, then onDelete updates the filters, which in turn rebuilds the
     * group.
     */
    private fun createChipView(parent: ChipGroup, name: String, onDelete: () -> Unit): Chip {
        return (LayoutInflater.from(context).inflate(
            R.layout.filter_entry, parent, false
        ) as Chip).apply {
            text = name
            setOnCloseIconClickListener {
                parent.removeView(it)
                onDelete()
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so nothing touches the destroyed view through the binding.
        binding = null
        super.onDestroyView()
    }

    /**
     * Checked in order: the backToMore argument always goes to the More screen, otherwise a
     * non-empty parent back stack is popped, and otherwise the More screen replaces the content.
     */
    private fun onNavigationIconClicked() {
        when {
            backToMore -> {
                requireActivity().supportFragmentManager.commit {
                    replace(R.id.content_view, MoreFragment.newInstance())
                }
            }

            parentFragmentManager.backStackEntryCount != 0 -> {
                parentFragmentManager.popBackStack()
            }

            else -> {
                requireActivity().supportFragmentManager.commit {
                    replace(R.id.content_view, MoreFragment.newInstance())
                }
            }
        }
    }

    /**
     * Only url is used; a null or empty url does nothing, and a device with no app to open it gets
     * an error dialog.
     */
    private fun showReportScreen(service: String?, shareUrl: String?, url: String?) {
        if (url.isNullOrEmpty().not()) {
            try {
                activity?.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                )
            } catch (e: ActivityNotFoundException) {
                Utils.showErrorDialog(requireContext(), getString(R.string.empty_browzer_error))
            }
        }
    }

    /**
     * Opens the filter screen with a snapshot of the current filters; its choice returns through
     * the "filters_key" result listener in onViewCreated.
     */
    private fun openFilterView() {
        Utils.addFragment(
            requireActivity().supportFragmentManager,
            OrderFilterFragment.newInstance(viewModel.filterData.value)
        )
    }

    override fun onPause() {
        // Saving on every pause lets the next onViewCreated restore the same filters, including
        // ones removed through chips.
        Utils.setHistoryFilters(requireContext(), viewModel.filterData.value)
        super.onPause()
    }

    companion object {
        const val ACTION_SPECIFIC_REPORT = "action_specific_report"
        const val BACK_TO_MORE = "back_to_more"
        const val VEHICLE_ID_KEY = "vehicle_id_key"

        /**
         * Both overloads store the backToMore flag; the second also stores the vehicle id under
         * VEHICLE_ID_KEY.
         */
        fun newInstance(backToMore: Boolean = false) = OrdersListFragment().apply {
            arguments = bundleOf(BACK_TO_MORE to backToMore)
        }

        fun newInstance(vehicleId: Long, backToMore: Boolean = false) = OrdersListFragment().apply {
            arguments = bundleOf(
                VEHICLE_ID_KEY to vehicleId,
                BACK_TO_MORE to backToMore,
            )
        }
    }
}
