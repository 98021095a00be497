/*
 * Supplies the paged part catalog for a search text, filtered by asset id and asset type, along
 * with a loading flag and one-shot error messages. The update methods only store filter values.
 * The Pager reads those values when it creates a new paging source, so changed filters take effect
 * on the next refresh or invalidation.
 */
package com.evvitia.workOrders.cost.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.evvitia.api.ApiClient
import com.evvitia.models.WorkOrderCostPart
import com.evvitia.more_tab.issueManagement.filter.FilterPagingSourceWorkOrderParts

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PartCatalogListViewModel @Inject constructor(apiClient: ApiClient) : ViewModel() {
    private var assetTypeId: String? = null
    private var searchText = ""
    private var assetId: Long? = null

    /**
     * cachedIn keeps loaded pages for the life of viewModelScope. stateIn starts collecting at the
     * first subscriber and begins with an empty page set.
     */
    val parts: StateFlow<PagingData<WorkOrderCostPart>> = Pager(
        config = PagingConfig(10),
        pagingSourceFactory = {
            FilterPagingSourceWorkOrderParts(
                apiClient, searchText, assetId?.toString(), assetTypeId
            ) {
                // "closed" is not reported as an error
                if (it != "closed") {
                    // emit is a suspending call, so the error callback launches a coroutine to
                    // deliver it. With no replay, messages emitted while nothing collects are
                    // lost.
                    viewModelScope.launch {
                        // A null message is emitted as an empty string.
                        _errorMessage.emit(it.orEmpty())
                    }
                }
            }
        }
    ).flow.cachedIn(viewModelScope)
        .stateIn(
            scope = viewModelScope, started = SharingStarted.Lazily, initialValue = PagingData.empty()
        )

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _errorMessage = MutableSharedFlow<String>()
    val errorMessage: SharedFlow<String> = _errorMessage

    /**
     * Returns the launched Job, so callers can wait for the update or cancel it.
     */
    fun updateLoading(isLoading: Boolean): Job = viewModelScope.launch {
        _isLoading.emit(isLoading)
    }

    fun updateSearch(text: String?) {
        // Null clears the search to empty text.
        searchText = text ?: ""
    }

    fun updateAssetId(id: Long?) {
        assetId = id
    }

    fun updateAssetTypeId(typeId: String?) {
        assetTypeId = typeId
    }

}
