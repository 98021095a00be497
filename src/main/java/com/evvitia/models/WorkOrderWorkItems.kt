/*
 * Represents a work item inside a work order as a WorkOrderProblem. Its estimate-based members are
 * read from the first estimate, and its asset members from the optional Car. It is also
 * Parcelable. writeToParcel writes these fields in this order: id, description, the estimates, the
 * optional asset, the attachments, the optional attribute map and the optional timers. The CREATOR
 * companion reads them back in the same order. Each list is prefixed by its size, and each
 * nullable field by a 1/0 presence flag, so the writer and reader must change together.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.api.models.ObjectType
import com.evvitia.api.models.TimerResponse
import com.evvitia.attributes.model.Attribute
import com.evvitia.binding_version.toServerBoolean
import kotlinx.parcelize.parcelableCreator

data class WorkOrderWorkItems (
    override val id: Int,
    override val description: String?,

    val estimates: List<WorkOrderEstimate>,
    val asset: Car?,
    val attachments: List<WorkItemAttach>,
    val attributes: HashMap<String, Attribute>?,
    val timers: List<TimerResponse>?
): WorkOrderProblem(), Parcelable {

    override val type = ObjectType.WORK_ITEM
    override val objectId = id
    override val name = description ?: ""
    /**
     * These members all read estimates[0], so an empty estimates list makes them throw
     * IndexOutOfBoundsException.
     */
    override val includes
        get() = estimates[0].includes
    override val isIncludeInWO: Boolean
        get() = estimates[0].off.toServerBoolean()
    override val assetId: Long?
        get() = asset?.id
    override val assetTypeId: String?
        get() = asset?.vehicleTypeId
    override val objectAttachments: MutableList<WorkItemAttach>
        get() = attachments.toMutableList()
    override var cost: Float
        get() = estimates[0].cost
        set(value) {
            // This writes through to the first WorkOrderEstimate, so setting cost mutates an
            // object that other holders of that estimate also see.
            estimates[0].cost = value
    }

    val itemsAttributes
        get() = attributes?.map { it.value }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(description)
            // The count tells createFromParcel how many estimates to read before it reaches the
            // asset flag.
            writeInt(estimates.size)
            estimates.forEach {
                it.writeToParcel(this, flags)
            }

            // Writes 1 followed by the Car, or only 0 when there is no asset.
            asset?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            }?: run {
                writeInt(0)
            }

            writeInt(attachments.size)
            attachments.forEach {
                it.writeToParcel(this, flags)
            }

            // For two attributes this writes 1, 2, key1, value1, key2, value2.
            attributes?.let {
                writeInt(1)
                writeInt(it.size)

                it.forEach {entry ->
                    writeString(entry.key)
                    entry.value.writeToParcel(this, flags)
                }
            }?: run {
                writeInt(0)
            }

            // Timers use the same flag, count and items layout as attributes.
            timers?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { timer ->
                    timer.writeToParcel(this, flags)
                }
            }?: run {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkOrderWorkItems> {
        override fun createFromParcel(parcel: Parcel): WorkOrderWorkItems {
            return parcel.run {
                val id = readInt()
                val description = readString()

                val estimatesSize = readInt()
                val estimates = mutableListOf<WorkOrderEstimate>().apply {
                    for (i in 0 until estimatesSize) {
                        add(WorkOrderEstimate.CREATOR.createFromParcel(parcel))
                    }
                }

                // A flag of 0 means no Car follows. Any other value reads one.
                val asset = if (readInt() == 0) {
                    null
                } else {
                    Car.CREATOR.createFromParcel(parcel)
                }

                val attachmentsSize = readInt()
                val attachments = mutableListOf<WorkItemAttach>().apply {
                    for (i in 0 until attachmentsSize) {
                        // Attachments use the parcelize-generated creator, while the other nested
                        // types use their explicit CREATOR objects.
                        add(parcelableCreator<WorkItemAttach>().createFromParcel(parcel))
                    }
                }

                val attributes = if (readInt() == 0) {
                    null
                } else {
                    val attributeSize = readInt()
                    hashMapOf<String, Attribute>().apply {
                        for (i in 0 until attributeSize) {
                            // Each key is read before its value, matching the write order.
                            // Duplicate keys would overwrite earlier entries.
                            put(readString(), Attribute.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                val timers = if (readInt() == 0) {
                    null
                } else {
                    val timersSize = readInt()
                    // The list is presized with the count that was just read.
                    ArrayList<TimerResponse>(timersSize).apply {
                        for (i in 0 until timersSize) {
                            add(TimerResponse.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                WorkOrderWorkItems(id, description, estimates, asset, attachments, attributes, timers)
            }
        }

        override fun newArray(size: Int): Array<WorkOrderWorkItems?> {
            return arrayOfNulls(size)
        }
    }
}
