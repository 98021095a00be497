/*
 * Loads insights through the repository and exposes them to the UI as grouped list items, along
 * with a loading state and two error event streams. Each load runs at creation, on search or when
 * search closes, and cancels the previous one. It sets loading, then either publishes the grouped
 * list or routes the failure to the logout stream or the error stream. Search results show every
 * category expanded, with its reports flattened in after it.
 */
package com.evvitia.insights.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.insights.api.InsightsRepository
import com.evvitia.insights.data.Insight
import com.evvitia.insights.ui.adapter.CategorizedInsightListItem
import com.evvitia.insights.ui.adapter.InsightCategoryItem
import com.evvitia.insights.ui.adapter.InsightItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class InsightsListViewModel @Inject constructor(private val repository: InsightsRepository) :
    ViewModel() {

    /**
     * With no replay, error events emitted while nothing collects are dropped.
     */
    private val _error = MutableSharedFlow<String>()
    val error: SharedFlow<String> = _error
    private val _errorLogOut = MutableSharedFlow<String>()
    val errorLogOut: SharedFlow<String> = _errorLogOut
    /**
     * Starts true so the UI shows loading before the first load finishes.
     */
    private var _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading
    /**
     * Replays the last list to new collectors, such as a recreated view.
     */
    private val _insights = MutableSharedFlow<List<CategorizedInsightListItem>>(replay = 1)
    internal val insights: SharedFlow<List<CategorizedInsightListItem>> = _insights
    private var loadJob: Job? = null

    init {
        loadInsights()
    }

    private fun loadInsights(query: String? = null) {
        // Cancelling keeps a slower earlier request from overwriting newer results.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _loading.emit(true)
            val result = repository.getInsights(query)
            if (result.isSuccess) {
                val list = result.getOrNull()
                _loading.emit(false)
                _insights.emit(list?.toCategories(!query.isNullOrEmpty())?: emptyList())
            } else {
                val e = result.exceptionOrNull()!!
                _loading.emit(false)
                // Any failure message containing 401, including one taken from the response body,
                // signals logout with an empty payload.
                if (e.message?.contains("401") == true)
                    _errorLogOut.emit("")
                else
                    _error.emit(e.message ?: "Request error")
            }
        }
    }

    private fun List<Insight>.toCategories(forceExpanded: Boolean = false): List<CategorizedInsightListItem> {
        val list = mutableListOf<CategorizedInsightListItem>()
        for (insight in this) {
            // Groups by category in order of first appearance, so X:A, Y:B, X:C gives X[A,C],
            // Y[B].
            var existingCategory = list.find { (it as InsightCategoryItem).name == insight.category } as InsightCategoryItem?
            if (existingCategory != null)
                existingCategory.reports.add(InsightItem(insight))
            else
                list.add(InsightCategoryItem(insight.category, mutableListOf(InsightItem(insight))))
        }
        return if (forceExpanded) {
            // Flattened view: each expanded category followed by its reports
            var result: List<CategorizedInsightListItem> = emptyList()
            for (cat in list as List<InsightCategoryItem>) {
                cat.isExpanded = true
                // For X[A,C], Y[B] this yields X, A, C, Y, B.
                result = result + cat + cat.reports
            }
            result
        } else list
    }

    fun searchInsights(query: String) {
        loadInsights(query)
    }

    fun onSearchClosed() {
        loadInsights()
    }


}
