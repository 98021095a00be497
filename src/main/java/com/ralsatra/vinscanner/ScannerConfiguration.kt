/*
 * Immutable scanner settings that can be carried as a Parcelable. writeToParcel and
 * createFromParcel must keep the same order: three booleans as ints, then the name of the scanner
 * type.
 */
package com.ralsatra.vinscanner

import android.os.Parcel
import android.os.Parcelable

data class ScannerConfiguration(
    val enableFlash: Boolean = false,
    val enableManualInput: Boolean = false,
    val useLegacyMode: Boolean = false,
    val scannerType: ScannerType = ScannerType.Default,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Each boolean is written as 1 or 0. On reading, any nonzero value counts as true.
            writeInt(if (enableFlash) 1 else 0)
            writeInt(if (enableManualInput) 1 else 0)
            writeInt(if (useLegacyMode) 1 else 0)
            // The type is stored by enum name. On reading, valueOf throws if the name matches no
            // constant.
            writeString(scannerType.name)
        }
    }

    /**
     * The CREATOR name is the field the Parcelable mechanism looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ScannerConfiguration> {
        override fun createFromParcel(source: Parcel): ScannerConfiguration =
            source.run {
                ScannerConfiguration(
                    enableFlash = readInt() != 0,
                    enableManualInput = readInt() != 0,
                    useLegacyMode = readInt() != 0,
                    scannerType = ScannerType.valueOf(readString()!!)
                )
            }

        override fun newArray(size: Int): Array<ScannerConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
