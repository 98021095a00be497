/*
 * Callbacks a question delegate uses to ask its host to open the comment editor, with flags for a
 * required comment and attachments, open the camera for a question id, or show a
 * permissions-denied message.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question;

import com.ralsatra.inspection.ViewQuestion.Model.Question;

public interface ApproveActionCallback {
    void openComment(Question question, boolean needComment, boolean needAttachments);

    void showResolvePermissionsDeniedMessage();

    void openCamera(String questionId);

    void openCameraForProof(String questionId, int cameraType);

    void openComment(boolean needComment, boolean needAttachments);
}
