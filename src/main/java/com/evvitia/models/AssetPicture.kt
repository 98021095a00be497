/*
 * Picture record that is an AssetImage, a Parcelable and a Serializable; isLocal defaults to
 * false.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class AssetPicture(
    val id: Long,
    val name: String,
    val url: String,
    val date: String,
    val isLocal: Boolean = false
) : AssetImage(), Parcelable, Serializable {
	
	/**
	 * Writes in constructor order, with isLocal stored as 1 or 0, which createFromParcel reads
	 * back the same way.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(id)
		parcel.writeString(name)
		parcel.writeString(url)
		parcel.writeString(date)
		parcel.writeInt(if (isLocal) 1 else 0)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<AssetPicture> {
		override fun createFromParcel(parcel: Parcel): AssetPicture {
			// Positional arguments depend on the write order: id, name, url, date, then isLocal.
			return AssetPicture(
				parcel.readLong(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0
			)
		}
		
		override fun newArray(size: Int): Array<AssetPicture?> {
			return arrayOfNulls(size)
		}
	}
}
