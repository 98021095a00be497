/*
 * Parcelable id-and-name pair for one selectable assignee entry.
 */
package com.evvitia.workOrders.assignToView

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssignValue(val id: Long, val name: String) : Parcelable
