/*
 * Parcelable enum of three kinds: issue, maintenance and work item.
 */
package com.evvitia.workOrders

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class WorkOrderItem: Parcelable {
	ISSUE,
	MAINTENANCE,
	WORK_ITEM
}
