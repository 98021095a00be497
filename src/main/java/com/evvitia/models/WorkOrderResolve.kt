/*
 * Holds how a work order was resolved; Gson reads it from JSON and Android passes it between
 * components as a Parcel. writeToParcel and Creator.createFromParcel share one field order, so a
 * change to one must be mirrored in the other. Only the mileage list carries a presence flag. The
 * nullable strings rely on Parcel's own null handling in writeString and readString.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class WorkOrderResolve(
        @SerializedName("resolve_date")
        val resolveDate: String?,
        @SerializedName("resolver_name")
        val resolverName: String?,
        val amount: Float,
        @SerializedName("mileage_list")
        val mileage: MutableList<MileageResolveModel>?,
        @SerializedName("cost_info")
        val costInfo: String?,
        val notes: String?,
        val attachment: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.evvitia.models.WorkOrderResolve> = Creator()
    }

    class Creator : Parcelable.Creator<com.evvitia.models.WorkOrderResolve> {
        override fun createFromParcel(source: Parcel): com.evvitia.models.WorkOrderResolve = com.evvitia.models.WorkOrderResolve(
                source.readString(),
                source.readString(),
                source.readFloat(),
                if (source.readInt() == 0) null else ArrayList<MileageResolveModel>().apply {
                    for (i in 0 until source.readInt()) {
                        add(MileageResolveModel.CREATOR.createFromParcel(source))
                    }
                },
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<com.evvitia.models.WorkOrderResolve?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resolveDate)
        dest.writeString(resolverName)
        dest.writeFloat(amount)
        // A null list writes a single 0, so costInfo comes next in the parcel; a non-null list
        // writes 1, then its size, then each entry inline.
        if (mileage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mileage.size)
            mileage.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(costInfo)
        dest.writeString(notes)
        dest.writeString(attachment)
    }
}
