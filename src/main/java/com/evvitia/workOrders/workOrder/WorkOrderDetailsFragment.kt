/*
 * Shows one work order and lets the user act on it. The view model loads the order, and each order
 * it emits is drawn by initView into the toolbar menu, the header and due-date text, the cost and
 * time totals, two action buttons, a list of issue, maintenance and work-item rows, and the
 * attributes. Most user actions (menu items, buttons, row callbacks, date picking) go back to the
 * view model, either as calls or as navigation events that come back through the navigation flow.
 * The latest emitted order is cached in workOrder so the menu handlers can read it. A fragment
 * result under BACK_REQUEST_KEY triggers a reload, and all back navigation goes through
 * backNavigation.
 */
package com.evvitia.workOrders.workOrder

import android.graphics.Color
import android.icu.util.TimeZone
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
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
import com.evvitia.api.models.CostType
import com.evvitia.api.models.ObjectType
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.api.models.WorkOrderStatus
import com.evvitia.attributes.getDatePicker
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.binding_version.alertDialog
import com.evvitia.binding_version.asPrice
import com.evvitia.binding_version.clear
import com.evvitia.binding_version.daysCountWithCurrentDay
import com.evvitia.binding_version.getPriorityColor
import com.evvitia.binding_version.isDateBefore
import com.evvitia.binding_version.toHoursMinutes
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragment
import com.evvitia.databinding.FragmentWorkOrderDetailsBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.extensions.date.dateStringToMillis
import com.evvitia.extensions.date.millisToDateString
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.EstimateIncludes
import com.evvitia.models.Media
import com.evvitia.uiModels.WorkOrderIssueItem
import com.evvitia.uiModels.WorkOrderLineItem
import com.evvitia.uiModels.WorkOrderMaintenanceItem
import com.evvitia.workOrders.WorkOrdersFragment
import com.evvitia.workOrders.addIssueView
import com.evvitia.workOrders.addMaintenanceView
import com.evvitia.workOrders.addWorkItemView
import com.evvitia.workOrders.chat.WorkOrderChatRepositoryFactory
import com.evvitia.workOrders.countTotalTimers
import com.evvitia.workOrders.downloadPdfWorker.DownloadWorkOrderPdfWorker
import com.evvitia.workOrders.timer.TimerBuilder
import com.evvitia.workflows.startScreen.StartWorkflowFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import roo.ai.chat.ui.ChatFragment

/**
 * Marked for Hilt injection, so timerBuilder is filled in before the fragment's lifecycle methods
 * use it.
 */
@AndroidEntryPoint
class WorkOrderDetailsFragment : Hilt_WorkOrderDetailsFragment() {

    /**
     * Holds the inflated layout from onCreateView until onDestroyView sets it to null. Methods
     * check binding != null before they use binding!!, so a call made after the view is gone does
     * nothing.
     */
    internal var binding: FragmentWorkOrderDetailsBinding? = null
    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation and keeps serving
     * the flows that initFlows collects again.
     */
    private val viewModel: WorkOrderDetailsViewModel by viewModels()
    /**
     * Read from the arguments on first access and then fixed. It becomes an empty string when
     * there are no arguments or no key. Only the edit and assign menu items use it.
     */
    private val workOrderUuid: String by lazy {
        arguments?.getString(WORK_ORDER_UUID).orEmpty()
    }
    /**
     * Set on every emission of viewModel.workOrder. It stays null until the first one, so menu
     * actions that need an order do nothing before the load finishes.
     */
    internal var workOrder: WorkOrderResponse? = null

    /**
     * Only used in onDestroyView to clear each timer id listed in timerIdList.
     */
    @Inject
    lateinit var timerBuilder: TimerBuilder
    /**
     * Ids of timers to cancel through timerBuilder when the view is destroyed.
     */
    private val timerIdList = mutableListOf<Int>()

    companion object {
        // Argument key written by newInstance and read by workOrderUuid.
        const val WORK_ORDER_UUID = "work_order_uuid"
        // Result key listened for on parentFragmentManager. Another screen posts a result under it
        // to make this screen reload the order.
        const val BACK_REQUEST_KEY = "back_request_key"
        // Key in the result bundle for an optional id. When present, that id is reloaded with
        // isCompleted = true.
        const val BACK_REQUEST_BUNDLE = "back_request_bundle"
        const val TAG = "WorkOrderDetailsFragment"

        // Puts the uuid in the arguments bundle so it survives the fragment being recreated;
        // workOrderUuid reads it back later.
        fun newInstance(uuid: String): WorkOrderDetailsFragment {
            val fragment = WorkOrderDetailsFragment()
            fragment.arguments = bundleOf(WORK_ORDER_UUID to uuid)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentWorkOrderDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Collectors and the menu listener are set up first, then the first getWorkOrderInfo() request
     * is made, then the back callback is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFlows()
        initMenu()
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
        // Tied to viewLifecycleOwner, so the listener is removed with the view and registered
        // again by the next onViewCreated. If the result carries an id, that order is reloaded.
        // Otherwise, if the cached order has OPENED status, it is reloaded by its numeric id. In
        // every other case, including no order loaded yet, the plain reload runs.
        parentFragmentManager.setFragmentResultListener(BACK_REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            val uuid = bundle.getString(BACK_REQUEST_BUNDLE)
            if (uuid != null) {
                // isCompleted = true is passed with the id taken from the result bundle.
                viewModel.getWorkOrderInfo(isCompleted = true, id = uuid)
            } else if (workOrder != null && workOrder!!.status == WorkOrderStatus.OPENED.id) {
                workOrder?.let {
                    // Uses the numeric id of the cached order, turned into a string.
                    viewModel.getWorkOrderInfo(isCompleted = true, id = it.id.toString())
                }
            } else {
                // Same argument-free request as the first load in onViewCreated.
                viewModel.getWorkOrderInfo()
            }
        }
        // First load request. Its result arrives through viewModel.workOrder and is drawn by
        // initView.
        viewModel.getWorkOrderInfo()
        // Registered with viewLifecycleOwner, so it intercepts back only while this view exists.
        // Back then runs backNavigation instead of the default back-stack pop.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )
    }

    /**
     * Created enabled (true), so while registered every system back press goes to backNavigation.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backNavigation()
        }
    }

    /**
     * Starts six collectors, each in viewLifecycleOwner.lifecycleScope, so all of them stop when
     * the view is destroyed and restart on the next onViewCreated. If binding is null, none of
     * them starts.
     */
    private fun initFlows() {
        if (binding != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Uses collect rather than collectLatest so every emission renders fully. Each
                // emission also refreshes the cached order that the menu actions read and reloads
                // the attribute list that the due-date check validates against.
                viewModel.workOrder.collect { workOrderResponse ->
                    workOrder = workOrderResponse
                    initView(workOrderResponse)
                    viewModel.loadAttributes(workOrderResponse.id)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Each navigation event from the view model is handed to handleNavigation.
                viewModel.navigation.collectLatest { navigation ->
                    handleNavigation(navigation)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Shows the loading overlay while the view model reports loading and hides it when
                // loading ends.
                viewModel.isLoading.collectLatest { isLoading ->
                    binding!!.loading.isVisible = isLoading
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Once the view model reports a successful delete, the screen leaves the same way
                // the back button does.
                viewModel.isDeleted.collectLatest { isDeleted ->
                    if (isDeleted) {
                        backNavigation()
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Each error message from the view model is shown as a short toast.
                viewModel.errorMessage.collectLatest { message ->
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // The loaded list replaces the views initView added, filled with the order's values.
                viewModel.workOrderAttributes.collectLatest { attributes ->
                    showAttributes(attributes)
                }
            }
        }
    }

    /**
     * Installs one click handler for all toolbar items plus the navigation icon. Handled ids
     * return true. Unknown ids return false so other handling can still run. Items that read
     * workOrder do nothing until an order has been emitted, but still return true.
     */
    private fun initMenu() {
        if (binding != null) {
            binding!!.toolbar.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.comments -> {
                        // Comments are opened through the view model's navigation flow rather than
                        // directly.
                        viewModel.navigate(WorkOrderNavigation.Comments)
                        true
                    }

                    // Edit goes to EditWorkOrder with the uuid from the arguments.
                    R.id.edit -> {
                        viewModel.navigate(
                            WorkOrderNavigation.EditWorkOrder(workOrderUuid)
                        )
                        true
                    }

                    // Queues the PDF job using the cached order's numeric id.
                    R.id.downloadPdf -> {
                        workOrder?.let { downloadPdf(it.id) }
                        true
                    }

                    // Assign uses the same EditWorkOrder destination and uuid as edit.
                    R.id.assign -> {
                        viewModel.navigate(
                            WorkOrderNavigation.EditWorkOrder(workOrderUuid)
                        )

                        true
                    }

                    // Passes the whole cached response to the Resolve destination.
                    R.id.resolve -> {
                        workOrder?.let {
                            viewModel.navigate(WorkOrderNavigation.Resolve(workOrder = it))
                        }

                        true
                    }

                    // Asks for confirmation in a dialog that can't be dismissed by tapping
                    // outside. On confirm, it deletes using the id and the assigned-status flag of
                    // the order that was cached when the item was tapped.
                    R.id.delete -> {
                        workOrder?.let{ workOrderData ->
                            alertDialog(
                                cancelable = false,
                                title = R.string.delete_work_order_confirm_message,
                                positiveText = R.string.delete_label,
                                negativeText = R.string.cancel_label,
                                positiveCallback = {
                                    viewModel.deleteWorkOrder(
                                        workOrderData.id,
                                        workOrderData.isAssignedStatus
                                    )
                                }
                            ).show()
                        }

                        true
                    }

                    // Cancels the assignment using the order's uuid, not its numeric id.
                    R.id.reject -> {
                        workOrder?.let {
                            viewModel.cancelAssignment(it.uuid)
                        }

                        true
                    }

                    // Opens the due-date picker, starting from the order's current overdueTo
                    // value.
                    R.id.extend -> {
                        workOrder?.let {
                            openDueDateSelectionScreen(dueDate = it.overdueTo)
                        }

                        true
                    }

                    else -> false
                }
            }

            // The toolbar navigation icon uses the same path as the system back button.
            binding!!.toolbar.setNavigationOnClickListener { backNavigation() }
        }
    }

    /**
     * Sets the visibility of all eight menu items for one of five cases: open and not shared, open
     * and shared, assigned and not pending approval, assigned and pending approval, completed.
     * When none of these matches, the items keep whatever visibility they had. Each permission is
     * checked by its string key through UserPermissions.
     */
    private fun updateMenu(workOrder: WorkOrderResponse) {
        if (binding != null) {
            val menu = binding!!.toolbar.menu
            // Open and not shared: edit, assign, resolve and delete need wo-manager; PDF also
            // needs the company PDF setting. Reject and extend are hidden.
            if (workOrder.isOpenStatus && !workOrder.isShared) {
                menu.findItem(R.id.comments).isVisible = UserPermissions.existPermission(requireContext(), "comment-view-work-order")
                menu.findItem(R.id.edit).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager")
                menu.findItem(R.id.downloadPdf).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager") &&
                        Utils.isPdfInWorkOrdersEnabled(requireContext())
                menu.findItem(R.id.assign).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager")
                menu.findItem(R.id.resolve).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager")
                menu.findItem(R.id.delete).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager")
                menu.findItem(R.id.reject).isVisible = false
                menu.findItem(R.id.extend).isVisible = false
            } else if (workOrder.isOpenStatus && workOrder.isShared) {
                menu.findItem(R.id.comments).isVisible = UserPermissions.existPermission(requireContext(), "comment-view-work-order")
                menu.findItem(R.id.edit).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager")
                menu.findItem(R.id.downloadPdf).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager") &&
                        Utils.isPdfInWorkOrdersEnabled(requireContext())
                menu.findItem(R.id.assign).isVisible = false
                // The stored user id is turned into a Long, and the team and role maps for that
                // user supply their keys to isSharedWithMe.
                val userId = Utils.getUserId(requireContext()).toLong()
                val userTeams = Utils.getUserTeams(requireContext(), userId)
                val userRoles = Utils.getUserRoles(requireContext(), userId)
                val isSharedWithMe = if (workOrder.isShared) workOrder.isSharedWithMe(userId, userTeams.keys.toList(), userRoles.keys.toList()) else false
                menu.findItem(R.id.resolve).isVisible = isSharedWithMe
                menu.findItem(R.id.delete).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager")
                menu.findItem(R.id.reject).isVisible = false
                menu.findItem(R.id.extend).isVisible = false
            } else if (workOrder.isAssignedStatus &&
                !workOrder.isPendingApproval
            ) {
                // Assigned, not pending approval: edit is hidden. Resolve needs wo-manager,
                // wo-resolve and the order being assigned to the current user. Extend needs both a
                // due date and wo-manager.
                menu.findItem(R.id.comments).isVisible = UserPermissions.existPermission(requireContext(), "comment-view-work-order")
                menu.findItem(R.id.edit).isVisible = false
                menu.findItem(R.id.downloadPdf).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager") &&
                        Utils.isPdfInWorkOrdersEnabled(requireContext())
                menu.findItem(R.id.assign).isVisible = false
                menu.findItem(R.id.resolve).isVisible =
                    if (UserPermissions.existPermission(requireContext(), "wo-manager")) {
                        workOrder.isAssignedToMe(Utils.getUserId(requireContext())) &&
                                UserPermissions.existPermission(requireContext(), "wo-resolve")
                    } else false
                menu.findItem(R.id.delete).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager")
                menu.findItem(R.id.reject).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager") //work order assigned to user
                menu.findItem(R.id.extend).isVisible = workOrder.hasDueDate() &&
                        UserPermissions.existPermission(
                            context,
                            "wo-manager"
                        )
            } else if (workOrder.isAssignedStatus && workOrder.isPendingApproval) {
                // Assigned and pending approval: resolve is hidden. Reject shows only for managers
                // looking at an order assigned to someone else.
                menu.findItem(R.id.comments).isVisible = UserPermissions.existPermission(requireContext(), "comment-view-work-order")
                menu.findItem(R.id.edit).isVisible = false
                menu.findItem(R.id.downloadPdf).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager") &&
                        Utils.isPdfInWorkOrdersEnabled(requireContext())
                menu.findItem(R.id.assign).isVisible = false
                menu.findItem(R.id.resolve).isVisible = false
                menu.findItem(R.id.delete).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager")
                menu.findItem(R.id.reject).isVisible = if (UserPermissions.existPermission(requireContext(), "wo-manager")) {
                    workOrder.isAssignedToMe(Utils.getUserId(requireContext())).not() //work order assigned to other user
                } else false
                menu.findItem(R.id.extend).isVisible = workOrder.hasDueDate() &&
                        UserPermissions.existPermission(context, "wo-manager")
            } else if (workOrder.isCompletedStatus) {
                // Completed: managers can still edit, delete and download the PDF. Assign,
                // resolve, reject and extend are hidden.
                menu.findItem(R.id.comments).isVisible = UserPermissions.existPermission(requireContext(), "comment-view-work-order")
                menu.findItem(R.id.edit).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager")
                menu.findItem(R.id.downloadPdf).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager") &&
                        Utils.isPdfInWorkOrdersEnabled(requireContext())
                menu.findItem(R.id.assign).isVisible = false
                menu.findItem(R.id.resolve).isVisible = false
                menu.findItem(R.id.delete).isVisible = UserPermissions.existPermission(requireContext(), "wo-manager")
                menu.findItem(R.id.reject).isVisible = false
                menu.findItem(R.id.extend).isVisible = false
            }
        }
    }

    /**
     * Redraws the whole screen from one response and runs on every emission. It resets texts,
     * visibility and click listeners, and clears the row and attribute containers before refilling
     * them, so a repeat emission doesn't add duplicate rows.
     */
    private fun initView(workOrder: WorkOrderResponse) {
        if (binding != null) {
            binding!!.toolbar.title = getString(R.string.details)
            updateMenu(workOrder)

            // Fills the work order id into the localized "work order with id" format.
            binding!!.WOId.text = String.format(getString(R.string.work_order_with_id), workOrder.id)
            // The priority chip is hidden when priority is null. Its tint comes from
            // getPriorityColor. LOW, MEDIUM and HIGH ids map to localized labels, and any other id
            // shows empty text.
            binding!!.priority.isVisible = workOrder.priority != null
            binding!!.priority.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(),
                workOrder.priority.getPriorityColor()
            )
            binding!!.priority.text = when (workOrder.priority) {
                WorkOrderTaskPriority.LOW.id -> getString(R.string.work_order_priority_low)

                WorkOrderTaskPriority.MEDIUM.id -> getString(R.string.work_order_priority_medium)

                WorkOrderTaskPriority.HIGH.id -> getString(R.string.work_order_priority_high)

                else -> ""
            }

            // Server date formats and timezone are read once per render. The timezone is
            // force-unwrapped only when updatedAt is non-empty.
            val dateFormats = Utils.getServerDateFormat(requireContext())
            val timeZone = Utils.getTimezone(requireContext())
            // Fills three values. First, updatedAt converted from the server timezone to the
            // device default timezone, or empty when missing. Second,
            // daysCountWithCurrentDay(createdAt) plus one, so a result of 0 shows as 1. Third, the
            // status label, which falls back to OPENED's label when the status id is unknown.
            binding!!.overviewInfo.text = getString(
                R.string.overview_info_work_order,
                if (!workOrder.updatedAt.isNullOrEmpty()) convertServerDateToUserFormat(
                    workOrder.updatedAt!!,
                    dateFormats.datetime,
                    timeZone!!,
                    TimeZone.getDefault().id
                ) else "",
                (daysCountWithCurrentDay(workOrder.createdAt)+1).toString(),
                getString(WorkOrderStatus.getStatusById(workOrder.status)?.key ?: WorkOrderStatus.OPENED.key)
            ).run {
                // For open shared orders, the overview text is wrapped again with the names of the
                // shared entries joined by ", ".
                if (workOrder.isShared && workOrder.isOpenStatus) {
                    getString(
                        R.string.shared_state_work_order_info,
                        this,
                        workOrder.shared?.joinToString(", ") { it.name }
                    )
                } else {
                    this
                }
            }

            // The due-days card shows only for orders that aren't completed and have a non-empty
            // overdueTo.
            binding!!.dueDaysCard.isVisible =
                !(workOrder.status == WorkOrderStatus.COMPLETED.id ||
                        workOrder.overdueTo.isNullOrEmpty())
            // isDateBefore picks the wording. When it is true, the "days left" text is black and
            // uses the negated day count plus one; for example, a count of -3 shows 4. Otherwise
            // the "days overdue" text is red and uses the count as it is.
            if (workOrder.status != WorkOrderStatus.COMPLETED.id) {
                workOrder.overdueTo?.let {
                    if (isDateBefore(it)) {
                        // An empty overdueTo gives an empty formatted date instead of being
                        // parsed.
                        val formattedDate = if (it.isNotEmpty()) millisToDateString(dateStringToMillis(it), dateFormats.date) else ""
                        binding!!.dueInDays.text = getString(
                            R.string.days_left_details, formattedDate, (-daysCountWithCurrentDay(it) + 1)//day counter should start from 1 not from 0
                        )
                        binding!!.dueInDays.setTextColor(Color.BLACK)
                    } else {
                        // Same date formatting as the days-left case, but the day count is shown
                        // without adjustment.
                        val formattedDate = if (it.isNotEmpty()) millisToDateString(dateStringToMillis(it), dateFormats.date) else ""
                        binding!!.dueInDays.text = getString(
                            R.string.days_overdue_details,
                            formattedDate,
                            daysCountWithCurrentDay(it)
                        )
                        binding!!.dueInDays.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                    }
                }
            }

            // The title row is hidden when the title is null or empty, but its text is still set.
            binding!!.workOrderName.isVisible = !workOrder.title.isNullOrEmpty()
            binding!!.workOrderName.text = workOrder.title

            // Hidden when there is no category or its name is empty.
            binding!!.categoryContainer.isVisible = !workOrder.category?.name.isNullOrEmpty()
            binding!!.category.text = workOrder.category?.name

            // Shown only when the company has locations enabled and the order has a location,
            // whatever its status.
            binding!!.locationContainer.isVisible = (Utils.isLocationsEnabled(requireContext()) && workOrder.location != null)
                    ||
                    (Utils.isLocationsEnabled(requireContext()) && workOrder.location != null && workOrder.isCompletedStatus)

            binding!!.location.text = workOrder.location?.name

            // The completed counterpart of dueDaysCard: a plain due-date row shown only for
            // completed orders that have a due date. Its text is set whenever overdueTo is
            // non-null.
            binding!!.dueDateContainer.isVisible =
                workOrder.status == WorkOrderStatus.COMPLETED.id &&
                        !workOrder.overdueTo.isNullOrEmpty()
            workOrder.overdueTo?.let {
                binding!!.dueDate.text = if (it.isNotEmpty()) millisToDateString(dateStringToMillis(it), dateFormats.date) else ""
            }

            // The currency symbol is followed by the resolve amount for completed orders (empty
            // when there is no resolve) or by totalCost otherwise.
            binding!!.totalCostText.text =  Utils.getCurrencySymbol(requireContext()) + (if (workOrder.isCompletedStatus) {
                workOrder.resolve?.let {
                    it.amount.asPrice()
                } ?: ""
            } else {
                workOrder.totalCost.asPrice()
            })


            // Shown only when approveAmount is set. The text is filled either way, with a null
            // amount when it is absent.
            binding!!.requiresCostApproval.isVisible = workOrder.approveAmount != null
            binding!!.requiresCostApproval.text = getString(R.string.requires_cost_approval_over, Utils.getCurrencySymbol(requireContext()), workOrder.approveAmount?.asPrice())
            // Collects labor entries from the includes maps of issues, maintenances and work
            // items, keeping only the lists whose key equals CostType.LABOR.id. Null lists add
            // nothing.
            val timeList = mutableListOf<EstimateIncludes>()
            workOrder.issues?.forEach { problem ->
                problem.includes.forEach {
                    if (it.key == CostType.LABOR.id) {
                        timeList.addAll(it.value)
                    }
                }
            }

            workOrder.maintenances?.forEach { problem ->
                problem.includes?.forEach {
                    if (it.key == CostType.LABOR.id) {
                        timeList.addAll(it.value)
                    }
                }
            }

            workOrder.workItems?.forEach { problem ->
                problem.includes.forEach {
                    if (it.key == CostType.LABOR.id) {
                        timeList.addAll(it.value)
                    }
                }
            }
            // countTotalTimers gets the labor entries, the manager flag and the user id. A total
            // above zero shows both the time label and the value formatted by toHoursMinutes. Zero
            // or less hides both.
            val totalTime = countTotalTimers(timeList, UserPermissions.existPermission(requireContext(), "wo-manager"), Utils.getUserId(requireContext()).toLong())
            if (totalTime > 0.0f) {
                binding!!.totalTimeLabel.visibility = View.VISIBLE
                binding!!.totalTimeText.visibility = View.VISIBLE
                binding!!.totalTimeText.text = totalTime.toHoursMinutes(requireContext(), isTotalWO = true)
            } else {
                binding!!.totalTimeLabel.visibility = View.GONE
                binding!!.totalTimeText.visibility = View.GONE
            }


            // The user id, teams and roles are read once here for the button logic below.
            // isSharedWithMe is false for orders that aren't shared.
            val userId = Utils.getUserId(requireContext()).toLong()
            val userTeams = Utils.getUserTeams(requireContext(), userId)
            val userRoles = Utils.getUserRoles(requireContext(), userId)
            val isSharedWithMe = if (workOrder.isShared) workOrder.isSharedWithMe(userId, userTeams.keys.toList(), userRoles.keys.toList()) else false



            // First action button. Open and not shared: resolve needs both wo-resolve and
            // wo-manager. Open and shared: resolve shows when shared with the user. Assigned and
            // not pending, or completed: hidden. Pending approval and assigned to someone else:
            // reject, for managers. Pending approval and assigned to the current user matches no
            // branch and keeps its previous state.
            if (workOrder.isOpenStatus && !workOrder.isShared) {
                binding!!.saveAndResolveButton.isVisible =
                    UserPermissions.existPermission(requireContext(), "wo-resolve") &&
                    UserPermissions.existPermission(requireContext(), "wo-manager")
                binding!!.saveAndResolveButton.text =
                    getString(R.string.work_order_resolve_button_label)
                binding!!.saveAndResolveButton.setOnClickListener {
                    // Listeners capture the workOrder passed to this render, so a tap acts on the
                    // emission that set the listener until the next emission replaces it.
                    viewModel.navigate(WorkOrderNavigation.Resolve(workOrder = workOrder))
                }
            } else if (workOrder.isOpenStatus && workOrder.isShared) {
                binding!!.saveAndResolveButton.isVisible = isSharedWithMe
                binding!!.saveAndResolveButton.text =
                    getString(R.string.work_order_resolve_button_label)
                binding!!.saveAndResolveButton.setOnClickListener {
                    viewModel.navigate(WorkOrderNavigation.Resolve(workOrder = workOrder))
                }
            } else if (
                workOrder.isAssignedStatus && !workOrder.isPendingApproval ||
                workOrder.isCompletedStatus
            ) {
                // No primary action on this button for these states.
                binding!!.saveAndResolveButton.visibility = View.GONE
            } else if (workOrder.isAssignedStatus && workOrder.isPendingApproval) {
                // Only the order-assigned-to-someone-else case is handled here. Otherwise the
                // button keeps its earlier text, visibility and listener.
                if (!workOrder.isAssignedToMe(Utils.getUserId(requireContext()))) {
                    binding!!.saveAndResolveButton.isVisible = UserPermissions.existPermission(requireContext(), "wo-manager") //work order assigned to other user
                    binding!!.saveAndResolveButton.text =
                        getString(R.string.work_order_reject_button_label)
                    binding!!.saveAndResolveButton.setOnClickListener {
                        // Rejecting cancels the assignment by uuid, the same call as the reject
                        // menu item.
                        viewModel.cancelAssignment(workOrder.uuid)
                    }
                }
            }

            // Second action button. Branch order matters: the open, shared, not-shared-with-me
            // case must be tested before the shared-with-me case. Any combination that no branch
            // matches leaves the button as it was.
            if (workOrder.isCompletedStatus) {
                // Completed orders never show the second button.
                binding!!.submitEstimateButton.visibility = View.GONE
            } else if (workOrder.isOpenStatus && !workOrder.isShared) {
                // Managers can assign an open, unshared order through the EditWorkOrder screen,
                // reached by the order's numeric id.
                binding!!.submitEstimateButton.isVisible = UserPermissions.existPermission(requireContext(), "wo-manager")
                binding!!.submitEstimateButton.text =
                    getString(R.string.work_order_assign_button_label)
                binding!!.submitEstimateButton.setOnClickListener {
                    viewModel.navigate(WorkOrderNavigation.EditWorkOrder(workOrder.id.toString()))
                }
            } else if (workOrder.isOpenStatus && workOrder.isShared && !isSharedWithMe) {
                // Open shared orders not shared with this user get the same assign action as
                // unshared ones.
                binding!!.submitEstimateButton.isVisible = UserPermissions.existPermission(requireContext(), "wo-manager")
                binding!!.submitEstimateButton.text =
                    getString(R.string.work_order_assign_button_label)
                binding!!.submitEstimateButton.setOnClickListener {
                    viewModel.navigate(WorkOrderNavigation.EditWorkOrder(workOrder.id.toString()))
                }
            } else if (workOrder.isOpenStatus && isSharedWithMe) {
                // Unlike the other branches, this one checks the wo-assign permission. It lets the
                // user claim the order directly.
                binding!!.submitEstimateButton.isVisible = UserPermissions.existPermission(context, "wo-assign")
                binding!!.submitEstimateButton.text = getString(R.string.work_order_assign_to_me_button_label)
                binding!!.submitEstimateButton.setOnClickListener {
                    // Assigns the order to the current user by its numeric id, with no screen
                    // change.
                    viewModel.assignToMe(workOrder.id)
                }
            } else if (workOrder.isAssignedStatus && !workOrder.isPendingApproval &&
                !workOrder.isApproved &&
                !workOrder.isAssignedToMe(Utils.getUserId(requireContext()))
            ) {
                // Assigned to someone else, not pending and not approved: this user has no second
                // action.
                binding!!.submitEstimateButton.visibility = View.GONE
            } else if (
                workOrder.isAssignedStatus && !workOrder.isPendingApproval &&
                !workOrder.isApproved &&
                !workOrder.isReviewed &&
                workOrder.isAssignedToMe(Utils.getUserId(requireContext()))
            ) {
                // The current user's own assignment that isn't yet pending, approved or reviewed
                // shows the order-items action, which is blocked while timers exist.
                binding!!.submitEstimateButton.visibility = View.VISIBLE
                binding!!.submitEstimateButton.text = getString(R.string.order_items_label)
                binding!!.submitEstimateButton.setOnClickListener {
                    // check if any timer is started
                    var isTimerStarted = false

                    // isTimerStarted becomes true when any issue, maintenance or work item has a
                    // non-empty timers list. A null list counts as no timer.
                    workOrder.issues?.forEach { issue ->
                        if (issue.timers?.isNotEmpty() == true) {
                            isTimerStarted = true
                        }
                    }
                    workOrder.maintenances?.forEach { maintenance ->
                        if (maintenance.timers?.isNotEmpty() == true) {
                            isTimerStarted = true
                        }
                    }
                    workOrder.workItems?.forEach { workItem ->
                        if (workItem.timers?.isNotEmpty() == true) {
                            isTimerStarted = true
                        }
                    }
                    // The button is hidden before navigating to SubmitEstimate. With any timer
                    // present, an info dialog shows instead and nothing navigates.
                    if (!isTimerStarted) {
                        binding!!.submitEstimateButton.visibility = View.GONE
                        viewModel.navigate(WorkOrderNavigation.SubmitEstimate(workOrder = workOrder)) //navigate to submit estimate screen
                    } else {
                        Utils.showInfoDialog(requireContext(), R.string.active_timers_error)
                    }
                }
            } else if (workOrder.isAssignedStatus && workOrder.isPendingApproval &&
                !workOrder.isAssignedToMe(Utils.getUserId(requireContext()))
            ) {
                // Pending approval on another user's assignment: managers get an approve button
                // that sends the whole order to approveWorkOrder.
                binding!!.submitEstimateButton.isVisible =
                        UserPermissions.existPermission(requireContext(), "wo-manager")
                binding!!.submitEstimateButton.text =
                    getString(R.string.work_order_approve_button_label) //work order assigned to other user
                binding!!.submitEstimateButton.setOnClickListener {
                    viewModel.approveWorkOrder(workOrder)
                }
            } else if (
                workOrder.isAssignedStatus && !workOrder.isPendingApproval &&
                workOrder.isApproved &&
                !workOrder.isAssignedToMe(Utils.getUserId(requireContext()))) {

                // Approved and assigned to someone else: hidden. An approved order assigned to the
                // current user is handled below. A reviewed, unapproved own assignment matches no
                // branch.
                binding!!.submitEstimateButton.visibility = View.GONE

            } else if (workOrder.isAssignedStatus && !workOrder.isPendingApproval &&
                workOrder.isApproved &&
                workOrder.isAssignedToMe(Utils.getUserId(requireContext()))
            ) {
                // Approved and assigned to the current user: resolve needs wo-resolve. While
                // isWaitingServices is true, a message dialog shows instead of opening Resolve.
                binding!!.submitEstimateButton.isVisible = UserPermissions.existPermission(requireContext(), "wo-resolve")
                binding!!.submitEstimateButton.text =
                    getString(R.string.work_order_resolve_button_label)
                binding!!.submitEstimateButton.setOnClickListener {
                    if (!workOrder.isWaitingServices) {
                        viewModel.navigate(WorkOrderNavigation.Resolve(workOrder = workOrder))
                    } else {
                        alertDialog(
                            positiveText = R.string.ok_label,
                            message = getString(R.string.complete_workflow_message),
                        ).show()
                    }
                }
            }

            // For completed orders, the row is relabelled "resolved by", and tapping it opens the
            // resolve information. Both are set only when resolvedBy is non-null; otherwise the
            // name and listener keep their earlier values.
            if (workOrder.status == WorkOrderStatus.COMPLETED.id) {
                binding!!.assignedByLabel.text = getString(R.string.resolved_by_label_without_colon)

                workOrder.resolvedBy?.let { resolvedBy ->
                    binding!!.assignedBy.text = resolvedBy.name
                    binding!!.locationClick.setOnClickListener {
                        viewModel.navigate(WorkOrderNavigation.ResolveInformation(workOrder))
                    }
                }
            } else {
                // Otherwise the row shows the creator and opens their details with the creation
                // date.
                binding!!.assignedBy.text = workOrder.user.name
                binding!!.locationClick.setOnClickListener {
                    viewModel.navigate(
                        WorkOrderNavigation.AssigneeDetails(
                            title = getString(R.string.created_by_label),
                            assignee = workOrder.user,
                            assignedDate = workOrder.createdAt
                        )
                    )
                }
            }

            // The assigned-to group is shown only for ASSIGNED status.
            binding!!.assignedToGroup.isVisible = workOrder.status == WorkOrderStatus.ASSIGNED.id

            if (workOrder.status == WorkOrderStatus.ASSIGNED.id) {
                binding!!.assignedTo.text = workOrder.assignName
                // The tap opens assignee details only when both assignedAt and assignee are
                // non-null; otherwise it does nothing.
                binding!!.assignedToClick.setOnClickListener {
                    workOrder.assignedAt?.let {
                        workOrder.assignee?.let { user ->
                            viewModel.navigate(
                                WorkOrderNavigation.AssigneeDetails(
                                    title = getString(R.string.assigned_to),
                                    assignee = user,
                                    assignedDate = it
                                )
                            )
                        }
                    }
                }
            }


            // Cleared first so a repeat emission doesn't duplicate rows. Rows are added in this
            // order: issues, maintenances, work items.
            binding!!.problemList.removeAllViews()
            // Each issue row gets delete and details callbacks plus start and stop timer lambdas
            // tied to this order's id and this issue's id. The company timer setting is read again
            // for every row.
            workOrder.issues?.forEach { issue ->
                val viewElement = this.addIssueView(
                    workOrder,
                    issue,
                    Utils.getCompanyWorkOrderTimers(requireContext()),
                    WorkOrderStatus.getStatusById(workOrder.status),
                    false,
                    ::deleteIssueItem,
                    ::issueDetails,
                    { description, startTime ->
                        viewModel.startTimer(workOrder.id, issue.id, description, startTime)
                    },
                    { description, startTime, endTime, duration ->
                        viewModel.stopTimer(workOrder.id, issue.id, description, startTime, endTime, duration)
                    },
                )
                // The row view is built completely before it is added to the list.
                binding!!.problemList.addView(viewElement)
            }

            // Maintenance rows also get a workflow callback. It opens a workflow only when the
            // maintenance has one, passing the asset id that may be null.
            workOrder.maintenances?.forEach { maintenance ->
                binding!!.problemList.addView(
                    this.addMaintenanceView(
                        workOrder,
                        maintenance,
                        Utils.getCompanyWorkOrderTimers(requireContext()),
                        WorkOrderStatus.getStatusById(workOrder.status),
                        false,
                        ::deleteMaintenanceItem,
                        ::maintenanceDetails,
                        { maintenanceItem ->
                            maintenanceItem.maintenance.workflow?.let { workflow ->
                                openWorkflow(maintenanceItem.maintenance.assetId, workflow.id)
                            }
                        },
                        { description, startTime ->
                            viewModel.startTimer(workOrder.id, maintenance.id, description, startTime)
                        },
                        { description, startTime, endTime, duration ->
                            viewModel.stopTimer(workOrder.id, maintenance.id, description, startTime, endTime, duration)
                        },
                    )
                )
            }

            // Work-item rows get the order's id and uuid as separate arguments along with the
            // whole response.
            workOrder.workItems?.forEach { workItem ->
                binding!!.problemList.addView(
                    this.addWorkItemView(
                        workOrder,
                        workOrder.id,
                        workOrder.uuid,
                        Utils.getCompanyWorkOrderTimers(requireContext()),
                        workItem,
                        WorkOrderStatus.getStatusById(workOrder.status),
                        false,
                        ::deleteLineItem,
                        ::lineItemDetails,
                        { description, startTime ->
                            viewModel.startTimer(workOrder.id, workItem.id, description, startTime)
                        },
                        { description, startTime, endTime, duration ->
                            viewModel.stopTimer(workOrder.id, workItem.id, description, startTime, endTime, duration)
                        },
                    )
                )
            }

            // The attribute view gets parentFragmentManager and is cleared before the order's own
            // attribute values are added. The workOrderAttributes collector later replaces them.
            binding!!.workOrderAttributes.fragmentManager = parentFragmentManager
            binding!!.workOrderAttributes.removeAllViews()
            workOrder.attributes?.values?.let {
                binding!!.workOrderAttributes.addAttributes(it.toList(), false)
            }
        }
    }

    /**
     * Removes by objectData.issueId, the issue's own id, rather than by any row id.
     */
    private fun deleteIssueItem(item: WorkOrderIssueItem) {
        viewModel.removeIssueFromWorkOrder(item.workOrder.id, item.issue.objectData.issueId)
    }

    /**
     * Sends the order's uuid, numeric id, the issue and its status enum. The status is null when
     * the id is unknown.
     */
    private fun issueDetails(item: WorkOrderIssueItem) {
        viewModel.navigate(
            WorkOrderNavigation.ProblemDetails(
                item.workOrder.uuid,
                item.workOrder.id,
                problem = item.issue,
                workOrderStatus = WorkOrderStatus.getStatusById(item.workOrder.status)
            )
        )
    }

    /**
     * Sends the issue's includes, the off value of its first estimate and its description.
     * estimates must be non-empty or indexing [0] throws.
     */
    private fun updateIncludeInIssue(
        item: WorkOrderIssueItem,
    ) {
        viewModel.updateIncludeInWorkOrder(
            item.workOrder.id,
            ObjectType.ISSUE.type,
            item.issue.objectData.issueId,
            item.includes, //assign the issue items
            item.issue.estimates[0].off,
            item.issue.description
        )
    }

    /**
     * Maintenance rows are removed by objectData.id.
     */
    private fun deleteMaintenanceItem(item: WorkOrderMaintenanceItem) {
        viewModel.removeMaintenanceFromWorkOrder(item.workOrder.id, item.maintenance.objectData.id)
    }

    /**
     * Same details destination as issues, with the maintenance as the problem.
     */
    private fun maintenanceDetails(item: WorkOrderMaintenanceItem) {
        viewModel.navigate(
            WorkOrderNavigation.ProblemDetails(
                item.workOrder.uuid,
                item.workOrder.id,
                problem = item.maintenance,
                workOrderStatus = WorkOrderStatus.getStatusById(item.workOrder.status)
            )
        )
    }

    /**
     * Same pattern as the issue version, tagged ObjectType.MAINTENANCE. It also needs at least one
     * estimate.
     */
    private fun updateIncludeInMaintenance(
        item: WorkOrderMaintenanceItem,
    ) {
        viewModel.updateIncludeInWorkOrder(
            item.workOrder.id,
            ObjectType.MAINTENANCE.type,
            item.maintenance.objectData.id,
            item.includes, //assign the maintenance items
            item.maintenance.estimates[0].off,
            item.maintenance.description
        )
    }

    /**
     * Work items are removed by the line item's own id.
     */
    private fun deleteLineItem(item: WorkOrderLineItem) {
        viewModel.removeWorkItemFromWorkOrder(item.workOrder.id, item.lineItem.id)
    }

    /**
     * Same details destination, with the line item as the problem.
     */
    private fun lineItemDetails(item: WorkOrderLineItem) {
        viewModel.navigate(
            WorkOrderNavigation.ProblemDetails(
                item.workOrder.uuid,
                item.workOrder.id,
                problem = item.lineItem,
                workOrderStatus = WorkOrderStatus.getStatusById(item.workOrder.status)
            )
        )
    }

    /**
     * Tagged ObjectType.WORK_ITEM. It reads the first estimate, so estimates must be non-empty.
     */
    private fun updateIncludeInLineItem(
        item: WorkOrderLineItem,
    ) {
        viewModel.updateIncludeInWorkOrder(
            item.workOrder.id,
            ObjectType.WORK_ITEM.type,
            item.lineItem.id,
            item.includes, //assign the line item
            item.lineItem.estimates[0].off,
            item.lineItem.description
        )
    }

    /**
     * Does nothing until an order is loaded. It builds network options from the app version, app
     * name, device ANDROID_ID, an https base URL from the stored server and port, and the current
     * token. It then opens ChatFragment for this order's id, with the mentions setting, the
     * comment-add permission and the server datetime format.
     */
    internal fun openCommentsView() {
        workOrder?.let {
            val options = NetworkOptions(
                Params(
                    version = BuildConfig.VERSION_NAME,
                    appName = getString(R.string.app_name),
                    deviceId = Settings.Secure.getString(
                        requireContext().contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                ),
                baseUrl = "https://${Utils.getServer(requireContext())}:${Utils.getPort(requireContext())}/",
                token = ApiClient.getToken()
            )
            val serverDateFormats = Utils.getServerDateFormat(requireContext())
            val userId = Utils.getUserId(requireContext())
            val fragment = ChatFragment.newInstance(
                userId.toLong(),
                WorkOrderChatRepositoryFactory(it.id.toLong(), options),
                Utils.isMentionsEnabled(requireContext()),
                UserPermissions.existPermission(requireContext(), "comment-add-work-order"),
                metricSystemFormat = serverDateFormats.datetime
            )
            // URLs of chat media are wrapped as Media objects and shown in a gallery dialog over
            // this screen.
            fragment.setExternalMediaViewListener { list ->
                val mediaList = arrayListOf<Media>()
                list.forEach { url ->
                    mediaList.add(Media(url))
                }
                VehicleGalleryFragment.newInstance(mediaList)
                    .show(parentFragmentManager, "comment_gallery")
            }
            // Added rather than replaced, and put on the back stack under ChatFragment's simple
            // name, so going back from chat removes it and shows this screen again.
            val ft: FragmentTransaction = parentFragmentManager.beginTransaction()
            ft.add(R.id.content_view, fragment, "chat")
            ft.addToBackStack(ChatFragment::class.java.simpleName)
            ft.commit()
        }
    }

    /**
     * Hides the bottom nav bar and swaps in StartWorkflowFragment through Utils. It runs offline
     * only when offline mode is enabled and there is no connection. The source string marks this
     * screen as the origin.
     */
    private fun openWorkflow(assetId: Long?, workflowId: Long) {
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
        Utils.replaceFragment(
            Utils.getFragmentManager(requireActivity()),
            StartWorkflowFragment.newInstance(
                serviceId = workflowId,
                assetId = assetId,
                isOffline = Utils.isOfflineModeEnabled(requireContext()) && !Utils.checkInternetConnection(requireContext()),
                source = "wo_screen"
            )
        )
    }

    /**
     * Clears every timer listed in timerIdList, then drops the binding before super. From then on,
     * the binding guards in the other methods make late calls do nothing.
     */
    override fun onDestroyView() {
        timerIdList.forEach { id ->
            timerBuilder.clearTimer(id)
        }
        binding = null
        super.onDestroyView()
    }

    /**
     * The picker preselects the current due date (date-only, yyyy-MM-dd), or now when there is
     * none. DateValidatorPointForward.now() disables every
     * date before today.
     */
    private fun openDueDateSelectionScreen(dueDate: String?) {
        // Needs a cached order. The order captured here supplies the id and title when the chosen
        // date is saved.
        workOrder?.let { wo ->
            val preselectDate = if (!dueDate.isNullOrEmpty()) {
                dateStringToMillis(dueDate)
            } else {
                Date().time
            }

            // The calendar opens at the preselected month, and days before today can't be picked.
            val constraints = CalendarConstraints.Builder()
                .setValidator(DateValidatorPointForward.now())
                .setOpenAt(preselectDate)
                .build()

            // The callback gets a nullable timestamp. A null one saves nothing.
            getDatePicker(preselectDate, constraints) {
                it?.let { datePickerTimestamp ->
                    if (checkAndHighlightRequiredAttributes()) {
                        // The picked timestamp is sent as a date-only string with the order's id
                        // and title.
                        val dueDate = millisToDateString(datePickerTimestamp, "yyyy-MM-dd")
                        viewModel.addDueDateToWorkOrder(
                            wo.id,
                            wo.title,
                            dueDate
                        )
                    }

                }
            }.show(parentFragmentManager, "date_picker")
        }
    }

    /**
     * Returns true when there is no binding, no attribute views, or no empty required attribute.
     * Otherwise it marks each missing attribute, scrolls in 200 ms to the bottom edge of the
     * attribute block, and returns false. For example, with y = 800 and height = 400, it scrolls
     * to 1200.
     */
    private fun checkAndHighlightRequiredAttributes(): Boolean {
        if (binding != null) {
            if (binding!!.workOrderAttributes.childCount == 0) {
                return true
            }
            // The view model checks all four value maps the attribute view holds.
            val list = viewModel.getEmptyRequiredAttributes(
                requireContext(),
                binding!!.workOrderAttributes.attributeValues,
                binding!!.workOrderAttributes.attributeValuesList,
                binding!!.workOrderAttributes.attributeUrls,
                binding!!.workOrderAttributes.attributeListValues
            )
            if (list.isEmpty()) {
                return true
            } else {
                list.forEach {
                    binding!!.workOrderAttributes.showErrorForAttribute(
                        it.key,
                        it.value
                    )
                }

                binding!!.scrollView.smoothScrollTo(
                    0,
                    (binding!!.workOrderAttributes.y + binding!!.workOrderAttributes.height).toInt(),
                    200
                )
            }
            return false
        } else {
            return true
        }
    }

    private fun downloadPdf(workOrderId: Int) {
        // The job runs only while a network connection is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // A one-time WorkManager job for DownloadWorkOrderPdfWorker. It gets the stored token and
        // the work order id as input data, both read when the job is queued.
        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(DownloadWorkOrderPdfWorker::class.java)
            .setInputData(Data.Builder()
                .putString("token", Utils.getToken(requireContext()))
                .putInt("workOrderId", workOrderId)
                .build());
        oneTimeWorkRequest.setConstraints(constraints);
            // The tag lets other code find or cancel these PDF jobs as a group.
            oneTimeWorkRequest.addTag("pdfWorkerTag");
        // Queued on the app-wide WorkManager, so the download can continue after this screen
        // closes.
        WorkManager.getInstance(requireContext()).enqueue(oneTimeWorkRequest.build());
    }

    /**
     * With a non-empty back stack, it pops back to a WorkOrdersFragment entry, or else to an
     * IssueManagementListFragment entry, keeping that entry (flag 0). It first looks for a
     * fragment with the same tag, because popping by name does nothing when no back-stack entry
     * has that name. If neither is found, the stack is cleared and a fresh WorkOrdersFragment
     * replaces the content.
     */
    internal fun backNavigation() {
        if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            if (requireActivity().supportFragmentManager.findFragmentByTag("WorkOrdersFragment") != null) {
                requireActivity().supportFragmentManager
                    .popBackStack("WorkOrdersFragment", 0)
            } else if (requireActivity().supportFragmentManager.findFragmentByTag(
                    "IssueManagementListFragment") != null) {
                requireActivity().supportFragmentManager
                    .popBackStack("IssueManagementListFragment", 0)
            } else {
                // clear() empties the fragment manager first, so the new list screen isn't stacked
                // on top of old entries. The nav bar is shown again for it.
                requireActivity().supportFragmentManager.clear()
                val transaction = requireActivity().supportFragmentManager.beginTransaction();
                (requireActivity() as MainActivity).viewModel.setNavBarVisibility(true)
                transaction.replace(R.id.content_view, WorkOrdersFragment.newInstance());
                transaction.commit();
            }
        } else {
            // Empty back stack: a new WorkOrdersFragment replaces this screen and the nav bar
            // comes back, with no clearing needed.
            val transaction = requireActivity().supportFragmentManager.beginTransaction();
            (requireActivity() as MainActivity).viewModel.setNavBarVisibility(true)
            transaction.replace(R.id.content_view, WorkOrdersFragment.newInstance());
            transaction.commit()
        }
    }
}
