/*
 * Holds a resolve date and an optional resolver name, which Gson maps from resolve_date and
 * resolver_name and marks with Expose. Both strings go through a Parcel in that order.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Resolve (@Expose @SerializedName("resolve_date") var resolveDate:String,
               @Expose @SerializedName("resolver_name") var resolverName:String?):Parcelable{
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(resolveDate)
    dest.writeString(resolverName)
  }

  companion object CREATOR : Parcelable.Creator<Resolve> {
    override fun createFromParcel(parcel: Parcel): Resolve {
      // resolveDate must come back non-null because of the !!, while resolverName may stay null.
      return Resolve(parcel.readString()!!, parcel.readString())
    }

    override fun newArray(size: Int): Array<Resolve?> {
      return arrayOfNulls(size)
    }
  }
}
