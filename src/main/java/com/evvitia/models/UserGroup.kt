/*
 * Holds one group membership read from JSON through the Gson keys and flattens it into an Android
 * Parcel. It writes four fields in a fixed order that createFromParcel reads back in that same
 * order.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserGroup(
  @SerializedName("group_id") val groupId: String,
  @SerializedName("group_name") val groupName: String,
  @SerializedName("role_id") val roleId: Int,
  val role: String
): Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(groupId)
    parcel.writeString(groupName)
    parcel.writeInt(roleId)
    parcel.writeString(role)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<UserGroup> {
    override fun createFromParcel(parcel: Parcel): UserGroup {
      // Kotlin evaluates these arguments left to right, which matches the write order. Reading a
      // null string throws at the !!.
      return UserGroup(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<UserGroup?> {
      return arrayOfNulls(size)
    }
  }
}
