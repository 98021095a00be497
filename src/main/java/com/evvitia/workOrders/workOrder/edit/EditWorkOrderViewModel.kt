/*
 * Backs the work order edit screen: each public action sends a request through ApiClient and
 * reports the outcome through flows the screen collects. Those flows carry the updated work order,
 * a loading flag, error messages, navigation events and the list of available attributes. Requests
 * use Retrofit callbacks, and every callback hops back into viewModelScope before emitting; most
 * paths set loading to true before the call and clear it when the callback arrives. The priority,
 * category and location actions first upload attachments to Aws.S3 through prepareUploadFiles and
 * uploadFiles, which share the queue and savedFiles maps, and only then send the update with the
 * resulting urls. The prepare and validation helpers read the last emitted attribute list, so
 * loadAttributes must have delivered a result before they give useful output.
 */
package com.evvitia.workOrders.workOrder.edit

import ai.roo.aws.Aws
import ai.roo.aws.UploadListener
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.R
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.EstimateIncludesRequest
import com.evvitia.api.models.ObjectType
import com.evvitia.api.models.ServerDateFormat
import com.evvitia.api.models.WorkOrderAttributes
import com.evvitia.api.models.WorkOrderEstimateRequest
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.model.AttributeValue
import com.evvitia.attributes.transformAttributeMultiSelectToServerValues
import com.evvitia.attributes.transformAttributeValuesListToServerValues
import com.evvitia.attributes.transformAttributeValuesToServerValues
import com.evvitia.attributes.transformAttributeValuesUrlToServerValues
import com.evvitia.attributes.validate
import com.evvitia.attributes.validateFile
import com.evvitia.attributes.validation.AttributeException
import com.evvitia.attributes.view.attribute_view.FileAttachment
import com.evvitia.attributes.view.attribute_view.UrlAttribute
import com.evvitia.models.Car
import com.evvitia.models.MaintenanceBody
import com.evvitia.models.WorkItem
import com.evvitia.workOrders.assignToView.Assignee
import com.evvitia.workOrders.workOrder.WorkOrderNavigation
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.net.HttpURLConnection
import java.net.UnknownHostException
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Upload attempts per file: uploadFiles uploads while attempt is 0, 1 or 2 and gives up on the
 * nested call made with 3.
 */
private const val RETRIES = 3

/**
 * Both constructor values come from Hilt. context serves string lookups and builds the per-call
 * clients from ApiClient.specialInstance. The injected apiClient serves the detail read, the
 * issue, maintenance and work item edits, estimate updates and attribute loading.
 */
@HiltViewModel
class EditWorkOrderViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val apiClient: ApiClient
) : ViewModel() {

    /**
     * Compared with the errorCode inside a 2xx response body, not with the HTTP status. An HTTP
     * 404 status is handled separately in getWorkOrder and leads to NoFound instead.
     */
    val SERVER_ERROR_CODE = 404
    /**
     * Has no replay and no buffer, so a work order emitted while nothing collects is lost, and a
     * late collector only sees later ones. emit suspends until the current collectors have taken
     * the value.
     */
    internal var _workOrder = MutableSharedFlow<WorkOrderResponse>()
    val workOrder: SharedFlow<WorkOrderResponse> = _workOrder
    /**
     * Being a StateFlow, it holds the latest flag for new collectors, and setting the same value
     * twice in a row emits nothing new.
     */
    private var _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    /**
     * Follows the same delivery rules as _workOrder, so messages sent with no active collector are
     * dropped.
     */
    internal var _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error
    /**
     * Navigation events also have no replay, so the screen must be collecting when navigate runs
     * for a route to take effect.
     */
    internal var _navigation = MutableSharedFlow<WorkOrderNavigation>()
    val navigation: SharedFlow<WorkOrderNavigation> = _navigation
    /**
     * Replays the last list to each new collector. With one replay slot and DROP_OLDEST, emit
     * never suspends and a new list simply replaces the old one. Its replayCache is the source for
     * every prepare and validation helper below.
     */
    private val _workOrderAttributes =
        MutableSharedFlow<List<Attribute>>(1, 0, BufferOverflow.DROP_OLDEST)
    val workOrderAttributes: SharedFlow<List<Attribute>> = _workOrderAttributes
    /**
     * Holds pending uploads keyed by upload key. An entry is added just before its upload and
     * removed on its first success.
     */
    private val queue = mutableMapOf<String, FileAttachment>()
    /**
     * Cleared at the start of each prepareUploadFiles call, filled from its upload callbacks and
     * read after it.
     */
    private val savedFiles = mutableMapOf<Int, List<String>>()

    /**
     * Only launches the emission, so the flag changes after the caller's next lines have run. The
     * returned Job would let a caller wait for it, though no caller here does.
     */
    fun updateLoading(isLoading: Boolean): Job =
        viewModelScope.launch { _isLoading.emit(isLoading) }

    /**
     * Like updateLoading, showError and navigate emit in a new coroutine and return at once.
     */
    fun showError(message: String): Job =
        viewModelScope.launch { _error.emit(message) }

    fun navigate(route: WorkOrderNavigation): Job =
        viewModelScope.launch { _navigation.emit(route) }

    /**
     * Returns the launched Job at once. The request itself is asynchronous, and the callback below
     * either emits the work order or turns the outcome into a navigation event or an error
     * message.
     */
    fun getWorkOrder(woId: String) = viewModelScope.launch {
        updateLoading(true)
        apiClient.getWorkOrderDetails(woId, object : Callback<BaseResponse<WorkOrderResponse>> {
            override fun onResponse(
                call: Call<BaseResponse<WorkOrderResponse>>,
                response: Response<BaseResponse<WorkOrderResponse>>
            ) {
                // Only one case emits a work order: a 2xx status with a body whose isSuccess is
                // true and whose data is present.
                if (response.isSuccessful) {
                    val body = response.body()
                    val data = body?.data
                    if (body != null && body.isSuccess() && data != null) {
                        // emit finishes before the loading flag is reset, because the reset is
                        // launched after it.
                        viewModelScope.launch {
                            _workOrder.emit(data)
                            updateLoading(false)
                        }
                        return
                    } else if (body != null && body.errorCode == SERVER_ERROR_CODE) {
                        navigate(WorkOrderNavigation.Refresh)
                        return
                    }
                }
                // Every other response ends here. That covers non-2xx statuses, and 2xx bodies
                // that are null, unsuccessful or without data and do not carry errorCode 404. For
                // a 2xx response, response.code() falls through to the else branch and the
                // standard error is shown.
                viewModelScope.launch {
                    updateLoading(false)
                    var errorString: String? = null

                    when (response.code()) {
                        // An HTTP 404 navigates to NoFound and shows no message.
                        HttpURLConnection.HTTP_NOT_FOUND -> {
                            navigate(WorkOrderNavigation.NoFound)
                        }
                        HttpURLConnection.HTTP_BAD_REQUEST -> {
                            // A 400 shows the detail string of the JSON error body; for example,
                            // {"detail":"Title required"} shows Title required. If reading or
                            // parsing fails, or detail is absent, the exception is caught and the
                            // standard error text is used.
                            try {
                                val jsonObj =
                                    JSONObject(response.errorBody()?.charStream()?.readText())
                                errorString = jsonObj.getString("detail")
                            } catch (e: Exception) {
                                errorString = context.getString(ai.roo.aws.R.string.standard_error)
                            }

                            showError(errorString ?: context.getString(ai.roo.aws.R.string.standard_error))
                        }
                        else -> {
                            errorString = context.getString(ai.roo.aws.R.string.standard_error)
                            showError(errorString)
                        }
                    }
                }
            }

            // A failure whose message is exactly "closed" is dropped without touching loading or
            // errors. Every inline callback below repeats this check.
            override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                if (t.message == "closed")
                    return
                viewModelScope.launch {
                    updateLoading(false)
                    // Host lookup failures map to the no-connection text, whether they arrive as
                    // UnknownHostException or only match that exact message. Any other failure
                    // shows its own message, or the standard error text when it has none.
                    if (t is UnknownHostException || t.message == "Unable to resolve host \"appengine.google.com\": No address associated with hostname") {
                        showError(context.getString(ai.roo.aws.R.string.no_connection_error))
                    } else {
                        showError(t.message ?: context.getString(ai.roo.aws.R.string.standard_error))
                    }
                }
            }
        })
    }

    /**
     * Removes one issue and, on success, emits the updated work order returned by the server. The
     * add and remove methods below that use the injected apiClient share this shape. Loading is
     * set first; the callback then clears it and either emits the body's data or emits the HTTP
     * reason phrase from response.message() as the error.
     */
    fun removeIssueFromWorkOrder(workOrderId: Int, issueId: Int) {
        updateLoading(true)
        apiClient.removeIssueFromWorkOrder(workOrderId, issueId, object : Callback<BaseResponse<WorkOrderResponse>> {
            override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess()) {
                    viewModelScope.launch {
                        updateLoading(false)
                        // A successful body without data clears loading and emits nothing.
                        body.data?.let { _workOrder.emit(it) }
                    }
                } else {
                    viewModelScope.launch {
                        updateLoading(false)
                        _error.emit(response.message())
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                if (t.message == "closed") return
                viewModelScope.launch {
                    updateLoading(false)
                    // A failure without a message emits an empty string as the error.
                    _error.emit(t.message ?: "")
                }
            }
        })
    }

    /**
     * Follows the same flow as removeIssueFromWorkOrder, with a maintenance record id in place of
     * the issue id.
     */
    fun removeMaintenanceFromWorkOrder(workOrderId: Int, recordId: Int) {
        updateLoading(true)
        apiClient.removeMaintenanceFromWorkOrder(workOrderId, recordId, object : Callback<BaseResponse<WorkOrderResponse>> {
            override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess()) {
                    viewModelScope.launch {
                        updateLoading(false)
                        body.data?.let { _workOrder.emit(it) }
                    }
                } else {
                    viewModelScope.launch {
                        updateLoading(false)
                        _error.emit(response.message())
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                if (t.message == "closed") return
                viewModelScope.launch {
                    updateLoading(false)
                    _error.emit(t.message ?: "")
                }
            }
        })
    }

    /**
     * Follows the same flow again, for a work item id.
     */
    fun removeWorkItemFromWorkOrder(workOrderId: Int, workItemId: Int) {
        updateLoading(true)
        apiClient.removeWorkItemFromWorkOrder(workOrderId, workItemId, object : Callback<BaseResponse<WorkOrderResponse>> {
            override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess()) {
                    viewModelScope.launch {
                        updateLoading(false)
                        body.data?.let { _workOrder.emit(it) }
                    }
                } else {
                    viewModelScope.launch {
                        updateLoading(false)
                        _error.emit(response.message())
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                if (t.message == "closed") return
                viewModelScope.launch {
                    updateLoading(false)
                    _error.emit(t.message ?: "")
                }
            }
        })
    }

    /**
     * Sends one estimate entry, and the object type decides which of the first three slots are
     * filled. For the work item type with id 7 they are (null, 7, null). For any other type T with
     * id 7 they are (T, null, 7). The response is then handled like the add and remove methods.
     */
    fun updateIncludeInWorkOrder(workOrderId: Int, objectType: String, objectId: Int, includes: Map<String, List<EstimateIncludesRequest>>, isInclude: String, description: String?) {
        updateLoading(true)
        apiClient.updateWorkOrderEstimates(
            workOrderId,
            listOf(WorkOrderEstimateRequest(
            if (objectType != ObjectType.WORK_ITEM.type) objectType else null,
            if (objectType == ObjectType.WORK_ITEM.type) objectId else null,
            if (objectType == ObjectType.WORK_ITEM.type) null else objectId,
            isInclude,
            description,
            includes
        )), null, null, null,
            object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<WorkOrderResponse>>,
                    response: Response<BaseResponse<WorkOrderResponse>>
                ) {
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.isSuccess()) {
                        viewModelScope.launch {
                            updateLoading(false)
                            body.data?.let { _workOrder.emit(it) }
                        }
                    } else {
                        viewModelScope.launch {
                            updateLoading(false)
                            _error.emit(response.message())
                        }
                    }
                }

                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    if (t.message == "closed") return
                    viewModelScope.launch {
                        updateLoading(false)
                        _error.emit(t.message ?: "")
                    }
                }
            })
    }

    /**
     * Collects the ids of every group of every car into one set, so a group shared by two cars
     * appears once. A null asset list gives an empty set, and a car whose groups are null adds
     * nothing. Cars with groups {1, 2} and {2, 3} give {1, 2, 3}.
     */
    fun getWorkOrderItemsTeamIds(assets: List<Car>?): Set<Long> =
        buildSet {
            assets?.forEach { car ->
                addAll(car.groups?.map { it.id } ?: emptySet())
            }
        }

    /**
     * Saves the title and attribute values and, on success, hands the whole body to
     * publishResolvedWorkOrder. String values are wrapped as AttributeValue, with nulls kept as
     * null; file, url and multi-select maps pass through unchanged. Loading is never set to true
     * here, only cleared when the callback arrives.
     */
    fun saveAndResolve(workOrderId: Int, title: String, attributes: Map<Int, String?>, fileAttributes: Map<Int, List<FileAttachment>>, urlAttributes: Map<Int, UrlAttribute?>, multiSelectAttribute: Map<Int, List<String>?>) {
        // This local client shadows the injected apiClient for the rest of the method, and its
        // special value is sent with the request.
        val apiClient = ApiClient.specialInstance(context, true)
        apiClient.updateWorkOrderTitle(
            workOrderId, title, attributes.mapValues { (_, v) -> v?.let { AttributeValue(it) } }, fileAttributes, urlAttributes, multiSelectAttribute, apiClient.special, object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.isSuccess())
                        viewModelScope.launch {
                            updateLoading(false)
                            publishResolvedWorkOrder(body)
                        } else {
                        viewModelScope.launch {
                            updateLoading(false)
                            _error.emit(response.message())
                        }

                    }
                }

                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    if (t.message == "closed") return
                    viewModelScope.launch {
                        updateLoading(false)
                        _error.emit(t.message ?: "")
                    }
                }
            }
        )
    }

    /**
     * Sends the same request as saveAndResolve, but a successful response only clears loading; the
     * returned work order is not emitted.
     */
    fun saveCompletedWorkOrder(workOrderId: Int, title: String, attributes: Map<Int, String?>, fileAttributes: Map<Int, List<FileAttachment>>, urlAttributes: Map<Int, UrlAttribute?>, multiSelectAttribute: Map<Int, List<String>?>) {
        val apiClient = ApiClient.specialInstance(context, true)
        apiClient.updateWorkOrderTitle(
            workOrderId, title, attributes.mapValues { (_, v) -> v?.let { AttributeValue(it) } }, fileAttributes, urlAttributes, multiSelectAttribute, apiClient.special, object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                    val body = response.body()
                    if (response.isSuccessful && body != null && body.isSuccess()) {
                        viewModelScope.launch {
                            updateLoading(false)
                        }
                    } else {
                        viewModelScope.launch {
                            updateLoading(false)
                            _error.emit(response.message())
                        }
                    }
                }

                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    if (t.message == "closed") return
                    viewModelScope.launch {
                        updateLoading(false)
                        _error.emit(t.message ?: "")
                    }
                }
            }
        )
    }

    /**
     * Sets loading, then saves the title and attributes the same way as saveAndResolve. Handling
     * of the response, the assignee and approveAmount is left to AssignWorkOrderCallback, which
     * also receives this view model and the work order id.
     */
    fun assignWorkOrder(
        workOrderId: Int,
        title: String?,
        assignee: Assignee,
        approveAmount: String?,
        attributes: Map<Int, String?>,
        fileAttributes: Map<Int, List<FileAttachment>>,
        urlAttributes: Map<Int, UrlAttribute?>,
        multiSelectAttribute: Map<Int, List<String>?>
    ) {
        updateLoading(true)
        val apiClient = ApiClient.specialInstance(context, true)
        apiClient.updateWorkOrderTitle(
            workOrderId,
            title,
            attributes.mapValues { (_, v) -> v?.let { AttributeValue(it) } },
            fileAttributes,
            urlAttributes,
            multiSelectAttribute,
            apiClient.special,
            AssignWorkOrderCallback(assignee, approveAmount, this, workOrderId)
        )
    }

    /**
     * Fetches the attributes the work order can use and emits the list into the replayed flow.
     * Loading is not touched. An unsuccessful response, or a body without data, emits nothing and
     * shows no error; only a transport failure reports one.
     */
    fun loadAttributes(workOrderId: Int) {
        apiClient.getAvailableWorkOrderAttributes(workOrderId, object : Callback<WorkOrderAttributes> {
            override fun onResponse(call: Call<WorkOrderAttributes>, response: Response<WorkOrderAttributes>) {
                if (response.isSuccessful && response.body()?.isSuccess() == true) {
                    response.body()?.let {
                        viewModelScope.launch {
                            it.data?.let { attributes -> _workOrderAttributes.emit(attributes) }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<WorkOrderAttributes>, t: Throwable) {
                if (t.message == "closed") return
                viewModelScope.launch {
                    _error.emit(t.message ?: "")
                }
            }
        })
    }

    /**
     * Returns null until loadAttributes has emitted a list. After that it converts the values
     * against the most recent list, using the given server date format and time zone.
     */
    fun prepareAttributeValues(
        values: Map<Int, String?>,
        serverDateTimeFormat: ServerDateFormat,
        timeZone: String
    ): Map<Int, String?>? =
        if (workOrderAttributes.replayCache.isEmpty()) null
        else transformAttributeValuesToServerValues(workOrderAttributes.replayCache.last(), values, serverDateTimeFormat, timeZone)

    /**
     * Uses the same null rule. Any null list in the converted map becomes an empty list, so every
     * key maps to a list.
     */
    fun prepareAttributeValuesWithList(valuesList: Map<Int, List<FileAttachment>>): Map<Int, List<FileAttachment>>? =
        if (workOrderAttributes.replayCache.isEmpty()) null
        else transformAttributeValuesListToServerValues(workOrderAttributes.replayCache.last(), valuesList).mapValues { it.value.orEmpty() }

    /**
     * Uses the same null rule for url values, and prepareAttributeValuesMultiSelect below does the
     * same for multi-select values; both return the converted map unchanged.
     */
    fun prepareAttributeValuesUrl(valuesUrl: Map<Int, UrlAttribute?>): Map<Int, UrlAttribute?>? =
        if (workOrderAttributes.replayCache.isEmpty()) null
        else transformAttributeValuesUrlToServerValues(workOrderAttributes.replayCache.last(), valuesUrl)

    fun prepareAttributeValuesMultiSelect(valuesList: Map<Int, List<String>?>): Map<Int, List<String>?>? =
        if (workOrderAttributes.replayCache.isEmpty()) null
        else transformAttributeMultiSelectToServerValues(workOrderAttributes.replayCache.last(), valuesList)

    /**
     * Validates every loaded attribute against its input map and returns a map from attribute id
     * to a localized message for each one that fails. An empty map means all passed. It reads
     * replayCache.last(), which throws NoSuchElementException if no list has been emitted yet.
     * Messages come from the context parameter, not the injected one. Each failure is cast to
     * AttributeException, so any other exception type from a validator ends in ClassCastException.
     */
    fun getEmptyRequiredAttributes(
        context: Context,
        values: Map<Int, String?>,
        valuesFile: Map<Int, List<FileAttachment>>,
        attributeUrls: Map<Int, UrlAttribute?>,
        valuesList: Map<Int, List<String>?>,
        serverDateTimeFormat: ServerDateFormat,
        timeZone: String
    ) = mutableMapOf<Int, String>().also { map ->
        workOrderAttributes.replayCache.last().forEach { attribute ->
            if (attribute.type != "file" && attribute.type != "url" && attribute.type != "mselect") {
                // Attributes other than file, url and mselect are checked as strings with the date
                // format and time zone. A formattable error fills its message with the first
                // format argument only.
                attribute.validate(
                    values[attribute.id],
                    serverDateTimeFormat,
                    timeZone
                ).fold(
                    onSuccess = {},
                    onFailure = {
                        it as AttributeException
                        if (it.formattable)
                            map[attribute.id] = context.getString(it.messageRes, it.formatArgs.first())
                        else
                            map[attribute.id] =
                                context.getString(it.messageRes)
                    }
                )

            } else {
                // A url attribute validates its UrlAttribute entry and an mselect attribute its
                // selected list. What remains here is the file type, which goes to validateFile
                // with its attachments. A missing map entry is passed as null.
                if (attribute.type == "url") {
                    attribute.validate(
                        attributeUrls[attribute.id]
                    ).fold(
                        onSuccess = {},
                        onFailure = {
                            it as AttributeException
                            if (it.formattable)
                                map[attribute.id] = context.getString(it.messageRes, it.formatArgs.first())
                            else
                                map[attribute.id] =
                                    context.getString(it.messageRes)
                        }
                    )
                } else if (attribute.type == "mselect") {
                    attribute.validate(
                        valuesList[attribute.id]
                    ).fold(
                        onSuccess = {},
                        onFailure = {
                            it as AttributeException
                            if (it.formattable)
                                map[attribute.id] = context.getString(it.messageRes, it.formatArgs.first())
                            else
                                map[attribute.id] =
                                    context.getString(it.messageRes)
                        }
                    )
                } else
                    attribute.validateFile(
                        valuesFile[attribute.id]
                    ).fold(
                        onSuccess = {},
                        onFailure = {
                            it as AttributeException
                            if (it.formattable)
                                map[attribute.id] = context.getString(it.messageRes, it.formatArgs.first())
                            else
                                map[attribute.id] =
                                    context.getString(it.messageRes)
                        }
                    )
            }

        }
    }

    /**
     * Follows the same add pattern as the remove methods above; on success the server's updated
     * work order is emitted.
     */
    fun addIssuesToWorkOrder(workOrderId: Int, issues: List<Int>) {
        updateLoading(true)
        apiClient.addIssuesToWorkOrder(workOrderId, issues, object : Callback<BaseResponse<WorkOrderResponse>> {
            override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess()) {
                    viewModelScope.launch {
                        updateLoading(false)
                        body.data?.let { _workOrder.emit(it) }
                    }
                } else {
                    viewModelScope.launch {
                        updateLoading(false)
                        _error.emit(response.message())
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                if (t.message == "closed") return
                viewModelScope.launch {
                    updateLoading(false)
                    _error.emit(t.message ?: "")
                }
            }
        })
    }

    /**
     * Follows the same flow, sending the maintenance records as given.
     */
    fun addMaintenanceToWorkOrder(workOrderId: Int, records: List<MaintenanceBody>) {
        updateLoading(true)
        apiClient.addMaintenanceToWorkOrder(workOrderId, records, object : Callback<BaseResponse<WorkOrderResponse>> {
            override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess()) {
                    viewModelScope.launch {
                        updateLoading(false)
                        body.data?.let { _workOrder.emit(it) }
                    }
                } else {
                    viewModelScope.launch {
                        updateLoading(false)
                        _error.emit(response.message())
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                if (t.message == "closed") return
                viewModelScope.launch {
                    updateLoading(false)
                    _error.emit(t.message ?: "")
                }
            }
        })
    }

    /**
     * Follows the same flow for a single work item.
     */
    fun addWorkItemToWorkOrder(workOrderId: Int, workItem: WorkItem) {
        updateLoading(true)
        apiClient.addWorkItemToWorkOrder(workOrderId, workItem, object : Callback<BaseResponse<WorkOrderResponse>> {
            override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess()) {
                    viewModelScope.launch {
                        updateLoading(false)
                        body.data?.let { _workOrder.emit(it) }
                    }
                } else {
                    viewModelScope.launch {
                        updateLoading(false)
                        _error.emit(response.message())
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                if (t.message == "closed") return
                viewModelScope.launch {
                    updateLoading(false)
                    _error.emit(t.message ?: "")
                }
            }
        })
    }

    /**
     * Returns the launched Job. Attachments are uploaded first; if any file runs out of retries,
     * the cancel callback cancels this coroutine and the update is never sent. Otherwise the
     * update goes out through a fresh special client with -1 in the priority slot. The uploaded
     * urls are sent in place of fileAttributes.
     */
    fun removePriorityFromWorkOrder(workOrderId: Int,
                          workOrderTitle: String?,
                          attributes: Map<Int, String?>,
                          fileAttributes: Map<Int, List<FileAttachment>>,
                          urlAttributes: Map<Int, UrlAttribute?>,
                          multiSelectAttribute: Map<Int, List<String>?>) = viewModelScope.launch {
        updateLoading(true)
        // An async awaited at once runs the upload step to completion before continuing, like a
        // direct call. The local savedFiles is the returned copy, not the shared field.
        val savedFiles = async { prepareUploadFiles(fileAttributes) { this@launch.cancel() } }.await()
        val apiClient = ApiClient.specialInstance(context, true)
        apiClient.updateWorkOrderPriority(
            workOrderId,
            workOrderTitle,
            -1,
            attributes,
            savedFiles,
            urlAttributes,
            multiSelectAttribute,
            apiClient.special,
            RemovePriorityCallback(this@EditWorkOrderViewModel))
    }

    /**
     * Follows the same upload-then-update sequence as removePriorityFromWorkOrder, sending -1 as
     * the category. RemoveCategoryCallback also receives the work order id.
     */
    fun removeCategoryFromWorkOrder(workOrderId: Int,
                                    workOrderTitle: String?,
                                    attributes: Map<Int, String?>,
                                    fileAttributes: Map<Int, List<FileAttachment>>,
                                    urlAttributes: Map<Int, UrlAttribute?>,
                                    multiSelectAttribute: Map<Int, List<String>?>) = viewModelScope.launch {
        updateLoading(true)
        val savedFiles = async { prepareUploadFiles(fileAttributes) { this@launch.cancel() } }.await()
        val apiClient = ApiClient.specialInstance(context, true)
        apiClient.updateWorkOrderCategory(
            workOrderId,
            workOrderTitle,
            -1,
            attributes,
            savedFiles,
            urlAttributes,
            multiSelectAttribute,
            apiClient.special,
            RemoveCategoryCallback(this@EditWorkOrderViewModel, workOrderId))
    }

    /**
     * Follows the same sequence, with -1 as the location, reported through RemoveLocationCallback.
     */
    fun removeLocationFromWorkOrder(workOrderId: Int,
                                    workOrderTitle: String?,
                                    attributes: Map<Int, String?>,
                                    fileAttributes: Map<Int, List<FileAttachment>>,
                                    urlAttributes: Map<Int, UrlAttribute?>,
                                    multiSelectAttribute: Map<Int, List<String>?>) = viewModelScope.launch {
        updateLoading(true)
        val savedFiles = async { prepareUploadFiles(fileAttributes) { this@launch.cancel() } }.await()
        val apiClient = ApiClient.specialInstance(context, true)
        apiClient.updateWorkOrderLocation(
            workOrderId,
            workOrderTitle,
            -1,
            attributes,
            savedFiles,
            urlAttributes,
            multiSelectAttribute,
            apiClient.special,
            RemoveLocationCallback(this@EditWorkOrderViewModel))
    }

    /**
     * Follows the same upload-then-update sequence, with the chosen priority instead of -1.
     */
    fun addPriorityToWorkOrder(workOrderId: Int,
                          workOrderTitle: String?,
                          priority: Long,
                          attributes: Map<Int, String?>,
                          fileAttributes: Map<Int, List<FileAttachment>>,
                          urlAttributes: Map<Int, UrlAttribute?>,
                          multiSelectAttribute: Map<Int, List<String>?>) = viewModelScope.launch {
        updateLoading(true)
        val savedFiles = async { prepareUploadFiles(fileAttributes) { this@launch.cancel() } }.await()
        val apiClient = ApiClient.specialInstance(context, true)
        apiClient.updateWorkOrderPriority(
            workOrderId,
            workOrderTitle,
            priority,
            attributes,
            savedFiles,
            urlAttributes,
            multiSelectAttribute,
            apiClient.special,
            AddPriorityCallback(this@EditWorkOrderViewModel)
        )
    }

    /**
     * Follows the same sequence with the chosen category id; AddCategoryToWorkOrderCallback also
     * receives the work order id.
     */
    fun addCategoryToWorkOrder(workOrderId: Int,
                                    workOrderTitle: String?,
                                    categoryId: Long,
                                    attributes: Map<Int, String?>,
                                    fileAttributes: Map<Int, List<FileAttachment>>,
                                    urlAttributes: Map<Int, UrlAttribute?>,
                                    multiSelectAttribute: Map<Int, List<String>?>) = viewModelScope.launch {
        updateLoading(true)
        val savedFiles = async { prepareUploadFiles(fileAttributes) { this@launch.cancel() } }.await()
        val apiClient = ApiClient.specialInstance(context, true)
        apiClient.updateWorkOrderCategory(
            workOrderId,
            workOrderTitle,
            categoryId,
            attributes,
            savedFiles,
            urlAttributes,
            multiSelectAttribute,
            apiClient.special,
            AddCategoryToWorkOrderCallback(this@EditWorkOrderViewModel, workOrderId)
        )
    }

    /**
     * Follows the same sequence for a location, reported through AddLocationToWorkOrderCallback.
     */
    fun addLocationToWorkOrder(workOrderId: Int,
                                    workOrderTitle: String?,
                                    locationId: Long,
                                    attributes: Map<Int, String?>,
                                    fileAttributes: Map<Int, List<FileAttachment>>,
                                    urlAttributes: Map<Int, UrlAttribute?>,
                                    multiSelectAttribute: Map<Int, List<String>?>) = viewModelScope.launch {
        updateLoading(true)
        val savedFiles = async { prepareUploadFiles(fileAttributes) { this@launch.cancel() } }.await()
        val apiClient = ApiClient.specialInstance(context, true)
        // locationId is passed in the location slot.
        apiClient.updateWorkOrderLocation(
            workOrderId,
            workOrderTitle,
            locationId,
            attributes,
            savedFiles,
            urlAttributes,
            multiSelectAttribute,
            apiClient.special,
            AddLocationToWorkOrderCallback(this@EditWorkOrderViewModel)
        )
    }

    /**
     * Sets the due date through a fresh special client, sending the dueDate string as given, then
     * follows the usual emit-or-error handling. No attachments are uploaded for this change.
     */
    fun addDueDateToWorkOrder(workOrderId: Int, workOrderTitle: String?, dueDate: String) {
        updateLoading(true)
        val apiClient = ApiClient.specialInstance(context, true)
        apiClient.setWorkOrderDueDate(workOrderId, workOrderTitle, dueDate, apiClient.special, object: Callback<BaseResponse<WorkOrderResponse>> {
            override fun onResponse(call: Call<BaseResponse<WorkOrderResponse>>, response: Response<BaseResponse<WorkOrderResponse>>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.isSuccess()) {
                    viewModelScope.launch {
                        updateLoading(false)
                        body.data?.let { _workOrder.emit(it) }
                    }
                } else {
                    viewModelScope.launch {
                        updateLoading(false)
                        _error.emit(response.message())
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                if (t.message == "closed") return
                viewModelScope.launch {
                    updateLoading(false)
                    _error.emit(t.message ?: "")
                }
            }
        })
    }

    /**
     * Uploads every attachment and suspends until all are done. Attribute ids are handled one
     * after another, while the attachments of one id upload at the same time. An id with two files
     * followed by one with three therefore waits on two uploads, then three. An id whose list is
     * empty adds no key to the result. The callback is handed to each upload and runs when one
     * gives up after its retries.
     */
    private suspend fun prepareUploadFiles(
        files: Map<Int, List<FileAttachment>>,
        callback: () -> Unit
    ): Map<Int, List<String>> = coroutineScope {
        savedFiles.clear()
        // Uploads every attachment and collects the resulting urls per attribute id
        files.forEach { (attributeId, attachments) ->
            attachments.map { file ->
                async {
                    // A random prefix and the file name form both the upload key and the queue
                    // key, so "/cache/img/photo.jpg" is uploaded as "<random id>/photo.jpg".
                    val fileKey = "${UUID.randomUUID()}/${File(file.url).name}"
                    // Registered before the upload starts, so the success callback, which checks
                    // this map, finds the key even if the upload finishes quickly.
                    queue[fileKey] = file
                    // Each url is appended to whatever this attribute id already holds. The Int
                    // that the upload resumes with is not used.
                    uploadFiles(fileKey, file, { url ->
                        savedFiles[attributeId] = savedFiles[attributeId].orEmpty() + url
                    }, callback)
                }
            }.awaitAll()
        }
        // This returns a copy holding only the urls of this call. Urls are appended in
        // completion order, not in list order.
        savedFiles.toMap()
    }

    /**
     * Suspends until one file is uploaded, trying again after each failure. A file that keeps
     * failing is tried with attempt 0, 1 and 2. The nested call made with 3 gives up, and its
     * exception travels back through each retry's runCatching to the first caller. On success it
     * resumes with 1 after onUploaded has stored the url.
     */
    private suspend fun uploadFiles(
        fileKey: String,
        file: FileAttachment,
        onUploaded: (url: String) -> Unit,
        onExhausted: () -> Unit,
        attempt: Int = 0
    ): Int = suspendCancellableCoroutine {
        if (attempt < RETRIES) {
            Aws.S3.uploadFile(fileKey, File(file.url), object : UploadListener {
                override fun onSuccess(key: String, url: String) {
                    // Only a key still in queue counts. The first success removes it, so any later
                    // success for the same key is ignored and its url is not stored twice.
                    if (queue.containsKey(key)) {
                        queue.remove(key)
                        onUploaded(url)
                        // The empty lambda is the onCancellation handler of resume, so nothing
                        // extra happens if the waiting coroutine was already cancelled.
                        it.resume(1) { }
                    }
                }

                override fun onFailure(key: String, e: Throwable) {
                    e.printStackTrace()
                    // The retry runs with attempt + 1 and the same callbacks, and its outcome
                    // resumes this call's continuation.
                    viewModelScope.launch {
                        // runCatching also catches the CancellationException thrown when retries
                        // run out, and passes it on with resumeWithException instead of dropping
                        // it.
                        runCatching { uploadFiles(fileKey, file, onUploaded, onExhausted, attempt + 1) }
                            .onSuccess { r -> it.resume(r) { } }
                            .onFailure { e -> it.resumeWithException(e) }
                    }
                }

                // Progress reports are ignored.
                override fun onProgress(
                    key: String,
                    bytes: Long,
                    total: Long,
                    progress: Double
                ) {
                }
            })
        } else {
            // Reached on the call made with attempt 3. The loading flag is cleared and the
            // standard error is shown. onExhausted then runs, which in the priority, category and
            // location methods cancels their own coroutine. Finally the continuation ends with a
            // CancellationException instead of a value.
            updateLoading(false)
            showError(context.getString(ai.roo.aws.R.string.standard_error))
            onExhausted()
            it.resumeWithException(CancellationException(""))
        }
    }

}
