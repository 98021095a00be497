/*
 * Assignment to a company-side group: a CompanyAssigneeType, defaulting to Users, plus a mutable
 * list of AssignValue entries.
 */
package com.evvitia.workOrders.assignToView

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompanyTypeAssignObject(
    val type: AssignToView.CompanyAssigneeType = AssignToView.CompanyAssigneeType.Users,
    val assignees: MutableList<AssignValue> = ArrayList()
): AssignObject(), Parcelable {

    override fun isEmpty(): Boolean {
        return assignees.isEmpty()
    }

    /**
     * The exact negation of isEmpty, so one entry of any type makes it valid.
     */
    override fun isValid(): Boolean {
        return assignees.isNotEmpty()
    }
}
