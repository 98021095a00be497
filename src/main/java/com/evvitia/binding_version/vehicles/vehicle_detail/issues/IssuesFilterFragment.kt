/*
 * Shows a filter panel for the issue list and mirrors its chips, text fields and date picker into
 * the activity-scoped IssuesListViewModel, which holds the filter state the list screen also
 * reads. onViewCreated binds the layout, restores the inputs from the view model, attaches
 * listeners, starts collecting assignees and then asks for them. Chip, assignee and date changes
 * are written to the view model as they happen, while workflow and category text are copied only
 * on accept. Accept or reset then commits through the view model, requests page 1 and, on accept,
 * removes this fragment.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.issues

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentIssuesFilterBinding
import com.evvitia.extensions.date.convertUserMillisToServerFormat
import com.evvitia.models.WorkOrderUser
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.launch

class IssuesFilterFragment : Fragment(R.layout.fragment_issues_filter) {

    /**
     * Scoped to the activity, so filter values outlive this fragment's removal and are the same
     * instance the list screen uses.
     */
    private val viewModel: IssuesListViewModel by activityViewModels()

    private var binding: FragmentIssuesFilterBinding? = null

    companion object {
        fun newInstance(): IssuesFilterFragment = IssuesFilterFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is already inflated by the Fragment constructor argument, so the binding only
        // attaches to the existing view.
        this.binding = FragmentIssuesFilterBinding.bind(view)

        binding?.toolbar?.setNavigationOnClickListener { hideFilterView() }

        initFilter()
        initFlows()
        // Called after initFlows so a collector is already subscribed; assigneeList is a shared
        // flow with no replay, so a list emitted while nobody collects would be dropped.
        viewModel.loadAssignee()
    }

    override fun onDestroyView() {
        // Nulled so the destroyed view is not kept alive; every helper copies binding into a local
        // and returns early when it is null.
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    private fun initFilter() {
        val binding = this.binding ?: return
        // In the QA flow the resolved chip is relabelled as verified but still sends status "2",
        // and the extra fixed chip ("12") is shown.
        if (Utils.isQAFlowEnabled(context)) {
            binding.filterContentView.statusResolvedChip.setText(R.string.issue_status_verified)
            binding.filterContentView.statusFixedChip.visibility = View.VISIBLE
        } else {
            binding.filterContentView.statusFixedChip.visibility = View.GONE
        }
        // Checked states are set before any listener is attached, so restoring them does not call
        // back into the view model.
        restoreFilterState()
        // Each status chip adds or removes its code in the view model's statusFilter set: "0"
        // open, "1" assigned, "10" acknowledged, "2" resolved, "12" fixed.
        binding.filterContentView.statusOpenChip.setOnCheckedChangeListener { _, checked ->
            viewModel.onStatusFilterChanged("0", checked)
        }
        binding.filterContentView.statusAssignedChip.setOnCheckedChangeListener { _, checked ->
            viewModel.onStatusFilterChanged("1", checked)
        }
        binding.filterContentView.statusAcknowledgedChip.setOnCheckedChangeListener { _, checked ->
            viewModel.onStatusFilterChanged("10", checked)
        }
        binding.filterContentView.statusResolvedChip.setOnCheckedChangeListener { _, checked ->
            viewModel.onStatusFilterChanged("2", checked)
        }
        binding.filterContentView.statusFixedChip.setOnCheckedChangeListener { _, checked ->
            viewModel.onStatusFilterChanged("12", checked)
        }
        // An empty selection stores "" (no severity). Otherwise each checked id overwrites the
        // value, so with several checked the last one handled wins; for example, high then low
        // leaves "3".
        binding.filterContentView.severityChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.isEmpty()) {
                viewModel.onSeverityFilterChanged("")
            }
            checkedIds.forEach { id ->
                when (id) {
                    R.id.severityHighChip -> viewModel.onSeverityFilterChanged("1")
                    R.id.severityMediumChip -> viewModel.onSeverityFilterChanged("2")
                    R.id.severityLowChip -> viewModel.onSeverityFilterChanged("3")
                }
            }
        }
        // The adapter is filled with WorkOrderUser items in initFlows, so the cast matches; only
        // the user's name is kept as the assignee filter.
        binding.filterContentView.assigneeAutoComplete.setOnItemClickListener { parent, _, position, _ ->
            val user = parent.getItemAtPosition(position) as WorkOrderUser
            viewModel.onAssigneeChanged(user.name)
        }
        binding.filterContentView.dateRangeEditText.setOnClickListener { openDateRangePicker() }
        // Clears every input, then onFilterReset empties all view model filters and the stored
        // copy. The panel stays open, unlike accept.
        binding.filterContentView.resetFilterButton.setOnClickListener {
            binding.filterContentView.statusChipGroup.clearCheck()
            binding.filterContentView.severityChipGroup.clearCheck()
            binding.filterContentView.dateRangeEditText.text = null
            binding.filterContentView.assigneeAutoComplete.setText(null)
            binding.filterContentView.workflowEditText.setText(null)
            binding.filterContentView.issueCategoryEditText.setText(null)
            viewModel.onFilterReset(context)
            // getIssues(1) writes page "1" into the request parameters and signals the list to
            // refresh.
            viewModel.getIssues(1)
        }
        binding.filterContentView.acceptFilterButton.setOnClickListener {
            // Workflow and category are free text read only here, so edits are ignored unless the
            // user presses accept.
            if (binding.filterContentView.workflowEditText.text != null) {
                viewModel.onWorkflowChanged(binding.filterContentView.workflowEditText.text.toString())
            }
            if (binding.filterContentView.issueCategoryEditText.text != null) {
                viewModel.onCategoryChanged(binding.filterContentView.issueCategoryEditText.text.toString())
            }
            // Commits every filter into the request parameters and persists them, then reloads
            // from the first page before closing the panel.
            viewModel.onFilterParamsAccepted(context)
            viewModel.getIssues(1)
            hideFilterView()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initFlows() {
        val binding = this.binding ?: return
        // Runs in the view's lifecycle scope, so collection stops with the view; each emitted list
        // replaces the adapter and re-shows the current assignee name.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.assigneeList.collect { userList ->
                binding.filterContentView.assigneeAutoComplete
                    .setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, userList))
                binding.filterContentView.assigneeAutoComplete.setText(viewModel.assigneeFilter)
            }
        }
    }

    private fun hideFilterView() {
        // Closes the panel by removing this fragment from the activity's support fragment manager.
        Utils.removeFragment(requireActivity().supportFragmentManager, this)
    }

    @SuppressLint("SetTextI18n")
    private fun openDateRangePicker() {
        // When both stored dates exist (yyyy-MM-dd), the picker opens on dateTo's month with that
        // range preselected. Otherwise it opens on today with nothing selected.
        val constraintsBuilder = CalendarConstraints.Builder()
        var dateRange: Pair<Long, Long>? = null
        if (!viewModel.dateTo.isNullOrEmpty() && !viewModel.dateFrom.isNullOrEmpty()) {
            constraintsBuilder.setOpenAt(Utils.getDateMilliseconds(viewModel.dateTo, "yyyy-MM-dd"))
            dateRange = Pair(
                Utils.getDateMilliseconds(viewModel.dateFrom, "yyyy-MM-dd"),
                Utils.getDateMilliseconds(viewModel.dateTo, "yyyy-MM-dd")
            )
        } else {
            constraintsBuilder.setOpenAt(MaterialDatePicker.todayInUtcMilliseconds())
        }
        // Days after today cannot be picked.
        constraintsBuilder.setValidator(DateValidatorPointBackward.now())
        val datePickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
        datePickerBuilder.setCalendarConstraints(constraintsBuilder.build())
        if (dateRange != null) {
            datePickerBuilder.setSelection(dateRange)
        }
        datePickerBuilder.setTitleText(R.string.date_range_dialog_title)

        val picker = datePickerBuilder.build()
        // On confirm the range is stored in the view model and shown in the field. Picking a range
        // does not apply it until accept is pressed.
        picker.addOnPositiveButtonClickListener { selection ->
            if (selection != null) {
                // The picker gives UTC-midnight millis, formatted in UTC. The view model keeps yyyy-MM-dd,
                // while the field shows MM/dd/yyyy.
                val formattedDateFrom = convertUserMillisToServerFormat(selection.first, "UTC", "UTC", "yyyy-MM-dd")
                val formattedDateTo = convertUserMillisToServerFormat(selection.second, "UTC", "UTC", "yyyy-MM-dd")
                viewModel.onDateRangeFilterChanged(formattedDateFrom, formattedDateTo)
                binding?.filterContentView?.dateRangeEditText?.setText(
                    "${convertUserMillisToServerFormat(selection.first, "UTC", "UTC", "MM/dd/yyyy")} - ${convertUserMillisToServerFormat(selection.second, "UTC", "UTC", "MM/dd/yyyy")}"
                )
            }
        }
        // The tag names the dialog in the fragment manager returned by Utils.getFragmentManager.
        picker.show(Utils.getFragmentManager(activity), "issue_date_range_picker")
    }


    /**
     * Rebuilds the inputs from view model state: a status chip is checked when its code is in
     * statusFilter, and a severity chip only when severityFilter equals its code exactly, so "" or
     * null leaves all three unchecked.
     */
    private fun restoreFilterState() {
        val binding = this.binding ?: return
        binding.filterContentView.statusOpenChip.isChecked = viewModel.statusFilter.contains("0")
        binding.filterContentView.statusAssignedChip.isChecked = viewModel.statusFilter.contains("1")
        binding.filterContentView.statusAcknowledgedChip.isChecked = viewModel.statusFilter.contains("10")
        binding.filterContentView.statusFixedChip.isChecked = viewModel.statusFilter.contains("12")
        binding.filterContentView.statusResolvedChip.isChecked = viewModel.statusFilter.contains("2")

        binding.filterContentView.severityHighChip.isChecked = viewModel.severityFilter == "1"
        binding.filterContentView.severityMediumChip.isChecked = viewModel.severityFilter == "2"
        binding.filterContentView.severityLowChip.isChecked = viewModel.severityFilter == "3"
        // An empty string still sets the field, which clears it; only null leaves it as it is.
        if (viewModel.workflowFilter != null) {
            binding.filterContentView.workflowEditText.setText(viewModel.workflowFilter)
        }
        if (viewModel.categoryFilter != null) {
            binding.filterContentView.issueCategoryEditText.setText(viewModel.categoryFilter)
        }
        // The date field is filled only when both ends are present; Utils.formatDate converts the
        // stored values for display.
        if (!viewModel.dateTo.isNullOrEmpty() && !viewModel.dateFrom.isNullOrEmpty()) {
            binding.filterContentView.dateRangeEditText.setText("${Utils.formatDate(viewModel.dateFrom)} - ${Utils.formatDate(viewModel.dateTo)}")
        }
        // The assignee text is not set here; initFlows sets it each time an assignee list arrives.
        binding.filterContentView.assigneeLayout.visibility = View.VISIBLE
    }
}
