/*
 * Builds a filter screen for the work-order list: it starts from the FilterDataWorkOrder in its
 * arguments and lets the user pick status, priority, date range, categories, asset, assignee,
 * creator, workflow and vendor. Each choice is kept in a selected* field and drawn as chips by the
 * matching update* method. Multi-value lists are picked in a FilterListFragment added as a child,
 * which reports back through the "request_key" result listener. Accepting stores every choice
 * through Utils and posts a new FilterDataWorkOrder to the parent under "filter_request_key";
 * reset clears both the stored values and the UI. An asset marked isLocked is kept through reset
 * and is never made editable.
 */
package com.evvitia.workOrders.listFilter

import android.icu.util.TimeZone
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.evvitia.R
import com.evvitia.api.models.WorkOrderStatus
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.databinding.FragmentWorkOrderFilterBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.extensions.date.convertUserMillisToServerFormat
import com.evvitia.extensions.date.millisToDateString
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.TaskCategory
import com.evvitia.more_tab.issueManagement.filter.FilterListFragment
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import com.evvitia.more_tab.issueManagement.filter.FilterType
import com.evvitia.more_tab.issueManagement.filter.SelectionMode
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker

class WorkOrderListFilterFragment: Fragment(R.layout.fragment_work_order_filter) {

    /**
     * Parsed once, on first access, from the FILTERS argument; it is null when the fragment was
     * made without arguments. The API 33 branch uses the typed getParcelable, and older versions
     * cast the untyped result, which yields null on a type mismatch.
     */
    private val filters by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(FILTERS, FilterDataWorkOrder::class.java)
            else
                @Suppress("DEPRECATION") it.getParcelable<Parcelable>(FILTERS) as? FilterDataWorkOrder
        }
    }
    /**
     * Non-null only between onViewCreated and onDestroyView; every update* method returns early
     * when it is null, so late callbacks do not touch a destroyed view.
     */
    private var binding: FragmentWorkOrderFilterBinding? = null
    /**
     * These selected* fields are the working copy of the filter; the UI listeners write them, and
     * saveFilters and the accept button read them.
     */
    private var selectedStatus: WorkOrderStatus? = null
    private var selectedPriority: WorkOrderTaskPriority? = null
    /**
     * Dates are held in the yyyy-MM-dd form that openDateRangePicker writes and that initView and
     * the picker parse back.
     */
    private var selectedDateFrom: String? = null
    private var selectedDateTo: String? = null
    /**
     * Replaced by a new list on reset and mutated in place elsewhere; chip close callbacks remove
     * the exact TaskCategory object they were built from.
     */
    private var selectedCategories: MutableList<TaskCategory> = mutableListOf()
    private var selectedAsset: FilterModel? = null
    private var selectedAssignee: FilterModel? = null
    private var selectedCreator: FilterModel? = null
    private var selectedWorkflow: FilterModel? = null
    private var selectedVendor: FilterModel? = null

    companion object {
        const val FILTERS = "filters"
        const val BUNDLE_KEY_WORK_ORDER_CATEGORY = "bundle_key_work_order_category"
        /**
         * Puts the filter object into the arguments bundle so the fragment can be recreated by the
         * system with the same starting values.
         */
        fun newInstance(filters: FilterDataWorkOrder): WorkOrderListFilterFragment {
            return WorkOrderListFilterFragment().apply {
                arguments = bundleOf(FILTERS to filters)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before initView, since initView returns without doing anything
        // when binding is null.
        binding = FragmentWorkOrderFilterBinding.bind(view)
        initView()

        // Results from the child FilterListFragment arrive here. The listener is tied to the view
        // lifecycle, so it is removed with the view and cannot fire against a null binding.
        childFragmentManager.setFragmentResultListener("request_key", viewLifecycleOwner) { _, bundle ->
            binding?.let {
                // The toolbar was hidden by openFilterView while the child list covered the
                // screen; it is shown again when a result arrives.
                it.toolbar.isVisible = true
            }

            val categories =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    bundle.getParcelableArrayList(BUNDLE_KEY_WORK_ORDER_CATEGORY, FilterModel::class.java)?.toList()
                else
                    @Suppress("DEPRECATION") bundle.getParcelableArrayList<FilterModel>(BUNDLE_KEY_WORK_ORDER_CATEGORY)
            val type =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    bundle.getParcelable("bundle_key_type", FilterType::class.java)
                else
                    @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("bundle_key_type") as? FilterType

            // A bundle without a readable type ends the callback without changing anything.
            when (type ?: return@setFragmentResultListener) {
                FilterType.WorkOrderCategory -> {
                    // Categories are replaced wholesale; a null list from the bundle clears all of
                    // them because of orEmpty.
                    selectedCategories.clear()
                    selectedCategories.addAll(categories?.map { TaskCategory(it.id, it.name) }.orEmpty())
                    updateCategory()
                }
                FilterType.Assignee -> {
                    val assignee =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            bundle.getParcelableArrayList("bundle_key_assignee", FilterModel::class.java)?.toList()
                                ?: emptyList()
                        else
                            @Suppress("DEPRECATION") bundle.getParcelableArrayList<FilterModel>("bundle_key_assignee") ?: emptyList()
                    // An empty result keeps the previous assignee rather than clearing it, and
                    // only the first entry is used since the list is opened in SINGLE mode. The
                    // asset, workflow and vendor branches below follow the same rule.
                    if (assignee.isNotEmpty()) {
                        selectedAssignee = assignee[0]
                    }
                    // Calling updateAssignee with a non-null assignee also clears any vendor,
                    // since the two exclude each other.
                    updateAssignee()
                }
                FilterType.Asset -> {
                    val asset =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            bundle.getParcelableArrayList("bundle_key_asset", FilterModel::class.java)?.toList() ?: emptyList()
                        else
                            @Suppress("DEPRECATION") bundle.getParcelableArrayList<FilterModel>("bundle_key_asset") ?: emptyList()
                    if (asset.isNotEmpty()) {
                        selectedAsset = asset[0]
                    }
                    updateAsset()
                }
                FilterType.Workflow -> {
                    val workflow =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            bundle.getParcelableArrayList("bundle_key_workflow", FilterModel::class.java)?.toList() ?: emptyList()
                        else
                            @Suppress("DEPRECATION") bundle.getParcelableArrayList<FilterModel>("bundle_key_workflow") ?: emptyList()
                    if (workflow.isNotEmpty()) {
                        selectedWorkflow = workflow[0]
                    }
                    updateWorkflow()
                }
                FilterType.Vendor -> {
                    val vendor =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            bundle.getParcelableArrayList("bundle_key_vendor", FilterModel::class.java)?.toList() ?: emptyList()
                        else
                            @Suppress("DEPRECATION") bundle.getParcelableArrayList<FilterModel>("bundle_key_vendor") ?: emptyList()
                    if (vendor.isNotEmpty()) {
                        selectedVendor = vendor[0]
                    }
                    updateVendor()
                }
                else -> {}
            }
        }
    }

    private fun initView() {
        val layout = binding ?: return

        layout.acceptFilterButton.setOnClickListener {
            // Preferences are written first, then the result is posted to the parent fragment
            // manager, and only then is this fragment removed, so the parent sees the result after
            // this screen closes.
            saveFilters()
            parentFragmentManager.setFragmentResult(
                "filter_request_key",
                bundleOf("filter_bundle_key" to FilterDataWorkOrder(
                    selectedStatus, selectedPriority, selectedDateTo, selectedDateFrom, selectedCategories,
                    selectedAsset, selectedAssignee, selectedCreator, selectedWorkflow, selectedVendor
                ))
            )
            closeFragment()
        }

        layout.resetFilterButton.setOnClickListener {
            // deleteFilters reads selectedAsset to decide the scope id, so it runs before
            // selectedAsset is changed below.
            deleteFilters()
            layout.statusChipGroup.clearCheck()
            layout.priorityChipGroup.clearCheck()
            layout.dateRangeEditText.text = null
            selectedDateFrom = null
            selectedDateTo = null
            selectedCategories = mutableListOf()
            layout.categoryLayout.chipGroup.removeAllViews()
            // A null or locked asset is kept as is and only an unlocked one is dropped; for
            // example isLocked=false gives null, while isLocked=true keeps the asset and its chip
            // stays without a close icon.
            selectedAsset = if (selectedAsset?.isLocked != false) selectedAsset else null
            // Assignee and vendor are both nulled before their update calls, so the mutual
            // clearing in updateAssignee and updateVendor does nothing here.
            selectedAssignee = null
            selectedCreator = null
            selectedWorkflow = null
            selectedVendor = null
            updateCategory()
            updateAsset()
            updateAssignee()
            updateVendor()
            updateWorkflow()
            // These two views are nullable in the binding, so some layout variants may not contain
            // them.
            layout.createdByMe?.isChecked = false
            layout.assignedToMe?.isChecked = false
        }

        layout.toolbar.setNavigationOnClickListener {
            closeFragment()
        }

        // The first match wins in the order assigned, completed, open; no checked chip gives a
        // null status.
        layout.statusChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            selectedStatus = when {
                checkedIds.contains(layout.assignedChip.id) -> WorkOrderStatus.ASSIGNED
                checkedIds.contains(layout.completedChip.id) -> WorkOrderStatus.COMPLETED
                checkedIds.contains(layout.openChip.id) -> WorkOrderStatus.OPENED
                else -> null
            }
        }

        layout.priorityChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            selectedPriority = when {
                checkedIds.contains(layout.highPriorityChip.id) -> WorkOrderTaskPriority.HIGH
                checkedIds.contains(layout.mediumPriorityChip.id) -> WorkOrderTaskPriority.MEDIUM
                checkedIds.contains(layout.lowPriorityChip.id) -> WorkOrderTaskPriority.LOW
                else -> null
            }
        }

        // Both chip listeners are registered before this restore, so setting isChecked also runs
        // them and sets selectedStatus again with the same value.
        filters?.status?.let {
            selectedStatus = it
            when(it) {
                WorkOrderStatus.ASSIGNED -> {
                    layout.assignedChip.isChecked = true
                }
                WorkOrderStatus.COMPLETED -> {
                    layout.completedChip.isChecked = true
                }
                WorkOrderStatus.OPENED -> {
                    layout.openChip.isChecked = true
                }
            }
        }

        filters?.priority?.let {
            selectedPriority = it
            when(it) {
                WorkOrderTaskPriority.HIGH -> {
                    layout.highPriorityChip.isChecked = true
                }
                WorkOrderTaskPriority.MEDIUM -> {
                    layout.mediumPriorityChip.isChecked = true
                }
                WorkOrderTaskPriority.LOW -> {
                    layout.lowPriorityChip.isChecked = true
                }
            }
        }

        // The range text is only shown when both ends are present and non-empty; a single stored
        // end shows nothing, though it is still copied into the selected fields below.
        if (filters?.dateTo.isNullOrEmpty().not() && filters?.dateFrom.isNullOrEmpty().not()) {
            val dateFormat = Utils.getServerDateFormat(requireContext())
            // The same zone is passed as both server and user zone, so no shift is applied and
            // only the pattern changes.
            val timeZoneId = TimeZone.getDefault().id
            val dateFrom = convertServerDateToUserFormat(
                serverDate = filters?.dateFrom + " 00:00:00",
                userPattern = dateFormat.date,
                serverTimeZoneId = timeZoneId,
                userTimeZoneId = timeZoneId
            )
            val dateTo = convertServerDateToUserFormat(
                serverDate = filters?.dateTo + " 00:00:00",
                userPattern = dateFormat.date,
                serverTimeZoneId = timeZoneId,
                userTimeZoneId = timeZoneId
            )
            layout.dateRangeEditText.setText("$dateFrom - $dateTo")
        }
        layout.dateRangeEditText.setOnClickListener {
            openDateRangePicker()
        }
        selectedDateTo = filters?.dateTo
        selectedDateFrom = filters?.dateFrom

        layout.workflowLayout?.chipGroupTitle?.text = getString(R.string.issue_workflow)
        layout.workflowLayout?.chipGroupHint?.text = getString(R.string.issue_workflow)
        selectedWorkflow = filters?.workflow
        layout.workflowLayout?.chipGroup?.setOnClickListener {
            // The current workflow, if any, is passed so the list opens with it preselected.
            val selectedData = selectedWorkflow?.let { listOf(it) } ?: listOf()
            openFilterView(FilterType.Workflow, selectedData, SelectionMode.SINGLE)
        }
        updateWorkflow()

        layout.categoryLayout.chipGroupTitle.text = getString(R.string.issue_category)
        layout.categoryLayout.chipGroupHint.text = getString(R.string.issue_category)
        // selectedCategories starts empty, so this adds the stored categories exactly once per
        // view creation.
        selectedCategories.addAll(filters?.category.orEmpty())
        layout.categoryLayout.chipGroup.setOnClickListener {
            // TaskCategory values are turned into FilterModel entries marked with the category
            // type so the child list can show them as already chosen.
            val selectedData = selectedCategories.map {
                FilterModel(it.id, it.name.orEmpty(), FilterType.WorkOrderCategory, true)
            }
            // Categories use the default MULTI mode; the other lists pass SINGLE.
            openFilterView(FilterType.WorkOrderCategory, selectedData)
        }
        updateCategory()

        layout.assetLayout?.chipGroupTitle?.text = getString(R.string.asset_label)
        layout.assetLayout?.chipGroupHint?.text = getString(R.string.asset_label)
        selectedAsset = filters?.asset
        // A locked asset cannot be changed from the filter screen
        if (selectedAsset?.isLocked == true) {
            layout.assetLayout?.endImage?.isVisible = false
            layout.assetLayout?.chipGroupDivider?.isVisible = false
        } else {
            // The click handler is only set for an unlocked or missing asset, so a locked asset's
            // chip group never opens the asset list.
            layout.assetLayout?.chipGroup?.setOnClickListener {
                val selectedData = selectedAsset?.let { listOf(it) } ?: listOf()
                openFilterView(FilterType.Asset, selectedData, SelectionMode.SINGLE)
            }
        }
        updateAsset()

        // The assignee row and the assigned-to-me control are shown only when the user holds the
        // "wo-manager-in-app" permission.
        layout.assigneeLayout?.viewLayout?.isVisible = UserPermissions.existPermission(requireContext(), "wo-manager-in-app")
        layout.assigneeLayout?.chipGroupTitle?.text = getString(R.string.assignee_without_colon)
        layout.assigneeLayout?.chipGroupHint?.text = getString(R.string.assignee_without_colon)
        selectedAssignee = filters?.assignee
        layout.assigneeLayout?.chipGroup?.setOnClickListener {
            val selectedData = selectedAssignee?.let { listOf(it) } ?: listOf()
            openFilterView(FilterType.Assignee, selectedData, SelectionMode.SINGLE)
        }
        updateAssignee()

        layout.assignedToMe?.let {
            it.isVisible = UserPermissions.existPermission(requireContext(), "wo-manager-in-app")
            it.setOnClickListener {
                // The checked state read here is the value before this handler flips it: checked
                // leads to no assignee, unchecked leads to the current user. The state is then
                // toggled by hand, and updateAssignee syncs it again from the chosen id.
                selectedAssignee = if (layout.assignedToMe.isChecked) null else defaultAssignee
                layout.assignedToMe.isChecked = layout.assignedToMe.isChecked.not()
                updateAssignee()
            }
        }

        // The vendor row is visible only when Utils reports vendors as enabled for this context.
        layout.vendorLayout?.viewLayout?.isVisible = Utils.getVendorsEnabled(requireContext())
        layout.vendorLayout?.chipGroupTitle?.text = getString(R.string.vendor_radio_button_label)
        layout.vendorLayout?.chipGroupHint?.text = getString(R.string.vendor_radio_button_label)
        selectedVendor = filters?.vendor
        layout.vendorLayout?.chipGroup?.setOnClickListener {
            val selectedData = selectedVendor?.let { listOf(it) } ?: listOf()
            openFilterView(FilterType.Vendor, selectedData, SelectionMode.SINGLE)
        }
        updateVendor()

        selectedCreator = filters?.createdBy
        layout.createdByMe?.let {
            // The box starts checked only when the stored creator's id equals the current user's
            // id.
            it.isChecked = selectedCreator?.let { creator -> creator.id == meAsCreator.id } ?: false
            layout.createdByMe.setOnClickListener {
                selectedCreator = if (layout.createdByMe.isChecked) null else meAsCreator
                // Like assignedToMe, the checked state is flipped by hand after the creator is
                // chosen from the previous state.
                layout.createdByMe.isChecked = layout.createdByMe.isChecked.not()
            }
        }
    }

    /**
     * The title shows when at least one category is chosen and the hint when none is, and the chip
     * group is rebuilt from the list each time.
     */
    private fun updateCategory() {
        val layout = binding ?: return

        layout.categoryLayout.chipGroupTitle.isVisible = selectedCategories.isNotEmpty()
        layout.categoryLayout.chipGroupHint.isVisible = selectedCategories.isEmpty()

        layout.categoryLayout.chipGroup.removeAllViews()

        selectedCategories.forEach {
            layout.categoryLayout.chipGroup.addView(createCategoryChipView(layout.categoryLayout.chipGroup, it))
        }
    }

    private fun updateAsset() {
        val layout = binding ?: return

        layout.assetLayout?.chipGroupTitle?.isVisible = selectedAsset != null
        layout.assetLayout?.chipGroupHint?.isVisible = selectedAsset == null
        layout.assetLayout?.chipGroup?.removeAllViews()
        selectedAsset?.let {
            // A locked asset gets a chip without a close icon, so it cannot be removed here.
            layout.assetLayout?.chipGroup?.addView(createChipView(layout.assetLayout.chipGroup, it.name, !it.isLocked) {
                // The close callback only nulls the field and swaps title and hint; the chip view
                // itself is removed by createChipView.
                selectedAsset = null
                layout.assetLayout.chipGroupTitle.isVisible = false
                layout.assetLayout.chipGroupHint.isVisible = true
            })
        }
    }

    private fun updateAssignee() {
        val layout = binding ?: return

        layout.assigneeLayout?.chipGroupTitle?.isVisible = selectedAssignee != null
        layout.assigneeLayout?.chipGroupHint?.isVisible = selectedAssignee == null
        layout.assigneeLayout?.chipGroup?.removeAllViews()
        selectedAssignee?.let {
            // When the chosen assignee's id is the current user, the chip shows the assigned-to-me
            // label instead of the name.
            val label = if (defaultAssignee.id == it.id) getString(R.string.assigned_to_me_label) else it.name
            layout.assigneeLayout?.chipGroup?.addView(
                createChipView(layout.assigneeLayout.chipGroup, label) {
                    selectedAssignee = null
                    layout.assigneeLayout.chipGroupTitle.isVisible = false
                    layout.assigneeLayout.chipGroupHint.isVisible = true
                    // selectedAssignee has just been set to null, so the comparison is null
                    // against a Long and the box is always unchecked.
                    layout.assignedToMe?.isChecked = selectedAssignee?.id == defaultAssignee.id
                }
            )
            layout.assignedToMe?.isChecked = it.id == defaultAssignee.id
            // Assignee and vendor filters exclude each other
            if (selectedVendor != null) {
                // The vendor field is nulled before updateVendor runs, so updateVendor does not
                // clear the assignee in turn and the pair of calls stops after one step.
                selectedVendor = null
                updateVendor()
            }
        }
    }

    private fun updateVendor() {
        val layout = binding ?: return

        layout.vendorLayout?.chipGroupTitle?.isVisible = selectedVendor != null
        layout.vendorLayout?.chipGroupHint?.isVisible = selectedVendor == null
        layout.vendorLayout?.chipGroup?.removeAllViews()
        selectedVendor?.let {
            layout.vendorLayout?.chipGroup?.addView(createChipView(layout.vendorLayout.chipGroup, it.name) {
                selectedVendor = null
                layout.vendorLayout.chipGroupTitle.isVisible = false
                layout.vendorLayout.chipGroupHint.isVisible = true
            })
            // This is the mirror rule of updateAssignee: choosing a vendor drops the assignee, and
            // nulling it first stops the calls from looping.
            if (selectedAssignee != null) {
                selectedAssignee = null
                updateAssignee()
            }
        }
    }

    private fun updateWorkflow() {
        val layout = binding ?: return

        layout.workflowLayout?.chipGroupTitle?.isVisible = selectedWorkflow != null
        layout.workflowLayout?.chipGroupHint?.isVisible = selectedWorkflow == null
        layout.workflowLayout?.chipGroup?.removeAllViews()
        selectedWorkflow?.let {
            layout.workflowLayout?.chipGroup?.addView(createChipView(layout.workflowLayout.chipGroup, it.name) {
                selectedWorkflow = null
                layout.workflowLayout.chipGroupTitle.isVisible = false
                layout.workflowLayout.chipGroupHint.isVisible = true
            })
        }
    }

    private fun openDateRangePicker(){
        val constraintsBuilder = CalendarConstraints.Builder()
        // The preselected range and the opening month come from the fragment arguments, not from a
        // range picked earlier in this session.
        val pair = if (filters?.dateTo.isNullOrEmpty().not() && filters?.dateFrom.isNullOrEmpty().not()) {
            constraintsBuilder.setOpenAt(
                Utils.getDateMilliseconds(filters?.dateTo, "yyyy-MM-dd")
            )
            androidx.core.util.Pair(
                Utils.getDateMilliseconds(filters?.dateFrom, "yyyy-MM-dd"),
                Utils.getDateMilliseconds(filters?.dateTo, "yyyy-MM-dd")
            )
        } else {
            // With no stored range the calendar opens on today and nothing is preselected.
            constraintsBuilder.setOpenAt(MaterialDatePicker.todayInUtcMilliseconds())
            null
        }

        // Only today and earlier days can be chosen.
        constraintsBuilder.setValidator(DateValidatorPointBackward.now())

        val datePicker =
            MaterialDatePicker.Builder.dateRangePicker()
                .setCalendarConstraints(constraintsBuilder.build())
                .apply {
                    pair?.let { setSelection(it) }
                    setTitleText(R.string.date_range_dialog_title)
                }
                .build()

        datePicker.addOnPositiveButtonClickListener {
            // The picker returns a Pair of UTC-midnight millis, first for the start and second for
            // the end of the range.
            it?.let { pair ->
                val dateFormat = Utils.getServerDateFormat(requireContext())
                val timeZoneId = "UTC"
                // Both zone arguments are UTC, matching the picker's UTC-midnight millis. The
                // result uses the same yyyy-MM-dd form that `initView` parses back.
                selectedDateFrom = convertUserMillisToServerFormat(
                    userMillis = pair.first,
                    userZoneId = timeZoneId,
                    serverTimeZoneId =  timeZoneId,
                    serverDateFormat = "yyyy-MM-dd"
                )
                selectedDateTo = convertUserMillisToServerFormat(
                    userMillis = pair.second,
                    userZoneId = timeZoneId,
                    serverTimeZoneId =  timeZoneId,
                    serverDateFormat = "yyyy-MM-dd"
                )
                // The text field uses the user date pattern from Utils, while the selected fields
                // keep the yyyy-MM-dd form.
                val dateFrom = millisToDateString(pair.first, dateFormat.date)
                val dateTo = millisToDateString(pair.second, dateFormat.date)
                binding?.let {
                    it.dateRangeEditText.setText("$dateFrom - $dateTo")
                }
            }
        }
        // The picker is shown on the fragment manager that Utils returns for this context, under a
        // fixed tag.
        datePicker.show(Utils.getFragmentManager(requireContext()), "issue_date_range_picker")
    }

    /**
     * Each filter is written through Utils. The last argument is the locked asset's id, or -1 when
     * the asset is unlocked or absent; a missing status or priority is written as -1 and a missing
     * date as an empty string.
     */
    private fun saveFilters() {
        Utils.setWorkOrdersFilterStatus(
            requireContext(),
            selectedStatus?.id ?: -1,
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        Utils.setWorkOrdersFilterPriority(
            requireContext(),
            selectedPriority?.id ?: -1,
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        Utils.setWorkOrderDateRange(
            requireContext(),
            selectedDateFrom.orEmpty(),
            selectedDateTo.orEmpty(),
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        Utils.setWorkOrderCategoriesFilter(
            requireContext(),
            selectedCategories,
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        // Runs for an unlocked asset or none. A locked asset is never written, and with no
        // asset selected the stored asset is cleared.
        if (selectedAsset?.isLocked != true) {
            Utils.setWorkOrderAssetFilter(requireContext(), selectedAsset)
        }
        Utils.setWorkOrderAssigneeFilter(
            requireContext(),
            selectedAssignee,
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        Utils.setWorkOrderCreatedByFilter(
            requireContext(),
            selectedCreator,
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        Utils.setWorkOrderWorkflowFilter(
            requireContext(),
            selectedWorkflow,
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        Utils.setWorkOrderVendorFilter(
            requireContext(),
            selectedVendor,
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
    }

    /**
     * Writes the empty value for each filter: -1 for status and priority, empty strings for dates,
     * an empty list and nulls. It uses the same locked-asset id, or -1, as saveFilters.
     */
    private fun deleteFilters() {
        Utils.setWorkOrdersFilterStatus(
            requireContext(),
            -1,
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        Utils.setWorkOrdersFilterPriority(
            requireContext(),
            -1,
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        Utils.setWorkOrderDateRange(
            requireContext(),
            "",
            "",
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        Utils.setWorkOrderCategoriesFilter(
            requireContext(),
            emptyList(),
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        // Only a non-null, unlocked asset is cleared here.
        if (selectedAsset?.isLocked == false) {
            Utils.setWorkOrderAssetFilter(requireContext(), null)
        }
        Utils.setWorkOrderAssigneeFilter(
            requireContext(),
            null,
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        Utils.setWorkOrderCreatedByFilter(
            requireContext(),
            null,
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        Utils.setWorkOrderVendorFilter(
            requireContext(),
            null,
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
        Utils.setWorkOrderWorkflowFilter(
            requireContext(),
            null,
            if (selectedAsset?.isLocked == true) selectedAsset?.id ?: -1 else -1
        )
    }

    /**
     * The close icon removes this category from the list and redraws the group from the remaining
     * entries.
     */
    private fun createCategoryChipView(parent: ChipGroup, category: TaskCategory): Chip {
        return createChipView(parent, category.name.orEmpty()) {
            selectedCategories.remove(category)
            updateCategory()
        }
    }

    /**
     * Inflates one chip from the filter_entry layout without attaching it; the caller adds it to
     * the group. When editable is false the close icon is hidden and onDelete is never called.
     */
    private fun createChipView(parent: ChipGroup, name: String, editable: Boolean = true, onDelete: () -> Unit): Chip {
        return (LayoutInflater.from(context).inflate(R.layout.filter_entry, parent, false) as Chip).apply {
            text = name
            if (editable) {
                setOnCloseIconClickListener { view ->
                    onDelete()
                    // The chip is removed from the group after onDelete runs, so callbacks that
                    // only flip title and hint still see the chip disappear.
                    parent.removeView(view)
                }
            } else {
                isCloseIconVisible = false
            }
        }
    }

    private fun openFilterView(filterType: FilterType, selectedData: List<FilterModel>, selectionMode: SelectionMode = SelectionMode.MULTI) {
        binding?.let {
            // The toolbar is hidden while the child list is shown and is shown again by the result
            // listener.
            it.toolbar.isVisible = false
        }
        // The list is added over filterLayout in the child fragment manager and not put on the
        // back stack; its result comes back through the "request_key" listener set in
        // onViewCreated.
        childFragmentManager.beginTransaction().apply {
            add(
                R.id.filterLayout,
                FilterListFragment.newInstance(
                    filterType,
                    selectedData,
                    selectionMode = selectionMode
                )
            )
            commit()
        }
    }

    private fun closeFragment() {
        // The fragment is removed through the activity's support fragment manager and not through
        // parentFragmentManager.
        Utils.removeFragment(requireActivity().supportFragmentManager, this)
    }

    override fun onDestroyView() {
        // Clearing the binding before super lets the update* methods and callbacks see null and
        // return.
        binding = null
        super.onDestroyView()
    }

    /**
     * Built on first use from the stored user id and name; requireContext throws if that first use
     * happens while the fragment is not attached. The id is compared with assignee ids to drive
     * the assigned-to-me box and label.
     */
    private val defaultAssignee by lazy {
        FilterModel(
            id = Utils.getUserId(requireContext()).toLong(),
            name = Utils.getUserName(requireContext()),
            type = FilterType.Assignee,
            isLocked = true
        )
    }

    /**
     * Holds the same user id and name as defaultAssignee; createdByMe compares against its id and
     * sets it as the creator.
     */
    private val meAsCreator by lazy {
        FilterModel(
            id = Utils.getUserId(requireContext()).toLong(),
            name = Utils.getUserName(requireContext()),
            type = FilterType.Assignee,
            isLocked = true
        )
    }
}
