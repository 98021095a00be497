/*
 * Declares the fields that every kind of work-order problem exposes, such as cost, attachments and
 * includes grouped by string key; as a sealed class, each of its concrete subclasses must
 * implement Parcelable's members.
 */
package com.evvitia.models

import android.os.Parcelable

import com.evvitia.api.models.ObjectType

import java.util.HashMap

sealed class WorkOrderProblem : Parcelable {
    abstract val id: Int
    abstract val type: ObjectType?
    abstract val objectId: Int
    abstract val cost: Float
    abstract val name: String?
    abstract val description: String?
    abstract val objectAttachments: List<WorkItemAttach>?
    abstract val isIncludeInWO: Boolean
    abstract val includes: HashMap<String, List<EstimateIncludes>>?
    abstract val assetId: Long?
    abstract val assetTypeId: String?
}
