/*
 * Holds one labor cost line for editing: its name, an optional user or vendor, price, hours, tax
 * and rate figures, a hasError flag and optional date strings.
 */
package com.evvitia.workOrders.cost.edit

data class Labor(
    val viewId: String,
    val name: String?,
    val userId: Long? = null,
    val userName: String? = null,
    val vendorId: Long? = null,
    val vendorName: String? = null,
    val price: Float?,
    val hours: Float?,
    val tax: Float?,
    val laborRate: Float?,
    val hasError: Boolean,
    val date: String? = null,
    val finishedAt: String? = null,
    val updatedAt: String? = null
)
