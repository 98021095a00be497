/*
 * Shows a paged list of issues, either for all assets or scoped to one asset, with a row of filter
 * chips, search, a sort dialog and actions for each issue. On view creation, saved filters for the
 * asset id are loaded, or defaults are built, and the resolved/verified status is adjusted to the
 * QA flow setting. They are then handed to IssueManagementListViewModel, whose filterData flow
 * rebuilds the chip row and refreshes the IssueAdapter fed by its issues flow. Issue actions go
 * either to other fragments and dialogs or to the activity-scoped IssuesListViewModel, whose
 * signals also refresh the adapter. Filters are saved again when the filter screen returns a
 * result and on pause.
 */
package com.evvitia.more_tab.issueManagement

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.BuildConfig
import com.ralsatra.api_client.data.NetworkOptions
import com.ralsatra.api_client.data.Params
import com.evvitia.R
import com.evvitia.api.ApiClient
import com.evvitia.binding_version.DialogAction
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.gallery.MediaGalleryFragment
import com.evvitia.binding_version.vehicles.vehicle_detail.AssetDetailsFragment
import com.evvitia.binding_version.vehicles.vehicle_detail.issues.IssueAdapter
import com.evvitia.binding_version.vehicles.vehicle_detail.issues.IssueComparator
import com.evvitia.binding_version.vehicles.vehicle_detail.issues.IssueViewHolder
import com.evvitia.binding_version.vehicles.vehicle_detail.issues.IssuesListViewModel
import com.evvitia.binding_version.vehicles.vehicle_detail.issues.ResolveBottomSheetDialogFragment
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragment
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchCallback
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchView
import com.evvitia.databinding.FragmentIssueManagementListBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.helper.SharedHelper
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.Issue
import com.evvitia.models.IssueSort
import com.evvitia.models.IssueStatuses
import com.evvitia.models.Media
import com.evvitia.models.User
import com.evvitia.more_tab.MoreFragment
import com.evvitia.more_tab.issueManagement.chat.IssueChatRepositoryFactory
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import com.evvitia.more_tab.issueManagement.filter.FilterType
import com.evvitia.workOrders.workOrder.WorkOrderDetailsFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import roo.ai.chat.ui.ChatFragment

/**
 * The layout is inflated through the generated Hilt base constructor. The binding exists only
 * between onViewCreated and onDestroyView, so every view access goes through binding? and does
 * nothing outside that window.
 */
@AndroidEntryPoint
class IssueManagementListFragment :
    Hilt_IssueManagementListFragment(R.layout.fragment_issue_management_list) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment does not keep views alive
     * after its view is destroyed.
     */
    private var binding: FragmentIssueManagementListBinding? = null
    /**
     * Falls back to -1 when there are no arguments or no asset id. -1 selects the unscoped default
     * filters and is also the key passed to Utils when filters are saved and loaded.
     */
    private val assetId by lazy { arguments?.getLong(ASSET_ID_KEY, -1L) ?: -1L }
    /**
     * Empty when absent. It is only used to name the asset entry in the asset-scoped default
     * filters.
     */
    private val assetName by lazy { arguments?.getString(ASSET_NAME_KEY).orEmpty() }

    /**
     * Fragment-scoped. It holds the filters, the loading flag, the error messages and the paged
     * issues shown here.
     */
    internal val viewModel: IssueManagementListViewModel by viewModels()
    /**
     * Activity-scoped, so its state and signals are shared with any other fragment of the same
     * activity that requests it. The issue actions below go through it.
     */
    private val issueViewModel: IssuesListViewModel by activityViewModels()

    /**
     * Created with the fragment instance, before any view exists. The listener's callbacks use
     * requireContext and requireActivity, so they only work while the fragment is attached.
     */
    private val adapter = IssueAdapter(IssueComparator, createAdapterListener(), true)

    /**
     * Enabled from the start and routed to the same logic as the toolbar navigation icon. It is
     * registered with viewLifecycleOwner at the end of onViewCreated, so it is removed together
     * with the view.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onNavIconPressed()
        }
    }

    /**
     * The binding must be assigned before the init calls, which all go through binding?. The flow
     * collectors are launched before setFilterData, so the chips and the list react to the first
     * filters through the filterData collector rather than by a direct call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentIssueManagementListBinding.bind(view)

        initView()
        initRecycler()
        initFlows()
        initSearch()
        initMenu()

        // Returns the filters saved for this asset id, or null when nothing has been saved yet.
        var filterData = Utils.getIssueManagementFilters(requireContext(), assetId)
        if (filterData == null) {
            // With no asset the defaults are an empty FiltersData. For an asset they are the Open,
            // Assigned and Acknowledged statuses, the range from 30 days before today through
            // today as yyyy-MM-dd strings, that asset alone, and the newest reported issues first.
            filterData = if (assetId == -1L) FiltersData() else FiltersData(
                status = listOf(IssueStatuses.Open, IssueStatuses.Assigned, IssueStatuses.Acknowledged),
                dateStart = Utils.getNDaysFromToday(-30, "yyyy-MM-dd"),
                dateEnd = Utils.formatToday("yyyy-MM-dd"),
                assets = listOf(FilterModel(assetId, assetName,FilterType.Asset, true,true)),
                sort = IssueSort.ReportedNewest
            )
        }

        // With the QA flow resolved issues are shown as verified, without it the other way round
        if (Utils.isQAFlowEnabled(requireContext())) {
            // With the QA flow on, a saved list such as [Open, Resolved] becomes [Open, Verified].
            // The replacement is appended at the end, so the chip order shifts.
            if (filterData.status.contains(IssueStatuses.Resolved)) {
                val newStatus = filterData.status.minus(IssueStatuses.Resolved).plus(IssueStatuses.Verified)
                filterData = filterData.copy(status = newStatus)
            }
        } else {
            // The reverse mapping: [Verified, Assigned] becomes [Assigned, Resolved] when the QA
            // flow is off.
            if (filterData.status.contains(IssueStatuses.Verified)) {
                val newStatus = filterData.status.minus(IssueStatuses.Verified).plus(IssueStatuses.Resolved)
                filterData = filterData.copy(status = newStatus)
            }
        }

        // Pushing the filters triggers the filterData collector, which draws the chips and
        // refreshes the adapter.
        viewModel.setFilterData(filterData)

        // Receives the filter screen's result, registered against viewLifecycleOwner so it is
        // dropped with the view.
        parentFragmentManager.setFragmentResultListener("filters_key", viewLifecycleOwner) { _, bundle ->
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and above use the typed getParcelable overload.
                bundle.getParcelable("filters_bundle", FiltersData::class.java)
            } else {
                // Older versions read an untyped Parcelable and safe-cast it. A missing or
                // wrong-typed value falls back to an empty FiltersData, which clears every filter.
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("filters_bundle") as? FiltersData
            } ?: FiltersData()
            // Saved before it is applied, so a later onViewCreated for the same asset id restores
            // these filters. As with every filter change here, clearIssueId is called before the
            // new filters are set.
            Utils.setIssueManagementFilters(requireContext(), data, assetId)
            viewModel.clearIssueId()
            viewModel.setFilterData(data)
        }

        // Tying the callback to viewLifecycleOwner removes it in onDestroyView, so a destroyed
        // view never handles back presses.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    /**
     * Pull to refresh hides the swipe indicator at once and shows the separate loading view
     * instead. That view is hidden again when the adapter's refresh load state reaches NotLoading.
     */
    private fun initView() {
        binding?.run {
            issuesRecyclerView.adapter = adapter
            issuesRecyclerView.itemAnimator = DefaultItemAnimator()

            swipeRefreshLayout.setOnRefreshListener {
                viewModel.updateLoading(true)
                viewModel.clearIssueId()
                swipeRefreshLayout.isRefreshing = false
                // Hidden during the reload; the load state collector shows it again if the
                // reloaded list is empty.
                emptySearchTextView.visibility = View.GONE
                adapter.refresh()
            }
        }
    }

    /**
     * Each flow gets its own coroutine because collecting suspends. All of them run in the view
     * lifecycle scope and are cancelled when the view is destroyed; `it` is the binding captured
     * at call time.
     */
    private fun initFlows() = binding?.let {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.collectLatest { loading ->
                it.loading.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Any refresh that ends in NotLoading clears the loading flag. It also shows the empty
            // text when the adapter holds zero items, for example when the filters match nothing.
            adapter.loadStateFlow.collect { loadStates ->
                if (loadStates.refresh is LoadState.NotLoading) {
                    viewModel.updateLoading(false)
                    it.emptySearchTextView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each error message from the view model is shown in an error dialog.
            viewModel.error.collectLatest { message ->
                Utils.showErrorDialog(requireContext(), message)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // An explicit reload signal from the view model.
            viewModel.updateAdapter.collectLatest {
                adapter.refresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Null filter data is ignored. Any other value rebuilds the chip row and refreshes the
            // adapter, so the list reloads after every filter change.
            viewModel.filterData.collectLatest { filters ->
                filters?.let {
                    updateFilters(it)
                    adapter.refresh()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // submitData suspends while a paging generation is active. collectLatest cancels the
            // previous submission when a new PagingData arrives.
            viewModel.issues.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Reloads the list when the shared issue view model signals a refresh, for example
            // after an action started from this screen.
            issueViewModel.newRefresh.collectLatest {
                adapter.refresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A new work order id, such as after the create_work_order action, also reloads the
            // list so the issue's work order state is current.
            issueViewModel.workOrderId.collectLatest {
                adapter.refresh()
            }
        }
    }

    /**
     * Sets up a vertical linear list that uses the activity as its context.
     */
    private fun initRecycler() {
        binding?.issuesRecyclerView?.apply {
            adapter = this@IssueManagementListFragment.adapter
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@IssueManagementListFragment.adapter
        }
    }

    /**
     * With an empty back stack, or while a fragment tagged SignInFragment exists, the content is
     * replaced by MoreFragment. Otherwise one back stack entry is popped.
     */
    private fun onNavIconPressed() {
        when {
            requireActivity().supportFragmentManager.backStackEntryCount == 0 -> backToMore()
            requireActivity().supportFragmentManager.findFragmentByTag("SignInFragment") != null -> backToMore()
            else -> requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * The replace is not added to the back stack, so pressing back afterwards does not return
     * here.
     */
    private fun backToMore() = requireActivity().supportFragmentManager.commit {
        replace(R.id.content_view, MoreFragment.newInstance())
    }

    /**
     * The filter screen starts from the current filters, or an empty set when none exist. Its
     * result comes back through the "filters_key" listener in onViewCreated.
     */
    private fun openFilterView() {
        Utils.addFragment(
            requireActivity().supportFragmentManager,
            IssueManagementFilterFragment.newInstance(viewModel.filterData.value ?: FiltersData()),
        )
    }

    /**
     * The listener returns true for every menu item, including ids it does not match, so all
     * clicks are reported as handled.
     */
    private fun initMenu() {
        binding?.run {
            toolbar.setOnMenuItemClickListener {
                when {
                    it.itemId == R.id.filter -> openFilterView()
                    it.itemId == R.id.menu_sort -> showSortDialog()
                }
                true
            }
            toolbar.setNavigationOnClickListener {
                onNavIconPressed()
            }
        }
    }

    /**
     * The action view is cast as nullable, so if the search item has no VehicleSearchView, search
     * setup is skipped. Queries are debounced and passed to IssueSearchCallback along with the
     * binding and this fragment.
     */
    private fun initSearch() {
        binding?.run {
            val searchView = toolbar.menu.findItem(R.id.issues_search).actionView as VehicleSearchView?
            searchView?.queryHint = getString(R.string.search_label)
            val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchView?.apply {
                setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
                setDebounce(500)
                setVehicleSearchCallback(IssueSearchCallback(this@run, this@IssueManagementListFragment))
            }
        }
    }

    /**
     * The choices are listed in IssueSort.values() order, with the current selection taken from
     * getSortBy. A tap maps the position to the IssueSort whose index equals it, or null when none
     * does. Only Apply calls onSortAccepted.
     */
    private fun showSortDialog() {
        val sortItems = IssueSort.values().map { getString(it.sortName) }
        AlertDialog.Builder(requireContext(), R.style.FleetDialogTheme)
            .setTitle(R.string.sort_dialog_title)
            .setSingleChoiceItems(
                ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, sortItems),
                viewModel.getSortBy()
            ) { _, which ->
                viewModel.onSortByChanged(IssueSort.values().firstOrNull { it.index == which })
            }
            .setPositiveButton(R.string.apply_label) { _, _ ->
                viewModel.onSortAccepted()
            }
            .show()
    }

    /**
     * Clears the chip row and rebuilds it on every call, in this order: statuses, severities, date
     * range, workflows, categories, assets, assignees and sort. Closing a chip removes it at once
     * and calls the matching view model delete. The resulting filterData emission then redraws the
     * whole row.
     */
    private fun updateFilters(filtersData: FiltersData) {
        binding?.run {
            filtersChipGroup.removeAllViews()

            filtersData.status.forEach { status ->
                filtersChipGroup.addView(
                    createChipView(
                        filtersChipGroup,
                        createStringWithColon(R.string.issue_filter_status_label, getString(status.nameRes))
                    ) {
                        viewModel.clearIssueId()
                        viewModel.deleteStatus(status)
                    }
                )
            }

            // The priority's key is used as a string resource id for the chip value.
            filtersData.priority.forEach { priority ->
                filtersChipGroup.addView(
                    createChipView(
                        filtersChipGroup,
                        createStringWithColon(R.string.issue_filter_severity_label, getString(priority.key))
                    ) {
                        viewModel.clearIssueId()
                        viewModel.deletePriority(priority)
                    }
                )
            }

            // The date chip only appears when both ends are set, and removing it clears both. Each
            // yyyy-MM-dd value gets a midnight time appended and is reformatted into the
            // server-configured date pattern, with the device's default zone id passed for both
            // zone arguments.
            if (!filtersData.dateStart.isNullOrEmpty() && !filtersData.dateEnd.isNullOrEmpty()) {
                val serverDateFormat = Utils.getServerDateFormat(requireContext())
                val timeZoneId = TimeZone.getDefault().id
                val start = "${filtersData.dateStart} 00:00:00"
                    .convertServerDateToUserFormat(serverDateFormat.date, timeZoneId, timeZoneId)
                val end = "${filtersData.dateEnd} 00:00:00"
                    .convertServerDateToUserFormat(serverDateFormat.date, timeZoneId, timeZoneId)
                filtersChipGroup.addView(
                    createChipView(
                        filtersChipGroup,
                        createStringWithColon(R.string.date_range_label, "$start - $end")
                    ) {
                        viewModel.clearIssueId()
                        // Other filters are kept; only the two date fields are set to null.
                        viewModel.setFilterData(filtersData.copy(dateStart = null, dateEnd = null))
                    }
                )
            }

            // Workflow, asset and assignee chips pass the model's isLocked flag. Locked chips show
            // no close icon and cannot be removed here.
            filtersData.workflows.forEach { model ->
                filtersChipGroup.addView(
                    createChipView(
                        filtersChipGroup,
                        createStringWithColon(R.string.issue_workflow, model.name),
                        model.isLocked
                    ) {
                        viewModel.clearIssueId()
                        viewModel.deleteWorkflows(model)
                    }
                )
            }

            // Categories are plain strings, and their chips are always removable.
            filtersData.category.forEach { category ->
                filtersChipGroup.addView(
                    createChipView(
                        filtersChipGroup,
                        createStringWithColon(R.string.issue_category, category)
                    ) {
                        viewModel.clearIssueId()
                        viewModel.deleteCategory(category)
                    }
                )
            }

            filtersData.assets.forEach { model ->
                filtersChipGroup.addView(
                    createChipView(
                        filtersChipGroup,
                        createStringWithColon(R.string.asset_documents_title, model.name),
                        model.isLocked
                    ) {
                        viewModel.clearIssueId()
                        viewModel.deleteAsset(model)
                    }
                )
            }

            filtersData.assignee.forEach { model ->
                filtersChipGroup.addView(
                    createChipView(
                        filtersChipGroup,
                        createStringWithColon(R.string.assignee_without_colon, model.name),
                        model.isLocked
                    ) {
                        viewModel.clearIssueId()
                        viewModel.deleteAssignee(model)
                    }
                )
            }

            // The sort chip is always shown and cannot be removed
            val sortChip = createChipView(
                filtersChipGroup,
                createStringWithColon(R.string.sort_label, getString(filtersData.sort.sortName)),
                true
            ) {}
            sortChip.closeIcon = null
            sortChip.isCloseIconVisible = false
            // Added after every filter chip, so the sort chip always ends the row.
            filtersChipGroup.addView(sortChip)
        }
    }

    /**
     * Formats through R.string.warning_message_format, with the label's text as the first argument
     * and the value as the second.
     */
    private fun createStringWithColon(@StringRes label: Int, value: String): String =
        getString(R.string.warning_message_format, getString(label), value)

    /**
     * The chip is inflated with the group as parent for its layout params but not attached; the
     * caller adds it. Locked chips lose their close icon, while other chips get a close listener.
     */
    private fun createChipView(
        parent: ChipGroup,
        name: String,
        isLocked: Boolean = false,
        onDelete: () -> Unit,
    ): Chip = (LayoutInflater.from(context).inflate(R.layout.filter_entry, parent, false) as Chip).apply {
        text = name
        if (isLocked) {
            // DISABLED CHIP
            closeIcon = null
            isCloseIconVisible = false
        } else {
            // Regular
            setOnCloseIconClickListener {
                // The delete callback runs first; then the closed chip (`it`) is removed from its
                // group.
                onDelete.invoke()
                parent.removeView(it)
            }
        }
    }

    /**
     * Maps the adapter's per-issue callbacks to browser links, chat, media and the issue actions
     * handled below.
     */
    private fun createAdapterListener() = object : IssueViewHolder.IssueActionListener {

        override fun openworkOrder(url: String) {
            openBrowser(url)
        }

        override fun openIssueComment(issueId: Int) {
            openIssueComments(issueId.toLong())
        }

        override fun onIssueAction(action: String, vehicleIssue: Issue) {
            // The action is matched by string, and unknown strings do nothing. Report links go
            // through openBrowser, which ignores empty URLs.
            when (action) {
                "report" -> openBrowser(vehicleIssue.report)
                "first_report" -> openBrowser(vehicleIssue.firstFindingReport)
                "open_asset_details" -> openAssetDetails(vehicleIssue.vehicle.id)
                "view_work_order" -> Utils.replaceFragment(
                    requireActivity().supportFragmentManager,
                    WorkOrderDetailsFragment.newInstance(vehicleIssue.workOrder?.id?.toString().orEmpty()),
                    true
                )

                "create_work_order" -> {
                    // Shows the loading view until a later adapter refresh reaches NotLoading.
                    viewModel.updateLoading(true)
                    issueViewModel.createWorkOrder(vehicleIssue.issueId.toLong())
                }

                "fix" -> openResolveBottomSheetDialog(vehicleIssue, true)
                "resolve" -> openResolveBottomSheetDialog(vehicleIssue, false)
                "verify" -> verifyIssue(vehicleIssue)
                "reopen" -> reopenIssue(vehicleIssue)
                "assign_self" -> assignIssueToMe(vehicleIssue)
                "cancel_assign" -> cancelIssueAssignment(vehicleIssue)
                "activate" -> issueViewModel.setStatusOpen(requireContext(), vehicleIssue.issueId)
                "acknowledge" -> issueViewModel.setStatusAcknowledged(requireContext(), vehicleIssue.issueId)
            }
        }

        // Opens the issue's media in a gallery fragment added on top of the current screen.
        override fun openIssueMedia(issueId: Long, medias: List<Media>) {
            val fragment = MediaGalleryFragment.newInstance(issueId, medias)
            Utils.addFragment(requireActivity().supportFragmentManager, fragment)
        }
    }

    /**
     * Builds the chat repository factory with the app version, app name, the device's ANDROID_ID,
     * the API base URL formatted from the server and port, and the current API token.
     */
    private fun openIssueComments(issueId: Long) {
        val factory = IssueChatRepositoryFactory(
            issueId,
            NetworkOptions(
                Params(
                    version = BuildConfig.VERSION_NAME,
                    appName = getString(R.string.app_name),
                    deviceId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID),
                ),
                baseUrl = String.format(ApiClient.HOST, Utils.getServer(requireContext()), Utils.getPort(requireContext())),
                token = ApiClient.getToken(),
            )
        )
        // The server date-time format is passed so the chat shows timestamps in the same format.
        val serverFormat = Utils.getServerDateFormat(requireContext())
        // The chat gets the current user id, the mentions setting, and whether the user has the
        // "comment-add-issue" permission.
        val chatFragment = ChatFragment.newInstance(
            Utils.getUserId(requireContext()).toLong(), factory, Utils.isMentionsEnabled(requireContext()),
            UserPermissions.existPermission(requireContext(), "comment-add-issue"),
            metricSystemFormat = serverFormat.datetime
        )
        // Media opened from a chat message is wrapped as Media objects and shown in a gallery
        // dialog.
        chatFragment.setExternalMediaViewListener { mediaList ->
            val medias = mediaList.map {
                Media(it)
            }
            VehicleGalleryFragment.newInstance(ArrayList(medias))
                .show(parentFragmentManager, "comment_gallery")
        }
        Utils.addFragment(requireActivity().supportFragmentManager, chatFragment, true)
    }

    private fun openAssetDetails(vehicleId: Long) {
        val vehicleFragment = AssetDetailsFragment.newInstance(vehicleId)
        Utils.replaceFragment(requireActivity().supportFragmentManager, vehicleFragment, true)
    }

    /**
     * Empty URLs are ignored. If no app can handle the link, an error dialog is shown instead of
     * crashing.
     */
    private fun openBrowser(url: String) {
        if (url.isNotEmpty()) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (exception: ActivityNotFoundException) {
                Utils.showErrorDialog(requireContext(), getString(R.string.empty_browzer_error))
            }
        }
    }

    /**
     * Opens the resolve sheet in fix or resolve mode. When the dialog closes, the list is
     * reloaded.
     */
    private fun openResolveBottomSheetDialog(vehicleIssue: Issue, isFix: Boolean) {
        val issueId = vehicleIssue.issueId
        val issueType = vehicleIssue.label
        // The mileage is used when it is non-null and not "0". Otherwise the hours are used, with
        // null, "0.0" and "0" all normalized to "0". For example, mileage "0" with hours "12.5"
        // gives "12.5", and mileage null with hours "0.0" gives "0".
        val mileage = when {
            vehicleIssue.vehicle.mileage != null && vehicleIssue.vehicle.mileage != "0" -> vehicleIssue.vehicle.mileage
            vehicleIssue.vehicle.hours == null -> "0"
            vehicleIssue.vehicle.hours == "0.0" -> "0"
            vehicleIssue.vehicle.hours == "0" -> "0"
            else -> vehicleIssue.vehicle.hours
        }
        val vehicleType = vehicleIssue.vehicle.type
        // False when the vehicle has no vehicleType.
        val customType = vehicleIssue.vehicle.vehicleType?.isMillionPlusOdometerType ?: false
        val newFragment = ResolveBottomSheetDialogFragment.newInstance(
            issueId,
            issueType,
            mileage,
            vehicleType,
            customType,
            isFix
        )
        newFragment.show(parentFragmentManager, "some_tag")

        // The listener is set after show. Each dismissal, whether or not anything was saved, shows
        // the loading view and refreshes the list.
        newFragment.setOnDismissListener {
            viewModel.updateLoading(true)
            adapter.refresh()
        }
    }

    private fun verifyIssue(vehicleIssue: Issue) {
        // Only accepting the Yes/No confirmation verifies the issue.
        object : DialogAction(requireContext(), R.string.yes, R.string.no) {

            override fun onAccept() {
                issueViewModel.verifyIssue(requireContext(), vehicleIssue.issueId)
            }

            override fun onDecline() {
                // nothing to do
            }

        }.run { Utils.showActionDialog(requireContext(), R.string.issue_verified_confirmation, this) }
    }

    /**
     * Reopens the issue without a confirmation dialog.
     */
    private fun reopenIssue(vehicleIssue: Issue) = issueViewModel.reopenIssue(requireContext(), vehicleIssue.issueId)

    /**
     * Builds the current user from the stored user id, name and email. The due date is 30 days
     * from today, as yyyy-MM-dd.
     */
    private fun assignIssueToMe(vehicleIssue: Issue) {
        val user = User(
            SharedHelper.getKey(context, "user_id").toLong(),
            Utils.getUserName(requireContext()),
            Utils.getEmail(requireContext()))
        val dueDate = Utils.getNDaysFromToday(30, "yyyy-MM-dd")
        assignIssueToUser(vehicleIssue, user, dueDate)
    }

    private fun assignIssueToUser(vehicleIssue: Issue, user: User, dueDate: String) {
        // Passes the issue id and the user's id, name and email separately, together with the due
        // date.
        issueViewModel.assignIssueToUser(
            requireContext(),
            vehicleIssue.issueId,
            user.userId,
            user.userName,
            user.email,
            dueDate
        )
    }

    private fun cancelIssueAssignment(vehicleIssue: Issue) {
        issueViewModel.cancelIssueAssignment(requireContext(), vehicleIssue.issueId)
    }

    /**
     * Argument keys and constructors. The no-argument instance has no asset id and so uses -1, the
     * unscoped list. The issue id variant stores the id as a String.
     */
    companion object {
        const val TAG = "IssueManagementListFragment"
        const val ASSET_ID_KEY = "asset_id_key"
        const val ASSET_NAME_KEY = "asset_name_key"
        const val GALLERY_TAG = "gallery"
        const val ISSUE_ID_KEY = "issue_id_key"

        fun newInstance(): IssueManagementListFragment = IssueManagementListFragment()

        fun newInstance(assetId: Long, assetName: String) = IssueManagementListFragment().apply {
            arguments = bundleOf(ASSET_ID_KEY to assetId, ASSET_NAME_KEY to assetName)
        }

        fun newInstance(issueId: String) = IssueManagementListFragment().apply {
            arguments = bundleOf(ISSUE_ID_KEY to issueId)
        }
    }

    /**
     * The binding reference is dropped before super.onDestroyView.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Saves the current filters under this asset id, so onViewCreated restores them when the
        // screen is recreated.
        Utils.setIssueManagementFilters(requireContext(), viewModel.filterData.value, assetId)
        super.onPause()
    }
}
