/*
 * Gives the UI a paged warehouse list as a StateFlow, along with a loading flag and a stream of
 * error messages. The list starts as empty PagingData and is only collected once something first
 * subscribes. Errors from the paging source go to errorMessage unless the message is "closed".
 * updateLoading and updateSearch change state that the UI or the next paging source reads.
 */
package com.evvitia.workOrders.cost.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.evvitia.api.ApiClient
import com.evvitia.more_tab.issueManagement.filter.WarehousesPagingSource
import com.evvitia.workOrders.Warehouse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class WarehousesListViewModel @Inject constructor(
    apiClient: ApiClient
) : ViewModel() {
    val warehouses = Pager(
        PagingConfig(pageSize = 10)
    ) {
        // searchText is read when the Pager creates a source, so a new search only applies once a
        // fresh source is created.
        WarehousesPagingSource(apiClient, searchText) {
            // Every error except "closed" is reported
            if (it != "closed") {
                viewModelScope.launch {
                    // With no replay, a message emitted while nothing collects is lost, and a null
                    // message becomes an empty string.
                    _errorMessage.emit(it.orEmpty())
                }
            }
        }
    }.flow
        .cachedIn(viewModelScope)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = PagingData.empty()
        )

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _errorMessage = MutableSharedFlow<String>()
    val errorMessage: SharedFlow<String> = _errorMessage

    private var assetId: Long? = null

    private var assetTypeId: String? = null

    /**
     * The emit runs in a launched coroutine, so the flag can change after this call returns.
     */
    fun updateLoading(isLoading: Boolean) = viewModelScope.launch {
        _isLoading.emit(isLoading)
    }

    private var searchText = ""

    fun updateSearch(text: String?) {
        searchText = text.orEmpty()
    }

    fun updateAssetId(id: Long?) {
        this.assetId = id
    }

    fun updateAssetTypeId(typeId: String?) {
        this.assetTypeId = typeId
    }
}
