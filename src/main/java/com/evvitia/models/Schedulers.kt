/*
 * Gson maps one scheduled day from JSON keys id, day and is_missed.
 */
package com.evvitia.models

import com.google.gson.annotations.SerializedName

data class Schedulers(@SerializedName("id") val id: Int,
                           @SerializedName("day") val date: String,
                           @SerializedName("is_missed") val isMissed: Boolean)
