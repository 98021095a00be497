/*
 * Backs a screen that adds items to a work order. The item is an issue, a maintenance record or a
 * free-form work item, chosen by the "item_type" saved-state argument. Choosing an asset in
 * onAssetSelected loads candidate issues or maintenance records through Retrofit callbacks into
 * local caches. Those caches feed workOrderItems and the search and cancel filters. Issue
 * selections collect ids in selectedItems, while maintenance selections fetch a schedule and
 * append a MaintenanceBody to selectedRecords, and hasSelectedItems mirrors whether that
 * collection is non-empty. loadAttributes fills workOrderItemAttributes, which the required-field
 * check and the prepare* conversions then read.
 */
package com.evvitia.workOrders

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.ServerDateFormat
import com.evvitia.api.models.WorkOrderAttributes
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
import com.evvitia.models.AttachFile
import com.evvitia.models.AttachType
import com.evvitia.models.Issue
import com.evvitia.models.Maintenance
import com.evvitia.models.MaintenanceBody
import com.evvitia.models.MaintenanceRecord
import com.evvitia.models.MaintenanceSchedule
import com.evvitia.models.Media
import com.evvitia.models.WorkItem
import com.evvitia.models.WorkItemAttach
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import java.util.Date
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddWorkOrderItemViewModel(
    state: SavedStateHandle
) : ViewModel() {

    /**
     * Falls back to ISSUE when the argument is absent. Every check below compares only against
     * ISSUE, so any other type takes the maintenance-record branch of search, cancel and
     * selection.
     */
    private val itemType =
        state.get<WorkOrderItem>("item_type") ?: WorkOrderItem.ISSUE
    /**
     * Stays null when the argument is absent, and then loadMaintenances and loadAttributes return
     * without any request.
     */
    private val workOrderId = state.get<Int>("work_order_id")

    /**
     * Holds the rows currently shown: the full cache, a search result, or an empty list after a
     * failure or a cleared asset.
     */
    private val _workOrderItems = MutableStateFlow<List<Selectable>>(emptyList())
    val workOrderItems: StateFlow<List<Selectable>> = _workOrderItems

    private val _hasSelectedItems = MutableStateFlow(false)
    val hasSelectedItems: StateFlow<Boolean> = _hasSelectedItems

    /**
     * True when the work item has an asset or a non-blank description. Both
     * onWorkItemDescriptionChanged and onWorkItemAssetChanged recompute it with the same rule.
     */
    private val _isValidWorkItem = MutableStateFlow(false)
    val isValidWorkItem: StateFlow<Boolean> = _isValidWorkItem

    private val _selectedAssetName = MutableStateFlow<String?>(null)
    val selectedAssetName: StateFlow<String?> = _selectedAssetName

    private val _workOrderItemAttributes = MutableStateFlow(emptyList<Attribute>())
    val workOrderItemAttributes: StateFlow<List<Attribute>> = _workOrderItemAttributes

    /**
     * replay = 1 hands a late collector the latest attachment list. DROP_OLDEST keeps emit from
     * suspending when the buffer is full.
     */
    private val _workItemAttachments =
        MutableSharedFlow<List<WorkItemAttach>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val workItemAttachments: SharedFlow<List<WorkItemAttach>> = _workItemAttachments

    /**
     * Has no replay, so a gallery or document event reaches only collectors active at the moment
     * it is emitted.
     */
    private val _workItemGalleryItems = MutableSharedFlow<List<Media>>()
    val workItemGalleryItems: SharedFlow<List<Media>> = _workItemGalleryItems
    private val _workItemSelectedDocFile = MutableSharedFlow<String>()
    val workItemSelectedDocFile: SharedFlow<String> = _workItemSelectedDocFile

    var selectedAsset: FilterModel? = null
    /**
     * Unfiltered caches replaced on each successful load. Searches filter them without changing
     * them, so cancelSearch can restore the full list.
     */
    private val issues = mutableListOf<Issue>()
    private val maintenanceRecords = mutableListOf<MaintenanceRecord>()
    private val attachments = mutableListOf<WorkItemAttach>()
    /**
     * Ids of checked issues, used only when the item type is ISSUE.
     */
    val selectedItems = mutableListOf<Int>()
    /**
     * One MaintenanceBody per maintenance selection, added asynchronously once its schedule has
     * loaded.
     */
    val selectedRecords = mutableListOf<MaintenanceBody>()
    val workItem = WorkItem()

    /**
     * Does a case-insensitive prefix match, so query "PU" matches an issue labelled "pump leak"
     * but not "main pump".
     */
    fun searchInItems(query: String) {
        if (itemType == WorkOrderItem.ISSUE) {
            // An issue matches on either its label or its answer.
            val filtered = issues.filter {
                it.label.lowercase().startsWith(query.lowercase()) ||
                        it.answer.lowercase().startsWith(query.lowercase())
            }
            viewModelScope.launch {
                _workOrderItems.emit(filtered)
            }
        } else {
            val filtered = maintenanceRecords.filter {
                it.name.lowercase().startsWith(query.lowercase())
            }
            viewModelScope.launch {
                _workOrderItems.emit(filtered)
            }
        }
    }

    fun cancelSearch() {
        viewModelScope.launch {
            // Emits copies, so a later clear and refill of a cache on reload cannot change a list
            // already handed to the UI.
            _workOrderItems.emit(if (itemType == WorkOrderItem.ISSUE) issues.toList() else maintenanceRecords.toList())
        }
    }

    /**
     * Clears issue selections on every asset change, including a change to null. Only the ISSUE
     * type also resets hasSelectedItems here.
     */
    fun onAssetSelected(asset: FilterModel?) {
        selectedAsset = asset
        selectedItems.clear()
        if (itemType == WorkOrderItem.ISSUE) {
            viewModelScope.launch {
                _hasSelectedItems.emit(false)
            }
        }
        if (asset != null) {
            viewModelScope.launch {
                _selectedAssetName.emit(asset.name)
            }
            // Dispatches the load by item type. For WORK_ITEM only the asset id is recorded, and
            // no list is fetched.
            when (itemType) {
                WorkOrderItem.ISSUE -> loadIssues(asset.id)
                WorkOrderItem.MAINTENANCE -> loadMaintenances(asset.id)
                WorkOrderItem.WORK_ITEM -> onWorkItemAssetChanged(asset.id)
            }
        } else {
            // With no asset, the list and name are emptied and workItem.assetId is reset to null,
            // which can turn isValidWorkItem false.
            viewModelScope.launch {
                _workOrderItems.emit(emptyList())
                _selectedAssetName.emit(null)
                onWorkItemAssetChanged(null)
            }
        }
    }

    /**
     * For issues, selection adds the id and deselection removes one occurrence of it.
     * hasSelectedItems follows whether any ids remain.
     */
    fun onItemSelectionChanged(id: Int, scheduleId: Int?, isSelected: Boolean) {
        if (itemType == WorkOrderItem.ISSUE) {
            if (isSelected) selectedItems.add(id)
            else selectedItems.remove(id)
            viewModelScope.launch {
                _hasSelectedItems.emit(selectedItems.isNotEmpty())
            }
        } else {
            // Maintenance selection is ignored without an asset. Selecting starts a schedule
            // fetch, and the flag is updated in that fetch's callback, not here.
            if (selectedAsset != null) {
                if (isSelected) {
                    getMaintenanceSchedule(id)
                } else {
                    // Deselecting drops every body for this maintenance id whose scheduleId is
                    // null.
                    selectedRecords.removeIf { r ->
                        r.maintenanceId == id && r.scheduleId == null
                    }
                    viewModelScope.launch {
                        _hasSelectedItems.emit(selectedRecords.isNotEmpty())
                    }
                }
            }
        }
    }

    fun onWorkItemDescriptionChanged(description: String?) {
        workItem.description = description
        viewModelScope.launch {
            // For example, a description of "   " with no asset yields false, and any non-null
            // assetId yields true whatever the description is.
            _isValidWorkItem.emit(workItem.assetId != null || !workItem.description.isNullOrBlank())
        }
    }

    fun onWorkItemAttachAdded(attachment: String, mimeType: String) {
        // The raw attachment string and its MIME type go into the work item itself. The
        // WorkItemAttach list below exists only for display.
        workItem.attachments.add(AttachFile(attachment, mimeType))
        // Maps by MIME prefix: "image/jpeg" becomes "image", "video/mp4" becomes "video", and
        // "application/pdf" becomes "other".
        val type = when {
            mimeType.startsWith("image") -> "image"
            mimeType.startsWith("video") -> "video"
            else -> "other"
        }
        // Creates a local entry with id -1, passes the attachment string twice and adds the
        // current epoch milliseconds as a string.
        attachments.add(WorkItemAttach(-1, attachment, attachment, Date().time.toString(), type, true))
        viewModelScope.launch {
            _workItemAttachments.emit(attachments)
        }
    }

    /**
     * position must be a valid index into attachments. A PDF is sent as a single document URL, and
     * anything else opens a gallery of every non-PDF attachment.
     */
    fun onAttachmentClicked(position: Int) {
        val attach = attachments[position]
        if (AttachType.get(attach.type) == AttachType.pdf) {
            viewModelScope.launch {
                _workItemSelectedDocFile.emit(attach.url)
            }
            return
        }
        // The gallery receives all non-PDF attachments in list order, not just the tapped one.
        val list = attachments.filter { it.type != AttachType.pdf.serverKey }.map {
            Media(url = it.url, type = it.type)
        }
        viewModelScope.launch {
            _workItemGalleryItems.emit(list)
        }
    }

    private fun onWorkItemAssetChanged(assetId: Long?) {
        workItem.assetId = assetId
        viewModelScope.launch {
            _isValidWorkItem.emit(workItem.assetId != null || !workItem.description.isNullOrBlank())
        }
    }

    /**
     * On success the cache is replaced with the issues sorted by label. An unsuccessful HTTP
     * status or a body whose isSuccess() is not true shows an empty list.
     */
    private fun loadIssues(assetId: Long) {
        ApiClient.build().getIssuesForWorkOrder(assetId, object : Callback<BaseResponse<List<Issue>>> {
            override fun onResponse(
                call: Call<BaseResponse<List<Issue>>>,
                response: Response<BaseResponse<List<Issue>>>
            ) {
                if (!response.isSuccessful || response.body()?.isSuccess() != true) {
                    viewModelScope.launch {
                        _workOrderItems.emit(emptyList())
                    }
                    return
                }
                val list = response.body()?.data ?: emptyList()
                issues.clear()
                issues.addAll(list.sortedBy { it.label })
                viewModelScope.launch {
                    _workOrderItems.emit(issues.toList())
                }
            }

            override fun onFailure(call: Call<BaseResponse<List<Issue>>>, t: Throwable) {
                // A failure whose message is exactly "closed" leaves the current list untouched.
                // Any other failure clears it.
                if (t.message != "closed") {
                    viewModelScope.launch {
                        _workOrderItems.emit(emptyList())
                    }
                }
            }
        })
    }

    private fun loadMaintenances(assetId: Long) {
        if (workOrderId != null) {
            ApiClient.build().getMaintenancesForWorkOrder(
                assetId,
                workOrderId,
                object : Callback<BaseResponse<List<Maintenance>>> {
                    override fun onResponse(
                        call: Call<BaseResponse<List<Maintenance>>>,
                        response: Response<BaseResponse<List<Maintenance>>>
                    ) {
                        if (!response.isSuccessful || response.body()?.isSuccess() != true) {
                            viewModelScope.launch {
                                _workOrderItems.emit(emptyList())
                            }
                            return
                        }
                        // Each Maintenance expands into several records through toRecords, and the
                        // results are flattened. Two maintenances yielding 2 and 3 records give 5
                        // rows, kept in server order and not sorted.
                        val list = response.body()?.data?.map {
                            it.toRecords()
                        }?.flatten() ?: emptyList()
                        maintenanceRecords.clear()
                        maintenanceRecords.addAll(list)
                        viewModelScope.launch {
                            _workOrderItems.emit(list)
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse<List<Maintenance>>>, t: Throwable) {
                        if (t.message != "closed") {
                            viewModelScope.launch {
                                _workOrderItems.emit(emptyList())
                            }
                        }
                    }
                })
        }
    }

    /**
     * Builds the selection body from the schedule. includes are grouped by the string form of
     * their type into mutable lists of estimate requests, so includes of types A, B, A become
     * {"A": two requests, "B": one request}.
     */
    private fun getMaintenanceSchedule(recordId: Int) {
        ApiClient.build().getMaintenancesSchedule(recordId,
            object : Callback<BaseResponse<MaintenanceSchedule>> {
                override fun onResponse(
                    call: Call<BaseResponse<MaintenanceSchedule>>,
                    response: Response<BaseResponse<MaintenanceSchedule>>
                ) {
                    if (response.isSuccessful && response.body()?.isSuccess() == true) {
                        val schedule = response.body()?.data
                        // The body is added only when data is present and an asset is still
                        // selected at response time. If the asset was cleared meanwhile, the late
                        // response is dropped.
                        if (schedule != null && selectedAsset != null) {
                            selectedRecords.add(
                                MaintenanceBody(
                                    assetId = selectedAsset!!.id,
                                    maintenanceId = schedule.id.toInt(),
                                    includes = schedule.includes.groupBy { it.type.toString() }
                                        .mapValues { column ->
                                            column.value.map { it.toEstimateIncludesRequest() }
                                                .toMutableList()
                                        }
                                )
                            )
                        }
                    }
                    // Re-emitted even when nothing was added, so the flag always reflects
                    // selectedRecords after each response.
                    viewModelScope.launch {
                        _hasSelectedItems.emit(selectedRecords.isNotEmpty())
                    }
                }

                // A failed fetch only logs the error and leaves selectedRecords and
                // hasSelectedItems unchanged.
                override fun onFailure(call: Call<BaseResponse<MaintenanceSchedule>>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    /**
     * Must complete before getEmptyRequiredAttributes or the prepare* functions can see any
     * attributes. Until then they work over an empty list.
     */
    fun loadAttributes() {
        if (workOrderId != null) {
            ApiClient.build().getAvailableWorkOrderAttributes(workOrderId,
                object : Callback<WorkOrderAttributes> {
                    override fun onResponse(
                        call: Call<WorkOrderAttributes>,
                        response: Response<WorkOrderAttributes>
                    ) {
                        if (response.isSuccessful && response.body()?.isSuccess() == true) {
                            response.body()?.let { attributes ->
                                viewModelScope.launch {
                                    _workOrderItemAttributes.emit(attributes.itemAttributes)
                                }
                            }
                        }
                    }

                    // Failures are ignored, and the attribute list keeps its previous value.
                    override fun onFailure(call: Call<WorkOrderAttributes>, t: Throwable) {}
                })
        }
    }

    /**
     * Returns a map from attribute id to a localized error message for each attribute that fails
     * validation. An empty map means every attribute passed.
     */
    fun getEmptyRequiredAttributes(
        context: Context,
        values: Map<Int, String?>,
        valuesFile: Map<Int, List<FileAttachment>>,
        valueUrls : Map<Int, UrlAttribute?>,
        valuesList : Map<Int, List<String>?>
    ): Map<Int, String> {
        val result = mutableMapOf<Int, String>()
        val serverDateTimeFormat = Utils.getServerDateFormat(context)
        val timeZone = Utils.getTimezone(context)
        // Each attribute is validated against the map that matches its type: "url" uses valueUrls,
        // "mselect" uses valuesList, and "file" uses valuesFile. Every other type uses the string
        // values plus the server date format and time zone.
        workOrderItemAttributes.value.forEach { atr ->
            if (atr.type == "file" || atr.type == "url" || atr.type == "mselect") {
                if(atr.type == "url"){
                    atr.validate(valueUrls[atr.id]).onFailure {
                        it as AttributeException
                        // A formattable error fills its string resource with only the first format
                        // argument.
                        if (it.formattable)
                            result[atr.id] = context.getString(it.messageRes, it.formatArgs.first())
                        else
                            result[atr.id] = context.getString(it.messageRes)
                    }

                }else if(atr.type == "mselect"){
                    atr.validate(valuesList[atr.id]).onFailure {
                        it as AttributeException
                        if (it.formattable)
                            result[atr.id] = context.getString(it.messageRes, it.formatArgs.first())
                        else
                            result[atr.id] = context.getString(it.messageRes)
                    }

                }else{
                    atr.validateFile(valuesFile[atr.id]).onFailure {
                        it as AttributeException
                        if (it.formattable)
                            result[atr.id] = context.getString(it.messageRes, it.formatArgs.first())
                        else
                            result[atr.id] = context.getString(it.messageRes)
                    }
                }
            } else {
                atr.validate(
                    values[atr.id],
                    serverDateTimeFormat!!,
                    timeZone!!
                ).onFailure {
                    it as AttributeException
                    if (it.formattable)
                        result[atr.id] = context.getString(it.messageRes, it.formatArgs.first())
                    else
                        result[atr.id] = context.getString(it.messageRes)
                }
            }
        }
        return result
    }

    /**
     * Converts the string values against the current attribute list. The three functions below do
     * the same for file, URL and multi-select values.
     */
    fun prepareAttributeValues(values: Map<Int, String?>, serverDateTimeFormat: ServerDateFormat,timeZone : String) =
        if (workOrderItemAttributes.replayCache.isEmpty()) null else
            transformAttributeValuesToServerValues(
                workOrderItemAttributes.replayCache.last(),
                values,
                serverDateTimeFormat,
                timeZone
            )


    /**
     * Null file lists from the transform become empty lists, so every key maps to a non-null list.
     */
    fun prepareAttributeValuesWithList(valuesList: Map<Int, List<FileAttachment>>) =
        if (workOrderItemAttributes.replayCache.isEmpty()) null else
            transformAttributeValuesListToServerValues(
                workOrderItemAttributes.replayCache.last(),
                valuesList
            ).mapValues { it.value.orEmpty() }

    fun prepareAttributeValuesUrl(valuesUrl: Map<Int, UrlAttribute?>) =
        if (workOrderItemAttributes.replayCache.isEmpty()) null else
            transformAttributeValuesUrlToServerValues(
                workOrderItemAttributes.replayCache.last(),
                valuesUrl
            )


    fun prepareAttributeValuesMultiSelect(valuesList: Map<Int, List<String>?>) =
        if (workOrderItemAttributes.replayCache.isEmpty()) null else
            transformAttributeMultiSelectToServerValues(
                workOrderItemAttributes.replayCache.last(),
                valuesList
            )

}
