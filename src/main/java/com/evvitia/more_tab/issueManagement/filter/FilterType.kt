/*
 * Enumerates the filter kinds and makes each one Parcelable by name. writeToParcel stores the
 * constant's name, and CREATOR rebuilds it with valueOf. Renaming a constant therefore stops older
 * parcels from being read.
 */
package com.evvitia.more_tab.issueManagement.filter

import android.os.Parcel
import android.os.Parcelable

enum class FilterType : Parcelable {
    Workflow, Category, Asset, Assignee,  WorkOrderCategory,  TaskCategory,
    WorkflowCategory, Reporter,Team,Role,Priority, Location,Vendor;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FilterType> {
        override fun createFromParcel(parcel: Parcel): FilterType {
            // Throws if the parcel holds null or a name not among these constants.
            return FilterType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FilterType?> {
            return arrayOfNulls(size)
        }
    }
}
