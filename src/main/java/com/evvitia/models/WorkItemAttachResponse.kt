/*
 * Gson target for a reply whose "attachments" array becomes WorkOrderAttachment entries.
 */
package com.evvitia.models

import com.google.gson.annotations.SerializedName

class WorkItemAttachResponse {
    @SerializedName("attachments")
    val attachments: List<WorkOrderAttachment> = emptyList()
}
