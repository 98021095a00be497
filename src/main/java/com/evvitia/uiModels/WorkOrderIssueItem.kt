/*
 * Packs a work order, one of its issues and a map of estimate includes into an Android Parcel and
 * rebuilds them from it. writeToParcel writes the work order, then the issue, then the map, and
 * createFromParcel reads that same sequence back, so a change to one side must be matched on the
 * other.
 */
package com.evvitia.uiModels

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.api.models.EstimateIncludesRequest
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.models.WorkOrderIssue

data class WorkOrderIssueItem(
    val workOrder: WorkOrderResponse,
    val issue: WorkOrderIssue,
    val includes: Map<String, List<EstimateIncludesRequest>>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Both nested objects are Parcelable, so writing is delegated to them.
            workOrder.writeToParcel(this, flags)
            // The nested objects carry no type header, so the reader must call each type's own
            // CREATOR in this same order.
            issue.writeToParcel(this, flags)

            // Write the includes map
            writeInt(includes.size)
            // For {"a" -> [x, y]} the parcel gets 1, "a", 2, x, y, with entries in the map's
            // iteration order.
            includes.forEach { (key, list) ->
                writeString(key)
                writeInt(list.size)
                list.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    class Creator : Parcelable.Creator<WorkOrderIssueItem> {
        /**
         * Silences the warning for the cast of the nullable-keyed map below, which erasure leaves
         * unchecked at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): WorkOrderIssueItem {
            // Read back the nested parcelables
            val workOrder = WorkOrderResponse.CREATOR.createFromParcel(parcel)
            val issue     = WorkOrderIssue.CREATOR.createFromParcel(parcel)

            // Read the includes map; keys are taken as read, without a null check
            val mapSize  = parcel.readInt()
            // mutableMapOf keeps insertion order, so entries come back in parcel order, and a size
            // of zero gives an empty map.
            val includes = mutableMapOf<String?, List<EstimateIncludesRequest>>().apply {
                repeat(mapSize) {
                    val key   = parcel.readString()
                    val count = parcel.readInt()
                    val list  = List(count) {
                        EstimateIncludesRequest.CREATOR.createFromParcel(parcel)
                    }
                    put(key, list)
                }
            }

            return WorkOrderIssueItem(workOrder, issue, includes as Map<String, List<EstimateIncludesRequest>>)
        }

        override fun newArray(size: Int): Array<WorkOrderIssueItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkOrderIssueItem> = Creator()
    }
}
