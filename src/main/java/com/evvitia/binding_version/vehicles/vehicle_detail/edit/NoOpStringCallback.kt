/*
 * Holds a file-private lambda that accepts a String and ignores it.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.edit

private val NoOpStringCallback: (String) -> Unit = {}
