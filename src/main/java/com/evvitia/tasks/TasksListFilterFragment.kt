/*
 * Presents a filter screen for the task list. The user picks one status and one priority with
 * chips, and picks assets and categories through a nested FilterListFragment. The screen is seeded
 * from the "filters" argument, keeps the picks in its own fields, and redraws the asset and
 * category chip rows whenever those lists change. Nested list screens report back through the
 * child fragment manager under "request_key". Accepting stores the picks through Utils and hands a
 * FilterDataTasks to the parent under "filter_request_key". Both the accept path and the
 * back-arrow path remove this fragment and show the nav bar again.
 */
package com.evvitia.tasks

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.databinding.FragmentTasksListFilterBinding
import com.evvitia.models.TaskCategory
import com.evvitia.models.TaskStatus
import com.evvitia.more_tab.issueManagement.filter.FilterListFragment
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import com.evvitia.more_tab.issueManagement.filter.FilterType
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class TasksListFilterFragment : Fragment(R.layout.fragment_tasks_list_filter) {
    /**
     * Nulled in onDestroyView. The update helpers return early when it is null, so late callbacks
     * do not touch a dead view.
     */
    private var binding: FragmentTasksListFilterBinding? = null

    /**
     * Null means no chip is checked in that group. Set by the chip listeners and seeded from
     * filters in initView.
     */
    private var selectedStatus: TaskStatus? = null
    private var selectedPriority: WorkOrderTaskPriority? = null
    /**
     * Read once, on first access. On TIRAMISU and later the typed getter is used; older versions
     * use the deprecated getter with a safe cast. Yields null when there are no arguments or the
     * stored value is not a FilterDataTasks.
     */
    private val filters: FilterDataTasks? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("filters", FilterDataTasks::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("filters") as? FilterDataTasks
            }
        }
    }
    /**
     * Assets are kept as FilterModel, while categories are converted to TaskCategory. The reset
     * button replaces these list objects rather than clearing them.
     */
    private var selectedAssets: MutableList<FilterModel> = mutableListOf()
    private var selectedCategories: MutableList<TaskCategory> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTasksListFilterBinding.bind(view)

        initView()

        // The listener is registered on the child manager because both list screens are added
        // there. Tying it to viewLifecycleOwner stops delivery once the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            binding?.toolbar?.isVisible = true
            // Both lists are read whatever the type; a missing key gives an empty list. Only the
            // branch matching the type below uses its list, so a result for one kind never touches
            // the other selection.
            val assets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(
                    "bundle_key_asset",
                    FilterModel::class.java
                ) ?: emptyList()
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<FilterModel>("bundle_key_asset")
                    ?: emptyList()
            }
            val categories = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(
                    "bundle_key_task_category",
                    FilterModel::class.java
                ) ?: emptyList()
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<FilterModel>("bundle_key_task_category")
                    ?: emptyList()
            }
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "bundle_key_type",
                    FilterType::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("bundle_key_type") as? FilterType
            }

            // A missing or unknown type leaves both selections unchanged. The toolbar above is
            // still made visible again.
            when(type) {
                FilterType.TaskCategory -> {
                    selectedCategories.clear()
                    // Category results arrive as FilterModel and are rebuilt as TaskCategory from
                    // only their id and name.
                    selectedCategories.addAll(categories.map { TaskCategory(it.id, it.name) })
                    updateCategory()
                }

                FilterType.Asset -> {
                    selectedAssets.clear()
                    selectedAssets.addAll(assets)
                    updateAsset()
                }

                else -> {
                    // Exits only this listener lambda, not onViewCreated.
                    return@setFragmentResultListener
                }
            }
        }
    }

    private fun initView() {
        binding?.apply {
            // Persists first, then publishes the picks to the parent. closeFragment runs last
            // because it removes this fragment.
            acceptFilterButton.setOnClickListener {
                saveFilters()

                parentFragmentManager.setFragmentResult(
                    "filter_request_key",
                    bundleOf(
                        "filter_bundle_key" to FilterDataTasks(
                            status = selectedStatus,
                            priority = selectedPriority,
                            assets = selectedAssets,
                            category = selectedCategories
                        )
                    )
                )

                closeFragment()
            }
            // Clears the stored filters at once, without waiting for accept, then empties the chip
            // groups and both lists before redrawing the rows.
            resetFilterButton.setOnClickListener {
                deleteFilters()

                statusChipGroup.clearCheck()
                priorityChipGroup.clearCheck()
                selectedAssets = mutableListOf()
                selectedCategories = mutableListOf()
                categoryLayout.chipGroup.removeAllViews()

                updateCategory()
                updateAsset()
            }

            // The bundle carries no "filter_bundle_key", unlike the accept path, and nothing is
            // saved through Utils.
            toolbar.setNavigationOnClickListener {
                parentFragmentManager.setFragmentResult("filter_request_key", bundleOf())
                closeFragment()
            }

            // Checks ids in a fixed order, so if both chips were ever checked, assignedChip wins
            // and the status is OPENED.
            statusChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
                selectedStatus = when {
                    checkedIds.contains(assignedChip.id) -> {
                        TaskStatus.OPENED
                    }

                    checkedIds.contains(completedChip.id) -> {
                        TaskStatus.COMPLETED
                    }

                    else -> {
                        null
                    }
                }
            }
            // Same fixed order: high, then medium, then low. Anything else, including no checked
            // chip, gives null.
            priorityChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
                selectedPriority = when {
                    checkedIds.contains(highPriorityChip.id) -> {
                        WorkOrderTaskPriority.HIGH
                    }

                    checkedIds.contains(mediumPriorityChip.id) -> {
                        WorkOrderTaskPriority.MEDIUM
                    }

                    checkedIds.contains(lowPriorityChip.id) -> {
                        WorkOrderTaskPriority.LOW
                    }

                    else -> {
                        null
                    }
                }
            }

            // The field is assigned directly as well as by checking a chip. A status without a
            // chip (the else branch) is still kept even though nothing is checked.
            filters?.status?.let { currentStatus ->
                selectedStatus = currentStatus
                when (currentStatus) {
                    TaskStatus.OPENED -> {
                        assignedChip.isChecked = true
                    }
                    TaskStatus.COMPLETED -> {
                        completedChip.isChecked = true
                    }
                    else -> {}
                }
            }

            // The when covers all three priorities, each with its own chip.
            filters?.priority?.let { currentPriority ->
                selectedPriority = currentPriority
                when (currentPriority) {
                    WorkOrderTaskPriority.HIGH -> {
                        highPriorityChip.isChecked = true
                    }
                    WorkOrderTaskPriority.MEDIUM -> {
                        mediumPriorityChip.isChecked = true
                    }
                    WorkOrderTaskPriority.LOW -> {
                        lowPriorityChip.isChecked = true
                    }
                }
            }

            assetLayout.apply {
                chipGroupTitle.text = getString(R.string.task_asset_filter_item)
                chipGroupHint.text = getString(R.string.task_asset_filter_item)

                // Appends any assets from the arguments, or nothing when the argument or its list
                // is null.
                selectedAssets.addAll(filters?.assets ?: mutableListOf())
                // Tapping the chip group opens the nested asset list.
                chipGroup.setOnClickListener {
                    openAssetFilterView()
                }

                updateAsset()
            }

            categoryLayout.apply {
                chipGroupTitle.text = getString(R.string.issue_category)
                chipGroupHint.text = getString(R.string.issue_category)

                // Appends the argument's categories, or nothing when there are no arguments.
                selectedCategories.addAll(filters?.category ?: mutableListOf())
                chipGroup.setOnClickListener {
                    openFilterView()
                }

                updateCategory()
            }
        }
    }

    /**
     * Hides the toolbar while the nested list covers filterLayout; the result listener shows it
     * again. The current categories are passed as checked FilterModels, and a null name becomes an
     * empty string.
     */
    private fun openFilterView() {
        binding?.toolbar?.isVisible = false

        childFragmentManager.beginTransaction().apply {
            add(
                R.id.filterLayout,
                FilterListFragment.newInstance(
                    filterType = FilterType.TaskCategory,
                    selectedData = selectedCategories.map {
                        FilterModel(
                            id = it.id,
                            name = it.name ?: "",
                            type = FilterType.TaskCategory,
                            isChecked = true
                        )
                    }
                )
            )
            // Not added to the back stack, and commit applies the transaction asynchronously.
            commit()
        }
    }

    /**
     * Mirror of openFilterView for assets, passing the current assets as checked FilterModels of
     * type Asset.
     */
    private fun openAssetFilterView() {
        binding?.toolbar?.isVisible = false

        childFragmentManager.beginTransaction().apply {
            add(
                R.id.filterLayout,
                FilterListFragment.newInstance(
                    filterType = FilterType.Asset,
                    selectedData = selectedAssets.map {
                        FilterModel(
                            id = it.id,
                            name = it.name,
                            type = FilterType.Asset,
                            isChecked = true
                        )
                    }
                )
            )
            commit()
        }
    }

    /**
     * Rebuilds every chip from selectedCategories. The title shows when there is at least one
     * pick, and the hint shows when there are none.
     */
    private fun updateCategory() {
        val binding = binding ?: return

        binding.categoryLayout.apply {
            chipGroupTitle.isVisible = selectedCategories.isNotEmpty()
            chipGroupHint.isVisible = selectedCategories.isEmpty()

            chipGroup.removeAllViews()
            selectedCategories.forEach {
                chipGroup.addView(
                    createCategoryChipView(
                        parent = chipGroup,
                        category = it
                    )
                )
            }
        }
    }

    /**
     * The close icon removes this category from the list by equality, then updateCategory redraws
     * the row from what remains.
     */
    private fun createCategoryChipView(
        parent: ChipGroup,
        category: TaskCategory
    ): Chip {
        val inflater = LayoutInflater.from(context)

        return (inflater.inflate(R.layout.filter_entry, parent, false) as Chip).apply {
            text = category.name

            setOnCloseIconClickListener { chip ->
                selectedCategories.remove(category)
                parent.removeView(chip)
                updateCategory()
            }
        }
    }

    /**
     * Same rebuild as updateCategory, but over selectedAssets and assetLayout.
     */
    private fun updateAsset() {
        val binding = binding ?: return

        binding.assetLayout.apply {
            chipGroupTitle.isVisible = selectedAssets.isNotEmpty()
            chipGroupHint.isVisible = selectedAssets.isEmpty()

            chipGroup.removeAllViews()
            selectedAssets.forEach {
                chipGroup.addView(createAssetChipView(parent = chipGroup, asset = it))
            }
        }
    }

    /**
     * The close icon removes this asset by equality and redraws the row through updateAsset.
     */
    private fun createAssetChipView(parent: ChipGroup, asset: FilterModel): Chip {
        val inflater = LayoutInflater.from(context)

        return (inflater.inflate(R.layout.filter_entry, parent, false) as Chip).apply {
            text = asset.name

            setOnCloseIconClickListener { chip ->
                selectedAssets.remove(asset)
                parent.removeView(chip)
                updateAsset()
            }
        }
    }

    /**
     * -1 is stored for status or priority when no chip is checked.
     */
    private fun saveFilters() {
        Utils.setTasksFilterStatus(requireContext(), selectedStatus?.id ?: -1)
        Utils.setTasksFilterPriority(requireContext(), selectedPriority?.id ?: -1)
        Utils.setTasksFilterAssets(requireContext(), selectedAssets)
        Utils.setTaskCategoriesFilter(requireContext(), selectedCategories)
    }

    /**
     * Stores the same "nothing picked" values that saveFilters writes for an empty selection: -1
     * and empty lists.
     */
    private fun deleteFilters() {
        Utils.setTasksFilterStatus(requireContext(), -1)
        Utils.setTasksFilterPriority(requireContext(), -1)
        Utils.setTasksFilterAssets(requireContext(), emptyList())
        Utils.setTaskCategoriesFilter(requireContext(), emptyList())
    }

    /**
     * Throws if the host activity is not a MainActivity. The removal is not added to the back
     * stack.
     */
    private fun closeFragment() {
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(true)
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * The binding is cleared before super so no helper reaches the old view after this point.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The filters are stored under "filters", the key the lazy filters property reads back.
         */
        fun newInstance(filters: FilterDataTasks): TasksListFilterFragment {
            return TasksListFilterFragment().apply {
                arguments = bundleOf(
                    "filters" to filters
                )
            }
        }
    }
}
