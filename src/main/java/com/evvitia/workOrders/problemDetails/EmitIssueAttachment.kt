/*
 * Turns the first attachment of an upload response into a WorkItemAttach and emits it on the view
 * model's issue-attachment flow.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.api.models.BaseResponse
import com.evvitia.models.IssueAttachResponse
import com.evvitia.models.WorkItemAttach

internal class EmitIssueAttachment(
    private val viewModel: ProblemDetailsViewModel,
    private val response: BaseResponse<IssueAttachResponse>,
) {
    suspend operator fun invoke() {
        // Only attachments[0] is used, as both the second and third arguments; a name ending in
        // .mp4 is typed video and anything else image, so clip.mp4 gives video and photo.jpg gives
        // image.
        viewModel._issueAttachment.emit(
            WorkItemAttach(
                -1L,
                response.data.attachments[0],
                response.data.attachments[0],
                "",
                if (response.data.attachments[0].endsWith(".mp4")) "video" else "image",
                false,
            ),
        )
    }
}
