/*
 * Parcelable, mutable pairing of an assignment type with the chosen AssignObject subclass.
 */
package com.evvitia.workOrders.assignToView

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Assignee(
    var assignType: AssignToView.AssignType,
    var assignee: AssignObject
) : Parcelable
