/*
 * Carries a work order, one of its work line items and a map of estimate includes across an
 * Android Parcel. The write order is work order, line item, then the map as its size and, for each
 * entry, the key, the list length and the elements. createFromParcel must read them in exactly
 * that order.
 */
package com.evvitia.uiModels

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.api.models.EstimateIncludesRequest
import com.evvitia.api.models.WorkOrderResponse
import com.evvitia.models.WorkOrderWorkItems

data class WorkOrderLineItem(
    val workOrder: WorkOrderResponse,
    val lineItem: WorkOrderWorkItems,
    val includes: Map<String, List<EstimateIncludesRequest>>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            workOrder.writeToParcel(this, flags)
            // This is written inline without a class header, so only WorkOrderWorkItems.CREATOR
            // can read these bytes back.
            lineItem.writeToParcel(this,flags)

            // Write the includes map
            writeInt(includes.size)
            includes.forEach { (key, list) ->
                writeString(key)
                writeInt(list.size)
                // Elements follow their count back to back, and the count tells the reader how
                // many to consume.
                list.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    class Creator : Parcelable.Creator<WorkOrderLineItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): WorkOrderLineItem {
            val workOrder = WorkOrderResponse.CREATOR.createFromParcel(parcel)
            val lineItem = WorkOrderWorkItems.CREATOR.createFromParcel(parcel)

            // Read includes map; keys are taken as read, without a null check
            val mapSize = parcel.readInt()
            val includes = mutableMapOf<String?, List<EstimateIncludesRequest>>().apply {
                repeat(mapSize) {
                    val key = parcel.readString()
                    val count = parcel.readInt()
                    // Consumes exactly the number of elements written for this key before the next
                    // key is read.
                    val list = MutableList(count) {
                        EstimateIncludesRequest.CREATOR.createFromParcel(parcel)
                    }
                    put(key, list)
                }
            }

            return WorkOrderLineItem(workOrder, lineItem, includes as Map<String, List<EstimateIncludesRequest>>)
        }
        override fun newArray(size: Int): Array<WorkOrderLineItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WorkOrderLineItem> = Creator()
    }
}
