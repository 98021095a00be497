/*
 * Assignment to a single vendor, held as a nullable, reassignable AssignValue.
 */
package com.evvitia.workOrders.assignToView

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VendorTypeAssignObject(
    var assignValue: AssignValue? = null
) : AssignObject(), Parcelable {

    override fun isEmpty(): Boolean {
        return assignValue == null
    }

    override fun isValid(): Boolean {
        // A value whose id is 0 is not empty, yet not valid.
        return assignValue != null && assignValue?.id != 0L
    }
}
