/*
 * Holds one form attribute with its flags, values, options, visibility, section and attachments,
 * and passes it through an Android Parcel. writeToParcel flattens the fields in a fixed sequence,
 * and the Parcel constructor must read them in exactly that sequence, so the two have to be
 * changed together. Nullable non-string fields are preceded by an int presence flag, and nested
 * types use their own parcel code.
 */
package com.evvitia.attributes.model

import android.os.Parcel
import android.os.Parcelable

data class Attribute(
    val id: Int,
    val order: Int,
    val type: String?,
    val isActive: Boolean?,
    val isRequired: Boolean?,
    val isReadonly: Boolean?,
    val label: String?,
    val initValue: String?,
    val initValues: List<String>?,
    val options: Options?,
    val visibility: Visibility,
    val section: Section?,
    val formattedValue: String?,
    val count: Int?,
    val urlLabel: String?,
    val attachments: List<AttributeAttachFile>?
) : Parcelable, Comparable<Attribute> {
    /**
     * Reads fields in the order writeToParcel writes them. A flag of 0 yields null; otherwise the
     * next int or object is read. For example, isActive = false arrives as the pair 1, 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else Options.CREATOR.createFromParcel(parcel),
        Visibility.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Section.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else ArrayList<AttributeAttachFile>().apply {
            repeat(parcel.readInt()) {
                add(AttributeAttachFile.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(order)
        parcel.writeString(type)
        // A nullable Boolean takes either a single 0 for null, or a 1 followed by 1 for true or 0
        // for false.
        if (isActive == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isActive) 1 else 0)
        }
        if (isRequired == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRequired) 1 else 0)
        }
        if (isReadonly == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isReadonly) 1 else 0)
        }
        parcel.writeString(label)
        parcel.writeString(initValue)
        // writeStringList writes its own null marker, and createStringArrayList turns it back into
        // null, so initValues needs no presence flag.
        parcel.writeStringList(initValues)
        if (options == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            options.writeToParcel(parcel, flags)
        }
        // Visibility is non-null, so it is written without a presence flag, and the reader always
        // creates one.
        visibility.writeToParcel(parcel, flags)
        if (section == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            section.writeToParcel(parcel, flags)
        }
        parcel.writeString(formattedValue)
        if (count == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        parcel.writeString(urlLabel)
        if (attachments == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The size goes before the records so that the reader knows how many to create.
            parcel.writeInt(attachments.size)
            attachments.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Sorted by section first; order only counts for attributes in the same section as other.
    override fun compareTo(other: Attribute): Int =
        compareBy<Attribute, Section?>(nullsFirst(naturalOrder())) { it.section }
            .thenBy { if (it.section?.id == other.section?.id) it.order else -1 }
            .compare(this, other)

    /**
     * This is the creator Android uses to rebuild Attribute instances and arrays of them from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Attribute> {
        override fun createFromParcel(parcel: Parcel): Attribute {
            return Attribute(parcel)
        }

        override fun newArray(size: Int): Array<Attribute?> {
            return arrayOfNulls(size)
        }
    }
}
