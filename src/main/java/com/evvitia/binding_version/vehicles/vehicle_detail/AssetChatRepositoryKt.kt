/*
 * Multipart part names used when posting a comment and its attachment.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

internal const val MESSAGE_REQUEST_KEY = "comment"
internal const val ATTACHMENT_REQUEST_KEY = "attachment[]"
