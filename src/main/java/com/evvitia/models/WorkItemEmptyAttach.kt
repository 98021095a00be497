/*
 * Placeholder Attach whose defaults give id -1 and type "none", parcelable like WorkItemAttach.
 */
package com.evvitia.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkItemEmptyAttach(
    override val id: Long = -1,
    override val type: String = "none"
) : Attach(), Parcelable
