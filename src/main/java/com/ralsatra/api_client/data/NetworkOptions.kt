/*
 * Holds what ApiClient needs to start and can be passed through a Parcel. writeToParcel and the
 * private Parcel constructor must use the same field order: params, base URL, token, then the
 * flag.
 */
package com.ralsatra.api_client.data

import android.os.Parcel
import android.os.Parcelable

data class NetworkOptions(
    val params: Params,
    val baseUrl: String,
    val token: String? = null,
    val serializeNulls: Boolean = false
) : Parcelable {
    private constructor(source: Parcel) : this(
        Params.CREATOR.createFromParcel(source),
        source.readString()!!,
        source.readString(),
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        params.writeToParcel(dest, flags)
        dest.writeString(baseUrl)
        dest.writeString(token)
        // Written as 1 or 0; when read back, any nonzero value counts as true.
        dest.writeInt((if (serializeNulls) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkOptions> = object : Parcelable.Creator<NetworkOptions> {
            override fun createFromParcel(source: Parcel): NetworkOptions = NetworkOptions(source)
            override fun newArray(size: Int): Array<NetworkOptions?> = arrayOfNulls(size)
        }
    }
}
