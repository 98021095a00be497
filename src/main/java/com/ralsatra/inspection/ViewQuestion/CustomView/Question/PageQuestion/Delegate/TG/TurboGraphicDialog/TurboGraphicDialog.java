/*
 * Shows one inspection element, usually a question, in a frameless dialog. There the user answers
 * it, adds media or a comment, removes the answer, and can acknowledge, resolve or verify a linked
 * issue on the server. The host must call setData, setInspectionOption and setDataCallback before
 * onCreateView runs. onCreateView wires the bottom panel and the issue panel, builds a
 * ContainerViewDelegateManager with the answer-view delegates, then loads reference media and
 * issue data. Answer changes from the delegates, the comment dialog and the camera path go through
 * the wrapper built in setDataCallback, which forwards them to the host and refreshes the panel
 * buttons.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.ralsatra.inspection.IssuesResolve.Api.IssuesRepository;
import com.ralsatra.inspection.IssuesResolve.InspectionIssue;
import com.ralsatra.inspection.IssuesResolve.IssueResolveFragment;
import com.ralsatra.inspection.IssuesResolve.IssueView.IssueView;
import com.ralsatra.inspection.IssuesResolve.IssueViewBtnClickListener;
import com.ralsatra.inspection.JsCallback;
import com.ralsatra.inspection.JsEvaluator;
import com.ralsatra.inspection.MediaCaptureManager.MediaManager;
import com.ralsatra.inspection.Retrofit.BaseResponse;
import com.ralsatra.inspection.Retrofit.RetrofitClient;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.ApproveUtils.ApproveUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.Utils.RemoveAnswer.RemoveAnswerUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionAnswerCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.NfcDataValue;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.MediaActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Instruction.InstructionQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ApproveActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.BlockActionButtonCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Base.ContainerViewDelegateManager;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.BooleanChoice.BooleanChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Container.ContentQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.MediaBaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.PictureChoice.PictureChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.VideoChoice.VideoChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MultiChoice.Autocomplete.AutocompleteMultiChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MultiChoice.MultiChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice.NfcChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice.WriteNfcTextCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Vision.PermissionActionScannerCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.ScannerChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SignatureChoice.SignatureChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SingleChoice.Autocomplete.AutocompleteSingleChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SingleChoice.SingleChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.TextChoice.TextChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.UpdateQuestionViewCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.CommentDialog.ActionCommentCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.CommentDialog.CommentDialog;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PreviousAnswer.MessageView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Preview.SwipeableMediaView;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.Instruction;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.View.ConfirmationDialog;
import com.ralsatra.nfc_scanner.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements UpdateQuestionViewCallback and BlockActionButtonCallback so the delegate manager can
 * change the title and lock the submit button through this dialog; initContainer passes this
 * instance to the manager for both roles.
 */
public class TurboGraphicDialog extends DialogFragment implements UpdateQuestionViewCallback, BlockActionButtonCallback {
    /**
     * Lets onNfcResult and onNfcError share the question-id filter in handleNfcAction, while each
     * supplies its own manager call as a lambda.
     */
    interface HandleNfcActionCallback {
        void handleNfcAction(NfcDataValue value);
    }

    public static final String TAG = "TurboGraphicDialog";
    private static final int PADDING_BOTTOM = 24;
    private LinearLayout constraintLayout;
    /**
     * Element shown by the dialog, set through setData. Many helpers (updatePhoto, updateComment,
     * isShowRemove, equalType) cast it straight to Question, so they assume the element is a
     * question whenever they are reached.
     */
    private BaseElement currentElement;
    private TextView textViewTitle;
    /**
     * Container that the delegate manager fills with the view of the delegate chosen for the
     * current element.
     */
    private ContentQuestionView contentView;
    /**
     * Created only in initContainer, so it is null until the view exists; mediaLoaded and
     * handleNfcAction check it for null because the host may call them earlier.
     */
    private ContainerViewDelegateManager manager;
    /**
     * Host hook fired on dismiss, on cancel, and when loaded media or a negative-approval comment
     * satisfies an approval requirement.
     */
    private ActionAnswerCallback actionAnswerCallback;

    private InspectionOptions inspectionOptions;
    private MediaActionCallback mediaActionCallback;
    /**
     * Bottom button panel. Its visibility is read from isHideButtonPanel in onCreateView, so
     * setHideButtonPanel only takes effect if called before the view is created.
     */
    private ActionButtonDialog actionButtonDialog;
    private NestedScrollView mScrollView;
    /**
     * This and the other host callbacks below are copied into the manager inside initContainer, so
     * setting them after the view is created never reaches the manager.
     */
    private WriteNfcTextCallback writeNfcTextCallback;
    private CommentDialog commentDialog;
    private StateScanValueCallback stateScanValueCallback;

    private Bundle bundleRestoreComment;

    /**
     * Run once at the end of onCreateView, after the container, reference media and issue request
     * have been set up.
     */
    private ActionAfterLoadCallback actionAfterLoadCallback;
    /**
     * Wrapper built by setDataCallback. openCamera and the issue flows call it without a null
     * check, so setDataCallback must come before any of those paths run.
     */
    private InspectionAnswerCallback inspectionAnswerCallback;
    private ActionOpenInnerCallback actionOpenInnerCallback;
    private UpdateSizeDialogCallback updateSizeDialogCallback;
    private CompleteMultiNfcCallback completeMultiNfcCallback;
    private JsCallback jsCallback;
    /**
     * Copied into the manager by initContainer; the camera flag below is handled the same way.
     */
    private boolean isAutoOpenScanner;
    /**
     * Called from onDismiss before the fragment's own dismiss handling, after reference media
     * playback has stopped.
     */
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Message view that ApproveUtils fills or hides whenever approval conditions change.
     */
    private MessageView approvedMessage;
    private boolean isAutoOpenCamera;
    private boolean isHideButtonPanel;
    /**
     * Shows the question's own reference pictures or videos; onDismiss stops its playback so media
     * does not keep running after the dialog closes.
     */
    private SwipeableMediaView defaultMediaView;
    /**
     * Passed with every media request (into MediaFile and mediaActionCallback) so the screen that
     * opens next receives the same color.
     */
    private int color;
    /**
     * Created in initContainer from the inspection network options; used by loadIssueData and both
     * issue-panel button handlers.
     */
    private IssuesRepository repository;
    private IssueView issueView;
    /**
     * Kept as a field because updateIssueView is called again from inside its own handlers to
     * rebind the buttons to a new copy of the issue.
     */
    private IssueViewBtnClickListener issueViewBtnClickListener;

    /**
     * Applies the frameless style with the dialog theme before the dialog is shown. The arguments
     * bundle carries nothing, so every value comes from the chained setters.
     */
    public static TurboGraphicDialog newInstance() {
        Bundle args = new Bundle();
        TurboGraphicDialog fragment = new TurboGraphicDialog();
        fragment.setArguments(args);
        fragment.setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
        return fragment;
    }

    /**
     * The fragment framework needs a public no-argument constructor to re-create the fragment.
     */
    public TurboGraphicDialog() {
    }

    /**
     * Replaces the window background with the dialog's drawable. The window of a newly created
     * Dialog is dereferenced directly.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(),
                com.ralsatra.inspection.R.drawable.tg_dialog_background));
        return dialog;
    }

    /**
     * Binds the views, installs both listeners and builds the content. The order matters: the
     * listeners and title come first, then initViewDialog, which needs the panel and issue view
     * already looked up, and last the after-load hook.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View view = inflater.inflate(com.ralsatra.inspection.R.layout.dialog_turbo_graphic, container, false);
        textViewTitle = view.findViewById(com.ralsatra.inspection.R.id.text_view_title_dialog);
        defaultMediaView = view.findViewById(com.ralsatra.inspection.R.id.default_media_view);
        approvedMessage = view.findViewById(com.ralsatra.inspection.R.id.approvedMessageView);

        actionButtonDialog = view.findViewById(com.ralsatra.inspection.R.id.action_button_dialog_tg);
        actionButtonDialog.setVisibility(isHideButtonPanel ? View.GONE : View.VISIBLE);
        mScrollView = view.findViewById(com.ralsatra.inspection.R.id.linear_layout_dialog_tg);
        constraintLayout = view.findViewById(com.ralsatra.inspection.R.id.tg_dialog_constraint);
        actionButtonDialog.setActionListener(new ActionButtonListener() {
            // Removal goes through RemoveAnswerUtils, which gets the resolvable flag, the bound
            // delegate and the wrapper callback. The lambda runs afterwards with whether the
            // removal left an approval pending, and of which kind, so the panel indicators are
            // refreshed only after the answer state has changed.
            @Override
            public void removeAction() {
                RemoveAnswerUtils.removeAnswer(inspectionOptions.isResolvable(), (Question) currentElement, manager.getCurrentDelegate(),
                        inspectionAnswerCallback, (approved, approveType) -> {
                            updateComment();
                            updatePhoto();
                            updateRemove();

                            Question currentQuestion = (Question) currentElement;
                            // For "video" answers the current delegate is cast to
                            // MediaBaseDelegate to clear its media preview. This relies on a
                            // MediaBaseDelegate being bound for that answer type.
                            if (currentQuestion.getAnswerType().equals("video")) {
                                ((MediaBaseDelegate) manager.getCurrentDelegate()).clearMedia();
                            }
                            if(approved){
                                ApproveUtils.showApproveMessage(approvedMessage, approveType);
                            }

                            // Removal can only lock submit here, never unlock it: a required
                            // question that is now unanswered blocks the submit button again.
                            if (currentQuestion.isRequired() && !IssuesUtils.isAnswered(currentQuestion)) {
                                actionButtonDialog.setBlockSubmitButton(true);
                            }
                        });
            }

            // Only text-type questions clear their input field; for every other type this button
            // does nothing.
            @Override
            public void clearAction() {
                if (IssuesUtils.isTextType((Question) currentElement)) {
                    ((TextChoiceView) manager.getCurrentDelegate()).clearTextField();
                }
            }

            // With no answer media yet, opens the camera with no message and type 0. Once media
            // exists, hands the question id and color to the host to show the existing media and
            // closes this dialog, even when no host callback is set.
            @Override
            public void cameraAction() {
                if (currentElement.getType().equals("question")) {

                    Question question = (Question) currentElement;
                    question.getVideo();
                    if (question.getAnswer().getMedias().isEmpty()) {
                        openCamera();
                    } else {
                        if (mediaActionCallback != null) {
                            mediaActionCallback.mediaAction(question.getId(), color);
                        }
                        dismiss();
                    }
                }
            }

            // Opened from the bottom panel, so no camera follows on submit or cancel, and cancel
            // keeps an existing comment (see showCommentDialog).
            @Override
            public void commentAction() {
                showCommentDialog(false, false, true);
            }

            // Goes through the overridden dismiss, so the host's answer hook fires and the manager
            // is unbound.
            @Override
            public void closeAction() {
                dismiss();
            }

            // Opens the element linked to the question; the button is only shown when a link
            // exists, see initActionButton.
            @Override
            public void innerAction() {
                if (actionOpenInnerCallback != null && currentElement.getType().equals("question")) {
                    actionOpenInnerCallback.openInnerCallback(((Question) currentElement).getLinkElement());
                }
            }
        });
        contentView = view.findViewById(com.ralsatra.inspection.R.id.container_view_dialog_tg);

        issueView = view.findViewById(com.ralsatra.inspection.R.id.issueView);
        issueViewBtnClickListener = new IssueViewBtnClickListener() {
            // isFixed picks the branch. A fixed issue is verified on the server after a yes/no
            // confirmation; otherwise the resolve screen opens and its result decides how the
            // answer changes.
            @Override
            public void onResolveButtonClicked(InspectionIssue issue, boolean isFixed) {
                if (isFixed) {
                    new ConfirmationDialog(
                            new ConfirmationDialog.ConfirmationCallback() {
                                // Shows the panel's loading state before the request; only a
                                // failed or unsuccessful response turns loading off, because
                                // success hides the panel entirely.
                                @Override
                                public void onConfirm() {
                                    setIssueViewStateLoading(true);
                                    repository.verifyIssue(issue.getIssueId(), new Callback<BaseResponse<Object>>() {
                                        @Override
                                        public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                                            // Success needs both a 2xx HTTP status and the success
                                            // flag in the response body.
                                            if (response.isSuccessful() && response.body().isSuccess()) {
                                                Question question = (Question) currentElement;
                                                // The answer becomes the first choice value whose
                                                // type is "p". If no value has that type, the old
                                                // value stays and only the clearing below happens.
                                                for (String value : question.getValuesArray()) {
                                                    if (question.getTypeByValue(value).equals("p")) {
                                                        question.getAnswer().setValue(value);
                                                        break;
                                                    }
                                                }
                                                // Comment, media list and media URL are cleared and
                                                // the issue status is set to 2, so the question
                                                // carries no leftover evidence.
                                                question.getAnswer().setComment(null);
                                                question.getAnswer().setMedias(new ArrayList<>());
                                                question.getAnswer().setMediaUrl(null);
                                                question.getAnswer().setIssueStatus(2);
                                                // Reported as final without forcing an update; the
                                                // wrapper forwards to the host and then refreshes
                                                // the close text and the comment, photo and remove
                                                // buttons.
                                                inspectionAnswerCallback.inspectionAnswer(question, question.getAnswer().getValue(), true, false);
                                                manager.getCurrentDelegate().updateView();
                                                hideIssueView();
                                            } else {
                                                setIssueViewStateLoading(false);
                                            }
                                        }

                                        // On a network failure the panel returns to its last bound
                                        // content; nothing on the answer changes.
                                        @Override
                                        public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                                            setIssueViewStateLoading(false);
                                        }
                                    });
                                }

                                @Override
                                public void onDecline() {

                                }

                                @Override
                                public void onNeutral() {

                                }
                            }).showCustom(getContext(), "Confirmation", "Are you sure you want to mark this issue as Verified? Once " +
                            "verified the issue cannot be reopened.", com.ralsatra.inspection.R.string.yes, com.ralsatra.inspection.R.string.no);
                } else {
                    // The resolve screen gets the issue's id, label and meter value, the vehicle
                    // type, the constant 6, the user name and three option flags. It is shown on
                    // the parent fragment manager, not as a child of this dialog.
                    IssueResolveFragment fragment = IssueResolveFragment.Companion.newInstance(issue.getIssueId(), issue.getLabel(),
                            issue.getMeterValue(), inspectionOptions.getVehicle().getType(), 6,
                            inspectionOptions.getUserName(), inspectionOptions.isVerificationFlowEnabled(),
                            inspectionOptions.isRelatedResolveEnabled(), inspectionOptions.isForceStartScan());

                    // With the verification flow on, the issue is not settled yet. The panel is
                    // rebound to a copy carrying status 12 and its matching label, the answer's
                    // issue status becomes 12, and the answer value is left as it was.
                    fragment.setOnDismissListener(isFixedAfterDismiss -> {
                        if (isFixedAfterDismiss && inspectionOptions.isVerificationFlowEnabled()) {
                            InspectionIssue fixedIssue = issue.copy(issue.getIssueId(),
                                    12,
                                    "Fixed",
                                    issue.getSeverity(),
                                    issue.getScore(),
                                    issue.getSet(),
                                    issue.getLabel(),
                                    issue.getAnswer(),
                                    issue.getComment(),
                                    issue.getCreatedAt(),
                                    issue.getReportedAt(),
                                    issue.getUuid(),
                                    issue.getAsset(),
                                    issue.isResolvable(),
                                    issue.getReporter());
                            ((Question) currentElement).getAnswer().setIssueStatus(12);
                            updateIssueView(fixedIssue, inspectionOptions.isCanResolveIssues(), inspectionOptions.isVerificationFlowEnabled(), issueViewBtnClickListener);
                        } else if (isFixedAfterDismiss) {
                            Question question = (Question) currentElement;
                            for (String value : question.getValuesArray()) {
                                if (question.getTypeByValue(value).equals("p")) {
                                    question.getAnswer().setValue(value);
                                    break;
                                }
                            }
                            question.getAnswer().setComment(null);
                            question.getAnswer().setMedias(new ArrayList<>());
                            question.getAnswer().setMediaUrl(null);
                            question.getAnswer().setIssueStatus(2);
                            inspectionAnswerCallback.inspectionAnswer(question, question.getAnswer().getValue(), true, false);
                            manager.getCurrentDelegate().updateView();
                            hideIssueView();
                        }
                    });
                    fragment.show(getParentFragmentManager(), "resolve_issue");
                }
            }

            // Acknowledging only updates the issue status. The answer's value, comment and media
            // stay, and the panel stays visible with the acknowledge result rebound into it.
            @Override
            public void onAcknowledgeButtonClicked(InspectionIssue issue) {
                setIssueViewStateLoading(true);
                repository.acknowledgeIssue(issue.getIssueId(), new Callback<BaseResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            // The copy keeps every field of the original issue except the status
                            // code and label, which become 10 and "Acknowledged"; the answer gets
                            // the same code 10 just below.
                            InspectionIssue acknowledgedIssue = issue.copy(issue.getIssueId(),
                                    10,
                                    "Acknowledged",
                                    issue.getSeverity(),
                                    issue.getScore(),
                                    issue.getSet(),
                                    issue.getLabel(),
                                    issue.getAnswer(),
                                    issue.getComment(),
                                    issue.getCreatedAt(),
                                    issue.getReportedAt(),
                                    issue.getUuid(),
                                    issue.getAsset(),
                                    issue.isResolvable(),
                                    issue.getReporter());

                            Question question = (Question) currentElement;
                            question.getAnswer().setIssueStatus(10);
                            inspectionAnswerCallback.inspectionAnswer(question, question.getAnswer().getValue(), true, false);

                            setIssueViewStateLoading(false);
                            updateIssueView(acknowledgedIssue, inspectionOptions.isCanResolveIssues(), inspectionOptions.isVerificationFlowEnabled(), issueViewBtnClickListener);
                        } else {
                            setIssueViewStateLoading(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                        t.printStackTrace();
                        setIssueViewStateLoading(false);
                    }
                });
            }
        };

        // Only questions get a title here; other elements keep the layout's title unless the
        // manager later calls updateTitle.
        if (currentElement != null && currentElement.getType().equals("question")) {
            fillTitle(currentElement);
        }
        // Builds the panel and the container; it does nothing when setData was never called.
        initViewDialog();
        if (actionAfterLoadCallback != null) {
            actionAfterLoadCallback.actionAfterLoad();
        }

        return view;
    }

    /**
     * Runs the question's load script on every resume, so returning from the camera or another
     * screen re-evaluates whether the user can move on.
     */
    @Override
    public void onResume() {
        super.onResume();
        runQuestionLoadedScript();
    }


    /**
     * Stops reference media before forwarding to the host listener, then lets the fragment finish
     * its own dismiss handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        defaultMediaView.stopAllMedia();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);

    }

    /**
     * Must be called before the view is created; onCreateView builds no content while the element
     * is null.
     */
    public TurboGraphicDialog setData(BaseElement data) {
        currentElement = data;
        return this;
    }

    /**
     * Wraps the host callback. The host sees each event first, then this dialog refreshes its
     * panel. The wrapper, not the raw host callback, is what the manager, the comment dialog and
     * openCamera receive.
     */
    public TurboGraphicDialog setDataCallback(InspectionAnswerCallback callback) {
        inspectionAnswerCallback = new InspectionAnswerCallback() {
            @Override
            public void inspectionAnswer(Question question, String value, boolean isFinal, boolean isNeedUpdate) {
                if (callback != null) {
                    callback.inspectionAnswer(question, value, isFinal, isNeedUpdate);
                }
                // The panel is null before onCreateView, and the question can be null, so the
                // close text is updated only when both exist.
                if (actionButtonDialog != null) {
                    if (question != null) {
                        actionButtonDialog.chooseCloseText(IssuesUtils.isAnswered(question));
                    }
                }
                updateComment();
                updatePhoto();
                updateRemove();
            }

            @Override
            public void inspectionComment(Question question, String comment) {
                if (callback != null) {
                    callback.inspectionComment(question, comment);
                }
            }

            // Media that is not marked additional closes this dialog first;
            // dismissAllowingStateLoss still works after the state has been saved. openCamera here
            // always marks its media additional, so those requests keep the dialog open.
            @Override
            public void inspectionCamera(MediaFile mediaFile, int cameraType) {
                if (!mediaFile.isAdditional()) {
                    dismissAllowingStateLoss();
                }
                if (callback != null) {
                    callback.inspectionCamera(mediaFile, cameraType);
                }
            }

            // After a signature is forwarded, only the remove button is refreshed.
            @Override
            public void inspectionSignature(MediaFile mediaFile, Bitmap bitmap) {
                if (callback != null) {
                    callback.inspectionSignature(mediaFile, bitmap);
                }
                updateRemove();
            }

            // Unlike the other methods, this forwards without checking the host callback, so a
            // host callback must be set for scanner questions.
            @Override
            public void inspectionScanner(PermissionActionScannerCallback scannerCallback) {
                callback.inspectionScanner(scannerCallback);
                updateRemove();
            }
        };
        return this;
    }

    /**
     * The same flag goes to the approval message and the submit lock, so unlocking the button and
     * updating the message always happen together.
     */
    private void processBlockButton(boolean blockSubmit) {
        ApproveUtils.hideApproveMessage(approvedMessage, blockSubmit);
        actionButtonDialog.setBlockSubmitButton(blockSubmit);
    }

    /**
     * Derives the camera type from the question's proof type: null gives 0, "video" gives 2, and
     * any other value gives 1. It always shows the approve-photo message.
     */
    private void processCamera() {
        // 0 - no proof type, 1 - photo, 2 - video
        int photoType = ActionUtils.getProofCameraType((Question) currentElement) == null ? 0
                : (ActionUtils.getProofCameraType((Question) currentElement).equals("video") ? 2 : 1);
        openCamera(getString(com.ralsatra.inspection.R.string.approve_message_photo), photoType);
    }

    /**
     * Same message as above, but with a camera type chosen by the caller.
     */
    private void processCamera(int cameraType) {
        openCamera(getString(com.ralsatra.inspection.R.string.approve_message_photo), cameraType);
    }

    /**
     * Plain camera from the bottom panel: no message and type 0.
     */
    private void openCamera() {
        openCamera(null, 0);
    }

    /**
     * Builds the request for the current question with this dialog's color. Additional is set to
     * true so the wrapper's inspectionCamera does not dismiss the dialog. Order is set to -1
     * before the request goes through the wrapper to the host.
     */
    private void openCamera(@Nullable String message, int cameraType) {
        MediaFile mediaFile = new MediaFile();
        mediaFile.setQuestionId(currentElement.getId());
        mediaFile.setColorTGDialog(color);
        mediaFile.setAdditional(true);
        mediaFile.setMessage(message);
        mediaFile.setOrder(-1);
        inspectionAnswerCallback.inspectionCamera(mediaFile, cameraType);
    }

    /**
     * Renders the element's text as the title through the scanner helper's fillTitleView, reading
     * the text through the Instruction type.
     */
    private void fillTitle(BaseElement currentElement) {
        if (currentElement != null && (currentElement.getType().equals("question") || currentElement.getType().equals("instuction"))) {
            Instruction instruction = (Instruction) currentElement;
            Utils.fillTitleView(getContext(), textViewTitle, instruction.getText());
        }
    }

    /**
     * Inserts line breaks from an average letter width. The usable width is the view width minus
     * six letters; once the letters counted since the last break exceed it, the last space seen
     * becomes a newline. Example: a width of 300 with 10-pixel letters gives 240, so the break
     * lands on the last space before the 25th letter.
     */
    private String processTitleSpace(String title) {
        StringBuilder builder = new StringBuilder(title);
        int width = getWidthLetter(title);
        int lineWidth = textViewTitle.getWidth() - width * 6;
        int i = 0, n = 1;
        for (int pos = 0; pos < builder.length(); pos++) {
            if (builder.charAt(pos) == ' ') {
                i = pos;
            }
            // i is reset to 0 after each break, so a break needs a new space first, and a space at
            // position 0 can never become one.
            if (n * width > lineWidth && i > 0) {
                builder.replace(i, i + 1, "\n");
                i = 0;
                n = 0;
            }
            n++;
        }
        return builder.toString();
    }

    /**
     * Average width of one letter, using integer division of the measured width by the character
     * count; the text must not be empty, because its length is the divisor.
     */
    private int getWidthLetter(String text) {
        float textWidth = textViewTitle.getPaint().measureText(text);
        return ((int) textWidth) / text.length();
    }

    /**
     * Without an element, neither the panel nor the container is built, and the issue panel keeps
     * its layout state.
     */
    private void initViewDialog() {
        if (currentElement != null) {
            initActionButton();
            initContainer();
        }
    }

    private void initContainer() {

        // Needs inspectionOptions with network options, so setInspectionOption must come before
        // the view is created.
        repository = new IssuesRepository(RetrofitClient.getInstance(getContext(), inspectionOptions.getNetworkOptions()),
                inspectionOptions.getNetworkOptions().getApiToken());

        // Every setting and callback must reach the manager before updateContainer binds the
        // element below; values set on this dialog afterwards are not forwarded.
        manager = new ContainerViewDelegateManager(getContext());
        manager.setContainerView(contentView);
        manager.setTGQuestion(true);
        manager.setInspectionOption(inspectionOptions);
        manager.setJsCallback(jsCallback);
        manager.setAnswerCallback(inspectionAnswerCallback);
        manager.setWriteNfcTextCallback(writeNfcTextCallback);
        manager.setCompleteMultiNfcCallback(completeMultiNfcCallback);
        manager.setStateScanValueCallback(stateScanValueCallback);
        manager.setAutoOpenScanner(isAutoOpenScanner);
        manager.setAutoOpenCamera(isAutoOpenCamera);
        // Routes approval needs from the delegates back into this dialog's camera, comment and
        // message handling.
        manager.setApproveActionCallback(new ApproveActionCallback() {
            @Override
            public void showResolvePermissionsDeniedMessage() {
                ApproveUtils.showApproveMessage(approvedMessage,
                        com.ralsatra.inspection.R.string.tg_message_view_message_resolve_permission_denied);
            }

            // The incoming question id is not used. processCamera() always shows the approve-photo
            // string and picks the type from the question's proof type.
            @Override
            public void openCamera(String questionId) {
                processCamera();
            }

            @Override
            public void openCameraForProof(String questionId, int cameraType) {
                // Only the numeric cameraType is forwarded; the questionId string is dropped.
                processCamera(cameraType);
            }

            // Forwards the delegate's camera-after-comment choices; false marks it as not started
            // from the bottom panel.
            @Override
            public void openComment(boolean isOpenCamera, boolean isOpenCameraOnCancel) {
                showCommentDialog(isOpenCamera, isOpenCameraOnCancel, false);
            }

            @Override
            public void openComment(Question currentQuestion, boolean isOpenCamera, boolean isOpenCameraOnCancel) {
            }


        });
        // This dialog handles submit locking and title changes for the manager.
        manager.setBlockActionButtonCallback(this);
        manager.setFragmentManager(getFragmentManager());
        manager.setUpdateQuestionViewCallback(this);
        // Registers the answer-view delegates plus the instruction view, all before
        // updateContainer binds the current element.
        manager
                .addDelegate(new BooleanChoiceView(getContext()))
                .addDelegate(new SingleChoiceView(getContext()))
                .addDelegate(new MultiChoiceView(getContext()))
                .addDelegate(new TextChoiceView(getContext()))
                .addDelegate(new SignatureChoiceView(getContext()))
                .addDelegate(new PictureChoiceView(getContext()))
                .addDelegate(new VideoChoiceView(getContext()))
                .addDelegate(new ScannerChoiceView(getContext()))
                .addDelegate(new NfcChoiceView(getContext()))
                .addDelegate(new AutocompleteSingleChoiceView(getContext()))
                .addDelegate(new AutocompleteMultiChoiceView(getContext()))
                .addDelegate(new InstructionQuestionView(getContext()));
        manager.updateContainer(currentElement);

        // The media view gets a fragment manager before its items are loaded.
        defaultMediaView.addFragmentManager(getFragmentManager());
        loadDefaultMedia(currentElement);

        // Runs last, because it needs the repository created at the top of this method.
        loadIssueData();
    }

    /**
     * For questions, each panel button follows its own rule and the indicators are refreshed right
     * away. Any other element hides every action button and uses the close text for an unanswered
     * state.
     */
    private void initActionButton() {
        if (currentElement.getType().equals("question")) {
            Question currentQuestion = (Question) currentElement;
            actionButtonDialog.isShowInnerButton(currentQuestion.getLinkElement() != null);
            actionButtonDialog.isShowCameraButton(conditionShowMediaButton());
            actionButtonDialog.isShowCommentButton(conditionShowCommentButton());
            actionButtonDialog.isShowRemoveButton(isShowRemove());
            actionButtonDialog.chooseCloseText(IssuesUtils.isAnswered(currentQuestion));

            updateComment();
            updatePhoto();
            updateRemove();
        } else {
            actionButtonDialog.isShowInnerButton(false);
            actionButtonDialog.isShowCameraButton(false);
            actionButtonDialog.isShowCommentButton(false);
            actionButtonDialog.isShowRemoveButton(false);
            actionButtonDialog.chooseCloseText(false);
        }
    }

    /**
     * Media-type questions hide the reference media. Otherwise the question's media list wins,
     * then its picture and video URLs in that order, and with none of them the view is hidden.
     * Offline, relative paths are resolved against the local root.
     */
    private void loadDefaultMedia(BaseElement currentElement) {
        if (currentElement != null && currentElement.getType().equals("question")) {
            Question question = (Question) currentElement;
            if (IssuesUtils.isMediaType(question)) {
                defaultMediaView.setVisibility(View.GONE);
                return;
            }
            // Example offline: with root "/r", "img/a.jpg" becomes "/r/img/a.jpg", while entries
            // starting with "http" or "/data/user/0/" pass through unchanged.
            List<String> mediaFiles = question.getMedia();
            if (mediaFiles != null && !mediaFiles.isEmpty()) {
                defaultMediaView.setVisibility(View.VISIBLE);
                if (com.ralsatra.inspection.Utils.Utils.checkInternetConnection(getContext())) {
                    defaultMediaView.setItems(mediaFiles);
                } else {
                    // offline: resolve relative paths against the local root directory
                    List<String> localMediaFiles = mediaFiles.stream()
                            .map(s -> !s.startsWith("http") && !s.startsWith("/data/user/0/")
                                    ? this.inspectionOptions.getRootDir() + "/" + s : s).collect(Collectors.toList());
                    defaultMediaView.setItems(localMediaFiles);
                }
            } else {
                String imageUrl = question.getPicture();
                String videoUrl = question.getVideo();

                // Only non-empty URLs count, so an empty picture string with a video still shows
                // the view with just the video.
                if ((imageUrl != null && !imageUrl.isEmpty()) || (videoUrl != null && !videoUrl.isEmpty())) {
                    defaultMediaView.setVisibility(View.VISIBLE);
                    List<String> files = new ArrayList<>();
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        files.add(imageUrl);
                    }
                    if (videoUrl != null && !videoUrl.isEmpty()) {
                        files.add(videoUrl);
                    }
                    if (com.ralsatra.inspection.Utils.Utils.checkInternetConnection(getContext())) {
                        defaultMediaView.setItems(files);
                    } else {
                        List<String> localMediaFiles = files.stream()
                                .map(s -> !s.startsWith("http") && !s.startsWith("/data/user/0/")
                                        ? this.inspectionOptions.getRootDir() + "/" + s : s).collect(Collectors.toList());
                        defaultMediaView.setItems(localMediaFiles);
                    }
                } else {
                    defaultMediaView.setVisibility(View.GONE);
                }
            }
        } else {
            defaultMediaView.setVisibility(View.GONE);
        }
    }

    @Override
    public void tryMoveNext() {
    }

    /**
     * An explicit "on" shows the button. "none" falls back to showing it except for scanner or
     * media-type answers. Any other value, for example "off", hides it.
     */
    private boolean conditionShowMediaButton() {
        final Question currentQuestion = (Question) currentElement;
        String buttonValue = ActionUtils.isShowButton(currentQuestion, "button_media:");
        return buttonValue.equals("on") || (buttonValue.equals("none") && !equalType("scanner") &&
                !IssuesUtils.isMediaType(currentQuestion));
    }

    /**
     * Same rule as the media button, without the scanner exception.
     */
    private boolean conditionShowCommentButton() {
        final Question currentQuestion = (Question) currentElement;
        String buttonValue = ActionUtils.isShowButton(currentQuestion, "button_comment:");
        return buttonValue.equals("on") || (buttonValue.equals("none") && !IssuesUtils.isMediaType(currentQuestion));
    }

    private boolean equalType(String type) {
        return ((Question) currentElement).getAnswerType().equals(type);
    }

    public TurboGraphicDialog setActionAnswer(ActionAnswerCallback callback) {
        actionAnswerCallback = callback;
        return this;
    }

    public TurboGraphicDialog setWriteNfcTextCallback(WriteNfcTextCallback callback) {
        writeNfcTextCallback = callback;
        return this;
    }

    public TurboGraphicDialog setCompleteMultiReadNfcCallback(CompleteMultiNfcCallback callback) {
        completeMultiNfcCallback = callback;
        return this;
    }

    public TurboGraphicDialog setMediaActionCallback(MediaActionCallback callback) {
        mediaActionCallback = callback;
        return this;
    }

    /**
     * Acts only when the media belongs to this question and the dialog is visible; otherwise
     * nothing is updated, including the manager. Media that completes an approval unlocks submit
     * and notifies the host.
     */
    public void mediaLoaded(MediaFile mediaFile) {
        Question question = (Question) currentElement;
        if (manager != null &&
                question != null &&
                mediaFile != null &&
                question.getId().equals(mediaFile.getQuestionId())) {
            if (isVisible()) {
                updatePhoto();
                updateRemove();
                manager.mediaLoaded(mediaFile);

                if (ApproveUtils.isApproved(question)) {
                    processBlockButton(false);
                    if (actionAnswerCallback != null) {
                        actionAnswerCallback.actionAnswer();
                    }
                }
            }

        }
    }

    /**
     * Unlocks submit while the answer's file is still loading.
     */
    public void mediaStartLoad() {
        Question question = (Question) currentElement;
        if (question.getAnswer().isFileLoading()) {
            processBlockButton(false);
        }
    }

    private void updateRemove() {
        actionButtonDialog.isShowRemoveButton(isShowRemove());
    }

    /**
     * Text and ordinary questions show remove once any answer exists. Approval-type questions show
     * it only when they are approved or approved positively.
     */
    private boolean isShowRemove() {
        Question currentQuestion = (Question) currentElement;
        if (IssuesUtils.isTextType(currentQuestion)) {
            return IssuesUtils.hasSomeAnswer(currentQuestion);
        } else if (ActionUtils.isApproveType(currentQuestion)) {
            return ApproveUtils.isApproved(currentQuestion) ||
                    IssuesUtils.isPositiveApproved(currentQuestion);
        } else {
            return IssuesUtils.hasSomeAnswer(currentQuestion);
        }
    }

    /**
     * The count goes to the panel together with a has-media flag; the answer's media list must not
     * be null.
     */
    private void updatePhoto() {
        List<String> mediaFiles = ((Question) currentElement).getAnswer().getMedias();
        actionButtonDialog.updatePicture(!mediaFiles.isEmpty(), mediaFiles.size());
    }

    /**
     * Besides the comment indicator, this can unlock submit and notify the host when a negative
     * answer's approval is satisfied, so every call may reach actionAnswerCallback.
     */
    private void updateComment() {
        Question question = (Question) currentElement;
        String comment = question.getAnswer().getComment();
        actionButtonDialog.updateComment(comment != null && !comment.isEmpty());

        if (IssuesUtils.isNegativesApproved(question)) {
            processBlockButton(false);
            if (actionAnswerCallback != null) {
                actionAnswerCallback.actionAnswer();
            }
        }
    }

    /**
     * Back presses and outside touches arrive here instead of going through dismiss, so the host
     * is notified and the manager unbound here as well.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        if (actionAnswerCallback != null) {
            actionAnswerCallback.actionAnswer();
        }
        if (currentElement.getType().equals("question") || currentElement.getType().equals("instuction")) {
            Instruction instruction = (Instruction) currentElement;
        }

        manager.unbindView();
        super.onCancel(dialog);
    }

    /**
     * Notifies the host and unbinds the manager first. The fragment's dismiss is skipped once the
     * state is saved, because committing the removal then would throw; in that case the dialog
     * stays up with its manager unbound.
     */
    @Override
    public void dismiss() {
        if (actionAnswerCallback != null) {
            actionAnswerCallback.actionAnswer();
        }
        if (currentElement.getType().equals("question") || currentElement.getType().equals("instuction")) {
            Instruction instruction = (Instruction) currentElement;
        }

        manager.unbindView();
        if (!isStateSaved())
            super.dismiss();
    }

    /**
     * Required before the view is created, since initContainer and the panel listeners read these
     * options.
     */
    public TurboGraphicDialog setInspectionOption(InspectionOptions options) {
        inspectionOptions = options;
        return this;
    }

    /**
     * The dialog cannot be cancelled when the question needs a comment for approval, whether
     * alone, with a photo, or as an alternative to a photo. In those cases the user must submit or
     * use the dialog's own cancel path.
     */
    private void showCommentDialog(boolean isOpenCamera, boolean isOpenCameraOnCancel, boolean isFromBottomPanel) {
        Question currentQuestion = (Question) currentElement;
        commentDialog = CommentDialog.newInstance(currentQuestion);
        commentDialog.setCancelable(!ActionUtils.isApproveComment(currentQuestion) && !ActionUtils.isApprovePhotoAndComment(currentQuestion) && !ActionUtils.isApprovePhotoOrComment(currentQuestion));
        commentDialog.setActionCommentCallback(new ActionCommentCallback() {
                    @Override
                    public void submit() {
                        // A submitted comment refreshes the indicators first; the camera then
                        // follows when the approval flow asked for both.
                        updateComment();
                        updateRemove();
                        if (isOpenCamera) {
                            processCamera();
                        }
                    }

                    @Override
                    public void cancel() {
                        // When the flow wants a photo even without a comment, cancelling still
                        // opens the camera. Otherwise the approval is undone, except when the
                        // dialog came from the bottom panel and a comment already exists. Example:
                        // panel plus an existing comment means nothing is undone.
                        if (isOpenCameraOnCancel) {
                            processCamera();
                        } else {
                            if (!isFromPanelButton() || !IssuesUtils.hasComment(currentQuestion)) {
                                processCancelComment();
                            }
                        }

                    }

                    private boolean isFromPanelButton() {
                        return isFromBottomPanel;
                    }
                })
                .setInspectionAnswerCallback(inspectionAnswerCallback)
                .show(getFragmentManager(), CommentDialog.TAG);
    }

    /**
     * ApproveUtils undoes the pending approval; its callback redraws the delegate and locks submit
     * again if a required question is left unanswered.
     */
    private void processCancelComment() {
        Question currentQuestion = (Question) currentElement;

        ApproveUtils.processCancelApproveComment(approvedMessage, currentQuestion, () -> {
            manager.getCurrentDelegate().updateView();
            actionButtonDialog.setBlockSubmitButton(currentQuestion.isRequired() && !IssuesUtils.isAnswered(currentQuestion));
        });
        updateRemove();
        updateComment();
    }

    /**
     * Only results for the camera capture request code are handled. A cancelled or failed photo
     * undoes the approval, then the view, the remove button and the approval message are
     * refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MediaManager.CAMERA_CAPTURE_REQUEST_CODE) {
            Question currentQuestion = (Question) currentElement;
            ApproveUtils.processCancelApprovePhoto(approvedMessage, currentQuestion, resultCode, data, () -> {
                actionButtonDialog.setBlockSubmitButton(currentQuestion.isRequired() && !IssuesUtils.isAnswered(currentQuestion));
                manager.getCurrentDelegate().updateView();
                updateRemove();
                ApproveUtils.showApproveMessage(approvedMessage, currentQuestion, resultCode, data);
            });
        }
    }

    /**
     * A denied photo permission during approval locks submit unconditionally and redraws the
     * delegate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MediaManager.PHOTO_PERMISSIONS_REQUEST_CODE) {
            Question currentQuestion = (Question) currentElement;
            ApproveUtils.processPermissionDenyApprovePhoto(getContext(), approvedMessage, currentQuestion, () -> {
                actionButtonDialog.setBlockSubmitButton(true);
                manager.getCurrentDelegate().updateView();
                updateRemove();
            });
        }
    }

    public void updateSize() {
        if (updateSizeDialogCallback != null) {
            updateSizeDialogCallback.updateSizeDialog();
        }
    }

    /**
     * isUpdate turns on the question-id check, so an update only reaches the manager when it
     * belongs to this question.
     */
    public void onNfcResult(NfcDataValue nfcDataValue, boolean isUpdate) {
        handleNfcAction(nfcDataValue, isUpdate, nfcValue -> manager.onNfcResult(nfcValue));
    }

    public void onNfcError(NfcDataValue nfcDataValue, boolean isUpdate) {
        handleNfcAction(nfcDataValue, isUpdate, nfcValue -> manager.onNfcError(nfcValue));
    }

    /**
     * With checkIds false, any value reaches the manager whatever its question id. Nothing happens
     * before the view exists or without data.
     */
    private void handleNfcAction(NfcDataValue value, boolean checkIds, HandleNfcActionCallback callback) {
        Question question = (Question) currentElement;
        if (manager != null && question != null && value != null) {
            if (checkIds) {
                if (question.getId().equals(value.getQuestionId())) {
                    callback.handleNfcAction(value);
                }
            } else {
                callback.handleNfcAction(value);
            }
        }
    }

    /**
     * Throws if setData was never called.
     */
    public String getQuestionId() {
        return currentElement.getId();
    }

    public void setActionAfterLoadCallback(ActionAfterLoadCallback actionAfterLoadCallback) {
        this.actionAfterLoadCallback = actionAfterLoadCallback;
    }

    public void onRestoreInstance(Bundle bundleRestoreComment) {
    }

    public TurboGraphicDialog setStateScanValueCallback(StateScanValueCallback stateScanValueCallback) {
        this.stateScanValueCallback = stateScanValueCallback;
        return this;
    }

    public TurboGraphicDialog setActionOpenInnerCallback(ActionOpenInnerCallback actionOpenInnerCallback) {
        this.actionOpenInnerCallback = actionOpenInnerCallback;
        return this;
    }

    public TurboGraphicDialog setAutoOpenScanner(boolean isAutoOpenScanner) {
        this.isAutoOpenScanner = isAutoOpenScanner;
        return this;
    }

    public TurboGraphicDialog setAutoOpenCamera(boolean isAutoOpenCamera) {
        this.isAutoOpenCamera = isAutoOpenCamera;
        return this;
    }

    public TurboGraphicDialog setHideButtonPanel(boolean isHideButtonPanel) {
        this.isHideButtonPanel = isHideButtonPanel;
        return this;
    }

    public TurboGraphicDialog setUpdateSizeDialogCallback(UpdateSizeDialogCallback updateSizeDialogCallback) {
        this.updateSizeDialogCallback = updateSizeDialogCallback;
        return this;
    }

    public TurboGraphicDialog setJsCallback(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
        return this;
    }

    public TurboGraphicDialog setColor(int color) {
        this.color = color;
        return this;
    }

    public TurboGraphicDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /**
     * The back arrow is placed at the start side of the title when isBackVisible is true and
     * cleared otherwise; the click handling itself comes from setTitleClickListener.
     */
    @Override
    public void updateTitle(String title, boolean isBackVisible) {
        Utils.fillTitleView(getContext(), textViewTitle, title);
        if (isBackVisible) {
            textViewTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(com.ralsatra.inspection.R.drawable.ic_arrow_back_black, 0, 0, 0);
        } else {
            textViewTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void setTitleClickListener(View.OnClickListener listener) {
        textViewTitle.setOnClickListener(listener);
    }

    @Override
    public void blockActionButton(boolean block) {
        processBlockButton(block);
    }

    /**
     * Fetches the issue only for an answered question flagged as an issue with a non-zero issue
     * id, and only when the user may resolve issues and the inspection is resolvable. An
     * unresolved issue fills the panel; every other outcome hides it.
     */
    private void loadIssueData() {
        if (IssuesUtils.isQuestion(currentElement)) {
            Question question = (Question) currentElement;
            if (IssuesUtils.isAnswered(question) && question.getAnswer().isIssue() && question.getAnswer().getIssueId() != 0 && inspectionOptions.isCanResolveIssues() && inspectionOptions.isResolvable()) {
                setIssueViewStateLoading(true);
                repository.getIssue(question.getAnswer().getIssueId(), new Callback<BaseResponse<InspectionIssue>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<InspectionIssue>> call, Response<BaseResponse<InspectionIssue>> response) {
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            InspectionIssue data = response.body().getData();
                            if (!data.isResolved()) {
                                setIssueViewStateLoading(false);
                                updateIssueView(data, inspectionOptions.isCanResolveIssues(), inspectionOptions.isVerificationFlowEnabled(), issueViewBtnClickListener);

                            } else {
                                hideIssueView();
                            }
                        } else {
                            hideIssueView();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<InspectionIssue>> call, Throwable t) {
                        t.printStackTrace();
                        hideIssueView();
                    }
                });
            } else {
                hideIssueView();
            }
        }
    }

    /**
     * Always makes the panel visible, even when loading is turned off.
     */
    public void setIssueViewStateLoading(boolean loading) {
        issueView.setVisibility(View.VISIBLE);
        issueView.setLoadingState(loading);
    }

    /**
     * Acknowledge shows only for an issue that can be acknowledged and is unassigned. Resolve
     * shows when the user can resolve and the issue is unassigned. Its label reads verify for an
     * issue already fixed, otherwise depends on the verification flow.
     */
    public void updateIssueView(InspectionIssue issue, boolean canResolveIssues, boolean isVerificationFlowEnabled, IssueViewBtnClickListener issueViewBtnClickListener) {
        this.issueView.setIssueReportedByText(issue.getReporter().getUserName());
        this.issueView.setIssueReportedOnText(
                formatDate("yyyy-MM-dd HH:mm:ss",
                        "MM/dd/yyyy hh:mm a", issue.getReportedAt())
        );
        this.issueView.setIssueStatusText(issue.getStatusLabel());
        this.issueView.setIssueCommentText(issue.getComment());
        this.issueView.setAcknowledgeButtonVisible(issue.canBeAcknowledgement() && !issue.isAssigned());
        // The listeners capture this issue object, so each rebind with a new copy replaces them
        // and later clicks act on the latest status.
        this.issueView.setAcknowledgeButtonListener(v -> issueViewBtnClickListener.onAcknowledgeButtonClicked(issue));
        this.issueView.setResolveButtonVisible(canResolveIssues && !issue.isAssigned());
        this.issueView.setResolveButtonText(issue.isFixed()
                ? getContext().getString(com.ralsatra.inspection.R.string.inspection_issue_verify)
                : isVerificationFlowEnabled
                ? getContext().getString(com.ralsatra.inspection.R.string.inspection_issue_fix)
                : getContext().getString(com.ralsatra.inspection.R.string.inspection_issue_resolve));
        this.issueView.setResolveButtonListener(v -> issueViewBtnClickListener.onResolveButtonClicked(issue, issue.isFixed()));
    }

    public void hideIssueView() {
        issueView.setVisibility(View.GONE);
    }

    /**
     * Both formats use Locale.US. A string that cannot be parsed prints its stack trace and
     * returns an empty string, so the panel shows a blank date.
     */
    private String formatDate(String inputPattern, String outputPattern, String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.US);
        outputFormat.setTimeZone(TimeZone.getDefault());

        try {
            return outputFormat.format(inputFormat.parse(inputDate));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Runs only for questions. The load script's result updates the move-next flag and the submit
     * lock only when the question is required and unanswered, or already approved.
     * JsEvaluator.exit runs on every question path, with or without a script.
     */
    private void runQuestionLoadedScript() {
        if (currentElement.getType().equals("question")) {
            JsEvaluator jsEvaluator = JsEvaluator.init(getContext(), jsCallback);
            final Question question = (Question) currentElement;
            if (ActionUtils.hasQuestionLoadedJS(question)) {
                boolean canMoveNext = jsEvaluator.evaluate(ActionUtils.getQuestionLoadedJS(question));
                if ((question.isRequired() && !question.isAnswered()) || ApproveUtils.isApproved(question)) {
                    question.setCanMoveNext(canMoveNext);
                    blockActionButton(!canMoveNext);
                }
            }

            JsEvaluator.exit();
        }
    }
}
