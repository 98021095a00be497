/*
 * Shows the warranties of one work order item in a list. The two ids come from the fragment
 * arguments that newInstance writes. Once the view exists, the fragment starts collecting three
 * view-model flows: one fills the adapter, one shows errors and one drives the loading indicator.
 * Only after that does it ask the view model to load the warranties. The toolbar's navigation
 * button and the system back press both pop this fragment off the parent back stack.
 */
package com.evvitia.workOrders.warranty

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.FragmentWarrantyListBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WarrantyListFragment : Hilt_WarrantyListFragment(R.layout.fragment_warranty_list) {
    /**
     * Non-null only between onViewCreated and onDestroyView, so every use goes through a safe
     * call.
     */
    private var binding: FragmentWarrantyListBinding? = null
    internal val viewModel by viewModels<WarrantyListViewModel>()
    /**
     * Without arguments both ids fall back to 0, so the request becomes getWarranties(0, 0).
     */
    private val workOrderId by lazy {
        arguments?.getInt(WORK_ORDER_ID) ?: 0
    }
    private val workOrderItemId by lazy {
        arguments?.getInt(WORK_ORDER_ITEM_ID) ?: 0
    }
    internal val adapter = WarrantyListAdapter()

    companion object {
        const val WORK_ORDER_ID = "workOrderId"
        const val WORK_ORDER_ITEM_ID = "workOrderItemId"

        // Writes the ids under the same keys that the lazy fields read back.
        fun newInstance(workOrderId: Int, workOrderItemId: Int): WarrantyListFragment {
            return WarrantyListFragment().apply {
                arguments = bundleOf(
                    WORK_ORDER_ID to workOrderId,
                    WORK_ORDER_ITEM_ID to workOrderItemId
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentWarrantyListBinding.bind(view)
        initViews()
        initFlows()
        // Tied to viewLifecycleOwner, so the callback is removed with the view, and while
        // registered it replaces the activity's default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        viewModel.getWarranties(workOrderId, workOrderItemId)
    }

    private fun initViews() {
        binding?.apply {
            toolbar.setNavigationOnClickListener { closeFragment() }
            recyclerView.adapter = adapter
        }
    }

    private fun initFlows() {
        binding?.apply {
            // Each collector runs in the view's lifecycle scope and is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.warranties.collectLatest { warranties ->
                    adapter.setData(warranties)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Any emission, even null or empty, turns loading off, but the dialog appears only
                // for a non-empty message.
                viewModel.errorMessage.collectLatest {
                    viewModel.updateLoading(false)
                    if (!it.isNullOrEmpty()) {
                        requireContext().run {
                            Utils.showErrorDialog(this, it)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.isLoading.collectLatest { loading ->
                    this@apply.loading.visibility =
                        if (loading) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeFragment()
        }
    }

    private fun closeFragment() {
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
