/*
 * Models a maintenance item of a work order, read from JSON through Gson's SerializedName keys and
 * passed between Android components as a Parcelable. Most WorkOrderProblem values are not stored
 * but derived on each read from the nested object, the first estimate and the asset. writeToParcel
 * and createFromParcel share one field order, with a 1/0 int ahead of each nullable field and a
 * count ahead of each list, so a change to one must be mirrored in the other.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.evvitia.api.models.ObjectType
import com.evvitia.api.models.TimerResponse
import com.evvitia.api.models.Workflow
import com.evvitia.binding_version.toServerBoolean
import com.google.gson.annotations.SerializedName

data class WorkOrderMaintenance(
    override val id: Int,
    override var description: String?,
    @SerializedName("object")
    val objectData: WorkOrderMaintenanceObject,
    val estimates: List<WorkOrderEstimate>,
    val asset: Car,
    @SerializedName("required_service")
    val workflow: Workflow?,
    @SerializedName("required_request")
    val workflowRequiredRequest: WorkflowRequiredRequest?,
    @SerializedName("has_possible_claims")
    val hasPossibleClaims: Boolean?,
    val timers: List<TimerResponse>?
) : WorkOrderProblem(), Parcelable {

    override val type: ObjectType
        get() = ObjectType.MAINTENANCE
    override val objectId: Int
        get() = objectData.id
    /**
     * Includes, cost and isIncludeInWO all read estimates[0] only, so later estimates feed none of
     * these properties.
     */
    override val includes: HashMap<String, List<EstimateIncludes>>?
        get() = estimates[0].includes
    override val cost: Float
        get() = estimates[0].cost
    override val name: String?
        get() = objectData.name
    override val isIncludeInWO: Boolean
        get() = estimates[0].off.toServerBoolean()
    override val assetId: Long?
        get() = asset.id
    override val assetTypeId: String?
        get() = asset.vehicleTypeId
    /**
     * A new empty list is built on every access, so items added to it are not kept.
     */
    override val objectAttachments: List<WorkItemAttach>
        get() = arrayListOf()

    companion object CREATOR : Parcelable.Creator<WorkOrderMaintenance> {
        override fun createFromParcel(parcel: Parcel): WorkOrderMaintenance {
            val id = parcel.readInt()
            val description = parcel.readString()
            val objectData = WorkOrderMaintenanceObject.CREATOR.createFromParcel(parcel)
            // Estimates have no null flag: the count comes first and then that many estimate
            // records, e.g. 2 followed by two estimates.
            val estimatesLen = parcel.readInt()
            val estimates = ArrayList<WorkOrderEstimate>(estimatesLen)
            for (i in 0..<estimatesLen) {
                estimates.add(WorkOrderEstimate.CREATOR.createFromParcel(parcel))
            }
            val asset = Car.CREATOR.createFromParcel(parcel)
            // A nonzero int means the writer put a Workflow after it, and 0 means nothing follows
            // and the field is null.
            val workflowNotNull = parcel.readInt() != 0
            val workflow =
                if (workflowNotNull) Workflow.CREATOR.createFromParcel(parcel) else null
            val workflowRequiredRequestNotNull = parcel.readInt() != 0
            val workflowRequiredRequest = if (workflowRequiredRequestNotNull)
                WorkflowRequiredRequest.CREATOR.createFromParcel(parcel) else null
            val hasPossibleClaimsNotNull = parcel.readInt() != 0
            // A nullable Boolean takes up to two ints, the presence flag and then 1 for true or 0
            // for false, so false is stored as 1, 0 and null as a single 0.
            val hasPossibleClaims: Boolean? = if (hasPossibleClaimsNotNull) parcel.readInt() != 0 else null
            var timers: ArrayList<TimerResponse>? = null
            val timersNotNull = parcel.readInt() != 0
            if (timersNotNull) {
                // Unlike estimates, timers carry both a presence flag and a length, so an empty
                // list (1, 0) stays distinct from null (0).
                val len = parcel.readInt()
                timers = ArrayList<TimerResponse>(len)
                for (i in 0..<len) {
                    timers.add(TimerResponse.CREATOR.createFromParcel(parcel))
                }
            }

            return WorkOrderMaintenance(
                id,
                description,
                objectData,
                estimates,
                asset,
                workflow,
                workflowRequiredRequest,
                hasPossibleClaims,
                timers
            )
        }

        override fun newArray(size: Int): Array<WorkOrderMaintenance?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // Parcel.writeString accepts null, so description needs no separate flag.
        dest.writeString(description)
        objectData.writeToParcel(dest, flags)
        dest.writeInt(estimates.size)
        for (estimate in estimates) {
            estimate.writeToParcel(dest, flags)
        }
        asset.writeToParcel(dest, flags)
        dest.writeInt(if (workflow != null) 1 else 0)
        workflow?.writeToParcel(dest, flags)
        dest.writeInt(if (workflowRequiredRequest != null) 1 else 0)
        workflowRequiredRequest?.writeToParcel(dest, flags)
        dest.writeInt(if (hasPossibleClaims != null) 1 else 0)
        // When the value is null, only the 0 flag is written, which matches the reader, since it
        // reads a value only after a nonzero flag.
        hasPossibleClaims?.let { dest.writeInt(if (hasPossibleClaims) 1 else 0) }
        dest.writeInt(if (timers != null) 1 else 0)
        timers?.let {
            dest.writeInt(timers.size)
            for (timer in timers) {
                timer.writeToParcel(dest, flags)
            }
        }
    }
}
