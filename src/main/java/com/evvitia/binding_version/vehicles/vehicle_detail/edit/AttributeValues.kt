/*
 * Carries four optional maps of attribute data keyed by integer ids and converts them to and from
 * an Android Parcel. writeToParcel writes each map in a fixed order as a presence flag (0 for
 * null, 1 otherwise), then a size, then key/value pairs. The Parcel constructor reads the same
 * fields in the same order, so a change to one side needs the matching change on the other.
 * CREATOR hands unparceling to that constructor.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.attributes.view.attribute_view.FileAttachment
import com.evvitia.attributes.view.attribute_view.UrlAttribute

/**
 * A null map and an empty map stay distinct across parceling: null writes only flag 0, while empty
 * writes flag 1 and size 0.
 */
data class AttributeValues(
        val values: Map<Int, String?>? = null,
        val urls: Map<Int, UrlAttribute?>? = null,
        val attachments: Map<Int, List<FileAttachment>?>? = null,
        val multiSelect: Map<Int, List<String>?>? = null
) : Parcelable {
    // Entries are read back in the order writeToParcel wrote them, without null checks on the values
    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null
            else source.readInt().let { size ->
                LinkedHashMap<Int, String?>(size).also { map ->
                    repeat(size) {
                        // The key is read before its value, mirroring the write loop.
                        map[source.readInt()] = source.readString()
                    }
                }
            },
            if (source.readInt() == 0) null
            else source.readInt().let { size ->
                LinkedHashMap<Int, UrlAttribute?>(size).also { map ->
                    repeat(size) {
                        // UrlAttribute entries are resolved through this class's class loader.
                        map[source.readInt()] = source.readParcelable(AttributeValues::class.java.classLoader)
                    }
                }
            },
            if (source.readInt() == 0) null
            else source.readInt().let { size ->
                LinkedHashMap<Int, List<FileAttachment>?>(size).also { map ->
                    repeat(size) {
                        val key = source.readInt()
                        // A per-key flag comes first: 0 restores a null list, otherwise a size
                        // follows; for example, flag 1 then size 2 reads two attachments.
                        map[key] = if (source.readInt() == 0) null else source.readInt().let { listSize ->
                            ArrayList<FileAttachment?>(listSize).also { list ->
                                repeat(listSize) {
                                    list.add(source.readParcelable(AttributeValues::class.java.classLoader))
                                }
                            } as List<FileAttachment>
                        }
                    }
                }
            },
            if (source.readInt() == 0) null
            else source.readInt().let { size ->
                LinkedHashMap<Int, List<String>?>(size).also { map ->
                    repeat(size) {
                        // createStringArrayList pairs with writeStringList, which encodes a null
                        // list itself, so no separate flag is read here.
                        map[source.readInt()] = source.createStringArrayList()
                    }
                }
            }

    ) {

    }

    override fun describeContents(): Int {
        // No special contents such as file descriptors are reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (values == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written so the reader knows how many pairs to loop over.
            dest.writeInt(values.size)
            for ((k, v) in values) {
                dest.writeInt(k)
                dest.writeString(v)
            }
        }
        if (urls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(urls.size)
            for ((k, v) in urls) {
                dest.writeInt(k)
                dest.writeParcelable(v, flags)
            }
        }
        if (attachments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attachments.size)
            for ((k, v) in attachments) {
                dest.writeInt(k)
                // Each attachment list gets its own null flag, since the list itself may be null.
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(v.size)
                    for (vv in v) {
                        dest.writeParcelable(vv, flags)
                    }
                }
            }
        }
        if (multiSelect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(multiSelect.size)
            for ((k, v) in multiSelect) {
                dest.writeInt(k)
                dest.writeStringList(v)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttributeValues> = object : Parcelable.Creator<AttributeValues> {
            // Delegates to the Parcel constructor.
            override fun createFromParcel(source: Parcel): AttributeValues {
                return AttributeValues(source)
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<AttributeValues?> {
                return arrayOfNulls(size)
            }
        }
    }
}
