/*
 * Shows the details screen for one work-order problem, which is an issue, a maintenance or a work
 * item, and lets the user change its inclusion, description, attributes and attachments. The
 * problem arrives in the arguments and is handed to the view model. Each emission of the view
 * model's problem flow then re-renders the screen through initView, which dispatches to one
 * type-specific init method. Edits go back through viewModel.updateIncludeInWorkOrder, which takes
 * attribute values read from the attributes layout, while fragment results from the cost,
 * attribute and attachment screens feed data back in. The view binding only exists between
 * onViewCreated and onDestroyView, and every renderer returns early without it.
 */
package com.evvitia.workOrders.problemDetails

import android.content.ActivityNotFoundException
import android.content.Intent
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.evvitia.BuildConfig
import com.ralsatra.api_client.data.NetworkOptions
import com.ralsatra.api_client.data.Params
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.api.ApiClient
import com.evvitia.api.models.CarType
import com.evvitia.api.models.ObjectType
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.attachPicker.AttachmentsPicker
import com.evvitia.attachPicker.PickerTypeApp
import com.evvitia.attributes.view.AttributesLayout
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.asPrice
import com.evvitia.binding_version.getAssetMeter
import com.evvitia.binding_version.getPriorityColor
import com.evvitia.binding_version.getYearMakeModel
import com.evvitia.binding_version.vehicles.vehicle_detail.AssetDetailsFragment
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragment
import com.evvitia.databinding.FragmentProblemDetailsBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.AttachType
import com.evvitia.models.Car
import com.evvitia.models.Media
import com.evvitia.models.WorkOrderIssue
import com.evvitia.models.WorkOrderMaintenance
import com.evvitia.models.WorkOrderProblem
import com.evvitia.models.WorkOrderWorkItems
import com.evvitia.more_tab.issueManagement.chat.IssueChatRepositoryFactory
import com.evvitia.workOrders.AttachmentsAdapter
import com.evvitia.workOrders.cost.edit.CostDetailsFragment
import com.evvitia.workOrders.timer.TimerBuilder
import com.evvitia.workOrders.warranty.WarrantyListFragment
import com.evvitia.workflows.startScreen.StartWorkflowFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import roo.ai.chat.ui.ChatFragment

@AndroidEntryPoint
class ProblemDetailsFragment :
    Hilt_ProblemDetailsFragment(R.layout.fragment_problem_details) {

    /**
     * The view model is scoped to this fragment, so its flows and the current problem survive
     * configuration changes while the view is rebuilt.
     */
    internal val viewModel: ProblemDetailsViewModel by viewModels()

    @Inject
    lateinit var timerBuilder: TimerBuilder

    /**
     * This is non-null only between onViewCreated and onDestroyView. Each method copies it into a
     * local and returns when it is null, so flow emissions or clicks arriving after the view is
     * gone do nothing.
     */
    internal var binding: FragmentProblemDetailsBinding? = null
    /**
     * Set to true once an edited-cost result has been applied to the view model.
     */
    private var isCostEditing = false

    /**
     * Holds the attributes layout captured when the cost screen is opened from the cost label.
     */
    private var attributes: AttributesLayout? = null

    /**
     * On API 33 and above this uses the type-checked getParcelable. Older versions use the untyped
     * call and a safe cast, so a value of another type reads as null. It is also null when there
     * are no arguments.
     */
    val problemInit: WorkOrderProblem? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PROBLEM, WorkOrderProblem::class.java)
            } else
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(PROBLEM) as? WorkOrderProblem
        }
    }

    /**
     * Mirrors the view model's isEditMode flow. It only stores the value, and the screen reflects
     * it the next time initView runs.
     */
    var isEditMode = false
    /**
     * Bundle.getInt yields 0 for a missing key, so this is null only when the fragment has no
     * arguments at all.
     */
    private val woId: Int? by lazy {
        arguments?.getInt(WORK_ORDER_ID)
    }

    /**
     * Defaults to true when the key or the whole arguments bundle is missing, so editing is
     * allowed unless it is explicitly forbidden.
     */
    private val isCanEdit by lazy {
        arguments?.getBoolean(IS_CAN_EDIT, true) ?: true
    }
    private val isCompleted by lazy {
        arguments?.getBoolean(IS_COMPLETED, false) ?: false
    }
    internal val isAssigned: Boolean by lazy {
        arguments?.getBoolean(IS_ASSIGNED, false) ?: false
    }
    /**
     * getLong yields 0 for a missing key and for a key stored with a null value, as newInstance
     * does for a null assigneeId. Only a missing arguments bundle gives null.
     */
    private val assigneeId: Long? by lazy {
        arguments?.getLong(ASSIGNEE_ID)
    }

    /**
     * This is the target passed to notifyViewById when a custom-attribute list or an opened
     * document comes back, so it must point at the right attribute view before those results
     * arrive.
     */
    var clickedAttributeId: Int? = null

    /**
     * Enabled from the start. A back press closes the fragment and then disables the callback, so
     * a later back press is not caught again by this instance.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeFragment()
            isEnabled = false
        }
    }

    /**
     * The first lambda handles the add-attachment cell. The second receives a position and opens
     * the attachment at that index of the current problem's objectAttachments.
     */
    private val adapter = AttachmentsAdapter(
        { addAttachment() },
        { showAttachment(it) }
    )

    /**
     * The binding must be assigned before initFlows, because initFlows returns without collecting
     * anything when binding is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProblemDetailsBinding.bind(view)

        initFlows()

        // Seeds the view model with the problem from the arguments. Its emission on the problem
        // flow is what first renders the screen through initView.
        viewModel.setWorkOrderProblem(problemInit)

        // A child fragment posting "update_key" brings the toolbar back into view.
        childFragmentManager.setFragmentResultListener("update_key", viewLifecycleOwner) { _, _ ->
            binding?.toolbar?.visibility = View.VISIBLE
        }

        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed and adds it again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // Handles an edited cost. The returned WorkOrderResponse is searched for the item matching
        // the original problem's concrete type and id. For example, a WorkOrderMaintenance with id
        // 7 is matched against the maintenances entry whose id is 7.
        parentFragmentManager.setFragmentResultListener(
            "edit_cost_request_key", viewLifecycleOwner
        ) { _, result ->
            val workOrderResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable(
                    "edit_cost_bundle_key_id",
                    WorkOrderResponse::class.java
                )
            } else
                @Suppress("DEPRECATION")
                result.getParcelable<Parcelable>("edit_cost_bundle_key_id") as? WorkOrderResponse
            // The list searched follows problemInit's type, not the type of the current view-model
            // problem. Any other type gives null.
            val model: WorkOrderProblem? = if (problemInit is WorkOrderIssue) {
                workOrderResponse?.issues?.find { it.id == (problemInit as WorkOrderIssue).id }
            } else if (problemInit is WorkOrderMaintenance) {
                workOrderResponse?.maintenances?.find { it.id == (problemInit as WorkOrderMaintenance).id }
            } else if (problemInit is WorkOrderWorkItems) {
                workOrderResponse?.workItems?.find { it.id == (problemInit as WorkOrderWorkItems).id }
            } else null
            // The includes map of the argument problem is refilled in place, so later reads of
            // problemInit.includes see the edited values. A null includes on the match leaves the
            // map empty.
            if (model != null) {
                problemInit?.includes?.apply {
                    this.clear()
                    this.putAll(model.includes.orEmpty())
                }
            }
            isCostEditing = true
            // The matched item, or null when nothing matched, becomes the view model's problem and
            // triggers a re-render.
            viewModel.setWorkOrderProblem(model)
        }

        // A custom-attribute picker returns a string list, or an empty list when the key is
        // absent. It is forwarded as "selected_list" to the attribute view identified by
        // clickedAttributeId.
        parentFragmentManager.setFragmentResultListener(
            "request_key_custom_attribute", viewLifecycleOwner
        ) { _, result ->
            val updatedList: ArrayList<String> =
                result.getStringArrayList("bundle_key_custom_attribute")
                    ?: arrayListOf()
            binding?.problemAttributes?.notifyViewById(
                clickedAttributeId,
                bundleOf("selected_list" to updatedList)
            )
        }
    }

    /**
     * Each launch collects one view-model flow in the view lifecycle scope, so collection stops
     * when the view is destroyed. collectLatest cancels a still-running handler when a newer value
     * arrives. Each handler object is built fresh for every emission and invoked immediately.
     */
    private fun initFlows() {
        // The local binding is captured by the loading handler. Without a view, no flow is
        // collected.
        val binding = this.binding ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Every problem emission rebuilds the whole screen, including listeners and menus,
            // through initView.
            viewModel.problem.collectLatest { problem ->
                initView(problem)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.workOrder.collectLatest { workOrder -> ProblemResponseHandler(this@ProblemDetailsFragment)(workOrder) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collectLatest { isLoading -> LoadingVisibilityHandler(binding)(isLoading) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isEditMode.collectLatest { isEdit ->
                isEditMode = isEdit
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorMessage.collectLatest { errorMessage -> ErrorMessageHandler(this@ProblemDetailsFragment)(errorMessage) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.workOrderItemAttributes.collectLatest { itemAttributes -> AttributesHandler(this@ProblemDetailsFragment)(itemAttributes) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.issueAttachment.collectLatest { attachment -> WorkItemAttachHandler(this@ProblemDetailsFragment)(attachment) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The deletedWO flow is handed to PopBackToEditHandler on every emission.
            viewModel.deletedWO.collectLatest { PopBackToEditHandler(this@ProblemDetailsFragment)(it) }
        }
    }

    /**
     * Clearing the binding first makes late callbacks return early. The back callback is also
     * removed explicitly.
     */
    override fun onDestroyView() {
        binding = null
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    /**
     * Applies the parts shared by all problem types, then dispatches to the type-specific
     * renderer. A null problem still sets the shared views with default values before the error
     * dialog appears.
     */
    private fun initView(problem: WorkOrderProblem?) {
        val binding = this.binding ?: return
        binding.toolbar.setNavigationOnClickListener { closeFragment() }

        val dateFormat = Utils.getServerDateFormat(requireContext())
        val timezone = Utils.getTimezone(requireContext())

        // The include switch is shown only when editing is allowed, the screen is not in edit
        // mode, the work order is assigned, and the signed-in user id converted with toLong equals
        // assigneeId. For example, user 42 with assigneeId 42 sees it, while an assigneeId that
        // read back as 0 hides it for every real user.
        binding.includeInWOGroup.isVisible =
            isCanEdit && !isEditMode && isAssigned && Utils.getUserId(requireContext())
                .toLong() == assigneeId
        // A missing problem or flag shows the switch as on.
        binding.includeInWOSwitch.isChecked = problem?.isIncludeInWO ?: true
        // A request is sent only when the new switch state differs from the problem's stored
        // isIncludeInWO. The object id depends on the type: issueId for issues, objectData.id for
        // maintenances, id for work items, and hashCode otherwise. All current attribute values
        // are re-sent with it. Without a woId no request is made, but the workflow group is still
        // toggled.
        binding.includeInWOSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (problem != null && isChecked != problem.isIncludeInWO) {
                if (woId != null) {
                    viewModel.updateIncludeInWorkOrder(
                        workOrderId = woId!!,
                        objectType = problem.type!!.type,
                        objectId = when (problem) {
                            is WorkOrderIssue -> problem.objectData.issueId
                            is WorkOrderMaintenance -> problem.objectData.id
                            is WorkOrderWorkItems -> problem.id
                            else -> problem.hashCode()
                        },
                        description = problem.description,
                        includes = problem.includes ?: hashMapOf(),
                        isInclude = isChecked,
                        attributes = viewModel.prepareAttributeValues(
                            binding.problemAttributes.attributeValues,
                            dateFormat,
                            timezone
                        ),
                        fileAttributes = viewModel.prepareAttributeValuesWithList(
                            binding.problemAttributes.attributeValuesList
                        ),
                        urlAttributes = viewModel.prepareAttributeValuesUrl(
                            binding.problemAttributes.attributeUrls
                        ),
                        multiSelectAttribute = viewModel.prepareAttributeValuesMultiSelect(
                            binding.problemAttributes.attributeListValues
                        )
                    )
                }
                // The workflow start group follows the switch, and only for maintenance problems.
                binding.workflowStartGroup.isVisible = isChecked && problem.type == ObjectType.MAINTENANCE
            }
        }

        // Shows the currency symbol, a space and the formatted cost. A missing cost shows 0.0
        // instead.
        binding.costWO.text =
            Utils.getCurrencySymbol(requireContext()) + " " + (problem?.cost?.asPrice() ?: 0.0)
        // Opens the cost screen over the activity's fragment manager. The cost screen is always
        // opened outside edit mode, and woId falls back to 0 when absent.
        binding.costWO.setOnClickListener {
            if (problem != null) {
                attributes = binding.problemAttributes
                Utils.addFragment(
                    requireActivity().supportFragmentManager,
                    CostDetailsFragment.newInstance(
                        workOrderId = woId ?: 0,
                        problem = problem,
                        isCanEdit = isCanEdit,
                        isCompleted = isCompleted,
                        isEditMode = false
                    ),
                    true
                )
            }
        }

        // The status group appears only for completed work orders. Delete needs edit mode on a
        // work order that is not completed.
        binding.statusGroup.isVisible = isCompleted
        binding.deleteButton.isVisible = isEditMode && !isCompleted

        // Warranties are shown only for issues and maintenances, and only when the company has the
        // warranty permission and hasPossibleClaims is exactly true. A null value counts as false.
        binding.warrantiesGroup.isVisible = if (problem is WorkOrderIssue) {
            Utils.getCompanyWarrantyPermission(requireContext()) && problem.hasPossibleClaims == true
        } else if (problem is WorkOrderMaintenance) {
            Utils.getCompanyWarrantyPermission(requireContext()) && problem.hasPossibleClaims == true
        } else {
            false
        }
        // Both issue and maintenance pass their own id as the work-order item id. The listener
        // does nothing without a woId or for other types.
        binding.warrantiesDetails.setOnClickListener {
            if (woId != null) {
                when (problem) {
                    is WorkOrderIssue -> {
                        moveToWarrantyListScreen(woId!!, problem.id)
                    }

                    is WorkOrderMaintenance -> {
                        moveToWarrantyListScreen(woId!!, (problem).id)
                    }

                    else -> {

                    }
                }
            }
        }

        // Any other type, including null, shows an error dialog whose button closes this screen.
        when (problem) {
            is WorkOrderIssue -> initIssue(problem)
            is WorkOrderMaintenance -> initMaintenance(problem)
            is WorkOrderWorkItems -> initWorkItem(problem)
            else -> Utils.showErrorDialog(
                requireContext(),
                getString(R.string.nfc_utils_message_something_went_wrong)
            ) { _, _ ->
                closeFragment()
            }
        }
    }

    /**
     * Replaces the current content with the workflow start screen. It is flagged as offline only
     * when offline mode is enabled and there is no connection. The host must be MainActivity,
     * because of the cast used to hide the nav bar.
     */
    private fun openWorkflow(assetId: Long?, requiredWorkflowID: Long) {
        val fragmentManager = Utils.getFragmentManager(requireActivity())
        Utils.replaceFragment(
            fragmentManager,
            StartWorkflowFragment.newInstance(
                requiredWorkflowID,
                assetId,
                Utils.isOfflineModeEnabled(requireContext()) && !Utils.checkInternetConnection(
                    requireContext()
                ),
                "wo_screen"
            )
        )
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(false)
    }

    /**
     * Renders an issue: header, severity, reporter, description, attachments, comments and report
     * links, plus the delete action.
     */
    private fun initIssue(problem: WorkOrderIssue) {
        val binding = this.binding ?: return
        val dateFormat = Utils.getServerDateFormat(requireContext())
        val timezone = Utils.getTimezone(requireContext())
        // A null or empty reportedAt gives an empty string. Otherwise the date is converted using
        // the server datetime pattern, the stored timezone and the device's default zone id.
        val reportedTime = problem.objectData.reportedAt?.let {
            if (it.isNotEmpty()) {
                convertServerDateToUserFormat(
                    it,
                    dateFormat.datetime,
                    timezone,
                    TimeZone.getDefault().id
                )
            } else ""
        } ?: ""

        binding.toolbar.title = getString(R.string.issue_details)
        binding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_issue
            )
        )

        binding.name.text = problem.name

        // The priority chip is hidden when severity is null, but its tint is still resolved
        // through the nullable getPriorityColor.
        binding.priority.isVisible = problem.objectData.severity != null
        binding.priority.backgroundTintList =
            ContextCompat.getColorStateList(
                requireContext(),
                problem.objectData.severity.getPriorityColor()
            )
        binding.subtitle.isVisible = true
        binding.subtitle.text = problem.objectData.answer
        binding.reporter.isVisible = true
        // The reporter line is always visible, even when the time part is an empty string.
        binding.reporter.text = getString(
            R.string.reported_by_on_date,
            problem.objectData.reporter.userName,
            reportedTime
        )
        binding.description.isVisible = problem.description != null
        binding.description.text = problem.description
        binding.comments.text = problem.objectData.commentsCount.toString()
        binding.workflow.text = problem.objectData.serviceType.name
        binding.category.text = problem.objectData.set

        initAsset(problem.asset)

        binding.attachmentsRecyclerView.adapter = adapter

        // Visibility is decided from objectData.attachments, while the adapter is filled from
        // objectAttachments. The adapter's flag and the add button use the same condition: edit
        // mode, edit rights, and not assigned.
        if (problem.objectData.attachments.isNotEmpty()) {
            binding.attachmentsRecyclerView.isVisible = true
            binding.addAttachmentButton.isVisible = false
            adapter.setItems(problem.objectAttachments, isEditMode && isCanEdit && !isAssigned)
        } else {
            binding.addAttachmentButton.isVisible =
                isEditMode && isCanEdit && !isAssigned
            binding.addAttachmentButton.setOnClickListener { addAttachment() }
            binding.attachmentsRecyclerView.isVisible = false
        }

        // Comments need both a live connection and the comment-view-issue permission.
        binding.commentsGroup.isVisible =
            Utils.checkInternetConnection(context) && UserPermissions.existPermission(
                context,
                "comment-view-issue"
            )
        binding.commentsDetails.setOnClickListener {
            openIssueComments(problem.objectData.issueId.toLong())
        }

        // Opens the issue's report URL in an external viewer. A null or empty report does nothing,
        // and a device with no handler gets an error dialog.
        binding.workflowDetails.setOnClickListener {
            problem.objectData.report?.let { report ->
                if (report.isNotEmpty()) {
                    try {
                        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(report)))
                    } catch (e: ActivityNotFoundException) {
                        Utils.showErrorDialog(
                            requireContext(),
                            getString(R.string.empty_browzer_error)
                        )
                    }
                }
            }
        }

        // Removal uses the issue's issueId, not the work-order item id, and needs a woId.
        binding.deleteButton.setOnClickListener {
            woId?.let {
                viewModel.removeIssueFromWorkOrder(woId!!, problem.objectData.issueId)
            }
        }
    }

    /**
     * Renders a maintenance. It hides the issue-only groups and handles inline description editing
     * and the workflow start or report button.
     */
    private fun initMaintenance(problem: WorkOrderMaintenance) {
        val binding = this.binding ?: return
        binding.toolbar.title = getString(R.string.maintenance_details)
        binding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_maintanence
            )
        )

        binding.name.text = problem.objectData.name

        initAsset(problem.asset)

        binding.workflowGroup.isVisible = false
        binding.categoryGroup.isVisible = false

        binding.addAttachmentButton.isVisible = false
        binding.attachmentsRecyclerView.isVisible = false
        binding.commentsGroup.isVisible = false

        binding.workflowName.text = problem.workflow?.name
        // An empty description is replaced by a grey "Description" placeholder only while the user
        // may still edit, meaning not assigned and not completed. Otherwise the real text is shown
        // in black, even when it is empty.
        if (problem.description.isNullOrEmpty() && (!isAssigned) && !isCompleted) {
            binding.description.text = "Description"
            binding.description.setTextColor(
                requireContext().getColor(
                    R.color.light_grey
                )
            )
        } else {
            binding.description.text = problem.description
            binding.description.setTextColor(
                requireContext().getColor(
                    R.color.text_black
                )
            )
        }
        // Editing the description needs the maintenance-edit permission on an unassigned,
        // incomplete work order.
        binding.editDescriptionButton.isVisible =
            (UserPermissions.existPermission(
                requireContext(),
                "maintenance-edit"
            )) && !isAssigned && !isCompleted
        // Swaps the text for an edit box prefilled with the problem's stored description, not with
        // what is currently displayed.
        binding.editDescriptionButton.setOnClickListener {
            binding.descriptionEditText.setText(problem.description)
            binding.descriptionEditGroup.isVisible = true
            binding.description.isVisible = false
            binding.editDescriptionButton.isVisible = false
        }

        val dateFormat = Utils.getServerDateFormat(requireContext())
        val timezone = Utils.getTimezone(requireContext())
        // Saving requires a woId, which is unwrapped with !!. An empty field is sent as a null
        // description, along with the switch state and all attribute values. The display is
        // updated locally without waiting for the response.
        binding.saveDescriptionButton.setOnClickListener {
            UIUtil.hideKeyboard(requireActivity())
            val description =
                if (binding.descriptionEditText.text.isNullOrEmpty()) null else binding.descriptionEditText.text.toString()
            viewModel.updateIncludeInWorkOrder(
                workOrderId = woId!!,
                objectType = problem.type!!.type,
                objectId = problem.objectData.id,
                description = if (binding.descriptionEditText.text.isNullOrEmpty()) null else binding.descriptionEditText.text.toString(),
                includes = problem.includes ?: hashMapOf(),
                isInclude = binding.includeInWOSwitch.isChecked,
                attributes = viewModel.prepareAttributeValues(
                    binding.problemAttributes.attributeValues,
                    dateFormat,
                    timezone
                ),
                fileAttributes = viewModel.prepareAttributeValuesWithList(
                    binding.problemAttributes.attributeValuesList
                ),
                urlAttributes = viewModel.prepareAttributeValuesUrl(
                    binding.problemAttributes.attributeUrls
                ),
                multiSelectAttribute = viewModel.prepareAttributeValuesMultiSelect(
                    binding.problemAttributes.attributeListValues
                )
            )
            // Text turns black only for non-empty input. Clearing the field keeps whatever colour
            // the text had before.
            if (binding.descriptionEditText.text?.isNotEmpty() == true) {
                binding.description.setTextColor(
                    requireContext().getColor(
                        R.color.text_black
                    )
                )
            }
            binding.description.text = binding.descriptionEditText.text
            binding.descriptionEditGroup.isVisible = false
            binding.description.isVisible = true
            binding.editDescriptionButton.isVisible = true
        }

        // The workflow group needs both a workflow and inclusion in the work order.
        binding.workflowStartGroup.isVisible = problem.workflow != null && problem.isIncludeInWO
        // The start button needs a workflow, no running timers, no edit mode, an assigned work
        // order, and the current user being the assignee.
        binding.startWorkflow.isVisible =
            problem.workflow != null && !timerBuilder.hasActiveTimers() && !isEditMode && isAssigned && Utils.getUserId(
                requireContext()
            ).toLong() == assigneeId
        // An existing workflow request overrides the conditions above: the button becomes "view
        // report" and is always shown.
        if (problem.workflowRequiredRequest != null) {
            binding.startWorkflow.text = getString(R.string.view_report_menu_item)
            binding.startWorkflow.isVisible = true
        }

        // A non-empty report opens in an external viewer; no report, or an empty one, starts the
        // maintenance workflow instead.
        binding.startWorkflow.setOnClickListener {
            val report = problem.workflowRequiredRequest?.report.orEmpty()
            if (report.isNotEmpty()) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            report.toUri()
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    Utils.showErrorDialog(
                        requireContext(),
                        getString(R.string.empty_browzer_error)
                    )
                    return@setOnClickListener
                }
            } else {
                problem.workflow?.let { workflow ->
                    openWorkflow(
                        problem.assetId,
                        workflow.id
                    )
                }
            }
        }

        // Removal uses objectData.id and needs a woId.
        binding.deleteButton.setOnClickListener {
            woId?.let {
                viewModel.removeMaintenanceFromWorkOrder(woId!!, problem.objectData.id)
            }
        }
    }


    /**
     * Renders a work item. It builds the edit and save menu, shows attachments and the asset, and
     * loads editable or read-only attributes.
     */
    private fun initWorkItem(problem: WorkOrderWorkItems) {
        val binding = this.binding ?: return
        binding.toolbar.title = getString(R.string.line_item_details)
        // The menu is cleared before it is inflated, so repeated initView calls do not stack
        // duplicate items.
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(R.menu.work_order_problem_menu)
        binding.toolbar.menu.findItem(R.id.edit).isVisible =
            isEditMode.not() && isCanEdit && !isAssigned
        binding.toolbar.menu.findItem(R.id.save).isVisible = isEditMode
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.edit -> {
                    // Turning on edit mode goes through the view model. The field and the menu
                    // update once the flow emits and the screen re-renders.
                    viewModel.setEditMode(true)
                    return@setOnMenuItemClickListener true
                }

                R.id.save -> {
                    if (woId != null) {
                        val dateFormat = Utils.getServerDateFormat(requireContext())
                        val timezone = Utils.getTimezone(requireContext())
                        // Returns a map from attribute key to the value passed to
                        // showErrorForAttribute. An empty map means every required attribute is
                        // filled, and only then is the update sent.
                        val errors = viewModel.getNotFilledAttributes(
                            requireContext(),
                            binding.problemAttributes.attributeValues,
                            binding.problemAttributes.attributeValuesList,
                            binding.problemAttributes.attributeUrls,
                            binding.problemAttributes.attributeListValues
                        )
                        if (errors.isEmpty()) {
                            viewModel.updateIncludeInWorkOrder(
                                workOrderId = woId!!,
                                objectType = problem.type!!.type,
                                objectId = problem.id,
                                description = problem.description,
                                includes = problem.includes ?: hashMapOf(),
                                isInclude = binding.includeInWOSwitch.isChecked,
                                attributes = viewModel.prepareAttributeValues(
                                    binding.problemAttributes.attributeValues, dateFormat, timezone
                                ),
                                fileAttributes = viewModel.prepareAttributeValuesWithList(
                                    binding.problemAttributes.attributeValuesList
                                ),
                                urlAttributes = viewModel.prepareAttributeValuesUrl(
                                    binding.problemAttributes.attributeUrls
                                ),
                                multiSelectAttribute = viewModel.prepareAttributeValuesMultiSelect(
                                    binding.problemAttributes.attributeListValues
                                )
                            )
                        } else {
                            // Shows a general required-fields error and marks each unfilled
                            // attribute in the layout. The click is consumed whether or not woId
                            // exists.
                            val errorMsg = getString(R.string.required_fields_error_txt)
                            (viewModel::showError)(errorMsg)
                            errors.forEach {
                                binding.problemAttributes.showErrorForAttribute(
                                    it.key,
                                    it.value
                                )
                            }
                        }
                    }
                    return@setOnMenuItemClickListener true
                }

                else -> return@setOnMenuItemClickListener false
            }
        }
        binding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_line_item
            )
        )

        // For work items the title shows the description, so it uses a smaller regular font.
        binding.name.textSize = 16f
        binding.name.typeface =
            resources.getFont(com.ralsatra.inspection.R.font.montserrat_regular)
        binding.name.text = problem.description
        val asset = problem.asset
        // An asset id of -1 is treated like a missing asset, and the card stays hidden.
        binding.assetCard.assetCard.isVisible = asset != null && asset.id != -1L
        binding.workflowGroup.isVisible = false
        binding.categoryGroup.isVisible = false
        binding.addAttachmentButton.isVisible = false
        binding.attachmentsRecyclerView.isVisible = false
        binding.commentsGroup.isVisible = false
        binding.attachmentsRecyclerView.adapter = adapter

        // Unlike issues, the visibility check and the adapter both use problem.attachments.
        if (problem.attachments.isNotEmpty()) {
            binding.attachmentsRecyclerView.visibility = View.VISIBLE
            binding.addAttachmentButton.visibility = View.GONE
            adapter.setItems(problem.attachments, isEditMode && isCanEdit && !isAssigned)
        } else {
            binding.addAttachmentButton.visibility =
                if (isEditMode && isCanEdit && !isAssigned) View.VISIBLE else View.GONE
            binding.addAttachmentButton.setOnClickListener { addAttachment() }
            binding.attachmentsRecyclerView.visibility = View.GONE
        }

        if (asset != null && asset.id != -1L) initAsset(asset)
        // The layout is emptied before it is refilled, so a re-render does not duplicate attribute
        // views. In edit mode the attributes are requested from the view model for the work order.
        // Otherwise the problem's own itemsAttributes are added with the false flag, and a null
        // list adds nothing.
        binding.problemAttributes.fragmentManager = parentFragmentManager
        binding.problemAttributes.removeAllViews()
        if (isEditMode) woId?.let { viewModel.loadAttributes(it) }
        else problem.itemsAttributes?.let {
            binding.problemAttributes.addAttributes(it, false)
        }

        // Removal uses the work item id and needs a woId.
        binding.deleteButton.setOnClickListener {
            woId?.let {
                viewModel.removeWorkItemFromWorkOrder(woId!!, problem.id)
            }
        }
    }

    /**
     * Fills the shared asset card and makes it open the asset details.
     */
    private fun initAsset(asset: Car) {
        val binding = this.binding ?: return
        Glide.with(requireContext())
            .load(asset.picture)
            .into(binding.assetCard.assetImg)

        // The nickname line appears only for a non-empty nickname.
        binding.assetCard.assetName.isVisible = !asset.nickname.isNullOrEmpty()
        binding.assetCard.assetName.text = asset.nickname

        // The year/make/model line appears when at least one of the three parts is present.
        binding.assetCard.assetMarkYearModel.isVisible =
            asset.year != null || asset.model != null || asset.maker != null
        binding.assetCard.assetMarkYearModel.text = asset.getYearMakeModel()

        // The meter is hidden only when the vehicle type equals the ROO_ASSET id. A null type
        // keeps it visible.
        binding.assetCard.odometer.isVisible =
            asset.vehicleType?.type?.equals(CarType.ROO_ASSET.id) != true
        binding.assetCard.odometer.text = asset.getAssetMeter(requireContext())
        binding.assetCard.textVin.text = asset.vin

        binding.assetCard.root.setOnClickListener { moveToAssetScreen(asset.id) }
    }

    /**
     * Registers the picker result listener before showing the picker. Registering again under the
     * same key replaces the earlier listener, so only one upload handler is active at a time.
     */
    private fun addAttachment() {
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.setFragmentResultListener(
            "attachments_picker_request_key",
            viewLifecycleOwner,
        ) { _, result ->
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                result.getParcelable(
                    "attachments_picker_result",
                    Uri::class.java
                )
            else
                @Suppress("DEPRECATION")
                result.getParcelable<Parcelable>("attachments_picker_result") as? Uri
            if (uri != null) {
                val file = Utils.copyExternalFile(requireContext(), uri)
                val path = file.absolutePath
                val mimeType = requireContext().contentResolver.getType(uri)
                    ?: "image/*"
                val currentProblem = viewModel.workOrderProblem
                if (currentProblem != null) {
                    // Issues upload against objectId. Work items upload against woId and the item
                    // id, and only when woId exists. Other types ignore the file.
                    when (currentProblem.type) {
                        ObjectType.ISSUE -> viewModel.uploadIssueAttachment(
                            currentProblem.objectId,
                            path,
                            mimeType
                        )

                        ObjectType.WORK_ITEM ->
                            if (woId != null) viewModel.uploadWorkItemAttachment(
                                woId!!,
                                currentProblem.id,
                                path,
                                mimeType
                            )


                        else -> {}
                    }
                }
            }
        }
        // Work items may pick any file type, while other types are limited to photos and videos.
        // Without a current problem no picker is shown, though the listener is already registered.
        val currentProblem = viewModel.workOrderProblem
        if (currentProblem != null) {
            AttachmentsPicker.show(
                if (currentProblem.type == ObjectType.WORK_ITEM) PickerTypeApp.ALL
                else PickerTypeApp.PHOTO_AND_VIDEO, fragmentManager
            )
        }
    }

    /**
     * Looks up the tapped position in the current problem's objectAttachments. A missing problem
     * or a null list returns without doing anything.
     */
    private fun showAttachment(position: Int) {
        val currentProblem = viewModel.workOrderProblem ?: return
        val attachment = currentProblem.objectAttachments?.get(position) ?: return
        // A PDF opens in an external viewer, with an error dialog when no app can handle it.
        if (AttachType.get(attachment.type) == AttachType.pdf) {
            try {
                requireActivity().startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        attachment.url.toUri()
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Utils.showErrorDialog(
                    requireContext(),
                    getString(R.string.empty_browzer_error)
                )
            }
        } else {
            // Everything else opens the gallery with all attachments except PDFs, excluding both
            // the AttachType match and a raw "pdf" type string.
            val array = arrayListOf(*currentProblem.objectAttachments.orEmpty().filter {
                (AttachType.get(it.type) != AttachType.pdf) && it.type != "pdf"
            }.map {
                Media(url = it.url, type = it.type)
            }.toTypedArray())
            VehicleGalleryFragment.newInstance(array)
                .show(childFragmentManager, "work_order_gallery")
        }
    }

    /**
     * The result is posted before popping, so the parent's "back_request_key" listener runs with
     * this screen's exit.
     */
    internal fun closeFragment() {
        parentFragmentManager.setFragmentResult("back_request_key", bundleOf())
        parentFragmentManager.popBackStack()
    }


    /**
     * The asset screen is added over this one rather than replacing it, so back returns here with
     * its state intact.
     */
    private fun moveToAssetScreen(assetId: Long) {
        val transaction = parentFragmentManager.beginTransaction()
        transaction.add(
            R.id.content_view,
            AssetDetailsFragment.newInstance(vehicleId = assetId)
        )
        transaction.addToBackStack("AssetDetailsFragment")
        transaction.commit()
    }


    /**
     * Like moveToAssetScreen, this adds the warranty list over this screen and puts it on the back
     * stack.
     */
    private fun moveToWarrantyListScreen(workOrderId: Int, workOrderItemId: Int) {
        val transaction = parentFragmentManager.beginTransaction()
        transaction.add(
            R.id.content_view,
            WarrantyListFragment.newInstance(workOrderId, workOrderItemId)
        )
        transaction.addToBackStack("WarrantyListFragment")
        transaction.commit()
    }

    private fun openIssueComments(issueId: Long) {
        val fragment = ChatFragment.newInstance(
            userId = Utils.getUserId(requireContext()).toLong(),
            factory = IssueChatRepositoryFactory(
                issueId,
                NetworkOptions(
                    params = Params(
                        BuildConfig.VERSION_NAME,
                        getString(R.string.app_name),
                        Settings.Secure.getString(
                            requireContext().contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    ),
                    baseUrl = "https://${Utils.getServer(requireContext())}:${Utils.getPort(requireContext())}/",
                    token = ApiClient.getToken()
                )
            ),
            isMentionsEnabled = Utils.isMentionsEnabled(requireContext()),
            isAddComment = UserPermissions.existPermission(
                requireContext(),
                "comment-add-issue"
            ),
            metricSystemFormat = Utils.getServerDateFormat(requireContext()).datetime,
        )
        // Media tapped inside the chat is wrapped as Media items and shown in a gallery dialog.
        fragment.setExternalMediaViewListener { urls ->
            val list: ArrayList<Media> = arrayListOf()
            for (url in urls) {
                list.add(Media(url))
            }
            VehicleGalleryFragment.newInstance(list).show(parentFragmentManager, "comment_gallery")
        }
        // The chat is added on top of this screen under the tag "chat" and can be popped with
        // back.
        val transaction: FragmentTransaction = parentFragmentManager.beginTransaction()
        transaction.add(R.id.content_view, fragment, "chat")
        transaction.addToBackStack(ChatFragment::class.java.simpleName)
        transaction.commit()
    }

    /**
     * Argument keys shared by newInstance and the lazy properties that read them back.
     */
    companion object {
        const val WORK_ORDER_ID = "work_order_id"
        const val PROBLEM = "problem"
        const val IS_CAN_EDIT = "isCanEdit"
        const val IS_COMPLETED = "isCompleted"
        const val IS_NEW_WO = "isNewWo"
        const val IS_ASSIGNED = "isAssigned"
        const val ASSIGNEE_ID = "assignee_id"

        /**
         * Packs every value into the arguments bundle. The problem is stored as a Parcelable, and
         * a null assigneeId is stored as null, which later reads back as 0.
         */
        fun newInstance(
            workOrderId: Int,
            problem: WorkOrderProblem,
            isCanEdit: Boolean,
            isCompleted: Boolean,
            isAssigned: Boolean,
            isNewWo: Boolean,
            assigneeId: Long?
        ): ProblemDetailsFragment {
            return ProblemDetailsFragment().apply {
                arguments = bundleOf(
                    WORK_ORDER_ID to workOrderId,
                    PROBLEM to problem,
                    IS_CAN_EDIT to isCanEdit,
                    IS_COMPLETED to isCompleted,
                    IS_ASSIGNED to isAssigned,
                    IS_NEW_WO to isNewWo,
                    ASSIGNEE_ID to assigneeId
                )
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as the activity-result API requires. The chosen document Uri, or null when the user cancels,
     * is forwarded as "uri" to the attribute view named by clickedAttributeId.
     */
    val openAttributeDocument =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { result ->
            binding?.problemAttributes?.notifyViewById(
                clickedAttributeId,
                bundleOf("uri" to result)
            )
        }
}
