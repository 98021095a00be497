/*
 * Attachment record parsed from JSON, with "created_at" read into createdAt, and parcelable for
 * passing between Android components.
 */
package com.evvitia.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkOrderAttachment(
    val url: String,
    val type: String,
    val thumb: String,
    @SerializedName("created_at")
    val createdAt: String,
) : Parcelable
