/*
 * Shows the cost breakdown of one work order and submits its estimates back through the view
 * model. The work order arrives in the arguments, and the fragment lists each issue, maintenance
 * and work item with its first estimate. It also shows the total cost, the approval threshold and
 * the labor time. Adapter edits and results from the parent fragment manager replace
 * workOrderUpdated, and submit builds its request from that copy when present, otherwise from the
 * initial one. Any emission of the view model's workOrder flow, the toolbar back arrow, or a
 * missing work order closes the screen.
 */
package com.evvitia.workOrders.cost

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.R
import com.evvitia.api.models.CostType
import com.evvitia.api.models.ObjectType
import com.evvitia.api.models.WorkOrderEstimateRequest
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.api.models.toEstimateIncludesRequest
import com.evvitia.attributes.model.AttributeValue
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.asPrice
import com.evvitia.binding_version.toHoursMinutes
import com.evvitia.binding_version.toServerBoolean
import com.evvitia.binding_version.toServerStringBoolean
import com.evvitia.databinding.FragmentTotalCostDetailsBinding
import com.evvitia.helper.userPermission.UserPermissions
import com.evvitia.models.EstimateIncludes
import com.evvitia.models.WorkOrderEstimate
import com.evvitia.models.WorkOrderIssue
import com.evvitia.models.WorkOrderMaintenance
import com.evvitia.models.WorkOrderProblem
import com.evvitia.models.WorkOrderWorkItems
import com.evvitia.workOrders.countTotalTimers
import com.evvitia.workOrders.cost.edit.CostDetailsFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TotalCostDetailsFragment :
    Fragment(R.layout.fragment_total_cost_details) {

    /**
     * Non-null only between onViewCreated and onDestroyView, so every helper that touches views
     * returns early when it is null.
     */
    private var binding: FragmentTotalCostDetailsBinding? = null
    /**
     * Stays null until the first adapter edit or fragment result, and is read before workOrderInit
     * by both updateEstimates and createEstimatesRequest.
     */
    private var workOrderUpdated: WorkOrderResponse? = null
    private val viewModel by viewModels<TotalCostDetailsViewModel>()
    /**
     * Read from the arguments once, on first access. It is null if the WORK_ORDER entry is missing
     * or is not a WorkOrderResponse. The typed getParcelable overload exists only from API 33, so
     * older versions use the untyped call with a safe cast.
     */
    private val workOrderInit: WorkOrderResponse? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(WORK_ORDER , WorkOrderResponse::class.java)
            } else {
                it.getParcelable<Parcelable>(WORK_ORDER) as? WorkOrderResponse
            }
        }
    }
    /**
     * The first callback opens CostDetailsFragment for a tapped problem, always using the initial
     * work order's id and completed status. The second passes the edited problem to
     * updateEstimates.
     */
    private val adapter = TotalCostAdapter({ problem ->
        workOrderInit?.let {
            Utils.addFragment(
                requireActivity().supportFragmentManager,
                CostDetailsFragment.newInstance(it.id, problem, true, it.isCompletedStatus),
                true
            )
        }
    }, { problemType, workOrderProblem ->
        updateEstimates(problemType, workOrderProblem)
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTotalCostDetailsBinding.bind(view)

        initView()
        initFlows()

        // Tied to viewLifecycleOwner, so the listener is removed with the view. A result stores
        // its work order and rebuilds the screen from it. A bundle without one sets
        // workOrderUpdated to null and passes null explicitly, which takes the error dialog branch
        // of initView.
        parentFragmentManager.setFragmentResultListener("edit_cost_request_key", viewLifecycleOwner) { _, bundle ->
            workOrderUpdated = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "edit_cost_bundle_key_id", WorkOrderResponse::class.java
                )
            } else {
                bundle.getParcelable<Parcelable>("edit_cost_bundle_key_id") as? WorkOrderResponse
            }
            initView(workOrderUpdated)
        }
    }

    private fun initFlows() {
        val binding = this.binding ?: return

        // Each collector runs in the view lifecycle scope and is cancelled when the view is
        // destroyed. Any workOrder emission, whatever its value, turns off loading and closes the
        // fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.workOrder.collectLatest {
                viewModel.updateLoading(false)
                closeFragment()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collectLatest {
                binding.loading.progressBar.isVisible = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading is turned off for every emission, but a dialog appears only for a non-empty
            // message.
            viewModel.errorMessage.collectLatest { message ->
                viewModel.updateLoading(false)
                if (!message.isNullOrEmpty()) {
                    Utils.showErrorDialog(requireContext(), message)
                }
            }
        }
    }

    /**
     * The default is used only when no argument is passed. An explicit null, as from the result
     * listener, still reaches the else branch.
     */
    private fun initView(workOrder: WorkOrderResponse? = workOrderInit) {
        val binding = this.binding ?: return
        binding.toolbar.setNavigationOnClickListener {
            closeFragment()
        }

        if (workOrder != null) {
            binding.costList.layoutManager = LinearLayoutManager(requireContext())
            binding.costList.adapter = adapter

            val list = arrayListOf<Pair<WorkOrderProblem, WorkOrderEstimate>>()

            // Rows are ordered issues, then maintenances, then work items, each paired with its
            // first estimate. Two issues, one maintenance and no work items give three rows in
            // that order.
            list.addAll(workOrder.issues?.map { Pair(it, it.estimates[0]) } ?: listOf())
            list.addAll(workOrder.maintenances?.map {
                Pair(
                    it,
                    it.estimates[0]
                )
            } ?: listOf())

            list.addAll(workOrder.workItems?.map {
                Pair(
                    it,
                    it.estimates[0]
                )
            } ?: listOf())

            adapter.setData(list)

            binding.totalCostText.text = "${Utils.getCurrencySymbol(requireContext())}${
                workOrder.totalCost.asPrice()
            }"
            binding.requiresCostApproval.isVisible = workOrder.approveAmount != null

            // Gathers only includes whose key equals the labor cost type id, across all three
            // problem kinds.
            val labors =  arrayListOf<EstimateIncludes>()
            workOrder.issues?.forEach { issue ->
                issue.includes.forEach { include->
                    if(include.key == CostType.LABOR.id)
                        labors.addAll(include.value)
                }
            }
            workOrder.maintenances?.forEach { maintenance ->
                maintenance.includes?.forEach { include->
                    if(include.key == CostType.LABOR.id)
                        labors.addAll(include.value)
                }
            }
            workOrder.workItems?.forEach { item ->
                item.includes.forEach { include->
                    if(include.key == CostType.LABOR.id)
                        labors.addAll(include.value)
                }
            }

            val canEditAll = UserPermissions.existPermission(requireContext(), "wo-manager")
            val technicianId = Utils.getUserId(requireContext()).toLong()

            // Total labor time from the collected labor includes, computed with the user's manager
            // permission and user id. A result of 0 hides both the label and the value.
            val laborTime = countTotalTimers(labors, canEditAll, technicianId)
            if (laborTime > 0.0f) {
                binding.totalTimeLabel.visibility = View.VISIBLE
                binding.totalTimeText.visibility = View.VISIBLE
                binding.totalTimeText.text = laborTime.toHoursMinutes(requireContext(), true)
            } else {
                binding.totalTimeLabel.visibility = View.GONE
                binding.totalTimeText.visibility = View.GONE
            }

            // When approveAmount is null, the view is already hidden above, so the null price
            // argument is never shown.
            binding.requiresCostApproval.text = getString(
                R.string.requires_cost_approval_over,
                Utils.getCurrencySymbol(requireContext()),
                workOrder.approveAmount?.asPrice()
            )

            binding.submitEstimateButton.text = getString(R.string.total_cost_submit)
            // The uuid is fixed when this listener is set, but the request is built at click time
            // from the latest edited copy.
            binding.submitEstimateButton.setOnClickListener {
                viewModel.submitEstimates(workOrder.uuid, createEstimatesRequest())
            }
        } else {
            Utils.showErrorDialog(
                requireContext(),
                getString(R.string.nfc_utils_message_something_went_wrong)
            ) { _, _ ->
                closeFragment()
            }
        }
    }

    private fun updateEstimates(problemType: ObjectType, problem: WorkOrderProblem) {
        // Each call copies the latest edited copy (workOrderInit before the first edit) and
        // changes one problem's estimates, then stores the result in workOrderUpdated.
        val workOrder = workOrderUpdated ?: workOrderInit ?: return

        // The problem must be the subtype that matches problemType, otherwise the cast throws.
        // Only the entry with the same id gets the new estimates. If no id matches, the copy is
        // equal to the old one, and a null list stays null.
        when (problemType) {
            ObjectType.ISSUE -> {
                val issues = workOrder.issues?.map {
                    if (it.id == (problem as WorkOrderIssue).id) {
                        it.copy(estimates = problem.estimates)
                    } else {
                        it
                    }
                }
                workOrderUpdated = workOrder.copy(issues = issues)
            }
            ObjectType.MAINTENANCE -> {
                val maintenances = workOrder.maintenances?.map {
                    if (it.id == (problem as WorkOrderMaintenance).id) {
                        it.copy(estimates = problem.estimates)
                    } else {
                        it
                    }
                }
                workOrderUpdated = workOrder.copy(maintenances = maintenances)
            }
            ObjectType.WORK_ITEM -> {
                val workItems = workOrder.workItems?.map {
                    if (it.id == (problem as WorkOrderWorkItems).id) {
                        it.copy(estimates = problem.estimates)
                    } else {
                        it
                    }
                }
                workOrderUpdated = workOrder.copy(workItems = workItems)
            }
        }
    }

    private fun createEstimatesRequest(): List<WorkOrderEstimateRequest> {
        val workOrder = workOrderUpdated ?: workOrderInit
        // Entries follow the same issue, maintenance and work item order as the screen. With no
        // work order at all, an empty list is returned.
        val list = mutableListOf<WorkOrderEstimateRequest>()

        if (workOrder != null) {

            // Each entry sends only estimates[0], which must exist. The off flag is converted to
            // the server's boolean and then to its string form.
            workOrder.issues?.forEach { issue ->
                list.add(
                    WorkOrderEstimateRequest(
                        ObjectType.ISSUE.type,
                        objectId = issue.objectData.issueId,
                        off = issue.estimates[0].off.toServerBoolean().toServerStringBoolean(),
                        includes = issue.estimates[0].includes.mapValues {  (_, value)  ->
                            value.map {
                                // Includes keep their cost type keys, and each item in a list is
                                // converted on its own.
                                it.toEstimateIncludesRequest()
                            } },
                        description = issue.description
                    )
                )
            }

            // Maintenances send objectData.id, whereas issues send objectData.issueId.
            workOrder.maintenances?.forEach { maintenance ->
                list.add(
                    WorkOrderEstimateRequest(
                        ObjectType.MAINTENANCE.type,
                        objectId = maintenance.objectData.id,
                        off = maintenance.estimates[0].off.toServerBoolean().toServerStringBoolean(),
                        includes = maintenance.estimates[0].includes.mapValues {  (_, value)  ->
                            value.map {
                                it.toEstimateIncludesRequest()
                            } },
                        description = maintenance.description
                    )
                )
            }

            // Only work items send an attribute map, keyed by attribute id and holding each
            // attribute's initValue. A null itemsAttributes sends an empty map.
            workOrder.workItems?.forEach { item ->
                // Work items pass their own id in the second slot, not as object_id
                list.add(
                    WorkOrderEstimateRequest(
                        null,
                        item.id,
                        null,
                        item.estimates[0].off.toServerBoolean().toServerStringBoolean(),
                        item.description,
                        item.estimates[0].includes.mapValues {  (_, value)  ->
                            value.map {
                                it.toEstimateIncludesRequest()
                            } },
                        item.itemsAttributes?.associate {  attribute ->
                            attribute.id to AttributeValue(attribute.initValue)
                        } ?: mapOf()
                    )
                )
            }
        }

        return list
    }

    private fun closeFragment() {
        // An empty result under the back request key is posted to the parent fragment manager
        // before this fragment is removed through the activity's fragment manager.
        parentFragmentManager.setFragmentResult("back_request_key", bundleOf())
        Utils.removeFragment(Utils.getFragmentManager(requireActivity()), this)
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so that no view references outlive the view.
        this.binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The work order is stored under WORK_ORDER, the same key that workOrderInit reads.
         */
        fun newInstance(workOrder: WorkOrderResponse): TotalCostDetailsFragment {
            return TotalCostDetailsFragment().apply {
                arguments = bundleOf(
                    WORK_ORDER to workOrder,
                )
            }
        }

        const val WORK_ORDER = "workOrder"
    }
}
