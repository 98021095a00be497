/*
 * Shows the fee, parts and labor cost lines of one work order problem (an issue, work item or
 * maintenance) passed in the arguments, either read-only or in an edit layout chosen by a flag.
 * onViewCreated binds the view, hooks the back press, registers a fragment result listener and
 * then renders with initView. When a result with an updated WorkOrderResponse arrives, the
 * listener finds the matching problem in it by type and id, stores the response and renders again.
 * initView rebuilds three lists from the problem's includes map and hands them to three adapters.
 * Leaving by toolbar or back sends the stored response up as a result before popping the back
 * stack.
 */
package com.evvitia.workOrders.cost.edit

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.evvitia.R
import com.evvitia.api.models.CostType
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.getNicknameYearMakeModel
import com.evvitia.databinding.FragmentEditCostBinding
import com.evvitia.models.WorkOrderIssue
import com.evvitia.models.WorkOrderMaintenance
import com.evvitia.models.WorkOrderProblem
import com.evvitia.models.WorkOrderWorkItems
import java.util.UUID

class CostDetailsFragment : Fragment(R.layout.fragment_edit_cost) {

    /**
     * Non-null only between onViewCreated and onDestroyView; initView returns early when it is
     * null.
     */
    private var binding: FragmentEditCostBinding? = null

    /**
     * Set only by the fragment result listener; closeFragment forwards it only when non-null, so
     * leaving without an incoming result sends nothing back.
     */
    private var workOrderUpdated: WorkOrderResponse? = null

    /**
     * Read once from the arguments; on API 33+ the typed getter is used, and older versions use
     * the untyped call with a safe cast, so a value of another type becomes null.
     */
    private val problemInit: WorkOrderProblem? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PROBLEM, WorkOrderProblem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(PROBLEM) as? WorkOrderProblem
            }
        }
    }

    /**
     * Null only when there is no arguments bundle; with a bundle that lacks the key, getInt gives
     * 0.
     */
    private val workOrderId: Int? by lazy { arguments?.getInt(WORK_ORDER_ID) }

    /**
     * The true default applies only when arguments are null; a bundle without the key gives false.
     */
    private val isCanEdit: Boolean by lazy { arguments?.getBoolean(IS_CAN_EDIT) ?: true }

    private val isCompleted: Boolean by lazy { arguments?.getBoolean(IS_COMPLETED) ?: false }

    private val isEditMode: Boolean by lazy { arguments?.getBoolean(IS_EDIT_MODE) ?: false }

    /**
     * Starts enabled; after closing, it disables itself so a further back press during the pop
     * falls through to the next enabled callback.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeFragment()
            isEnabled = false
        }
    }

    /**
     * The edit flag is passed as a lambda, so the adapter reads it each time it needs it.
     */
    private val feeEditCostAdapter: FeeEditCostAdapter = FeeEditCostAdapter(
        onDeleteView = {},
        isEditMode = { isEditMode }
    )

    /**
     * Lazy because isWarehousePermission calls requireContext, which throws before the fragment is
     * attached; the first use is in initView, after the view exists.
     */
    private val partsEditCostAdapter: PartsEditCostAdapter by lazy {
        PartsEditCostAdapter(
            isWarehousePermission = isWarehousePermission,
            onDeleteView = {},
            isEditMode = { isEditMode },
            selectPartName = {},
            selectPartNumber = {},
            selectPartWarehouse = {}
        )
    }

    private val laborEditCostAdapter: LaborEditCostAdapter =
        LaborEditCostAdapter(onDeleteView = {}, onPerformerFieldClicked = { _, _, _ -> }) { isEditMode }

    /**
     * These lists live as long as the fragment and are cleared and refilled on each initView call.
     */
    private val feeList = mutableListOf<Fee>()
    private val partsList = mutableListOf<Part>()
    private val laborList = mutableListOf<Labor>()

    private val isWarehousePermission: Boolean by lazy {
        Utils.getCompanyWarehousePermission(requireContext())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEditCostBinding.bind(view)

        // Registered with viewLifecycleOwner, so the dispatcher drops the callback when the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )

        // Any fragment on the same parent manager that sets a result under this key triggers a
        // re-render with the problem taken from the sent response.
        parentFragmentManager.setFragmentResultListener(
            "is_edit_cost_request_key", viewLifecycleOwner
        ) { _, bundle ->
            val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("is_edit_cost_bundle_key_id", WorkOrderResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("is_edit_cost_bundle_key_id") as? WorkOrderResponse
            }
            // Example: if problemInit is a WorkOrderIssue with id 7, the problem is the entry with
            // id 7 in response.issues. A null response or no match gives null, which leaves the
            // name unset, the lists empty and the edit button inert.
            val problem = when (val problemInit = problemInit) {
                is WorkOrderIssue -> {
                    response?.issues?.firstOrNull { it.id == problemInit.id }
                }
                is WorkOrderWorkItems -> {
                    response?.workItems?.firstOrNull { it.id == problemInit.id }
                }
                is WorkOrderMaintenance -> {
                    response?.maintenances?.firstOrNull { it.id == problemInit.id }
                }
                else -> null
            }
            // Stored before rendering so closeFragment forwards the response even when no matching
            // problem was found.
            workOrderUpdated = response
            initView(problem)
        }

        // The first render uses the problem from the arguments through the default parameter.
        initView()
    }

    private fun initView(problem: WorkOrderProblem? = problemInit) {

        val binding = binding ?: return

        binding.loading.progressBar.visibility = View.GONE

        // The toolbar icon closes the same way as the back press, so both paths forward
        // workOrderUpdated.
        binding.toolbar.setNavigationOnClickListener {
            closeFragment()
        }

        if (isEditMode) {
            binding.toolbar.navigationIcon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_cancel)
            binding.toolbar.title = getString(R.string.cost_editing_label)
        } else {
            binding.toolbar.navigationIcon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
            binding.toolbar.title = getString(R.string.cost_details_label)
        }
        // Edit mode swaps each read-only section label for its matching add container.
        binding.laborLabel.visibility = if (isEditMode) View.GONE else View.VISIBLE
        binding.addLaborContainer.visibility = if (isEditMode) View.VISIBLE else View.GONE
        binding.partLabel.visibility = if (isEditMode) View.GONE else View.VISIBLE
        binding.addPartsContainer.visibility = if (isEditMode) View.VISIBLE else View.GONE
        binding.feeLabel.visibility = if (isEditMode) View.GONE else View.VISIBLE
        binding.addFeeContainer.visibility = if (isEditMode) View.VISIBLE else View.GONE

        // The edit entry point shows only when editing is allowed and the screen is not already in
        // edit mode.
        binding.editText.visibility = if (isCanEdit && !isEditMode) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The listener captures this call's problem, so after a result it opens the editor with
        // the refreshed problem rather than the argument one.
        binding.editText.setOnClickListener {
            val workOrderId = workOrderId
            if (workOrderId != null) {
                if (problem != null) {
                    // Added over content_view rather than replacing it, with a back stack entry so
                    // popping returns to this screen.
                    val transaction = parentFragmentManager.beginTransaction().apply {
                        add(
                            R.id.content_view,
                            EditCostFragment.newInstance(workOrderId, isCompleted, problem)
                        )
                        addToBackStack(EditCostFragment::class.simpleName)
                    }
                    transaction.commit()
                }
            }
        }

        binding.feeRecyclerView.adapter = feeEditCostAdapter
        binding.partsRecyclerView.adapter = partsEditCostAdapter
        binding.laborRecyclerView.adapter = laborEditCostAdapter

        // Clearing first keeps a repeat call from duplicating rows.
        partsList.clear()
        laborList.clear()
        feeList.clear()

        if (problem != null) {
            binding.name.text = problem.name

            // Only the work-item branch sets the asset row's visibility; an asset id of -1 or a
            // null asset hides it and leaves the nickname null.
            val nickname = when (problem) {
                is WorkOrderWorkItems -> {
                    // An asset id of -1 marks a work item without a real asset
                    binding.assetNameYearModel.visibility =
                        if (problem.asset != null && problem.asset.id != -1L) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    problem.asset?.getNicknameYearMakeModel()
                }

                is WorkOrderIssue -> {
                    problem.asset.getNicknameYearMakeModel()
                }

                is WorkOrderMaintenance -> {
                    problem.asset.getNicknameYearMakeModel()
                }
            }

            // A null nickname, possible only for a work item without an asset, clears the text.
            binding.assetNameYearModel.text = nickname
        }

        if (problem != null) {
            // Keys are compared with CostType ids; entries under any other key are skipped. Each
            // row gets a random UUID as viewId, so rows with identical data still have distinct
            // ids.
            problem.includes?.forEach {
                val key = it.key
                val value = it.value
                when (key) {
                    // For fees, description becomes the name and price becomes the amount.
                    CostType.FEE_COST.id -> {
                        value.forEach { includesAdapterCost ->
                            feeList.add(
                                Fee(
                                    viewId = UUID.randomUUID().toString(),
                                    name = includesAdapterCost.description,
                                    amount = includesAdapterCost.price,
                                    hasError = false
                                )
                            )
                        }
                    }
                    // For parts, the include's total is stored as cost, next to the separate
                    // price, tax and quantity.
                    CostType.PARTS.id -> {
                        value.forEach { includesAdapterCost ->
                            partsList.add(
                                Part(
                                    viewId = UUID.randomUUID().toString(),
                                    name = includesAdapterCost.description,
                                    partNumber = includesAdapterCost.partNo,
                                    partsId = includesAdapterCost.partId,
                                    cost = includesAdapterCost.total,
                                    price = includesAdapterCost.price,
                                    tax = includesAdapterCost.tax,
                                    quantity = includesAdapterCost.quantity,
                                    warehouseQuantity = includesAdapterCost.warehouseQuantity,
                                    warehouseId = includesAdapterCost.warehouseId,
                                    warehouseName = includesAdapterCost.warehouseName,
                                    hasError = false
                                )
                            )
                        }
                    }
                    // Labor rows carry hours and rate together with the performer (user or vendor)
                    // fields and timestamps.
                    CostType.LABOR.id -> {
                        value.forEach { includesAdapterCost ->
                            laborList.add(
                                Labor(
                                    viewId = UUID.randomUUID().toString(),
                                    hours = includesAdapterCost.hours,
                                    laborRate = includesAdapterCost.laborRate,
                                    name = includesAdapterCost.description,
                                    tax = includesAdapterCost.tax,
                                    price = includesAdapterCost.price,
                                    hasError = false,
                                    date = includesAdapterCost.date,
                                    finishedAt = includesAdapterCost.finishedAt,
                                    updatedAt = includesAdapterCost.updatedAt,
                                    userId = includesAdapterCost.userId,
                                    userName = includesAdapterCost.userName,
                                    vendorId = includesAdapterCost.vendorId,
                                    vendorName = includesAdapterCost.vendorName
                                )
                            )
                        }
                    }
                }
            }
        }

        // The adapters receive the same list objects this fragment clears on the next initView
        // call.
        laborEditCostAdapter.setData(laborList)
        partsEditCostAdapter.setData(partsList)
        feeEditCostAdapter.setData(feeList)

        // The submit button appears only in edit mode.
        binding.submitEstimateButton.visibility = if (isEditMode) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun closeFragment() {
        if (workOrderUpdated != null) {
            parentFragmentManager.setFragmentResult(
                "edit_cost_request_key",
                bundleOf("edit_cost_bundle_key_id" to workOrderUpdated)
            )
        }
        // Pops the top entry of the parent manager's back stack, which is this screen when it was
        // added with a back stack entry.
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        binding = null
        // Removal is also done by the lifecycle owner; calling it here keeps the callback from
        // being reused across view recreations.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    companion object {
        const val PROBLEM = "problem"
        const val IS_CAN_EDIT: String = "isCanEdit"
        const val IS_COMPLETED: String = "isCompleted"
        const val IS_EDIT_MODE: String = "isEditMode"
        const val WORK_ORDER_ID = "work_order_id"

        /**
         * isEditMode defaults to false, so callers get the read-only details screen unless they
         * ask otherwise; the problem is stored as a Parcelable under PROBLEM.
         */
        fun newInstance(
            workOrderId: Int,
            problem: WorkOrderProblem,
            isCanEdit: Boolean,
            isCompleted: Boolean,
            isEditMode: Boolean = false,
        ): CostDetailsFragment {
            return CostDetailsFragment().apply {
                arguments = bundleOf(
                    WORK_ORDER_ID to workOrderId,
                    PROBLEM to problem,
                    IS_COMPLETED to isCompleted,
                    IS_CAN_EDIT to isCanEdit,
                    IS_EDIT_MODE to isEditMode
                )
            }
        }
    }
}
