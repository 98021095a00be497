/*
 * Holds the state of a screen that edits a work order's problem, and turns user actions into
 * ApiClient calls whose Retrofit callbacks write results back into flows the screen collects. A
 * save in updateIncludeInWorkOrder first uploads the attached files to S3 one at a time and
 * collects their urls per attribute. Only then does it send the estimate request; a file that
 * fails three attempts cancels the save instead. Attribute definitions arrive through
 * loadAttributes and stay in a replay cache that validation and the prepare methods read, so
 * loadAttributes must have delivered before those give results. Reported errors all go to the
 * single errorMessage flow, and the save and remove calls raise and clear isLoading around their
 * requests.
 */
package com.evvitia.workOrders.problemDetails

import ai.roo.aws.Aws
import ai.roo.aws.UploadListener
import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.ObjectType
import com.evvitia.api.models.ServerDateFormat
import com.evvitia.api.models.WorkOrderAttributes
import com.evvitia.api.models.WorkOrderEstimateRequest
import com.evvitia.api.models.toEstimateIncludesRequest
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.attributes.model.Attribute
import com.evvitia.attributes.model.AttributeValue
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
import com.evvitia.binding_version.toServerStringBoolean
import com.evvitia.models.EstimateIncludes
import com.evvitia.models.IssueAttachResponse
import com.evvitia.models.WorkItemAttach
import com.evvitia.models.WorkItemAttachResponse
import com.evvitia.models.WorkOrderMaintenanceObject
import com.evvitia.models.WorkOrderProblem
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Hilt builds it with the screen's SavedStateHandle, from which the "isNewWo" and "problem"
 * arguments are read once at construction. It also gets the ApiClient that carries every server
 * request here except the S3 uploads.
 */
@HiltViewModel
class ProblemDetailsViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    val apiClient: ApiClient
) : ViewModel() {

    /**
     * Starts null even when the arguments carry a problem. Only setWorkOrderProblem sets it, and
     * that also emits the value on problem.
     */
    var workOrderProblem: WorkOrderProblem? = null
        private set
    /**
     * Defaults to false when the argument is absent. It only seeds _isEditMode, which setEditMode
     * changes afterwards.
     */
    private val isEdit = stateHandle.get<Boolean>("isNewWo") ?: false

    /**
     * Starts with the problem handed to the screen in its arguments (null when missing or of
     * another kind). Being a StateFlow, it gives new collectors the latest value and skips a value
     * equal to the current one.
     */
    private var _problem: MutableSharedFlow<WorkOrderProblem?> =
        MutableStateFlow(stateHandle.get<Any>("problem") as? WorkOrderProblem)
    val problem: SharedFlow<WorkOrderProblem?> = _problem

    /**
     * The field changes at once, but the emit runs in a launched coroutine, so collectors of
     * problem see the new value slightly later.
     */
    fun setWorkOrderProblem(problem: WorkOrderProblem?) {
        workOrderProblem = problem
        viewModelScope.launch {
            _problem.emit(workOrderProblem)
        }
    }

    /**
     * With no replay and no buffer, an emitted work order reaches only collectors active at that
     * moment; with none, the value is dropped and not kept for later collectors.
     */
    private val _workOrder = MutableSharedFlow<WorkOrderResponse>()
    val workOrder: SharedFlow<WorkOrderResponse> = _workOrder

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Becomes true only when updateIncludeInWorkOrder's request succeeds; the remove calls never
     * touch it.
     */
    private val _isSaved = MutableStateFlow(false)
    val isSaved: StateFlow<Boolean> = _isSaved.asStateFlow()

    private val _isEditMode = MutableStateFlow(isEdit)
    val isEditMode: StateFlow<Boolean> = _isEditMode.asStateFlow()

    /**
     * Like _workOrder it keeps nothing, so a message emitted while nobody collects is lost.
     */
    private val _errorMessage = MutableSharedFlow<String>()
    val errorMessage: SharedFlow<String> = _errorMessage

    /**
     * Returns the launched Job; the message is emitted inside it.
     */
    fun showError(message: String) = viewModelScope.launch {
        _errorMessage.emit(message)
    }

    /**
     * Replay of one with DROP_OLDEST keeps only the latest attribute list, and emit never
     * suspends. Its replayCache is what getNotFilledAttributes and the prepare methods read.
     */
    private val _workOrderItemAttributes = MutableSharedFlow<List<Attribute>>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val workOrderItemAttributes: SharedFlow<List<Attribute>> = _workOrderItemAttributes

    /**
     * Being internal and mutable, code elsewhere in the same module can also write it.
     * uploadIssueAttachment emits into it here.
     */
    internal val _issueAttachment = MutableStateFlow<WorkItemAttach?>(null)
    val issueAttachment: StateFlow<WorkItemAttach?> = _issueAttachment

    private val _deletedWO = MutableSharedFlow<Unit>()
    val deletedWO: SharedFlow<Unit> = _deletedWO

    /**
     * Keyed by upload key; an entry is removed when its upload succeeds.
     */
    private val queue = mutableMapOf<String, FileAttachment>()
    /**
     * Maps an attribute id to the remote urls of its uploaded files. It lives as long as the view
     * model, and prepareUploadFiles returns this same map, so ids from earlier saves stay in it
     * unless a later save uploads for the same id.
     */
    private val savedFiles = mutableMapOf<Int, List<String>>()

    /**
     * Saves one estimate entry of the work order. It uploads the files, then sends one
     * WorkOrderEstimateRequest together with the multi-select, url and uploaded-file maps. It
     * returns the Job; results come back through workOrder, isSaved, isLoading and errorMessage.
     */
    fun updateIncludeInWorkOrder(
        workOrderId: Int,
        objectType: String,
        objectId: Int,
        description: String?,
        includes: Map<String, List<EstimateIncludes>>,
        isInclude: Boolean,
        attributes: Map<Int, String?>?,
        fileAttributes: Map<Int, List<FileAttachment>?>?,
        urlAttributes: Map<Int, UrlAttribute?>?,
        multiSelectAttribute: Map<Int, List<String>?>?
    ) = viewModelScope.launch {
        updateLoading(true)

        // Files are uploaded first so the request can carry their remote urls
        val savedFileAttributes = async {
            // The lambda runs when a file fails its third attempt. It clears loading and cancels
            // this launch, and the exception then thrown from await also stops the code below, so
            // no request is sent.
            prepareUploadFiles(fileAttributes) {
                updateLoading(false)
                this@launch.cancel()
            }
        }.await()

        // For a work item the id goes in itemId and objectType and objectId are null; for any
        // other type it is the reverse. With objectType equal to ObjectType.WORK_ITEM.type and
        // objectId 42, the request has itemId 42 and no objectType or objectId. A null attributes
        // map is sent as empty, each non-null string is wrapped in AttributeValue, and a null
        // value stays null.
        apiClient.updateWorkOrderEstimates(
            workOrderId,
            listOf(
                WorkOrderEstimateRequest(
                    objectType = if (objectType != ObjectType.WORK_ITEM.type) objectType else null,
                    objectId = if (objectType != ObjectType.WORK_ITEM.type) objectId else null,
                    itemId = if (objectType == ObjectType.WORK_ITEM.type) objectId else null,
                    off = isInclude.toServerStringBoolean(),
                    description = description,
                    includes = includes.mapValues { it.value.map { include -> include.toEstimateIncludesRequest() } },
                    attributes = attributes?.mapValues { entry ->
                        entry.value?.let { AttributeValue(it) }
                    } ?: emptyMap<Int, AttributeValue?>()
                )
            ),
            multiSelectAttribute,
            urlAttributes,
            savedFileAttributes,
            object : Callback<BaseResponse<WorkOrderResponse?>> {
                override fun onResponse(
                    call: Call<BaseResponse<WorkOrderResponse?>>,
                    response: Response<BaseResponse<WorkOrderResponse?>>
                ) {
                    val body = response.body()
                    // Success needs all three: a 2xx status, a parsed body and the body's own
                    // isSuccess. A 2xx whose body reports failure takes the error branch below.
                    if (response.isSuccessful && body != null && body.isSuccess()) {
                        viewModelScope.launch {
                            updateLoading(false)
                            // A successful body without data still marks the save done through
                            // isSaved, but emits no work order.
                            body.data?.let { _workOrder.emit(it) }
                            _isSaved.emit(true)
                        }
                        return
                    }
                    viewModelScope.launch {
                        updateLoading(false)
                        // response.message() is the HTTP status message, not text taken from the
                        // body.
                        _errorMessage.emit(response.message())
                    }
                }

                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse?>>, t: Throwable) {
                    // A failure whose message is exactly "closed" is passed over without any
                    // emission.
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            updateLoading(false)
                            _errorMessage.emit(t.message.orEmpty())
                        }
                    }
                }

            }
        )
    }

    /**
     * Returns the Job. A StateFlow emit does not suspend, so the value is set when the coroutine
     * runs, not at the moment of the call.
     */
    fun updateLoading(isLoading: Boolean) = viewModelScope.launch {
        _isLoading.emit(isLoading)
    }

    fun setEditMode(isEdit: Boolean) = viewModelScope.launch {
        _isEditMode.emit(isEdit)
    }

    /**
     * Removes an issue and, on success, publishes the work order the server returns. Unlike the
     * save, it does not touch isSaved.
     */
    fun removeIssueFromWorkOrder(workOrderId: Int, issueId: Int) {
        updateLoading(true)
        apiClient.removeIssueFromWorkOrder(
            workOrderId, issueId, object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<WorkOrderResponse>>,
                    response: Response<BaseResponse<WorkOrderResponse>>,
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
                            _errorMessage.emit(response.message())
                        }
                    }
                }

                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            updateLoading(false)
                            _errorMessage.emit(t.message.orEmpty())
                        }
                    }
                }
            })
    }

    /**
     * Same callback handling as removeIssueFromWorkOrder, applied to a maintenance record.
     */
    fun removeMaintenanceFromWorkOrder(workOrderId: Int, recordId: Int) {
        updateLoading(true)
        apiClient.removeMaintenanceFromWorkOrder(
            workOrderId, recordId, object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<WorkOrderResponse>>,
                    response: Response<BaseResponse<WorkOrderResponse>>,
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
                            _errorMessage.emit(response.message())
                        }
                    }
                }

                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            updateLoading(false)
                            _errorMessage.emit(t.message.orEmpty())
                        }
                    }
                }
            })
    }

    /**
     * Same callback handling as removeIssueFromWorkOrder, applied to a work item.
     */
    fun removeWorkItemFromWorkOrder(workOrderId: Int, workItemId: Int) {
        updateLoading(true)
        apiClient.removeWorkItemFromWorkOrder(
            workOrderId, workItemId, object : Callback<BaseResponse<WorkOrderResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<WorkOrderResponse>>,
                    response: Response<BaseResponse<WorkOrderResponse>>,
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
                            _errorMessage.emit(response.message())
                        }
                    }
                }

                override fun onFailure(call: Call<BaseResponse<WorkOrderResponse>>, t: Throwable) {
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            updateLoading(false)
                            _errorMessage.emit(t.message.orEmpty())
                        }
                    }
                }
            })
    }

    /**
     * Fetches the attribute definitions for the work order and publishes its itemAttributes list
     * into the replay cache. A response that is not successful, or whose isSuccess is not true,
     * emits nothing and reports no error.
     */
    fun loadAttributes(
        workOrderId: Int
    ) {
        apiClient.getAvailableWorkOrderAttributes(
            workOrderId, object : Callback<WorkOrderAttributes?> {
                override fun onResponse(
                    call: Call<WorkOrderAttributes?>,
                    response: Response<WorkOrderAttributes?>
                ) {
                    if (response.isSuccessful && response.body()?.isSuccess == true) {
                        response.body()?.let { result ->
                            viewModelScope.launch {
                                _workOrderItemAttributes.emit(result.itemAttributes)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<WorkOrderAttributes?>, t: Throwable) {
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            _errorMessage.emit(t.message.orEmpty())
                        }
                    }
                }

            })
    }

    /**
     * Adds an attachment to an issue and publishes the last entry of the returned attachments list
     * as a WorkItemAttach with id -1L. An empty list emits nothing.
     */
    fun uploadIssueAttachment(
        issueId: Int,
        attachment: String,
        mimeType: String
    ) {
        apiClient.addIssueAttachment(
            issueId,
            attachment,
            mimeType,
            object : Callback<BaseResponse<IssueAttachResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<IssueAttachResponse>>,
                    response: Response<BaseResponse<IssueAttachResponse>>
                ) {
                    if (response.isSuccessful && response.body()?.isSuccess() == true) {
                        response.body()?.let { body ->
                            viewModelScope.launch {
                                body.data.attachments.lastOrNull()?.let {
                                    // The same string fills the second and third fields. The type
                                    // is "video" only for a case-sensitive ".mp4" ending, so
                                    // "clip.mp4" gives "video" while "clip.MP4" or "photo.jpg"
                                    // gives "image".
                                    _issueAttachment.emit(WorkItemAttach(-1L, it, it, "", if (it.endsWith(".mp4")) "video" else "image", false))
                                }
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: Call<BaseResponse<IssueAttachResponse>>,
                    t: Throwable
                ) {
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            _errorMessage.emit(t.message.orEmpty())
                        }
                    }
                }

            })
    }

    /**
     * Adds an attachment to a work item. Only the last entry of the returned list is passed on, to
     * emitUploadedAttachment, and an empty list passes nothing.
     */
    fun uploadWorkItemAttachment(
        workOrderId: Int,
        workItemId: Int,
        attachment: String,
        mimeType: String
    ) {
        apiClient.addWorkItemAttachment(
            workOrderId,
            workItemId,
            attachment,
            mimeType,
            object : Callback<BaseResponse<WorkItemAttachResponse>> {
                override fun onResponse(
                    call: Call<BaseResponse<WorkItemAttachResponse>>,
                    response: Response<BaseResponse<WorkItemAttachResponse>>
                ) {
                    if (response.isSuccessful && response.body()?.isSuccess() == true) {
                        response.body()?.let { body ->
                            if (body.data.attachments.isNotEmpty()) {
                                val returnedAttach = body.data.attachments.last()
                                viewModelScope.launch {
                                    emitUploadedAttachment(returnedAttach)
                                }
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: Call<BaseResponse<WorkItemAttachResponse>>,
                    t: Throwable
                ) {
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            _errorMessage.emit(t.message.orEmpty())
                        }
                    }
                }

            })
    }

    /**
     * Success is only logged, and a non-successful response reports nothing. Unlike the other
     * calls, a failure is reported even when its message is "closed".
     */
    fun updateMaintenanceDescription(maintenance: WorkOrderMaintenanceObject) {
        apiClient.updateMaintenanceDescription(maintenance, object : Callback<BaseResponse<Any?>> {
            override fun onResponse(call: Call<BaseResponse<Any?>>, response: Response<BaseResponse<Any?>>) {
                if (response.isSuccessful && response.body()?.isSuccess() == true) {
                    Log.e("TAG", "onResponse: description updated")
                }
            }

            override fun onFailure(call: Call<BaseResponse<Any?>>, t: Throwable) {
                viewModelScope.launch {
                    _errorMessage.emit(t.message.orEmpty())
                }
            }
        })
    }

    /**
     * Validates the entered values against the latest loaded attribute list and returns a map from
     * attribute id to a localized error message. An empty map means every attribute passed. It
     * reads replayCache.last(), which throws if loadAttributes has not emitted yet.
     */
    fun getNotFilledAttributes(
        context: Context,
        values: Map<Int, String?>,
        valuesFile: Map<Int, List<FileAttachment>>,
        valueUrls:  Map<Int, UrlAttribute?>,
        valuesList:  Map<Int, List<String>?>
    ): Map<Int, String> {
        val result = mutableMapOf<Int, String>()
        // Both values are forced non-null further down, but only when an attribute of a type other
        // than file, url or mselect is checked.
        val serverDateTimeFormat = Utils.getServerDateFormat(context)
        val timeZone = Utils.getTimezone(context)
        // Each attribute is checked against the map that matches its type. "url" reads valueUrls,
        // "mselect" reads valuesList, "file" reads valuesFile through validateFile, and any other
        // type reads values with the date format and time zone. A missing entry reaches the
        // validator as null.
        _workOrderItemAttributes.replayCache.last().forEach { attribute ->
            if (attribute.type == "file" || attribute.type == "url" || attribute.type == "mselect") {
                if (attribute.type == "url") {
                    // Every failure is cast to AttributeException, so a different throwable would
                    // make the cast itself throw.
                    attribute.validate(valueUrls[attribute.id]).onFailure { e ->
                        e as AttributeException
                        // A formattable message uses only the first of formatArgs; any further
                        // entries are ignored.
                        if (e.formattable) {
                            result.put(
                                attribute.id,
                                context.getString(e.messageRes, e.formatArgs.first())
                            )
                        } else {
                            result.put(attribute.id, context.getString(e.messageRes))
                        }
                    }
                } else if (attribute.type == "mselect") {
                    attribute.validate(valuesList[attribute.id]).onFailure { e ->
                        e as AttributeException
                        if (e.formattable) {
                            result.put(
                                attribute.id,
                                context.getString(e.messageRes, e.formatArgs.first())
                            )
                        } else {
                            result.put(attribute.id, context.getString(e.messageRes))
                        }
                    }
                } else {
                    attribute.validateFile(valuesFile[attribute.id]).onFailure { e ->
                        e as AttributeException
                        if (e.formattable) {
                            result.put(
                                attribute.id,
                                context.getString(e.messageRes, e.formatArgs.first())
                            )
                        } else {
                            result.put(attribute.id, context.getString(e.messageRes))
                        }
                    }
                }
            } else {
                val value = values[attribute.id]
                attribute.validate(value, serverDateTimeFormat!!, timeZone!!).onFailure { e ->
                    e as AttributeException
                    if (e.formattable) {
                        result.put(
                            attribute.id,
                            context.getString(
                                e.messageRes,
                                e.formatArgs.first()
                            )
                        )
                    } else {
                        result.put(attribute.id, context.getString(e.messageRes))
                    }
                }
            }
        }
        return result
    }

    /**
     * Converts the entered values to server form using the latest attribute list, or returns null
     * when no list has been loaded yet.
     */
    fun prepareAttributeValues(
        values: Map<Int, String?>,
        serverDateTimeFormat: ServerDateFormat,
        timeZone: String
    ): Map<Int, String?>? {
        return if (_workOrderItemAttributes.replayCache.isNotEmpty()) {
            transformAttributeValuesToServerValues(_workOrderItemAttributes.replayCache.last(), values, serverDateTimeFormat, timeZone)
        } else null
    }
    /**
     * Works like prepareAttributeValues but for file lists. Null lists in the transformed map
     * become empty lists, so a caller gets either null or a map with no null lists.
     */
    fun prepareAttributeValuesWithList(
        valuesList: Map<Int, List<FileAttachment>?>
    ): Map<Int, List<FileAttachment>>? {
        return if (_workOrderItemAttributes.replayCache.isNotEmpty()) {
            transformAttributeValuesListToServerValues(_workOrderItemAttributes.replayCache.last(), valuesList)
                .mapValues { it.value.orEmpty() }
        } else null
    }
    /**
     * Reads the public workOrderItemAttributes, which is the same flow object as
     * _workOrderItemAttributes, and returns null until a list has been loaded.
     */
    fun prepareAttributeValuesUrl(
        valuesUrl: Map<Int, UrlAttribute?>
    ): Map<Int, UrlAttribute?>? {
        return if (workOrderItemAttributes.replayCache.isNotEmpty()) {
            transformAttributeValuesUrlToServerValues(workOrderItemAttributes.replayCache.last(), valuesUrl)
        } else null
    }

    fun prepareAttributeValuesMultiSelect(
        valuesList: Map<Int, List<String>?>
    ): Map<Int, List<String>?>? {
        return if (workOrderItemAttributes.replayCache.isNotEmpty()) {
            transformAttributeMultiSelectToServerValues(workOrderItemAttributes.replayCache.last(), valuesList)
        } else null
    }

    /**
     * Uploads every file of every attribute and records the returned urls under the attribute id
     * in savedFiles, which it then returns. Each uploadFiles call suspends until its file is done,
     * so only one upload runs at a time and the urls follow the files' order. Attribute 7 with
     * a.jpg and b.jpg yields savedFiles[7] = [url of a, url of b]. A null file list stores an
     * empty list, and a null map uploads nothing.
     */
    private suspend fun prepareUploadFiles(
        attributesFiles: Map<Int, List<FileAttachment>?>?,
        onError: () -> Unit
    ): Map<Int, List<String>> {
        return coroutineScope {
            attributesFiles?.forEach { (attributeId, files) ->
                val urls = mutableListOf<String>()
                files?.forEach { file ->
                    // A file stays queued under its upload key until the upload is confirmed
                    val fileKey = "${UUID.randomUUID()}/${File(file.url).name}"
                    // The key is a random UUID, a slash and the file's last path segment, so
                    // /storage/photos/a.jpg gives <uuid>/a.jpg. The random part keeps two files
                    // with the same name apart.
                    queue[fileKey] = file
                    // The url lambda appends to this attribute's list, and onError is the save's
                    // cancel handler.
                    uploadFiles(fileKey, file, { url -> urls.add(url) }, onError)
                }
                savedFiles[attributeId] = urls
            }
            savedFiles
        }
    }

    /**
     * Uploads one file to S3 under fileKey and suspends until that attempt and its retries end,
     * returning 1 on success. A failure starts a new call with count + 1 and resumes this one with
     * that call's outcome. When attempts 0, 1 and 2 all fail, the call with count 3 runs onError
     * and throws, and that exception passes back through counts 2, 1 and 0 to prepareUploadFiles.
     */
    private suspend fun uploadFiles(
        fileKey: String,
        attachment: FileAttachment,
        onSuccess: (String) -> Unit,
        onError: () -> Unit,
        count: Int = 0
    ): Int = suspendCancellableCoroutine<Int> { continuation ->
        // Gives up after three attempts
        if (count < 3) Aws.S3.uploadFile(fileKey, File(attachment.url), object : UploadListener {
            override fun onSuccess(key: String, url: String) {
                // Only a key still in the queue is handled, and it is removed at once. A second
                // success callback for the same key therefore neither adds a url nor resumes the
                // continuation twice.
                if (queue.containsKey(key)) {
                    queue.remove(key)
                    onSuccess(url)
                    // The empty lambda is the cancellation handler and does nothing.
                    continuation.resume(1) { }
                }
            }

            override fun onProgress(key: String, bytesUploaded: Long, bytesTotal: Long, progress: Double) {
            }

            override fun onFailure(key: String, cause: Throwable) {
                cause.printStackTrace()
                // The retry keeps the callbacks and resumes this call with its outcome.
                viewModelScope.launch {
                    // runCatching keeps a failed retry from escaping the launched coroutine and
                    // hands its exception to this continuation instead.
                    runCatching { uploadFiles(fileKey, attachment, onSuccess, onError, count + 1) }
                        .onSuccess { continuation.resume(it) { } }
                        .onFailure { continuation.resumeWithException(it) }
                }
            }

        })
        else {
            // Runs once per failed file, from the call whose count reached 3, before the exception
            // starts back up the chain.
            onError()
            continuation.resumeWithException(Throwable(""))
        }
    }

}
