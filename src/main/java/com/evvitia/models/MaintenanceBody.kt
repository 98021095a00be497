/*
 * Carries a maintenance request body that Gson maps to JSON keys such as asset_id and includes,
 * and that can pass through an Android Parcel. A Parcel stores no field names, so writeToParcel
 * and CREATOR.createFromParcel must handle the same values in the same order. Each nullable field
 * is preceded by an int flag, and the includes map is written as a count followed by each entry's
 * key, list size and items.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.api.models.EstimateIncludesRequest
import com.google.gson.annotations.SerializedName

data class MaintenanceBody(@SerializedName("asset_id") val assetId: Long,
                           @SerializedName("id") val maintenanceId: Int,
                           @SerializedName("schedule_id") val scheduleId: Int? = null,
                           @SerializedName("includes") val includes: Map<String, List<EstimateIncludesRequest>>? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(assetId)
        dest.writeInt(maintenanceId)
        // A flag of 0 alone means null. Otherwise the flag is 1 followed by the value, so a
        // scheduleId of 7 writes 1 then 7.
        if (scheduleId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(scheduleId)
        }
        if (includes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The map is written as the entry count, then for each entry its key, its list length
            // and each item written by that item's own writeToParcel.
            dest.writeInt(includes.size)
            includes.entries.forEach {
                dest.writeString(it.key)
                dest.writeInt(it.value.size)
                it.value.forEach { estimateIncludesRequest ->
                    estimateIncludesRequest.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MaintenanceBody> {
        override fun createFromParcel(parcel: Parcel): MaintenanceBody {
            val assetId: Long = parcel.readLong()
            val maintenanceId = parcel.readInt()
            // Reads in the exact order writeToParcel wrote. A flag of 0 gives null without
            // consuming another int.
            val scheduleId: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val includes: Map<String, List<EstimateIncludesRequest>>?
            if (parcel.readInt() == 0) {
                includes = null
            } else {
                val size = parcel.readInt()
                // The LinkedHashMap keeps entries in the order they were written and is presized
                // to the stored count.
                val map = LinkedHashMap<String?, List<EstimateIncludesRequest>>(size)

                for(i in 0 until size){
                    val key: String? = parcel.readString()
                    val value = ArrayList<EstimateIncludesRequest>()
                    repeat(parcel.readInt()){
                        value.add(EstimateIncludesRequest.createFromParcel(parcel))
                    }
                    map[key] = value
                }
                @Suppress("UNCHECKED_CAST")
                includes = map as Map<String, List<EstimateIncludesRequest>>
            }
            return MaintenanceBody(assetId, maintenanceId, scheduleId, includes)
        }

        override fun newArray(size: Int): Array<MaintenanceBody?> {
            return arrayOfNulls(size)
        }

    }
}
