/*
 * Loads a driver's and a vehicle's document lists through two independent asynchronous API
 * callbacks, then turns their combined outcome into the flags and lists the screen observes. Each
 * callback records SUCCESS, EMPTY or ERROR for its side and calls updateStateView. That method
 * does nothing until neither side is NONE, then sets the visible, empty, error and swipe-refresh
 * flags from the pair and resets both states to NONE. Ids must be set before prepareForLoadData or
 * loadPage; an id of -1 skips that request and counts as EMPTY. Network failures take a separate
 * path that hides both lists and progress directly.
 */
package com.evvitia.documents.documentList

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.Document
import com.evvitia.documents.model.DocumentModel
import com.evvitia.documents.model.toDocumentModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@HiltViewModel
class DocumentsFragmentVM @Inject constructor(
        @ApplicationContext val context: Context,
        stateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * -1 means no vehicle: vehicleDocuments then skips the request and records EMPTY.
     */
    private var vehicleId: Long = -1
    /**
     * prepareForLoadData forces this back to -1 when loadUserDocs is false.
     */
    private var driverId: Long = -1L
    /**
     * Read once from the saved-state key "load_user_docs"; a missing or null entry means true, so
     * driver documents load by default.
     */
    private val loadUserDocs: Boolean = stateHandle.get<Boolean?>("load_user_docs") ?: true
    /**
     * NONE means this side's result has not arrived for the current load.
     */
    private var driverState: DocumentsScreenState = DocumentsScreenState.NONE
    private var vehicleState: DocumentsScreenState = DocumentsScreenState.NONE

    private val _visibleVehicle = MutableStateFlow(false)
    val visibleVehicle: StateFlow<Boolean> = _visibleVehicle

    private val _visibleDriver = MutableStateFlow(false)
    val visibleDriver: StateFlow<Boolean> = _visibleDriver

    /**
     * Starts true so progress shows until the first load settles; updateStateView or a failure
     * clears it.
     */
    private val _showProgress = MutableStateFlow(true)
    val showProgress: StateFlow<Boolean> = _showProgress

    /**
     * No replay and no buffer, so an emit with no active collector is dropped, and a collector
     * that subscribes later never sees it.
     */
    private val _showRefresh = MutableSharedFlow<Boolean>()
    val showRefresh: SharedFlow<Boolean> = _showRefresh

    private val _isRefreshing = MutableSharedFlow<Boolean>()
    val isRefreshing: SharedFlow<Boolean> = _isRefreshing

    private val _isRefreshEnable = MutableStateFlow(true)
    val isRefreshEnable: StateFlow<Boolean> = _isRefreshEnable

    private val _showInfo = MutableStateFlow(false)
    val showInfo: StateFlow<Boolean> = _showInfo

    private val _driverList = MutableStateFlow<List<DocumentModel>>(emptyList())
    val driverList: StateFlow<List<DocumentModel>> = _driverList

    private val _vehicleList = MutableStateFlow<List<DocumentModel>>(emptyList())
    val vehicleList: StateFlow<List<DocumentModel>> = _vehicleList

    /**
     * StateFlow skips a value equal to the current one, so emitting the same pair twice notifies
     * only once; resetting through setIsErrorMessageShow(false) makes a repeat message a change
     * again.
     */
    private val _isErrorMessageShow = MutableStateFlow<Pair<Boolean, String>>(Pair(false, ""))
    val isErrorMessageShow: StateFlow<Pair<Boolean, String>> = _isErrorMessageShow

    private val _showErrorState = MutableStateFlow(false)
    val showErrorState: StateFlow<Boolean> = _showErrorState

    private val _showEmptyState = MutableStateFlow(false)
    val showEmptyState: StateFlow<Boolean> = _showEmptyState

    /**
     * Collects ERROR texts from both sides of one load, separated by newlines.
     */
    private val errorMessage = StringBuilder()

    fun setDriverId(driverId: Long) {
        this.driverId = driverId
    }

    fun setVehicleId(vehicleId: Long) {
        this.vehicleId = vehicleId
    }


    /**
     * Call after setDriverId: when loadUserDocs is false, any driver id set earlier is discarded,
     * so only vehicle documents are requested and the driver side counts as EMPTY.
     */
    fun prepareForLoadData(){
        if (!loadUserDocs){
            driverId = -1L
        }
        loadPage()
    }

    fun setShowProgress(showProgress: Boolean) = viewModelScope.launch {
        _showProgress.emit(showProgress)
    }

    /**
     * Pull-to-refresh path: marks isRefreshing instead of showing the progress flag, and
     * updateStateView or a failure clears it.
     */
    fun onRefresh() = viewModelScope.launch {
        _showRefresh.emit(false)
        _isRefreshing.emit(true)
        loadPage()
    }

    /**
     * States go back to NONE before either request starts, so a side left pending or stored by an
     * earlier failed load is not paired with this load's result. The list flows are not cleared;
     * old items stay until a SUCCESS replaces them, and the visibility flags hide them.
     */
    fun loadPage() = viewModelScope.launch {
        _showInfo.emit(false)
        errorMessage.setLength(0)
        clearAllData()
        driverDocuments()
        vehicleDocuments()
    }

    /**
     * Same as onRefresh but raises showProgress instead of isRefreshing.
     */
    fun refresh() = viewModelScope.launch {
        _showRefresh.emit(false)
        setShowProgress(true)
        loadPage()
    }

    /**
     * Always pairs the flag with empty text.
     */
    fun setIsErrorMessageShow(isShow: Boolean) = viewModelScope.launch {
        _isErrorMessageShow.emit(Pair(isShow, ""))
    }

    private fun driverDocuments() {
        // Reports EMPTY at once so the vehicle side alone decides when the combined update runs.
        if (driverId == -1L) {
            driverState = DocumentsScreenState.EMPTY
            updateStateView()
            return
        }

        ApiClient.build().getDriverDocuments(driverId, object : Callback<BaseResponse<List<Document>>> {
                    override fun onResponse(call: Call<BaseResponse<List<Document>>>, response: Response<BaseResponse<List<Document>>>) {
                        // Retrofit yields a null body for non-2xx responses, so an HTTP error
                        // status lands here as EMPTY, not ERROR.
                        val body = response.body()
                        if (body == null) {
                            driverState = DocumentsScreenState.EMPTY
                        } else if (response.isSuccessful && body.isSuccess()) {
                            val resultData: MutableList<DocumentModel> = mutableListOf()
                            // Null entries are dropped: [doc, null, doc] gives two models, and an
                            // all-null list gives EMPTY.
                            body.getData().filterNotNull().forEach { resultData.add(it.toDocumentModel(context)) }
                            if (resultData.isEmpty()) {
                                driverState = DocumentsScreenState.EMPTY
                            } else {
                                driverState = DocumentsScreenState.SUCCESS
                                // The list is emitted only on SUCCESS; on EMPTY or ERROR the flow
                                // keeps the previous load's items.
                                viewModelScope.launch {
                                    _driverList.emit(resultData)
                                }
                            }
                        } else {
                            driverState = DocumentsScreenState.ERROR
                            processErrorResponse(body.getError())
                        }
                        // Runs after the state is set in every branch, so whichever callback
                        // finishes second triggers the combined update.
                        updateStateView()
                    }

                    // driverState stays NONE here, so the combined update never runs for this load
                    // and processFailResponse does the cleanup instead.
                    override fun onFailure(call: Call<BaseResponse<List<Document>>>, t: Throwable) {
                        processFailResponse(t)
                    }
                })
    }

    private fun vehicleDocuments() {
        if (vehicleId == -1L) {
            vehicleState = DocumentsScreenState.EMPTY
            updateStateView()
            return
        }

        // Mirrors driverDocuments branch for branch: the same null-body, filtering, emit and
        // failure rules apply to the vehicle side.
        ApiClient.build().getVehicleDocuments(vehicleId, object : Callback<BaseResponse<List<Document>>> {
            override fun onResponse(call: Call<BaseResponse<List<Document>>>, response: Response<BaseResponse<List<Document>>>) {
                val body = response.body()
                if (body == null) {
                    vehicleState = DocumentsScreenState.EMPTY
                } else if (response.isSuccessful && body.isSuccess()) {
                    val resultData: MutableList<DocumentModel> = mutableListOf()
                    body.getData().filterNotNull().forEach { resultData.add(it.toDocumentModel(context)) }

                    if (resultData.isEmpty()) {
                        vehicleState = DocumentsScreenState.EMPTY
                    } else {
                        vehicleState = DocumentsScreenState.SUCCESS
                        viewModelScope.launch {
                            _vehicleList.emit(resultData)
                        }
                    }
                } else {
                    vehicleState = DocumentsScreenState.ERROR
                    processErrorResponse(body.getError())
                }
                updateStateView()
            }

            override fun onFailure(call: Call<BaseResponse<List<Document>>>, t: Throwable) {
                processFailResponse(t)
            }
        })
    }

    /**
     * Example: an error "Bad id" followed by a null error gives "Bad id\nnull".
     */
    private fun processErrorResponse(error: String?){
        if (errorMessage.isNotEmpty()){
            errorMessage.append("\n")
        }
        errorMessage.append(if(error.isNullOrEmpty()) "null" else error)
    }

    private fun processFailResponse(t: Throwable){
        viewModelScope.launch {
            _showProgress.emit(false)
            _isRefreshing.emit(false)
            _visibleVehicle.emit(false)
            _visibleDriver.emit(false)
            // A failure whose message is exactly "closed" hides the views without a message; a
            // null message shows empty text.
            if (t.message != "closed") {
                _isErrorMessageShow.emit(Pair(true,  t.message ?: ""))
            }
        }
    }

    // Only acts once both the driver and the vehicle request have reported a state
    private fun updateStateView() = viewModelScope.launch {
        // Returns while one side is pending, so only the second side to report does the work.
        if (    driverState == DocumentsScreenState.NONE ||
                vehicleState == DocumentsScreenState.NONE) return@launch
        _showErrorState.emit(false)
        _showEmptyState.emit(false)
        when {
            // Every branch with at least one SUCCESS enables swipe refresh and hides the separate
            // refresh control.
            isCurrentState(DocumentsScreenState.SUCCESS,  DocumentsScreenState.SUCCESS) -> {
                stateSwipeRefresh(true)
            }
            isCurrentState(DocumentsScreenState.SUCCESS,  DocumentsScreenState.EMPTY) ||
            isCurrentState(DocumentsScreenState.EMPTY,  DocumentsScreenState.SUCCESS) -> {
                stateSwipeRefresh(true)
            }
            // Only one side failed, so errorMessage holds just that side's text; it is shown as a
            // message while the other list stays visible.
            isCurrentState(DocumentsScreenState.SUCCESS,  DocumentsScreenState.ERROR) ||
            isCurrentState(DocumentsScreenState.ERROR,  DocumentsScreenState.SUCCESS) -> {
                stateSwipeRefresh(true)
                viewModelScope.launch {
                    _isErrorMessageShow.emit(Pair(true, errorMessage.toString()))
                }
            }
            // With no documents on either side and at least one error, the full error state is
            // used and swipe refresh is left as it was.
            isCurrentState(DocumentsScreenState.ERROR,  DocumentsScreenState.EMPTY) ||
            isCurrentState(DocumentsScreenState.EMPTY,  DocumentsScreenState.ERROR) -> {
                _showErrorState.emit(true)
            }
            isCurrentState(DocumentsScreenState.ERROR,  DocumentsScreenState.ERROR) -> {
                _showErrorState.emit(true)
            }
            // Also reached when both ids are -1, since both sides then report EMPTY without a
            // request.
            isCurrentState(DocumentsScreenState.EMPTY,  DocumentsScreenState.EMPTY) -> {
                _showEmptyState.emit(true)
            }
        }
        updateList()
        _isRefreshing.emit(false)
        setShowProgress(false)
        // The states go back to NONE, so the next load waits for both fresh results again.
        clearAllData()
    }

    /**
     * The parameters shadow the fields of the same names, hence the this qualifier.
     */
    private fun isCurrentState(driverState: DocumentsScreenState, vehicleState: DocumentsScreenState) : Boolean{
        return this.driverState == driverState && this.vehicleState == vehicleState
    }

    /**
     * showRefresh is always the opposite of the enable flag.
     */
    fun stateSwipeRefresh(isEnable: Boolean) = viewModelScope.launch {
        _showRefresh.emit(!isEnable)
        _isRefreshEnable.emit(isEnable)
    }

    private fun updateList() = viewModelScope.launch {
        _visibleDriver.emit(driverState == DocumentsScreenState.SUCCESS)
        _visibleVehicle.emit(vehicleState == DocumentsScreenState.SUCCESS)

        // Info shows only when no list has documents, e.g. EMPTY with ERROR hides both lists and
        // sets info true.
        _showInfo.emit(driverState != DocumentsScreenState.SUCCESS && vehicleState != DocumentsScreenState.SUCCESS)
    }

    private fun clearAllData(){
        driverState = DocumentsScreenState.NONE
        vehicleState = DocumentsScreenState.NONE
    }

    /**
     * This returns the live builder, which loadPage empties when the next load starts.
     */
    fun getErrorMessage(): StringBuilder {
        return errorMessage
    }

}
