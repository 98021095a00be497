/*
 * Shows a filter panel for a workflows list where the user picks workflow statuses with chips and
 * workflow categories through a nested picker. The arguments bundle carries the starting
 * FilterData and an asset type id, and initView seeds the chips and the category list from them.
 * Picking a category opens FilterListFragment in a child container, and its result replaces the
 * selection and redraws the chips. Accept stores the selections per asset type id through Utils,
 * sends them to the parent manager under "filter_request_key", and then removes this fragment.
 * Reset clears both the stored and the on-screen selections without closing the panel.
 */
package com.evvitia.workflows.workflowsList.filter

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentWorkflowsListFilterBinding
import com.evvitia.models.CarCategory
import com.evvitia.more_tab.issueManagement.filter.FilterListFragment
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import com.evvitia.more_tab.issueManagement.filter.FilterType
import com.evvitia.offline_mode.OfflineModeManager
import com.evvitia.workflows.workflowsList.WorkflowStatus
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class WorkflowsListFilterFragment : Fragment(R.layout.fragment_workflows_list_filter) {
    private var binding: FragmentWorkflowsListFilterBinding? = null
    /**
     * Read once, on first access. API 33 and later use the typed getParcelable, and older versions
     * use the deprecated form. The value is null when there are no arguments or no entry, and then
     * no status chip is preset and no category is seeded.
     */
    private val filters: FilterData? by lazy { if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getParcelable(FILTER_DATA, FilterData::class.java)
    } else {
        @Suppress("DEPRECATION") arguments?.getParcelable(FILTER_DATA)
    }}
    /**
     * Falls back to 0 both when the key is missing, because getLong defaults to 0, and when
     * arguments is null.
     */
    private val assetTypeId by lazy { arguments?.getLong(ASSET_TYPE_ID_KEY) ?: 0L }

    /**
     * Listeners change these lists in place, and reset replaces them with new lists. Every later
     * read therefore goes through the property and never holds an older list.
     */
    private var selectedStatuses = mutableListOf<WorkflowStatus>()
    private var selectedCategories = mutableListOf<CarCategory>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentWorkflowsListFilterBinding.bind(view)
        initView()

        // Registered on childFragmentManager because the picker is added as a child fragment. It
        // is bound to viewLifecycleOwner, so it is removed together with the view. It also shows
        // the toolbar again after openFilterView hid it.
        childFragmentManager.setFragmentResultListener(
            "request_key",
            viewLifecycleOwner,
        ) { _, bundle ->
            binding?.toolbar?.visibility = View.VISIBLE
            val result = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList(
                    "bundle_key_workflow_category", FilterModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<FilterModel>("bundle_key_workflow_category")
            }
            // A missing list keeps the current selection, but an empty list clears it. For
            // example, a result with models id 3 and id 7 becomes two CarCategory entries and two
            // chips.
            if (result != null) {
                selectedCategories.clear()
                selectedCategories.addAll(result.map { CarCategory(it.id, it.name) })
                updateCategory()
            }
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    private fun initView() {
        binding?.apply {
            acceptFilterButton.setOnClickListener {
                // Storing the selections first means the persisted filters match the FilterData
                // that is sent next.
                saveFilters()
                parentFragmentManager.setFragmentResult(
                    "filter_request_key", bundleOf(
                        "filter_bundle_key" to FilterData(
                            status = selectedStatuses,
                            category = selectedCategories
                        )
                    )
                )
                closeFragment()
            }

            resetFilterButton.setOnClickListener {
                deleteFilters()

                // clearCheck fires the checked-state listener, which empties the status list. The
                // next line then swaps in a fresh list.
                statusChipGroup.clearCheck()
                selectedStatuses = mutableListOf()

                selectedCategories = mutableListOf()
                categoryLayout.chipGroup.removeAllViews()

                updateCategory()
            }

            toolbar.setNavigationOnClickListener {
                closeFragment()
            }

            // The status section appears only when the device is online and pausing is enabled.
            // Otherwise both the title and the group are hidden.
            statusChipGroupTitle.visibility = if (Utils.checkInternetConnection(requireContext()) && Utils.isPauseEnabled(requireContext())) View.VISIBLE else View.GONE
            statusChipGroup.visibility = if (Utils.checkInternetConnection(requireContext()) && Utils.isPauseEnabled(requireContext())) View.VISIBLE else View.GONE
            // Rebuilds the status list from all checked ids on every change. Ids other than the
            // two status chips are ignored.
            statusChipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
                selectedStatuses.clear()
                checkedIds.forEach {
                    when (it) {
                        R.id.statusAvailableChip -> selectedStatuses.add(WorkflowStatus.AVAILABLE)
                        R.id.statusPausedChip -> selectedStatuses.add(WorkflowStatus.PAUSED)
                    }
                }
            }
            // Setting isChecked triggers the listener registered above, so the status list is
            // filled from the arguments here.
            filters?.status?.forEach {
                when (it) {
                    WorkflowStatus.AVAILABLE -> statusAvailableChip.isChecked = true
                    WorkflowStatus.PAUSED -> statusPausedChip.isChecked = true
                }
            }
            // When online, the section shows only if the category count is above zero. When
            // offline, it shows only if saved categories exist, and a null manager or a null list
            // hides it.
            categoryLayout.viewLayout.visibility = if (Utils.checkInternetConnection(requireContext())) {
                if (MainActivity.workflowCategoriesCount > 0) View.VISIBLE else View.GONE
            } else {
                if (OfflineModeManager.getInstance()?.savedServiceCategories?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }
            categoryLayout.chipGroupTitle.text = getString(R.string.issue_category)
            categoryLayout.chipGroupHint.text = getString(R.string.issue_category)
            selectedCategories.addAll(filters?.category ?: mutableListOf())
            categoryLayout.chipGroup.setOnClickListener {
                openFilterView()
            }
            updateCategory()
        }
    }

    private fun saveFilters() {
        Utils.setWorkflowsFilterStatus(requireContext(), assetTypeId, selectedStatuses)
        Utils.setWorkflowsCategoriesFilter(requireContext(), assetTypeId, selectedCategories)
    }

    private fun deleteFilters() {
        Utils.setWorkflowsFilterStatus(requireContext(), assetTypeId, emptyList())
        Utils.setWorkflowsCategoriesFilter(requireContext(), assetTypeId, emptyList())
    }

    private fun openFilterView() {
        // Hides the toolbar while the picker covers the panel. The result listener shows it again.
        binding?.toolbar?.visibility = View.GONE
        childFragmentManager.commit {
            add(
                R.id.fragmentContainer,
                FilterListFragment.newInstance(
                    filterType = FilterType.WorkflowCategory,
                    selectedData = selectedCategories.map {
                        FilterModel(
                            id = it.id,
                            name = it.name ?: "",
                            type = FilterType.WorkflowCategory,
                            isChecked = true
                        )
                    },
                    isOnline = Utils.checkInternetConnection(requireContext())
                )
            )
        }
    }

    /**
     * Rebuilds every chip from the list. The title shows and the hint hides when the list is
     * non-empty, and the reverse happens when it is empty.
     */
    private fun updateCategory() {
        binding?.apply {
            categoryLayout.chipGroupTitle.visibility = if (selectedCategories.isNotEmpty()) View.VISIBLE else View.GONE
            categoryLayout.chipGroupHint.visibility = if (selectedCategories.isNotEmpty()) View.GONE else View.VISIBLE
            categoryLayout.chipGroup.removeAllViews()
            selectedCategories.forEach { category ->
                categoryLayout.chipGroup.addView(createCategoryChipView(categoryLayout.chipGroup, category))
            }
        }
    }

    private fun createCategoryChipView(parent: ChipGroup, category: CarCategory): Chip {
        val chip = LayoutInflater.from(context)
            .inflate(R.layout.filter_entry, parent, false) as Chip
        chip.text = category.name
        // Removes the category from the list before the redraw, so updateCategory rebuilds the
        // group without it.
        chip.setOnCloseIconClickListener {
            selectedCategories.remove(category)
            parent.removeView(it)
            updateCategory()
        }
        return chip
    }

    private fun initFlow() {

    }

    /**
     * Expects the host to be MainActivity, which gets its nav bar shown again before this fragment
     * is removed.
     */
    private fun closeFragment() {
        (requireActivity() as MainActivity).viewModel.setNavBarVisibility(true)
        parentFragmentManager.commit {
            remove(this@WorkflowsListFilterFragment)
        }
    }

    companion object {
        const val FILTER_DATA = "filter_data"
        const val ASSET_TYPE_ID_KEY = "asset_type_key"

        /**
         * Packs both values under the keys that the lazy properties above read.
         */
        fun newInstance(assetTypeId: Long, filterData: FilterData) = WorkflowsListFilterFragment().apply {
            arguments = bundleOf(
                FILTER_DATA to filterData,
                ASSET_TYPE_ID_KEY to assetTypeId
            )
        }
    }
}
