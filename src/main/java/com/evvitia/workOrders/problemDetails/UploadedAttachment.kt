/*
 * Converts an uploaded WorkOrderAttachment into a WorkItemAttach and emits it on _issueAttachment,
 * suspending until the emit returns.
 */
package com.evvitia.workOrders.problemDetails

import com.evvitia.models.AttachType
import com.evvitia.models.WorkItemAttach
import com.evvitia.models.WorkOrderAttachment

internal suspend fun ProblemDetailsViewModel.emitUploadedAttachment(newAttach: WorkOrderAttachment) {
    _issueAttachment.emit(
        WorkItemAttach(
            -1,
            newAttach.thumb,
            newAttach.url,
            newAttach.createdAt,
            if (newAttach.type == "pdf") {
                // Only a type of exactly "pdf" is replaced by AttachType.pdf.serverKey; every
                // other type passes through unchanged.
                AttachType.pdf.serverKey
            } else newAttach.type,
            false,
        )
    )
}
