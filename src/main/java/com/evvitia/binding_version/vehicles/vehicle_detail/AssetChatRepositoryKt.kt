package com.evvitia.binding_version.vehicles.vehicle_detail

/**
 * Part names the comments endpoint reads from the multipart body.
 */
private const val MESSAGE_REQUEST_KEY = "comment"
private const val ATTACHMENT_REQUEST_KEY = "attachment[]"
