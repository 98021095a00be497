/*
 * Gson-mapped id lists for users, roles and teams, the last read from the groups key.
 */
package com.evvitia.models

import com.google.gson.annotations.SerializedName

data class Shared(
    @SerializedName("users")
    val users: List<Long>? = null,
    @SerializedName("groups")
    val teams: List<Long>? = null,
    @SerializedName("roles")
    val roles: List<Long>? = null,
)
