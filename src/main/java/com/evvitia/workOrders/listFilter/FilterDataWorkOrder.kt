/*
 * Holds the selected work-order list filters and carries them across Android Parcels.
 * writeToParcel and createFromParcel must use the same field order: status, priority, dateTo,
 * dateFrom, the category count and its items, then asset, assignee, createdBy, workflow and
 * vendor. An int flag comes before each nullable object, 0 for null and 1 for present, and the
 * date strings are written directly. hasFilters reports whether any filter is set.
 */
package com.evvitia.workOrders.listFilter

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.api.models.WorkOrderStatus
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.models.TaskCategory
import com.evvitia.more_tab.issueManagement.filter.FilterModel

data class FilterDataWorkOrder(
    var status: WorkOrderStatus? = null,
    var priority: WorkOrderTaskPriority? = null,
    var dateTo: String? = null,
    var dateFrom: String? = null,
    var category: MutableList<TaskCategory> = mutableListOf(),
    var asset: FilterModel? = null,
    var assignee: FilterModel? = null,
    var createdBy: FilterModel? = null,
    var workflow: FilterModel? = null,
    var vendor: FilterModel? = null
) : Parcelable {
    /**
     * Only null is checked, so an empty date string still counts as a filter, while an empty
     * category list does not.
     */
    fun hasFilters() = status != null || priority != null || dateTo != null || dateFrom != null || category.isNotEmpty() || asset != null || assignee != null || createdBy != null || workflow != null || vendor != null

    companion object CREATOR : Parcelable.Creator<FilterDataWorkOrder> {
        override fun createFromParcel(parcel: Parcel): FilterDataWorkOrder {
            // A flag of 0 means status was null and no status data follows in the parcel.
            val hasStatus = parcel.readInt()
            val status =
                if (hasStatus == 0) null else WorkOrderStatus.CREATOR.createFromParcel(parcel)
            val hasPriority = parcel.readInt()
            val priority =
                if (hasPriority == 0) null else WorkOrderTaskPriority.valueOf(parcel.readString()!!)
            // Kotlin evaluates arguments in the order they are written, so the reads below take
            // from the parcel in the order writeToParcel wrote; reordering these arguments breaks
            // decoding.
            return FilterDataWorkOrder(
                status,
                priority,
                dateTo = parcel.readString(),
                dateFrom = parcel.readString(),
                category = mutableListOf<TaskCategory>().apply {
                    // The count comes first. For example, 2 reads two TaskCategory records and 0
                    // gives an empty list.
                    repeat(parcel.readInt()) {
                        add(TaskCategory.CREATOR.createFromParcel(parcel))
                    }
                },
                asset = if(parcel.readInt() == 0) null else FilterModel.CREATOR.createFromParcel(parcel),
                assignee = if(parcel.readInt() == 0) null else FilterModel.CREATOR.createFromParcel(parcel),
                createdBy = if(parcel.readInt() == 0) null else FilterModel.CREATOR.createFromParcel(parcel),
                workflow = if(parcel.readInt() == 0) null else FilterModel.CREATOR.createFromParcel(parcel),
                vendor = if(parcel.readInt() == 0) null else FilterModel.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<FilterDataWorkOrder?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // status is a var, so after the null check the write still goes through a safe call.
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                status?.writeToParcel(this, flags)
            }
            if (priority == null) {
                writeInt(0)
            } else {
                writeInt(1)
                priority?.writeToParcel(this, flags)
            }
            writeString(dateTo)
            writeString(dateFrom)
            // The size is written before the items so createFromParcel knows how many categories
            // to read.
            writeInt(category.size)
            category.forEach { it.writeToParcel(this, flags) }
            if(asset == null)writeInt(0) else {
                writeInt(1)
                asset?.writeToParcel(this, flags)
            }
            if(assignee == null)writeInt(0) else {
                writeInt(1)
                assignee?.writeToParcel(this, flags)
            }
            if(createdBy == null)writeInt(0) else {
                writeInt(1)
                createdBy?.writeToParcel(this, flags)
            }
            if(workflow == null)writeInt(0) else {
                writeInt(1)
                workflow?.writeToParcel(this, flags)
            }
            if(vendor == null)writeInt(0) else {
                writeInt(1)
                vendor?.writeToParcel(this, flags)
            }
        }
    }
}
