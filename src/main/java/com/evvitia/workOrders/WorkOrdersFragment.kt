/*
 * Shows a paged list of work orders, either across all assets or scoped to one asset when built
 * with an asset id and name, with filter chips, search and per-item actions. Saved filters are
 * read in loadSavedFilters and pushed into the view model. The view model's filterData flow then
 * drives setFilters, which redraws the chips and refreshes the adapter. Adapter callbacks open
 * details, edit, resolve, comments, a due-date picker or a PDF download job. All view access goes
 * through a nullable binding that exists only between onViewCreated and onDestroyView.
 */
package com.evvitia.workOrders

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
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.evvitia.BuildConfig
import com.ralsatra.api_client.data.NetworkOptions
import com.ralsatra.api_client.data.Params
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.api.ApiClient
import com.evvitia.api.models.WorkOrderStatus
import com.evvitia.attributes.getDatePicker
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.binding_version.alertDialog
import com.evvitia.binding_version.profile.ProfileFragment
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragment
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchView
import com.evvitia.databinding.FragmentWorkOrdersBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.extensions.date.dateStringToMillis
import com.evvitia.extensions.date.millisToDateString
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.Media
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import com.evvitia.more_tab.issueManagement.filter.FilterType
import com.evvitia.workOrders.chat.WorkOrderChatRepositoryFactory
import com.evvitia.workOrders.downloadPdfWorker.DownloadWorkOrderPdfWorker
import com.evvitia.workOrders.listFilter.FilterDataWorkOrder
import com.evvitia.workOrders.listFilter.WorkOrderListFilterFragment
import com.evvitia.workOrders.resolve.ResolveWorkOrderFragment
import com.evvitia.workOrders.workOrder.WorkOrderDetailsFragment
import com.evvitia.workOrders.workOrder.edit.EditWorkOrderFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import roo.ai.chat.ui.ChatFragment

@AndroidEntryPoint
class WorkOrdersFragment : Hilt_WorkOrdersFragment(R.layout.fragment_work_orders) {

    /**
     * -1 marks the unscoped list, which newInstance() produces by leaving arguments null. The
     * check against -1 decides the nav bar handling, the toolbar icon, whether the create item
     * shows, and whether the asset filter is stored or comes from arguments.
     */
    private val assetId: Long by lazy { arguments?.getLong(ASSET_ID_KEY) ?: -1 }

    /**
     * Used only to name the fixed asset filter that loadSavedFilters builds for a scoped list; it
     * falls back to an empty string when arguments are missing.
     */
    private val assetName: String by lazy { arguments?.getString(ASSET_NAME_KEY) ?: "" }

    /**
     * Every access uses a safe call, so code that runs after onDestroyView has cleared this field
     * does nothing.
     */
    private var binding: FragmentWorkOrdersBinding? = null

    /**
     * Scoped to this fragment through viewModels(), so it survives view recreation but not removal
     * of the fragment.
     */
    internal val viewModel: WorkOrdersViewModel by viewModels()

    /**
     * The adapter is built when the fragment is constructed, so it outlives each view; the lambdas
     * only capture the fragment and resolve the activity when invoked.
     */
    internal val adapter: WorkOrdersAdapter = WorkOrdersAdapter(
        WorkOrderComparator,
        { item, isEditMode ->
            if (item.status == WorkOrderStatus.COMPLETED.id || item.status == WorkOrderStatus.OPENED.id) {
                // Completed and opened work orders are opened by their numeric id converted to
                // text, while every other status is opened by uuid. In both branches the edit-mode
                // flag picks the edit screen over details, and each screen is added to the back
                // stack under its own name.
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    if (isEditMode) {
                        replace(R.id.content_view, EditWorkOrderFragment.newInstance(item.id.toString()))
                        addToBackStack("EditWorkOrderFragment")
                    } else {
                        replace(R.id.content_view, WorkOrderDetailsFragment.newInstance(item.id.toString()))
                        addToBackStack("WorkOrderDetailsFragment")
                    }
                    commit()
                }
            } else {
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    if (isEditMode == true) {
                        replace(R.id.content_view, EditWorkOrderFragment.newInstance(item.uuid))
                        addToBackStack("EditWorkOrderFragment")
                    } else {
                        replace(R.id.content_view, WorkOrderDetailsFragment.newInstance(item.uuid))
                        addToBackStack("WorkOrderDetailsFragment")
                    }
                    commit()
                }
            }
        }, { workOrder ->
            Utils.addFragment(requireActivity().supportFragmentManager, ResolveWorkOrderFragment.newInstance(workOrder), false)
        }, { file ->
            if (Utils.isImage(file)) openImage(file) else openFile(file)
        }, { item -> openWorkOrderComment(item.id.toLong()) }, {
            // The item's workflow message must be confirmed with OK before the details screen
            // replaces the current one; dismissing the dialog leaves the list as it is.
            alertDialog(message = getString(R.string.complete_workflow_message),
                positiveText = R.string.ok_label,
                positiveCallback = {
                    Utils.replaceFragment(requireActivity().supportFragmentManager, WorkOrderDetailsFragment.newInstance(it.uuid), true)
                }).show()
        }, assignToMe = { item -> viewModel.assignToMe(item.id) }, onPdfClick = { workOrderId -> downloadPdf(workOrderId) }, onDeleteClick = { workOrderId, isAssigned ->
            alertDialog(false, title = R.string.delete_work_order_confirm_message, positiveText = R.string.delete_label, negativeText = R.string.cancel_label, positiveCallback = { viewModel.deleteWorkOrder(workOrderId, isAssigned) }).show()
        }, onCancelAssignmentClicked = { uuid -> viewModel.cancelAssignment(uuid) }, onExtendDueDateClicked = { workOrderId, dueDate -> openDueDateSelectionScreen(workOrderId, dueDate) })

    /**
     * Only the unscoped list re-shows the nav bar on resume; a scoped list opened from an asset
     * leaves it hidden.
     */
    override fun onResume() {
        super.onResume()
        if (assetId == -1L) {
            (requireActivity() as MainActivity).viewModel.setNavBarVisibility(true)
        }
    }

    /**
     * The binding must be assigned before the init calls, since each of them reads it through a
     * safe call. initView also loads saved filters into the view model before initFlows starts
     * collecting them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentWorkOrdersBinding.bind(view)
        initView()
        initFlows()
        initMenu()
        initSearch()
        // Results from the filter screen arrive here. The listener is tied to the view lifecycle,
        // so it is removed with the view. If the bundle has no matching parcelable, a
        // default-constructed FilterDataWorkOrder replaces the current filters.
        parentFragmentManager.setFragmentResultListener(FILTER_REQUEST_KEY, viewLifecycleOwner) { _, result ->
            val filterData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable(FILTER_BUNDLE_KEY, FilterDataWorkOrder::class.java)
            } else {
                @Suppress("DEPRECATION") result.getParcelable<Parcelable>(FILTER_BUNDLE_KEY) as? FilterDataWorkOrder
            } ?: FilterDataWorkOrder()
            viewModel.setFilterData(filterData)
        }
    }

    private fun initView() {
        binding?.apply {
            workOrders.adapter = adapter
            workOrders.itemAnimator = DefaultItemAnimator()
            workOrders.layoutManager = LinearLayoutManager(requireContext())
            // Pull-to-refresh raises the refreshing flag itself; the load-state collector in
            // initFlows lowers it again once the refresh stops loading.
            swipeRefresh.setOnRefreshListener {
                viewModel.updateRefreshing(true)
                adapter.refresh()
            }
            emptyTextView.visibility = View.GONE
            // The unscoped list shows a profile icon and the scoped list shows a back arrow; the
            // click listener below branches on the same test.
            toolbar.navigationIcon = if (assetId == -1L) {
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_profile)
            } else {
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_back)
            }
            // Both branches hide the nav bar: the unscoped list opens the profile on top, and the
            // scoped list pops itself off the back stack.
            toolbar.setNavigationOnClickListener {
                if (assetId == -1L) {
                    Utils.addFragment(requireActivity().supportFragmentManager, ProfileFragment.newInstance())
                    (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
                } else {
                    parentFragmentManager.popBackStack()
                    (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
                }

            }
            // This runs inside the binding block but does not itself touch views; it only pushes
            // stored filters into the view model.
            loadSavedFilters()
        }
    }

    /**
     * Each collector runs in its own coroutine on the view lifecycle scope, so all of them are
     * cancelled when the view is destroyed and restarted with the next view.
     */
    private fun initFlows() = binding?.apply {
        viewLifecycleOwner.lifecycleScope.launch {
            // With collectLatest, a new PagingData emission cancels any submission still pending
            // for the previous one.
            viewModel.workOrders.collectLatest { adapter.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect { loadState ->
                // Show the empty hint once loading has finished without any results
                emptyTextView.visibility =
                    if (loadState.refresh is LoadState.NotLoading && adapter.itemCount == 0) View.VISIBLE else View.GONE
                // Once refresh is no longer Loading, whether it finished or failed, both the
                // refreshing and loading flags are cleared so the spinner stops.
                if (loadState.refresh !is LoadState.Loading) {
                    viewModel.updateRefreshing(false)
                    viewModel.updateLoading(false)
                }
            }
        }
        // isRefreshing and isLoading both drive the same swipeRefresh spinner, so whichever flow
        // emitted last decides whether it shows. For example, updateLoading(true) after a chip
        // removal shows the spinner with no user pull.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isRefreshing.collectLatest { swipeRefresh.isRefreshing = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collectLatest { swipeRefresh.isRefreshing = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Null values are skipped, so only actual messages produce a toast.
            viewModel.error.collectLatest { error ->
                if (error != null) {
                    Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every new filter value rebuilds all chips and reloads the list through setFilters.
            viewModel.filterData.collectLatest { setFilters(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a true value triggers a reload; false is ignored.
            viewModel.needRefresh.collectLatest { if (it) adapter.refresh() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A new OpenWorkOrderCollector is created for each emitted value and invoked with it.
            viewModel.createdWO.collectLatest { OpenWorkOrderCollector(this@WorkOrdersFragment)(it) }
        }
    }

    /**
     * Search is wired only when the toolbar menu item has an action view; with a null view nothing
     * is configured.
     */
    private fun initSearch() {
        binding?.let { binding ->
            val searchItem = binding.toolbar.menu.findItem(R.id.issues_search)
            val searchView = searchItem.actionView as VehicleSearchView?
            searchView?.queryHint = getString(R.string.search_label)
            val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchView?.let {
                searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
                searchView.setDebounce(500)
                // The callback receives both the binding and this fragment.
                searchView.setVehicleSearchCallback(WorkOrderSearchCallback(binding, this))
            }
        }
    }

    private fun initMenu() {
        binding?.apply {
            // Creating work orders requires the "wo-manager" permission and is offered only on the
            // unscoped list.
            toolbar.menu.findItem(R.id.create).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager") && assetId == -1L
            // Every menu click is reported as handled by returning true, including items other
            // than filter and create.
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.filter -> openFilterView()
                    R.id.create -> viewModel.createWorkOrder()
                }
                true
            }
        }
    }

    /**
     * The current filter fields are copied into a new FilterDataWorkOrder, so the filter screen
     * does not edit the view model's object directly. The positional order passes dateTo before
     * dateFrom, the same order loadSavedFilters uses.
     */
    private fun openFilterView() {
        requireActivity().supportFragmentManager.apply {
            Utils.addFragment(
                this,
                WorkOrderListFilterFragment.newInstance(
                    FilterDataWorkOrder(
                        viewModel.filterData.value.status,
                        viewModel.filterData.value.priority,
                        viewModel.filterData.value.dateTo,
                        viewModel.filterData.value.dateFrom,
                        viewModel.filterData.value.category,
                        viewModel.filterData.value.asset,
                        viewModel.filterData.value.assignee,
                        viewModel.filterData.value.createdBy,
                        viewModel.filterData.value.workflow,
                        viewModel.filterData.value.vendor
                    )
                )
            )
        }
    }

    /**
     * Stored filters are read per assetId, so the unscoped list and each asset's list keep
     * separate filter sets. The exception is the asset filter, which is stored only once.
     */
    private fun loadSavedFilters() {
        val status =
            Utils.getWorkOrdersFilterStatus(requireContext(), if (UserPermissions.existPermission(context, "wo-manager-in-app")) WorkOrderStatus.OPENED.id else WorkOrderStatus.ASSIGNED.id, assetId)
        // -1 is the cleared value that setFilters writes when the status chip is removed, so it
        // maps back to no status filter.
        val statusItem = if (status == -1) null else WorkOrderStatus.getStatusById(status)
        val priority = Utils.getWorkOrdersFilterPriority(requireContext(), assetId)
        val priorityItem = if (priority == -1) null else WorkOrderTaskPriority.getPriorityById(priority)
        val dateRange = Utils.getWorkOrderDateRange(requireContext(), assetId)
        val dateFrom = dateRange?.first
        val dateTo = dateRange?.second
        // Missing categories become an empty list. The list is made mutable below because category
        // chip removal deletes from it in place.
        val savedCategories = Utils.getWorkOrderCategoriesFilter(requireContext(), assetId) ?: listOf()
        // A scoped list ignores storage and always filters on the asset from its arguments, built
        // with the FilterType.Asset type.
        val asset = if (assetId == -1L) Utils.getWorkOrderAssetFilter(requireContext()) else FilterModel(assetId, assetName, FilterType.Asset, true, true)
        val assignee = Utils.getWorkOrderAssigneeFilter(requireContext(), assetId)
        val createdBy = Utils.getWorkOrderCreatedByFilter(requireContext(), assetId)
        val vendor = Utils.getWorkOrderVendorFilter(requireContext(), assetId)
        val workflow = Utils.getWorkOrderWorkflowFilter(requireContext(), assetId)
        viewModel.setFilterData(FilterDataWorkOrder(statusItem, priorityItem, dateTo, dateFrom, savedCategories.toMutableList(), asset, assignee, createdBy, workflow, vendor))
    }

    /**
     * All chips are removed and rebuilt from the given filters, and the group is hidden when
     * hasFilters() is false. Each chip's delete handler clears its field on this same filters
     * object, persists the cleared value, pushes the object back to the view model and reloads the
     * list.
     */
    internal fun setFilters(filters: FilterDataWorkOrder) {
        binding?.let { binding ->
            binding.filtersChipGroup.removeAllViews()
            binding.filtersChipGroup.visibility = if (filters.hasFilters()) View.VISIBLE else View.GONE
            if (filters.status != null) {
                binding.filtersChipGroup.addView(
                    createChipView(
                        binding.filtersChipGroup, "${getString(R.string.issue_filter_status_label)}: ", getString(filters.status!!.key)
                    ) {
                        // Writing -1 makes loadSavedFilters read the status back as null on the
                        // next start.
                        Utils.setWorkOrdersFilterStatus(requireContext(), -1, assetId)
                        filters.status = null
                        viewModel.setFilterData(filters)
                        viewModel.updateLoading(true)
                        adapter.refresh()
                    })
            }
            if (filters.priority != null) {
                binding.filtersChipGroup.addView(
                    createChipView(binding.filtersChipGroup, "${getString(R.string.priority)}: ", getString(filters.priority!!.key)) {
                        Utils.setWorkOrdersFilterPriority(requireContext(), -1, assetId)
                        filters.priority = null
                        viewModel.setFilterData(filters)
                        viewModel.updateLoading(true)
                        adapter.refresh()
                    })
            }
            // The range chip shows only when both ends are set; a one-sided range gets no chip.
            if (!filters.dateFrom.isNullOrEmpty() && !filters.dateTo.isNullOrEmpty()) {
                // Despite the names, this is the server date-format setting. Its date pattern
                // formats both ends, and the source and target zones are both the device default,
                // so only the display format changes, not the day.
                val userTimezone = Utils.getServerDateFormat(requireContext())
                val userTimezoneId = TimeZone.getDefault().id
                val formattedDateFrom =
                    convertServerDateToUserFormat("${filters.dateFrom} 00:00:00", userTimezone.date, userTimezoneId, userTimezoneId)
                val formattedDateTo = convertServerDateToUserFormat("${filters.dateTo} 00:00:00", userTimezone.date, userTimezoneId, userTimezoneId)
                binding.filtersChipGroup.addView(
                    createChipView(binding.filtersChipGroup, "${getString(R.string.date_range_label)}: ", "$formattedDateFrom - $formattedDateTo") {
                        // Empty strings are what the date range is saved as once it is cleared.
                        Utils.setWorkOrderDateRange(requireContext(), "", "", assetId)
                        filters.dateFrom = null
                        filters.dateTo = null
                        viewModel.setFilterData(filters)
                        viewModel.updateLoading(true)
                        adapter.refresh()
                    })
            }
            // A locked workflow gets a chip without a close icon, so it cannot be removed here.
            if (filters.workflow != null) {
                binding.filtersChipGroup.addView(
                    createChipView(binding.filtersChipGroup, getString(R.string.issue_workflow_label), filters.workflow!!.name, !filters.workflow!!.isLocked) {
                        // The field is cleared before it is persisted, so null is what gets saved.
                        filters.workflow = null
                        Utils.setWorkOrderWorkflowFilter(requireContext(), filters.workflow, assetId)
                        viewModel.setFilterData(filters)
                        viewModel.updateLoading(true)
                        adapter.refresh()
                    })
            }
            // Each category gets its own chip. Removing one deletes it from the shared mutable
            // list and saves the remaining list.
            filters.category.forEach { category ->
                binding.filtersChipGroup.addView(
                    createChipView(binding.filtersChipGroup, getString(R.string.issue_category_label), category.name ?: "") {
                        filters.category.remove(category)
                        Utils.setWorkOrderCategoriesFilter(requireContext(), filters.category, assetId)
                        viewModel.setFilterData(filters)
                        viewModel.updateLoading(true)
                        adapter.refresh()
                    })
            }
            // The asset filter is saved without the assetId, matching loadSavedFilters, which
            // reads it without one and only for the unscoped list.
            if (filters.asset != null) {
                binding.filtersChipGroup.addView(
                    createChipView(binding.filtersChipGroup, "${getString(R.string.asset_label)}: ", filters.asset!!.name, !filters.asset!!.isLocked) {
                        filters.asset = null
                        Utils.setWorkOrderAssetFilter(requireContext(), null)
                        viewModel.setFilterData(filters)
                        viewModel.updateLoading(true)
                        adapter.refresh()
                    })
            }
            if (filters.assignee != null) {
                // When the assignee's id matches the current user's id, the chip reads "assigned
                // to me" with no label prefix.
                val isMe = filters.assignee!!.id == Utils.getUserId(requireContext()).toLong()
                binding.filtersChipGroup.addView(
                    createChipView(
                        binding.filtersChipGroup,
                        if (isMe) "" else getString(R.string.assignee_label),
                        if (isMe) getString(R.string.assigned_to_me_label) else filters.assignee!!.name,
                        !filters.assignee!!.isLocked
                    ) {
                        filters.assignee = null
                        Utils.setWorkOrderAssigneeFilter(requireContext(), null, assetId)
                        viewModel.setFilterData(filters)
                        viewModel.updateLoading(true)
                        adapter.refresh()
                    })
            }
            if (filters.vendor != null) {
                binding.filtersChipGroup.addView(
                    createChipView(binding.filtersChipGroup, getString(R.string.vendor_radio_button_label), filters.vendor!!.name, !filters.vendor!!.isLocked) {
                        filters.vendor = null
                        Utils.setWorkOrderVendorFilter(requireContext(), null, assetId)
                        viewModel.setFilterData(filters)
                        viewModel.updateLoading(true)
                        adapter.refresh()
                    })
            }
            if (filters.createdBy != null) {
                // The same current-user check gives the "created by me" wording.
                val isMe = filters.createdBy!!.id == Utils.getUserId(requireContext()).toLong()
                binding.filtersChipGroup.addView(
                    createChipView(
                        binding.filtersChipGroup,
                        if (isMe) "" else "${getString(R.string.created_by_label)}: ",
                        if (isMe) getString(R.string.created_by_me_label) else filters.createdBy!!.name, !filters.createdBy!!.isLocked
                    ) {
                        filters.createdBy = null
                        Utils.setWorkOrderCreatedByFilter(requireContext(), null, assetId)
                        viewModel.setFilterData(filters)
                        viewModel.updateLoading(true)
                        adapter.refresh()
                    })
            }
            // This reload runs on every call, including the first call after loadSavedFilters, so
            // setting filters always reloads the list.
            viewModel.updateLoading(true)
            adapter.refresh()
        }
    }

    /**
     * The image is shown as a one-item gallery dialog on the child fragment manager.
     */
    private fun openImage(url: String) {
        VehicleGalleryFragment.newInstance(arrayListOf(Media(url))).show(childFragmentManager, "work_order_gallery")
    }

    private fun openFile(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val extension = MimeTypeMap.getFileExtensionFromUrl(url).lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        intent.setDataAndType(Uri.parse(url), mimeType)
        try {
            requireActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), getString(R.string.empty_browzer_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The chip is inflated from filter_entry without attaching it, and only value is shown as its
     * text. Editable chips run onDelete and then remove themselves from the group when the close
     * icon is tapped; other chips hide the close icon.
     */
    private fun createChipView(parent: ChipGroup, key: String, value: String?, isEditable: Boolean = true, onDelete: () -> Unit): Chip {
        val view = LayoutInflater.from(context).inflate(R.layout.filter_entry, parent, false) as Chip
        view.text = value
        if (isEditable) {
            view.setOnCloseIconClickListener {
                onDelete()
                parent.removeView(view)
            }
        } else {
            view.isCloseIconVisible = false
        }
        return view
    }

    private fun openWorkOrderComment(workOrderId: Long) {
        // The Android ID goes with the app version and name into the request parameters for the
        // chat client.
        val androidId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        val networkOptions = NetworkOptions(
            Params(BuildConfig.VERSION_NAME, getString(R.string.app_name), androidId),
            "https://${Utils.getServer(requireContext())}:${Utils.getPort(requireContext())}/",
            ApiClient.getToken()
        )
        // The factory is tied to this single work order id, so the chat loads only that order's
        // comments.
        val workOrderChatRepositoryFactory = WorkOrderChatRepositoryFactory(workOrderId, networkOptions)
        // The datetime pattern of the server date format is passed to the chat as
        // metricSystemFormat.
        val mentionFormat = Utils.getServerDateFormat(requireContext())
        val chatFragment = ChatFragment.newInstance(
            userId = Utils.getUserId(requireContext()).toLong(),
            factory = workOrderChatRepositoryFactory,
            isMentionsEnabled = Utils.isMentionsEnabled(requireContext()),
            isAddComment = UserPermissions.existPermission(requireContext(), "comment-add-work-order"),
            metricSystemFormat = mentionFormat.datetime
        )
        // Pictures tapped in the chat are wrapped as Media and shown in a gallery dialog on the
        // parent fragment manager.
        chatFragment.setExternalMediaViewListener { pictures ->
            val pictureList = pictures.mapTo(ArrayList()) {
                Media(it)
            }
            val chatGalleryFragment = VehicleGalleryFragment.newInstance(pictureList)
            chatGalleryFragment.show(parentFragmentManager, "comment_gallery")
        }

        // The chat replaces the current screen with the back-stack flag set, and the nav bar is
        // hidden while it is open.
        Utils.replaceFragment(requireActivity().supportFragmentManager, chatFragment, true)
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
    }


    private fun openDueDateSelectionScreen(workOrderId: Int, dueDate: String?) {
        // An existing due date (date-only, yyyy-MM-dd) opens the picker on that day. Without one,
        // the picker opens at the current time.
        val millisDate: Long
        if (!dueDate.isNullOrEmpty()) {
            millisDate = dateStringToMillis(dueDate)
        } else {
            millisDate = Date().time
        }
        // DateValidatorPointForward.now() disables days before today, and setOpenAt shows the
        // month that holds millisDate.
        val constraints =
            CalendarConstraints.Builder().setValidator(DateValidatorPointForward.now()).setOpenAt(millisDate).build()
        val datePicker: MaterialDatePicker<Long> = getDatePicker(millisDate, constraints) {
            // A null selection is ignored. Otherwise the picked millis are formatted as yyyy-MM-dd
            // and sent with the work order id.
            if (it != null) {
                val date = millisToDateString(it, "yyyy-MM-dd")
                viewModel.addDueDateToWorkOrder(workOrderId, date)
            }
        }
        datePicker.show(parentFragmentManager, "date_picker")
    }

    /**
     * The download runs as a WorkManager job that waits for a connected network, with the auth
     * token and work order id as its input.
     */
    private fun downloadPdf(workOrderId: Int) {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workRequest = OneTimeWorkRequest.Builder(DownloadWorkOrderPdfWorker::class.java).setInputData(
            Data.Builder().putString("token", Utils.getToken(requireContext())).putInt("workOrderId", workOrderId).build()
        ).setConstraints(constraints).addTag("pdfWorkerTag").build()
        // Plain enqueue rather than unique work, so each tap queues a separate job.
        WorkManager.getInstance(requireContext()).enqueue(workRequest)
    }

    override fun onDestroyView() {
        // The binding is cleared before super so that no later callback can reach the destroyed
        // views.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * These are the argument keys read by the lazy assetId and assetName fields.
         */
        const val ASSET_ID_KEY = "asset_id_key"
        const val ASSET_NAME_KEY = "asset_name_key"
        /**
         * The request key and bundle key must match those used by whatever posts the filter result
         * that onViewCreated listens for.
         */
        const val FILTER_REQUEST_KEY = "filter_request_key"
        const val FILTER_BUNDLE_KEY = "filter_bundle_key"
        const val TAG = "WorkOrdersFragment"
        /**
         * Without arguments, assetId resolves to -1 and the list is unscoped.
         */
        fun newInstance() = WorkOrdersFragment()
        /**
         * Scopes the list to one asset, which also locks the asset filter to that asset.
         */
        fun newInstance(assetId: Long, assetName: String) = WorkOrdersFragment().apply {
            arguments = bundleOf(ASSET_ID_KEY to assetId, ASSET_NAME_KEY to assetName)
        }
    }
}
