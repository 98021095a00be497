/*
 * Asset field entry with a label, priority, active flag and type string, read from JSON and passed
 * as a Parcelable. The nullable fieldId is written as a presence flag before its value.
 * toFieldType turns a type string into AssetFieldPriorityType.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssetFieldPriority(
		@SerializedName("system_name")
		val systemName: String,
		val label: String,
		val priority: Int,
		@SerializedName("is_active")
		val isActive: Boolean,
		@SerializedName("field_type")
		val type: String,
		@SerializedName("field_id")
		val fieldId: Int? = null,
) : Parcelable {
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(systemName)
		parcel.writeString(label)
		parcel.writeInt(priority)
		parcel.writeInt(if (isActive) 1 else 0)
		parcel.writeString(type)
		// presence flag, then the value when present
		if (fieldId == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(fieldId)
		}
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<AssetFieldPriority> {
		override fun createFromParcel(parcel: Parcel): AssetFieldPriority {
			val systemName = parcel.readString()
			val label = parcel.readString()
			val priority = parcel.readInt()
			val isActive = parcel.readInt() != 0
			val type = parcel.readString()
			// Reads the flag first: ints 1 then 42 give fieldId 42, and a lone 0 gives null.
			val fieldId:Int? = if (parcel.readInt() == 0) null else parcel.readInt()
			return AssetFieldPriority(systemName, label, priority, isActive, type, fieldId)
		}
		
		override fun newArray(size: Int): Array<AssetFieldPriority?> {
			return arrayOfNulls(size)
		}
	}
}

/**
 * Strings with no matching type fall back to SystemField through getType.
 */
fun String.toFieldType(): AssetFieldPriorityType {
	return AssetFieldPriorityType.getType(this)
}
