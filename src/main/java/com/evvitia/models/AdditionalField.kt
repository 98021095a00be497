/*
 * Extra form field with Gson JSON names that is passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel must walk the fields in the same order. The nullable map is
 * stored as a presence flag, a count, then key and value pairs.
 */
package com.evvitia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

const val LICENSE_FIELD = "License Plate"

data class AdditionalField(
    @SerializedName("uuid")
    val id: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("answer_type")
    val answerType: String,
    @SerializedName("required")
    val isRequired: Boolean,
    @SerializedName("input")
    val inputType: String,
    @SerializedName("value")
    var answer: String?,
    @SerializedName("answer_values")
    val values: List<String>?,
    @SerializedName("values")
    val valuesIds: Map<String, String>?
) : Parcelable {
	
	/**
	 * Field order here must match the read order in createFromParcel, so changing one means
	 * changing the other in step.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		writeString(id)
		writeString(text)
		writeString(answerType)
		writeInt(if (isRequired) 1 else 0)
		writeString(inputType)
		writeString(answer)
		writeStringList(values)
		// A 0 flag marks a null map; otherwise the code writes 1, the size, then each key followed
		// by its value.
		if (valuesIds == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(valuesIds.size)
			valuesIds.forEach {
				writeString(it.key)
				writeString(it.value)
			}
		}
	}
	
	override fun describeContents() = 0
	
	companion object CREATOR : Parcelable.Creator<AdditionalField> {
		override fun createFromParcel(parcel: Parcel): AdditionalField = with(parcel) {
			return AdditionalField(
				readString(),
				readString(),
				readString(),
				readInt() != 0,
				readString(),
				readString(),
				createStringArrayList(),
				if (readInt() == 0) null else {
					val size = readInt()
					val map = mutableMapOf<String, String>()
					repeat(size) {
						// Reads follow the writes: each key comes first, then its value.
						map[readString()] = readString()
					}
					map
				}
			)
		}
		
		override fun newArray(size: Int): Array<AdditionalField?> {
			return arrayOfNulls(size)
		}
	}
}
