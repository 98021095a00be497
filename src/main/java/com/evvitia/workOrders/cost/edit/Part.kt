/*
 * Immutable value for one part entry; most part fields may be null, and the trailing fields
 * default to no error text, empty warehouse data and tracking on.
 */
package com.evvitia.workOrders.cost.edit

data class Part(
    val viewId: String,
    val name: String?,
    val partNumber: String?,
    val partsId: Int?,
    val quantity: Int?,
    val cost: Float?,
    val tax: Float?,
    val price: Float?,
    val hasError: Boolean,
    val partsError: String? = null,
    val warehouseQuantity: Map<Long, Int> = emptyMap(),
    val tracking: Boolean = true,
    val warehouseId: Long? = null,
    val warehouseName: String? = null
)
