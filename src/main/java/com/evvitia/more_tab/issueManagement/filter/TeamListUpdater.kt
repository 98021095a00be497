/*
 * Turns car groups into team filter rows, checked when the fragment's team selection holds the
 * same id, then stores them as initial entries and shows them.
 */
package com.evvitia.more_tab.issueManagement.filter

import com.evvitia.models.CarGroup

class TeamListUpdater(private val fragment: FilterListFragment) {
    fun update(list: List<CarGroup>) {
        fragment.viewModel.updateLoading(false)

        // A null group name becomes an empty string.
        val teamList: List<FilterModel> = list.map { carGroup ->
            FilterModel(
                id = carGroup.id,
                name = carGroup.name ?: "",
                type = FilterType.Team,
                isChecked = fragment.teamList.any {
                    it.id == carGroup.id
                }
            )
        }

        // addAll appends, so each call grows initTeamList, even with repeated groups.
        fragment.initTeamList.addAll(teamList)
        // The adapter receives only this call's rows; display is skipped when the adapter is null.
        fragment.teamAdapter?.setData(teamList)
    }

}
