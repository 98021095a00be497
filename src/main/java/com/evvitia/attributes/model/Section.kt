/*
 * Describes a section by id, optional label and display order. It is parceled as id, label, order
 * in that sequence, and sorts by order alone.
 */
package com.evvitia.attributes.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Section(
    @SerializedName("id")
    val id: Int,

    @SerializedName("label")
    val label: String?,

    @SerializedName("order")
    val order: Int
) : Parcelable, Comparable<Section> {

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )



    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(label)
        dest.writeInt(order)
    }

    /**
     * Compares only order, so sections with equal order compare as 0 even when id or label differ.
     * Kotlin's stable sort then keeps their incoming relative order.
     */
    override fun compareTo(other: Section): Int = compareValues(order, other.order)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Section> {
            override fun createFromParcel(parcel: Parcel): Section = Section(parcel)

            override fun newArray(size: Int): Array<Section?> = arrayOfNulls(size)
        }
    }
}
