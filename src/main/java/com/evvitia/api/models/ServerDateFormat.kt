/*
 * Holds the date and time pattern strings the server uses, one for each kind of value, with
 * fallback patterns for any key the JSON leaves out. Gson fills it from snake_case keys. It is
 * Parcelable by writing the six strings in field order and reading them back in that same order.
 */
package com.evvitia.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServerDateFormat(
    val date: String = "MM/dd/yyyy",
    val time: String = "hh:mm a",
    val datetime: String = "MM/dd/yyyy hh:mm a",
    @SerializedName("time_seconds")
    val timeSeconds: String = "hh:mm:ss a",
    @SerializedName("datetime_seconds")
    val datetimeSeconds: String = "MM/dd/yyyy hh:mm:ss a",
    @SerializedName("datetime_timezone")
    val datetimeTimezone: String = "MM/dd/yyyy hh:mm a z"
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them. No field is nullable, so no null
     * is ever written, and the assertions hold for parcels this class produced.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(datetime)
        parcel.writeString(timeSeconds)
        parcel.writeString(datetimeSeconds)
        parcel.writeString(datetimeTimezone)
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServerDateFormat> {
        override fun createFromParcel(parcel: Parcel): ServerDateFormat {
            return ServerDateFormat(parcel)
        }

        override fun newArray(size: Int): Array<ServerDateFormat?> {
            return arrayOfNulls(size)
        }
    }


}
