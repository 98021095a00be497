/*
 * Builds the body of a work-order estimate request, with optional line items grouped by key and
 * attribute values keyed by id, and makes it Parcelable. writeToParcel and the Parcel constructor
 * must stay in lockstep: a nullable int is preceded by a 1/0 presence flag, a map is preceded by
 * its size, and each nested item is written by its own class and read by its CREATOR. Adding or
 * reordering a field on one side only makes every later read land on the wrong data.
 */
package com.evvitia.api.models

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.attributes.model.AttributeValue
import com.google.gson.annotations.SerializedName
import com.evvitia.models.EstimateIncludes

data class WorkOrderEstimateRequest(
    @SerializedName("object_type")
    val objectType: String?,
    @SerializedName("item_id")
    val itemId: Int? = null,
    @SerializedName("object_id")
    val objectId: Int?,
    val off: String,
    val description: String?,
    val includes: Map<String, List<EstimateIncludesRequest>>?,
    val attributes: Map<Int, AttributeValue?> = emptyMap(),
    val approved: Boolean = true,
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let {
            val map = mutableMapOf<String?, MutableList<EstimateIncludesRequest>>()
            for (i in 0 until it) {
                val key = parcel.readString()
                val list = mutableListOf<EstimateIncludesRequest>()
                val listSize = parcel.readInt()
                for (j in 0 until listSize) {
                    list.add(EstimateIncludesRequest.CREATOR.createFromParcel(parcel))
                }
                map.put(key, list)
            }
            // The map is built with nullable keys because readString returns String?, then cast
            // unchecked to the declared non-null key type.
            map as Map<String, List<EstimateIncludesRequest>>
        },
        parcel.readInt().let {
            val map = mutableMapOf<Int, AttributeValue?>()
            for (i in 0 until it) {
                // The key is read before the presence flag because Kotlin evaluates the index of
                // an indexed assignment before its right-hand side. This matches the write order
                // of key, flag, value.
                map[parcel.readInt()] = if (parcel.readInt() == 0) null else AttributeValue.CREATOR.createFromParcel(parcel)
            }
            map
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectType)
        // The flag goes before the value so the reader knows whether a second int follows.
        if (itemId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(itemId)
        }
        if (objectId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(objectId)
        }
        parcel.writeString(off)
        parcel.writeString(description)
        if (includes == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(includes.size)
            includes.forEach { (key, list) ->
                parcel.writeString(key)
                parcel.writeInt(list.size)
                list.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // attributes can't be null, so unlike includes it carries only a size and no presence
        // flag. An empty map writes a single 0.
        parcel.writeInt(attributes.size)
        attributes.forEach {
            parcel.writeInt(it.key)
            if (it.value == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.value?.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (approved) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkOrderEstimateRequest> {
        override fun createFromParcel(parcel: Parcel): WorkOrderEstimateRequest {
            return WorkOrderEstimateRequest(parcel)
        }

        override fun newArray(size: Int): Array<WorkOrderEstimateRequest?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Converts the model to its request form.
 */
fun EstimateIncludes.toEstimateIncludesRequest() = EstimateIncludesRequest(
    description = description,
    partNo = partNo,
    quantity = quantity,
    price = price,
    tax = tax,
    hours = hours,
    partId = partId,
    warehouseId = warehouseId,
    userId = userId,
    userName = userName,
    vendorId = vendorId,
    vendorName = vendorName,
    date = date,
    finishedAt = finishedAt,
    updatedAt = updatedAt
)
