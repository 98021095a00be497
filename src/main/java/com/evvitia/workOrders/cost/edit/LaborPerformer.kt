/*
 * Parcelable record of one labor performer's id, name and performer type.
 */
package com.evvitia.workOrders.cost.edit

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class LaborPerformer(
    val id: Long,
    val name: String,
    val type: PerformerType
) : Parcelable
