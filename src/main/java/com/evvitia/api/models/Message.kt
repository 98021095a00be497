package com.evvitia.api.models

/**
 * A server notice with its level, e.g. the warning that comes with a VIN lookup.
 */
class Message(
    val level: String?,
    val message: String?
)
