/*
 * Edits a set of history filters (a date range plus workflow, category, asset, team and reporter
 * lists) that OrderFilterFragmentVM holds, then hands the final set back to the fragment manager
 * that shows this screen. The view model's filterData is the one source of truth for the form.
 * Every change goes to the view model, whether it comes from a chip's close icon, the "performed
 * by me" control, the date picker or a child list picker, and updateFilters rebuilds all text and
 * chips from each emitted value. Tapping a chip group places FilterListFragment over the form as a
 * child and hides the toolbar; that child's "request_key" result shows the toolbar again and adds
 * the picked items. Accept publishes filterData under "filters_key" and then removes this
 * fragment.
 */
package com.evvitia.history

import android.icu.util.TimeZone
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.getDateRangePicker
import com.evvitia.databinding.FragmentOrderFilterBinding
import com.evvitia.extensions.date.DateFormatYearMonthDayPattern
import com.evvitia.extensions.date.DateTimeString
import com.evvitia.extensions.date.convertServerDateToUserFormat
import com.evvitia.more_tab.issueManagement.filter.FilterListFragment
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import com.evvitia.more_tab.issueManagement.filter.FilterType
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class OrderFilterFragment : Hilt_OrderFilterFragment(R.layout.fragment_order_filter) {
    /**
     * Holds the binding for the current view only: onViewCreated sets it and onDestroyView clears
     * it. Every use goes through binding?.let or ?., so work requested while no view exists does
     * nothing.
     */
    private var binding: FragmentOrderFilterBinding? = null
    /**
     * Scoped to this fragment by viewModels(), so the filter state outlives view recreation within
     * the fragment's lifetime.
     */
    private val viewModel: OrderFilterFragmentVM by viewModels()

    /**
     * Built lazily because it needs requireContext() and string resources, which are only usable
     * once the fragment is attached. updateFilters compares the reporter list against this model
     * to set the "performed by me" check.
     */
    private val defaultReporter: FilterModel by lazy {
        FilterModel(
            Utils.getUserId(requireContext()).toLong(),
            getString(R.string.performed_by_me_label),
            FilterType.Reporter,
            true
        )
    }

    /**
     * Both collectors run in the view lifecycle scope, so they are cancelled when the view is
     * destroyed. They are only launched when binding is already set.
     */
    private fun initFlows() {
        binding?.let { binding ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Each emitted error message opens its own dialog.
                viewModel.error.collect { errorMessage ->
                    Utils.showErrorDialog(requireContext(), errorMessage)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Every emission redraws the whole form, so no handler has to patch individual
                // chips itself.
                viewModel.filterData.collectLatest {
                    updateFilters(it)
                }
            }
        }
    }

    /**
     * Sets the fixed title and hint text of the five chip sections and wires every click handler.
     * The handlers read viewModel.filterData.value when clicked, so they act on the latest filters
     * rather than a copy captured here.
     */
    private fun initView() {
        binding?.let { binding ->
            binding.workflowLayout.chipGroupTitle.text = getString(R.string.issue_workflow)
            binding.workflowLayout.chipGroupHint.text = getString(R.string.issue_workflow)
            binding.categoryLayout.chipGroupTitle.text = getString(R.string.issue_category)
            binding.categoryLayout.chipGroupHint.text = getString(R.string.issue_category)
            binding.assetsLayout.chipGroupTitle.text = getString(R.string.nav_title_vehicles)
            binding.assetsLayout.chipGroupHint.text = getString(R.string.nav_title_vehicles)
            binding.teamsLayout.chipGroupTitle.text = getString(R.string.teams_label)
            binding.teamsLayout.chipGroupHint.text = getString(R.string.teams_label)
            binding.reporterLayout.chipGroupTitle.text = getString(R.string.reporter_label)
            binding.reporterLayout.chipGroupHint.text = getString(R.string.reporter_label)
            binding.performedByMe.setOnClickListener {
                // The branch follows the control's checked state when the click is handled.
                // Whichever call it makes, updateFilters then resets the check from the reporter
                // list, so the control ends up mirroring the list.
                if (binding.performedByMe.isChecked) {
                    viewModel.deleteReporter(defaultReporter)
                } else {
                    viewModel.addReporter(defaultReporter)
                }
            }
            // A tap on the whole chip group opens the picker, passing the workflows currently
            // selected.
            binding.workflowLayout.chipGroup.setOnClickListener {
                openFilterView(
                    FilterType.Workflow,
                    viewModel.filterData.value.workflows
                )
            }
            binding.categoryLayout.chipGroup.setOnClickListener {
                openFilterView(
                    FilterType.WorkflowCategory,
                    viewModel.filterData.value.category
                )
            }
            binding.assetsLayout.chipGroup.setOnClickListener {
                openFilterView(
                    FilterType.Asset,
                    viewModel.filterData.value.assets
                )
            }
            binding.teamsLayout.chipGroup.setOnClickListener {
                openFilterView(
                    FilterType.Team,
                    viewModel.filterData.value.team
                )
            }
            binding.reporterLayout.chipGroup.setOnClickListener {
                openFilterView(
                    FilterType.Reporter,
                    viewModel.filterData.value.reporter
                )
            }
            binding.dateRangeEditText.setOnClickListener {
                val initialRange = with(viewModel.filterData.value) {
                    // A saved range is offered as the picker's initial selection only when both
                    // ends are non-empty; otherwise the picker opens with no preset. Both strings
                    // are parsed with the year-month-day pattern.
                    if (dateStart.isNullOrEmpty().not() && dateEnd.isNullOrEmpty().not()) {
                        DateTimeString(dateStart!!, DateFormatYearMonthDayPattern()) to
                                DateTimeString(dateEnd!!, DateFormatYearMonthDayPattern())
                    } else {
                        null
                    }
                }
                // The callback hands the chosen start and end string values to the view model; the
                // text field refreshes later through filterData, not here.
                getDateRangePicker(initialRange) { start, end ->
                    viewModel.setDateRange(start.value, end.value)
                }.show(
                    requireActivity().supportFragmentManager,
                    "OrderListFilterFragmentDateRangeDialog"
                )
            }
            binding.resetDateButton.setOnClickListener {
                viewModel.clearDate()
            }
            // The result is set on the parent fragment manager before closing, so a listener there
            // for "filters_key" receives filterData under "filters_bundle". Leaving through the
            // toolbar sends no result.
            binding.acceptFilterButton.setOnClickListener {
                this.parentFragmentManager.setFragmentResult(
                    "filters_key", bundleOf(
                        "filters_bundle" to viewModel.filterData.value
                    )
                )
                closeFragment()
            }
            binding.resetFilterButton.setOnClickListener {
                // Only changes view-model state. The form redraws on the next emission, and
                // nothing reaches the caller until Accept.
                viewModel.resetFilters()
            }
            binding.toolbar.setNavigationOnClickListener {
                closeFragment()
            }
        }
    }

    /**
     * Rebuilds the form from one HistoryFiltersData in this order: the date text, then for each of
     * the five sections the title/hint visibility and a fresh set of chips, and then the
     * "performed by me" check. Old chips are removed first, so repeated emissions never duplicate
     * them.
     */
    private fun updateFilters(filtersData: HistoryFiltersData) {
        binding?.let { binding ->

            if (filtersData.dateStart.isNullOrEmpty().not() && filtersData.dateEnd.isNullOrEmpty()
                    .not()
            ) {
                // Each end gets a midnight time appended before conversion with the server date
                // pattern. The same default time-zone id is used as source and target, so no zone
                // shift applies. For example, a stored start S is converted as "S 00:00:00" and
                // then joined to the converted end with " - ".
                val serverDateFormat = Utils.getServerDateFormat(requireContext())
                val timezone = TimeZone.getDefault().id
                val dateStart = convertServerDateToUserFormat(
                    "${filtersData.dateStart} 00:00:00", serverDateFormat.date, timezone, timezone
                )
                val dateEnd = convertServerDateToUserFormat(
                    "${filtersData.dateEnd} 00:00:00", serverDateFormat.date, timezone, timezone
                )
                binding.dateRangeEditText.setText("$dateStart - $dateEnd")
            } else {
                // If either end is missing, the field is blanked rather than showing half a range.
                binding.dateRangeEditText.setText("")
            }

            // Title shows when the section has entries and the hint shows when it is empty, so
            // exactly one of them is visible.
            binding.workflowLayout.chipGroupTitle.isVisible = filtersData.workflows.isEmpty().not()
            binding.workflowLayout.chipGroupHint.isVisible = filtersData.workflows.isEmpty()
            // Cleared before re-adding because updateFilters runs on every emission.
            binding.workflowLayout.chipGroup.removeAllViews()
            filtersData.workflows.forEach { filterModel ->
                binding.workflowLayout.chipGroup.addView(
                    createFilterModelChipView(
                        binding.workflowLayout.chipGroup,
                        filterModel
                    )
                )
            }

            binding.categoryLayout.chipGroupTitle.isVisible = filtersData.category.isEmpty().not()
            binding.categoryLayout.chipGroupHint.isVisible = filtersData.category.isEmpty()
            binding.categoryLayout.chipGroup.removeAllViews()
            filtersData.category.forEach { filterModel ->
                binding.categoryLayout.chipGroup.addView(
                    createFilterModelChipView(
                        binding.categoryLayout.chipGroup,
                        filterModel
                    )
                )
            }

            binding.assetsLayout.chipGroupTitle.isVisible = filtersData.assets.isEmpty().not()
            binding.assetsLayout.chipGroupHint.isVisible = filtersData.assets.isEmpty()
            binding.assetsLayout.chipGroup.removeAllViews()
            filtersData.assets.forEach { filterModel ->
                binding.assetsLayout.chipGroup.addView(
                    createFilterModelChipView(
                        binding.assetsLayout.chipGroup,
                        filterModel
                    )
                )
            }

            binding.reporterLayout.chipGroupTitle.isVisible = filtersData.reporter.isEmpty().not()
            binding.reporterLayout.chipGroupHint.isVisible = filtersData.reporter.isEmpty()
            binding.reporterLayout.chipGroup.removeAllViews()
            filtersData.reporter.forEach { filterModel ->
                binding.reporterLayout.chipGroup.addView(
                    createFilterModelChipView(
                        binding.reporterLayout.chipGroup,
                        filterModel
                    )
                )
            }

            // contains uses FilterModel equality: any reporter entry equal to defaultReporter
            // turns the check on, whether it was added by the control or by the picker.
            binding.performedByMe.isChecked = filtersData.reporter.contains(defaultReporter)

            binding.teamsLayout.chipGroupTitle.isVisible = filtersData.team.isEmpty().not()
            // The double negation makes this equal to isEmpty(), the same rule the other sections
            // use.
            binding.teamsLayout.chipGroupHint.isVisible = filtersData.team.isEmpty().not().not()
            binding.teamsLayout.chipGroup.removeAllViews()
            filtersData.team.forEach { filterModel ->
                binding.teamsLayout.chipGroup.addView(
                    createFilterModelChipView(
                        binding.teamsLayout.chipGroup,
                        filterModel
                    )
                )
            }
        }
    }

    /**
     * Inflates one closable chip from R.layout.filter_entry without attaching it; the caller adds
     * it to parent. The close icon asks the view model to delete the model from the list that
     * matches its type.
     */
    private fun createFilterModelChipView(parent: ChipGroup, filterModel: FilterModel): Chip {
        return (LayoutInflater.from(requireContext())
            .inflate(R.layout.filter_entry, parent, false) as Chip).apply {
                text = filterModel.name
                setOnCloseIconClickListener {
                    // Types with no delete branch fall to else, and only the chip view is removed.
                    when (filterModel.type) {
                        FilterType.Workflow -> viewModel.deleteWorkflow(filterModel)
                        FilterType.Asset -> viewModel.deleteAsset(filterModel)
                        FilterType.WorkflowCategory -> viewModel.deleteCategory(filterModel)
                        FilterType.Reporter -> {
                            // A reporter with id -1 also unchecks the "performed by me" control at
                            // once, before the view model's update arrives.
                            if (filterModel.id == -1L) {
                                binding?.performedByMe?.isChecked = false
                            }
                            viewModel.deleteReporter(filterModel)
                        }
                        FilterType.Team -> viewModel.deleteTeam(filterModel)
                        else -> Unit
                    }
                    // The chip disappears immediately, and the next filterData emission rebuilds
                    // the group anyway.
                    parent.removeView(it)
                }
            }

    }

    /**
     * Every call in initView passes only the type and the current list, so filterCategory stays
     * empty.
     */
    private fun openFilterView(
        filterType: FilterType,
        filterData: List<FilterModel> = emptyList(),
        filterCategory: List<String> = emptyList()
    ) {
        // The toolbar stays hidden while the picker covers filterLayout. Only the "request_key"
        // listener in onViewCreated shows it again.
        binding?.toolbar?.visibility = View.GONE
        // add rather than replace keeps this form underneath the picker, and the transaction is
        // not put on a back stack.
        childFragmentManager.beginTransaction().add(
            R.id.filterLayout,
            FilterListFragment.newInstance(filterType, filterData, filterCategory)
        ).commit()
    }

    /**
     * Used both by Accept and by toolbar navigation; only Accept sets a result first.
     */
    private fun closeFragment() {
        Utils.removeFragment(requireActivity().supportFragmentManager, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding must be assigned first, because initView and initFlows do nothing while it is
        // null.
        binding = FragmentOrderFilterBinding.bind(view)
        /**
         * View initialization methods
         */
        initView()
        initFlows()
        // Registered on the child manager with the view lifecycle. It therefore receives
        // "request_key" results from child fragments such as those openFilterView adds, and it is
        // dropped when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            binding?.toolbar?.visibility =
                View.VISIBLE

            // From API 33 the class-typed getter is used; older releases fall back to the untyped
            // getter. A missing key yields null, which becomes an empty list. All five lists are
            // read this way, but only the one that matches bundle_key_type is applied below.
            val workflows = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(
                    "bundle_key_workflow",
                    FilterModel::class.java
                )?.toList()
            } else {
                bundle.getParcelableArrayList<FilterModel>(
                    "bundle_key_workflow"
                )
            } ?: emptyList()
            val assets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(
                    "bundle_key_asset",
                    FilterModel::class.java
                )?.toList()
            } else {
                bundle.getParcelableArrayList<FilterModel>(
                    "bundle_key_asset"
                )
            } ?: emptyList()

            val category = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(
                    "bundle_key_workflow_category",
                    FilterModel::class.java
                )?.toList()
            } else {
                bundle.getParcelableArrayList<FilterModel>(
                    "bundle_key_workflow_category"
                )
            } ?: emptyList()

            val reporter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(
                    "bundle_key_reporter",
                    FilterModel::class.java
                )?.toList()
            } else {
                bundle.getParcelableArrayList<FilterModel>(
                    "bundle_key_reporter"
                )
            } ?: emptyList()

            val teams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(
                    "bundle_key_team",
                    FilterModel::class.java
                )?.toList()
            } else {
                bundle.getParcelableArrayList<FilterModel>(
                    "bundle_key_team"
                )
            } ?: emptyList()

            val filterType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "bundle_key_type",
                    FilterType::class.java
                )
            } else {
                // Read as any Parcelable and cast with as?. A missing or non-FilterType value
                // therefore gives null, and the else branch ignores the result.
                bundle.getParcelable<Parcelable>(
                    "bundle_key_type"
                ) as? FilterType
            }
            // Each branch passes the picked list to the matching add method. The toolbar has
            // already been restored even when nothing is applied.
            when (filterType) {
                FilterType.Workflow -> {
                    viewModel.addWorkflow(workflows)
                }
                FilterType.Asset -> {
                    viewModel.addAssets(assets)
                }
                FilterType.WorkflowCategory -> {
                    viewModel.addCategory(category)
                }
                FilterType.Reporter -> {
                    viewModel.addReporter(reporter)
                }
                FilterType.Team -> {
                    viewModel.addTeam(teams)
                }
                else -> {
                }
            }

        }
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy, which this fragment instance can
        // outlive. Any later chip callback or redraw then finds a null binding and does nothing.
        binding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(filtersData: HistoryFiltersData): OrderFilterFragment {
            val fragment = OrderFilterFragment()
            // Stores the starting filters in the arguments under "filters_data", which the
            // framework keeps across fragment recreation.
            fragment.arguments = bundleOf(
                "filters_data" to filtersData
            )
            return fragment
        }
    }
}
