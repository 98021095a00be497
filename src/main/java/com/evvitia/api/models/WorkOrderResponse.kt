/*
 * Holds a work order as received from the server as JSON, with field names mapped by Gson's
 * SerializedName, and lets it be passed between Android components as a Parcelable. Derived
 * properties read the status, estimate and review flags to decide approval state and whether the
 * cost may be edited. Other members compare shared entries and assignees against the caller's ids.
 * The Parcel constructor must read values in exactly the order and format that writeToParcel
 * writes them: each nullable value is preceded by an int flag (0 for null, 1 for present), and
 * each list or map by its size. Changing a field therefore means changing both methods together.
 */
package com.evvitia.api.models

import android.os.Parcel
import android.os.Parcelable

import com.evvitia.attributes.model.Attribute
import com.evvitia.models.Car
import com.evvitia.models.TaskCategory
import com.evvitia.models.WorkOrderIssue
import com.evvitia.models.WorkOrderLocation
import com.evvitia.models.WorkOrderMaintenance
import com.evvitia.models.WorkOrderResolve
import com.evvitia.models.WorkOrderUser
import com.evvitia.models.WorkOrderWorkItems
import com.evvitia.workOrders.assignToView.AssignToView
import com.google.gson.annotations.SerializedName
import roo.ai.chat.dto.Message

/**
 * Properties without SerializedName are matched by their own name in the JSON. Non-null properties
 * such as createdAt, statusString, uuid, priorityString and user are read back with !! or without
 * a presence flag, so they must not be null when written.
 */
data class WorkOrderResponse(
    val id: Int,
    @SerializedName("assign_name")
    val assignName: String?,
    @SerializedName("assign_email")
    val assignEmail: String?,
    @SerializedName("assign_phone")
    val assignPhone: String?,
    @SerializedName("overdue_to")
    val overdueTo: String?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("assigned_at")
    val assignedAt: String?,
    val status: Int,
    @SerializedName("status_string")
    val statusString: String,
    val uuid: String,
    @SerializedName("approve_amount")
    val approveAmount: Float?,
    @SerializedName("total_cost")
    val totalCost: Float,
    @SerializedName("is_estimated")
    val isEstimated: Boolean,
    @SerializedName("needs_review")
    val needsReview: Boolean,
    @SerializedName("is_reviewed")
    val isReviewed: Boolean,
    @SerializedName("resolved_at")
    val resolvedAt: String?,
    val invoice: String?,
    @SerializedName("tracking_no")
    val trackingNo: String?,
    val priority: Int?,
    @SerializedName("priority_string")
    val priorityString: String,
    val title: String?,
    val description: String?,
    val comments: ArrayList<Message>?,
    @SerializedName("service_types_names")
    val serviceTypesNames: List<String>?,
    val assignee: WorkOrderUser?,
    @SerializedName("assignee_mileage_override")
    val assigneeMileageOverride: Boolean,
    val user: WorkOrderUser,
    val issues: List<WorkOrderIssue>?,
    val maintenances: List<WorkOrderMaintenance>?,
    @SerializedName("resolved_by")
    val resolvedBy: WorkOrderUser?,
    val resolve: WorkOrderResolve?,
    val category: TaskCategory?,
    @SerializedName("work_items")
    val workItems: List<WorkOrderWorkItems>?,
    val assets: List<Car>?,
    @SerializedName("shared")
    val shared: List<SharedObject>?,
    val location: WorkOrderLocation?,
    @SerializedName("waiting_services")
    val isWaitingServices: Boolean,
    @SerializedName("attributes")
    val attributes: HashMap<String, Attribute>?,
) : Parcelable {

    // True only for an estimated order that still needs review and is not completed.
    val isPendingApproval: Boolean
        get() {
            return needsReview && isEstimated && status != WorkOrderStatus.COMPLETED.id
        }

    // For any non-completed estimated order, exactly one of isApproved and isPendingApproval
    // holds, decided by needsReview.
    val isApproved: Boolean
        get() {
            return isEstimated && status != WorkOrderStatus.COMPLETED.id && !needsReview
        }

    // Completed orders are always editable. For other orders the two later branches reduce to
    // "editable only when isEstimated is false". For example, an open order with isEstimated true
    // and needsReview true has isApproved false and isPendingApproval true, so the result is
    // false. The same order with isEstimated false gives true.
    val isCanEditCost: Boolean
        get() {
            return if (status == WorkOrderStatus.COMPLETED.id) {
                true
            } else if (this.isApproved) {
                false
            } else !this.isPendingApproval
        }

    // False both when shared is null and when it is an empty list.
    val isShared: Boolean
        get() {
            return shared != null && shared.isNotEmpty()
        }

    // Each shared entry is matched by its type against the server keys of the user, team and role
    // assignee types. A user entry must equal userId, and team and role entries must appear in the
    // given id lists. Entries of any other type never match. The result is false when shared is
    // null or empty, and true as soon as one entry matches.
    fun isSharedWithMe(userId: Long, teamIds: List<Long>, roleIds: List<Long>): Boolean {
        return shared?.any {
            when (it.type) {
                AssignToView.CompanyAssigneeType.Users.serverKey -> {
                    it.id == userId
                }

                AssignToView.CompanyAssigneeType.Teams.serverKey -> {
                    teamIds.contains(it.id)
                }

                AssignToView.CompanyAssigneeType.Roles.serverKey -> {
                    roleIds.contains(it.id)
                }

                else -> false
            }
        }
            ?: false
    }

    // The status checks compare the numeric status with the ids of WorkOrderStatus entries.
    val isOpenStatus: Boolean
        get() {
            return this.status == WorkOrderStatus.OPENED.id
        }

    val isAssignedStatus: Boolean
        get() {
            return this.status == WorkOrderStatus.ASSIGNED.id
        }

    val isCompletedStatus: Boolean
        get() {
            return this.status == WorkOrderStatus.COMPLETED.id
        }

    // For a completed order the check uses the assignee inside resolvedBy; otherwise it uses the
    // current assignee. myId is converted with toInt only after the null checks pass, so a
    // non-numeric myId throws NumberFormatException only when there is an assignee to compare
    // against.
    fun isAssignedToMe(myId: String): Boolean {
        return if (isCompletedStatus) {
            (resolvedBy != null) && resolvedBy.assignee != null && myId.toInt() == resolvedBy.assignee.id
        } else {
            (assignee != null) && myId.toInt() == assignee.id
        }
    }

    // A null or empty overdueTo means no due date; the date text itself is not parsed.
    fun hasDueDate(): Boolean {
        return !overdueTo.isNullOrEmpty()
    }

    // Reads fields in the same sequence in which writeToParcel writes them. Non-null strings use
    // !!, so a null in those slots throws NullPointerException. Nullable primitives and objects
    // first read the 0/1 flag; for example, approveAmount is read as a float only after a flag of
    // 1.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // Comments were written with writeParcelable, which also stores the class name, so
            // each one is read back with readParcelable using this class's loader.
            val list = mutableListOf<Message?>()
            // The count is read once when the range is built, and exactly that many items are then
            // read.
            for (i in 0 until parcel.readInt()) {
                list.add(parcel.readParcelable(WorkOrderResponse::class.java.classLoader))
            }
            list as ArrayList<Message>
        },
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else WorkOrderUser.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readInt() != 0,
        WorkOrderUser.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // Issues, maintenances, work items, assets and shared entries all use the same layout:
            // a presence flag, the size, then each element as written by its own writeToParcel.
            val list = mutableListOf<WorkOrderIssue>()
            for (i in 0 until parcel.readInt()) {
                list.add(WorkOrderIssue.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else {
            val list = mutableListOf<WorkOrderMaintenance>()
            for (i in 0 until parcel.readInt()) {
                list.add(WorkOrderMaintenance.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else WorkOrderUser.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else WorkOrderResolve.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else TaskCategory.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            val list = mutableListOf<WorkOrderWorkItems>()
            for (i in 0 until parcel.readInt()) {
                list.add(WorkOrderWorkItems.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else {
            val list = mutableListOf<Car>()
            for (i in 0 until parcel.readInt()) {
                list.add(Car.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else {
            val list = mutableListOf<SharedObject>()
            for (i in 0 until parcel.readInt()) {
                list.add(SharedObject.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else WorkOrderLocation.createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            // Each entry is a non-null key string followed by the attribute; the result is copied
            // into a HashMap to match the declared type.
            val map = mutableMapOf<String, Attribute>()
            for (i in 0 until parcel.readInt()) {
                val key = parcel.readString()!!
                val value = Attribute.createFromParcel(parcel)
                map[key] = value
            }
            HashMap(map)
        }
    )

    // The order of writes here defines the Parcel layout, so it must stay in step with the Parcel
    // constructor above.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(assignName)
        parcel.writeString(assignEmail)
        parcel.writeString(assignPhone)
        parcel.writeString(overdueTo)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(assignedAt)
        parcel.writeInt(status)
        parcel.writeString(statusString)
        parcel.writeString(uuid)
        // For example, an approveAmount of 12.5 writes 1 then 12.5. A null writes only 0, which
        // the reader takes as null without reading a float.
        if (approveAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(approveAmount)
        }
        parcel.writeFloat(totalCost)
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (isEstimated) 1 else 0)
        parcel.writeInt(if (needsReview) 1 else 0)
        parcel.writeInt(if (isReviewed) 1 else 0)
        parcel.writeString(resolvedAt)
        parcel.writeString(invoice)
        parcel.writeString(trackingNo)
        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priority)
        }
        parcel.writeString(priorityString)
        parcel.writeString(title)
        parcel.writeString(description)
        // The size follows the flag so the reader knows how many Parcelable entries to read.
        if (comments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(comments.size)
            comments.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        // writeStringList encodes null itself, and createStringArrayList returns null for it, so
        // no separate flag is written here.
        parcel.writeStringList(serviceTypesNames)
        if (assignee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            assignee.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (assigneeMileageOverride) 1 else 0)
        // user gets no presence flag because it is non-null; the reader calls the creator
        // directly.
        user.writeToParcel(parcel, flags)
        if (issues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(issues.size)
            issues.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (maintenances == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maintenances.size)
            maintenances.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (resolvedBy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resolvedBy.writeToParcel(parcel, flags)
        }
        if (resolve == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resolve.writeToParcel(parcel, flags)
        }
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        if (workItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(workItems.size)
            workItems.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (assets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(assets.size)
            assets.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (shared == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shared.size)
            shared.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isWaitingServices) 1 else 0)
        if (attributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attributes.size)
            // Entries are written in the map's iteration order; the reader does not depend on that
            // order because it rebuilds the map by key.
            attributes.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, flags)
            }
        }
    }

    // 0 declares that no special object kinds, such as file descriptors, are in the marshalled
    // contents.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so that Android finds the required static CREATOR field;
    // createFromParcel delegates to the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<WorkOrderResponse> {
        override fun createFromParcel(parcel: Parcel): WorkOrderResponse {
            return WorkOrderResponse(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<WorkOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
