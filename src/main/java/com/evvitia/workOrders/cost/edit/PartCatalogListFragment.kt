/*
 * Shows a searchable, paged list of catalog parts and returns the tapped part to the parent
 * fragment manager as a fragment result, then removes itself from the back stack. Arguments from
 * newInstance are read lazily, and the asset filters are pushed into the view model when the view
 * is created. The adapter is built before initView and initFlows because both attach to it. Search
 * text is debounced into the view model and followed by an adapter refresh. A loading flag in the
 * view model drives the spinner and is set by searches, paging load state, new pages and errors.
 */
package com.evvitia.workOrders.cost.edit

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DefaultItemAnimator
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentFilterListCheckedBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PartCatalogListFragment :
    Hilt_PartCatalogListFragment(R.layout.fragment_filter_list_checked) {

    companion object {

        const val VIEW_ID = "view_id"
        const val SELECTED_PART = "selected_part"
        const val IS_PART_NAME = "is_part_name"
        const val ASSET_ID = "asset_id"
        const val ASSET_TYPE_ID = "asset_type_id"

        /**
         * Null selectedPart, assetId or assetTypeId values are stored in the bundle as null
         * entries, not left out.
         */
        fun newInstance(
            viewId: String,
            selectedPart: Int?,
            isPartName: Boolean,
            assetId: Long?,
            assetTypeId: String?,
        ) = PartCatalogListFragment().apply {
            arguments = bundleOf(
                VIEW_ID to viewId,
                SELECTED_PART to selectedPart,
                IS_PART_NAME to isPartName,
                ASSET_ID to assetId,
                ASSET_TYPE_ID to assetTypeId
            )
        }
    }

    /**
     * Cleared in onDestroyView so no views are held after they are destroyed; initView and
     * initFlows use binding?.apply, so they do nothing without a view.
     */
    private var binding: FragmentFilterListCheckedBinding? = null

    val viewModel: PartCatalogListViewModel by viewModels()
    var adapter: PartCatalogAdapter? = null

    private val viewId by lazy {
        arguments?.getString(VIEW_ID).orEmpty()
    }

    /**
     * Bundle.getInt returns 0 for a missing or null entry, so a null selectedPart comes back as 0;
     * this is null only when there are no arguments at all.
     */
    private val selectedPart by lazy {
        arguments?.getInt(SELECTED_PART)
    }

    private val isPartName by lazy {
        arguments?.getBoolean(IS_PART_NAME)
    }

    /**
     * Read with get and a safe cast instead of getLong, so a null asset id stays null instead of
     * becoming 0.
     */
    private val assetId by lazy {
        arguments?.get(ASSET_ID) as? Long
    }

    private val assetTypeId by lazy {
        arguments?.getString(ASSET_TYPE_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFilterListCheckedBinding.bind(view)

        viewModel.apply {
            updateAssetId(assetId)
            updateAssetTypeId(assetTypeId)
        }

        // A tap publishes the part under "part_bundle" together with viewId, so the listener can
        // tell which field asked for it.
        adapter = PartCatalogAdapter(
            diffCallback = PartCatalogComparator,
            itemClick = {
                parentFragmentManager.setFragmentResult(
                    "part_bundle",
                    bundleOf(
                        "part_key" to it,
                        "part_view_id_key" to viewId
                    )
                )
                closeFragment()
            },
            selectedPartId = selectedPart,
            isPartName = isPartName
        )

        initView()

        initFlows()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun initView() {
        binding?.apply {

            // No accept button is shown, because tapping an item already selects it and closes the
            // list.
            acceptButton.isGone = true

            recyclerView.adapter = adapter
            recyclerView.itemAnimator = DefaultItemAnimator()

            buttonBack.setOnClickListener {
                closeFragment()
            }

            search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                // Tied to the view lifecycle, so a pending search is cancelled when the view is
                // destroyed.
                private val coroutineScope = viewLifecycleOwner.lifecycleScope
                private var searchJob: Job? = null

                // Returning false leaves submit to the widget's default handling; only text
                // changes trigger searches.
                override fun onQueryTextSubmit(query: String?) = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Debounce typing; queries shorter than 3 characters clear the search
                    searchJob?.cancel()
                    // Typing "pump" quickly cancels each earlier job, so only the job for "pump"
                    // runs after 500 ms; a later change to "pu" sends a null search.
                    searchJob = coroutineScope.launch {
                        if (newText == null) return@launch
                        delay(500)
                        if (newText.isEmpty() || (newText.isNotEmpty() && newText.length < 3)) {
                            viewModel.updateSearch(null)
                        } else {
                            viewModel.updateSearch(newText)
                        }
                        // The spinner is turned on before refresh, which reloads pages with the
                        // search just set.
                        viewModel.updateLoading(true)
                        adapter?.refresh()
                    }
                    return true
                }

            })
        }
    }

    private fun initFlows() {

        binding?.apply {

            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest abandons an unfinished submitData when newer paging data arrives.
                viewModel.parts.collectLatest {
                    viewModel.updateLoading(false)
                    adapter?.submitData(it)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isLoading.collectLatest { loader ->
                    loading.isVisible = loader
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.errorMessage.collectLatest { errorMessage ->
                    viewModel.updateLoading(false)
                    // Null or empty messages only clear the loading flag, with no dialog.
                    if (errorMessage != null && errorMessage.isNotEmpty()) {
                        Utils.showErrorDialog(requireContext(), errorMessage)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // True only while a refresh is loading, so both a finished and a failed refresh
                // hide the spinner.
                adapter?.loadStateFlow?.collect { loadState ->
                    viewModel.updateLoading(loadState.refresh is LoadState.Loading)
                }
            }

        }

    }

    /**
     * Used by both the back button and an item tap.
     */
    private fun closeFragment() {
        parentFragmentManager.popBackStack()
    }
}
