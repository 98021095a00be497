/*
 * Adapts a server issue record, with Gson field names mapped by SerializedName, into the
 * WorkOrderProblem shape. Its type, name, cost, inclusion flag and attachments come from the
 * nested object, the first estimate and the asset. It is also Parcelable, so writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: id, description, object,
 * estimate count and estimates, asset, then the flag-prefixed hasPossibleClaims and timers.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.api.models.ObjectType
import com.evvitia.api.models.TimerResponse
import com.evvitia.binding_version.toServerBoolean
import com.google.gson.annotations.SerializedName

data class WorkOrderIssue(
    override val id: Int,
    override val description: String?,
    @SerializedName("object")
    val objectData: WorkOrderIssueObject,
    val estimates: List<WorkOrderEstimate>,
    val asset: Car,
    @SerializedName("has_possible_claims")
    val hasPossibleClaims: Boolean?,
    val timers: List<TimerResponse>?
) : WorkOrderProblem(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<WorkOrderIssue> {
            override fun newArray(size: Int): Array<WorkOrderIssue?> {
                return arrayOfNulls(size)
            }

            // Reads fields in exactly the order writeToParcel writes them, so reordering either
            // side misaligns every later field.
            override fun createFromParcel(parcel: Parcel): WorkOrderIssue {
                val id = parcel.readInt()
                val description = parcel.readString()
                val objectData = WorkOrderIssueObject.CREATOR.createFromParcel(parcel)
                // The count comes before the estimates themselves, and a count of zero gives an
                // empty list.
                val estimatesSize = parcel.readInt()
                val estimates = ArrayList<WorkOrderEstimate>(estimatesSize)
                for (i in 0 until estimatesSize) {
                    estimates.add(
                        WorkOrderEstimate.CREATOR.createFromParcel(parcel)
                    )
                }
                val asset = Car.CREATOR.createFromParcel(parcel)
                // A presence flag of 0 means null, so a null hasPossibleClaims comes back as null
                // rather than false; for example, false is written as 1 then 0 and read back as
                // false.
                val isPossibleClaimsNull = parcel.readInt() == 0
                var hasPossibleClaims: Boolean? = null
                if (!isPossibleClaimsNull) {
                    hasPossibleClaims = parcel.readInt() != 0
                }
                // Null and empty are kept apart: null writes only 0, while an empty list writes 1
                // then size 0 and reads back as an empty list.
                val isTimersNull = parcel.readInt() == 0
                var timers: ArrayList<TimerResponse>? = null
                if (!isTimersNull) {
                    val size = parcel.readInt()
                    timers = ArrayList(size)
                    for (i in 0 until size) {
                        timers.add(TimerResponse.CREATOR.createFromParcel(parcel))
                    }
                }
                return WorkOrderIssue(
                    id = id,
                    description = description,
                    objectData = objectData,
                    estimates = estimates,
                    asset = asset,
                    hasPossibleClaims = hasPossibleClaims,
                    timers = timers
                )
            }
        }
    }

    override val type: ObjectType
        get() = ObjectType.ISSUE

    override val objectId: Int
        get() = objectData.issueId

    /**
     * Uses only the first estimate, so an empty estimates list throws IndexOutOfBoundsException
     * here, as it also does in cost and isIncludeInWO.
     */
    override val includes: HashMap<String, List<EstimateIncludes>>
        get() = estimates[0].includes

    override val cost: Float
        get() = estimates[0].cost

    /**
     * A null label gives an empty name rather than null.
     */
    override val name: String
        get() = objectData.label ?: ""

    /**
     * Comes from the first estimate's off value, converted by toServerBoolean.
     */
    override val isIncludeInWO: Boolean
        get() = estimates[0].off.toServerBoolean()

    override val assetId: Long?
        get() = asset.id

    override val assetTypeId: String?
        get() = asset.vehicleTypeId

    /**
     * Builds a new list on every read, so changes to the returned list are not kept. Attachments
     * get id -1 and reuse the url as thumbnail.
     */
    override val objectAttachments: MutableList<WorkItemAttach>
        get() = objectData.attachments.map {
            WorkItemAttach(
                id = -1L,
                thumb = it.url,
                url = it.url,
                date = it.createdAt,
                type = it.type
            )
        }.toMutableList()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested objects write themselves in place without a type marker, so reading relies on the
     * fixed order alone.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(description)
        objectData.writeToParcel(dest, flags)
        dest.writeInt(estimates.size)
        estimates.forEach {
            it.writeToParcel(dest, flags)
        }
        asset.writeToParcel(dest, flags)
        // nullable values are preceded by a presence flag
        if (hasPossibleClaims == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Smart cast is allowed because hasPossibleClaims is a val checked for null just
            // above.
            dest.writeInt(if (hasPossibleClaims) 1 else 0)
        }
        if (timers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(timers.size)
            timers.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
