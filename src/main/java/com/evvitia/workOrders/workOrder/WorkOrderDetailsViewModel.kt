/*
 * Backs a work order details screen. Most public actions send one request through an asynchronous
 * Retrofit Callback, and the callback republishes the outcome on flows that the UI collects. An
 * order returned by the server goes out on workOrder, failure text goes out on errorMessage, and
 * isLoading is raised before most requests and lowered inside viewModelScope coroutines.
 * loadAttributes fills a one-slot replay cache, and getEmptyRequiredAttributes and the prepare
 * methods read that cache, so they have nothing to work on until a list has arrived. Deleting an
 * assigned order chains two requests, and both timer calls finish by reloading the order through
 * getWorkOrderInfo.
 */
package com.evvitia.workOrders.workOrder

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.EstimateIncludesRequest
import com.evvitia.api.models.ObjectType
import com.evvitia.api.models.ServerDateFormat
import com.evvitia.api.models.TimerResponse
import com.evvitia.api.models.WorkOrderAttributes
import com.evvitia.api.models.WorkOrderEstimateRequest
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.api.models.toEstimateIncludesRequest
import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.validation.AttributeException
import com.evvitia.attributes.view.attribute_view.FileAttachment
import com.evvitia.attributes.view.attribute_view.UrlAttribute
import com.evvitia.attributes.transformAttributeMultiSelectToServerValues
import com.evvitia.attributes.transformAttributeValuesListToServerValues
import com.evvitia.attributes.transformAttributeValuesToServerValues
import com.evvitia.attributes.transformAttributeValuesUrlToServerValues
import com.evvitia.attributes.validate
import com.evvitia.attributes.validateFile
import com.evvitia.binding_version.Utils
import com.evvitia.binding_version.toServerBoolean
import com.evvitia.binding_version.toServerStringBoolean
import com.evvitia.workOrders.listFilter.AssignUserKey
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * Hilt builds this with the application Context, the SavedStateHandle of the navigation entry and
 * the injected ApiClient. Several methods ignore that apiClient and use ApiClient.build() or
 * ApiClient.specialInstance instead.
 */
@HiltViewModel
class WorkOrderDetailsViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    stateHandle: SavedStateHandle,
    val apiClient: ApiClient,
) : ViewModel() {
    /**
     * Read once at construction from the saved-state key "work_order_uuid". getWorkOrderInfo uses
     * it whenever isCompleted is false, including the reloads made after the timer calls.
     */
    private val workOrderUUID = stateHandle.get<String>("work_order_uuid") ?: ""

    /**
     * Has no replay and no extra buffer. An order emitted while no collector is subscribed is
     * dropped, and emit suspends until every current collector has taken the value.
     */
    private val _workOrder = MutableSharedFlow<WorkOrderResponse>()
    val workOrder: SharedFlow<WorkOrderResponse> = _workOrder

    /**
     * StateFlow conflates values and skips equal ones, so repeated true or false updates reach
     * collectors as one state.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Set to true only after deleteWorkOrder's final delete request succeeds, and never reset to
     * false.
     */
    private val _isDeleted = MutableStateFlow(false)
    val isDeleted: StateFlow<Boolean> = _isDeleted.asStateFlow()

    /**
     * Carries either response.message() from an unsuccessful HTTP or API result, or the Throwable
     * message with null turned into "".
     */
    private val _errorMessage = MutableSharedFlow<String>()
    val errorMessage: SharedFlow<String> = _errorMessage

    /**
     * Has no replay, so a route emitted through navigate before the screen collects is lost.
     */
    private val _navigation = MutableSharedFlow<WorkOrderNavigation>()
    val navigation: SharedFlow<WorkOrderNavigation> = _navigation

    /**
     * Keeps only the latest attribute list: replay 1 with DROP_OLDEST means replayCache holds at
     * most one element, and a new emit replaces it without suspending.
     */
    private val _workOrderAttributes = MutableSharedFlow<List<Attribute>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val workOrderAttributes: SharedFlow<List<Attribute>> = _workOrderAttributes

    /**
     * isCompleted selects the id source. With the default false the saved workOrderUUID is
     * requested and id is ignored; with true the caller's id is used.
     */
    fun getWorkOrderInfo(isCompleted: Boolean = false, id: String = "") {
        updateLoading(true)
        apiClient.getWorkOrderDetails(
            if (!isCompleted) workOrderUUID else id,
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                    val body = response.body()
                    val data = body?.data
                    // A response counts as success only when all four checks pass: a body exists,
                    // the HTTP status is successful, the API flag isSuccess is true, and data is
                    // non-null. Anything else reports response.message().
                    if (body != null && response.isSuccessful && body.isSuccess && data != null) {
                        // Callbacks run outside coroutines, so each emission is launched in
                        // viewModelScope. Loading is cleared first, then the order is emitted, and
                        // both happen in that order inside one coroutine.
                        viewModelScope.launch {
                            _isLoading.emit(false)
                            _workOrder.emit(data)
                        }
                    } else {
                        viewModelScope.launch {
                            _isLoading.emit(false)
                            _errorMessage.emit(response.message())
                        }
                    }
                }
                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    // A "closed" failure is not reported to the user
                    if (t.message != "closed") viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(t.message.orEmpty())
                    }
                }
            }
        )
    }

    /**
     * isInclude is passed through as a string. The request always carries exactly one estimate,
     * with no attribute values.
     */
    fun updateIncludeInWorkOrder(
        workOrderId: Int,
        objectType: String,
        objectId: Int,
        includes: Map<String, List<EstimateIncludesRequest>>,
        isInclude: String,
        description: String?
    ) {
        // Exactly one estimate is sent, so the server returns the updated order in the same
        // callback shape as getWorkOrderDetails.
        updateLoading(true)
        // The id goes into a different field depending on the type. For objectType equal to
        // ObjectType.WORK_ITEM.type and objectId 7, the request has objectType null, itemId 7 and
        // objectId null. For any other type, such as ISSUE with 7, it keeps objectType, sets
        // objectId 7 and leaves itemId null.
        apiClient.updateWorkOrderEstimates(
            workOrderId,
            listOf(WorkOrderEstimateRequest(
                objectType = if (objectType != ObjectType.WORK_ITEM.type) objectType else null,
                itemId = if (objectType == ObjectType.WORK_ITEM.type) objectId else null,
                objectId = if (objectType == ObjectType.WORK_ITEM.type) null else objectId,
                off = isInclude,
                description = description,
                includes = includes
            )),
            emptyMap(),
            emptyMap(),
            emptyMap(),
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                    val body = response.body()
                    // Unlike getWorkOrderInfo, a successful response with null data still clears
                    // loading but emits no order and no error.
                    if (response.isSuccessful && body != null && body.isSuccess) {
                        viewModelScope.launch {
                            _isLoading.emit(false)
                            body.data?.let { _workOrder.emit(it) }
                        }
                    } else {
                        viewModelScope.launch {
                            _isLoading.emit(false)
                            _errorMessage.emit(response.message())
                        }
                    }
                }
                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    if (t.message != "closed") viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(t.message.orEmpty())
                    }
                }
            }
        )
    }

    /**
     * When isAssigned is true, the assignment is cancelled first and the method then calls itself
     * with isAssigned false, so the delete request runs only after the cancel succeeds. Both
     * requests go through ApiClient.build().
     */
    fun deleteWorkOrder(workOrderId: Int, isAssigned: Boolean) {
        if (isAssigned) {
            updateLoading(true)
            // The assignment is cancelled first, then the work order is deleted
            ApiClient.build().cancelWorkOrderByAssignee(
                workOrderId.toString(),
                object : Callback<BaseResponse<WorkOrderResponse>> {
                    override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                        val body = response.body()
                        val data = body?.data
                        // The cancel counts as successful only if the returned order data is
                        // non-null. Otherwise the chain stops here and the delete is never sent.
                        if (body != null && response.isSuccessful && body.isSuccess && data != null) {
                            // The recursive call takes the else branch. Loading stays true from
                            // the first call until the delete callback clears it.
                            deleteWorkOrder(workOrderId, false)
                        } else viewModelScope.launch {
                            _isLoading.emit(false)
                            _errorMessage.emit(response.message())
                        }
                    }
                    override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                        if (t.message != "closed") viewModelScope.launch {
                            _isLoading.emit(false)
                            _errorMessage.emit(t.message.orEmpty())
                        }
                    }
                }
            )
        } else {
            // This branch does not raise the loading flag itself. When it is reached directly with
            // isAssigned false, only the callback touches isLoading.
            ApiClient.build().deleteWorkOrder(
                workOrderId,
                object : Callback<BaseResponse<Boolean>> {
                    override fun onResponse(call: Call<BaseResponse<Boolean>>, response: Response<BaseResponse<Boolean>>) {
                        val body = response.body()
                        if (body != null && response.isSuccessful && body.isSuccess) {
                            viewModelScope.launch {
                                _isLoading.emit(false)
                                // Loading is cleared before isDeleted turns true, both in one
                                // coroutine, so a collector reacting to deletion already sees
                                // loading off.
                                _isDeleted.emit(true)
                            }
                        } else viewModelScope.launch {
                            _isLoading.emit(false)
                            _errorMessage.emit(response.message())
                        }
                    }
                    override fun onFailure(call: Call<BaseResponse<Boolean>>, t: Throwable) {
                        if (t.message != "closed") viewModelScope.launch {
                            _isLoading.emit(false)
                            _errorMessage.emit(t.message.orEmpty())
                        }
                    }
                }
            )
        }
    }

    /**
     * Takes the order's uuid string directly, unlike deleteWorkOrder, which passes the numeric id
     * converted with toString to the same cancel call.
     */
    fun cancelAssignment(uuid: String) {
        updateLoading(true)
        ApiClient.build().cancelWorkOrderByAssignee(
            uuid,
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                    val body = response.body()
                    val data = body?.data
                    if (body != null && response.isSuccessful && body.isSuccess && data != null) {
                        // When exactly one share entry comes back, the list is emptied in place
                        // before emission, so collectors see no shared entries. Lists of any other
                        // size, or null, are emitted unchanged.
                        if (data.shared?.size == 1) {
                            (data.shared as MutableList).clear()
                        }
                        viewModelScope.launch {
                            _isLoading.emit(false)
                            _workOrder.emit(data)
                        }
                    } else viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(response.message())
                    }
                }
                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    if (t.message != "closed") viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(t.message.orEmpty())
                    }
                }
            }
        )
    }

    fun addTitleToWorkOrder(workOrderId: Int, title: String) {
        // Requests go through ApiClient.specialInstance(context, true), and its special value is
        // passed as the argument before the callback. This method raises no loading flag, although
        // its callbacks still emit false.
        val client = ApiClient.specialInstance(context, true)
        // Only the title is supplied. The four nulls fill the remaining update fields of
        // updateWorkOrderTitle.
        client.updateWorkOrderTitle(
            workOrderId, title, null, null, null, null, client.special,
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.isSuccess) {
                        viewModelScope.launch {
                            // As with the other update calls, success with null data emits nothing
                            // beyond the loading reset.
                            _isLoading.emit(false)
                            body.data?.let { _workOrder.emit(it) }
                        }
                    } else viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(response.message())
                    }
                }
                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    if (t.message != "closed") viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(t.message.orEmpty())
                    }
                }
            }
        )
    }

    /**
     * Removal of an issue, a maintenance record or a work item all follow the same pattern: raise
     * loading, then emit the updated order returned by the server, or the error message.
     */
    fun removeIssueFromWorkOrder(workOrderId: Int, issueId: Int) {
        updateLoading(true)
        apiClient.removeIssueFromWorkOrder(
            workOrderId, issueId,
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.isSuccess) {
                        viewModelScope.launch {
                            _isLoading.emit(false)
                            body.data?.let { _workOrder.emit(it) }
                        }
                    } else viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(response.message())
                    }
                }
                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    if (t.message != "closed") viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(t.message.orEmpty())
                    }
                }
            }
        )
    }

    /**
     * Same flow as removeIssueFromWorkOrder, with recordId identifying the maintenance record.
     */
    fun removeMaintenanceFromWorkOrder(workOrderId: Int, recordId: Int) {
        updateLoading(true)
        apiClient.removeMaintenanceFromWorkOrder(
            workOrderId, recordId,
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.isSuccess) {
                        viewModelScope.launch {
                            _isLoading.emit(false)
                            body.data?.let { _workOrder.emit(it) }
                        }
                    } else viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(response.message())
                    }
                }
                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    if (t.message != "closed") viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(t.message.orEmpty())
                    }
                }
            }
        )
    }

    /**
     * Same flow as removeIssueFromWorkOrder, with workItemId identifying the work item.
     */
    fun removeWorkItemFromWorkOrder(workOrderId: Int, workItemId: Int) {
        updateLoading(true)
        apiClient.removeWorkItemFromWorkOrder(
            workOrderId, workItemId,
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.isSuccess) {
                        viewModelScope.launch {
                            _isLoading.emit(false)
                            body.data?.let { _workOrder.emit(it) }
                        }
                    } else viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(response.message())
                    }
                }
                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    if (t.message != "closed") viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(t.message.orEmpty())
                    }
                }
            }
        )
    }

    /**
     * Uses the same specialInstance client as addTitleToWorkOrder and also passes the current
     * title, which may be null, together with the due date string.
     */
    fun addDueDateToWorkOrder(workOrderId: Int, workOrderTitle: String?, dueDate: String) {
        updateLoading(true)
        val client = ApiClient.specialInstance(context, true)
        client.setWorkOrderDueDate(
            workOrderId, workOrderTitle, dueDate,
            client.special,
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.isSuccess) {
                        viewModelScope.launch {
                            _isLoading.emit(false)
                            body.data?.let { _workOrder.emit(it) }
                        }
                    } else viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(response.message())
                    }
                }
                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    if (t.message != "closed") viewModelScope.launch {
                        _isLoading.emit(false)
                        _errorMessage.emit(t.message.orEmpty())
                    }
                }
            }
        )
    }

    /**
     * Returns the launched Job. The value reaches isLoading asynchronously, so a read of isLoading
     * right after this call may still show the old state.
     */
    fun updateLoading(isLoading: Boolean) = viewModelScope.launch { _isLoading.emit(isLoading) }

    /**
     * Returns the launched Job. Since navigation has no replay, the route is delivered only to
     * collectors active at emission time.
     */
    fun navigate(route: WorkOrderNavigation) = viewModelScope.launch { _navigation.emit(route) }

    /**
     * Assigns the order to the signed-in user, whose name, email and id are read through Utils
     * from the stored context data.
     */
    fun assignToMe(workOrderId: Int) {
        updateLoading(true)
        // The map keys come from AssignUserKey, and the work order id is sent as a string.
        apiClient.assignWorkOrder(
            mutableMapOf(
                AssignUserKey.ASSIGN_NAME.key to Utils.getUserName(context),
                AssignUserKey.ASSIGN_EMAIL.key to Utils.getEmail(context),
                AssignUserKey.USER_ID.key to Utils.getUserId(context)
            ),
            workOrderId.toString(),
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                    // Loading is cleared at the top of both callbacks through a separate launch,
                    // so it is not ordered with the emission that follows.
                    updateLoading(false)
                    val body = response.body()
                    val data = body?.data
                    // Success here needs only HTTP success and non-null data; body.isSuccess is
                    // not checked, unlike in getWorkOrderInfo.
                    if (response.isSuccessful && data != null) {
                        viewModelScope.launch { _workOrder.emit(data) }
                    } else viewModelScope.launch { _errorMessage.emit(response.message()) }
                }
                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    updateLoading(false)
                    if (t.message != "closed") {
                        viewModelScope.launch { _errorMessage.emit(t.message.orEmpty()) }
                    }
                }
            }
        )
    }


    /**
     * Loads the order's attribute list into workOrderAttributes. As on the edit screen, an
     * unsuccessful response or a body without data leaves the cached list unchanged.
     */
    fun loadAttributes(workOrderId: Int) {
        // The loading flag is not touched, so an attribute load runs without a spinner state.
        apiClient.getAvailableWorkOrderAttributes(
            workOrderId,
            object : Callback<WorkOrderAttributes> {
                override fun onResponse(call: Call<WorkOrderAttributes>, response: Response<WorkOrderAttributes>) {
                    val data = response.body()?.data
                    // The body is read twice here. Both HTTP success and the API flag must hold
                    // before the list is replaced.
                    if (response.isSuccessful && response.body()?.isSuccess == true && data != null) {
                        viewModelScope.launch { _workOrderAttributes.emit(data) }
                    }
                }
                override fun onFailure(call: Call<WorkOrderAttributes>, t: Throwable) {
                    if (t.message != "closed") viewModelScope.launch { _errorMessage.emit(t.message.orEmpty()) }
                }
            }
        )
    }

    /**
     * Validates the entered values against the latest attribute list. Returns attribute id to
     * localized error text, or an empty map when every attribute passes. If no attribute list has
     * been emitted yet, there is nothing to validate and the map is empty.
     */
    fun getEmptyRequiredAttributes(
        context: Context,
        values: Map<Int, String?>,
        valuesFile: Map<Int, List<FileAttachment>>,
        attributeUrls: Map<Int, UrlAttribute?>,
        valuesList: Map<Int, List<String>?>,
    ): Map<Int, String> {
        // Collects one localized message per failing attribute id. If ids repeated in the list, a
        // later failure would overwrite an earlier one.
        val errors: MutableMap<Int, String> = mutableMapOf()
        // The context parameter shadows the class property, so these settings and the error
        // strings come from the caller's context.
        val serverDateTimeFormat = Utils.getServerDateFormat(context)
        val timeZone = Utils.getTimezone(context)
        // Reads the latest replayed list without suspending. An empty cache yields an empty list,
        // so the loop does not run and the format and time zone are never dereferenced.
        workOrderAttributes.replayCache.lastOrNull().orEmpty().forEach { attribute ->
            if (attribute.type == "file" || attribute.type == "url" || attribute.type == "mselect") {
                if (attribute.type == "url") {
                    attribute.validate(attributeUrls[attribute.id]).onFailure {
                        // The failure is cast to AttributeException. A formattable one fills its
                        // message resource with only the first format argument, and any further
                        // arguments are ignored.
                        val validationException = (it as AttributeException)
                        if (validationException.formattable) {
                            errors[attribute.id] = context.getString(
                                validationException.messageRes,
                                validationException.formatArgs.first()
                            )
                        } else errors[attribute.id] = context.getString(validationException.messageRes)
                    }
                } else if (attribute.type == "mselect") {
                    attribute.validate(valuesList[attribute.id]).onFailure {
                        val validationException = (it as AttributeException)
                        if (validationException.formattable) {
                            errors[attribute.id] = context.getString(
                                validationException.messageRes,
                                validationException.formatArgs.first()
                            )
                        } else errors[attribute.id] = context.getString(validationException.messageRes)
                    }
                } else {
                    // Files go through validateFile rather than validate. For example, a required
                    // file attribute with id 5 whose list fails validation adds one entry under
                    // key 5.
                    attribute.validateFile(valuesFile[attribute.id])
                        .onFailure {
                            val validationException = (it as AttributeException)
                            if (validationException.formattable) {
                                errors[attribute.id] = context.getString(
                                    validationException.messageRes,
                                    validationException.formatArgs.first()
                                )
                            } else {
                                errors[attribute.id] = context.getString(validationException.messageRes)
                            }
                        }
                }
            } else {
                // Plain attributes are validated from their string value together with the server
                // date format and time zone, which validation of date-like values needs.
                val value = values[attribute.id]
                // The !! operators throw NullPointerException if Utils returned null for either
                // setting, but only when at least one attribute of a plain type is present.
                attribute.validate(value, serverDateTimeFormat!!, timeZone!!).onFailure {
                    val validationException = (it as AttributeException)
                    if (validationException.formattable) {
                        errors[attribute.id] = context.getString(
                            validationException.messageRes,
                            validationException.formatArgs.first()
                        )
                    } else errors[attribute.id] = context.getString(validationException.messageRes)
                }
            }
        }
        // Returned as a MutableMap typed as read-only. For example, attributes 3 (text, valid) and
        // 5 (url, invalid) give a map with the single key 5.
        return errors
    }

    /**
     * Converts entered values to the form the server expects, using the latest attribute list and
     * the caller's date format and time zone.
     */
    fun prepareAttributeValues(
        values: Map<Int, String?>,
        serverDateTimeFormat: ServerDateFormat,
        timeZone: String
    ): Map<Int, String?>? {
        // The prepare methods return null when no attribute list has been emitted yet.
        // getEmptyRequiredAttributes returns an empty map in that case instead.
        if (workOrderAttributes.replayCache.isNotEmpty()) {
            // isNotEmpty guarantees that last() has an element. With replay 1, that element is the
            // only cached list.
            return transformAttributeValuesToServerValues(
                workOrderAttributes.replayCache.last(),
                values, serverDateTimeFormat, timeZone
            )
        }
        return null
    }

    /**
     * File values are converted against the same cached list. The result's values are nullable,
     * unlike the input lists.
     */
    fun prepareAttributeValuesFile(valuesList: Map<Int, List<FileAttachment>>): Map<Int, List<FileAttachment>?>? {
        if (workOrderAttributes.replayCache.isNotEmpty()) {
            return transformAttributeValuesListToServerValues(workOrderAttributes.replayCache.last(), valuesList)
        }
        return null
    }

    /**
     * URL values are converted against the cached list in the same way as the other prepare
     * methods.
     */
    fun prepareAttributeValuesUrl(valuesUrl: Map<Int, UrlAttribute?>): Map<Int, UrlAttribute?>? {
        if (workOrderAttributes.replayCache.isNotEmpty()) {
            return transformAttributeValuesUrlToServerValues(workOrderAttributes.replayCache.last(), valuesUrl)
        }
        return null
    }

    /**
     * Multi-select values are converted against the cached list in the same way as the other
     * prepare methods.
     */
    fun prepareAttributeValuesMultiSelect(valuesList: Map<Int, List<String>?>): Map<Int, List<String>?>? {
        if (workOrderAttributes.replayCache.isNotEmpty()) {
            return transformAttributeMultiSelectToServerValues(workOrderAttributes.replayCache.last(), valuesList)
        }
        return null
    }

    /**
     * Approval sends the estimates rebuilt from the order the caller passes in, not from the last
     * emitted order.
     */
    fun approveWorkOrder(workOrder: WorkOrderResponse) {
        updateLoading(true)
        // The request is built synchronously before the network call, so an exception from
        // createEstimatesRequest reaches the caller after loading has been raised and before
        // anything is sent.
        val request = createEstimatesRequest(workOrder)

        apiClient.approveWorkOrderEstimates(
            workOrder.id,
            request,
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<WorkOrderResponse>>,
                    response: Response<BaseResponse<WorkOrderResponse>>
                ) {
                    updateLoading(false)
                    val body = response.body()
                    val data = body?.data
                    // As in assignToMe, only HTTP success and non-null data are checked, and
                    // loading is cleared by a separate launch.
                    if (response.isSuccessful && data != null) {
                        viewModelScope.launch { _workOrder.emit(data) }
                    } else viewModelScope.launch { _errorMessage.emit(response.message()) }
                }

                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    updateLoading(false)
                    if (t.message != "closed") {
                        viewModelScope.launch { _errorMessage.emit(t.message.orEmpty()) }
                    }
                }
            }
        )
    }

    // Builds one estimate request per issue, maintenance and work item from their first estimate
    private fun createEstimatesRequest(workOrder: WorkOrderResponse): List<WorkOrderEstimateRequest> {
        // Every item must have at least one estimate. Otherwise this throws
        // IndexOutOfBoundsException. A null list is skipped. The result is ordered issues, then
        // maintenances, then work items.
        val result = mutableListOf<WorkOrderEstimateRequest>()

        // off is the string form of the estimate's off value.
        workOrder.issues?.forEach { issue ->
            result.add(
                WorkOrderEstimateRequest(
                    objectType = ObjectType.ISSUE.type,
                    objectId = issue.objectData.issueId,
                    off = issue.estimates[0].off.toServerBoolean()
                        .toServerStringBoolean(),
                    includes =
                    issue.estimates[0].includes
                        .mapValues { (_, value) ->
                            value.map { it.toEstimateIncludesRequest() }
                        },
                    description = issue.description
                )
            )
        }
        // A maintenance is sent with the MAINTENANCE type and its objectData id in objectId.
        workOrder.maintenances?.forEach { maintenance ->
            result.add(
                WorkOrderEstimateRequest(
                    objectType = ObjectType.MAINTENANCE.type,
                    objectId = maintenance.objectData.id,
                    off = maintenance.estimates[0].off.toServerBoolean()
                        .toServerStringBoolean(),
                    includes =
                    maintenance.estimates[0].includes
                        .mapValues { (_, value) ->
                            value.map { it.toEstimateIncludesRequest() }
                        },
                    description = maintenance.description
                )
            )
        }
        // Work items use objectType null with their id in itemId, matching
        // updateIncludeInWorkOrder.
        workOrder.workItems?.forEach { workItem ->
            result.add(
                WorkOrderEstimateRequest(
                    objectType = null,
                    itemId = workItem.id,
                    objectId = null,
                    off = workItem.estimates[0].off.toServerBoolean()
                        .toServerStringBoolean(),
                    includes =
                    workItem.estimates[0].includes
                        .mapValues { (_, value) ->
                            value.map { it.toEstimateIncludesRequest() }
                        },
                    description = workItem.description
                )
            )
        }

        // For example, an order with 2 issues, a null maintenances list and 1 work item yields 3
        // requests: the two issues first, then the work item.
        return result
    }

    /**
     * Starts a timer on one item of the order. On success the whole order is reloaded rather than
     * patched from the TimerResponse.
     */
    fun startTimer(
        workOrderId: Int,
        workOrderItemId: Int,
        description: String,
        startTime: String
    ) {
        // Both ids are widened to Long for the API, and the loading flag is not raised here.
        apiClient.startWorkOrderItemTimer(
            workOrderId.toLong(),
            workOrderItemId.toLong(),
            description,
            startTime,
            object : Callback<BaseResponse<TimerResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<TimerResponse>?>,
                    response: Response<BaseResponse<TimerResponse>?>
                ) {
                    val timerResponse = response.body()?.data
                    if (response.isSuccessful && timerResponse != null) {
                        // Calls with the defaults, so the reload fetches the saved workOrderUUID
                        // and raises and clears loading itself. The data emitted comes from that
                        // reload.
                        getWorkOrderInfo()
                    } else {
                        viewModelScope.launch { _errorMessage.emit(response.message()) }
                    }
                }

                override fun onFailure(call: Call<BaseResponse<TimerResponse>?>, t: Throwable) {
                    if (t.message != "closed") viewModelScope.launch { _errorMessage.emit(t.message.orEmpty()) }
                }
            },
        )
    }

    /**
     * Finishes a timer with its start and end times. As with startTimer, success triggers a full
     * reload through getWorkOrderInfo.
     */
    fun stopTimer(
        workOrderId: Int,
        workOrderItemId: Int,
        description: String,
        startTime: String,
        endTime: String,
        timerId: Int?
    ) {
        // A null timerId is sent as 0, and all ids are widened to Long.
        apiClient.finishWorkOrderItemTimer(
            workOrderId.toLong(),
            workOrderItemId.toLong(),
            (timerId ?: 0).toLong(),
            description,
            startTime,
            endTime,
            object : Callback<BaseResponse<TimerResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<TimerResponse>?>,
                    response: Response<BaseResponse<TimerResponse>?>
                ) {
                    val timerResponse = response.body()?.data
                    if (response.isSuccessful && timerResponse != null) {
                        // A non-null TimerResponse with HTTP success is enough to reload; the
                        // body's isSuccess flag is not consulted.
                        getWorkOrderInfo()
                    } else {
                        viewModelScope.launch { _errorMessage.emit(response.message()) }
                    }
                }

                override fun onFailure(call: Call<BaseResponse<TimerResponse>?>, t: Throwable) {
                    if (t.message != "closed") viewModelScope.launch { _errorMessage.emit(t.message.orEmpty()) }
                }
            }
        )
    }
}
