/*
 * Models a task that Gson fills from JSON, where each @Expose field maps to the key in its
 * SerializedName, and lets the task pass between Android components as a Parcelable. The status
 * helpers read mode, status, subscriber and requirements to decide whether the task is open and
 * whether it can be completed. writeToParcel and CREATOR.createFromParcel must stay in step. They
 * write and read the same fields in the same order, and put an int flag of 1 or 0 before each
 * nullable nested object so the reader knows whether one follows.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * isExpanded, the last parameter, has no Gson annotation, yet it is still written to and read back
 * from the parcel like the other fields.
 */
data class Task(
        @Expose
        @SerializedName("id")
        var id: Long,

        @Expose
        @SerializedName("text")
        var name: String?,

        @Expose
        @SerializedName("overdue_to")
        var overdueTo: String?,

        @Expose
        @SerializedName("created_at")
        var createDate: String,

        @Expose
        @SerializedName("completed_at")
        var completedAt: String?,

        @Expose
        @SerializedName("description")
        var description: String?,

        @Expose
        @SerializedName("active")
        var isActive: Boolean,

        @Expose
        @SerializedName("status")
        var status: Int,

        @Expose
        @SerializedName("mode")
        var mode: Int,

        @Expose
        @SerializedName("priority")
        var priority: Int = -1,

        @Expose
        @SerializedName("comments_count")
        var comments: Int,

        @Expose
        @SerializedName("allowed_to_complete")
        var isAllowedToComplete: Boolean = false,

        @Expose
        @SerializedName("rules")
        var requirements: List<TaskRequirements>?,

        @Expose
        @SerializedName("subscriber")
        var subscriber: Subscriber?,

        @Expose
        @SerializedName("user")
        var creator: User,

        @Expose
        @SerializedName("category")
        var category: TaskCategory?,

        @Expose
        @SerializedName("location")
        var location: WorkOrderLocation?,

        @Expose
        @SerializedName("car")
        var asset: Car?,

        var isExpanded: Boolean = false

) : Parcelable {

    // Which status counts depends on mode. In AT_LEAST_ONE mode the task's own status decides. In
    // ALL mode the subscriber's status decides, and a null subscriber means not open. Any other
    // mode value gives false.
    fun isOpen(): Boolean {
        if (mode == TaskMode.AT_LEAST_ONE.id && status == TaskStatus.OPENED.id) {
            return true
        }

        if (mode == TaskMode.ALL.id && subscriber != null && subscriber!!.status == TaskStatus.OPENED.id) {
            return true
        }

        return false
    }

    // This is plain negation, so an ALL task with no subscriber, or a mode matching neither
    // TaskMode id, counts as completed.
    fun isCompleted(): Boolean = !isOpen()

    // A null list gives false. An empty list gives true because no entry fails. Otherwise the
    // result is true only if every entry is completed: with three rules and the second one open,
    // it returns false at the second.
    fun isCompletable(): Boolean {
        // forEach is inline, so the return inside it leaves isCompletable itself. The elvis branch
        // runs only when requirements is null, because let yields Unit otherwise.
        requirements?.let { it ->
            it.forEach { it ->
                if (!it.isCompleted) return false
            }
        } ?: return false

        return true
    }

    // Scans in list order and returns the first rule that is not completed. Returns null when the
    // list is null, empty or fully completed.
    fun getFirstUncompletedService(): TaskRequirements? {
        requirements?.let { it ->
            it.forEach { it ->
                if (!it.isCompleted) return it
            }
        }
        return null
    }

    override fun describeContents(): Int = 0

    // The order of these writes is the parcel format: each write must match the read at the same
    // position in createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(overdueTo)
        dest.writeString(createDate)
        dest.writeString(completedAt)
        dest.writeString(description)
        // Booleans go into the parcel as int 1 or 0 and are read back with != 0.
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(status)
        dest.writeInt(mode)
        dest.writeInt(priority)
        dest.writeInt(comments)
        dest.writeInt(if (isAllowedToComplete) 1 else 0)
        // A present list is written as flag 1, then its size, then each element. A null list
        // writes only flag 0.
        requirements?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        subscriber?.let { subscriber ->
            dest.writeInt(1)
            subscriber.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // creator is non-null, so it is written directly with no presence flag.
        creator.writeToParcel(dest, flags)
        category?.let { category ->
            dest.writeInt(1)
            category.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        location?.let { location ->
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        asset?.let { asset ->
            dest.writeInt(1)
            asset.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt(if (isExpanded) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Task> = object : Parcelable.Creator<Task> {
            override fun createFromParcel(parcelIn: Parcel): Task {
                val id = parcelIn.readLong()
                val name = parcelIn.readString()
                val overdueTo = parcelIn.readString()
                // createDate comes from a non-null field, so the !! holds for parcels written by
                // writeToParcel.
                val createDate = parcelIn.readString()!!
                val completedAt = parcelIn.readString()
                val description = parcelIn.readString()
                val isActive = parcelIn.readInt() != 0
                val status = parcelIn.readInt()
                val mode = parcelIn.readInt()
                val priority = parcelIn.readInt()
                val comments = parcelIn.readInt()
                val isAllowedToComplete = parcelIn.readInt() != 0
                // Mirrors the flag, size and elements layout. A flag of 0 restores null rather
                // than an empty list, so isCompletable keeps returning false after the round trip.
                val requirements = if (parcelIn.readInt() != 0) {
                    val size = parcelIn.readInt()
                    (0 until size).map { parcelableCreator<TaskRequirements>().createFromParcel(parcelIn) }
                } else null
                val subscriber = if (parcelIn.readInt() != 0) Subscriber.CREATOR.createFromParcel(parcelIn) else null
                // No flag is read here, matching the unflagged write of creator.
                val creator = User.CREATOR.createFromParcel(parcelIn)
                val category = if (parcelIn.readInt() != 0) TaskCategory.CREATOR.createFromParcel(parcelIn) else null
                val location = if (parcelIn.readInt() != 0) WorkOrderLocation.CREATOR.createFromParcel(parcelIn) else null
                val asset = if (parcelIn.readInt() != 0) Car.CREATOR.createFromParcel(parcelIn) else null
                val isExpanded = parcelIn.readInt() != 0
                // Arguments are positional and must follow the constructor's parameter order.
                return Task(id, name, overdueTo, createDate, completedAt, description, isActive, status, mode, priority, comments, isAllowedToComplete, requirements, subscriber, creator, category, location, asset, isExpanded)
            }

            override fun newArray(size: Int): Array<Task?> = arrayOfNulls(size)
        }
    }
}
