/*
 * Holds one work item attachment, parcelable, with isLocal false unless set; shares id and type
 * through Attach.
 */
package com.evvitia.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkItemAttach(
    override val id: Long,
    val thumb: String?,
    val url: String,
    val date: String,
    override val type: String,
    val isLocal: Boolean = false
) : Attach(), Parcelable
