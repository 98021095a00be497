/*
 * Lets the user pick issues or maintenance records to add to a work order, optionally narrowed by
 * one asset and a search query, and returns the picks to the caller as a fragment result. The view
 * model owns the item list, the selection and the chosen asset. This fragment forwards row
 * toggles, search text and asset choices into it and renders its flows. Asset choice runs through
 * a child FilterListFragment whose result comes back on request_key. Submitting or pressing back
 * posts a result under request_work_order_item_key, then removes the fragment.
 */
package com.evvitia.workOrders

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.Explode
import androidx.transition.TransitionManager
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentAddWorkOrderSelectableItemBinding
import com.evvitia.more_tab.issueManagement.filter.FilterListFragment
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import com.evvitia.more_tab.issueManagement.filter.FilterType
import com.evvitia.more_tab.issueManagement.filter.SelectionMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Bundle keys; the code below writes the same strings as literals, so a change here must be
 * mirrored there.
 */
const val ITEM_TYPE = "item_type"
const val WORK_ORDER_ID = "work_order_id"
const val REQUEST_WORK_ORDER_ITEM_KEY = "request_work_order_item_key"
const val SELECTION_RESULTS = "selection_results"

class AddWorkOrderSelectableItemFragment : Fragment(R.layout.fragment_add_work_order_selectable_item) {

    /**
     * Read once on first access; a missing argument falls back to ISSUE, which then picks the
     * toolbar title and which selection list is returned on submit.
     */
    private val itemType: WorkOrderItem by lazy {
        // From API 33 the typed getParcelable overload is used; older versions use the untyped
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("item_type", WorkOrderItem::class.java) ?: WorkOrderItem.ISSUE
        } else {
            arguments?.getParcelable<WorkOrderItem>("item_type") ?: WorkOrderItem.ISSUE
        }
    }

    internal val viewModel: AddWorkOrderItemViewModel by viewModels()
    var adapter: SelectableWorkOrderItemAdapter? = null
    private var binding: FragmentAddWorkOrderSelectableItemBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAddWorkOrderSelectableItemBinding.bind(view)
        // Each row toggle goes to the view model with the item id, its schedule id and the new
        // checked state; the view model keeps the selection.
        adapter = SelectableWorkOrderItemAdapter(itemType) { id, scheduleId, isSelected ->
            viewModel.onItemSelectionChanged(id, scheduleId, isSelected)
        }

        // Result of the asset picker opened by moveToAssetSelection, which restores the toolbar
        // hidden while the picker was open. In single selection mode only the first asset is used,
        // and an empty list clears the asset filter through onAssetSelected(null).
        childFragmentManager.setFragmentResultListener("request_key", viewLifecycleOwner) { _, bundle ->
            binding?.toolbar?.visibility = View.VISIBLE
            bundle.getParcelableArrayList<FilterModel>("bundle_key_asset").orEmpty().let {
                if (it.isNotEmpty()) {
                    val filterModel = it[0]
                    viewModel.onAssetSelected(filterModel)
                } else {
                    viewModel.onAssetSelected(null)
                }
            }
        }

        // binding is set above before these calls; both do nothing when it is null.
        initView()
        initFlow()
    }

    private fun initView() {
        binding?.let { binding ->
            binding.toolbar.setTitle(
                if (itemType == WorkOrderItem.ISSUE) {
                    R.string.add_reported_issue_label
                } else {
                    R.string.add_maintenance_label
                }
            )
            // Back posts an empty bundle, with no item_type or selection, so the caller still gets
            // a result before the screen closes.
            binding.toolbar.setNavigationOnClickListener {
                setFragmentResult(bundleOf())
                closeFragment()
            }
            binding.assetSelectionEditText.setOnClickListener {
                moveToAssetSelection()
            }

            binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                val coroutineScope = viewLifecycleOwner.lifecycleScope
                var searchJob: Job? = null

                // Returning false leaves submit to the SearchView's default handling; searching
                // happens on text change instead.
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Debounce: restart the pending search on every keystroke
                    searchJob?.cancel()
                    searchJob = coroutineScope.launch {
                        // A null query launches nothing after cancelling the prior job. An empty
                        // one clears the search after the 300 ms wait: typing pu and then deleting
                        // back to nothing ends in cancelSearch. A query of only spaces is not
                        // empty, so it reaches searchInItems trimmed to an empty string.
                        newText?.let {
                            delay(300)
                            if (newText.isEmpty()) {
                                viewModel.cancelSearch()
                            } else {
                                viewModel.searchInItems(newText.trim())
                            }
                        }
                    }
                    return true
                }

            })

            binding.workOrderItemsRecyclerView.adapter = adapter

            binding.submitButton.setOnClickListener {
                // Issues return selectedItems, and any other type returns selectedRecords. Both
                // are sent with item_type so the receiver can tell which list it got.
                if (itemType == WorkOrderItem.ISSUE) {
                    setFragmentResult(
                        bundleOf(
                            "item_type" to itemType,
                            "selection_results" to viewModel.selectedItems
                        )
                    )
                } else {
                    setFragmentResult(
                        bundleOf(
                            "item_type" to itemType,
                            "selection_results" to viewModel.selectedRecords
                        )
                    )
                }
                closeFragment()
            }
        }
    }

    private fun initFlow() {
        binding?.let { binding ->
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest drops an unfinished render when a newer list arrives. The rows are
                // replaced wholesale and fully redrawn. An empty list clears the rows but leaves
                // the search field and list visible if an earlier emission showed them.
                viewModel.workOrderItems.collectLatest {
                    if (it.isEmpty()) {
                        adapter?.items?.clear()
                        adapter?.notifyDataSetChanged()
                    } else {
                        binding.searchView.visibility = View.VISIBLE
                        binding.workOrderItemsRecyclerView.visibility = View.VISIBLE
                        adapter?.items?.clear()
                        adapter?.items?.addAll(it)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.hasSelectedItems.collectLatest {
                    // The submit bar animates in or out over 300 ms each time the selection flag
                    // emits, and is GONE while the flag is false.
                    val explode = Explode()
                    explode.addTarget(binding.submitButtonLayout)
                    explode.duration = 300L
                    TransitionManager.beginDelayedTransition(binding.root, explode)
                    binding.submitButtonLayout.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.selectedAssetName.collectLatest {
                    binding.assetSelectionEditText.setText(it)
                }
            }
        }
    }

    private fun moveToAssetSelection() {
        binding?.toolbar?.visibility = View.GONE
        // The current asset is passed in as the one preselected entry, or none when no asset is
        // chosen. The toolbar stays hidden until the picker result listener shows it again.
        val selectedFilter = viewModel.selectedAsset
        val requestFilterList = if (selectedFilter != null) listOf(selectedFilter) else emptyList()
        childFragmentManager.beginTransaction()
            .add(
                R.id.fragmentContainer,
                FilterListFragment.newInstance(
                    filterType = FilterType.Asset,
                    selectedData = requestFilterList,
                    selectedCategory = emptyList(),
                    selectionMode = SelectionMode.SINGLE
                ),
            )
            .commit()
    }

    /**
     * Results go to the fragment manager that Utils.getFragmentManager returns for the activity,
     * not to parentFragmentManager, so the caller must listen there on
     * request_work_order_item_key.
     */
    private fun setFragmentResult(bundle: Bundle) {
        Utils.getFragmentManager(requireActivity())
            .setFragmentResult(
                "request_work_order_item_key", bundle
            )
    }

    private fun closeFragment() {
        Utils.removeFragment(Utils.getFragmentManager(requireActivity()), this)
    }

    companion object {
        @JvmStatic
        fun newInstance(workOrderId: Int, item: WorkOrderItem) =
            AddWorkOrderSelectableItemFragment().apply {
                arguments = bundleOf(
                    "work_order_id" to workOrderId,
                    "item_type" to item
                )
            }
    }
}
