/*
 * Parcelable pair of a warehouse id and an integer quantity.
 */
package com.evvitia.workOrders

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WarehouseQuantity(
	val warehouseId: Long,
	val quantity: Int
) : Parcelable
