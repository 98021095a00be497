/*
 * Shows one work order for editing, or for creating when flagged as new, and hands every change to
 * EditWorkOrderViewModel. The collectors start before the work order is requested, and each
 * non-null emission is stored in workOrder and rebuilds the screen through initView. Priority,
 * category, location, assignees and added items are picked on other fragments whose results return
 * through fragment-result listeners registered just before each one opens; the due date comes back
 * through a date-picker callback. The priority, category and location handlers also send the
 * current title and custom attribute values. clickedAttributeId carries the attribute being edited
 * from its click to the later result.
 */
package com.evvitia.workOrders.workOrder.edit

import android.icu.util.TimeZone
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.R
import com.evvitia.activities.MainActivityViewModel
import com.evvitia.api.models.ObjectType
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.api.models.WorkOrderStatus
import com.evvitia.attributes.getDatePicker
import com.evvitia.attributes.selectable.SelectableFragment
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.binding_version.asPrice
import com.evvitia.binding_version.daysCountWithCurrentDay
import com.evvitia.databinding.FragmentEditWorkOrderBinding
import com.evvitia.databinding.ItemWorkOrderProblemAddBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.extensions.date.dateStringToMillis
import com.evvitia.extensions.date.millisToDateString
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.Car
import com.evvitia.models.MaintenanceBody
import com.evvitia.models.TaskCategory
import com.evvitia.models.WorkItem
import com.evvitia.models.WorkOrderLocation
import com.evvitia.more_tab.issueManagement.filter.FilterListFragment
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import com.evvitia.more_tab.issueManagement.filter.FilterType
import com.evvitia.more_tab.issueManagement.filter.SelectionMode
import com.evvitia.uiModels.WorkOrderIssueItem
import com.evvitia.uiModels.WorkOrderLineItem
import com.evvitia.uiModels.WorkOrderMaintenanceItem
import com.evvitia.workOrders.AddWorkOrderSelectableItemFragment
import com.evvitia.workOrders.AddWorkOrderWorkItemFragment
import com.evvitia.workOrders.WorkOrderItem
import com.evvitia.workOrders.WorkOrdersFragment
import com.evvitia.workOrders.addIssueView
import com.evvitia.workOrders.addMaintenanceView
import com.evvitia.workOrders.addWorkItemView
import com.evvitia.workOrders.assignToView.AssignToView
import com.evvitia.workOrders.assignToView.AssignValue
import com.evvitia.workOrders.assignToView.Assignee
import com.evvitia.workOrders.assignToView.CompanyTypeAssignObject
import com.evvitia.workOrders.assignToView.ExternalTypeAssignObject
import com.evvitia.workOrders.timer.TimerBuilder
import com.evvitia.workOrders.workOrder.WorkOrderDetailsFragment
import com.evvitia.workOrders.workOrder.WorkOrderNavigation
import com.evvitia.workflows.startScreen.StartWorkflowFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil

/**
 * Hilt injects timerBuilder into this fragment when it is attached, so timerBuilder must not be
 * read before onAttach.
 */
@AndroidEntryPoint
class EditWorkOrderFragment : Hilt_EditWorkOrderFragment() {
    companion object {
        const val TAG = "EditWorkOrderFragment"
        const val IS_NEW_WORK_ORDER = "is_new_work_order"

        /**
         * The "work_order_id" key written here is the same literal that workOrderId reads back, so
         * both must change together. isNew only switches the toolbar title in initView.
         */
        fun newInstance(uuid: String, isNew: Boolean = false): EditWorkOrderFragment =
            EditWorkOrderFragment().apply {
                arguments = bundleOf(
                    "work_order_id" to uuid,
                    IS_NEW_WORK_ORDER to isNew
                )
            }
    }

    /**
     * viewModel lives as long as this fragment, while activityViewModel is shared with the host
     * activity and its other fragments; only the nav-bar visibility is driven through the shared
     * one.
     */
    internal val viewModel: EditWorkOrderViewModel by viewModels()
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    private var binding: FragmentEditWorkOrderBinding? = null

    @Inject
    lateinit var timerBuilder: TimerBuilder
    /**
     * Holds the last non-null work order emitted by the view model. initView gets the response as
     * a parameter, and its click lambdas capture that parameter rather than reading this field.
     */
    internal var workOrder: WorkOrderResponse? = null
    /**
     * Falls back to an empty string when no id argument was given, and that empty id is then
     * passed to getWorkOrder and to saveNavigation unchanged.
     */
    internal val workOrderId by lazy { arguments?.getString("work_order_id") ?: "" }
    /**
     * Set by the file and multi-select callbacks of the attribute view and read again when the
     * document or selection result arrives. Only one attribute can be pending, so a second click
     * before a result replaces the first id.
     */
    private var clickedAttributeId: Int? = null
    private val isNewWorkOrder by lazy { arguments?.getBoolean(IS_NEW_WORK_ORDER) ?: false }
    private val timerIdList = mutableListOf<Int>()
    /**
     * Cleared the first time initView runs, so custom attributes are requested once per fragment
     * instance even though initView runs again on every work-order emission.
     */
    private var init = true
    /**
     * Back presses are not popped here directly; they go through the view model's navigation flow
     * so that handleWorkOrderNavigation decides what happens.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.navigate(WorkOrderNavigation.Back)
        }
    }
    /**
     * Registered as a field initializer because activity-result launchers must be created before
     * the fragment reaches the created state. When the document picker is cancelled the uri is
     * null, and that null is still forwarded to the pending attribute view.
     */
    private val openAttributeDocument = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        binding?.workOrderAttributes?.notifyViewById(clickedAttributeId, bundleOf("uri" to uri))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentEditWorkOrderBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again on the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
        activityViewModel.setNavBarVisibility(false)

        // Any result under this key reloads the same work order; the bundle is ignored, so the id
        // always comes from this fragment's own arguments.
        parentFragmentManager.setFragmentResultListener(
            "back_request_key",
            viewLifecycleOwner
        ) { _, _ ->
            viewModel.getWorkOrder(workOrderId)
        }

        // Collectors must be running before getWorkOrder is called so that the loading state,
        // errors and the first work order are seen.
        initFlow()
        viewModel.getWorkOrder(workOrderId)
    }

    private fun initFlow() {
        // Each flow gets its own coroutine because collectLatest suspends until its scope is
        // cancelled, which happens when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collectLatest { isLoading ->
                binding?.loading?.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A null error is the "nothing to show" value and is skipped; each non-null one
            // becomes a short toast.
            viewModel.error.collectLatest { error ->
                error?.let {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A null response is skipped, so the screen keeps its last state until a real work
            // order arrives.
            viewModel.workOrder.collectLatest { response ->
                response?.let {
                    workOrder = it
                    initView(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigation.collectLatest { navigation ->
                handleWorkOrderNavigation(navigation)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.workOrderAttributes.collectLatest { attributes ->
                binding?.workOrderAttributes?.fragmentManager = parentFragmentManager
                // The fragment manager must be handed to the attribute view before its attributes
                // are built. A file click remembers the attribute and opens the system document
                // picker for any MIME type; the chosen uri comes back through
                // openAttributeDocument.
                binding?.workOrderAttributes?.addAttributes(
                    attributes,
                    onClickFile = { attributeId ->
                        clickedAttributeId = attributeId
                        openAttributeDocument.launch(arrayOf("*/*"))
                    },
                    onClickMultiSelect = { attributeId, list, selectedList ->
                        clickedAttributeId = attributeId
                        selectAttribute()
                        parentFragmentManager.beginTransaction().apply {
                            // selectAttribute is called first so its listener exists before
                            // SelectableFragment can deliver a result. The fragment is added over
                            // content_view without a back-stack entry.
                            add(R.id.content_view, SelectableFragment.newInstance(list, selectedList))
                        }.commit()
                    }
                )
            }
        }
    }

    /**
     * This registers the result listener for the SelectableFragment opened above. A missing list is delivered to the attribute view
     * as an empty list.
     */
    private fun selectAttribute() {
        // The listener sits on the activity's fragment manager under its own key, and
        // clickedAttributeId is read when the result arrives, not when the listener is set.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "request_key_custom_attribute",
            viewLifecycleOwner
        ) { _, bundle ->
            val result =
                bundle.getStringArrayList("bundle_key_custom_attribute")
                    ?: arrayListOf()
            binding?.workOrderAttributes?.notifyViewById(
                clickedAttributeId,
                bundleOf("selected_list" to result)
            )
        }
    }

    private fun initView(workOrder: WorkOrderResponse) {
        binding?.run {
            // Only the isNewWorkOrder flag decides between the create and edit title; the work
            // order's own state is not consulted.
            toolbar.setTitle(if (isNewWorkOrder) R.string.create_work_order_title else R.string.edit_work_order_title)

            toolbar.setNavigationOnClickListener { backNavigation() }

            this.WOId.text = getString(R.string.work_order_with_id).format(workOrder.id)

            // Completed orders show the resolved amount, other orders the total cost. With a
            // completed order whose resolve or amount is missing, the text is just the currency
            // symbol followed by an empty string.
            totalCostText.text =
                Utils.getCurrencySymbol(requireContext()) + if (workOrder.isCompletedStatus) {
                    workOrder.resolve?.amount?.asPrice() ?: ""
                } else {
                    workOrder.totalCost.asPrice()
                }
            val serverDateFormat = Utils.getServerDateFormat(requireContext())
            val timezone = Utils.getTimezone(requireContext())
            // updatedAt arrives in the server's datetime format in the company timezone and is
            // rewritten for the device's default timezone; with no value the date slot in the
            // overview text is empty.
            val updatedAtDate = if (!workOrder.updatedAt.isNullOrEmpty()) {
                convertServerDateToUserFormat(
                    workOrder.updatedAt,
                    serverDateFormat.datetime,
                    timezone,
                    TimeZone.getDefault().id
                )
            } else ""

            // The day count is one more than daysCountWithCurrentDay returns, so a result of 2 is
            // shown as 3. An unknown status id falls back to the OPENED label.
            var overviewInfo = getString(
                R.string.overview_info_work_order,
                updatedAtDate,
                (daysCountWithCurrentDay(workOrder.createdAt) + 1L).toString(),
                getString(
                    WorkOrderStatus.getStatusById(workOrder.status)?.key ?: WorkOrderStatus.OPENED.key
                )
            )

            // Only open shared orders get the shared names appended, joined with ", ".
            if (workOrder.isShared && workOrder.isOpenStatus) {
                overviewInfo = getString(
                    R.string.shared_state_work_order_info,
                    overviewInfo,
                    workOrder.shared?.joinToString(", ") { it.name }
                )
            }

            this.overviewInfo.text = overviewInfo

            // The title field is shown for open and completed orders and hidden for any other
            // status.
            workOrderNameLayout.visibility = if (!workOrder.isOpenStatus && !workOrder.isCompletedStatus) View.GONE else View.VISIBLE
            if (!workOrder.title.isNullOrEmpty()) {
                workOrderNameEditText.setText(workOrder.title)
            }

            // Every status except completed gets the editable priority, category, location, due
            // date, assignee and cost-approval controls; completed orders hide them in the else
            // branch below.
            if (!workOrder.isCompletedStatus) {
                prioritySelectionLayout.root.visibility = View.VISIBLE
                prioritySelectionLayout.chipGroupHint.text = getString(R.string.priority)
                prioritySelectionLayout.chipGroupTitle.text = getString(R.string.priority)
                updatePriority(workOrder.priority, workOrder.id)
                prioritySelectionLayout.chipGroup.setOnClickListener {
                    openPrioritySelectionScreen(
                        workOrder.priority,
                        workOrder.id
                    )
                }

                categorySelectionLayout.chipGroupHint.text = getString(R.string.issue_category)
                categorySelectionLayout.chipGroupTitle.text = getString(R.string.issue_category)
                categorySelectionLayout.root.visibility = View.VISIBLE
                updateCategory(workOrder.category, workOrder.id)
                categorySelectionLayout.chipGroup.setOnClickListener {
                    openCategorySelectionScreen(
                        workOrder.category,
                        workOrder.id
                    )
                }

                // The location row is shown only when locations are enabled and the user has the
                // "location-list" permission, while its labels, chip and click handler depend on
                // the locations setting alone.
                locationSelectionLayout.viewLayout.visibility =
                    if (Utils.isLocationsEnabled(requireContext()) && UserPermissions.existPermission(
                            requireContext(),
                            "location-list"
                        )
                    ) View.VISIBLE else View.GONE
                if (Utils.isLocationsEnabled(requireContext())) {
                    locationSelectionLayout.chipGroupHint.text = getString(R.string.location_label)
                    locationSelectionLayout.chipGroupTitle.text = getString(R.string.location_label)
                    updateLocation(workOrder.location, workOrder.id)
                    locationSelectionLayout.chipGroup.setOnClickListener {
                        openLocationSelectionScreen(
                            workOrder.location,
                            workOrder.id
                        )
                    }
                }

                // The stored due date is parsed to millis and printed in the server's date format;
                // an empty or missing value leaves the field blank.
                val dueDateFormatted = if (!workOrder.overdueTo.isNullOrEmpty()) {
                    millisToDateString(dateStringToMillis(workOrder.overdueTo), serverDateFormat.date)
                } else ""

                dueDateSelectionLayout.visibility = View.VISIBLE
                dueDateSelectionEditText.setText(dueDateFormatted)
                dueDateSelectionEditText.setOnClickListener {
                    openDueDateSelectionScreen(
                        workOrder.overdueTo,
                        workOrder.id
                    )
                }

                assignToView.visibility = View.VISIBLE
                assignToView.setVendorsEnabled(Utils.getVendorsEnabled(requireContext()))
                // Keeps the submit label in step with the external-party fields: empty gives the
                // plain save label, anything typed gives save-and-assign.
                assignToView.onExternalUserValueChanged = { isEmpty ->
                    binding?.run {
                        submitEstimateButton?.text =
                            if (isEmpty) getString(R.string.work_order_save_button_label) else getString(
                                R.string.work_order_save_and_assign_button_label
                            )
                    }
                }
                // Users, teams and roles all open the same picker with multi-selection; only the
                // filter type differs, and the work order's assets are passed so the picker can be
                // narrowed to their teams.
                assignToView.onCompanyTypeObjectFieldClicked = { type, values ->
                    when (type) {
                        AssignToView.CompanyAssigneeType.Users -> openAssigneeSelectionScreen(
                            FilterType.Assignee,
                            values,
                            assets = workOrder.assets
                        )

                        AssignToView.CompanyAssigneeType.Teams -> openAssigneeSelectionScreen(
                            FilterType.Team,
                            values,
                            assets = workOrder.assets
                        )

                        AssignToView.CompanyAssigneeType.Roles -> openAssigneeSelectionScreen(
                            FilterType.Role,
                            values,
                            assets = workOrder.assets
                        )
                    }
                }
                // The vendor picker is wired only when vendors are enabled and uses single
                // selection; the current vendor, if any, is passed as a one-item list.
                if (Utils.getVendorsEnabled(requireContext())) {
                    assignToView.onVendorTypeObjectFieldClicked = { value ->
                        openAssigneeSelectionScreen(FilterType.Vendor, value?.let { listOf(it) } ?: listOf(), SelectionMode.SINGLE, assets = workOrder.assets)
                    }
                }
                // The view is cleared first so values from a previous render do not remain. The
                // assignee type comes from the first shared entry alone, and every shared entry is
                // mapped to a value under that type; if the type is not recognised the view stays
                // cleared.
                if (!workOrder.shared.isNullOrEmpty()) {
                    assignToView.clear()
                    AssignToView.CompanyAssigneeType.find(workOrder.shared!![0].type)?.let {
                        assignToView.prefillViewByAssignee(
                            Assignee(
                                AssignToView.AssignType.OrganizationUser,
                                CompanyTypeAssignObject(
                                    it,
                                    workOrder.shared!!.map { assigned ->
                                        AssignValue(
                                            assigned.id,
                                            assigned.name
                                        )
                                    }.toMutableList()
                                )
                            )
                        )
                    }
                }

                requiredCostApprovalSwitcher.visibility = View.VISIBLE
                costApprovalAmountEditText.visibility = View.VISIBLE
                // The disclaimer starts visible only when an approval amount above zero is stored;
                // a null or zero amount hides it.
                costApprovalDisclaimer.visibility =
                    if (workOrder.approveAmount != null && workOrder.approveAmount!! > 0f) View.VISIBLE else View.GONE

                // Each toggle sets both the amount layout and disclaimer visibility and rewrites
                // the amount field with the stored approval amount, or null when none is stored.
                requiredCostApprovalSwitcher.setOnCheckedChangeListener { _, isChecked ->
                    costApprovalAmountLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
                    costApprovalDisclaimer.visibility = if (isChecked) View.VISIBLE else View.GONE
                    costApprovalAmountEditText.setText(
                        workOrder.approveAmount?.asPrice()
                    )
                }
            } else {
                // Completed orders only keep the title, attributes and item list editable, so
                // every picker and the approval controls are hidden.
                prioritySelectionLayout.root.visibility = View.GONE
                categorySelectionLayout.root.visibility = View.GONE
                locationSelectionLayout.viewLayout.visibility = View.GONE
                dueDateSelectionLayout.visibility = View.GONE
                assignToView.visibility = View.GONE
                requiredCostApprovalSwitcher.visibility = View.GONE
                costApprovalAmountEditText.visibility = View.GONE
                costApprovalDisclaimer.visibility = View.GONE
            }

            // The current user's id, teams and roles decide whether a shared order is shared with
            // this user; only the keys of the team and role maps are passed on.
            val userId = Utils.getUserId(requireContext())
            val userTeams = Utils.getUserTeams(requireContext(), userId.toLong())
            val userRoles = Utils.getUserRoles(requireContext(), userId.toLong())
            val sharedWorkOrderPossible = workOrder.isShared && workOrder.isSharedWithMe(
                userId.toLong(),
                userTeams.keys.toList(),
                userRoles.keys.toList()
            )
            // An open order that is not shared can be saved and resolved in one step, shown only
            // to users with the "wo-resolve" permission. The required-attribute check runs first,
            // and each prepared map falls back to empty when preparation returns null.
            if (workOrder.isOpenStatus && !workOrder.isShared) {
                saveAndResolveButton.visibility =
                    if (UserPermissions.existPermission(
                            requireContext(),
                            "wo-resolve"
                        )
                    ) View.VISIBLE else View.GONE
                saveAndResolveButton.text =
                    getString(R.string.work_order_save_and_resolve_button_label)
                saveAndResolveButton.setOnClickListener {
                    if (checkAndHighlightRequiredAttributes()) {
                        viewModel.saveAndResolve(
                            workOrder.id,
                            workOrderNameEditText.text?.toString() ?: "",
                            viewModel.prepareAttributeValues(
                                workOrderAttributes.attributeValues,
                                serverDateFormat,
                                timezone
                            ) ?: emptyMap(),
                            viewModel.prepareAttributeValuesWithList(workOrderAttributes.attributeValuesList)
                                ?: emptyMap(),
                            viewModel.prepareAttributeValuesUrl(workOrderAttributes.attributeUrls)
                                ?: emptyMap(),
                            viewModel.prepareAttributeValuesMultiSelect(workOrderAttributes.attributeListValues)
                                ?: emptyMap()
                        )
                    }
                }
            } else if (workOrder.isOpenStatus && workOrder.isShared) {
                // An open shared order gets a plain resolve button, shown only when the order is
                // shared with the current user, and it navigates to the resolve screen instead of
                // saving.
                saveAndResolveButton.visibility = if (sharedWorkOrderPossible) View.VISIBLE else View.GONE
                saveAndResolveButton.text =
                    getString(R.string.work_order_resolve_button_label)
                saveAndResolveButton.setOnClickListener {
                    viewModel.navigate(WorkOrderNavigation.Resolve(workOrder))
                }
            }

            // Completed orders get a save-only button that stores the title and attributes after
            // the required-attribute check passes.
            if (workOrder.isCompletedStatus) {
                submitEstimateButton.run {
                    visibility = View.VISIBLE
                    text =
                        getString(R.string.work_order_save_button_label)
                    setOnClickListener {
                        if (checkAndHighlightRequiredAttributes()) {
                            viewModel.saveCompletedWorkOrder(
                                workOrder.id,
                                workOrderNameEditText.text?.toString() ?: "",
                                viewModel.prepareAttributeValues(
                                    workOrderAttributes.attributeValues,
                                    serverDateFormat,
                                    timezone
                                ) ?: emptyMap(),
                                viewModel.prepareAttributeValuesWithList(workOrderAttributes.attributeValuesList)
                                    ?: emptyMap(),
                                viewModel.prepareAttributeValuesUrl(workOrderAttributes.attributeUrls)
                                    ?: emptyMap(),
                                viewModel.prepareAttributeValuesMultiSelect(workOrderAttributes.attributeListValues)
                                    ?: emptyMap()
                            )
                        }
                    }
                }
            } else {
                // For open orders the starting label follows the current assignee: empty or no
                // assignee gives save, otherwise save-and-assign. Orders that are neither open nor
                // completed leave this button as the layout or an earlier render left it.
                if (workOrder.isOpenStatus) {
                    submitEstimateButton.visibility = View.VISIBLE
                    submitEstimateButton.text = assignToView.assignee?.let {
                        getString(
                            if (it.assignee.isEmpty()) {
                                R.string.work_order_save_button_label
                            } else {
                                R.string.work_order_save_and_assign_button_label
                            }
                        )
                    } ?: getString(R.string.work_order_save_button_label)

                    submitEstimateButton.setOnClickListener {
                        // With no assignee object nothing happens. A non-empty but invalid
                        // assignee only shows field errors for an external party and stops there;
                        // an empty or valid assignee goes on to the required-attribute check. The
                        // approval amount is sent only while the switch is on, otherwise null.
                        assignToView.assignee?.let { assignee ->
                            if (assignee.assignee.isEmpty().not() && assignee.assignee.isValid().not()) {
                                if (assignee.assignType == AssignToView.AssignType.ExternalParty) assignToView.showErrorForExternalPartyUser(
                                    (assignee.assignee as ExternalTypeAssignObject)
                                )
                            } else {
                                if (checkAndHighlightRequiredAttributes()) {
                                    viewModel.assignWorkOrder(
                                        workOrder.id,
                                        workOrderNameEditText.text?.toString(),
                                        assignee,
                                        if (requiredCostApprovalSwitcher.isChecked) costApprovalAmountEditText.text?.toString() else null,
                                        viewModel.prepareAttributeValues(
                                            workOrderAttributes.attributeValues,
                                            serverDateFormat,
                                            timezone
                                        ) ?: emptyMap(),
                                        viewModel.prepareAttributeValuesWithList(
                                            workOrderAttributes.attributeValuesList
                                        ) ?: emptyMap(),
                                        viewModel.prepareAttributeValuesUrl(workOrderAttributes.attributeUrls)
                                            ?: emptyMap(),
                                        viewModel.prepareAttributeValuesMultiSelect(workOrderAttributes.attributeListValues)
                                            ?: emptyMap()
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The group is hidden first so a re-render after a status change does not keep it.
            // Only the COMPLETED status shows it, and the tap handler that opens the resolve
            // screen is set only when resolvedBy is present.
            assignedByGroup.visibility = View.GONE
            if (workOrder.status == WorkOrderStatus.COMPLETED.id) {
                assignedByGroup.visibility = View.VISIBLE
                assignedByLabel.text = getString(R.string.resolved_by_label_without_colon)
                workOrder.resolvedBy?.let {
                    assignedBy.text = it.name
                    locationClick.setOnClickListener {
                        viewModel.navigate(WorkOrderNavigation.Resolve(workOrder))
                    }
                }
            }

            // The list is emptied before each render so repeated work-order emissions do not
            // duplicate rows. The order is issues, add-issue row, maintenances, add-maintenance
            // row, work items, add-work-item row; each item view gets delete and details handlers
            // and no-op lambdas for its last two callbacks.
            problemList.removeAllViews()
            workOrder.issues?.forEach { problem ->
                problemList.addView(
                    this@EditWorkOrderFragment.addIssueView(
                        workOrder,
                        problem,
                        Utils.getCompanyWorkOrderTimers(requireContext()),
                        WorkOrderStatus.getStatusById(workOrder.status),
                        true,
                        ::deleteIssueItem,
                        ::issueDetails,
                        { _, _ -> },
                        { _, _, _, _ -> }
                    )
                )
            }

            // The add rows are left out for completed orders, so nothing new can be attached to
            // them.
            if (!workOrder.isCompletedStatus) {
                problemList.addView(
                    createAddProblemView(getString(R.string.add_reported_issue_label)) {
                        openAddIssueView(
                            workOrder.id
                        )
                    }
                )
            }

            workOrder.maintenances?.forEach { maintenance ->
                problemList.addView(
                    this@EditWorkOrderFragment.addMaintenanceView(
                        workOrder,
                        maintenance,
                        Utils.getCompanyWorkOrderTimers(requireContext()),
                        WorkOrderStatus.getStatusById(workOrder.status),
                        true,
                        ::deleteMaintenanceItem,
                        ::maintenanceDetails,
                        { maintenanceItem ->
                            maintenanceItem.maintenance.workflow?.let {
                                // Only a maintenance that has a workflow opens one; the
                                // maintenance's asset id and the workflow's id are passed on.
                                openWorkflow(maintenanceItem.maintenance.assetId, it.id)
                            }
                        },
                        { _, _ -> },
                        { _, _, _, _ -> }
                    )
                )
            }

            if (!workOrder.isCompletedStatus) {
                problemList.addView(
                    createAddProblemView(getString(R.string.add_maintenance_label)) {
                        openAddMaintenanceView(
                            workOrder.id
                        )
                    }
                )
            }

            workOrder.workItems?.forEach { lineItem ->
                problemList.addView(
                    this@EditWorkOrderFragment.addWorkItemView(
                        workOrder,
                        workOrder.id,
                        workOrder.uuid,
                        Utils.getCompanyWorkOrderTimers(requireContext()),
                        lineItem,
                        WorkOrderStatus.getStatusById(workOrder.status),
                        true,
                        ::deleteLineItem,
                        ::lineItemDetails,
                        { _, _ -> },
                        { _, _, _, _ -> }
                    )
                )
            }

            if (!workOrder.isCompletedStatus) {
                problemList.addView(createAddProblemView(getString(R.string.add_work_order_line_item_label)) {
                    openAddWorkItemView(
                        workOrder.id
                    )
                })
            }

            // Attributes are requested here rather than in onViewCreated because the work order's
            // numeric id is only known once the response has arrived.
            if (init) {
                init = false
                viewModel.loadAttributes(workOrder.id)
            }
        }
    }

    private fun deleteIssueItem(item: WorkOrderIssueItem) {
        // Removal uses the numeric work-order id and the issue's id from its object data; the list
        // updates only when the view model emits the changed work order.
        viewModel.removeIssueFromWorkOrder(item.workOrder.id, item.issue.objectData.issueId)
    }

    private fun issueDetails(item: WorkOrderIssueItem) {
        // Issue, maintenance and line-item details all go to the same ProblemDetails navigation
        // with the order's uuid, id and resolved status; only the item passed differs.
        viewModel.navigate(
            WorkOrderNavigation.ProblemDetails(
                item.workOrder.uuid, item.workOrder.id, item.issue,
                WorkOrderStatus.getStatusById(item.workOrder.status)
            )
        )
    }

    private fun updateIncludeInIssue(item: WorkOrderIssueItem) {
        viewModel.updateIncludeInWorkOrder(
            item.workOrder.id,
            ObjectType.ISSUE.type,
            item.issue.objectData.issueId,
            item.includes,
            item.issue.estimates[0].off,
            item.issue.description
        )
    }

    private fun deleteMaintenanceItem(item: WorkOrderMaintenanceItem) {
        viewModel.removeMaintenanceFromWorkOrder(item.workOrder.id, item.maintenance.objectData.id)
    }

    private fun maintenanceDetails(item: WorkOrderMaintenanceItem) {
        viewModel.navigate(
            WorkOrderNavigation.ProblemDetails(
                item.workOrder.uuid, item.workOrder.id, item.maintenance,
                WorkOrderStatus.getStatusById(item.workOrder.status)
            )
        )
    }

    private fun updateIncludeInMaintenance(item: WorkOrderMaintenanceItem) {
        viewModel.updateIncludeInWorkOrder(
            item.workOrder.id,
            ObjectType.MAINTENANCE.type,
            item.maintenance.objectData.id,
            item.includes,
            item.maintenance.estimates[0].off,
            item.maintenance.description
        )
    }

    private fun deleteLineItem(item: WorkOrderLineItem) {
        viewModel.removeWorkItemFromWorkOrder(item.workOrder.id, item.lineItem.id)
    }

    private fun lineItemDetails(item: WorkOrderLineItem) {
        viewModel.navigate(
            WorkOrderNavigation.ProblemDetails(
                item.workOrder.uuid, item.workOrder.id, item.lineItem,
                WorkOrderStatus.getStatusById(item.workOrder.status)
            )
        )
    }

    private fun updateIncludeInLineItem(item: WorkOrderLineItem) {
        viewModel.updateIncludeInWorkOrder(
            item.workOrder.id,
            ObjectType.WORK_ITEM.type,
            item.lineItem.id,
            item.includes,
            item.lineItem.estimates[0].off,
            item.lineItem.description
        )
    }

    /**
     * The chip group is cleared and rebuilt on each call, so at most one priority chip exists.
     * With no priority the hint is shown in place of the title.
     */
    private fun updatePriority(priority: Int?, woId: Int) {
        binding?.apply {
            prioritySelectionLayout.run {
                chipGroupTitle.visibility = if (priority != null) View.VISIBLE else View.GONE
                chipGroupHint.visibility = if (priority != null) View.GONE else View.VISIBLE
                chipGroup.removeAllViews()

                if (priority != null) {
                    // An id that matches no known priority gives a chip with an empty label.
                    val priorityString =
                        WorkOrderTaskPriority.getPriorityById(priority)?.run { getString(key) }
                            ?: ""
                    chipGroup.addView(
                        createChipView(
                            chipGroup,
                            name = priorityString,
                            onDelete = {
                                val serverDateFormat =
                                    Utils.getServerDateFormat(requireContext())
                                val timezone =
                                    Utils.getTimezone(requireContext())
                                viewModel.removePriorityFromWorkOrder(
                                    woId,
                                    binding?.workOrderNameEditText?.text?.toString(),
                                    viewModel.prepareAttributeValues(
                                        binding?.workOrderAttributes?.attributeValues
                                            ?: emptyMap(),
                                        serverDateFormat,
                                        timezone
                                    )
                                        ?: emptyMap(),
                                    viewModel.prepareAttributeValuesWithList(
                                        binding?.workOrderAttributes?.attributeValuesList
                                            ?: emptyMap()
                                    )
                                        ?: emptyMap(),
                                    viewModel.prepareAttributeValuesUrl(
                                        binding?.workOrderAttributes?.attributeUrls
                                        ?: emptyMap()
                                    )
                                        ?: emptyMap(),
                                    viewModel.prepareAttributeValuesMultiSelect(
                                        workOrderAttributes.attributeListValues
                                    ) ?: emptyMap(),
                                )
                            }
                        )
                    )
                }
            }
        }
    }

    private fun updateCategory(category: TaskCategory?, woId: Int) {
        binding?.apply {
            categorySelectionLayout.run {
                // A category that is null or reports itself empty is treated the same way: hint
                // shown and no chip. A missing name gives an empty chip label.
                chipGroupTitle.visibility = if (category != null && category.isNotEmpty()) View.VISIBLE else View.GONE
                chipGroupHint.visibility = if (category != null && category.isNotEmpty()) View.GONE else View.VISIBLE
                chipGroup.removeAllViews()

                if (category != null && category.isNotEmpty()) {
                    chipGroup.addView(
                        createChipView(chipGroup,
                            name = category.name ?: "",
                            onDelete = {
                                val serverDateFormat =
                                    Utils.getServerDateFormat(requireContext())
                                val timezone =
                                    Utils.getTimezone(requireContext())
                                viewModel.removeCategoryFromWorkOrder(
                                    woId,
                                    binding?.workOrderNameEditText?.text?.toString(),
                                    viewModel.prepareAttributeValues(
                                        binding?.workOrderAttributes?.attributeValues
                                            ?: emptyMap(),
                                        serverDateFormat,
                                        timezone
                                    )
                                        ?: emptyMap(),
                                    viewModel.prepareAttributeValuesWithList(
                                        binding?.workOrderAttributes?.attributeValuesList
                                            ?: emptyMap()
                                    )
                                        ?: emptyMap(),
                                    viewModel.prepareAttributeValuesUrl(
                                        binding?.workOrderAttributes?.attributeUrls
                                        ?: emptyMap()
                                    )
                                        ?: emptyMap(),
                                    viewModel.prepareAttributeValuesMultiSelect(
                                        workOrderAttributes.attributeListValues
                                    ) ?: emptyMap(),
                                )
                            }
                        )
                    )
                }
            }
        }
    }

    private fun updateLocation(location: WorkOrderLocation?, woId: Int) {
        binding?.apply {
            locationSelectionLayout.run {
                // Any non-null location gets a chip, and deleting it sends the same title and
                // attribute maps as the priority chip does.
                chipGroupTitle.visibility = if (location != null) View.VISIBLE else View.GONE
                chipGroupHint.visibility = if (location != null) View.GONE else View.VISIBLE
                chipGroup.removeAllViews()

                if (location != null) {
                    chipGroup.addView(
                        createChipView(locationSelectionLayout.chipGroup,
                            name = location.name,
                            onDelete = {
                                val serverDateFormat =
                                    Utils.getServerDateFormat(requireContext())
                                val timezone =
                                    Utils.getTimezone(requireContext())
                                viewModel.removeLocationFromWorkOrder(
                                    woId,
                                    binding?.workOrderNameEditText?.text?.toString(),
                                    viewModel.prepareAttributeValues(
                                        binding?.workOrderAttributes?.attributeValues
                                            ?: emptyMap(),
                                        serverDateFormat,
                                        timezone
                                    )
                                        ?: emptyMap(),
                                    viewModel.prepareAttributeValuesWithList(
                                        binding?.workOrderAttributes?.attributeValuesList
                                            ?: emptyMap()
                                    )
                                        ?: emptyMap(),
                                    viewModel.prepareAttributeValuesUrl(
                                        binding?.workOrderAttributes?.attributeUrls
                                            ?: emptyMap()
                                    )
                                        ?: emptyMap(),
                                    viewModel.prepareAttributeValuesMultiSelect(
                                        workOrderAttributes.attributeListValues
                                    ) ?: emptyMap(),
                                )
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * The close icon first runs onDelete and then removes the chip at once, without waiting for
     * the server.
     */
    private fun createChipView(parent: ChipGroup, name: String, onDelete: () -> Unit): Chip {
        return (LayoutInflater.from(context)
            .inflate(
                R.layout.filter_entry,
                parent,
                false
            ) as Chip).apply {
            text = name
            setOnCloseIconClickListener {
                onDelete()
                parent.removeView(it)
            }
        }
    }

    private fun openPrioritySelectionScreen(priority: Int?, woId: Int) {
        // The keyboard is closed before the picker covers the screen. The current priority is
        // preselected only when its id maps to a known priority, otherwise the picker opens with
        // nothing checked.
        UIUtil.hideKeyboard(requireContext(), binding!!.workOrderNameEditText)
        val priorityFilterList =
            priority?.run {
                WorkOrderTaskPriority.getPriorityById(this)?.let {
                    listOf(
                        FilterModel(
                            id = this.toLong(),
                            name = getString(it.key),
                            FilterType.Priority,
                            isChecked = true
                        )
                    )
                }
            } ?: emptyList()

        val fragmentManager = Utils.getFragmentManager(requireActivity())
        val serverDateFormat = Utils.getServerDateFormat(requireContext())
        val timezone = Utils.getTimezone(requireContext())
        // Several pickers on this screen share "request_key" on the same fragment manager, and
        // setting a listener replaces any earlier one for that key, so the latest picker opened
        // owns the result.
        fragmentManager.setFragmentResultListener(
            "request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            val type: FilterType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("bundle_key_type", FilterType::class.java)
            } else {
                bundle.getParcelable<Parcelable>("bundle_key_type") as? FilterType
            }

            // Results carrying another filter type are ignored, so a reply meant for another
            // picker cannot change the priority.
            if (type == FilterType.Priority) {
                val result: List<FilterModel> =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelableArrayList("bundle_key_priority", FilterModel::class.java)?.toList()
                    } else {
                        bundle.getParcelableArrayList<FilterModel>("bundle_key_priority")
                    }) ?: emptyList()

                // An empty selection clears the priority; otherwise only the first selected id is
                // used, matching single-selection mode. Both paths also send the current title and
                // attribute maps.
                if (result.isEmpty()) {
                    viewModel.removePriorityFromWorkOrder(
                        woId,
                        binding?.workOrderNameEditText?.text?.toString(),
                        viewModel.prepareAttributeValues(
                            binding?.workOrderAttributes?.attributeValues ?: emptyMap(),
                            serverDateFormat, timezone
                        ) ?: emptyMap(),
                        viewModel.prepareAttributeValuesWithList(binding?.workOrderAttributes?.attributeValuesList ?: emptyMap())
                            ?: emptyMap(),
                        viewModel.prepareAttributeValuesUrl(binding?.workOrderAttributes?.attributeUrls ?: emptyMap())
                            ?: emptyMap(),
                        viewModel.prepareAttributeValuesMultiSelect(
                            binding?.workOrderAttributes?.attributeListValues ?: emptyMap()
                        ) ?: emptyMap(),
                    )
                } else {
                    viewModel.addPriorityToWorkOrder(
                        woId,
                        binding?.workOrderNameEditText?.text?.toString(),
                        result[0].id,
                        viewModel.prepareAttributeValues(
                            binding?.workOrderAttributes?.attributeValues ?: emptyMap(),
                            serverDateFormat,
                            timezone
                        ) ?: emptyMap(),
                        viewModel.prepareAttributeValuesWithList(binding?.workOrderAttributes?.attributeValuesList ?: emptyMap())
                            ?: emptyMap(),
                        viewModel.prepareAttributeValuesUrl(binding?.workOrderAttributes?.attributeUrls ?: emptyMap())
                            ?: emptyMap(),
                        viewModel.prepareAttributeValuesMultiSelect(
                            binding?.workOrderAttributes?.attributeListValues ?: emptyMap()
                        ) ?: emptyMap(),
                    )
                }
            }
        }
        // The picker is added only after its result listener is in place, so an early result is
        // not lost.
        Utils.addFragment(
            fragmentManager,
            FilterListFragment.newInstance(
                filterType = FilterType.Priority,
                selectedData = priorityFilterList,
                emptyList(),
                selectionMode = SelectionMode.SINGLE
            ),
            true
        )
    }

    private fun openCategorySelectionScreen(category: TaskCategory?, woId: Int) {
        UIUtil.hideKeyboard(requireContext(), binding!!.workOrderNameEditText)

        val fragmentManager = Utils.getFragmentManager(requireActivity())

        val serverDateFormat = Utils.getServerDateFormat(requireContext())
        val timezone = Utils.getTimezone(requireContext())

        fragmentManager.setFragmentResultListener(
            "request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            val type: FilterType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("bundle_key_type", FilterType::class.java)
            } else {
                bundle.getParcelable<Parcelable>("bundle_key_type") as? FilterType
            }

            if (type == FilterType.WorkOrderCategory) {
                val result: List<FilterModel> =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelableArrayList("bundle_key_work_order_category", FilterModel::class.java)?.toList()
                    } else {
                        bundle.getParcelableArrayList<FilterModel>("bundle_key_work_order_category")
                    }) ?: emptyList()

                if (result.isEmpty()) {
                    viewModel.removeCategoryFromWorkOrder(
                        woId,
                        binding?.workOrderNameEditText?.text?.toString(),
                        viewModel.prepareAttributeValues(
                            binding?.workOrderAttributes?.attributeValues ?: emptyMap(),
                            serverDateFormat, timezone
                        ) ?: emptyMap(),
                        viewModel.prepareAttributeValuesWithList(binding?.workOrderAttributes?.attributeValuesList ?: emptyMap())
                            ?: emptyMap(),
                        viewModel.prepareAttributeValuesUrl(binding?.workOrderAttributes?.attributeUrls ?: emptyMap())
                            ?: emptyMap(),
                        viewModel.prepareAttributeValuesMultiSelect(
                            binding?.workOrderAttributes?.attributeListValues ?: emptyMap()
                        ) ?: emptyMap(),
                    )
                } else {
                    viewModel.addCategoryToWorkOrder(
                        woId,
                        binding?.workOrderNameEditText?.text?.toString(),
                        result[0].id,
                        viewModel.prepareAttributeValues(
                            binding?.workOrderAttributes?.attributeValues ?: emptyMap(),
                            serverDateFormat, timezone
                        ) ?: emptyMap(),
                        viewModel.prepareAttributeValuesWithList(binding?.workOrderAttributes?.attributeValuesList ?: emptyMap())
                            ?: emptyMap(),
                        viewModel.prepareAttributeValuesUrl(binding?.workOrderAttributes?.attributeUrls ?: emptyMap())
                            ?: emptyMap(),
                        viewModel.prepareAttributeValuesMultiSelect(
                            binding?.workOrderAttributes?.attributeListValues ?: emptyMap()
                        ) ?: emptyMap(),
                    )
                }
            }
        }

        val filterType = FilterType.WorkOrderCategory
        // A category is preselected only when it is present and not empty.
        val selectedFilterList: List<FilterModel> = if (category != null) {
            if (category.isNotEmpty()) {
                listOf(
                    FilterModel(
                        id = category.id,
                        name = category.name ?: "",
                        FilterType.WorkOrderCategory,
                        isChecked = true
                    )
                )
            } else emptyList()
        } else emptyList()

        Utils.addFragment(
            fragmentManager,
            FilterListFragment.newInstance(
                filterType = filterType,
                selectedData = selectedFilterList,
                emptyList(),
                selectionMode = SelectionMode.SINGLE
            ),
            true
        )
    }

    private fun openLocationSelectionScreen(location: WorkOrderLocation?, woId: Int) {
        UIUtil.hideKeyboard(requireContext(), binding!!.workOrderNameEditText)

        val fragmentManager = Utils.getFragmentManager(requireActivity())

        val serverDateFormat = Utils.getServerDateFormat(requireContext())
        val timezone = Utils.getTimezone(requireContext())

        fragmentManager.setFragmentResultListener(
            "request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            val type: FilterType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("bundle_key_type", FilterType::class.java)
            } else {
                bundle.getParcelable<Parcelable>("bundle_key_type") as? FilterType
            }

            if (type == FilterType.Location) {
                val result: List<FilterModel> =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelableArrayList("bundle_key_location", FilterModel::class.java)?.toList()
                    } else {
                        bundle.getParcelableArrayList<FilterModel>("bundle_key_location")
                    }) ?: emptyList()

                if (result.isEmpty()) {
                    viewModel.removeLocationFromWorkOrder(
                        woId,
                        binding?.workOrderNameEditText?.text?.toString(),
                        viewModel.prepareAttributeValues(
                            binding?.workOrderAttributes?.attributeValues ?: emptyMap(),
                            serverDateFormat, timezone
                        ) ?: emptyMap(),
                        viewModel.prepareAttributeValuesWithList(binding?.workOrderAttributes?.attributeValuesList ?: emptyMap())
                            ?: emptyMap(),
                        viewModel.prepareAttributeValuesUrl(binding?.workOrderAttributes?.attributeUrls ?: emptyMap())
                            ?: emptyMap(),
                        viewModel.prepareAttributeValuesMultiSelect(
                            binding?.workOrderAttributes?.attributeListValues ?: emptyMap()
                        ) ?: emptyMap(),
                    )
                } else {
                    viewModel.addLocationToWorkOrder(
                        woId,
                        binding?.workOrderNameEditText?.text?.toString(),
                        result[0].id,
                        viewModel.prepareAttributeValues(
                            binding?.workOrderAttributes?.attributeValues ?: emptyMap(),
                            serverDateFormat, timezone
                        ) ?: emptyMap(),
                        viewModel.prepareAttributeValuesWithList(binding?.workOrderAttributes?.attributeValuesList ?: emptyMap())
                            ?: emptyMap(),
                        viewModel.prepareAttributeValuesUrl(binding?.workOrderAttributes?.attributeUrls ?: emptyMap())
                            ?: emptyMap(),
                        viewModel.prepareAttributeValuesMultiSelect(
                            binding?.workOrderAttributes?.attributeListValues ?: emptyMap()
                        ) ?: emptyMap(),
                    )
                }
            }
        }
        val filterType = FilterType.Location
        // The location's id is widened to Long because picker models use Long ids.
        val selectedFilterList: List<FilterModel> =
            if (location == null) emptyList() else listOf(
                FilterModel(
                    id = location.id.toLong(),
                    name = location.name,
                    filterType,
                    isChecked = true
                )
            )

        Utils.addFragment(
            fragmentManager,
            FilterListFragment.newInstance(
                filterType = filterType,
                selectedData = selectedFilterList,
                emptyList(),
                selectionMode = SelectionMode.SINGLE
            ),
            true
        )
    }

    private fun openDueDateSelectionScreen(dueDate: String?, woId: Int) {
        UIUtil.hideKeyboard(requireContext(), binding!!.workOrderNameEditText)

        // With no due date the picker opens on today. Otherwise it opens on the stored date
        // (date-only, yyyy-MM-dd).
        val date: Long = if (dueDate.isNullOrEmpty()) {
            Date().time
        } else {
            dateStringToMillis(dueDate)
        }
        // Dates before today cannot be picked, and the calendar opens on the month of the stored
        // or current date.
        val constraints =
            CalendarConstraints.Builder()
                .setValidator(DateValidatorPointForward.now())
                .setOpenAt(date)
                .build()

        getDatePicker(
            date,
            constraints,
            { timestamp ->
                timestamp?.run {
                    // A null timestamp is ignored. The chosen day is sent as "yyyy-MM-dd" together
                    // with the current title, but without attribute values.
                    viewModel.addDueDateToWorkOrder(
                        woId,
                        binding?.workOrderNameEditText?.text?.toString(),
                        millisToDateString(timestamp, "yyyy-MM-dd")
                    )
                }
            }
        ).show(parentFragmentManager, "date_picker")
    }

    /**
     * Opens the shared picker for users, teams, roles or vendors. The result only changes the
     * assign view and button label; nothing is saved until the submit button is pressed.
     */
    private fun openAssigneeSelectionScreen(
        filterType: FilterType,
        values: List<AssignValue>,
        selectionMode: SelectionMode = SelectionMode.MULTI,
        assets: List<Car>?
    ) {
        UIUtil.hideKeyboard(requireContext(), binding!!.workOrderNameEditText)
        val fragmentManager = Utils.getFragmentManager(requireActivity())
        fragmentManager.setFragmentResultListener(
            "request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            val type: FilterType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("bundle_key_type", FilterType::class.java)
            } else {
                bundle.getParcelable<Parcelable>("bundle_key_type") as? FilterType
            }

            // Each filter type reads its own bundle key; a missing list or an unhandled type gives
            // an empty list.
            val result: List<FilterModel> =
                when (type) {
                    FilterType.Assignee -> {
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelableArrayList("bundle_key_assignee", FilterModel::class.java)?.toList()
                        } else {
                            bundle.getParcelableArrayList<FilterModel>("bundle_key_assignee")
                        }) ?: emptyList()
                    }

                    FilterType.Team -> {
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelableArrayList("bundle_key_team", FilterModel::class.java)?.toList()
                        } else {
                            bundle.getParcelableArrayList<FilterModel>("bundle_key_team")
                        }) ?: emptyList()
                    }

                    FilterType.Role -> {
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelableArrayList("bundle_key_role", FilterModel::class.java)?.toList()
                        } else {
                            bundle.getParcelableArrayList<FilterModel>("bundle_key_role")
                        }) ?: emptyList()
                    }

                    FilterType.Vendor -> {
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelableArrayList("bundle_key_vendor", FilterModel::class.java)?.toList()
                        } else {
                            bundle.getParcelableArrayList<FilterModel>("bundle_key_vendor")
                        }) ?: emptyList()
                    }

                    else -> {
                        emptyList()
                    }
                }
            // The picked values replace those in the assign view, even when the list is empty.
            binding?.assignToView?.setAssignValues(result.map { AssignValue(it.id, it.name) })
            binding?.run {
                // The label follows the picked values. For Vendor it is always the save-and-assign
                // label.
                submitEstimateButton?.text =
                    if (result.isEmpty() && filterType != FilterType.Vendor) {
                        getString(R.string.work_order_save_button_label)
                    } else {
                        getString(R.string.work_order_save_and_assign_button_label)
                    }
            }
        }


        // Query parameters for the picker list. For example, if the assets give team ids 7 and 9,
        // the map gets "group_id[0]" to "7" and "group_id[1]" to "9".
        val map : MutableMap<String, String> = mutableMapOf()

        assets?.let {
            map.putAll(
                viewModel.getWorkOrderItemsTeamIds(it).mapIndexed { index, id ->
                    "group_id[$index]" to id.toString()
                }.toMap()
            )
        }

        // Only the user picker is limited to people holding the "wo-resolve" ability; teams, roles
        // and vendors get no such filter.
        if (filterType == FilterType.Assignee) {
            map["abilities[0]"] = "wo-resolve"
        }

        Utils.addFragment(
            fragmentManager,
            FilterListFragment.newInstance(
                filterType = filterType,
                selectedData = values.map {
                    FilterModel(
                        id = it.id,
                        name = it.name,
                        filterType,
                        isChecked = true
                    )
                },
                emptyList(),
                selectionMode = selectionMode,
                queryParams = map
            ),
            true
        )
    }

    /**
     * Returns true when there is no view, no attribute child views, or no empty required
     * attribute. Otherwise each empty field gets its error text, one general error goes to the
     * view model, and false stops the save.
     */
    private fun checkAndHighlightRequiredAttributes(): Boolean =
        binding?.run {
            val serverDateFormat = Utils.getServerDateFormat(requireContext())
            val timezone = Utils.getTimezone(requireContext())
            if (workOrderAttributes.childCount != 0) {
                viewModel.getEmptyRequiredAttributes(
                    requireContext(),
                    workOrderAttributes.attributeValues,
                    workOrderAttributes.attributeValuesList,
                    workOrderAttributes.attributeUrls,
                    workOrderAttributes.attributeListValues,
                    serverDateFormat,
                    timezone
                ).takeIf { it.isNotEmpty() }?.let {
                    it.forEach { (viewId, errorText) ->
                        workOrderAttributes.showErrorForAttribute(viewId, errorText)
                    }
                    viewModel.showError(getString(R.string.required_fields_error_txt))
                    false
                } ?: true
            } else true
        } ?: true

    /**
     * Issues, maintenances and work items all use "request_work_order_item_key", so only the add
     * screen opened last receives the result.
     */
    private fun openAddIssueView(woId: Int) {
        UIUtil.hideKeyboard(requireContext(), binding!!.workOrderNameEditText)

        Utils.getFragmentManager(requireActivity()).setFragmentResultListener(
            "request_work_order_item_key",
            viewLifecycleOwner
        ) { _, bundle ->
            if (!bundle.isEmpty) {
                val items = bundle.getIntegerArrayList("selection_results") ?: emptyList()
                viewModel.addIssuesToWorkOrder(woId, items)
            }
        }
        parentFragmentManager.commit {
            add(R.id.content_view, AddWorkOrderSelectableItemFragment.newInstance(woId, WorkOrderItem.ISSUE))
        }
    }

    private fun openAddMaintenanceView(woId: Int) {
        UIUtil.hideKeyboard(requireContext(), binding!!.workOrderNameEditText)

        Utils.getFragmentManager(requireActivity()).setFragmentResultListener(
            "request_work_order_item_key",
            viewLifecycleOwner
        ) { _, bundle ->
            if (!bundle.isEmpty) {
                // Android 13 and later use the typed getter; older versions use the untyped one.
                // Both yield an empty list when the key is missing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    val result = bundle.getParcelableArrayList<MaintenanceBody>("selection_results") ?: emptyList()
                    viewModel.addMaintenanceToWorkOrder(woId, result)
                } else {
                    val result = bundle.getParcelableArrayList("selection_results", MaintenanceBody::class.java)?.toList() ?: emptyList()
                    viewModel.addMaintenanceToWorkOrder(woId, result)
                }
            }
        }
        parentFragmentManager.commit {
            add(R.id.content_view, AddWorkOrderSelectableItemFragment.newInstance(woId, WorkOrderItem.MAINTENANCE))
        }
    }

    private fun openAddWorkItemView(woId: Int) {
        UIUtil.hideKeyboard(requireContext(), binding!!.workOrderNameEditText)

        Utils.getFragmentManager(requireActivity()).setFragmentResultListener(
            "request_work_order_item_key",
            viewLifecycleOwner
        ) { _, bundle ->
            if (!bundle.isEmpty) {
                // A result that is missing or not a WorkItem is ignored.
                val result = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable<Parcelable>("work_item_result") as? WorkItem
                } else {
                    bundle.getParcelable("work_item_result", WorkItem::class.java)
                }
                result?.let {
                    viewModel.addWorkItemToWorkOrder(woId, it)
                }
            }
        }
        parentFragmentManager.commit {
            add(R.id.content_view, AddWorkOrderWorkItemFragment.newInstance(woId, WorkOrderItem.WORK_ITEM))
        }
    }

    /**
     * The row is inflated without a parent; the caller adds it to problemList. The click is
     * forwarded to the given listener with the tapped view.
     */
    private fun createAddProblemView(label: String, onClickListener: View.OnClickListener): View {
        return ItemWorkOrderProblemAddBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        ).apply {
            addItemLabel.text = label
            root.setOnClickListener { onClickListener.onClick(it) }
        }.root
    }

    override fun onDestroyView() {
        timerIdList.forEach {
            timerBuilder.clearTimer(it)
        }
        // Nulling the binding after the view is gone turns every later binding?. call from a
        // pending listener or callback into a no-op.
        binding = null
        super.onDestroyView()
    }

    /**
     * Replaces this screen with the work order details and puts the step on the back stack under
     * the details fragment's simple class name.
     */
    internal fun saveNavigation() {
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.commit {
            replace(R.id.content_view, WorkOrderDetailsFragment.newInstance(workOrderId))
            addToBackStack(WorkOrderDetailsFragment::class.java.simpleName)
        }
    }

    internal fun backNavigation() {
        if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            // The result goes out before the pop so that a screen listening for "back_request_key"
            // can reload the work order. This fragment reloads in the same way at onViewCreated.
            // Its own listener is cleared first so the result is left for the earlier screen.
            parentFragmentManager.clearFragmentResultListener("back_request_key")
            parentFragmentManager.setFragmentResult(
                "back_request_key",
                bundleOf("back_request_bundle" to workOrderId)
            )
            // Pops every entry up to and including the one named after this fragment's simple
            // class name.
            requireActivity().supportFragmentManager.popBackStack(
                EditWorkOrderFragment::class.java.simpleName,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } else {
            // With nothing on the back stack, the work order list replaces this screen and the
            // bottom nav bar is shown again.
            val fragmentManager = requireActivity().supportFragmentManager
            fragmentManager.commit {
                activityViewModel.setNavBarVisibility(true)
                replace(R.id.content_view, WorkOrdersFragment.newInstance())
            }
        }
    }

    /**
     * The nav bar stays hidden for the workflow screen. The workflow runs offline only when
     * offline mode is enabled and there is no internet connection.
     */
    private fun openWorkflow(assetId: Long?, workflowId: Long) {
        activityViewModel.setNavBarVisibility(false)
        val fragmentManager = Utils.getFragmentManager(requireActivity())
        Utils.replaceFragment(
            fragmentManager,
            StartWorkflowFragment.newInstance(
                workflowId,
                assetId,
                Utils.isOfflineModeEnabled(requireContext()) && !Utils.checkInternetConnection(
                    requireContext()
                ),
                "wo_screen",
            )
        )
    }
}
