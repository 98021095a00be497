/*
 * Decides how an answer to an approval-type question is submitted: whether the inspector must
 * first give a photo or comment proof, whether attached proofs should be removed, or whether the
 * answer goes straight to the answer callback. bindView stores the Question that the other methods
 * read and starts its time log, and unbindView ends that log. The sendAnswerApproved methods send
 * approve-type questions through processApproved. processApproved fills the answer, then either
 * asks the approve-action callback for the camera or comment screen, or checks
 * shouldShowRemoveDialog. Through forced removal, saved preferences or a RemoveAttachmentsDialog,
 * the flow ends in sendAnswer.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.ApproveUtils.ApproveUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.View.RemoveAttachmentsDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * T is unused; the superclass is fixed to BaseElement, so bindView receives any element and casts
 * it to Question itself.
 */
public abstract class ApproveBaseDelegate<T extends BaseElement> extends BaseDelegate<BaseElement> {

    /**
     * Set by bindView and null until then; only the no-argument sendAnswer checks it for null
     * before use.
     */
    private Question question;

    public ApproveBaseDelegate(Context context) {
        super(context);
    }

    public ApproveBaseDelegate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApproveBaseDelegate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindView(BaseElement element) {
        // Elements bound here must be Questions, since the cast throws ClassCastException for any
        // other BaseElement.
        question = (Question) element;
        logStart(question);
    }

    @Override
    public void unbindView() {
        super.unbindView();
        logEndQuestion(question);
    }

    public abstract String getTypeKey();

    public void processApproved(String value, String answer, boolean manual, boolean isNew) {
        IssuesUtils.fillAnswer(question, value);
        // Each flag needs four things: that proof kind not yet approved, a non-manual answer, the
        // proof type mapped to answer equal to that kind, and the answer's proof marker equal to
        // "proof".
        boolean photoProof = ApproveUtils.isNotApprovedPhoto(question)
                && !manual && "photo".equals(ActionUtils.getProofTypeForValue(question, answer)) && question.getProofByValue(answer).equals("proof");
        boolean commentProof = ApproveUtils.isNotApprovedComment(question)
                && !manual && "comment".equals(ActionUtils.getProofTypeForValue(question, answer)) && question.getProofByValue(answer).equals("proof");
        boolean photoAndCommentProof = ApproveUtils.isNotApprovedPhotoAndComment(question)
                && !manual && "photo_and_comment".equals(ActionUtils.getProofTypeForValue(question, answer)) && question.getProofByValue(answer).equals("proof");
        boolean photoOrCommentProof = ApproveUtils.isNotApprovedPhotoOrComment(question)
                && !manual && "photo_or_comment".equals(ActionUtils.getProofTypeForValue(question, answer)) && question.getProofByValue(answer).equals("proof");
        // Only the single photo or single comment cases block the button; the combined kinds leave
        // it enabled while their comment screen opens.
        blockActionButton(photoProof || commentProof);
        // The branches are checked in order and the first true flag wins, so at most one screen
        // opens and no answer is sent while proof is pending.
        if (photoProof) {
            openCamera();
        } else if (commentProof) {
            openComment(false, false);
        } else if (photoAndCommentProof) {
            openComment(true, false);
        } else if (photoOrCommentProof) {
            openComment(false, true);
        } else {
            // Reached only when no proof is pending, for example after a manual answer.
            if (shouldShowRemoveDialog(question, answer)) {
                forceRemoveOrShowDialog(value);
            } else sendAnswer(value, isNew);
        }
    }

    /**
     * Same flow as the four-argument form, but value serves as both the stored value and the key
     * for the proof lookup, and the "proof" marker is not checked.
     */
    public void processApproved(String value, boolean manual, boolean isNew) {
        IssuesUtils.fillAnswer(question, value);
        boolean isPhoto = ApproveUtils.isNotApprovedPhoto(question) && "photo".equals(ActionUtils.getProofTypeForValue(question, value))
                && !manual;
        boolean isComment = ApproveUtils.isNotApprovedComment(question) && "comment".equals(ActionUtils.getProofTypeForValue(question, value))
                && !manual;
        boolean isPhotoAndComment = ApproveUtils.isNotApprovedPhotoAndComment(question) && "photo_and_comment".equals(ActionUtils.getProofTypeForValue(question, value))
                && !manual;
        boolean isPhotoOrComment = ApproveUtils.isNotApprovedPhotoOrComment(question) && "photo_or_comment".equals(ActionUtils.getProofTypeForValue(question, value))
                && !manual;
        blockActionButton(isPhoto || isComment);
        if (isPhoto) {
            openCamera();
        } else if (isComment) {
            openComment(false, false);
        } else if (isPhotoAndComment) {
            openComment(true, false);
        } else if (isPhotoOrComment) {
            openComment(false, true);
        } else {
            if (shouldShowRemoveDialog(question, value)) {
                forceRemoveOrShowDialog(value);
            } else sendAnswer(value, isNew);
        }
    }

    // Decides whether attached proofs may need removing after the answer changes
    private boolean shouldShowRemoveDialog(Question question, String answer) {
        // Questions whose approve type carries no proof never show the dialog.
        if (ActionUtils.isApproveTypeWithProof(question)) {
            if (IssuesUtils.isAnswered(question.getAnswer())) {
                if (question.getProofByValue(answer).equals("no_proof")) {
                    // AtomicBoolean lets the lambda set a result that is read right after
                    // getPrevAnswer returns. It latches true at the first previous value marked
                    // "proof", so only callbacks made during that call count.
                    AtomicBoolean result = new AtomicBoolean(false);
                    IssuesUtils.getPrevAnswer(question, s -> {
                        if (!result.get()) {
                            result.set(question.getProofByValue(s).equals("proof"));
                        }
                    });
                    if (result.get()) {
                        if (question.getTypeByValue(answer).equals("p")) {
                            return true;
                        }
                    }
                    // Example: a select question whose new answer has type "i" and marker
                    // "no_proof" returns true; a non-select question with the same answer returns
                    // false, because only type "p" qualifies there.
                    if (question.getAnswerType().equals("select")) {
                        return question.getTypeByValue(answer).equals("p") ||
                                question.getTypeByValue(answer).equals("i");
                    } else return !question.getTypeByValue(answer).equals("i") &&
                            question.getTypeByValue(answer).equals("p");

                } else
                    return IssuesUtils.onlyInertAnswer(question) || IssuesUtils.onlyPositiveAnswer(question);
            } else return IssuesUtils.hasAdditionalData(question);
        }
        return false;
    }

    private void forceRemoveOrShowDialog(String value) {
        // Forced removal skips the dialog and clears proofs right away.
        if (ActionUtils.needForceRemoveAttachments(question)) {
            actionsWithProofs(true, value);
        } else {
            showRemoveAttachDialog(value);
        }
    }

    private void showRemoveAttachDialog(String value) {
        // A saved choice replaces the dialog: when "skip_dialog" is stored, the stored
        // "remove_attachments" flag decides the removal.
        if (IssuesUtils.loadBoolValue(getContext(), "skip_dialog")) {
            actionsWithProofs(IssuesUtils.loadBoolValue(getContext(), "remove_attachments"), value);
        } else {
            // Uses the FragmentManager passed in through setFragmentManager, so that must be set
            // before this path runs.
            RemoveAttachmentsDialog.newInstance()
                    .setCallback(remove -> actionsWithProofs(remove, value))
                    .show(getFragmentManager(), RemoveAttachmentsDialog.class.getCanonicalName());
        }
    }

    private void actionsWithProofs(boolean value, String answer) {
        if (value) {
            clearProofs();
        }
        // The previous value is reset whether or not proofs were cleared, and the answer is always
        // sent with true as the flag.
        question.getAnswer().setPrevValue(null);
        sendAnswer(answer, true);
    }

    /**
     * Empties the answer's media list and comment; protected so subclasses can clear more.
     */
    protected void clearProofs() {
        question.getAnswer().getMedias().clear();
        question.getAnswer().setComment(null);
    }

    public boolean checkIsNewAnswer(String value) {
        String answer = question.getAnswer().getValue();
        // Compares comma-separated part counts. Example: stored "a,b,c" and value "a,b" give 2 <
        // 3, so the result is true when the question is approved. String.split drops trailing
        // empty parts, so "a," counts as 1.
        return value != null
                && answer != null
                && value.split(",").length < answer.split(",").length
                && ApproveUtils.isApproved(question);
    }

    public void changeViewByApproved() {
        // Non-approve questions leave the button state unchanged.
        if (ActionUtils.isApproveType(question)) {
            // Blocks while a required question is unanswered, or while a proof-requiring answer is
            // not yet approved.
            boolean block = (question.isRequired() && !IssuesUtils.isAnswered(question))
                    || (ActionUtils.isProveAnswer(question) && !ApproveUtils.isApproved(question));
            blockActionButton(block);
        }
    }

    public void blockActionButton(boolean state) {
        // Each callback forwarder does nothing when its callback is unset.
        if (getBlockActionButtonCallback() != null) {
            getBlockActionButtonCallback().blockActionButton(state);
        }
    }

    public void openCamera() {
        if (getApproveActionCallback() != null) {
            getApproveActionCallback().openCamera(question.getId());
        }
    }

    public void openComment(boolean inCommentApprove, boolean isApprovePhotoOrComment) {
        if (getApproveActionCallback() != null) {
            getApproveActionCallback().openComment(inCommentApprove, isApprovePhotoOrComment);
        }
    }

    public void sendAnswerApproved(String value, boolean manual, boolean isNew) {
        // Non-approve questions skip all proof handling and are sent directly.
        if (ActionUtils.isApproveType(question)) {
            processApproved(value, manual, isNew);
        } else sendAnswer(value, isNew);
    }

    public void sendAnswerApproved(String value, String answer, boolean manual, boolean isNew) {
        if (ActionUtils.isApproveType(question)) {
            processApproved(value, answer, manual, isNew);
        } else sendAnswer(value, isNew);
    }

    public void sendAnswer(String value, boolean manual) {
        // Needs the answer callback to be set, since it is not null-checked. The flag goes in as
        // the third argument of inspectionAnswer and true as the fourth.
        getAnswerCallback().inspectionAnswer(question, value, manual, true);
    }

    @Override
    public void sendAnswer() {
        super.sendAnswer();
        // Before bindView there is no question, so only the superclass hook runs; afterwards the
        // currently stored value is resent.
        if (question != null)
            sendAnswer(question.getAnswer().getValue(), true);
    }
}
