/*
 * Sets the JVM class name that holds this file's top-level error-code constant.
 */
@file:JvmName("WorkOrderDetailsViewModelKt")

package com.evvitia.workOrders.workOrder

val SERVER_ERROR_CODE = 404
