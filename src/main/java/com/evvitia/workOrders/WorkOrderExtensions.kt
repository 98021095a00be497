/*
 * Builds the card views that a work-order screen shows for three kinds of entry: issues,
 * maintenance items and line items. For each card, the Fragment.add*View functions inflate an
 * ItemWorkOrderProblemCardBinding, set its overlay and approval label through
 * backgroundVisibility, and wire the delete and details taps to callbacks. Then, depending on
 * order status, assignee and timer permission, they fill timerList with completed-labor rows, a
 * total-time row from countTotalTimers, and either running-timer rows or a single start row.
 * Running rows get their ticking text from a Timer flow through setTimerData.
 * updateTimerVisibility switches each ItemTimerBinding between its start, running and completed
 * layouts. Starting and stopping only report server-format timestamps to the onStart and onStop
 * callbacks; no state is changed here.
 */
package com.evvitia.workOrders

import android.graphics.Color
import android.icu.util.TimeZone
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.evvitia.R
import com.evvitia.api.models.CostType
import com.evvitia.api.models.WorkOrderStatus
import com.evvitia.api.models.toEstimateIncludesRequest
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.alertDialog
import com.evvitia.binding_version.asPrice
import com.evvitia.binding_version.dpToPx
import com.evvitia.binding_version.getNicknameYearMakeModel
import com.evvitia.binding_version.getPriorityColor
import com.evvitia.binding_version.toHoursMinutes
import com.evvitia.binding_version.toHoursMinutesSecond
import com.evvitia.binding_version.toServerBoolean
import com.evvitia.databinding.ItemInputTextBinding
import com.evvitia.databinding.ItemTimerBinding
import com.evvitia.databinding.ItemTitleTextInRowBinding
import com.evvitia.databinding.ItemWorkOrderProblemCardBinding
import com.evvitia.extensions.date.DateTimeFormatYearMonthDayHourMinuteSecondPattern
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.extensions.date.getCurrentServerDateTimeString
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.EstimateIncludes
import com.evvitia.models.WorkOrderIssue
import com.evvitia.models.WorkOrderMaintenance
import com.evvitia.models.WorkOrderProblem
import com.evvitia.models.WorkOrderWorkItems
import com.evvitia.uiModels.WorkOrderIssueItem
import com.evvitia.uiModels.WorkOrderLineItem
import com.evvitia.uiModels.WorkOrderMaintenanceItem
import com.evvitia.workOrders.timer.Timer
import com.evvitia.workOrders.timer.TimerData
import com.google.android.material.color.MaterialColors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Sets the card's disable overlay and the approval label from whether the problem is included in
 * the work order. An excluded problem is covered by disableForeground and hides the label,
 * whatever the approval flags say. An included problem shows the label only when the order is
 * approved or pending approval. Example: isIncludeInWO true, isApproved false and
 * isPendingApproval false give no overlay and no label. Only visibility is set here; each caller
 * picks the label's text.
 */
fun backgroundVisibility(
    binding: ItemWorkOrderProblemCardBinding,
    problem: WorkOrderProblem,
    isApproved: Boolean,
    isPendingApproval: Boolean
) {
    // The include flag is checked first, so an excluded item never shows the approval label, even
    // on an approved order.
    if (!problem.isIncludeInWO) {
        binding.disableForeground.visibility = View.VISIBLE
        binding.problemBase.pendingApproval.visibility = View.GONE
    } else {
        binding.disableForeground.visibility = View.GONE
        // Either flag is enough to show the label; the callers then write "pending approval" when
        // isPendingApproval is true and "approved" otherwise.
        if (isPendingApproval || isApproved)
            binding.problemBase.pendingApproval.visibility = View.VISIBLE
        else
            binding.problemBase.pendingApproval.visibility = View.GONE
    }
}

/**
 * Splits timerData.millis into hours, minutes and seconds and writes them into timerText through
 * toHoursMinutesSecond. Each smaller unit is the total in that unit minus what the next larger
 * unit already covers, which keeps it in 0..59. Example: 3,725,000 ms is 3725 s minus 62·60 = 5
 * seconds, and 62 minutes minus 1·60 = 2 minutes, with 1 hour. Every TimeUnit conversion
 * truncates, so a partial second never shows.
 */
fun setTimerData(binding: ItemTimerBinding, timerData: TimerData) {
    val seconds =
        TimeUnit.MILLISECONDS.toSeconds(timerData.millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timerData.millis))
    val minutes =
        TimeUnit.MILLISECONDS.toMinutes(timerData.millis) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timerData.millis))
    // Hours are not wrapped at 24, so 90,000,000 ms shows as 25 hours with 0 minutes and 0
    // seconds.
    val hours =
        TimeUnit.MILLISECONDS.toHours(timerData.millis)
    binding.timerText.text = toHoursMinutesSecond(hours, minutes, seconds)
}

/**
 * Switches a timer row between three layouts using two flags. With neither start nor
 * completedTimer, only the startTimer button shows. With start, the running timerGroup shows
 * together with startTimerGroup. With completedTimer, startTimerGroup and endTextGroup show, plus
 * resolvedByGroup when isManager is also true. Every caller in this file passes at most one of
 * start and completedTimer as true.
 */
fun updateTimerVisibility(binding: ItemTimerBinding, start: Boolean, completedTimer: Boolean, isManager: Boolean) {
    // The start button disappears as soon as the row is running or finished, so a finished or live
    // timer cannot be started again from the same row.
    binding.startTimer.visibility = if (!start && !completedTimer) View.VISIBLE else View.GONE
    binding.timerGroup.visibility = if (start) View.VISIBLE else View.GONE
    binding.startTimerGroup.visibility = if (start || completedTimer) View.VISIBLE else View.GONE
    binding.endTextGroup.visibility = if (completedTimer) View.VISIBLE else View.GONE
    // isManager matters only for completed rows; a running or startable row hides resolvedByGroup
    // even for a manager.
    binding.resolvedByGroup.visibility = if (completedTimer && isManager) View.VISIBLE else View.GONE
}

/**
 * Builds and returns the card for one WorkOrderIssue. issue.estimates must hold at least one
 * estimate, because the cost text and the timer gate both read estimates[0]. It must run while the
 * fragment is attached and has a view: requireContext throws when it is detached, and running
 * timers use viewLifecycleOwner. Callbacks get a WorkOrderIssueItem built at tap time, or the
 * issue label and server-format timestamps for starting and stopping a timer. The returned root is
 * inflated without a parent, so the caller attaches it.
 */
fun Fragment.addIssueView(
    workOrder: WorkOrderResponse,
    issue: WorkOrderIssue,
    hasTimerPermission: Boolean,
    workOrderStatus: WorkOrderStatus?,
    isEditMode: Boolean,
    deleteItem: (issueItem: WorkOrderIssueItem) -> Unit,
    itemDetails: (issueItem: WorkOrderIssueItem) -> Unit,
    onStart: (issueName: String, createdAt: String) -> Unit,
    onStop: (labor: String, createdAt: String, finishedAt: String, timerId: Int?) -> Unit
): View {
    val binding: ItemWorkOrderProblemCardBinding =
        ItemWorkOrderProblemCardBinding.inflate(LayoutInflater.from(requireContext()))
    // The overlay and label visibility come first, from the issue's include flag and the order's
    // two approval flags; the label text is filled further down.
    backgroundVisibility(
        binding = binding,
        problem = issue,
        isApproved = workOrder.isApproved,
        isPendingApproval = workOrder.isPendingApproval
    )
    // The delete button appears only in edit mode and only while the order is not completed.
    // Otherwise it keeps its inflated visibility and gets no click listener.
    if (isEditMode && workOrderStatus != WorkOrderStatus.COMPLETED) {
        binding.deleteItemButton.visibility = View.VISIBLE
        binding.deleteItemButton.setOnClickListener {
            // The item is built on each tap. Each includes list is mapped through
            // toEstimateIncludesRequest, and the resulting map is made mutable, so the callback
            // receives a fresh map and not the issue's own includes.
            deleteItem(
                WorkOrderIssueItem(
                    workOrder = workOrder,
                    issue = issue,
                    includes = issue.includes.mapValues {
                        it.value.map { includes ->
                            includes.toEstimateIncludesRequest()
                        }
                    }.toMutableMap()),
            )
        }
    }
    // Each of the three card kinds sets its own icon here; issues use ic_issue.
    binding.problemBase.icon.setImageDrawable(
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_issue
        )
    )
    // The priority chip shows only when the issue has a severity. Its tint below is set either
    // way, through getPriorityColor called on a value that may be null.
    binding.priority.visibility =
        if (issue.objectData.severity != null) View.VISIBLE else View.GONE
    binding.problemBase.name.text = issue.objectData.label
    binding.priority.backgroundTintList =
        ContextCompat.getColorStateList(requireContext(), issue.objectData.severity.getPriorityColor())
    // Only the text is chosen here; backgroundVisibility has already decided whether the label is
    // shown. When both approval flags are true, "pending approval" wins.
    binding.problemBase.pendingApproval.text =
        if (workOrder.isPendingApproval)
            getString(R.string.pending_approval).lowercase()
        else
            getString(R.string.approved).lowercase()
    binding.problemBase.assetNameYearModel.text =
        issue.asset.getNicknameYearMakeModel()
    // The cost is the currency symbol followed by the first estimate's cost formatted by asPrice;
    // later estimates never enter this text.
    binding.costWO.text = Utils.getCurrencySymbol(requireContext())
        .plus(issue.estimates[0].cost.asPrice())
    // Tapping the container hands the details callback the same kind of freshly built item that
    // the delete button passes.
    binding.containerView.setOnClickListener {
        itemDetails(
            WorkOrderIssueItem(
                workOrder = workOrder,
                issue = issue,
                includes = issue.includes.mapValues {
                    it.value.map { includes ->
                        includes.toEstimateIncludesRequest()
                    }
                }.toMutableMap()),
        )
    }
    binding.viewDetails.visibility = View.VISIBLE
    // The warranty badge needs the company warranty permission and also hasPossibleClaims exactly
    // true; a null value counts as false.
    binding.warranty.visibility =if  (Utils.getCompanyWarrantyPermission(
            requireContext()
        ) && issue.hasPossibleClaims == true)
        View.VISIBLE
    else
        View.GONE
    // serverFormat.datetime is the display pattern for every start and end time shown on this
    // card.
    val serverFormat = Utils.getServerDateFormat(requireContext())
    // serverTimeZone holds the value from Utils.getTimezone. It is the zone the server dates are
    // read in and new timestamps are made in, and every serverTimeZone!! below throws if it is
    // null.
    val serverTimeZone = Utils.getTimezone(requireContext())
    // Opened orders and users without timer permission get no timer section, and timerList keeps
    // its inflated content. Otherwise timerList is cleared first, so it holds only the rows added
    // below.
    if (
        workOrderStatus != WorkOrderStatus.OPENED
        && hasTimerPermission
    ) {
        binding.timerList.removeAllViews()
        // The first estimate's off flag, read through toServerBoolean, gates the whole timer
        // section. When it is false, the list stays empty after the clear above.
        if (issue.estimates[0].off.toServerBoolean()) {
            // This branch is the assignee's own view: finished labor rows, a total, and then
            // either live timers or a start row. Every other assignee or status combination falls
            // to the else branch.
            if (
                workOrderStatus == WorkOrderStatus.ASSIGNED
                && workOrder.isAssignedToMe(
                    Utils.getUserId(
                        requireContext()
                    )
                )
            ) {
                // labor
                val laborList = mutableListOf<EstimateIncludes>()
                // Each LABOR include of each estimate with both date and finishedAt becomes one
                // completed row, and entries missing either are skipped. Example: three labor
                // entries, one with an empty finishedAt, give two rows.
                issue.estimates.forEach { estimate ->
                    estimate.includes
                        .forEach { includes ->
                            if (includes.key == CostType.LABOR.id) {
                                includes.value.forEach { labor ->
                                    if (!labor.date.isNullOrEmpty() && !labor.finishedAt.isNullOrEmpty()) {
                                        binding.timerList.addView(
                                            ItemTimerBinding.inflate(
                                                LayoutInflater.from(
                                                    requireContext()
                                                )
                                            ).apply {
                                                // Completed layout without the resolved-by group,
                                                // since isManager is fixed to false in the
                                                // assignee's own view.
                                                updateTimerVisibility(
                                                    binding = this,
                                                    start = false,
                                                    completedTimer = true,
                                                    isManager = false
                                                )
                                                // Both ends of the entry are converted from the
                                                // server zone to the device's default zone and shown
                                                // in the server's datetime pattern.
                                                startedAtTimer.text =
                                                    convertServerDateToUserFormat(
                                                        labor.date,
                                                        userPattern = serverFormat.datetime,
                                                        serverTimeZoneId = serverTimeZone!!,
                                                        userTimeZoneId = TimeZone.getDefault().id
                                                    )
                                                endAtTimer.text =
                                                    convertServerDateToUserFormat(
                                                        labor.finishedAt,
                                                        userPattern = serverFormat.datetime,
                                                        serverTimeZoneId = serverTimeZone!!,
                                                        userTimeZoneId = TimeZone.getDefault().id
                                                    ) //endDate
                                                // laborName shows the entry's description, the same
                                                // text a user types into the stop dialog when ending
                                                // a timer.
                                                laborName.text = labor.description
                                                // The manual-entry marker shows whenever the entry
                                                // has any updatedAt value, empty or null hides it.
                                                hoursEnteredManually.visibility =
                                                    if (labor.updatedAt.isNullOrEmpty()) {
                                                        View.GONE
                                                    } else {
                                                        View.VISIBLE
                                                    }
                                            }.root
                                        )
                                    }
                                }
                            }
                        }
                }
                // The total reads the LABOR lists in issue.includes, a different map from the
                // estimate includes that produced the rows above.
                issue.includes.forEach { includes ->
                    if (includes.key == CostType.LABOR.id) {
                        laborList.addAll(includes.value)
                    }
                }
                // total time
                countTotalTimers(
                    laborList,
                    isManager = false,
                    assigneeId = Utils.getUserId(requireContext()).toLong()
                ).let { totalHours ->
                    if (totalHours > 0) {
                        // A total row is added only for a positive sum, so an issue with no
                        // finished labor gets no total row; toHoursMinutes with isTotalWO formats
                        // the float hours.
                        binding.timerList.addView(
                            ItemTitleTextInRowBinding.inflate(
                                LayoutInflater.from(
                                    requireContext()
                                )
                            ).apply {
                                textViewTitle.text = getString(R.string.total_time_label)
                                textViewData.text =
                                    totalHours.toHoursMinutes(requireContext(), isTotalWO = true) //time
                            }.root
                        )
                    }
                }
                // timers
                if (!workOrder.isPendingApproval && !workOrder.isApproved) {
                    // Live timers and the start row appear only while the order is neither pending
                    // approval nor approved. The elvis after forEach fires only when timers is
                    // null or empty, because forEach returns Unit, which is never null. The result
                    // is one row per running timer, or a single start row when there is none.
                    issue.timers
                        ?.takeIf { it.isNotEmpty() }
                        ?.forEach { timerResponse ->
                            DateTimeFormatYearMonthDayHourMinuteSecondPattern().toDateFormat()
                                .parse(timerResponse.createdAt)
                                .let { startDate ->
                                    val timerItem = Timer()
                                    // Each running timer gets its own Timer, started from
                                    // createdAt parsed with a fixed year-to-second pattern and
                                    // turned into milliseconds. Its zone comes from
                                    // Utils.getTimezone, and the device default is used when that
                                    // lookup yields null. The display below uses
                                    // serverFormat.datetime, not the parse pattern.
                                    timerItem.apply {

                                        startTimer(
                                            startDate.time,
                                            TimeZone.getTimeZone(Utils.getTimezone(context))
                                                ?: TimeZone.getDefault()
                                        )
                                        binding.timerList.addView(
                                            ItemTimerBinding.inflate(
                                                LayoutInflater.from(
                                                    requireContext()
                                                )
                                            ).apply {
                                                // Running layout: timerGroup and startTimerGroup
                                                // show, and the start button and end text are
                                                // hidden.
                                                updateTimerVisibility(
                                                    binding = this,
                                                    start = true,
                                                    completedTimer = false,
                                                    isManager = false
                                                )
                                                // The started-at text shows the server createdAt
                                                // converted into the device zone; the ticking text
                                                // below counts from the same instant.
                                                startedAtTimer.text =
                                                    convertServerDateToUserFormat(
                                                        timerResponse.createdAt,
                                                        userPattern = serverFormat.datetime,
                                                        serverTimeZoneId = serverTimeZone!!,
                                                        userTimeZoneId = TimeZone.getDefault().id
                                                    )
                                                // Stop opens a dialog that cannot be dismissed by
                                                // tapping outside and that asks for a labor name.
                                                // Confirming passes onStop the typed text, the
                                                // timer's original createdAt, the current server
                                                // time as the finish, and the timer id.
                                                stopTimer.setOnClickListener {
                                                    val laborInputBinding =
                                                        ItemInputTextBinding.inflate(
                                                            LayoutInflater.from(
                                                                requireContext()
                                                            )
                                                        )
                                                    // The labor field is limited to two lines; its
                                                    // starred hint marks the name as needed before Stop
                                                    // can be confirmed.
                                                    laborInputBinding.inputText.maxLines =
                                                        2
                                                    laborInputBinding.inputText.hint =
                                                        getString(R.string.labor_label_with_star)
                                                    val dialog = alertDialog(
                                                        cancelable = false,
                                                        positiveText = R.string.stop_label,
                                                        negativeText = R.string.cancel_label,
                                                        view = laborInputBinding.root,
                                                        positiveCallback = {
                                                            onStop(
                                                                laborInputBinding.inputText.text?.toString()
                                                                    .orEmpty(),
                                                                timerResponse.createdAt,
                                                                getCurrentServerDateTimeString(
                                                                    serverTimeZoneId = serverTimeZone!!
                                                                ),
                                                                timerResponse.id
                                                            )
                                                        }
                                                    )
                                                    // The dialog is shown before its buttons are
                                                    // touched, because AlertDialog creates them only
                                                    // when shown and getButton gives null before that.
                                                    // The 16 dp padding goes through dpToPx to become
                                                    // pixels.
                                                    dialog.show()
                                                    16.dpToPx(requireContext()).let { padding ->
                                                        laborInputBinding.container.setPadding(
                                                            padding,
                                                            padding,
                                                            padding,
                                                            padding
                                                        )
                                                    }
                                                    // Stop starts disabled and grey; the text listener
                                                    // below is the only code that enables it.
                                                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                                                        false
                                                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.light_grey5
                                                        )
                                                    )

                                                    // The listener is registered before the prefill
                                                    // below. As a result, setText triggers it, and a
                                                    // non-blank label enables Stop straight away. The
                                                    // enabled colour is the theme's colorPrimary, with
                                                    // black used when the attribute cannot be resolved.
                                                    laborInputBinding.inputText.addTextChangedListener(
                                                        afterTextChanged = { text ->
                                                            // stopping is only possible once a labor name is entered
                                                            val hasLabor = !text.isNullOrBlank()
                                                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                                                                hasLabor
                                                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                                                                if (hasLabor)
                                                                    MaterialColors.getColor(
                                                                        requireContext(),
                                                                        androidx.appcompat.R.attr.colorPrimary,
                                                                        Color.BLACK
                                                                    )
                                                                else
                                                                    ContextCompat.getColor(
                                                                        requireContext(),
                                                                        R.color.light_grey5
                                                                    )
                                                            )
                                                        }
                                                    )
                                                    // The field is prefilled with the issue label. A
                                                    // null label becomes an empty string, so Stop stays
                                                    // disabled until the user types.
                                                    laborInputBinding.inputText.setText(
                                                        issue.objectData.label.orEmpty()
                                                    )
                                                }
                                                // Collection is tied to the fragment's view
                                                // lifecycle and is cancelled when that view is
                                                // destroyed. collectLatest writes every emitted
                                                // TimerData into this row through setTimerData;
                                                // this@apply is the ItemTimerBinding, not the Timer.
                                                viewLifecycleOwner.lifecycleScope.launch {
                                                    timerItem.timerData.collectLatest { timerData ->
                                                        setTimerData(this@apply, timerData)
                                                    }
                                                }
                                            }.root
                                        )
                                    }
                                }
                        } ?: binding.timerList.addView(
                        ItemTimerBinding.inflate(LayoutInflater.from(requireContext())).apply {
                            // Start row: only the startTimer button is visible.
                            updateTimerVisibility(
                                binding = this,
                                start = false,
                                completedTimer = false,
                                isManager = false
                            )
                            // The start time is the current time in serverTimeZone, as a
                            // server string.
                            startTimer.setOnClickListener {
                                // The label goes out as an empty string when it is null. The row
                                // is not switched to running here; the click only calls the
                                // callback.
                                onStart(
                                    issue.objectData.label.orEmpty(),
                                    getCurrentServerDateTimeString(serverTimeZoneId = serverTimeZone!!)
                                )
                            }


                        }.root
                    )

                }
            } else {
                // Kotlin binds && tighter than ||, so this reads as (assigned to someone else) or
                // completed. Completed orders therefore show read-only rows whoever the assignee
                // is. Any other status adds nothing beyond the cleared list.
                if (
                    workOrderStatus == WorkOrderStatus.ASSIGNED
                    && !workOrder.isAssignedToMe(Utils.getUserId(requireContext()))
                    || workOrderStatus == WorkOrderStatus.COMPLETED
                ) {
                    // labor
                    val laborList = mutableListOf<EstimateIncludes>()
                    // The same completed-row rule as the assignee branch: a LABOR entry needs both
                    // date and finishedAt to get a row.
                    issue.estimates.forEach { estimate ->
                        estimate.includes
                            .forEach { includes ->
                                if (includes.key == CostType.LABOR.id) {
                                    includes.value.forEach { labor ->
                                        if (!labor.date.isNullOrEmpty() && !labor.finishedAt.isNullOrEmpty()) {
                                            binding.timerList.addView(
                                                ItemTimerBinding.inflate(
                                                    LayoutInflater.from(
                                                        requireContext()
                                                    )
                                                ).apply {
                                                    // Users holding the "wo-manager" permission also see
                                                    // the resolved-by group on each completed row; other
                                                    // users see the same rows without it.
                                                    updateTimerVisibility(
                                                        binding = this,
                                                        start = false,
                                                        completedTimer = true,
                                                        isManager = UserPermissions.existPermission(
                                                            requireContext(),
                                                            "wo-manager"
                                                        )
                                                    )
                                                    // The time conversion is the same as in the assignee
                                                    // branch: from the server zone to the device default
                                                    // zone, in serverFormat.datetime.
                                                    startedAtTimer.text =
                                                        convertServerDateToUserFormat(
                                                            labor.date,
                                                            userPattern = serverFormat.datetime,
                                                            serverTimeZoneId = serverTimeZone!!,
                                                            userTimeZoneId = TimeZone.getDefault().id
                                                        )
                                                    endAtTimer.text =
                                                        convertServerDateToUserFormat(
                                                            labor.finishedAt,
                                                            userPattern = serverFormat.datetime,
                                                            serverTimeZoneId = serverTimeZone!!,
                                                            userTimeZoneId = TimeZone.getDefault().id
                                                        ) //endDate

                                                    laborName.text = labor.description
                                                    // Unlike the assignee branch, each row here also
                                                    // carries the name of the user who logged the labor.
                                                    resolvedByName.text =
                                                        labor.userName //resolvedName

                                                    // The manual-entry marker follows the same rule as
                                                    // above: any non-empty updatedAt shows it.
                                                    hoursEnteredManually.visibility =
                                                        if (labor.updatedAt.isNullOrEmpty()) {
                                                            View.GONE
                                                        } else {
                                                            View.VISIBLE
                                                        }
                                                }.root
                                            )
                                        }
                                    }
                                }
                            }
                    }
                    // The total again reads issue.includes and not the estimate includes used for
                    // the rows. It passes the manager flag and the current user id along to
                    // countTotalTimers.
                    issue.includes.forEach { includes ->
                        if (includes.key == CostType.LABOR.id) {
                            laborList.addAll(includes.value)
                        }
                    }
                    // total time
                    countTotalTimers(
                        laborList,
                        isManager = UserPermissions.existPermission(
                            requireContext(),
                            "wo-manager"
                        ),
                        assigneeId = Utils.getUserId(requireContext()).toLong()
                    ).let { totalHours ->
                        if (totalHours > 0) {
                            // As in the assignee branch, only a positive total gets a row.
                            binding.timerList.addView(
                                ItemTitleTextInRowBinding.inflate(
                                    LayoutInflater.from(
                                        requireContext()
                                    )
                                ).apply {
                                    textViewTitle.text =
                                        getString(R.string.total_time_label)
                                    textViewData.text =
                                        totalHours.toHoursMinutes(
                                            requireContext(),
                                            isTotalWO = true
                                        ) //time
                                }.root
                            )
                        }
                    }
                }
            }
        }
    }
    // The same root is returned whether or not a timer section was built.
    return binding.root
}

/**
 * Builds the card for one WorkOrderMaintenance in the same order as addIssueView, but with no
 * priority chip and with an added workflow section. maintenance.includes may be null here, so each
 * use goes through orEmpty or a safe call. estimates must not be empty, because estimates[0] feeds
 * the cost, the workflow check and the timer gate. openWorkflow receives a freshly built
 * WorkOrderMaintenanceItem when Start workflow is tapped.
 */
fun Fragment.addMaintenanceView(
    workOrder: WorkOrderResponse,
    maintenance: WorkOrderMaintenance,
    hasTimerPermission: Boolean,
    workOrderStatus: WorkOrderStatus?,
    isEditMode: Boolean,
    deleteItem: (maintenanceItem: WorkOrderMaintenanceItem) -> Unit,
    itemDetails: (maintenanceItem: WorkOrderMaintenanceItem) -> Unit,
    openWorkflow: (maintenanceItem: WorkOrderMaintenanceItem) -> Unit,
    onStart: (maintenanceName: String, createdAt: String) -> Unit,
    onStop: (labor: String, createdAt: String, finishedAt: String, timerId: Int?) -> Unit
): View {
    val binding: ItemWorkOrderProblemCardBinding =
        ItemWorkOrderProblemCardBinding.inflate(LayoutInflater.from(requireContext()))
    // The overlay and approval label follow the maintenance item's include flag, exactly as for
    // issues.
    backgroundVisibility(
        binding = binding,
        problem = maintenance,
        isApproved = workOrder.isApproved,
        isPendingApproval = workOrder.isPendingApproval
    )
    // The delete gate is the same as for issues: edit mode and an order that is not completed.
    if (isEditMode && workOrderStatus != WorkOrderStatus.COMPLETED) {

        binding.deleteItemButton.visibility = View.VISIBLE

        binding.deleteItemButton.setOnClickListener {
            // A null includes map becomes an empty one before mapping, so the item always carries
            // a map, possibly empty.
            deleteItem(
                WorkOrderMaintenanceItem(
                    workOrder = workOrder,
                    maintenance = maintenance,
                    includes = maintenance.includes.orEmpty().mapValues {
                        it.value.map { includes ->
                            includes.toEstimateIncludesRequest()
                        }
                    }.toMutableMap()), //maintenanceItem
            )
        }
    }
    // Maintenance cards use the ic_maintanence icon, the only visual cue besides the workflow rows
    // that separates them from issues.
    binding.problemBase.icon.setImageDrawable(
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_maintanence
        )
    )
    // Maintenance items never show the priority chip.
    binding.priority.visibility = View.GONE
    binding.problemBase.name.text = maintenance.objectData.name
    binding.problemBase.pendingApproval.text =
        if (workOrder.isPendingApproval)
            getString(R.string.pending_approval).lowercase()
        else
            getString(R.string.approved).lowercase()
    binding.problemBase.assetNameYearModel.text =
        maintenance.asset.getNicknameYearMakeModel()
    // The cost is the currency symbol plus the first estimate's cost, as on issue cards.
    binding.costWO.text = Utils.getCurrencySymbol(requireContext())
        .plus(maintenance.estimates[0].cost.asPrice())
    // Details receive a new WorkOrderMaintenanceItem built the same way as for delete.
    binding.containerView.setOnClickListener {
        itemDetails(
            WorkOrderMaintenanceItem(
                workOrder = workOrder,
                maintenance = maintenance,
                includes = maintenance.includes.orEmpty().mapValues {
                    it.value.map { includes ->
                        includes.toEstimateIncludesRequest()
                    }
                }.toMutableMap()), //maintenanceItem
        )
    }
    // The required-workflow name shows whenever a workflow exists, regardless of status or
    // assignee.
    binding.problemBase.requiredWorkflowGroup.visibility =
        if (maintenance.workflow != null) View.VISIBLE else View.GONE
    binding.problemBase.requiredWorkflowName.text = maintenance.workflow?.name
    binding.viewDetails.visibility = View.VISIBLE
    // The warranty badge rule matches issues: company permission and hasPossibleClaims exactly
    // true.
    binding.warranty.visibility =
        if (Utils.getCompanyWarrantyPermission(requireContext()) && maintenance.hasPossibleClaims == true)
            View.VISIBLE
        else
            View.GONE
    // An existing workflowRequiredRequest hides the start group. The block below cannot show it
    // again, because its first condition then fails.
    if (maintenance.workflowRequiredRequest != null) {
        binding.workflowStartGroup.visibility = View.GONE
    }
    // The workflow check below reads this Timer's state before any startTimer call. Each
    // running-timer row further down uses its own Timer.
    val timer = Timer()
    // For completed orders this block is skipped, so the start group keeps the visibility it had
    // after the request check above.
    if (workOrderStatus != WorkOrderStatus.COMPLETED) {
        // Start workflow is offered only to the assignee, outside the opened status, while no
        // request exists. Failing any of these hides the group.
        if (
            maintenance.workflowRequiredRequest == null
            && workOrderStatus != WorkOrderStatus.OPENED
            && workOrder.isAssignedToMe(Utils.getUserId(requireContext()))
        ) {
            // The group also needs a workflow, the first estimate's off flag and a Timer not
            // marked as started. If any of these fails, the group keeps its earlier visibility.
            if (
                maintenance.workflow != null
                && maintenance.estimates[0].off.toServerBoolean()
                && !timer.timerData.value.isStart
            ) {
                binding.workflowStartGroup.visibility = View.VISIBLE
                binding.workflowName.text = maintenance.workflow?.name
                // Tapping passes openWorkflow a new item with the includes mapped to requests, as
                // for delete and details.
                binding.startWorkflow.setOnClickListener {
                    openWorkflow(
                        WorkOrderMaintenanceItem(
                            workOrder = workOrder,
                            maintenance = maintenance,
                            includes = maintenance.includes.orEmpty().mapValues {
                                it.value.map { includes ->
                                    includes.toEstimateIncludesRequest()
                                }
                            }.toMutableMap()), //maintenanceItem
                    )
                }
            }
        } else {
            binding.workflowStartGroup.visibility = View.GONE
        }
    }
    // The pattern and zone below are shared by every time shown in this card's timer section.
    val serverFormat = Utils.getServerDateFormat(requireContext())
    // serverTimeZone is the Utils.getTimezone value. Every serverTimeZone!! below throws if it is null.
    val serverTimeZone = Utils.getTimezone(requireContext())
    // The timer gate is the same as for issues: not opened and timer permission granted, with the
    // list cleared before rows are added.
    if (
        workOrderStatus != WorkOrderStatus.OPENED
        && hasTimerPermission
    ) {
        binding.timerList.removeAllViews()
        // The first estimate's off flag decides whether any timer rows appear at all.
        if (maintenance.estimates[0].off.toServerBoolean()) {
            // The assignee's own view of an assigned order: completed rows, a total, and live
            // timers or a start row.
            if (
                workOrderStatus == WorkOrderStatus.ASSIGNED
                && workOrder.isAssignedToMe(
                    Utils.getUserId(
                        requireContext()
                    )
                )
            ) {
                // labor
                val laborList = mutableListOf<EstimateIncludes>()
                // Each finished LABOR entry across all estimates becomes a completed row without
                // the resolved-by group.
                maintenance.estimates.forEach { estimate ->
                    estimate.includes
                        .forEach { includes ->
                            if (includes.key == CostType.LABOR.id) {
                                includes.value.forEach { labor ->
                                    if (!labor.date.isNullOrEmpty() && !labor.finishedAt.isNullOrEmpty()) {
                                        binding.timerList.addView(
                                            ItemTimerBinding.inflate(
                                                LayoutInflater.from(
                                                    requireContext()
                                                )
                                            ).apply {
                                                updateTimerVisibility(
                                                    binding = this,
                                                    start = false,
                                                    completedTimer = true,
                                                    isManager = false
                                                )
                                                // Times are shifted from the server zone to the
                                                // device zone for display.
                                                startedAtTimer.text =
                                                    convertServerDateToUserFormat(
                                                        labor.date,
                                                        userPattern = serverFormat.datetime,
                                                        serverTimeZoneId = serverTimeZone!!,
                                                        userTimeZoneId = TimeZone.getDefault().id
                                                    )
                                                endAtTimer.text =
                                                    convertServerDateToUserFormat(
                                                        labor.finishedAt,
                                                        userPattern = serverFormat.datetime,
                                                        serverTimeZoneId = serverTimeZone!!,
                                                        userTimeZoneId = TimeZone.getDefault().id
                                                    ) //endDate

                                                laborName.text = labor.description
                                                // The manual-entry marker shows for any entry with a
                                                // non-empty updatedAt.
                                                hoursEnteredManually.visibility =
                                                    if (labor.updatedAt.isNullOrEmpty()) {
                                                        View.GONE
                                                    } else {
                                                        View.VISIBLE
                                                    }
                                            }.root
                                        )
                                    }
                                }
                            }
                        }
                }
                // The safe call means a null includes map adds nothing. The total is then 0 and no
                // total row appears.
                maintenance.includes?.forEach { includes ->
                    if (includes.key == CostType.LABOR.id) {
                        laborList.addAll(includes.value)
                    }
                }
                // total time
                countTotalTimers(
                    laborList,
                    isManager = false,
                    assigneeId = Utils.getUserId(requireContext()).toLong()
                ).let { totalHours ->
                    if (totalHours > 0) {
                        // The total row is added only for positive hours and formatted by
                        // toHoursMinutes.
                        binding.timerList.addView(
                            ItemTitleTextInRowBinding.inflate(
                                LayoutInflater.from(
                                    requireContext()
                                )
                            ).apply {
                                textViewTitle.text = getString(R.string.total_time_label)
                                textViewData.text =
                                    totalHours.toHoursMinutes(requireContext(), isTotalWO = true) //time
                            }.root
                        )
                    }
                }
                // timers
                if (!workOrder.isPendingApproval && !workOrder.isApproved) {
                    // As for issues, live timers or a start row appear only while the order is
                    // neither pending approval nor approved. The start row appears only when
                    // timers is null or empty.
                    maintenance.timers
                        ?.takeIf { it.isNotEmpty() }
                        ?.forEach { timerResponse ->
                            DateTimeFormatYearMonthDayHourMinuteSecondPattern().toDateFormat()
                                .parse(timerResponse.createdAt)
                                .let { startDate ->
                                    val timerItem = Timer()
                                    // A separate Timer is created per running timer, started from
                                    // the parsed createdAt in milliseconds; the zone falls back to
                                    // the device default when the lookup yields null.
                                    timerItem.apply {
                                        startTimer(
                                            startDate.time,
                                            TimeZone.getTimeZone(Utils.getTimezone(context))
                                                ?: TimeZone.getDefault()
                                        )
                                        binding.timerList.addView(
                                            ItemTimerBinding.inflate(
                                                LayoutInflater.from(
                                                    requireContext()
                                                )
                                            ).apply {
                                                // Running layout for a live timer.
                                                updateTimerVisibility(
                                                    binding = this,
                                                    start = true,
                                                    completedTimer = false,
                                                    isManager = false
                                                )
                                                startedAtTimer.text =
                                                    convertServerDateToUserFormat(
                                                        timerResponse.createdAt,
                                                        userPattern = serverFormat.datetime,
                                                        serverTimeZoneId = serverTimeZone!!,
                                                        userTimeZoneId = TimeZone.getDefault().id
                                                    )
                                                // Stop asks for a labor name in a dialog that cannot
                                                // be dismissed by tapping outside. Confirming hands
                                                // onStop the text, the original createdAt, the
                                                // current server time and the timer id.
                                                stopTimer.setOnClickListener {
                                                    val laborInputBinding =
                                                        ItemInputTextBinding.inflate(
                                                            LayoutInflater.from(
                                                                requireContext()
                                                            )
                                                        )
                                                    laborInputBinding.inputText.maxLines =
                                                        2
                                                    laborInputBinding.inputText.hint =
                                                        getString(R.string.labor_label_with_star)
                                                    val dialog = alertDialog(
                                                        cancelable = false,
                                                        positiveText = R.string.stop_label,
                                                        negativeText = R.string.cancel_label,
                                                        view = laborInputBinding.root,
                                                        positiveCallback = {
                                                            onStop(
                                                                laborInputBinding.inputText.text?.toString()
                                                                    .orEmpty(),
                                                                timerResponse.createdAt,
                                                                getCurrentServerDateTimeString(serverTimeZoneId = serverTimeZone!!),
                                                                timerResponse.id
                                                            )
                                                        }
                                                    )
                                                    // Buttons exist only after show(), so the padding
                                                    // and the button state are set after it.
                                                    dialog.show()
                                                    16.dpToPx(requireContext()).let { padding ->
                                                        laborInputBinding.container.setPadding(
                                                            padding,
                                                            padding,
                                                            padding,
                                                            padding
                                                        )
                                                    }
                                                    // Stop begins disabled and grey until the listener
                                                    // sees non-blank text.
                                                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                                                        false
                                                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.light_grey5
                                                        )
                                                    )

                                                    // Registered before the prefill, so the maintenance
                                                    // name set below enables Stop when it is not blank.
                                                    laborInputBinding.inputText.addTextChangedListener(
                                                        afterTextChanged = { text ->
                                                            // stopping is only possible once a labor name is entered
                                                            val hasLabor = !text.isNullOrBlank()
                                                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                                                                hasLabor
                                                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                                                                if (hasLabor)
                                                                    MaterialColors.getColor(
                                                                        requireContext(),
                                                                        androidx.appcompat.R.attr.colorPrimary,
                                                                        Color.BLACK
                                                                    )
                                                                else
                                                                    ContextCompat.getColor(
                                                                        requireContext(),
                                                                        R.color.light_grey5
                                                                    )
                                                            )
                                                        }
                                                    )
                                                    // The field is prefilled with the maintenance name,
                                                    // which makes Stop usable at once when the name is
                                                    // not blank.
                                                    laborInputBinding.inputText.setText(
                                                        maintenance.objectData.name
                                                    )
                                                }
                                                // The collection lives as long as the fragment's
                                                // view and refreshes this row's text on each
                                                // TimerData.
                                                viewLifecycleOwner.lifecycleScope.launch {
                                                    timerItem.timerData.collectLatest { timerData ->
                                                        setTimerData(this@apply, timerData)
                                                    }
                                                }
                                            }.root
                                        )
                                    }
                                }
                        } ?: binding.timerList.addView(
                        ItemTimerBinding.inflate(LayoutInflater.from(requireContext())).apply {
                            // The start row shows only the start button.
                            updateTimerVisibility(
                                binding = this,
                                start = false,
                                completedTimer = false,
                                isManager = false
                            )

                            startTimer.setOnClickListener {
                                // onStart receives the maintenance name and the current time in
                                // the server zone as a server string.
                                onStart(
                                    maintenance.objectData.name,
                                    getCurrentServerDateTimeString(serverTimeZoneId = serverTimeZone!!)
                                )
                            }


                        }.root
                    )
                }
            } else {
                // As for issues, this is (assigned to someone else) or completed, because && binds
                // tighter than ||.
                if (
                    workOrderStatus == WorkOrderStatus.ASSIGNED
                    && !workOrder.isAssignedToMe(Utils.getUserId(requireContext()))
                    || workOrderStatus == WorkOrderStatus.COMPLETED
                ) {
                    // labor
                    val laborList = mutableListOf<EstimateIncludes>()
                    // A completed row appears for each LABOR entry with both date and finishedAt.
                    maintenance.estimates.forEach { estimate ->
                        estimate.includes
                            .forEach { includes ->
                                if (includes.key == CostType.LABOR.id) {
                                    includes.value.forEach { labor ->
                                        if (!labor.date.isNullOrEmpty() && !labor.finishedAt.isNullOrEmpty()) {
                                            binding.timerList.addView(
                                                ItemTimerBinding.inflate(
                                                    LayoutInflater.from(
                                                        requireContext()
                                                    )
                                                ).apply {
                                                    // Holders of the "wo-manager" permission also see
                                                    // who resolved each entry.
                                                    updateTimerVisibility(
                                                        binding = this,
                                                        start = false,
                                                        completedTimer = true,
                                                        isManager = UserPermissions.existPermission(
                                                            requireContext(),
                                                            "wo-manager"
                                                        )
                                                    )
                                                    // The start time is converted from the server zone
                                                    // into the device zone.
                                                    startedAtTimer.text =
                                                        convertServerDateToUserFormat(
                                                            labor.date,
                                                            userPattern = serverFormat.datetime,
                                                            serverTimeZoneId = serverTimeZone!!,
                                                            userTimeZoneId = TimeZone.getDefault().id
                                                        )
                                                    endAtTimer.text =
                                                        convertServerDateToUserFormat(
                                                            labor.finishedAt,
                                                            userPattern = serverFormat.datetime,
                                                            serverTimeZoneId = serverTimeZone!!,
                                                            userTimeZoneId = TimeZone.getDefault().id
                                                        ) //endDate

                                                    laborName.text = labor.description
                                                    // The row carries the user name of whoever logged
                                                    // the labor.
                                                    resolvedByName.text =
                                                        labor.userName //resolvedName
                                                    hoursEnteredManually.visibility =
                                                        if (labor.updatedAt.isNullOrEmpty()) {
                                                            View.GONE
                                                        } else {
                                                            View.VISIBLE
                                                        }
                                                }.root
                                            )
                                        }
                                    }
                                }
                            }
                    }
                    // A null includes map contributes nothing, which gives a zero total and no
                    // total row.
                    maintenance.includes?.forEach { includes ->
                        if (includes.key == CostType.LABOR.id) {
                            laborList.addAll(includes.value)
                        }
                    }
                    // total time
                    countTotalTimers(
                        laborList,
                        isManager = UserPermissions.existPermission(
                            requireContext(),
                            "wo-manager"
                        ), assigneeId = Utils.getUserId(requireContext()).toLong()
                    ).let { totalHours ->
                        if (totalHours > 0) {
                            // Only a positive total produces a row.
                            binding.timerList.addView(
                                ItemTitleTextInRowBinding.inflate(
                                    LayoutInflater.from(
                                        requireContext()
                                    )
                                ).apply {
                                    textViewTitle.text =
                                        getString(R.string.total_time_label)
                                    textViewData.text =
                                        totalHours.toHoursMinutes(
                                            requireContext(),
                                            isTotalWO = true
                                        ) //time
                                }.root
                            )
                        }
                    }
                }
            }
        }
    }
    // The card is returned whether or not timer rows or workflow rows were added.
    return binding.root
}

/**
 * Builds the card for one WorkOrderWorkItems line item, following the same steps as addIssueView
 * but with no priority chip, warranty badge or workflow. The asset row is optional here, and the
 * description stands in for the label in the name, the start callback and the stop dialog.
 * lineItem.estimates must hold at least one estimate, because estimates[0] feeds the cost and the
 * timer gate.
 */
fun Fragment.addWorkItemView(
    workOrder: WorkOrderResponse,
    workOrderId: Int,
    workOrderUuid: String,
    hasTimerPermission: Boolean,
    lineItem: WorkOrderWorkItems,
    workOrderStatus: WorkOrderStatus?,
    isEditMode: Boolean,
    deleteItem: (workOrderLineItem: WorkOrderLineItem) -> Unit,
    itemDetails: (workOrderLineItem: WorkOrderLineItem) -> Unit,
    onStart: (description: String, createdAt: String) -> Unit,
    onStop: (labor: String, createdAt: String, finishedAt: String, timerId: Int?) -> Unit
): View {
    val binding = ItemWorkOrderProblemCardBinding.inflate(LayoutInflater.from(requireContext()))
    // The overlay and approval label follow the line item's include flag.
    backgroundVisibility(
        binding = binding, problem = lineItem,
        isApproved = workOrder.isApproved,
        isPendingApproval = workOrder.isPendingApproval
    )
    // Delete appears in edit mode only while the order is not completed.
    if (isEditMode && workOrderStatus != WorkOrderStatus.COMPLETED) {
        binding.deleteItemButton.visibility = View.VISIBLE
        binding.deleteItemButton.setOnClickListener {
            // A new WorkOrderLineItem is built on each tap, with every includes list mapped to
            // request objects in a fresh mutable map.
            deleteItem(
                WorkOrderLineItem(
                    workOrder = workOrder,
                    lineItem = lineItem,
                    includes = lineItem.includes.mapValues {
                        it.value.map { includes ->
                            includes.toEstimateIncludesRequest()
                        }
                    }.toMutableMap()),
            )
        }
    }
    // Line items use the ic_line_item icon.
    binding.problemBase.icon.setImageDrawable(
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_line_item
        )
    )
    // Line items never show the priority chip.
    binding.priority.visibility = View.GONE
    binding.problemBase.name.text = lineItem.description
    binding.problemBase.pendingApproval.text =
        if (workOrder.isPendingApproval)
            getString(R.string.pending_approval).lowercase()
        else
            getString(R.string.approved).lowercase()
    // The asset row shows only for an asset that is present and whose id is not -1L. With no
    // asset, the safe call sets null text on the hidden row.
    binding.problemBase.assetNameYearModel.apply {
        visibility =
            if (lineItem.asset != null && lineItem.asset?.id != -1L) View.VISIBLE
            else View.GONE
        text = lineItem.asset?.getNicknameYearMakeModel()
    }
    // The cost is the currency symbol plus the first estimate's cost formatted by asPrice.
    binding.costWO.text = Utils.getCurrencySymbol(requireContext())
        .plus(lineItem.estimates[0].cost.asPrice())
    // Details receive the same kind of freshly built line item as delete.
    binding.containerView.setOnClickListener {
        itemDetails(
            WorkOrderLineItem(
                workOrder = workOrder,
                lineItem = lineItem,
                includes = lineItem.includes.mapValues {
                    it.value.map { includes ->
                        includes.toEstimateIncludesRequest()
                    }
                }.toMutableMap()),
        )
    }
    binding.viewDetails.visibility = View.VISIBLE
    // The pattern and zone below are used for every time shown on this card.
    val serverFormat = Utils.getServerDateFormat(requireContext())
    // serverTimeZone is the Utils.getTimezone value. Every serverTimeZone!! below throws if it is null.
    val serverTimeZone = Utils.getTimezone(requireContext())
    // No timer section exists for opened orders or without timer permission; otherwise the list is
    // cleared first.
    if (
        workOrderStatus != WorkOrderStatus.OPENED
        && hasTimerPermission
    ) {
        binding.timerList.removeAllViews()
        // The first estimate's off flag gates the whole timer section, as for the other card
        // kinds.
        if (lineItem.estimates[0].off.toServerBoolean()) {
            // The assignee's view of an assigned order.
            if (
                workOrderStatus == WorkOrderStatus.ASSIGNED
                && workOrder.isAssignedToMe(
                    Utils.getUserId(
                        requireContext()
                    )
                )
            ) {
                // labor
                val laborList = mutableListOf<EstimateIncludes>()
                // Finished LABOR entries across all estimates, those with both date and
                // finishedAt, each get a completed row.
                lineItem.estimates.forEach { estimate ->
                    estimate.includes
                        .forEach { includes ->
                            if (includes.key == CostType.LABOR.id) {
                                includes.value.forEach { labor ->
                                    if (!labor.date.isNullOrEmpty() && !labor.finishedAt.isNullOrEmpty()) {
                                        binding.timerList.addView(
                                            ItemTimerBinding.inflate(
                                                LayoutInflater.from(
                                                    requireContext()
                                                )
                                            ).apply {
                                                // Completed layout with no resolved-by group in the
                                                // assignee view.
                                                updateTimerVisibility(
                                                    binding = this,
                                                    start = false,
                                                    completedTimer = true,
                                                    isManager = false
                                                )
                                                // Started and ended times are shown in the device
                                                // zone, converted from the server zone.
                                                startedAtTimer.text =
                                                    convertServerDateToUserFormat(
                                                        labor.date,
                                                        userPattern = serverFormat.datetime,
                                                        serverTimeZoneId = serverTimeZone!!,
                                                        userTimeZoneId = TimeZone.getDefault().id
                                                    )
                                                endAtTimer.text =
                                                    convertServerDateToUserFormat(
                                                        labor.finishedAt,
                                                        userPattern = serverFormat.datetime,
                                                        serverTimeZoneId = serverTimeZone!!,
                                                        userTimeZoneId = TimeZone.getDefault().id
                                                    ) //endDate

                                                laborName.text = labor.description
                                                // Any non-empty updatedAt marks the entry as entered
                                                // by hand.
                                                hoursEnteredManually.visibility =
                                                    if (labor.updatedAt.isNullOrEmpty()) {
                                                        View.GONE
                                                    } else {
                                                        View.VISIBLE
                                                    }
                                            }.root
                                        )
                                    }
                                }
                            }
                        }
                }
                // The total is summed from lineItem.includes and not from the estimate includes
                // shown above.
                lineItem.includes.forEach { includes ->
                    if (includes.key == CostType.LABOR.id) {
                        laborList.addAll(includes.value)
                    }
                }
                // total time
                countTotalTimers(
                    laborList,
                    isManager = false,
                    assigneeId = Utils.getUserId(requireContext()).toLong()
                ).let { totalHours ->
                    if (totalHours > 0) {
                        // Only a positive total adds the total-time row.
                        binding.timerList.addView(
                            ItemTitleTextInRowBinding.inflate(
                                LayoutInflater.from(
                                    requireContext()
                                )
                            ).apply {
                                textViewTitle.text = getString(R.string.total_time_label)
                                textViewData.text =
                                    totalHours.toHoursMinutes(requireContext(), isTotalWO = true) //time
                            }.root
                        )
                    }
                }
                // timer
                if (!workOrder.isPendingApproval && !workOrder.isApproved) {
                    // Live timers or a start row appear only while the order is neither pending
                    // approval nor approved. The elvis branch runs only for null or empty timers.
                    lineItem.timers
                        ?.takeIf { it.isNotEmpty() }
                        ?.forEach { timerResponse ->
                            DateTimeFormatYearMonthDayHourMinuteSecondPattern().toDateFormat()
                                .parse(timerResponse.createdAt)
                                .let { startDate ->
                                    val timerItem = Timer()
                                    // Each live timer gets its own Timer, started from the parsed
                                    // createdAt with the server zone, or the device default when
                                    // the lookup gives null.
                                    timerItem.apply {
                                        startTimer(
                                            startDate.time,
                                            TimeZone.getTimeZone(Utils.getTimezone(context))
                                                ?: TimeZone.getDefault()
                                        )
                                        binding.timerList.addView(
                                            ItemTimerBinding.inflate(
                                                LayoutInflater.from(
                                                    requireContext()
                                                )
                                            ).apply {
                                                // Running layout for a live timer.
                                                updateTimerVisibility(
                                                    binding = this,
                                                    start = true,
                                                    completedTimer = false,
                                                    isManager = false
                                                )
                                                startedAtTimer.text =
                                                    convertServerDateToUserFormat(
                                                        timerResponse.createdAt,
                                                        userPattern = serverFormat.datetime,
                                                        serverTimeZoneId = serverTimeZone!!,
                                                        userTimeZoneId = TimeZone.getDefault().id
                                                    )
                                                // Stop asks for a labor name. Confirming reports the
                                                // text, the original createdAt, the current server
                                                // time as the finish and the timer id to onStop.
                                                stopTimer.setOnClickListener {
                                                    val laborInputBinding =
                                                        ItemInputTextBinding.inflate(
                                                            LayoutInflater.from(
                                                                requireContext()
                                                            )
                                                        )
                                                    laborInputBinding.inputText.maxLines =
                                                        2
                                                    laborInputBinding.inputText.hint =
                                                        getString(R.string.labor_label_with_star)
                                                    val dialog = alertDialog(
                                                        cancelable = false,
                                                        positiveText = R.string.stop_label,
                                                        negativeText = R.string.cancel_label,
                                                        view = laborInputBinding.root,
                                                        positiveCallback = {
                                                            onStop(
                                                                laborInputBinding.inputText.text?.toString()
                                                                    .orEmpty(),
                                                                timerResponse.createdAt,
                                                                getCurrentServerDateTimeString(serverTimeZoneId = serverTimeZone!!),
                                                                timerResponse.id
                                                            )
                                                        }
                                                    )
                                                    // The dialog is shown first, because its buttons are
                                                    // created at show time; the padding is 16 dp in
                                                    // pixels.
                                                    dialog.show()
                                                    16.dpToPx(requireContext()).let { padding ->
                                                        laborInputBinding.container.setPadding(
                                                            padding,
                                                            padding,
                                                            padding,
                                                            padding
                                                        )
                                                    }
                                                    // Stop starts disabled and grey.
                                                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                                                        false
                                                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                                                        ContextCompat.getColor(
                                                            requireContext(),
                                                            R.color.light_grey5
                                                        )
                                                    )
                                                    // The listener is registered before the prefill, so
                                                    // a non-blank description enables Stop as soon as it
                                                    // is set.
                                                    laborInputBinding.inputText.addTextChangedListener(
                                                        afterTextChanged = { text ->
                                                            // stopping is only possible once a labor name is entered
                                                            val hasLabor = !text.isNullOrBlank()
                                                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled =
                                                                hasLabor
                                                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                                                                if (hasLabor)
                                                                    MaterialColors.getColor(
                                                                        requireContext(),
                                                                        androidx.appcompat.R.attr.colorPrimary,
                                                                        Color.BLACK
                                                                    )
                                                                else
                                                                    ContextCompat.getColor(
                                                                        requireContext(),
                                                                        R.color.light_grey5
                                                                    )
                                                            )
                                                        }
                                                    )
                                                    // The field is prefilled with the description. A
                                                    // null description becomes an empty string and
                                                    // leaves Stop disabled until the user types.
                                                    laborInputBinding.inputText.setText(
                                                        lineItem.description.orEmpty()
                                                    )
                                                }
                                                // The collection ends with the fragment's view
                                                // lifecycle and updates this row's timer text on
                                                // each emission.
                                                viewLifecycleOwner.lifecycleScope.launch {
                                                    timerItem.timerData.collectLatest { timerData ->
                                                        setTimerData(this@apply, timerData)
                                                    }
                                                }
                                            }.root
                                        )
                                    }
                                }
                        } ?: binding.timerList.addView(
                        ItemTimerBinding.inflate(LayoutInflater.from(requireContext())).apply {
                            // The start row shows only its start button.
                            updateTimerVisibility(
                                binding = this,
                                start = false,
                                completedTimer = false,
                                isManager = false
                            )
                            startTimer.setOnClickListener {
                                // onStart receives the description, empty when it is null, and the
                                // current time in the server zone.
                                onStart(
                                    lineItem.description.orEmpty(),
                                    getCurrentServerDateTimeString(serverTimeZoneId = serverTimeZone!!)
                                )
                            }
                        }.root
                    )
                }
            } else {
                // This reads as (assigned to someone else) or completed, so completed orders show
                // read-only rows for every viewer.
                if (
                    workOrderStatus == WorkOrderStatus.ASSIGNED
                    && !workOrder.isAssignedToMe(Utils.getUserId(requireContext()))
                    || workOrderStatus == WorkOrderStatus.COMPLETED
                ) {
                    // labor
                    val laborList = mutableListOf<EstimateIncludes>()
                    // A completed row is added for each LABOR entry that has both a start date and
                    // a finish time.
                    lineItem.estimates.forEach { estimate ->
                        estimate.includes
                            .forEach { includes ->
                                if (includes.key == CostType.LABOR.id) {
                                    includes.value.forEach { labor ->
                                        if (!labor.date.isNullOrEmpty() && !labor.finishedAt.isNullOrEmpty()) {
                                            binding.timerList.addView(
                                                ItemTimerBinding.inflate(
                                                    LayoutInflater.from(
                                                        requireContext()
                                                    )
                                                ).apply {
                                                    // Managers with the "wo-manager" permission also see
                                                    // the resolved-by group.
                                                    updateTimerVisibility(
                                                        binding = this,
                                                        start = false,
                                                        completedTimer = true,
                                                        isManager = UserPermissions.existPermission(
                                                            requireContext(),
                                                            "wo-manager"
                                                        )
                                                    )
                                                    // The conversion is from the server zone to the
                                                    // device zone, displayed in serverFormat.datetime.
                                                    startedAtTimer.text = convertServerDateToUserFormat(
                                                        labor.date,
                                                        userPattern = serverFormat.datetime,
                                                        serverTimeZoneId = serverTimeZone!!,
                                                        userTimeZoneId = TimeZone.getDefault().id
                                                    )
                                                    endAtTimer.text =
                                                        convertServerDateToUserFormat(
                                                            labor.finishedAt,
                                                            userPattern = serverFormat.datetime,
                                                            serverTimeZoneId = serverTimeZone!!,
                                                            userTimeZoneId = TimeZone.getDefault().id
                                                        ) //endDate
                                                    // The row shows the labor description and, below it,
                                                    // the user who logged it.
                                                    laborName.text = labor.description
                                                    resolvedByName.text = labor.userName //resolvedName
                                                    // Any non-empty updatedAt shows the manual-entry
                                                    // marker.
                                                    hoursEnteredManually.visibility =
                                                        if (labor.updatedAt.isNullOrEmpty()) {
                                                            View.GONE
                                                        } else {
                                                            View.VISIBLE
                                                        }
                                                }.root
                                            )
                                        }
                                    }
                                }
                            }
                    }
                    // The total reads lineItem.includes, a different source from the estimate
                    // includes shown as rows.
                    lineItem.includes.forEach { includes ->
                        if (includes.key == CostType.LABOR.id) {
                            laborList.addAll(includes.value)
                        }
                    }
                    // total time
                    countTotalTimers(
                        laborList,
                        isManager = UserPermissions.existPermission(
                            requireContext(),
                            "wo-manager"
                        ), assigneeId = Utils.getUserId(requireContext()).toLong()
                    ).let { totalHours ->
                        if (totalHours > 0) {
                            // A total row appears only when the summed hours are positive.
                            binding.timerList.addView(
                                ItemTitleTextInRowBinding.inflate(
                                    LayoutInflater.from(
                                        requireContext()
                                    )
                                ).apply {
                                    textViewTitle.text = getString(R.string.total_time_label)
                                    textViewData.text =
                                        totalHours.toHoursMinutes(requireContext(), isTotalWO = true) //time
                                }.root
                            )
                        }
                    }
                }
            }
        }
    }
    // The card is returned with whatever timer rows were added, possibly none.
    return binding.root
}

/**
 * Sums the hours of every entry that has a non-empty date and a non-empty finishedAt; an entry
 * missing either one, or with null hours, adds nothing. An empty list returns 0f, and the callers
 * show no total row for that. Example: a finished entry with 1.5 hours, one with an empty
 * finishedAt and 2 hours, and a finished one with null hours give 1.5.
 */
fun countTotalTimers(
    includes: List<EstimateIncludes>,
    isManager: Boolean,
    assigneeId: Long
): Float {
    var total = 0f
    includes.forEach {
        if (
            !it.date.isNullOrEmpty()
            && !it.finishedAt.isNullOrEmpty()
        ) {
            // Hours are added as floats, so partial hours such as 0.25 carry into the total
            // unchanged.
            it.hours?.let { hours -> total += hours }
        }
    }
    return total
}
