/*
 * Holds the task-list filter choices (status, priority, selected assets, categories) and carries
 * them across Android Parcel boundaries with hand-written code. writeToParcel and the private
 * Parcel constructor must stay in step field by field. Each nullable field is preceded by a 0/1
 * presence flag, lists carry a size count before their items, and category always writes its count
 * because it is never null. hasFilters tells whether any criterion is set at all.
 */
package com.evvitia.tasks

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.binding_version.WorkOrderTaskPriority
import com.evvitia.models.TaskCategory
import com.evvitia.models.TaskStatus
import com.evvitia.more_tab.issueManagement.filter.FilterModel

data class FilterDataTasks(
    var status: TaskStatus? = null,
    var priority: WorkOrderTaskPriority? = null,
    var assets: MutableList<FilterModel>? = arrayListOf(),
    var category: MutableList<TaskCategory> = arrayListOf()
) : Parcelable {

    /**
     * An empty list counts as no filter, just like null: assets = [] with status, priority and
     * category unset returns false.
     */
    fun hasFilters(): Boolean =
        status != null || priority != null || !assets.isNullOrEmpty() || category.isNotEmpty()

    /**
     * Reads fields in exactly the order writeToParcel writes them. A non-zero flag means the value
     * follows. A null assets list stays null, and a flag of 1 with count 0 gives an empty list.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) TaskStatus.valueOf(parcel.readString()!!) else null,
        if (parcel.readInt() != 0) WorkOrderTaskPriority.valueOf(parcel.readString()!!) else null,
        if (parcel.readInt() != 0) arrayListOf<FilterModel>().apply {
            // The item count comes first, followed by that many FilterModel records.
            repeat(parcel.readInt()) { add(FilterModel.CREATOR.createFromParcel(parcel)) }
        } else null,
        arrayListOf<TaskCategory>().apply {
            // Category has no presence flag, so a count of 0 gives an empty list, never null.
            repeat(parcel.readInt()) {
                add(TaskCategory.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status!!.writeToParcel(parcel, flags)
        }

        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priority!!.writeToParcel(parcel, flags)
        }

        // Null assets write only a 0, while an empty list writes 1 and then a count of 0. Null and
        // empty therefore stay distinct after a round trip.
        if (assets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(assets!!.size)
            assets!!.forEach { it.writeToParcel(parcel, flags) }
        }

        // Must come last, matching the last argument the Parcel constructor reads.
        parcel.writeInt(category.size)
        category.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun toString(): String {
        return "FilterDataTasks(status=$status, priority=$priority, assets=$assets, category=$category)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FilterDataTasks> = object : Parcelable.Creator<FilterDataTasks> {

            override fun createFromParcel(parcel: Parcel): FilterDataTasks {
                return FilterDataTasks(parcel)
            }

            override fun newArray(size: Int): Array<FilterDataTasks?> {
                return arrayOfNulls(size)
            }
        }
    }
}
