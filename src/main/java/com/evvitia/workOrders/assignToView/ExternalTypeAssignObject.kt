/*
 * Assignment to an outside party, described by optional name, email and phone text.
 */
package com.evvitia.workOrders.assignToView

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalTypeAssignObject(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null
) : AssignObject(), Parcelable {

    /**
     * Blank strings count as missing, so null or blank in all three fields means empty.
     */
    override fun isEmpty(): Boolean {
        return (name.isNullOrBlank() && email.isNullOrBlank() && phone.isNullOrBlank())
    }

    // A name plus at least one way to reach the assignee
    override fun isValid(): Boolean {
        // Example: a name with blank email and phone is not empty, yet not valid.
        return (!name.isNullOrBlank()) && (!email.isNullOrBlank() || !phone.isNullOrBlank())
    }
}
