/*
 * Clears a question's answer when the user removes it, choosing between two paths. An unresolved
 * issue with a previous answer, on a question that allows more than positive answers, keeps its
 * value and loses only its comment and media. Every other case deletes local media files, may
 * clear the value, and computes a proof flag for approve-type questions. Both paths refresh the
 * delegate view and then notify the optional button and answer callbacks.
 */
package com.ralsatra.inspection.Utils.RemoveAnswer;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.FileUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionAnswerCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class RemoveAnswerUtils {

    public static void removeAnswer(boolean isResolved, Question question,
                                    BaseDelegate delegate, InspectionAnswerCallback inspectionAnswerCallback,
                                    UpdateButtonCallback updateButtonCallback) {
        // Held in an AtomicBoolean so the getAnswer lambda below can change it, since a plain
        // local would have to be effectively final.
        AtomicBoolean isAlreadyMarkedPass = new AtomicBoolean(false);
        // Any other question type is left untouched, and no callback fires.
        if (question.getType().equals("question")) {
            Answer answer = question.getAnswer();
            // All four conditions must hold for the value to be kept, so a resolved issue or one
            // with no previous answer falls through to the full clear below.
            if (question.getAnswer().isIssue() && !isResolved && question.getAnswer().getPreviousAnswer() && !IssuesUtils.onlyPositiveAnswer(question)) {
                if (!ActionUtils.isApproveType(question)) {
                    answer.setComment("");
                    answer.setMediaUrl("");
                    answer.setMedias(new ArrayList<>());
                }
                delegate.updateView();
                if (updateButtonCallback != null)
                    updateButtonCallback.updateButton(true, R.string.tg_message_view_message_resolve_permission_denied);
                if (inspectionAnswerCallback != null)
                    inspectionAnswerCallback.inspectionAnswer(question,
                            IssuesUtils.isAnswered(question) ? answer.getValue() : "",
                            true, false);
            } else {
                if (ActionUtils.isApproveType(question)) {
                    IssuesUtils.getAnswer(question, passAnswer -> {
                        // Once true, the flag stays true: after any reported answer maps to
                        // "proof", later answers cannot reset it.
                        if (!isAlreadyMarkedPass.get()) {
                            isAlreadyMarkedPass.set(question.getProofByValue(passAnswer).equals("proof"));
                        }
                    });
                }

                // A required question that is not approve-type keeps its value, and only its
                // comment and media are removed.
                if (!question.isRequired() || ActionUtils.isApproveType(question))
                    answer.setValue("");
                // Files are deleted before the fields are reset below, because the paths are lost
                // once the lists are replaced; only paths starting with "/data" are removed.
                if (answer.getMedias() != null && !answer.getMedias().isEmpty()) {
                    for (String media : answer.getMedias()) {
                        if (media.startsWith("/data")) {
                            FileUtils.delete(media);
                        }
                    }
                }

                if (answer.getMediaUrl() != null && !answer.getMediaUrl().isEmpty()) {
                    if (answer.getMediaUrl().startsWith("/data")) {
                        FileUtils.delete(answer.getMediaUrl());
                    }
                }

                answer.setComment("");
                answer.setMediaUrl("");
                answer.setMedias(new ArrayList<>());
                if (updateButtonCallback != null)
                    updateButtonCallback.updateButton(isAlreadyMarkedPass.get(), R.string.approve_message_error_all);
                delegate.updateView();
                // Reports an empty value unless the question is required and still answered, which
                // matches the clearing rule above.
                if (inspectionAnswerCallback != null)
                    inspectionAnswerCallback.inspectionAnswer(question,
                            question.isRequired() && IssuesUtils.isAnswered(question) ? answer.getValue() : "",
                            true, false);
            }
        }
    }
}
