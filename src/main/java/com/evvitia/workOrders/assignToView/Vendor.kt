/*
 * Parcelable vendor record that Gson reads from the JSON keys id and name.
 */
package com.evvitia.workOrders.assignToView

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Vendor(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String
): Parcelable
