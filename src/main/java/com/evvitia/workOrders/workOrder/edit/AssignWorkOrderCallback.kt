/*
 * Assigns a work order in two chained Retrofit calls. AssignWorkOrderCallback handles the first
 * response and, only if it reports success, builds a WorkOrderAssignBody from the chosen assignee.
 * It then sends that body through viewModel.apiClient.assignWorkOrder, and
 * AssignWorkOrderResponseCallback handles the reply. Each outcome reaches the view model's flows:
 * errors go to _error and a finished assignment emits WorkOrderNavigation.Save. Every emit runs in
 * a viewModelScope coroutine because emit suspends and Retrofit callbacks are not coroutines.
 */
package com.evvitia.workOrders.workOrder.edit

import androidx.lifecycle.viewModelScope

import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.models.Shared
import com.evvitia.models.WorkOrderAssignBody
import com.evvitia.workOrders.assignToView.AssignToView
import com.evvitia.workOrders.assignToView.Assignee
import com.evvitia.workOrders.assignToView.CompanyTypeAssignObject
import com.evvitia.workOrders.assignToView.ExternalTypeAssignObject
import com.evvitia.workOrders.assignToView.VendorTypeAssignObject
import com.evvitia.workOrders.workOrder.WorkOrderNavigation

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the assign call's own reply. Success here needs an HTTP success and non-null data, and
 * unlike the first step it does not check isSuccess.
 */
class AssignWorkOrderResponseCallback(private val viewModel: EditWorkOrderViewModel) :
    Callback<BaseResponse<WorkOrderResponse>> {
        
    override fun onResponse(
        call: Call<BaseResponse<WorkOrderResponse>>,
        response: Response<BaseResponse<WorkOrderResponse>>
    ) {
        // Loading is cleared before branching, so it ends on both the success and the error path.
        viewModel.updateLoading(false)
        if (response.isSuccessful && response.body()?.data != null) {
            viewModel.viewModelScope.launch {
                viewModel._navigation.emit(WorkOrderNavigation.Save)
            }
        } else {
            viewModel.viewModelScope.launch {
                // Emits an empty message when the body or its errorMessage is absent.
                viewModel._error.emit(
                    response.body()?.errorMessage.orEmpty()
                )
            }
        }
    }

    /**
     * A transport or conversion failure reports the throwable's message, or an empty string when
     * it has none.
     */
    override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
        viewModel.updateLoading(false)
        viewModel.viewModelScope.launch {
            viewModel._error.emit(t.message.orEmpty())
        }
    }
}

/**
 * Keeps the assign view's selection, the optional approve amount and the target id until the first
 * call answers.
 */
class AssignWorkOrderCallback(
    private val assignee: Assignee,
    private val approveAmount: String?,
    private val viewModel: EditWorkOrderViewModel,
    private val workOrderId: Int
) : Callback<BaseResponse<WorkOrderResponse>> {
    override fun onResponse(
        call: Call<BaseResponse<WorkOrderResponse>>,
        response: Response<BaseResponse<WorkOrderResponse>>
    ) {
        val body = response.body()
        // Any one of three conditions stops the chain: an HTTP failure, a missing body or a body
        // whose isSuccess is false. Loading is cleared only on this path, because on success it
        // stays on until AssignWorkOrderResponseCallback clears it. The error text falls back to
        // the HTTP status message when the body has no errorMessage.
        if (!response.isSuccessful || body == null || !body.isSuccess) {
            viewModel.updateLoading(false)
            viewModel.viewModelScope.launch {
                viewModel._error.emit(response.body()?.errorMessage ?: response.message())
            }
            return
        }
        // The when covers all three assign types. Each cast assumes assignee.assignee matches
        // assignType, and a mismatched object throws ClassCastException.
        val assignWorkOrderBody: WorkOrderAssignBody = when (assignee.assignType) {
            AssignToView.AssignType.OrganizationUser -> {
                val assigneeValue = (assignee.assignee as CompanyTypeAssignObject)
                // Only the id list matching the company assignee type is filled and the other two
                // stay null. The same ids are repeated under shared. needApprove is 1 whenever
                // approveAmount is given, otherwise null.
                WorkOrderAssignBody(
                    assigneeType = "company",
                    users = if (assigneeValue.type == AssignToView.CompanyAssigneeType.Users) assigneeValue.assignees.map { it.id } else null,
                    teams = if (assigneeValue.type == AssignToView.CompanyAssigneeType.Teams) assigneeValue.assignees.map { it.id } else null,
                    roles = if (assigneeValue.type == AssignToView.CompanyAssigneeType.Roles) assigneeValue.assignees.map { it.id } else null,
                    shared = Shared(
                        users = if (assigneeValue.type == AssignToView.CompanyAssigneeType.Users) assigneeValue.assignees.map { it.id } else null,
                        teams = if (assigneeValue.type == AssignToView.CompanyAssigneeType.Teams) assigneeValue.assignees.map { it.id } else null,
                        roles = if (assigneeValue.type == AssignToView.CompanyAssigneeType.Roles) assigneeValue.assignees.map { it.id } else null,
                    ),
                    needApprove = approveAmount?.let { 1 },
                    approveAmount = approveAmount
                )
            }

            // An external party is sent as assigneeType "custom" with its name, email and phone.
            // For example, an approveAmount of "250" gives needApprove 1 and approveAmount "250",
            // while a null amount leaves both null.
            AssignToView.AssignType.ExternalParty -> {
                val assigneeValue = assignee.assignee as ExternalTypeAssignObject
                WorkOrderAssignBody(
                    assigneeType = "custom",
                    assigneeName = assigneeValue.name,
                    assigneeEmail = assigneeValue.email,
                    assigneePhone = assigneeValue.phone,
                    needApprove = approveAmount?.let { 1 },
                    approveAmount = approveAmount
                )
            }

            // Vendor assignments carry no approve fields, and vendorId is null when no
            // vendor value was picked.
            AssignToView.AssignType.Vendor -> {
                val assigneeValue = (assignee.assignee) as VendorTypeAssignObject
                WorkOrderAssignBody(
                    vendorId = assigneeValue.assignValue?.id
                )
            }
        }
        // The Int id is passed as a string, and the new callback takes over loading and error
        // reporting for the second call.
        viewModel.apiClient.assignWorkOrder(
            assignWorkOrderBody,
            workOrderId.toString(),
            AssignWorkOrderResponseCallback(viewModel)
        )
    }

    override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
        // Loading is cleared even for the unreported "closed" failures.
        viewModel.updateLoading(false)
        // Failures with the message "closed" are not reported.
        if (t.message != "closed") {
            viewModel.viewModelScope.launch {
                viewModel._error.emit(t.message.orEmpty())
            }
        }
    }
}
