/*
 * Shows a paged, filterable and sortable list of issues for one asset and routes each issue action
 * to the view model, a dialog, the browser or another fragment. The view model is scoped to the
 * activity, so its state outlives this fragment's view. onViewCreated stores the asset id in it,
 * wires the toolbar, search, list and chip listeners, launches the flow collectors and only then
 * restores the saved filter. Emissions of applied filters, sort order and refresh requests update
 * the chips and call adapter.refresh(), and the adapter's load state hides the spinner and decides
 * when the empty text shows. Collectors run in the view lifecycle scope and stop with the view,
 * and onDestroyView also drops the binding and clears the filter.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.issues

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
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
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragment
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchCallback
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchView
import com.evvitia.databinding.IssuesListFragmentBinding
import com.evvitia.helper.SharedHelper
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.Issue
import com.evvitia.models.IssueSort
import com.evvitia.models.Media
import com.evvitia.models.User
import com.evvitia.more_tab.issueManagement.chat.IssueChatRepositoryFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import roo.ai.chat.ui.ChatFragment

/**
 * Fragment inflated from issues_list_fragment; build it through newInstance so the argument keys
 * below are set.
 */
class IssuesListFragment : Fragment(R.layout.issues_list_fragment) {

    /**
     * Argument keys for the bundle; only ASSET_ID is visible outside the class.
     */
    companion object {
        private const val ODOMETER = "odometer"
        private const val ASSET_TYPE = "asset_type"
        private const val IS_MILLION_PLUS_ODO ="is_million_plus_odo"
        const val ASSET_ID = "asset_id"

        /**
         * Nullable odometer and asset type are stored as null entries, so the lazy getters below
         * read them back as null.
         */
        fun newInstance(assetId: Long,
                        odometer: String?,
                        assetType: String?,
                        isMillionPlusOdo: Boolean): IssuesListFragment =
            IssuesListFragment().apply {
                arguments = bundleOf(
                    ASSET_ID to assetId,
                    ODOMETER to odometer,
                    ASSET_TYPE to assetType,
                    IS_MILLION_PLUS_ODO to isMillionPlusOdo
                )
            }
    }

    /**
     * Obtained through activityViewModels, so any other fragment of the same activity that asks
     * for IssuesListViewModel gets this same instance and its filter, sort and search state.
     */
    internal val viewModel: IssuesListViewModel by activityViewModels()
    /**
     * Non-null only between onViewCreated and onDestroyView; every use goes through ?. or a local
     * copy taken after bind.
     */
    private var binding: IssuesListFragmentBinding? = null

    /**
     * Built at construction, so it outlives each view; its listener calls back into this fragment
     * for every row action.
     */
    internal val adapter = IssueAdapter(IssueComparator, createAdapterListener())

    /**
     * Each lazy value reads the arguments once; with no arguments the strings are null and the
     * flag is false.
     */
    private val odometer: String? by lazy { arguments?.getString(ODOMETER) }
    private val assetType: String? by lazy { arguments?.getString(ASSET_TYPE) }
    private val isMillionPlusOdo: Boolean by lazy { arguments?.getBoolean(IS_MILLION_PLUS_ODO) ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = IssuesListFragmentBinding.bind(view)
        // The -1 fallback applies only when arguments is null; a bundle without ASSET_ID gives 0
        // from getLong.
        viewModel.assetId = arguments?.getLong(ASSET_ID) ?: -1L

        // Views and listeners are set up before the collectors so the first emissions find every
        // chip and the adapter attached.
        initView()
        initMenu()
        initSearch()
        initRecycler()
        bindChipsListeners()
        initObservers()

        // Runs last, so the applied-filter collector is already running when the restored filter
        // lands in the view model.
        viewModel.restoreFilter(requireContext())
    }

    override fun onDestroyView() {
        binding = null
        // The activity-scoped filter is wiped each time the view goes away; the next onViewCreated
        // rebuilds it through restoreFilter.
        viewModel.clearFilter()
        super.onDestroyView()
    }

    private fun initView() {
        binding?.apply {
            // Pull-to-refresh reloads the pages; the refreshing indicator is turned off by the
            // load-state collector once refresh leaves Loading.
            swipeRefreshLayout.setOnRefreshListener {
                swipeRefreshLayout.isRefreshing = true
                adapter.refresh()
            }
            // With the QA flow on, the resolved chip shows the verified label instead; its close
            // icon still removes status "2".
            if (Utils.isQAFlowEnabled(context)) {
                statusResolvedChip.setText(R.string.issue_status_verified)
            }
            // Start state before the first load: spinner shown, chips and empty text hidden until
            // the load-state collector reveals them.
            loadingStateLayout.progressBar.visibility = View.VISIBLE
            filtersChipGroup.visibility = View.GONE
            emptySearchTextView.visibility = View.GONE
        }

    }

    /**
     * Takes a non-null copy of binding for all collectors; they are cancelled with the view, so
     * the copy is never used after onDestroyView.
     */
    private fun initObservers() {
        val binding = binding ?: return

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission first hides every filter chip and then shows only those backed by an
            // entry. For example, a map holding a status key with "0" and severity "2" leaves just
            // the open and medium chips visible.
            viewModel.appliedFilters.collect { appliedFilters ->
                binding.apply {
                    statusOpenChip.visibility = View.GONE
                    statusAssignedChip.visibility = View.GONE
                    statusResolvedChip.visibility = View.GONE
                    statusFixedChip.visibility = View.GONE
                    statusAcknowledgedChip.visibility = View.GONE

                    severityHighChip.visibility = View.GONE
                    severityMediumChip.visibility = View.GONE
                    severityLowChip.visibility = View.GONE
                    workflowChip.visibility = View.GONE
                    categoryChip.visibility = View.GONE
                    dateRangeChip.visibility = View.GONE
                    assigneeChip.visibility = View.GONE

                    for (entry in appliedFilters.entries) {
                        when {
                            // Any key starting with "status" counts, so several status entries
                            // each show their own chip; values outside 0, 1, 2, 10 and 12 show
                            // nothing.
                            entry.key.startsWith("status") -> {
                                entry.value?.let {
                                    when (it) {
                                        "0" -> statusOpenChip.visibility = View.VISIBLE
                                        "1" -> statusAssignedChip.visibility = View.VISIBLE
                                        "2" -> statusResolvedChip.visibility = View.VISIBLE
                                        "10" -> statusAcknowledgedChip.visibility = View.VISIBLE
                                        "12" -> statusFixedChip.visibility = View.VISIBLE
                                    }
                                }
                            }
                            // Severity "1", "2" and "3" show the high, medium and low chips; any
                            // other value leaves all three hidden.
                            entry.key == "severity" -> {
                                entry.value?.let {
                                    when (it) {
                                        "1" -> severityHighChip.visibility = View.VISIBLE
                                        "2" -> severityMediumChip.visibility = View.VISIBLE
                                        "3" -> severityLowChip.visibility = View.VISIBLE
                                    }
                                }
                            }
                            // Null or empty values fall through the when, so the chip stays
                            // hidden.
                            entry.key == "service_type" && !entry.value.isNullOrEmpty() -> {
                                workflowChip.text = String.format(
                                    "%s: %s",
                                    getString(R.string.issue_workflow),
                                    entry.value
                                )
                                workflowChip.visibility = View.VISIBLE
                            }
                            entry.key == "set" && !entry.value.isNullOrEmpty() -> {
                                categoryChip.text = String.format(
                                    "%s: %s",
                                    getString(R.string.issue_category),
                                    appliedFilters["set"]
                                )
                                categoryChip.visibility = View.VISIBLE
                            }
                            // The range chip is driven by dateFrom alone; dateTo is read from the
                            // same map and has no branch of its own. Both dates are converted from
                            // yyyy-MM-dd to MM/dd/yyyy.
                            entry.key == "dateFrom" && !entry.value.isNullOrEmpty() -> {
                                dateRangeChip.text = String.format(
                                    "%s: %s - %s",
                                    getString(R.string.date_range_label),
                                    Utils.formatDate(
                                        entry.value,
                                        "yyyy-MM-dd",
                                        "MM/dd/yyyy"
                                    ),
                                    Utils.formatDate(
                                        appliedFilters["dateTo"],
                                        "yyyy-MM-dd",
                                        "MM/dd/yyyy"
                                    )
                                )
                                dateRangeChip.visibility = View.VISIBLE
                            }
                            entry.key == "assignee" && !entry.value.isNullOrEmpty() -> {
                                assigneeChip.text = String.format(
                                    "%s: %s",
                                    getString(R.string.assigned_to),
                                    entry.value
                                )
                                assigneeChip.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                // Every filter emission reloads the list, the first one included.
                adapter.refresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work for an older sort value when a newer one arrives; each
            // value relabels the sort chip and reloads.
            viewModel.sortByFlow.collectLatest {
                // the sort value holds the string resource id of the sort name
                binding.sortChip.text = getString(R.string.sort_dialog_title) + " "+ getString(it.toInt())
                binding.sortChip.visibility = View.VISIBLE
                adapter.refresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Any refresh state other than Loading, so NotLoading or Error, ends the spinner and
            // pull-to-refresh and shows the chip group.
            adapter.loadStateFlow.collect { loadState ->
                if (loadState.refresh !is LoadState.Loading) {
                    binding.loadingStateLayout.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.filtersChipGroup.visibility = View.VISIBLE
                }
                // Empty text needs both a finished, error-free refresh and zero items; during
                // Loading or after an Error it stays hidden.
                binding.emptySearchTextView.visibility =
                    if (loadState.refresh is LoadState.NotLoading &&
                        adapter.itemCount == 0
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only true triggers a reload with the spinner; false values are ignored.
            viewModel.newRefresh.collect { res ->
                if (res) {
                    binding.loadingStateLayout.progressBar.visibility = View.VISIBLE
                    adapter.refresh()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each error is a pair. A throwable takes precedence over the error response, and only
            // the throwable branch checks connectivity.
            viewModel.error.collect { (t, errorResponse) ->
                if (t != null) {
                    t.printStackTrace()
                    try {
                        // With no connection the dialog's button calls adapter.retry(), which
                        // repeats the failed page load; otherwise the throwable's message is
                        // shown.
                        if (!Utils.checkInternetConnection(requireContext())) {
                            Utils.showErrorDialog(
                                requireContext(),
                                requireContext().resources.getString(R.string.no_internet_label)
                            ) { _: DialogInterface?, _: Int -> adapter.retry() }
                        } else {
                            Utils.showErrorDialog(requireContext(), t.localizedMessage)
                        }
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                    }
                } else if (errorResponse != null) {
                    Utils.showErrorDialog(requireContext(), errorResponse.errorMessage)
                }
            }
        }
    }

    private fun initMenu() {
        binding?.apply {
            // The listener returns true for every item, so all menu clicks count as handled,
            // including ids it does not match.
            toolbar.setOnMenuItemClickListener {
                if (it.itemId == R.id.filter) {
                    openFilterView()
                } else if (it.itemId == R.id.menu_sort) {
                    showSortDialog()
                }
                true
            }
            toolbar.setNavigationOnClickListener { onNavIconPressed() }
        }
    }

    private fun initSearch() {

        val binding = binding ?: return
        // The cast is to a nullable type, so a missing action view leaves the search unconfigured
        // instead of failing.
        val searchView = binding.toolbar.menu.findItem(R.id.issues_search).actionView as VehicleSearchView?
        searchView?.queryHint = getString(R.string.search_label)

        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager

        searchView?.apply {
            setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
            // 500 is passed as the debounce for text changes before changeText is called.
            setDebounce(500)
            setVehicleSearchCallback(object : VehicleSearchCallback {
                // While search is open the filter and sort items and the back icon are hidden, so
                // only the search is active.
                override fun openView() {
                    binding.toolbar.menu.findItem(R.id.filter).isVisible = false
                    binding.toolbar.menu.findItem(R.id.menu_sort).isVisible = false
                    binding.toolbar.navigationIcon = null
                }

                // Restores the toolbar, clears the search state in the view model and requests
                // page 1 of the unfiltered-by-text list.
                override fun closeView() {
                    binding.toolbar.menu.findItem(R.id.filter).isVisible = true
                    binding.toolbar.menu.findItem(R.id.menu_sort).isVisible = true
                    binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
                    this@IssuesListFragment.viewModel.onSearchViewClosed()
                    this@IssuesListFragment.viewModel.getIssues(1)
                }

                // Each debounced change stores the new text and then requests page 1, so results
                // always start from the top.
                override fun changeText(newText: String) {
                    viewModel.onSearchViewTextChanged(newText)
                    viewModel.getIssues(1)
                }

            })
        }
    }

    /**
     * Removes this fragment from the activity's fragment manager.
     */
    private fun onNavIconPressed() {
        Utils.removeFragment(requireActivity().supportFragmentManager, this)
    }

    /**
     * The filter screen is added on the activity's fragment manager.
     */
    private fun openFilterView() {
        val filterFragment = IssuesFilterFragment.newInstance()
        Utils.addFragment(requireActivity().supportFragmentManager, filterFragment)
    }

    /**
     * Vertical linear list with the default item animations.
     */
    private fun initRecycler() {
        binding?.apply {
            issuesRecyclerView.adapter = adapter

            issuesRecyclerView.itemAnimator = DefaultItemAnimator()
            val linearLayoutManager = LinearLayoutManager(activity)
            issuesRecyclerView.layoutManager = linearLayoutManager

            issuesRecyclerView.adapter = adapter
        }
    }

    /**
     * Maps each operation string from a row to its handler; unknown strings do nothing. The two
     * report cases pass the issue's URL, and an empty one is ignored by openBrowser.
     */
    private fun createAdapterListener(): IssueViewHolder.IssueActionListener {
        return object : IssueViewHolder.IssueActionListener {
            override fun onIssueAction(operation: String, issue: Issue) {
                when (operation) {
                    "resolve" -> openResolveBottomSheetDialog(issue, false)
                    "fix" -> openResolveBottomSheetDialog(issue, true)
                    "verify" -> verifyIssue(issue)
                    "acknowledge" -> viewModel.setStatusAcknowledged(context, issue.issueId)
                    "activate" -> viewModel.setStatusOpen(context, issue.issueId)
                    "reopen" -> reopenIssue(issue)
                    "assign_self" -> assignIssueToMe(issue)
                    "cancel_assign" -> cancelIssueAssignment(issue)
                    "report" -> openBrowser(issue.report)
                    "first_report" -> openBrowser(issue.firstFindingReport)
                }
            }

            override fun openIssueMedia(issueId: Long, issueMedia: List<Media>) {
                val fragment = MediaGalleryFragment.newInstance(issueId, issueMedia)
                Utils.addFragment(requireActivity().supportFragmentManager, fragment)
            }

            override fun openworkOrder(url: String) {
                openBrowser(url)
            }

            /**
             * The row passes an Int id, which is widened to Long for the chat screen.
             */
            override fun openIssueComment(issueId: Int) {
                openIssueComments(issueId.toLong())
            }
        }
    }

    /**
     * Each close icon hides its chip, shows the spinner, edits one filter in the view model and
     * then applies the whole filter. Status chips remove only their own value, passing false with
     * it, while any severity chip clears severity entirely.
     */
    private fun bindChipsListeners() {
        binding?.apply {
            statusOpenChip.setOnCloseIconClickListener {
                updateChipViewsVisibility(it)
                viewModel.onStatusFilterChanged("0", false)
                chipAction()
            }

            statusAssignedChip.setOnCloseIconClickListener {
                updateChipViewsVisibility(it)
                viewModel.onStatusFilterChanged("1", false)
                chipAction()
            }

            statusResolvedChip.setOnCloseIconClickListener {
                updateChipViewsVisibility(it)
                viewModel.onStatusFilterChanged("2", false)
                chipAction()
            }

            statusAcknowledgedChip.setOnCloseIconClickListener {
                updateChipViewsVisibility(it)
                viewModel.onStatusFilterChanged("10", false)
                chipAction()
            }

            statusFixedChip.setOnCloseIconClickListener {
                updateChipViewsVisibility(it)
                viewModel.onStatusFilterChanged("12", false)
                chipAction()
            }

            severityHighChip.setOnCloseIconClickListener {
                updateChipViewsVisibility(it)
                viewModel.onSeverityFilterChanged("")
                chipAction()
            }

            severityMediumChip.setOnCloseIconClickListener {
                updateChipViewsVisibility(it)
                viewModel.onSeverityFilterChanged("")
                chipAction()
            }

            severityLowChip.setOnCloseIconClickListener {
                updateChipViewsVisibility(it)
                viewModel.onSeverityFilterChanged("")
                chipAction()
            }

            dateRangeChip.setOnCloseIconClickListener {
                updateChipViewsVisibility(it)
                viewModel.onDateRangeFilterChanged("", "")
                chipAction()
            }

            workflowChip.setOnCloseIconClickListener {
                updateChipViewsVisibility(it)
                viewModel.onWorkflowChanged("")
                chipAction()
            }

            categoryChip.setOnCloseIconClickListener {
                updateChipViewsVisibility(it)
                viewModel.onCategoryChanged("")
                chipAction()
            }

            assigneeChip.setOnCloseIconClickListener {
                updateChipViewsVisibility(it)
                viewModel.onAssigneeChanged("")
                chipAction()
            }
        }
    }

    /**
     * Hides the tapped chip and swaps the chip group and empty text for the spinner until the
     * load-state collector restores them.
     */
    private fun updateChipViewsVisibility(v: View) {
        binding?.apply {
            v.visibility = View.GONE
            loadingStateLayout.progressBar.visibility = View.VISIBLE
            filtersChipGroup.visibility = View.GONE
            emptySearchTextView.visibility = View.GONE
        }
    }

    /**
     * Commits the edited filter; the applied-filter collector then redraws the chips and reloads
     * the list.
     */
    private fun chipAction() {
        viewModel.onFilterParamsAccepted(requireContext())
    }

    /**
     * An empty URL does nothing, and a device without any app to open the URL gets an error dialog
     * instead of a crash.
     */
    private fun openBrowser(url: String) {
        if (url.isNotEmpty())
            try {
                val browserIntent = Utils.getBrowserIntent(url)
                startActivity(browserIntent)
            } catch (e : ActivityNotFoundException){
                Utils.showErrorDialog(requireContext(), getString(R.string.empty_browzer_error))
            }
    }

    /**
     * Passes the asset's odometer, type and million-plus flag from the arguments; isFix picks the
     * fix flow rather than resolve.
     */
    private fun openResolveBottomSheetDialog(issue: Issue, isFix:Boolean) {
        val resolveIssueDialog = ResolveBottomSheetDialogFragment.newInstance(issue.issueId,
            issue.label,
            odometer,
            assetType,
            isMillionPlusOdo,
            isFix)

        resolveIssueDialog.show(parentFragmentManager, "some_tag")

        // Any dismissal, whether the issue was resolved or not, reloads page 1.
        resolveIssueDialog.setOnDismissListener {
            viewModel.getIssues(1)
        }
    }

    /**
     * Asks for confirmation first; only Yes calls verifyIssue, and No just closes the dialog.
     */
    private fun verifyIssue(issue: Issue) {
        Utils.showActionDialog(
            requireContext(),
            R.string.issue_verified_confirmation,
            object : DialogAction(
                requireContext(),
                com.ralsatra.inspection.R.string.yes,
                com.ralsatra.inspection.R.string.no
            ) {
                override fun onAccept() {
                    viewModel.verifyIssue(context, issue.issueId)
                }

                override fun onDecline() {}
            }
        )
    }

    private fun reopenIssue(issue: Issue) {
        viewModel.reopenIssue(context, issue.issueId)
    }

    /**
     * Builds the current user from stored keys; the stored user id must parse as a Long or toLong
     * throws.
     */
    private fun assignIssueToMe(issue: Issue) {
        val userId = SharedHelper.getKey(context, "user_id").toLong()
        val owner = User(
            userId,
            SharedHelper.getKey(context, "user_name"),
            SharedHelper.getKey(context, "user_email")
        )

        // The self-assignment gets a due date 30 days from today in yyyy-MM-dd.
        val dueDate: String = Utils.getNDaysFromToday(30, "yyyy-MM-dd")

        assignIssueToUser(issue, owner, dueDate)
    }

    /**
     * Passes the user's id, name and email separately, alongside the due date, to the view model.
     */
    private fun assignIssueToUser(issue: Issue, user: User, dueDate: String) {
        viewModel.assignIssueToUser(
            context,
            issue.issueId, user.userId, user.userName, user.email, dueDate
        )
    }

    private fun cancelIssueAssignment(issue: Issue) {
        viewModel.cancelIssueAssignment(context, issue.issueId)
    }

    private fun showSortDialog() {
        // The list follows IssueSort.values() order, and the tapped position is matched against
        // IssueSort.index. Each index must therefore equal its entry's position, or find returns
        // null. viewModel.getSortBy() marks the checked row.
        val sortList = IssueSort.values().map {
            getString(it.sortName)
        }
        // Tapping a row only calls onSortByChanged; the choice is committed by onSortAccepted,
        // which runs only from the Apply button.
        AlertDialog.Builder(requireContext(), R.style.FleetDialogTheme)
            .setTitle(R.string.sort_dialog_title)
            .setSingleChoiceItems(
                ArrayAdapter<String>(
                    requireContext(),
                    android.R.layout.simple_list_item_single_choice,
                    sortList
                ),
                viewModel.getSortBy()
            ) { _, which ->
                viewModel.onSortByChanged(IssueSort.values().find {
                    it.index == which
                })
            }
            .setPositiveButton(R.string.apply_label) { _, _ ->
                viewModel.onSortAccepted()
            }
            .show()
    }

    /**
     * Opens the chat for one issue. The network options carry the app version name, app name and
     * the device's ANDROID_ID, the host built from the stored server and port, and the current API
     * token.
     */
    private fun openIssueComments(issueId: Long) {
        val networkOptions = NetworkOptions(
            Params(
                BuildConfig.VERSION_NAME,
                requireContext().getString(R.string.app_name),
                Settings.Secure.getString(
                    requireContext().contentResolver, Settings.Secure.ANDROID_ID
                )
            ),
            String.format(ApiClient.HOST, Utils.getServer(requireContext()), Utils.getPort(requireContext())),
            ApiClient.getToken()
        )

        val repositoryFactory = IssueChatRepositoryFactory(issueId, networkOptions)
        val format = Utils.getServerDateFormat(requireContext())
        // The current user id must parse as a Long; whether comments can be added depends on the
        // "comment-add-issue" permission, and date-times use the server's format.
        val fragment = ChatFragment.newInstance(
            Utils.getUserId(requireContext()).toLong(),
            repositoryFactory,
            Utils.isMentionsEnabled(requireContext()),
            UserPermissions.existPermission(requireContext(), "comment-add-issue"),
            metricSystemFormat = format.datetime
        )
        // Media URLs opened from the chat are wrapped as Media items and shown in a gallery
        // dialog.
        fragment.setExternalMediaViewListener {
            val mediaList = mutableListOf<Media>()

            it.forEach { url ->
                mediaList += Media(url)
            }

            val gallery = VehicleGalleryFragment.newInstance(ArrayList(mediaList))
            gallery.show(parentFragmentManager, "comment_gallery")
        }
        // Added over the container with a back-stack entry, so back pops the chat and returns to
        // this list.
        parentFragmentManager.beginTransaction().apply {
            add(R.id.fragmentContainer, fragment, "chat")
            addToBackStack(ChatFragment::class.java.simpleName)
        }.commit()
    }

}
