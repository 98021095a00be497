/*
 * Holds a file-private lambda that takes nothing and does nothing.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

private val NoOpCallback: () -> Unit = {}
