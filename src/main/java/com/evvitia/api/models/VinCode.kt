package com.evvitia.api.models

/**
 * A VIN lookup: the decoded vehicle and an optional warning.
 */
class VinCode(
    val spetifications: VinCodeSpetifications,
    val message: Message?
)
