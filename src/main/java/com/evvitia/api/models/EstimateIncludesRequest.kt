/*
 * Describes one estimate line: a required description and price, plus optional part, quantity,
 * tax, hours, warehouse, user, vendor and date fields. Gson maps the id and date fields to
 * snake_case names. The same data crosses Android components as a Parcel, where writeToParcel and
 * createFromParcel must agree on one field order.
 */
package com.evvitia.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EstimateIncludesRequest(
    val description: String,
    @SerializedName("part_no")
    val partNo: String? = null,
    val quantity: Int? = null,
    val price: Float,
    val tax: Float? = null,
    val hours: Float? = null,
    @SerializedName("part_id")
    val partId: Int? = null,
    @SerializedName("warehouse_id")
    val warehouseId: Long? = null,
    @SerializedName("user_id")
    val userId: Long? = null,
    @SerializedName("user_name")
    val userName: String? = null,
    @SerializedName("vendor_id")
    val vendorId: Long? = null,
    @SerializedName("vendor_name")
    val vendorName: String? = null,
    val date: String? = null,
    @SerializedName("finished_at")
    val finishedAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EstimateIncludesRequest> {
        override fun createFromParcel(parcel: Parcel): EstimateIncludesRequest {
            // Kotlin evaluates arguments left to right, so the reads follow the write order
            // exactly. Each nullable number reads its flag int first and then the value only if
            // the flag is nonzero. A null quantity uses one int, and a present one uses two.
            return EstimateIncludesRequest(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),parcel.readString(),parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EstimateIncludesRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(partNo)
        // Nullable numbers carry a presence flag because Parcel primitives have no null. A lone 0
        // means null, and 1 followed by the value means present, so a quantity of 3 writes 1 and
        // then 3.
        if(quantity == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        dest.writeFloat(price)
        if(tax == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeFloat(tax)
        }
        if(hours == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeFloat(hours)
        }
        if(partId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(partId)
        }
        if(warehouseId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(warehouseId)
        }
        if(userId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(userId)
        }
        // Strings are written directly, because Parcel strings can hold null.
        dest.writeString(userName)
        if(vendorId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(vendorId)
        }
        dest.writeString(vendorName)
        dest.writeString(date)
        dest.writeString(finishedAt)
        dest.writeString(updatedAt)
    }
}
