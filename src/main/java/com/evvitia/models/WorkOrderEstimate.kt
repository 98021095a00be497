/*
 * A work-order estimate with a cost, an optional approval, a string off, and estimate lines
 * grouped under string keys, passed between components as a Parcelable.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import java.util.HashMap

data class WorkOrderEstimate(
	var cost: Float,
	val approved: Boolean?,
	val off : String,
	val includes: java.util.HashMap<String, List<EstimateIncludes>>
) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeFloat(this.cost)
		// The when branch writes a flag and returns the value to write: true gives 1,1, false
		// gives 1,0, null gives a single 0.
		dest.writeInt(when (val value = this.approved) {
			null -> 0
			else -> {
				dest.writeInt(1); if (value) 1 else 0
			}
		})
		dest.writeString(this.off)
		val includesMap = includes
		// Each group is written as its key, then its list size, then each item in list order.
		dest.writeInt(includesMap.size)
		for ((key, value) in includesMap) {
			dest.writeString(key)
			dest.writeInt(value.size)
			for (item in value) item.writeToParcel(dest, flags)
		}
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<WorkOrderEstimate> =
			object : Parcelable.Creator<WorkOrderEstimate> {
				override fun createFromParcel(source: Parcel) = WorkOrderEstimate(
					cost = source.readFloat(),
					approved = if (source.readInt() == 0) null else source.readInt() != 0,
					off = source.readString()!!,
					includes = HashMap<String, List<EstimateIncludes>>().apply {
						repeat(source.readInt()) {
							// List(n) builds items in order, each consuming its parcel data before
							// the next one is read.
							put(source.readString() ?: "",
								List(source.readInt()) { EstimateIncludes.CREATOR.createFromParcel(source) })
						}
					}
				)

				override fun newArray(size: Int) = arrayOfNulls<WorkOrderEstimate>(size)
			}
	}
}
