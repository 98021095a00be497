/*
 * Immutable data class holding a service name, nullable asset strings, meter settings, Aatg and
 * Lpa flags and nullable additional fields.
 */
package com.evvitia.workflows.startScreen

import com.evvitia.models.AdditionalField

/**
 * Only the name, asset strings and additionalFields are required; by default the meter is visible
 * with type none and an empty value.
 */
data class ServiceUiState(
    val serviceName: String,
    val assetNickname: String?,
    val assetName: String?,
    val assetVin: String?,
    val isMeterVisible: Boolean = true,
    val forceMeterEmpty: Boolean = false,
    val isMillionPlusMeter: Boolean = false,
    val meterType: MeterType = MeterType.none,
    val meterValue: String = "",
    val isAatgVisible: Boolean = true,
    val isAatgChecked: Boolean = true,
    val isLpaVisible: Boolean = true,
    val isLpaChecked: Boolean = true,
    val additionalFields: List<AdditionalField>?)
