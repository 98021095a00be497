/*
 * Shows a searchable, paged list of warehouses and returns the one the user picks to the fragment
 * that opened it. Arguments from newInstance supply the caller's view id, a preselected warehouse
 * and per-warehouse quantities, all of which go to the adapter. Search text is debounced, pushed
 * into the view model, and then the adapter is refreshed; the view model's paging flow feeds the
 * adapter, which keeps the loading indicator in step. Choosing a warehouse, or pressing back,
 * posts a fragment result and pops this fragment.
 */
package com.evvitia.workOrders.cost.edit

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DefaultItemAnimator
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentFilterListCheckedBinding
import com.evvitia.workOrders.Warehouse
import com.evvitia.workOrders.WarehouseQuantity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WarehousesListFragment :
    Hilt_WarehousesListFragment(R.layout.fragment_filter_list_checked) {

    private var binding: FragmentFilterListCheckedBinding? = null
    private var adapter: WarehousesAdapter? = null
    private val viewModel: WarehousesListViewModel by viewModels()

    /**
     * Last warehouse reported by either adapter callback; closeFragment sends it, so it may still
     * be null if nothing was picked.
     */
    private var checkedWarehouse: Warehouse? = null

    /**
     * Read once from arguments and returned unchanged in the result, so the caller can tell which
     * of its views asked.
     */
    private val viewId: String by lazy {
        arguments?.getString(VIEW_ID) ?: ""
    }
    private val selectedWarehouse: Long? by lazy {
        arguments?.getLong(SELECTED_WAREHOUSE)
    }
    /**
     * TIRAMISU and later need the class-typed getter; older versions fall back to the deprecated
     * one, and a missing entry becomes an empty list.
     */
    private val partWarehouses: List<WarehouseQuantity> by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            arguments?.getParcelableArrayList(
                PARTS_QUANTITY,
                WarehouseQuantity::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList(PARTS_QUANTITY)
        } ?: listOf()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentFilterListCheckedBinding.bind(view)
        adapter = WarehousesAdapter(
            WarehousesComparator,
            selectedWarehouse,
            partWarehouses,
            { warehouse ->
                checkedWarehouse = warehouse
                // Only a non-null pick closes the screen; a null one just clears checkedWarehouse
                // and the list stays open.
                if (warehouse != null)
                    closeFragment()
            }
        ) { warehouse ->
            checkedWarehouse = warehouse
        }
        initView()

        initFlows()
    }

    private fun initView() {
        binding?.let { mBinding ->
            mBinding.acceptButton.isGone = true

            mBinding.recyclerView.adapter = adapter
            mBinding.recyclerView.itemAnimator = DefaultItemAnimator()
            mBinding.buttonBack.setOnClickListener { closeFragment() }

            mBinding.search
                .setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                    // Holds the pending search so each keystroke can cancel the one before it.
                    private var searchJob: Job? = null
                    private val coroutineScope = viewLifecycleOwner.lifecycleScope
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        // Cancelling first means only the last text typed within 500 ms is
                        // searched, e.g. typing "ab" then "abc" quickly runs only "abc".
                        searchJob?.cancel()

                        // Debounced search; fewer than 3 characters clears the filter
                        searchJob = coroutineScope.launch {
                            newText?.let { text ->
                                delay(500)
                                // Texts of one or two characters, like "ab", clear the filter
                                // instead of searching, so the full list comes back.
                                if (text.isEmpty() || text.length < 3) {
                                    viewModel.updateSearch(null)
                                } else {
                                    viewModel.updateSearch(text)
                                }

                                // Set before the refresh; it is cleared when new paging data, an
                                // error or a finished refresh load state arrives.
                                viewModel.updateLoading(true)
                                adapter?.refresh()
                            }
                        }
                        return true
                    }

                })
        }
    }

    private fun initFlows() {
        binding?.let { mBinding ->
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest drops work on an older PagingData once a newer one is emitted.
                viewModel.warehouses.collectLatest {
                    viewModel.updateLoading(false)
                    adapter?.submitData(it)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isLoading.collectLatest { isLoading ->
                    mBinding.loading.isVisible = isLoading
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.errorMessage.collectLatest { errorMessage ->
                    viewModel.updateLoading(false)

                    // Null or empty messages only clear loading and show no dialog.
                    errorMessage?.let { message ->
                        if (errorMessage.isNotEmpty())
                            Utils.showErrorDialog(requireContext(), message)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Loading mirrors the adapter's refresh state, so it also covers the first load,
                // not only searches.
                adapter?.loadStateFlow?.collect { loadState ->
                    viewModel.updateLoading(loadState.refresh is LoadState.Loading)
                }
            }
        }
    }

    /**
     * The caller must listen on "warehouse_bundle"; the back button also comes here, so the result
     * can carry a null warehouse.
     */
    private fun closeFragment() {
        parentFragmentManager.setFragmentResult(
            "warehouse_bundle",
            bundleOf(
                "warehouse_key" to checkedWarehouse,
                "part_view_id_key" to viewId
            )
        )
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        // Dropped before the view goes so that later calls through binding?.let do nothing; the
        // collectors stop with viewLifecycleOwner.
        binding = null
        super.onDestroyView()
    }


    companion object {

        const val VIEW_ID = "view_id"
        const val SELECTED_WAREHOUSE = "selected_warehouse"
        const val PARTS_QUANTITY = "parts_quantity"

        /**
         * Build the fragment through this so that the argument keys match the lazy readers above.
         */
        fun newInstance(
            viewId: String,
            selectedWarehouse: Long?,
            partWarehouses: List<WarehouseQuantity>
        ) =
            WarehousesListFragment().apply {
                this.arguments = bundleOf(
                    VIEW_ID to viewId,
                    SELECTED_WAREHOUSE to selectedWarehouse,
                    PARTS_QUANTITY to partWarehouses,
                )
            }
    }
}
