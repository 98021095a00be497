/*
 * Moves a work order, one of its maintenance records and a map of estimate includes through an
 * Android Parcel. Fields go out as work order, then maintenance, then the map, and
 * createFromParcel reads them back in that order with each nested type's CREATOR.
 */
package com.evvitia.uiModels

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.api.models.EstimateIncludesRequest
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.models.WorkOrderMaintenance

data class WorkOrderMaintenanceItem(
    val workOrder:        WorkOrderResponse,
    val maintenance:      WorkOrderMaintenance,
    val includes:         Map<String, List<EstimateIncludesRequest>>
) : Parcelable {
    /**
     * Zero declares that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            workOrder.writeToParcel(this, flags)
            maintenance.writeToParcel(this, flags)

            // Write the includes map
            writeInt(includes.size)
            // Keys go out in the map's iteration order; for an empty map only the size 0 is
            // written.
            includes.forEach { (key, list) ->
                writeString(key)
                writeInt(list.size)
                list.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    class Creator : Parcelable.Creator<WorkOrderMaintenanceItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): WorkOrderMaintenanceItem {
            val workOrder        = WorkOrderResponse.CREATOR.createFromParcel(parcel)
            val maintenance      = WorkOrderMaintenance.CREATOR.createFromParcel(parcel)

            // Keys are taken as read, without a null check
            val mapSize  = parcel.readInt()
            val includes: MutableMap<String?, List<EstimateIncludesRequest>> = mutableMapOf()
            // Each pass reads one key, its list length and that many elements. Because the written
            // map has unique keys, no entry overwrites another.
            repeat(mapSize) {
                val key   = parcel.readString()
                val count = parcel.readInt()
                val list  = MutableList(count) {
                    EstimateIncludesRequest.CREATOR.createFromParcel(parcel)
                }
                includes[key] = list
            }

            return WorkOrderMaintenanceItem(
                workOrder, maintenance, includes as Map<String, List<EstimateIncludesRequest>>
            )
        }

        /**
         * Gives Parcel a null-filled array of the requested size when it reads arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<WorkOrderMaintenanceItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkOrderMaintenanceItem> = Creator()
    }
}
