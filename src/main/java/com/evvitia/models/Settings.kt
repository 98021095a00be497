/*
 * Holds app settings read by Gson and passed between Android components as a Parcelable, so
 * writeToParcel and CREATOR must keep the same field order of two ints and then a string.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("workflowsListExpanded")
    val forceWorkflowsListExpanded: Boolean = false,
    @SerializedName("forceScannerForRelatedId")
    val forceScannerForRelatedId: Boolean = false,
    @SerializedName("showConfirmationScreen")
    val confirmationScreenMode: String = ConfirmationScreenMode.Default.key
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as ints, 1 for true and 0 for false, and createFromParcel maps any
        // nonzero int back to true.
        dest.writeInt(if (forceWorkflowsListExpanded) 1 else 0)
        dest.writeInt(if (forceScannerForRelatedId) 1 else 0)
        dest.writeString(confirmationScreenMode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Settings> {
            // Reads fields in the order they were written, and the cast to String needs a non-null
            // string in the parcel.
            override fun createFromParcel(parcel: Parcel) = Settings(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString() as String
            )

            override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
        }
    }
}
