/*
 * Maps the JSON "groups" and "roles" objects to two id-to-name maps on a response type and
 * flattens those maps into a Parcel. Each map is written as its entry count followed by key and
 * value pairs. createFromParcel reads the teams section first and the roles section second, so
 * writeToParcel must keep that same order.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable

import com.evvitia.api.models.BaseResponse
import com.google.gson.annotations.SerializedName

import java.util.LinkedHashMap

data class UserInfo(
  @SerializedName("groups") val teams: Map<Long, String> = mapOf(),
  @SerializedName("roles") val roles: Map<Long, String> = mapOf()
): BaseResponse<Profile?>(), Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // For example, teams {1: "A"} is written as 1, then 1 and "A".
    parcel.writeInt(teams.size)
    teams.forEach {
      parcel.writeLong(it.key)
      parcel.writeString(it.value)
    }
    parcel.writeInt(roles.size)
    roles.forEach {
      parcel.writeLong(it.key)
      parcel.writeString(it.value)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<UserInfo> {
    override fun createFromParcel(parcel: Parcel): UserInfo {
      val teamCount = parcel.readInt()
      // The LinkedHashMap keeps entries in the order they were written.
      val teams = LinkedHashMap<Long, String>(teamCount)
      (0 until teamCount).forEach { _ ->
        teams[parcel.readLong()] = parcel.readString()!!
      }

      val roleCount = parcel.readInt()
      val roles =  LinkedHashMap<Long, String>(roleCount)
      (0 until roleCount).forEach { _ ->
        roles[parcel.readLong()] = parcel.readString()!!
      }

      return UserInfo(teams, roles)
    }

    override fun newArray(size: Int): Array<UserInfo?> {
      return arrayOfNulls(size)
    }
  }
}
