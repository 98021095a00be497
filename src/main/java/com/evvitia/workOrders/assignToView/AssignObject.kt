/*
 * Sealed, parcelable base for assignee choices; each subclass defines emptiness and validity, and
 * isNotEmpty just negates isEmpty.
 */
package com.evvitia.workOrders.assignToView

import android.os.Parcelable

sealed class AssignObject : Parcelable {
    abstract fun isEmpty(): Boolean
    abstract fun isValid(): Boolean

    fun isNotEmpty(): Boolean {
        return !isEmpty()
    }
}
