/*
 * Holds one service record that Gson fills from JSON using the keys in `SerializedName`; `status`,
 * `priority`, `behavior` and `category` have no annotation and use their own names. It also
 * travels between Android components as a `Parcelable`. `writeToParcel` writes the fields in
 * constructor order, and `Creator.createFromParcel` reads them back by position in that same
 * order, so the two must always change together. Services sort by ascending `priority`.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, `equals`, `hashCode`, `copy` and `toString` cover every constructor property,
 * including `category`.
 */
data class Service(

    @SerializedName("id")
    var id: Long = 0,

    @SerializedName("user_id")
    var userId: Long = 0,

    var status: Int = 0,

    var priority: Int = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("request_id")
    var requestId: String? = null,

    @SerializedName("start_time")
    var startTime: String? = null,

    @SerializedName("due_to")
    var overdueDate: String? = null,

    @SerializedName("user_name")
    var username: String? = null,

    @Expose
    @SerializedName("wise_token")
    var wiseToken: String? = null,

    var behavior: String? = null,

    @SerializedName("provider_name")
    var providerName: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("na_icon")
    var iconEnable: String? = null,

    @SerializedName("price")
    var price: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("self")
    var self: Boolean = false,

    @SerializedName("additional_text")
    var additionalText: String? = null, // additional text for given Service

    @SerializedName("available")
    var available: Boolean = false,

    @SerializedName("origin_price")
    var originPrice: String? = null,

    @SerializedName("nfc")
    var nfcServiceType: Int = 0,

    @SerializedName("issue_verification_enabled")
    var isVerificationEnabled: Int = 0, // flag for Service

    var category: CarCategory? = null
) : Parcelable, Comparable<Service?> {

    // a null other compares as equal
    override fun compareTo(other: Service?): Int {
        // Lower priority sorts first: priorities 2 and 5 give -1, and 5 and 2 give 1. Equal
        // priorities give 0 even when every other field differs, so a sorted set would keep only
        // one of them.
        return if (other != null && this.priority < other.priority) -1 else if (other != null && this.priority > other.priority) 1 else 0
    }

    // Returns 0 because the written data contains no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeLong(userId)
            writeInt(status)
            writeInt(priority)
            writeString(name)
            writeString(requestId)
            writeString(startTime)
            writeString(overdueDate)
            writeString(username)
            writeString(wiseToken)
            writeString(behavior)
            writeString(providerName)
            writeString(icon)
            writeString(iconEnable)
            writeString(price)
            writeString(description)
            // Booleans are written as 1 or 0, and `createFromParcel` turns them back with `!= 0`.
            writeInt(if (self) 1 else 0)
            writeString(additionalText)
            writeInt(if (available) 1 else 0)
            writeString(originPrice)
            writeInt(nfcServiceType)
            writeInt(isVerificationEnabled)

            // A presence marker comes before the optional category: 1 followed by the category's
            // own data, or 0 alone. The reader checks this marker before it calls
            // `CarCategory.CREATOR`, so it never reads category data that was not written.
            if (category != null) {
                this.writeInt(1);
                category?.writeToParcel(this, flags)
            } else {
                this.writeInt(0);
            }
        }
    }

    class Creator : Parcelable.Creator<Service> {
        override fun createFromParcel(parcel: Parcel): Service {
            // The arguments are positional. Each read must match the type and order of its write,
            // or every later field gets shifted bytes.
            return Service(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) CarCategory.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Service?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * `JvmField` exposes `CREATOR` as a static field, which is where Android's `Parcelable`
         * machinery looks for it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Service> = Creator()
    }
}
