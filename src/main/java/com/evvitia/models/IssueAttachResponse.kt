/*
 * Receives the strings listed under the JSON key "attachments", with an empty list as the default.
 */
package com.evvitia.models

import com.google.gson.annotations.SerializedName

class IssueAttachResponse {
    @SerializedName("attachments")
    val attachments: List<String> = emptyList()
}
