package com.evvitia.api.models

import com.google.gson.annotations.SerializedName

/**
 * One condition of a workflow's asset rule: the ids it names, and whether they are excluded or the
 * only ones allowed.
 */
class Rule(
    @SerializedName("exclude") val isExclude: Boolean,
    val ids: List<String>
)
