/*
 * Holds the state of the order history screen: a paged flow of orders, loading and refresh flags,
 * one-shot error events and the current filter selection. Each time Paging creates a new
 * OrderPagingSource, the factory reads the vehicle id, the search text and the filters built by
 * createParams. Changes to search or filterData therefore reach the list only once a new source is
 * created, such as on refresh. Paging errors come back through a callback that clears the loading
 * flag and passes them to handleErrorAuth. onServiceForStartSelected looks up a service among the
 * asset's workflows and emits either the data to start it or an error.
 */
package com.evvitia.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.evvitia.R
import com.evvitia.activities.MainActivity
import com.evvitia.api.ApiClient
import com.evvitia.api.models.BaseResponse
import com.evvitia.api.models.GetOrdersResponse
import com.evvitia.models.Order
import com.evvitia.models.Service
import com.evvitia.more_tab.issueManagement.FiltersKey
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * This is the number of items Paging asks for per load; which server page is fetched is chosen by
 * the page key.
 */
const val PAGE_SIZE = 15


class OrdersListFragmentVM(state: SavedStateHandle) : ViewModel() {
    /**
     * This is declared before vehicleId and the filter state, but the factory lambda reads them
     * only when it runs, after construction has finished.
     */
    var orders: Flow<PagingData<Order>> = Pager(
        config = PagingConfig(pageSize = PAGE_SIZE),
        pagingSourceFactory = {
            OrderPagingSource(
                ApiClient.build(),
                vehicleId,
                search,
                filters = createParams()
            ) { throwable, response ->
                updateLoadingState(false)
                // "closed" means the request was cancelled, not a real failure
                if (throwable?.message != "closed") {
                    // Only errors other than that one reach the screen, and the loading flag is
                    // cleared in both cases.
                    handleErrorAuth(throwable, response)
                }
            }
        },
    ).flow

    /**
     * Starts true from init and is set false by the paging error callback or by callers of
     * updateLoadingState.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _isFromVehicle = MutableStateFlow(false)
    val isFromVehicle = _isFromVehicle.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    /**
     * These shared flows have no replay, so an event emitted while nothing is collecting is
     * dropped.
     */
    private val _errorMessage = MutableSharedFlow<String>()
    val errorMessage = _errorMessage.asSharedFlow()

    /**
     * Pairs an HTTP status code with the string resource id of the message to show.
     */
    private val _localizedError = MutableSharedFlow<Pair<Int, Int>>()
    val localizedError = _localizedError.asSharedFlow()

    private val _filterData = MutableStateFlow(HistoryFiltersData())
    val filterData = _filterData.asStateFlow()

    /**
     * -1 means no vehicle, so the whole history is loaded.
     */
    private var vehicleId = -1L
    private var search: String? = null

    init {
        // A missing key keeps -1 and therefore the full history.
        vehicleId = state.get<Long>("vehicle_id_key") ?: -1L
        if (vehicleId != -1L) {
            viewModelScope.launch { _isFromVehicle.emit(true) }
        }
        updateLoadingState(true)
    }

    /**
     * Builds the query map from the current filter value. Each list filter gets one indexed key
     * per item; for example, two assets with ids 7 and 9 give ASSET.key plus [0] mapped to "7" and
     * ASSET.key plus [1] mapped to "9". Dates are added only when set, and sorting by date in
     * descending order is always added.
     */
    private fun createParams(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        val currentData = filterData.value
        currentData.dateStart?.let {
            result[FiltersKeyHistory.DATE_FROM.key] = it
        }
        currentData.dateEnd?.let {
            result[FiltersKeyHistory.DATE_TO.key] = it
        }
        currentData.assets.forEachIndexed { index, filterModel ->
            result[FiltersKeyHistory.ASSET.key + "[$index]"] = filterModel.id.toString()
        }
        currentData.reporter.forEachIndexed { index, filterModel ->
            result[FiltersKeyHistory.REPORTER.key + "[$index]"] = filterModel.id.toString()
        }
        currentData.workflows.forEachIndexed { index, filterModel ->
            result[FiltersKeyHistory.WORKFLOW.key + "[$index]"] = filterModel.id.toString()
        }
        currentData.category.forEachIndexed { index, filterModel ->
            result[FiltersKeyHistory.CATEGORY.key + "[$index]"] = filterModel.id.toString()
        }
        currentData.team.forEachIndexed { index, filterModel ->
            result[FiltersKeyHistory.TEAM.key + "[$index]"] = filterModel.id.toString()
        }
        result[FiltersKey.ORDER.key] = "desc"
        result[FiltersKey.SORT.key] = "date"
        return result
    }

    /**
     * Only stores the text; it is read when the next paging source is created.
     */
    fun setSearch(search: String?) {
        this.search = search
    }

    fun setFilterParam(filtersData: HistoryFiltersData) = viewModelScope.launch {
        _filterData.emit(filtersData)
    }

    fun updateLoadingState(isLoad: Boolean) = viewModelScope.launch { _isLoading.emit(isLoad) }
    private fun updateRefreshingState(isRefresh: Boolean) =
        viewModelScope.launch { _isRefreshing.emit(isRefresh) }

    fun onRefresh(isRefresh: Boolean) {
        updateRefreshingState(isRefresh)
    }

    /**
     * A 401 HttpException becomes a localized token-expired error. Any other throwable sends its
     * message, if it has one. With no throwable, a body whose isSuccess is false sends its error
     * message.
     */
    private fun handleErrorAuth(throwable: Throwable?, error: GetOrdersResponse?) =
        viewModelScope.launch {
            if (throwable != null) {
                if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    _localizedError.emit(
                        Pair(
                            throwable.code(),
                            R.string.token_expired_dialog_text
                        )
                    )
                } else {
                    throwable.message?.let { _errorMessage.emit(it) }
                }
            } else if (error != null) {
                if (error.isSuccess.not()) {
                    _errorMessage.emit(error.errorMessage)
                }
            }
        }

    /**
     * Each delete removes the first item equal to the given model from a copy of one filter list
     * and publishes a new HistoryFiltersData with that list replaced.
     */
    fun deleteWorkflow(filterModel: FilterModel) = viewModelScope.launch {
        val listNewItems = filterData.value.workflows
            .toMutableList()
            .apply {
                remove(filterModel)
            }
        _filterData.update { history ->
            history.copy(
                workflows = listNewItems
            )
        }
    }

    fun deleteAsset(filterModel: FilterModel) = viewModelScope.launch {
        val newFilterData = filterData.value.assets
            .toMutableList()
            .apply {
                remove(filterModel)
            }.let { filterData.value.copy(assets = it) }
        _filterData.emit(newFilterData)
    }

    fun deleteCategory(category: FilterModel) = viewModelScope.launch {
        val newFilterData = filterData.value.category
            .toMutableList()
            .apply {
                remove(category)
            }.let { filterData.value.copy(category = it) }
        _filterData.emit(newFilterData)
    }

    fun deleteReporter(filterModel: FilterModel) = viewModelScope.launch {
        val listNewItems = filterData.value.reporter
            .toMutableList()
            .apply {
                remove(filterModel)
            }
        _filterData.update { history ->
            history.copy(
                reporter = listNewItems
            )
        }
    }

    fun deleteTeam(filterModel: FilterModel) = viewModelScope.launch {
        val listNewItems = filterData.value.team
            .toMutableList()
            .apply {
                remove(filterModel)
            }
        _filterData.update { history ->
            history.copy(
                team = listNewItems
            )
        }
    }

    /**
     * Clears both date bounds together and keeps the other filters.
     */
    fun clearDate() = viewModelScope.launch {
        _filterData.update {
            it.copy(
                dateStart = null,
                dateEnd = null
            )
        }
    }

    /**
     * Carries the asset id to start with, or null, together with the service id.
     */
    private val _dataForStartWorkflow = MutableSharedFlow<Pair<Long?, Long>>()
    val dataForStartWorkflow: SharedFlow<Pair<Long?, Long>> = _dataForStartWorkflow

    private val _startWorkflowError = MutableSharedFlow<RepeatWorkflowErrorData>()
    val startWorkflowError: SharedFlow<RepeatWorkflowErrorData> = _startWorkflowError

    /**
     * Fetches the workflows offered for the asset at the location held in MainActivity, using -1
     * when no asset is given, and looks for serviceId among them. A match emits start data; if
     * none matches, RepeatWorkflowErrorData is emitted with the id and name passed in.
     */
    fun onServiceForStartSelected(serviceId: Long, name: String, assetId: Long?) {
        ApiClient.build().getWorkflowsList(
            assetId ?: -1L,
            MainActivity.latitude,
            MainActivity.longitude,
            listOf(),
            object : Callback<BaseResponse<List<Service>>> {
                override fun onResponse(
                    call: Call<BaseResponse<List<Service>>>,
                    response: Response<BaseResponse<List<Service>>>,
                ) {
                    if (response.isSuccessful && response.body()?.isSuccess == true) {
                        response.body()?.let { body ->
                            body.data.firstOrNull {
                                it.id == serviceId
                            }?.let { service ->
                                viewModelScope.launch {
                                    // A service whose behavior is "less" is started with a null
                                    // asset; any other behavior keeps the given asset id.
                                    if (service.behavior == "less") {
                                        _dataForStartWorkflow.emit(null to service.id)
                                    } else {
                                        _dataForStartWorkflow.emit(assetId to service.id)
                                    }
                                }
                            } ?: viewModelScope.launch {
                                _startWorkflowError.emit(
                                    RepeatWorkflowErrorData(serviceId = serviceId, serviceName = name)
                                )
                            }
                        }
                        // Returning here keeps a successful reply from reaching the error branch
                        // below.
                        return
                    }

                    if (response.isSuccessful) {
                        viewModelScope.launch {
                            // Falls back to the HTTP status message when the body has no error
                            // message.
                            _errorMessage.emit(response.body()?.errorMessage ?: response.message())
                        }
                    }
                }

                override fun onFailure(call: Call<BaseResponse<List<Service>>>, t: Throwable) {
                    // The same "closed" message that the paging callback ignores is skipped here;
                    // other failures that have a message are shown.
                    if (t.message != "closed") {
                        viewModelScope.launch {
                            t.message?.let {
                                _errorMessage.emit(it)
                            }
                        }
                    }
                }

            }
        )
    }


    /**
     * Identifies the service that was not found among the asset's workflows.
     */
    data class RepeatWorkflowErrorData(
        val serviceId: Long,
        val serviceName: String
    )


}
