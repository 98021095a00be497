/*
 * Holds one filter choice, a relation plus an id with an optional display name, and lets it travel
 * through an Android Parcel. Identity rests on relation and id alone, so collections treat entries
 * that differ only by name as one filter.
 */
package com.evvitia.assets_list.filter

import android.os.Parcel
import android.os.Parcelable

data class AssetFilterEntry(
    val relation: Relation,
    val id: Long,
    val name: String?
) : Parcelable {
    // Two entries are equal when relation and id match; the name is ignored
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as AssetFilterEntry
        return id == other.id && relation == other.relation
    }

    override fun hashCode(): Int {
        // Mixes only the fields that equals compares, keeping equal entries in the same hash
        // bucket.
        return 31 * relation.hashCode() + id.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, and the relation is
        // stored by its constant name.
        parcel.writeString(relation.name)
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<AssetFilterEntry> {
        override fun createFromParcel(parcel: Parcel): AssetFilterEntry {
            return AssetFilterEntry(
                Relation.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AssetFilterEntry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetFilterEntry> = Creator()
    }
}
