/*
 * Checks whether an answered question still lacks the proof that its chosen answer demands: a
 * photo, a comment, both, or either one. It also shows or hides an error on a MessageView and
 * rolls the answer back when the proof step is cancelled or camera permission is missing. Answers
 * to questions that are not single-choice are comma-separated, so each value is looked up on its
 * own through ActionUtils.getProofTypeForValue. Both processApproved overloads write the new
 * answer first and then send it on to the camera or comment callbacks, the remove-attachments
 * dialog, or InspectionAnswerCallback. The Question's answer (value, previous value, media,
 * comment) is the shared state that these methods read and change.
 */
package com.ralsatra.inspection.Utils.ApproveUtils;

import static android.app.Activity.RESULT_CANCELED;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionAnswerCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils.PermissionUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ApproveActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PreviousAnswer.MessageView;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.View.RemoveAttachmentsDialog;

import java.util.concurrent.atomic.AtomicBoolean;

public class ApproveUtils {

    /**
     * Sets the text before making the view visible, so it never appears with stale content.
     */
    public static void showApproveMessage(MessageView messageView, @StringRes int messageRes) {
        messageView.setData(messageRes);
        messageView.show(true);
    }

    /**
     * Does nothing unless showMessageByCameraClose passes. It then picks one error string from the
     * proof type of the answer value or values, using -1 to mean "no message".
     */
    public static void showApproveMessage(MessageView messageView, Question question, int resultCode, Intent data) {
        if (showMessageByCameraClose(question, resultCode, data)) {
            int messageRes;
            // Any type other than single-choice is split on commas. For example, "a,b" is checked
            // as "a" and then "b", and the first value whose proof type matches an unmet photo
            // requirement chooses the message.
            if (!IssuesUtils.isSingleChoiceType(question)) {
                messageRes = -1;
                for (String value : question.getAnswer().getValue().split(",")) {
                    if (isNotApprovedPhoto(question) && "photo".equals(ActionUtils.getProofTypeForValue(question, value))) {
                        messageRes = R.string.approve_message_photo_error;
                        break;
                    }

                    if (isNotApprovedPhotoAndComment(question) && "photo_and_comment".equals(ActionUtils.getProofTypeForValue(question, value))) {
                        messageRes = R.string.approve_message_photo_and_comment_error;
                        break;
                    }

                    // A photo_or_comment value raises the error only when the question has no
                    // comment yet; media is not looked at on this path.
                    if (isNotApprovedPhotoOrComment(question) && "photo_or_comment".equals(ActionUtils.getProofTypeForValue(question, value))
                    && !IssuesUtils.hasComment(question)) {
                        messageRes = R.string.approve_message_photo_or_comment_error;
                        break;
                    }
                }
            } else {
                String value = question.getAnswer().getValue();
                if (isNotApprovedPhoto(question) && "photo".equals(ActionUtils.getProofTypeForValue(question, value))) {
                    messageRes = R.string.approve_message_photo_error;
                } else if (isNotApprovedPhotoAndComment(question) && "photo_and_comment".equals(ActionUtils.getProofTypeForValue(question, value))) {
                    messageRes = R.string.approve_message_photo_and_comment_error;
                } else if (isNotApprovedPhotoOrComment(question) && "photo_or_comment".equals(ActionUtils.getProofTypeForValue(question, value))
                && !IssuesUtils.hasComment(question)) {
                    messageRes = R.string.approve_message_photo_or_comment_error;
                } else {
                    messageRes = -1;
                }
            }

            if (messageRes != -1) {
                showApproveMessage(messageView, messageRes);
            }
        }
    }

    /**
     * Hides the message only when isApproved is false; passing true leaves the view as it is.
     */
    public static void hideApproveMessage(MessageView messageView, boolean isApproved) {
        if (!isApproved)
            hideApproveMessage(messageView);
    }

    public static void hideApproveMessage(MessageView messageView) {
        messageView.show(false);
    }

    /**
     * Comment-only proof is left out, so a cancelled camera never reports an error for it. The
     * result_type extra counts as 1 when it is absent. Because of short-circuiting, data is read
     * only after the first three checks pass, but at that point it must not be null.
     */
    public static boolean showMessageByCameraClose(Question question, int resultCode, Intent data) {
        return ActionUtils.isProveAnswer(question) &&
                (isNotApprovedPhoto(question) || isNotApprovedPhotoAndComment(question) || isNotApprovedPhotoOrComment(question)) &&
                resultCode == RESULT_CANCELED &&
                data.getIntExtra("result_type", 1) == 1;
    }

    /**
     * An unanswered question is never approved. For a single choice, a known proof type on the
     * value decides the result at once; a null or unknown type falls through to the question-level
     * checks below.
     */
    public static boolean isApproved(Question question) {
        if (!IssuesUtils.isAnswered(question))
            return false;

        if (IssuesUtils.isSingleChoiceType(question)) {
            String type = ActionUtils.getProofTypeForValue(question, question.getAnswer().getValue());
            if (type != null) {
                switch (type) {
                    case "photo":
                        return isApprovedPhoto(question);
                    case "comment":
                        return isApprovedComment(question);
                    case "photo_and_comment":
                        return isApprovedPhotoAndComment(question);
                    case "photo_or_comment":
                        return isApprovedPhotoOrComment(question);
                }
            }
        } else if (IssuesUtils.isMultiChoiceType(question)) {
            // Starts at true and is ANDed with each value's check. Values with no proof type or an
            // unknown one never block approval: for "a,b" with only "a" mapped to photo, the
            // result is isApprovedPhoto alone.
            boolean isApprovedAll = true;
            for (String value : question.getAnswer().getValue().split(",")) {
                String type = ActionUtils.getProofTypeForValue(question, value);
                if (type != null) {
                    switch (type) {
                        case "photo":
                            isApprovedAll &= isApprovedPhoto(question);
                            break;
                        case "comment":
                            isApprovedAll &= isApprovedComment(question);
                            break;
                        case "photo_and_comment":
                            isApprovedAll &= isApprovedPhotoAndComment(question);
                            break;
                        case "photo_or_comment":
                            isApprovedAll &= isApprovedPhotoOrComment(question);
                            break;
                    }
                }
            }

            return isApprovedAll;
        }

        // Reached for other answer types, or for a single choice with no known proof type; the
        // first approval kind the question has decides, and a question with none counts as
        // approved.
        if (ActionUtils.isApprovePhoto(question)) return isApprovedPhoto(question);
        if (ActionUtils.isApproveComment(question)) return isApprovedComment(question);
        if (ActionUtils.isApprovePhotoAndComment(question)) return isApprovedPhotoAndComment(question);
        if (ActionUtils.isApprovePhotoOrComment(question)) return isApprovedPhotoOrComment(question);

        return true;
    }

    /**
     * Each isApproved* check needs three things: the question's approval kind,
     * ActionUtils.isProveAnswer, and the evidence that kind asks for (here a comment).
     */
    public static boolean isApprovedComment(Question question) {
        return ActionUtils.isApproveComment(question) && ActionUtils.isProveAnswer(question)
                && IssuesUtils.hasComment(question);
    }

    /**
     * Counts media by reading the list size directly, where the other checks call
     * IssuesUtils.hasMedia.
     */
    public static boolean isApprovedPhoto(Question question) {
        return ActionUtils.isApprovePhoto(question) && ActionUtils.isProveAnswer(question)
                && question.getAnswer().getMedias().size() > 0;
    }

    public static boolean isApprovedPhotoAndComment(Question question) {
        return ActionUtils.isApprovePhotoAndComment(question) && ActionUtils.isProveAnswer(question)
                && IssuesUtils.hasMedia(question)
                && IssuesUtils.hasComment(question);
    }

    public static boolean isApprovedPhotoOrComment(Question question) {
        return ActionUtils.isApprovePhotoOrComment(question) && ActionUtils.isProveAnswer(question)
                && (IssuesUtils.hasMedia(question)
                || IssuesUtils.hasComment(question));
    }

    /**
     * The isNotApproved* checks only test whether the proof requirement applies to the current
     * answer; they do not check whether media or a comment already exists, so they can be true for
     * an answer that already has its proof.
     */
    public static boolean isNotApproved(Question question) {
        if (ActionUtils.isApprovePhoto(question)) return isNotApprovedPhoto(question);
        if (ActionUtils.isApproveComment(question)) return isNotApprovedComment(question);
        if (ActionUtils.isApprovePhotoAndComment(question)) return isNotApprovedPhotoAndComment(question);
        if (ActionUtils.isApprovePhotoOrComment(question)) return isNotApprovedPhotoOrComment(question);
        return false;
    }

    public static boolean isNotApprovedPhoto(Question question) {
        return ActionUtils.isApprovePhoto(question) && ActionUtils.isProveAnswer(question);
    }

    public static boolean isNotApprovedComment(Question question) {
        return ActionUtils.isApproveComment(question) && ActionUtils.isProveAnswer(question);
    }

    public static boolean isNotApprovedPhotoAndComment(Question question) {
        return ActionUtils.isApprovePhotoAndComment(question) && ActionUtils.isProveAnswer(question);
    }

    public static boolean isNotApprovedPhotoOrComment(Question question) {
        return ActionUtils.isApprovePhotoOrComment(question) && ActionUtils.isProveAnswer(question);
    }

    /**
     * False whenever data is null, so callers can pass the raw activity-result intent.
     */
    public static boolean isCancelApprove(int resultCode, Intent data) {
        return resultCode == RESULT_CANCELED && data != null && data.getBooleanExtra("is_approve", false);
    }

    /**
     * The message is worked out before resetAnswerToPrevValue because showApproveMessage reads the
     * current answer value; resetting first would check the restored value instead of the one that
     * was cancelled.
     */
    public static void processCancelApprovePhoto(MessageView messageView, Question question, int resultCode, Intent data, CancelApproveCallback callback) {
        if (isCancelApprove(resultCode, data)) {
            ApproveUtils.showApproveMessage(messageView, question, resultCode, data);
            IssuesUtils.resetAnswerToPrevValue(question);

            if (callback != null)
                callback.cancelApprove();
        }
    }

    /**
     * The context must be an AppCompatActivity or the cast throws. When permissions are missing,
     * the photo error is shown whatever proof type the answer has.
     */
    public static void processPermissionDenyApprovePhoto(Context context, MessageView messageView, Question question, CancelApproveCallback callback) {
        if (!new PermissionUtils((AppCompatActivity) context).hasPermissionsGranted()) {
            ApproveUtils.showApproveMessage(messageView, R.string.approve_message_photo_error);
            IssuesUtils.resetAnswerToPrevValue(question);

            if (callback != null)
                callback.cancelApprove();
        }
    }

    /**
     * Runs the same value-by-value selection as the camera path, but for a cancelled comment step.
     * A null answer value gives no values and so no message, and the answer is reset and the
     * callback fired only when a message was chosen.
     */
    public static void processCancelApproveComment(MessageView messageView, Question question, CancelApproveCallback callback) {
        int messageRes;
        if (IssuesUtils.isAnswered(question)) {
            if (!IssuesUtils.isSingleChoiceType(question)) {
                String[] values = question.getAnswer().getValue() != null ?
                        question.getAnswer().getValue().split(",") : new String[]{};
                messageRes = -1;

                for (String value : values) {
                    if (isNotApprovedComment(question) && "comment".equals(ActionUtils.getProofTypeForValue(question, value))) {
                        messageRes = R.string.approve_message_comment_error;
                        break;
                    }

                    // Unlike the comment branch above, this check uses the question-level flag
                    // without isProveAnswer.
                    if (ActionUtils.isApprovePhotoAndComment(question) && "photo_and_comment".equals(ActionUtils.getProofTypeForValue(question, value))) {
                        messageRes = R.string.approve_message_photo_and_comment_error;
                        break;
                    }

                    // On the comment path, photo_or_comment fails only when the answer has neither
                    // media nor a comment.
                    if (ActionUtils.isApprovePhotoOrComment(question) && !IssuesUtils.hasMedia(question)
                            && !IssuesUtils.hasComment(question) && "photo_or_comment".equals(ActionUtils.getProofTypeForValue(question, value))) {
                        messageRes = R.string.approve_message_photo_or_comment_error;
                        break;
                    }

                }
            } else {
                String value = question.getAnswer().getValue();
                if (isNotApprovedComment(question) && "comment".equals(ActionUtils.getProofTypeForValue(question, value))) {
                    messageRes = R.string.approve_message_comment_error;
                } else if (ActionUtils.isApprovePhotoAndComment(question) && "photo_and_comment".equals(ActionUtils.getProofTypeForValue(question, value))) {
                    messageRes = R.string.approve_message_photo_and_comment_error;
                } else if (ActionUtils.isApprovePhotoOrComment(question) && !IssuesUtils.hasMedia(question)
                        && !IssuesUtils.hasComment(question) && "photo_or_comment".equals(ActionUtils.getProofTypeForValue(question, value))) {
                    messageRes = R.string.approve_message_photo_or_comment_error;
                } else {
                    messageRes = -1;
                }
            }
        } else {
            messageRes = -1;
        }
        if (messageRes != -1) {
            ApproveUtils.showApproveMessage(messageView, messageRes);
            IssuesUtils.resetAnswerToPrevValue(question);

            if (callback != null)
                callback.cancelApprove();
        }
    }

    /**
     * Writes the answer first so the checks below see the new value. The camera or comment opens
     * only when the proof looked up by type is exactly "proof" and the question is not countable;
     * otherwise the answer is submitted, possibly after the remove dialog.
     */
    public static void processApproved(Question question, String answerValue, String type, boolean isCountable, ApproveActionCallback callback,
                                       InspectionAnswerCallback answerCallback, Context context, FragmentManager fm) {
        IssuesUtils.fillAnswer(question, answerValue);

        boolean showCamera = isNotApprovedPhoto(question) && !isCountable && question.getProofByValue(type).equals("proof");

        boolean showComment = isNotApprovedComment(question) && !isCountable && question.getProofByValue(type).equals("proof");


        if (showCamera) {
            callback.openCamera(question.getId());
        } else if (showComment) {
            callback.openComment( false, false);
        } else if (shouldShowRemoveDialog(question, type)) {
            showRemoveAttachDialog(question, answerValue, answerCallback, context, fm);
        } else {
            answerCallback.inspectionAnswer(question, answerValue, true, true);
        }
    }

    /**
     * Same flow as the overload above, but it picks the step from the answer value's proof type.
     * The priority is camera, then comment, then photo-and-comment (openComment flags true,false),
     * then photo-or-comment (false,true), then the remove dialog, and finally direct submission.
     */
    public static void processApproved(Question question, String answerValue, boolean isCountable, ApproveActionCallback callback,
                                       InspectionAnswerCallback answerCallback, Context context, FragmentManager fm) {
        IssuesUtils.fillAnswer(question, answerValue);

        boolean showCamera = isNotApprovedPhoto(question)
                && "photo".equals(ActionUtils.getProofTypeForValue(question, answerValue)) && !isCountable;

        boolean showComment = isNotApprovedComment(question)
                && "comment".equals(ActionUtils.getProofTypeForValue(question, answerValue)) && !isCountable;

        boolean showPhotoAndComment = isNotApprovedPhotoAndComment(question)
                && "photo_and_comment".equals(ActionUtils.getProofTypeForValue(question, answerValue)) && !isCountable;

        boolean showPhotoOrComment = isNotApprovedPhotoOrComment(question)  && !isCountable
                && "photo_or_comment".equals(ActionUtils.getProofTypeForValue(question, answerValue));

        if (showCamera) {
            callback.openCamera(question.getId());
        } else if (showComment) {
            callback.openComment(question, false, false);
        } else if (showPhotoAndComment) {
            callback.openComment(question, true, false);
        } else if (showPhotoOrComment) {
            callback.openComment(question, false, true);
        } else if (shouldShowRemoveDialog(question, answerValue)) {
            showRemoveAttachDialog(question, answerValue, answerCallback, context, fm);
        } else {
            answerCallback.inspectionAnswer(question, answerValue, true, true);
        }

    }

    /**
     * Applies only to approval types with proof. For an answered question whose new value has
     * "no_proof", the value's type decides. Any other proof setting shows the dialog when the
     * answer is only inert or only positive. An unanswered question shows it whenever additional
     * data exists.
     */
    public static boolean shouldShowRemoveDialog(Question question, String answerValue) {
        if (ActionUtils.isApproveTypeWithProof(question)) {
            if (IssuesUtils.isAnswered(question.getAnswer())) {
                if (question.getProofByValue(answerValue).equals("no_proof")) {

                    // An AtomicBoolean is used because the lambda can only capture effectively
                    // final locals. Once true, it stays true. It is read right after getPrevAnswer
                    // returns, so only callbacks made before then count.
                    AtomicBoolean prevHasProof = new AtomicBoolean(false);
                    IssuesUtils.getPrevAnswer(question, prevValue -> {
                        if (!prevHasProof.get()) {
                            prevHasProof.set(question.getProofByValue(prevValue).equals("proof"));
                        }
                    });
                    if (prevHasProof.get() && (question.getTypeByValue(answerValue).equals("p"))) {
                        return true;
                    }
                    // For "select" questions, both "p" and "i" value types show the dialog; for
                    // any other answer type, only "p" does.
                    if (question.getAnswerType().equals("select")) {
                        return question.getTypeByValue(answerValue).equals("p") || question.getTypeByValue(answerValue).equals("i");
                    } else return !question.getTypeByValue(answerValue).equals("i") && question.getTypeByValue(answerValue).equals("p");
                } else {
                    return IssuesUtils.onlyInertAnswer(question) || IssuesUtils.onlyPositiveAnswer(question);
                }
            } else {
                return IssuesUtils.hasAdditionalData(question);
            }
        }
        return false;
    }

    /**
     * A stored skip_dialog flag replays the saved remove_attachments choice without any UI;
     * otherwise the dialog's callback runs the same actionsWithProofs step.
     */
    public static void showRemoveAttachDialog(Question question, String answerValue, InspectionAnswerCallback answerCallback,
                                              Context context, FragmentManager fm) {
        boolean skipDialog = IssuesUtils.loadBoolValue(context, "skip_dialog");
        if (skipDialog) {
            boolean removeAttachments = IssuesUtils.loadBoolValue(context, "remove_attachments");
            actionsWithProofs(question, removeAttachments, answerValue, answerCallback);
            return;
        }

        RemoveAttachmentsDialog.newInstance()
                .setCallback(removeAttachments -> actionsWithProofs(question, removeAttachments, answerValue, answerCallback))
                .show(fm, RemoveAttachmentsDialog.class.getCanonicalName());
    }

    /**
     * The previous value is cleared before submitting, with or without removing proofs, and the
     * final call uses the same true,true arguments as the direct path in processApproved.
     */
    public static void actionsWithProofs(Question question, boolean removeAttachments,
                                         String answerValue, InspectionAnswerCallback answerCallback) {
        if (removeAttachments) {
            clearProofs(question);
        }
        question.getAnswer().setPrevValue(null);
        answerCallback.inspectionAnswer(question, answerValue, true, true);
    }

    /**
     * Empties the answer's media list in place and sets its comment to null.
     */
    public static void clearProofs(Question question) {
        question.getAnswer().getMedias().clear();
        question.getAnswer().setComment(null);
    }
}
