/*
 * Invoice is a Gson-mapped invoice record that Android can pass in a Parcel. The secondary
 * constructor rebuilds an instance by reading a Parcel, and writeToParcel fills one. CREATOR
 * connects the two for the platform. Both methods must handle the same eleven fields in the same
 * order, because the Parcel holds only raw values and no field names.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Invoice(
    @SerializedName("provider_id")
    var providerId: String?,
    @SerializedName("total_time")
    var totalTime: Long,
    @SerializedName("payment_mode")
    var paymentMode: String?,
    @SerializedName("base_price")
    var basePrice: String?,
    @SerializedName("time_price")
    var timePrice: String?,
    @SerializedName("tax_price")
    var taxPrice: String?,
    @SerializedName("total")
    var total: String?,
    @SerializedName("card_id")
    var cardId: Long,
    @SerializedName("card_token")
    var cardToken: String?,
    @SerializedName("customer_id")
    var customerId: String?,
    @SerializedName("last_four")
    var lastFour: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The two longs sit at the second
     * and eighth positions. Inserting, removing or reordering a field on one side only shifts
     * every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The flags argument is ignored. Null strings are written as nulls and come back as null,
     * which the nullable String properties accept.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(providerId)
        parcel.writeLong(totalTime)
        parcel.writeString(paymentMode)
        parcel.writeString(basePrice)
        parcel.writeString(timePrice)
        parcel.writeString(taxPrice)
        parcel.writeString(total)
        parcel.writeLong(cardId)
        parcel.writeString(cardToken)
        parcel.writeString(customerId)
        parcel.writeString(lastFour)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable lookup finds it. newArray returns an all-null array
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel): Invoice {
            return Invoice(parcel)
        }

        override fun newArray(size: Int): Array<Invoice?> {
            return arrayOfNulls(size)
        }
    }

}
