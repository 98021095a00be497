/*
 * A cost line for one work-order part: the SerializedName annotations map three properties to JSON
 * keys, and the class is Parcelable so it can pass between Android components. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because the parcel stores
 * values with no field names. The extension at the end builds a part from an estimate line.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WorkOrderCostPart(
	val id : Int,
	val status : Int,
	@SerializedName("part_no")
	val partNo : String,
	val description : String,
	val price : String,
	val tax : Float?,
	val vendor : String,
	@SerializedName("has_maintenance")
	val hasMaintenance : Boolean,
	val category : TaskCategory,
	val quantity : Int,
	@SerializedName("warehouse_quantity")
	val warehouseQuantity: Map<Long, Int> = mapOf(),
	val tracking : Boolean,
) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(this.id)
		dest.writeInt(this.status)
		dest.writeString(this.partNo)
		dest.writeString(this.description)
		dest.writeString(this.price)
		// Nullable tax becomes a presence flag (0 or 1), followed by the float only when the flag
		// is 1.
		if (this.tax == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeFloat(this.tax)
		}
		dest.writeString(this.vendor)
		dest.writeInt(if (this.hasMaintenance) 1 else 0)
		// The category's fields are written inline here, so TaskCategory.CREATOR must read them at
		// this same spot.
		this.category.writeToParcel(dest, flags)
		dest.writeInt(this.quantity)
		val warehouseQuantityMap = warehouseQuantity
		// The map is written as a count, then a key and value for each entry, e.g. {5 to 2, 9 to
		// 0} becomes 2, 5, 2, 9, 0.
		dest.writeInt(warehouseQuantityMap.size)
		for ((key, value) in warehouseQuantityMap) {
			dest.writeLong(key)
			dest.writeInt(value)
		}
		dest.writeInt(if (this.tracking) 1 else 0)
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<WorkOrderCostPart> =
			object : Parcelable.Creator<WorkOrderCostPart> {
				// Reads run in write order; the !! calls rely on the string properties being
				// non-null when written.
				override fun createFromParcel(source: Parcel) = WorkOrderCostPart(
					id = source.readInt(),
					status = source.readInt(),
					partNo = source.readString()!!,
					description = source.readString()!!,
					price = source.readString()!!,
					tax = if (source.readInt() == 0) null else source.readFloat(),
					vendor = source.readString()!!,
					hasMaintenance = source.readInt() != 0,
					category = TaskCategory.CREATOR.createFromParcel(source),
					quantity = source.readInt(),
					warehouseQuantity = buildMap {
						// Arguments are evaluated left to right, so each key is read before its
						// value, matching the write order.
						repeat(source.readInt()) { put(source.readLong(), source.readInt()) }
					},
					tracking = source.readInt() != 0
				)

				override fun newArray(size: Int) = arrayOfNulls<WorkOrderCostPart>(size)
			}
	}
}

// Builds a cost part from an estimate line; fields the estimate lacks get placeholder values.
fun EstimateIncludes.toWorkOrderCostPart(): WorkOrderCostPart = WorkOrderCostPart(
	id = partId ?: -1,
	status = -1,
	partNo = partNo,
	description = description,
	price = price.toString(),
	tax = tax,
	vendor = "",
	hasMaintenance = false,
	category = TaskCategory(-1L, ""),
	quantity = quantity,
	warehouseQuantity = warehouseQuantity,
	tracking = false
)
