/*
 * Holds a VehicleInfoBody together with a nullable list of AdditionalField values as an immutable
 * data class.
 */
package com.evvitia.workflows.startScreen

import com.ralsatra.inspection.Repository.Issues.Remote.VehicleInfoBody
import com.evvitia.models.AdditionalField

data class ConfirmationUiState(
    val startWorkflowBody: VehicleInfoBody,
    val additionalFields: List<AdditionalField>?)
