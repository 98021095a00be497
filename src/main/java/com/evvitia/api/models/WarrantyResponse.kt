package com.evvitia.api.models

/**
 * A warranty that may cover a work order item.
 */
class WarrantyResponse(
    val id: Long,
    val name: String?
)
