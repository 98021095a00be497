package com.evvitia.api.models

import com.evvitia.models.RequestData
import com.google.gson.annotations.SerializedName

/**
 * The user's workflow run in progress (data, empty when none), with the counts for the tasks badge
 * and the workflow categories.
 */
class RequestStatusResponse : BaseResponse<List<RequestData>>() {
    @SerializedName("task_count") val taskCount: Int = 0
    @SerializedName("workflow_categories_count") val workflowCategoriesCount: Int = 0
}
