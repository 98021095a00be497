/*
 * Holds a task category's id and optional name, which Gson fills from the id and name keys. It is
 * parceled as a long followed by a string, and createFromParcel reads them back in that order.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TaskCategory(

        @Expose
        @SerializedName("id")
        val id: Long,

        @Expose
        @SerializedName("name")
        val name: String?

) : Parcelable {

    /**
     * Returns false when id is 0 or name is null. For example, (5, null) and (0, "x") both count
     * as empty.
     */
    fun isNotEmpty(): Boolean {
        return !(id == 0L || name == null)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    /**
     * Gives the name, or an empty string when the category has none.
     */
    override fun toString(): String = name ?: ""

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskCategory> = object : Parcelable.Creator<TaskCategory> {
            override fun createFromParcel(parcelIn: Parcel): TaskCategory {
                val id = parcelIn.readLong()
                val name = parcelIn.readString()
                return TaskCategory(id, name)
            }

            override fun newArray(size: Int): Array<TaskCategory?> = arrayOfNulls(size)
        }
    }
}
