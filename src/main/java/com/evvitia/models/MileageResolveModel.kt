/*
 * Pairs an asset id with a mileage kept as a String, and passes both through an Android Parcel as
 * a long followed by a string.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

data class MileageResolveModel(val assetId: Long,
                               val mileage: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(assetId)
        dest.writeString(mileage)
    }

    companion object CREATOR : Parcelable.Creator<MileageResolveModel> {
        override fun createFromParcel(parcel: Parcel): MileageResolveModel {
            // Reads the long before the string, matching writeToParcel. The !! throws if the
            // string read back is null.
            return MileageResolveModel(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MileageResolveModel?> {
            return arrayOfNulls(size)
        }
    }
}
