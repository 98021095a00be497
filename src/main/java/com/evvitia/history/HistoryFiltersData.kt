/*
 * Holds the chosen history filters: a start and end date plus lists of selected FilterModel
 * entries. By default the dates are null and the lists empty; its fields are mutable and it is
 * Parcelable.
 */
package com.evvitia.history

import android.os.Parcelable
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryFiltersData(
    var dateStart: String? = null,
    var dateEnd: String? = null,
    var workflows: List<FilterModel> = emptyList(),
    var category: List<FilterModel> = emptyList(),
    var assets: List<FilterModel> = emptyList(),
    var reporter: List<FilterModel> = emptyList(),
    var team: List<FilterModel> = emptyList(),
) : Parcelable
