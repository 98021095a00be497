package com.evvitia.more_tab.issueManagement.filter

import com.evvitia.models.WorkOrderLocation

/**
 * Matches by id only, so a different instance stays checked.
 */
internal fun FilterListFragment.toLocationFilter(it: WorkOrderLocation) = FilterModel(
    it.id.toLong(),
    it.name,
    FilterType.Location,
    locationsList.any { l -> l.id == it.id.toLong() }
)
