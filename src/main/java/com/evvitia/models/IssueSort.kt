/*
 * IssueSort defines ten issue orderings, each pairing a string resource label with a sort key and
 * a direction. Values cross Parcels as the constant's name.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.R

/**
 * keyOrder is always "asc" or "desc", and every key appears in both directions. index equals each
 * constant's declaration position, 0 through 9, so adding or reordering constants requires
 * renumbering to keep that match.
 */
enum class IssueSort(val sortName: Int, val keySort: String, val keyOrder: String, val index : Int) :
    Parcelable {
    StatusAZ(R.string.status_a_z, "status", "asc",0),
    StatusZA(R.string.status_z_a, "status", "desc",1),
    CategoryAZ(R.string.category_a_z, "sets", "asc",2),
    CategoryZA(R.string.category_z_a, "sets", "desc",3),
    AgingNewest(R.string.aging_newest, "days", "desc",4),
    AgingOldest(R.string.aging_oldest, "days", "asc",5),
    ReportedNewest(R.string.reported_newest, "reported", "desc",6),
    ReportedOldest(R.string.reported_oldest, "reported", "asc",7),
    IdNewest(R.string.id_newest, "issue_id", "desc",8),
    IdOldest(R.string.id_oldest, "issue_id", "asc",9);

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the constant's name is written. Renaming a constant therefore breaks reading any Parcel
     * written before the rename.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<IssueSort> {
        /**
         * valueOf throws on an unknown name, and !! throws if the Parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel): IssueSort {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<IssueSort?> {
            return arrayOfNulls(size)
        }
    }
}
