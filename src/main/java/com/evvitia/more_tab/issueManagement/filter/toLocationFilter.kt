/*
 * Builds a Location filter row, converting the id to Long, checked when locationsList holds that
 * id.
 */
package com.evvitia.more_tab.issueManagement.filter

import com.evvitia.models.WorkOrderLocation

internal fun FilterListFragment.toLocationFilter(location: WorkOrderLocation) = FilterModel(
    location.id.toLong(),
    location.name,
    FilterType.Location,
    locationsList.any { l -> l.id == location.id.toLong() }
)
