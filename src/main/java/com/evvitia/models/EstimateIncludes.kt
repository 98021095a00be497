/*
 * Holds one estimate line item whose JSON keys are mapped by Gson's SerializedName, and lets
 * Android pass it between components as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order. Nullable numbers are written as a 0/1 presence
 * flag, and the value follows only when the flag is 1. The warehouse map is written as an entry
 * count followed by that many key/value pairs. CREATOR is the entry point Android uses to rebuild
 * items and arrays from a parcel.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EstimateIncludes(
    val type: Int,
    val description: String,
    @SerializedName("part_no") val partNo: String,
    @SerializedName("part_id") val partId: Int?,
    @SerializedName("part_quantity") val partQuantity: Int?,
    val quantity: Int,
    val price: Float,
    val discount: Int,
    val tax: Float,
    val hours: Float?,
    @SerializedName("labor_rate") val laborRate: Float?,
    val total: Float,
    @SerializedName("warehouse_id") val warehouseId: Long?,
    @SerializedName("warehouse_name") val warehouseName: String?,
    @SerializedName("max_warehouse_quantity") val warehouseQuantity: Map<Long, Int> = mapOf(),
    @SerializedName("user_id") val userId: Long? = null,
    @SerializedName("user_name") val userName: String? = null,
    @SerializedName("vendor_id") val vendorId: Long? = null,
    @SerializedName("vendor_name") val vendorName: String? = null,
    val date: String? = null,
    @SerializedName("finished_at") val finishedAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. The !! on description and part number makes
     * a parcel carrying null there throw here.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        // Entry count followed by key/value pairs
        parcel.readInt().let { size ->
            val map = LinkedHashMap<Long, Int>(size)
            // With size 2 this reads long, int, long, int and yields two entries in insertion
            // order; size 0 leaves the map empty.
            for (i in 0 until size) {
                map[parcel.readLong()] = parcel.readInt()
            }
            map
        },
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Any added or reordered field needs the same change in the constructor, or every later read
     * shifts into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(description)
        parcel.writeString(partNo)
        // A flag of 0 means null and no value follows; partId 7 is written as 1 then 7.
        if (partId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(partId)
        }
        if (partQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(partQuantity)
        }
        parcel.writeInt(quantity)
        parcel.writeFloat(price)
        parcel.writeInt(discount)
        parcel.writeFloat(tax)
        if (hours == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(hours)
        }
        if (laborRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(laborRate)
        }
        parcel.writeFloat(total)
        if (warehouseId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(warehouseId)
        }
        parcel.writeString(warehouseName)
        // The count goes first so the reader knows how many pairs to consume.
        parcel.writeInt(warehouseQuantity.size)
        for ((key, value) in warehouseQuantity) {
            parcel.writeLong(key)
            parcel.writeInt(value)
        }
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        }
        parcel.writeString(userName)
        if (vendorId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(vendorId)
        }
        parcel.writeString(vendorName)
        parcel.writeString(date)
        parcel.writeString(finishedAt)
        parcel.writeString(updatedAt)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator by the field name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<EstimateIncludes> {
        override fun createFromParcel(parcel: Parcel): EstimateIncludes {
            return EstimateIncludes(parcel)
        }

        /**
         * Returns an array of nulls sized for the platform to fill.
         */
        override fun newArray(size: Int): Array<EstimateIncludes?> {
            return arrayOfNulls(size)
        }
    }
}
