/*
 * Holds the asset-list filter selections (four entry lists, a sort order and an optional
 * active-status value) and makes them Parcelable. writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in exactly that order.
 */
package com.evvitia.assets_list.filter

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.models.AssetSort

data class FilterDataAssets(
    val teams: List<AssetFilterEntry> = mutableListOf(),
    val statuses: List<AssetFilterEntry> = mutableListOf(),
    val categories: List<AssetFilterEntry> = mutableListOf(),
    val assetsType: List<AssetFilterEntry> = mutableListOf(),
    var sort: AssetSort = AssetSort.Nickname,
    var onlyInActiveStatus: Int? = 0
) : Parcelable {

    /**
     * Only the four entry lists count here, so a changed sort or onlyInActiveStatus alone still
     * returns false.
     */
    fun hasFilters(): Boolean {
        return teams.isNotEmpty()
                || statuses.isNotEmpty()
                || categories.isNotEmpty()
                || assetsType.isNotEmpty()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as its size followed by its entries, so the reader knows how many
        // entries to read.
        dest.writeInt(teams.size)
        teams.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(statuses.size)
        statuses.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(categories.size)
        categories.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(assetsType.size)
        assetsType.forEach {
            it.writeToParcel(dest, flags)
        }

        // Sort is stored by its constant name; createFromParcel fails with valueOf if that name no
        // longer exists.
        dest.writeString(sort.name)

        // Writes a presence flag before the value: null writes just 0, while 3 writes 1 and then
        // 3.
        dest.writeInt(if (onlyInActiveStatus == null) 0 else 1)
        onlyInActiveStatus?.let {
            dest.writeInt(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterDataAssets> {
        override fun createFromParcel(parcel: Parcel): FilterDataAssets {
            // Arguments follow the write order. MutableList(n) reads n entries one after another,
            // and the last argument reads the flag before it reads the value.
            return FilterDataAssets(
                MutableList(parcel.readInt()) {
                    AssetFilterEntry.CREATOR.createFromParcel(parcel)
                },
                MutableList(parcel.readInt()) {
                    AssetFilterEntry.CREATOR.createFromParcel(parcel)
                },
                MutableList(parcel.readInt()) {
                    AssetFilterEntry.CREATOR.createFromParcel(parcel)
                },
                MutableList(parcel.readInt()) {
                    AssetFilterEntry.CREATOR.createFromParcel(parcel)
                },
                AssetSort.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FilterDataAssets?> {
            return arrayOfNulls(size)
        }
    }
}
