package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A map point. 0/0 is what the server sends for "no position", so it counts as invalid.
 */
data class Coordinates(
    val lat: Double,
    val lng: Double
) : Parcelable {

    fun isValid(): Boolean = lat in -90.0..90.0 && lng in -180.0..180.0 && !(lat == 0.0 && lng == 0.0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Coordinates> {
        override fun createFromParcel(parcel: Parcel): Coordinates = Coordinates(parcel.readDouble(), parcel.readDouble())
        override fun newArray(size: Int): Array<Coordinates?> = arrayOfNulls(size)
    }
}
