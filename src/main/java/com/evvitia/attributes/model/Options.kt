/*
 * Holds configuration options read from JSON by Gson (value choices, numeric bounds and
 * formatting, file upload limits, a base URL, a mask and rules) and lets them pass between Android
 * components as a Parcelable. Gson matches fields by their serialized names, or by property name
 * where none is given. writeToParcel and the private Parcel constructor must handle the fields in
 * the same order. Each nullable number, boolean or map is preceded by a 0/1 presence flag, while
 * strings and the string list rely on Parcel's own null handling.
 */
package com.evvitia.attributes.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

/**
 * Needed for the cast of the rebuilt LinkedHashMap<String?, String?> to Map<String, String> in the
 * Parcel constructor.
 */
@Suppress("UNCHECKED_CAST")
data class Options(
    @SerializedName("values")
    @Expose
    val values: Map<String,String>?,

    @SerializedName("min")
    @Expose
    val min: Float?,

    @SerializedName("max")
    @Expose
    val max: Float?,

    @SerializedName("int")
    @Expose
    val isInt: Boolean? = true,

    @SerializedName("precision")
    @Expose
    val precision: Int?,

    @SerializedName("decimal_separator")
    @Expose
    val delimiter: String?,

    @SerializedName("thousands_separator")
    @Expose
    val separator: String?,

    @SerializedName("prefix")
    @Expose
    val prefix: String?,

    @SerializedName("suffix")
    @Expose
    val suffix: String?,

    val multiple: Boolean?,
    val extensions: List<String>?,
    @SerializedName("max_size")
    val maxFileSize: Long?,

    @SerializedName("max_files")
    val maxFiles: Int?,

    @SerializedName("base_url")
    val baseUrl: String?,

    val mask: String?,
    val rules: String?
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Each `if (parcel.readInt() ==
     * 0) null else …` consumes the presence flag before the value, so reading out of order shifts
     * every later field.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            LinkedHashMap<String?, String?>(size).also { map -> for (i in 0 until size) map[parcel.readString()] = parcel.readString() }
        } as Map<String, String>,
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Map layout is flag, size, then a key and a value string per entry; for {"a":"1"} this
        // writes 1, 1, "a", "1". The reader fills a LinkedHashMap, so entries come back in the
        // order written.
        values.let { values ->
            if (values == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(values.size)
                for ((key, value) in values) {
                    dest.writeString(key)
                    dest.writeString(value)
                }
            }
        }
        // For min = 2.5f this writes 1 then 2.5. For null it writes only 0, and the reader then
        // skips the float read.
        min.let { min ->
            if (min == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeFloat(min)
            }
        }
        max.let { max ->
            if (max == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeFloat(max)
            }
        }
        // A boolean goes out as 1 or 0 after its flag, so null, false and true become [0], [1, 0]
        // and [1, 1].
        isInt.let { isInt ->
            if (isInt == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if (isInt) 1 else 0)
            }
        }
        precision.let { precision ->
            if (precision == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(precision)
            }
        }
        // writeString accepts null, so these strings need no presence flag, and readString returns
        // the null back.
        dest.writeString(delimiter)
        dest.writeString(separator)
        dest.writeString(prefix)
        dest.writeString(suffix)
        multiple.let { multiple ->
            if (multiple == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if (multiple) 1 else 0)
            }
        }
        // writeStringList records null itself, which createStringArrayList reads back, so no
        // separate flag is written here.
        dest.writeStringList(extensions)
        maxFileSize.let { maxFileSize ->
            if (maxFileSize == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeLong(maxFileSize)
            }
        }
        maxFiles.let { maxFiles ->
            if (maxFiles == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(maxFiles)
            }
        }
        dest.writeString(baseUrl)
        dest.writeString(mask)
        dest.writeString(rules)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Options> {
            override fun createFromParcel(parcel: Parcel): Options = Options(parcel)

            override fun newArray(size: Int): Array<Options?> = arrayOfNulls(size)
        }
    }
}
