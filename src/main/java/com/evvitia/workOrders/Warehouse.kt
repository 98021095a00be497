/*
 * Parcelable warehouse record with id, name, location and address; Gson maps each field to the
 * JSON key in its SerializedName annotation.
 */
package com.evvitia.workOrders

import android.os.Parcelable
import com.evvitia.models.WorkOrderLocation
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Warehouse(
	@SerializedName("id")
	val id: Long,
	@SerializedName("name")
	val name: String,
	@SerializedName("location")
	val location: WorkOrderLocation,
	@SerializedName("address")
	val address: Address
) : Parcelable
