/*
 * Handles the reply to a user-info request. It clears the view model's loading flag, then reads
 * the returned Profile's groups and stores roles and teams through Utils under the current user
 * id. On failure, it emits the error text into the view model's error flow.
 */
package com.evvitia.activities

import androidx.lifecycle.viewModelScope
import com.evvitia.binding_version.Utils
import com.evvitia.models.Profile
import com.evvitia.models.UserInfo
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GetUserInfoCallback(
    private val viewModel: MainActivityViewModel
) : Callback<UserInfo> {
    override fun onResponse(call: Call<UserInfo>, response: Response<UserInfo>) {
        // Loading ends before any check, so even an error or empty body clears it.
        viewModel.updateLoading(false)
        val res = response.body()

        // A failed response, missing body or unsuccessful flag leaves stored roles and teams
        // unchanged.
        if (!response.isSuccessful || res == null) return
        if (!res.isSuccess) return

        val groups = (res.data as Profile).groups
        // Only the first group's id picks the branch; a later group with an empty id adds no team.
        // With duplicate role or group ids, the later group's name wins.
        if (!groups.isNullOrEmpty() && groups[0].groupId != "") {
            val roles = HashMap<Long, String>()
            val teams = HashMap<Long, String>()

            for (group in groups) {
                roles[group.roleId.toLong()] = group.role
                // Group ids that don't parse as Long are skipped; for example, "abc" adds no team.
                group.groupId.toLongOrNull()?.let { teams[it] = group.groupName }
            }

            Utils.setUserRoles(viewModel.context, roles, Utils.getUserId(viewModel.context).toLong())
            Utils.setUserTeams(viewModel.context, teams, Utils.getUserId(viewModel.context).toLong())
        } else
            if (!groups.isNullOrEmpty()) {
                // Groups without an id: teams come from the response instead
                val group = groups[0]

                val roles = HashMap<Long, String>()
                // Only the first group's role is stored, so two groups still give one role entry.
                roles[group.roleId.toLong()] = group.role

                Utils.setUserRoles(viewModel.context, roles, Utils.getUserId(viewModel.context).toLong())
                Utils.setUserTeams(viewModel.context, res.teams, Utils.getUserId(viewModel.context).toLong())
            }
    }

    override fun onFailure(call: Call<UserInfo>, t: Throwable) {
        viewModel.updateLoading(false)
        // A failure whose message is exactly "closed" emits nothing.
        if (t.message != "closed") {
            viewModel.viewModelScope.launch {
                // A null message is emitted as an empty string.
                viewModel._error.emit(t.message ?: "")
            }
        }
    }
}
