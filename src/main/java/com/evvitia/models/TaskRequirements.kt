/*
 * Describes one requirement of a task, read from JSON through Gson's snake_case key mappings and
 * passed between Android components as a Parcelable.
 */
package com.evvitia.models

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every property is a var, so callers can mark a requirement completed or attach a report in
 * place.
 */
@Parcelize
data class TaskRequirements(

        @SerializedName("type")
        @Expose
        var type: String,

        @SerializedName("object_id")
        @Expose
        var requirementObjectId: Long,

        @SerializedName("object_name")
        @Expose
        var requirementObjectName: String,

        @SerializedName("completed")
        @Expose
        var isCompleted : Boolean = false,

        @SerializedName("report")
        @Expose
        var report : String?
): Parcelable
