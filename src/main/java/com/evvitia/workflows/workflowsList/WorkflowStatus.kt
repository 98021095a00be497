/*
 * Parcels a status by its constant name and restores it with valueOf, so reordering the constants
 * keeps parcels readable but renaming one does not.
 */
package com.evvitia.workflows.workflowsList

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.evvitia.R

/**
 * The status filter of the workflows list; key is the chip label.
 */
enum class WorkflowStatus(@StringRes val key: Int) : Parcelable {
    AVAILABLE(R.string.workflow_status_available), PAUSED(R.string.workflow_status_paused);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<WorkflowStatus> {
        /**
         * A null string fails the !! check, and a name that matches no constant makes valueOf
         * throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): WorkflowStatus = WorkflowStatus.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<WorkflowStatus?> = arrayOfNulls(size)
    }
}
