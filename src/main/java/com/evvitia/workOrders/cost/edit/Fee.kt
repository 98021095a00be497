/*
 * Holds one fee row: a view id, an optional name and amount, and an error flag.
 */
package com.evvitia.workOrders.cost.edit

data class Fee(
    val viewId: String,
    val name: String?,
    val amount: Float?,
    val hasError: Boolean,
)
