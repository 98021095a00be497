/*
 * Identifies the app and the device; HttpClient copies these values into headers on each request.
 * They are parceled as three strings in the order version, appName, deviceId.
 */
package com.ralsatra.api_client.data

import android.os.Parcel
import android.os.Parcelable

data class Params(
    val version: String,
    val appName: String,
    val deviceId: String
) : Parcelable {
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(version)
        writeString(appName)
        writeString(deviceId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Params> = object : Parcelable.Creator<Params> {
            override fun createFromParcel(source: Parcel): Params = Params(source)
            override fun newArray(size: Int): Array<Params?> = arrayOfNulls(size)
        }
    }
}
