/*
 * Lets the user edit an issue filter made of statuses, priorities, a date range and workflow,
 * category, asset and assignee lists, then hands the result back to the parent. The fragment keeps
 * no filter state of its own. Chip toggles, picker results and chip removals all go to the view
 * model, and the collector in initFlow redraws the whole form from filterData on each emission.
 * List filters are edited in a FilterListFragment added to a child container, and its result
 * arrives through the child fragment manager listener, which merges the returned list into the
 * current filter by type. Accept posts the current filter under "filters_key" to the parent
 * fragment manager and then removes this fragment.
 */
package com.evvitia.more_tab.issueManagement

import android.graphics.drawable.ColorDrawable
import android.content.res.ColorStateList
import android.icu.util.TimeZone
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.databinding.FragmentIssueManagementFilterBinding
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.extensions.date.convertServerDateToUserMillis
import com.evvitia.extensions.date.convertUserMillisToServerFormat
import com.evvitia.models.IssueStatuses
import com.evvitia.more_tab.issueManagement.filter.FilterListFragment
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import com.evvitia.more_tab.issueManagement.filter.FilterType
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class IssueManagementFilterFragment :
    Fragment(R.layout.fragment_issue_management_filter) {

    companion object {
        /**
         * Passing the filter through arguments rather than a constructor keeps it across
         * re-creation, because the system rebuilds fragments with the no-argument constructor and
         * restores their arguments.
         */
        fun newInstance(filtersData: FiltersData): IssueManagementFilterFragment {
            return IssueManagementFilterFragment().apply {
                arguments = bundleOf("filters_data" to filtersData)
            }
        }

        /**
         * The tag the date range picker is shown under, so the fragment manager can identify that
         * dialog.
         */
        private const val DATE_RANGE_PICKER_TAG = "issue_date_range_picker"
    }

    /**
     * Scoped to this fragment, so the filter being edited outlives view re-creation such as
     * rotation while the form is rebuilt from it.
     */
    private val viewModel by viewModels<IssueManagementFilterViewModel>()
    /**
     * Set in onViewCreated and cleared in onDestroyView; every use goes through binding?, so
     * callbacks that arrive with no view do nothing.
     */
    private var binding: FragmentIssueManagementFilterBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before initView and initFlow, since both run inside binding?.run and
        // would silently skip all work otherwise.
        binding = FragmentIssueManagementFilterBinding.bind(view)

        initView()
        // Runs after initView, so the chip listeners are already attached when the first redraw
        // sets chip states, and those state changes reach the view model's add and delete methods.
        initFlow()

        // Receives the FilterListFragment result and is removed together with the view lifecycle.
        // Showing the toolbar here undoes the hiding done in openFilterView.
        childFragmentManager.setFragmentResultListener(
            "request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            binding?.toolbar?.isVisible = true
            // All three list keys are read on every result, but only the one named by
            // bundle_key_type is applied. A missing key becomes an empty list, so a Workflow
            // result without "bundle_key_workflow" clears the workflow filter.
            val workflows =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and later use the typed overload; older releases fall back to the
                    // deprecated untyped one.
                    bundle.getParcelableArrayList(
                        "bundle_key_workflow",
                        FilterModel::class.java
                    )?.toList()
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelableArrayList<FilterModel>("bundle_key_workflow")
                } ?: emptyList()

            val assets =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelableArrayList(
                        "bundle_key_asset",
                        FilterModel::class.java
                    )?.toList()
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelableArrayList<FilterModel>("bundle_key_asset")
                } ?: emptyList()

            val assignee =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelableArrayList(
                        "bundle_key_assignee",
                        FilterModel::class.java
                    )?.toList()
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelableArrayList<FilterModel>("bundle_key_assignee")
                } ?: emptyList()
            // Categories travel as plain strings, so no API-level split is needed.
            val category = bundle.getStringArrayList("bundle_key_category") ?: emptyList()

            // On older releases the as? cast turns an unexpected type into null, and a null type
            // falls to the else branch without changing the filter.
            val filterType =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("bundle_key_type", FilterType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("bundle_key_type") as? FilterType
                }

            // Each branch copies the current filterData.value and replaces only one field. An
            // Asset result holding two models replaces just the assets with those two and keeps
            // the statuses, dates and other lists unchanged.
            when (filterType) {
                FilterType.Workflow -> {
                    viewModel.updateFilterData(viewModel.filterData.value.copy(workflows = workflows))
                }

                FilterType.Asset -> {
                    viewModel.updateFilterData(viewModel.filterData.value.copy(assets = assets))
                }

                FilterType.Assignee -> {
                    viewModel.updateFilterData(viewModel.filterData.value.copy(assignee = assignee))
                }

                FilterType.Category -> {
                    viewModel.updateFilterData(viewModel.filterData.value.copy(category = category))
                }

                else -> Unit
            }
        }
    }

    /**
     * The trailing Unit makes the run block return Unit, so this expression-bodied function has
     * the type Unit?.
     */
    private fun initView() = binding?.run {
        workflowLayout.chipGroupTitle.text = getString(R.string.issue_workflow)
        workflowLayout.chipGroupHint.text = getString(R.string.issue_workflow)
        categoryLayout.chipGroupTitle.text = getString(R.string.issue_category)
        categoryLayout.chipGroupHint.text = getString(R.string.issue_category)
        assetsLayout.chipGroupTitle.text = getString(R.string.nav_title_vehicles)
        assetsLayout.chipGroupHint.text = getString(R.string.nav_title_vehicles)
        assigneeLayout.chipGroupTitle.text = getString(R.string.assignee_without_colon)
        assigneeLayout.chipGroupHint.text = getString(R.string.assignee_without_colon)

        toolbar.setNavigationOnClickListener {
            closeFragment()
        }

        // The QA flow swaps the Resolved chip for the Fixed and Verified chips. In the other flow,
        // Resolved keeps its layout visibility.
        if (Utils.isQAFlowEnabled(requireContext())) {
            statusResolvedChip.isVisible = false
            statusFixedChip.isVisible = true
            statusVerifiedChip.isVisible = true
        } else {
            statusFixedChip.isVisible = false
            statusVerifiedChip.isVisible = false
        }

        // Checking a status chip adds that status to the view model and unchecking removes it. The
        // view model's emission then redraws the form.
        statusOpenChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.addStatus(IssueStatuses.Open)
            } else {
                viewModel.deleteStatus(IssueStatuses.Open)
            }
        }

        statusAssignedChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.addStatus(IssueStatuses.Assigned)
            } else {
                viewModel.deleteStatus(IssueStatuses.Assigned)
            }
        }

        statusAcknowledgedChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.addStatus(IssueStatuses.Acknowledged)
            } else {
                viewModel.deleteStatus(IssueStatuses.Acknowledged)
            }
        }

        statusResolvedChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.addStatus(IssueStatuses.Resolved)
            } else {
                viewModel.deleteStatus(IssueStatuses.Resolved)
            }
        }

        statusFixedChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.addStatus(IssueStatuses.Fixed)
            } else {
                viewModel.deleteStatus(IssueStatuses.Fixed)
            }
        }

        statusVerifiedChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.addStatus(IssueStatuses.Verified)
            } else {
                viewModel.deleteStatus(IssueStatuses.Verified)
            }
        }

        // Severity chips map to WorkOrderTaskPriority in the same add-on-check, delete-on-uncheck
        // way.
        severityHighChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.addPriority(WorkOrderTaskPriority.HIGH)
            } else {
                viewModel.deletePriority(WorkOrderTaskPriority.HIGH)
            }
        }

        severityMediumChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.addPriority(WorkOrderTaskPriority.MEDIUM)
            } else {
                viewModel.deletePriority(WorkOrderTaskPriority.MEDIUM)
            }
        }

        severityLowChip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.addPriority(WorkOrderTaskPriority.LOW)
            } else {
                viewModel.deletePriority(WorkOrderTaskPriority.LOW)
            }
        }

        // The click is on the chip group area, not on a single chip. The current selection is read
        // from filterData.value at click time, so the picker is seeded with the latest edits.
        workflowLayout.chipGroup.setOnClickListener {
            openFilterView(
                filterType = FilterType.Workflow,
                filterData = viewModel.filterData.value.workflows
            )
        }

        categoryLayout.chipGroup.setOnClickListener {
            openFilterView(
                filterType = FilterType.Category,
                filterCategory = viewModel.filterData.value.category
            )
        }

        // The lock state is evaluated once, when the view is set up. A later change to the assets
        // does not enable or disable the asset picker.
        val assets = viewModel.filterData.value.assets

        // Locked assets cannot be changed, so the asset picker is disabled
        if (assets.isNotEmpty() && assets.any { it.isLocked }) {
            // The disabled group gets no click listener at all, and its end icon and divider are
            // tinted grey to show that.
            assetsLayout.chipGroup.isEnabled = false
            assetsLayout.chipGroup.isClickable = false
            assetsLayout.endImage.imageTintList = ColorStateList.valueOf(
                requireContext().getColor(R.color.grey)
            )
            assetsLayout.chipGroupDivider.background =
                ColorDrawable(requireContext().getColor(R.color.grey))
        } else {
            assetsLayout.chipGroup.setOnClickListener {
                openFilterView(
                    filterType = FilterType.Asset,
                    filterData = viewModel.filterData.value.assets
                )
            }
        }

        assigneeLayout.chipGroup.setOnClickListener {
            openFilterView(
                filterType = FilterType.Assignee,
                filterData = viewModel.filterData.value.assignee
            )
        }

        // Both date fields open the same range picker, which sets start and end together.
        dateFromEditText.setOnClickListener {
            openDateRangePicker()
        }

        dateToEditText.setOnClickListener {
            openDateRangePicker()
        }

        // The reset buttons only change the view model; the collector redraws the fields and
        // chips.
        resetDateButton.setOnClickListener {
            viewModel.clearDate()
        }

        resetFilterButton.setOnClickListener {
            viewModel.resetFilters()
        }

        // bundleOf requires FiltersData to be Parcelable or Serializable and throws otherwise. The
        // result is set before closeFragment so it is queued before this fragment is removed.
        acceptFilterButton.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                "filters_key",
                bundleOf("filters_bundle" to viewModel.filterData.value)
            )

            closeFragment()
        }

        Unit
    }

    /**
     * Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
     * restarts with a new view. If binding is null when this is called, no collection starts.
     */
    private fun initFlow() {
        binding?.run {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.filterData.collectLatest { filterData ->
                    updateFilters(filtersData = filterData)
                }
            }
        }
    }

    /**
     * Uses add rather than replace, so the form stays underneath the list screen. Category passes
     * its strings in filterCategory, while the other types pass FilterModel lists in filterData;
     * the unused parameter stays an empty list.
     */
    private fun openFilterView(
        filterType: FilterType,
        filterData: List<FilterModel> = listOf(),
        filterCategory: List<String> = listOf()
    ) {
        binding?.toolbar?.isVisible = false
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(
            R.id.fragmentContainer,
            FilterListFragment.newInstance(
                filterType = filterType,
                selectedData = filterData,
                selectedCategory = filterCategory
            )
        )
        transaction.commit()
    }

    /**
     * Rebuilds every control from filtersData, so the form always mirrors the view model rather
     * than its own earlier state.
     */
    private fun updateFilters(filtersData: FiltersData) {
        binding?.run {
            // Clears all chips first, then the loops below re-check those in the filter; a status
            // or priority absent from filtersData ends up unchecked.
            severityChipGroup.clearCheck()
            statusChipGroup.clearCheck()

            filtersData.status.forEach { status ->
                when (status) {
                    IssueStatuses.Open -> statusOpenChip.isChecked = true
                    IssueStatuses.Assigned -> statusAssignedChip.isChecked = true
                    IssueStatuses.Acknowledged -> statusAcknowledgedChip.isChecked = true
                    IssueStatuses.Resolved -> statusResolvedChip.isChecked = true
                    IssueStatuses.Fixed -> statusFixedChip.isChecked = true
                    IssueStatuses.Verified -> statusVerifiedChip.isChecked = true
                }
            }

            filtersData.priority.forEach {
                when (it) {
                    WorkOrderTaskPriority.LOW -> severityLowChip.isChecked = true

                    WorkOrderTaskPriority.MEDIUM -> severityMediumChip.isChecked = true

                    WorkOrderTaskPriority.HIGH -> severityHighChip.isChecked = true
                }
            }

            // Dates are shown only when both ends are non-empty; otherwise both fields are
            // cleared. The device zone is passed as both server and user zone, so the conversion
            // only reformats and never shifts the day.
            val (startDate, endDate) = if (!filtersData.dateStart.isNullOrEmpty()
                && !filtersData.dateEnd.isNullOrEmpty()
            ) {
                val serverPattern = Utils.getServerDateFormat(requireContext())
                val timeZoneId = TimeZone.getDefault().id
                // The stored date has no time part, so a midnight suffix is added before parsing
                // with the server date pattern.
                val sDate = (filtersData.dateStart + " 00:00:00").convertServerDateToUserFormat(
                    format = serverPattern.date,
                    serverTimeZoneId = timeZoneId,
                    userTimeZoneId = timeZoneId
                )
                val eDate = (filtersData.dateEnd + " 00:00:00").convertServerDateToUserFormat(
                    format = serverPattern.date,
                    serverTimeZoneId = timeZoneId,
                    userTimeZoneId = timeZoneId
                )

                sDate to eDate
            } else {
                "" to ""
            }
            dateFromEditText.setText(startDate)
            dateToEditText.setText(endDate)

            // In each list section the title shows when it has entries and the hint shows when it
            // is empty. removeAllViews before re-adding keeps repeated redraws from duplicating
            // chips.
            workflowLayout.chipGroupTitle.isVisible = filtersData.workflows.isNotEmpty()
            workflowLayout.chipGroupHint.isVisible = filtersData.workflows.isEmpty()
            workflowLayout.chipGroup.removeAllViews()
            filtersData.workflows.forEach {
                workflowLayout.chipGroup.addView(
                    createFilterModelChipView(
                        parent = workflowLayout.chipGroup,
                        model = it
                    )
                )
            }

            categoryLayout.chipGroupTitle.isVisible = filtersData.category.isNotEmpty()
            categoryLayout.chipGroupHint.isVisible = filtersData.category.isEmpty()
            categoryLayout.chipGroup.removeAllViews()
            filtersData.category.forEach {
                categoryLayout.chipGroup.addView(
                    createCategoryChipView(
                        parent = categoryLayout.chipGroup,
                        category = it
                    )
                )
            }

            assetsLayout.chipGroupTitle.isVisible = filtersData.assets.isNotEmpty()
            assetsLayout.chipGroupHint.isVisible = filtersData.assets.isEmpty()
            assetsLayout.chipGroup.removeAllViews()
            filtersData.assets.forEach {
                assetsLayout.chipGroup.addView(
                    createFilterModelChipView(
                        parent = assetsLayout.chipGroup,
                        model = it
                    )
                )
            }

            assigneeLayout.chipGroupTitle.isVisible = filtersData.assignee.isNotEmpty()
            assigneeLayout.chipGroupHint.isVisible = filtersData.assignee.isEmpty()
            assigneeLayout.chipGroup.removeAllViews()
            filtersData.assignee.forEach {
                assigneeLayout.chipGroup.addView(
                    createFilterModelChipView(
                        parent = assigneeLayout.chipGroup,
                        model = it
                    )
                )
            }

            Unit
        }
    }

    /**
     * The chip is inflated with attachToRoot false, so the caller adds it to the group. The
     * returned chip is not yet in the group.
     */
    private fun createFilterModelChipView(parent: ChipGroup, model: FilterModel): Chip {
        val entryView = LayoutInflater.from(context).inflate(
            R.layout.filter_entry,
            parent,
            false
        ) as Chip

        entryView.text = model.name

        // An unlocked chip removes its model from the view model field matching model.type and
        // drops its own view at once. A model of any other type is only removed from the view.
        if (!model.isLocked) {
            entryView.setOnCloseIconClickListener {
                when (model.type) {
                    FilterType.Workflow -> viewModel.deleteWorkflow(model)
                    FilterType.Asset -> viewModel.deleteAsset(model)
                    FilterType.Assignee -> viewModel.deleteAssignee(model)
                    else -> Unit
                }

                parent.removeView(entryView)
            }
        } else {
            // A locked chip has no close icon and a grey tint, so the user cannot remove it from
            // the filter.
            entryView.closeIcon = null
            entryView.isCloseIconVisible = false
            entryView.setBackgroundTintList(
                ColorStateList.valueOf(requireContext().getColor(R.color.grey))
            )
        }

        return entryView
    }

    /**
     * Categories are plain strings with no lock flag, so every category chip can be removed.
     */
    private fun createCategoryChipView(parent: ChipGroup, category: String): Chip {
        val entryView = LayoutInflater.from(context).inflate(
            R.layout.filter_entry,
            parent,
            false
        ) as Chip

        entryView.text = category

        entryView.setOnCloseIconClickListener {
            viewModel.deleteCategory(category)
            parent.removeView(entryView)
        }

        return entryView
    }

    /**
     * Builds a range picker seeded with the stored range when both ends exist. It opens on the end
     * date's month, or on today when no range is stored.
     */
    private fun openDateRangePicker() {
        val calendarConstraintsBuilder = CalendarConstraints.Builder()
        val currentSelection = if (!viewModel.filterData.value.dateEnd.isNullOrEmpty()
            && !viewModel.filterData.value.dateStart.isNullOrEmpty()
        ) {
            val timeZoneId = "UTC"
            // The same midnight suffix as in updateFilters is appended before converting to millis
            // in UTC, as the picker expects.
            val startDate = (viewModel.filterData.value.dateStart + " 00:00:00")
            val endDate = (viewModel.filterData.value.dateEnd + " 00:00:00")
            // Both conversions use UTC on both sides, because the picker's selection is expressed
            // in UTC-midnight milliseconds.
            val sDate = startDate.convertServerDateToUserMillis(timeZoneId, timeZoneId)
            val eDate = endDate.convertServerDateToUserMillis(timeZoneId, timeZoneId)
            calendarConstraintsBuilder.setOpenAt(eDate)

            Pair(sDate, eDate)
        } else {
            calendarConstraintsBuilder.setOpenAt(MaterialDatePicker.todayInUtcMilliseconds())

            null
        }

        // DateValidatorPointBackward.now() disables days after the current moment, so a range
        // cannot reach into the future.
        calendarConstraintsBuilder.setValidator(DateValidatorPointBackward.now())

        val builder: MaterialDatePicker.Builder<androidx.core.util.Pair<Long, Long>> =
            MaterialDatePicker.Builder.dateRangePicker()
        builder.setCalendarConstraints(calendarConstraintsBuilder.build())

        // Without a stored range the picker opens with nothing selected.
        currentSelection?.let { builder.setSelection(it) }

        builder.setTitleText(R.string.date_range_dialog_title)
        val picker = builder.build()
        // The picker returns UTC-midnight millis, formatted in UTC. Both ends are stored as
        // "yyyy-MM-dd", the same form that updateFilters and this method read back.
        picker.addOnPositiveButtonClickListener { dateRange ->
            if (dateRange != null) {
                val startDate = convertUserMillisToServerFormat(dateRange.first, "UTC", "UTC", "yyyy-MM-dd")
                val endDate = convertUserMillisToServerFormat(dateRange.second, "UTC", "UTC", "yyyy-MM-dd")
                viewModel.setDateRange(
                    startDate = startDate,
                    endDate = endDate
                )
            }
        }

        // The picker is shown through the fragment manager returned by Utils.getFragmentManager
        // rather than this fragment's child manager.
        picker.show(Utils.getFragmentManager(requireActivity()), DATE_RANGE_PICKER_TAG)
    }

    /**
     * Removal goes through the activity's supportFragmentManager, so this fragment is expected to
     * be hosted there.
     */
    private fun closeFragment() {
        Utils.removeFragment(requireActivity().supportFragmentManager, this)
    }

    override fun onDestroyView() {
        // Cleared before super so that any late callback reaching binding? after the view is gone
        // does nothing and no view is held past its lifecycle.
        binding = null
        super.onDestroyView()
    }
}
