/*
 * Request body for assigning a work order, turned into JSON by Gson under each property's
 * SerializedName key. Every property except attributes defaults to null, and Gson's default
 * settings omit null properties, so the body carries only the fields the caller set.
 */
package com.evvitia.models

import com.evvitia.attributes.model.AttributeValue
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from their JSON keys: assigneeType goes out as "isExitUser" and
 * needApprove as an Int. The attributes map defaults to empty, and Gson writes its Int keys as
 * strings.
 */
data class WorkOrderAssignBody(
    @SerializedName("isExitUser")
    var assigneeType: String? = null,
    @SerializedName("vendor_id")
    var vendorId: Long? = null,
    @SerializedName("users")
    val users: List<Long>? = null,
    @SerializedName("teams")
    val teams: List<Long>? = null,
    @SerializedName("roles")
    val roles: List<Long>? = null,
    @SerializedName("shared")
    val shared: Shared? = null,
    @SerializedName("assign_name")
    val assigneeName: String? = null,
    @SerializedName("assign_email")
    val assigneeEmail: String? = null,
    @SerializedName("assign_phone")
    val assigneePhone: String? = null,
    @SerializedName("isNeedApprove")
    var needApprove: Int? = null,
    @SerializedName("approve_amount")
    var approveAmount: String? = null,
    @SerializedName("attributes")
    val attributes: Map<Int, AttributeValue> = mutableMapOf(),
)
