/*
 * Holds one set of issue filter choices and a sort order as a Parcelable value; a no-argument
 * instance has empty lists, null dates and ReportedNewest sort.
 */
package com.evvitia.more_tab.issueManagement

import android.os.Parcelable
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.models.IssueSort
import com.evvitia.models.IssueStatuses
import com.evvitia.more_tab.issueManagement.filter.FilterModel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the primary-constructor properties only, so any new
 * field must go there to be kept.
 */
@Parcelize
data class FiltersData(
  var status: List<IssueStatuses> = mutableListOf(),
  var priority: List<WorkOrderTaskPriority> = mutableListOf(),
  var dateStart: String? = null,
  var dateEnd: String? = null,
  var workflows: List<FilterModel> = mutableListOf(),
  var category: List<String> = mutableListOf(),
  var assets: List<FilterModel> = mutableListOf(),
  var assignee: List<FilterModel> = mutableListOf(),
  var sort: IssueSort = IssueSort.ReportedNewest,
) : Parcelable
