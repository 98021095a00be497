/*
 * IssueStatuses maps issue states to a label resource and a status id string. Values are parcelled
 * by constant name and read back with valueOf.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.R

/**
 * idStatus values are not unique: Resolved and Verified both carry "2". A lookup by id cannot
 * distinguish them, and one that returns the first match yields Resolved.
 */
enum class IssueStatuses(val nameRes: Int, val idStatus: String) : Parcelable {
    Open(R.string.issue_status_open, "0"),
    Assigned(R.string.issue_status_assigned, "1"),
    Resolved(R.string.issue_status_resolved, "2"),
    Fixed(R.string.issue_status_fixed, "12"),
    Acknowledged(R.string.issue_status_acknowledged, "10"),
    Verified(R.string.issue_status_verified, "2");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<IssueStatuses> {
        override fun createFromParcel(parcel: Parcel): IssueStatuses {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IssueStatuses?> {
            return arrayOfNulls(size)
        }
    }

}
