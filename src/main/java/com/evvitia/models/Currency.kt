/*
 * Wraps a possibly null currency symbol for parcels. writeString and readString carry a null
 * through, so a missing symbol stays null after the round trip.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The company's currency; only its symbol is used.
 */
data class Currency(
    val symbol: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency = Currency(parcel.readString())
        override fun newArray(size: Int): Array<Currency?> = arrayOfNulls(size)
    }
}
