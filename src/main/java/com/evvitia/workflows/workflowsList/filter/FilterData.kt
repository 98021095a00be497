/*
 * Holds the selected workflow status and car category filters as mutable lists and writes them to
 * a Parcel by hand. Each list is written as its size, followed by each element's own parcel data.
 * The creator reads each size back and rebuilds a list of that many elements.
 */
package com.evvitia.workflows.workflowsList.filter

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.models.CarCategory
import com.evvitia.workflows.workflowsList.WorkflowStatus

data class FilterData(
    var status: MutableList<WorkflowStatus> = mutableListOf(),
    var category: MutableList<CarCategory> = mutableListOf()
) : Parcelable {
    /**
     * True when at least one status or category is selected; a FilterData with both lists empty
     * means no filtering.
     */
    fun hasFilters(): Boolean = status.isNotEmpty() || category.isNotEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status.size)
        status.forEach { model ->
            model.writeToParcel(parcel, flags)
        }
        parcel.writeInt(category.size)
        category.forEach { model ->
            model.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterData> {
        override fun createFromParcel(parcel: Parcel): FilterData {
            return FilterData(
                status = MutableList(parcel.readInt()) { WorkflowStatus.CREATOR.createFromParcel(parcel) },
                category = MutableList(parcel.readInt()) { CarCategory.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<FilterData?> {
            return arrayOfNulls(size)
        }
    }
}
