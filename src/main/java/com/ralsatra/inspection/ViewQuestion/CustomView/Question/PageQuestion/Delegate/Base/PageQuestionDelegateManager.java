/*
 * Runs a paged inspection screen. It walks a tree of elements (questions, instructions, sets,
 * picture and table questions) one page at a time, picks the delegate registered under each
 * element's type and binds it into one shared page view. Navigation arrives through moveSide and
 * through auto-advance after answers, and both end in updatePage, which rebinds the view,
 * refreshes progress and loads any open issue for the question from a remote repository. The same
 * object serves scripts as a JsCallback, so they can read elements as JSON and change required,
 * hidden, values and answers in the shared element tree. Callbacks and the fragment manager must
 * be set before addDelegate and setContainerView, because both copy them, and show must come after
 * setContainerView.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.ralsatra.inspection.Gallery.GalleryFragment;
import com.ralsatra.inspection.IssuesResolve.Api.IssuesRepository;
import com.ralsatra.inspection.IssuesResolve.InspectionIssue;
import com.ralsatra.inspection.IssuesResolve.IssueResolveFragment;
import com.ralsatra.inspection.IssuesResolve.IssueViewBtnClickListener;
import com.ralsatra.inspection.JsCallback;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Repository.Scriptable.CustomRequestRepository;
import com.ralsatra.inspection.Retrofit.BaseResponse;
import com.ralsatra.inspection.Retrofit.RetrofitClient;
import com.ralsatra.inspection.TTS;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.AnswersUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.Utils.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionAnswerCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.NfcDataValue;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ApproveActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.BlockActionButtonCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice.WriteNfcTextCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Vision.PermissionActionScannerCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.PictureQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.TurboGraphicView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.UpdateLevelUpButtonCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.UpdateRequiredErrorCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PageQuestion.PageQuestionActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PageQuestion.PageQuestionView;
import com.ralsatra.inspection.ViewQuestion.Data.CurrentQuestionCallback;
import com.ralsatra.inspection.ViewQuestion.Data.MediaLoadCallback;
import com.ralsatra.inspection.ViewQuestion.Data.NotificationLoadUtils;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.DynamicConfig;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.Instruction;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionActions;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionCanvas;
import com.ralsatra.inspection.ViewQuestion.Model.Set;
import com.ralsatra.inspection.ViewQuestion.View.CloseInspectionFromTGCallback;
import com.ralsatra.inspection.ViewQuestion.View.ConfirmationDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the page view's side-button listener, so every navigation press passes through moveSide
 * here before it is forwarded to the bound delegate. It is also the script bridge handed to each
 * delegate.
 */
public class PageQuestionDelegateManager implements SideButtonListener, JsCallback {
    private static final String BUNDLE_CURRENT_QUESTION_KEY = "current_question_key";
    /**
     * Delegates keyed by their type key; updatePage looks them up by element.getType(), so a key
     * must equal an element type string to ever be bound.
     */
    private HashMap<String, BaseDelegate<BaseElement>> mDelegateMap;
    private List<BaseElement> elements;
    private InspectionOptions inspectionOptions;
    private CurrentQuestionCallback currentQuestionCallback;
    /**
     * The element currently shown; navigation, the issue callbacks and most script calls read or
     * replace it.
     */
    private BaseElement element;
    private PageQuestionView mPageQuestionView;
    private FragmentManager fragmentManager;
    private UpdateRequiredErrorCallback mUpdateRequiredErrorCallback;
    private UpdateLevelUpButtonCallback mUpdateLevelUpButtonCallback;
    private CloseInspectionFromTGCallback mCloseInspectionFromTGCallback;
    private GalleryFragment galleryFragment;
    /**
     * Page index of the current element, rebuilt by resetCurrentPage and countCurrentPage on every
     * bind.
     */
    private int currentPage;
    /**
     * Total page count, computed once in the constructor from the set's elements.
     */
    private int numberOfPages;
    private HashMap<String, QuestionCanvas> canvases;
    private BaseDelegate<BaseElement> currentDelegate;
    private WriteNfcTextCallback writeNfcTextCallback;
    private BlockActionButtonCallback blockActionButtonCallback;
    private ApproveActionCallback mApproveActionCallback;
    private InspectionActionCallback mInspectionActionCallback;
    private InspectionAnswerCallback mInspectionAnswerCallback;
    private PageQuestionActionCallback mPageQuestionActionCallback;
    private MediaLoadCallback mMediaLoadCallback;
    private CustomRequestRepository customRequestRepository;
    /**
     * Shared flag for the recursive countCurrentPage: once set, each enclosing loop stops too.
     */
    private boolean isFound;
    private Set issues;
    private Context context;
    private IssuesRepository repository;
    private IssueViewBtnClickListener issueViewBtnClickListener;
    /**
     * Listener of the most recently bound delegate, replaced in bindViewAndData after each bind.
     */
    private SideButtonListener mSideButtonListener;

    /**
     * Takes the element list from the given set and counts its pages once, so elements added later
     * do not change numberOfPages. The issue listener built here reads fields such as element,
     * repository and mInspectionAnswerCallback only when a button is pressed, so values set after
     * construction are the ones used.
     */
    public PageQuestionDelegateManager(Context context, Set issues, InspectionOptions inspectionOptions) {
        this.context = context;
        this.inspectionOptions = inspectionOptions;
        this.issues = issues;
        this.elements = issues.getElements();
        this.mDelegateMap = new HashMap<>();
        countNumberOfPages(elements);
        issueViewBtnClickListener = new IssueViewBtnClickListener() {
            @Override
            public void onResolveButtonClicked(InspectionIssue issue, boolean isVerify) {
                // The verify path asks for confirmation first, because a verified issue is final,
                // and then calls the repository.
                if (isVerify) {
                    new ConfirmationDialog(new ConfirmationDialog.ConfirmationCallback() {
                        @Override
                        public void onConfirm() {
                            mPageQuestionView.setIssueViewStateLoading(true);
                            repository.verifyIssue(issue.getIssueId(), new Callback<BaseResponse<Object>>() {
                                @Override
                                public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                                    // A successful verify resets the answer to the first value
                                    // whose type is "p" and drops the comment and media. It
                                    // reports the answer with fromTG false, so the wrapper in
                                    // setAnswerCallback shows buttons but does not auto-advance,
                                    // and then hides the issue panel.
                                    if (response.isSuccessful() && response.body().isSuccess()) {
                                        Question question = (Question) element;
                                        String[] values = question.getValuesArray();
                                        for (String value : values) {
                                            String type = question.getTypeByValue(value);
                                            if (type.equals("p")) {
                                                question.getAnswer().setValue(value);
                                                break;
                                            }
                                        }
                                        question.getAnswer().setComment(null);
                                        question.getAnswer().setMedias(new ArrayList<>());
                                        question.getAnswer().setMediaUrl(null);
                                        mInspectionAnswerCallback.inspectionAnswer(question, question.getAnswer().getValue(), true, false);
                                        currentDelegate.updateView();
                                        mPageQuestionView.hideIssueView();
                                    } else mPageQuestionView.setIssueViewStateLoading(false);
                                }

                                @Override
                                public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                                    mPageQuestionView.setIssueViewStateLoading(false);
                                }
                            });
                        }

                        @Override
                        public void onDecline() {
                        }

                        @Override
                        public void onNeutral() {

                        }
                    }).showCustom(context, "Confirmation", "Are you sure you want to mark this issue as Verified? Once verified the issue cannot be reopened.", R.string.yes, R.string.no);
                } else {
                    // Without verify, a resolve dialog opens for this issue, built from the
                    // vehicle type, the user name and the flow flags in the inspection options.
                    IssueResolveFragment fragment = IssueResolveFragment.Companion.newInstance(issue.getIssueId(), issue.getLabel(), issue.getMeterValue(), inspectionOptions.getVehicle().getType(), 6, inspectionOptions.getUserName(), inspectionOptions.isVerificationFlowEnabled(), inspectionOptions.isRelatedResolveEnabled(), inspectionOptions.isForceStartScan());
                    fragment.setOnDismissListener(isResolved -> {
                        // With the verification flow on, a resolved issue stays on screen: the
                        // answer's status becomes 12 and the panel shows a copy of the issue
                        // labelled "Fixed", so it can be verified later.
                        if (isResolved && inspectionOptions.isVerificationFlowEnabled()) {
                            InspectionIssue fixedIssue = issue.copy(issue.getIssueId(), 12, "Fixed", issue.getSeverity(), issue.getScore(), issue.getSet(), issue.getLabel(), issue.getAnswer(), issue.getComment(), issue.getCreatedAt(), issue.getReportedAt(), issue.getUuid(), issue.getAsset(), issue.isResolvable(), issue.getReporter());
                            ((Question) element).getAnswer().setIssueStatus(12);
                            mPageQuestionView.updateIssueView(fixedIssue, inspectionOptions.isCanResolveIssues(), inspectionOptions.isVerificationFlowEnabled(), issueViewBtnClickListener);
                        } else if (isResolved) {
                            Question question = ((Question) element);
                            String[] values = question.getValuesArray();
                            for (String value : values) {
                                String type = question.getTypeByValue(value);
                                if (type.equals("p")) {
                                    question.getAnswer().setValue(value);
                                    break;
                                }
                            }
                            question.getAnswer().setComment(null);
                            question.getAnswer().setMedias(new ArrayList<>());
                            question.getAnswer().setMediaUrl(null);
                            question.getAnswer().setIssueStatus(2);
                            mInspectionAnswerCallback.inspectionAnswer(question, question.getAnswer().getValue(), true, false);
                            currentDelegate.updateView();
                            mPageQuestionView.hideIssueView();
                        }
                    });
                    fragment.show(fragmentManager, "resolve_issue");
                }
            }

            @Override
            public void onAcknowledgeButtonClicked(InspectionIssue issue) {
                // Acknowledging shows a loading state until the server answers. On success the
                // answer's status becomes 10 and the panel is redrawn from a copy labelled
                // "Acknowledged". On failure an error dialog shows the exception message.
                mPageQuestionView.setIssueViewStateLoading(true);
                repository.acknowledgeIssue(issue.getIssueId(), new Callback<BaseResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            InspectionIssue copyIssue = issue.copy(issue.getIssueId(), 10, "Acknowledged", issue.getSeverity(), issue.getScore(), issue.getSet(), issue.getLabel(), issue.getAnswer(), issue.getComment(), issue.getCreatedAt(), issue.getReportedAt(), issue.getUuid(), issue.getAsset(), issue.isResolvable(), issue.getReporter());
                            Question question = (Question) element;
                            question.getAnswer().setIssueStatus(10);
                            mInspectionAnswerCallback.inspectionAnswer(question, question.getAnswer().getValue(), true, false);
                            mPageQuestionView.setIssueViewStateLoading(false);
                            mPageQuestionView.updateIssueView(copyIssue, inspectionOptions.isCanResolveIssues(), inspectionOptions.isVerificationFlowEnabled(), issueViewBtnClickListener);
                        } else {
                            mPageQuestionView.setIssueViewStateLoading(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                        showDialog("Error", t.getMessage());
                        t.printStackTrace();
                        mPageQuestionView.setIssueViewStateLoading(false);
                    }
                });
            }
        };
    }

    /**
     * Handles "done", "right", "skip" and "left", and returns at once for "finish". Every other
     * value still goes through updatePage and the forwarding below without moving.
     */
    @Override
    public void moveSide(String moveType) {
        if (moveType.equals("finish"))
            return;
        switch (moveType) {
            case "done":
            case "right":
            case "skip":
                // On the last element that is not a set, forward moves keep the same element,
                // which is then rebound in place.
                if (!IssuesUtils.isLastNotSetElement(element, elements)) {
                    element = IssuesUtils.getNextOf(element, elements);
                    if (currentDelegate != null)
                        currentDelegate.unbindView();
                }
                break;
            case "left":
                // Backward moves have no bound check here; getPrevOf decides what comes before the
                // first element.
                element = IssuesUtils.getPrevOf(element, elements);
                if (currentDelegate != null)
                    currentDelegate.unbindView();
                break;
        }
        // updatePage rebinds and replaces mSideButtonListener, so the move is forwarded to the
        // listener of the delegate that is now bound, not the one that was unbound.
        updatePage();
        if (mSideButtonListener != null)
            mSideButtonListener.moveSide(moveType);
    }

    /**
     * Copies the current callbacks, canvases and fragment manager into the delegate, so setters
     * called after this do not reach delegates already added. A second delegate with the same type
     * key replaces the first. Returns this so calls can be chained.
     */
    public PageQuestionDelegateManager addDelegate(BaseDelegate<BaseElement> baseDelegate) {
        baseDelegate.setFragmentManager(fragmentManager);
        baseDelegate.setInspectionOption(inspectionOptions);
        baseDelegate.setCanvases(canvases);
        baseDelegate.setJsCallback(this);
        baseDelegate.setAnswerCallback(mInspectionAnswerCallback);
        baseDelegate.setInspectionActionCallback(mInspectionActionCallback);
        baseDelegate.setPageQuestionActionCallback(mPageQuestionActionCallback);
        baseDelegate.setCloseInspectionFromTGCallback(mCloseInspectionFromTGCallback);
        baseDelegate.setMediaLoadCallback(mMediaLoadCallback);
        baseDelegate.setUpdateRequiredErrorCallback(mUpdateRequiredErrorCallback);
        baseDelegate.setUpdateLevelUpButtonCallback(mUpdateLevelUpButtonCallback);
        baseDelegate.setWriteNfcTextCallback(writeNfcTextCallback);
        baseDelegate.setApproveActionCallback(mApproveActionCallback);
        baseDelegate.setBlockActionButtonCallback(blockActionButtonCallback);
        // state is not used; the gallery opens for the question found by id.
        baseDelegate.setMediaActionCallback((id, state) -> {
            openGallery(((Question) IssuesUtils.findElementById(id, elements)));
        });
        mDelegateMap.put(baseDelegate.getTypeKey(), baseDelegate);
        return this;
    }

    /**
     * Starts on the first unset element of the set unless restorePage or navigation has already
     * chosen one.
     */
    public void show() {
        if (element == null)
            element = IssuesUtils.getFirstNotSetInSetByIndex(issues);
        updatePage();
    }

    /**
     * A new issue repository is built on every page change from the current network options and
     * API token. element must be non-null here because its type picks the delegate.
     */
    private void updatePage() {
        repository = new IssuesRepository(RetrofitClient.getInstance(context, inspectionOptions.getNetworkOptions()), inspectionOptions.getNetworkOptions().getApiToken());
        if (currentQuestionCallback != null)
            currentQuestionCallback.currentQuestion(element);
        // A type with no registered delegate yields null, and bindViewAndData then leaves the
        // previous page on screen.
        currentDelegate = mDelegateMap.get(element.getType());
        bindViewAndData(currentDelegate);
        // Fullscreen is turned off for every page that is not a picture question, so leaving a
        // picture question drops its fullscreen mode.
        if (mInspectionActionCallback != null && !IssuesUtils.isPictureQuestion(element))
            mInspectionActionCallback.fullscreenAction(false);
    }

    /**
     * Shows a given element directly, for example one restored after a configuration change,
     * skipping the first-unset lookup in show.
     */
    public void restorePage(BaseElement e) {
        this.element = e;
        updatePage();
    }

    /**
     * Fills the page view before the delegate binds: position flags, breadcrumb path and position
     * in the set, progress, then the delegate view. Only then does it save the element id as the
     * last one visited and bind the data.
     */
    private void bindViewAndData(BaseDelegate<BaseElement> delegate) {
        if (delegate == null)
            return;
        // Example: with [q1, set{q2, q3}] and q3 current, the count reaches 3 and fillProgress
        // shows page 3 of 3.
        resetCurrentPage();
        countCurrentPage(elements, element);
        mPageQuestionView.setCurrentValue(element, IssuesUtils.isFirstGlobal(element, elements), IssuesUtils.isLastNotSetElement(element, elements));
        mPageQuestionView.updateTitleView(IssuesUtils.getElementPath(element, elements), IssuesUtils.getElementPositionInSet(element, elements), IssuesUtils.countSetElementsByEntry(element, elements));
        mPageQuestionView.showPrevAnswerView();
        mPageQuestionView.fillProgress(currentPage, numberOfPages);
        mPageQuestionView.addDelegate(delegate);
        mPageQuestionView.showMainButton();
        IssuesUtils.saveLastElementId(context, inspectionOptions.getInspectionId(), element.getId());
        delegate.bindView(element);
        countCurrentPage(elements, element);
        // Taken after bindView so the delegate can prepare its listener while binding.
        mSideButtonListener = delegate.getSideButtonListener();
        // Question pages scroll to the bottom for media answers, except signature, so the capture
        // area is visible, and to the top otherwise; they then load issue data. Other delegate
        // types always hide the issue panel.
        if (delegate.getTypeKey().equals("question")) {
            Question question = (Question) element;
            if (IssuesUtils.isMediaType(question) && !question.getAnswerType().equals("signature"))
                mPageQuestionView.scrollPageToBottom();
            else
                mPageQuestionView.scrollPageToTop();

            loadIssueData(question);
        } else
            mPageQuestionView.hideIssueView();
    }

    /**
     * Fetches the linked issue only for an answered question flagged as an issue with a non-zero
     * id, and only when the options allow resolving. Every other case hides the panel right away.
     */
    private void loadIssueData(Question question) {
        if (IssuesUtils.isAnswered(question) && question.getAnswer().isIssue() && question.getAnswer().getIssueId() != 0) {
            if (inspectionOptions.isCanResolveIssues() && inspectionOptions.isResolvable()) {
                mPageQuestionView.setIssueViewStateLoading(true);
                repository.getIssue(question.getAnswer().getIssueId(), new Callback<BaseResponse<InspectionIssue>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<InspectionIssue>> call, Response<BaseResponse<InspectionIssue>> response) {
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            InspectionIssue issue = response.body().getData();
                            // Each callback checks that the question is still the current element,
                            // because the user may have navigated away while the request was in
                            // flight; a late response must not redraw another page's panel.
                            if (!issue.isResolved() && question.getId().equals(element.getId())) {
                                mPageQuestionView.setIssueViewStateLoading(false);
                                mPageQuestionView.updateIssueView(issue, inspectionOptions.isCanResolveIssues(), inspectionOptions.isVerificationFlowEnabled(), issueViewBtnClickListener);
                            } else if (question.getId().equals(element.getId()))
                                mPageQuestionView.hideIssueView();
                        } else if (question.getId().equals(element.getId()))
                            mPageQuestionView.hideIssueView();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<InspectionIssue>> call, Throwable t) {
                        if (question.getId().equals(element.getId())) {
                            showDialog("Error", t.getMessage());
                            mPageQuestionView.hideIssueView();
                        }
                    }
                });
            } else mPageQuestionView.hideIssueView();
        } else mPageQuestionView.hideIssueView();
    }

    /**
     * Counts a page for each question and "instuction" element, recurses into sets, and counts
     * picture and table questions only when they are not inner. Other types add nothing. Example:
     * [question, set{question, instuction}, picture_question not inner] gives 4.
     */
    private void countNumberOfPages(List<BaseElement> elements) {
        for (BaseElement element : elements) {
            switch (element.getType()) {
                case "question":
                case "instuction":
                    numberOfPages++;
                    break;
                case "set":
                    countNumberOfPages(((Set) element).getElements());
                    break;
                case "picture_question":
                case "table_view":
                    if (!element.isInner())
                        numberOfPages++;
                    break;
            }
        }
    }

    // Counts pages up to and including the given element
    private void countCurrentPage(List<BaseElement> elements, BaseElement baseElement) {
        for (BaseElement element : elements) {
            switch (element.getType()) {
                case "question":
                case "instuction":
                    currentPage++;
                    break;
                case "set":
                    countCurrentPage(((Set) element).getElements(), baseElement);
                    break;
                case "picture_question":
                case "table_view":
                    if (!element.isInner())
                        currentPage++;
                    break;
            }
            if (element.getId().equals(baseElement.getId()))
                isFound = true;
            if (isFound)
                break;
        }
    }

    /**
     * Must run before countCurrentPage; otherwise a stale isFound from the last bind would stop
     * the walk after one page.
     */
    private void resetCurrentPage() {
        this.isFound = false;
        this.currentPage = 0;
    }

    /**
     * Routes the view's side buttons to moveSide here. It passes the answer and action callbacks
     * as they are at call time, so setAnswerCallback and setInspectionActionCallback must come
     * first.
     */
    public void setContainerView(PageQuestionView pageQuestionView) {
        this.mPageQuestionView = pageQuestionView;
        this.mPageQuestionView.setSideButtonListener(this);
        this.mPageQuestionView.setAnswerCallback(mInspectionAnswerCallback);
        this.mPageQuestionView.setInspectionActionCallback(mInspectionActionCallback);
        this.mPageQuestionView.setMediaActionCallback((id, state) -> {
            openGallery(((Question) IssuesUtils.findElementById(id, elements)));
        });
    }

    public void setAnswerCallback(InspectionAnswerCallback answerCallback) {
        // Wraps the caller's callback: each event is forwarded first, then the page buttons are
        // refreshed from the updated answer.
        this.mInspectionAnswerCallback = new InspectionAnswerCallback() {
            @Override
            public void inspectionAnswer(Question question, String value, boolean animate, boolean fromTG) {
                answerCallback.inspectionAnswer(question, value, animate, fromTG);
                // Auto-advance applies only to a non-empty value coming from the picture view
                // (fromTG). The question must be positive-approved or have no photo approval in
                // its action.
                if (IssuesUtils.isPositiveApproved(question) || !ActionUtils.isApprovePhoto(question)) {
                    if ((value != null && !value.isEmpty()) && fromTG) {
                        autoMoveOnNextElement(question, value);
                    }
                }
                mPageQuestionView.showMainButton();
                mPageQuestionView.updateRemoveButton();
            }

            @Override
            public void inspectionComment(Question question, String value) {
                if (question != null && question.getAnswer() != null) {
                    question.getAnswer().setComment(value);
                }
                answerCallback.inspectionComment(question, value);
                mPageQuestionView.updateRemoveButton();
            }

            @Override
            public void inspectionCamera(MediaFile mediaFile, int resultOrientation) {
                answerCallback.inspectionCamera(mediaFile, resultOrientation);
                mPageQuestionView.updateRemoveButton();
            }

            @Override
            public void inspectionSignature(MediaFile mediaFile, Bitmap bitmap) {
                // A null signature bitmap is not forwarded; it only hides the right button.
                if (bitmap != null)
                    answerCallback.inspectionSignature(mediaFile, bitmap);
                else
                    mPageQuestionView.showRightButton(false);
                mPageQuestionView.updateRemoveButton();
            }

            @Override
            public void inspectionScanner(PermissionActionScannerCallback callback) {
                answerCallback.inspectionScanner(callback);
                mPageQuestionView.updateRemoveButton();
            }
        };
    }

    /**
     * Picture and table pages never advance on their own. On the last element the right button is
     * shown instead. For boolean, nfc and select answers the next page opens at once when answered
     * and allowed. Otherwise the case falls through to the default, which shows the right button
     * only for a non-blank value on a question that can move next.
     */
    private void autoMoveOnNextElement(Question question, String value) {
        if (IssuesUtils.isPictureQuestion(element) || IssuesUtils.isTableQuestion(element))
            return;
        if (IssuesUtils.isLastNotSetElement(question, elements)) {
            mPageQuestionView.showRightButton(value != null && !value.trim().isEmpty() && question.canMoveNext());
            return;
        }
        switch (question.getAnswerType()) {
            case "boolean":
            case "nfc":
            case "select":
                if (IssuesUtils.isAnswered(question) && question.canMoveNext()) {
                    // The old delegate is unbound before element changes, so it releases the view
                    // that the next delegate will take.
                    if (currentDelegate != null)
                        currentDelegate.unbindView();
                    element = IssuesUtils.getNextOf(element, elements);
                    updatePage();
                    return;
                }
            default:
                mPageQuestionView.showRightButton(value != null && !value.trim().isEmpty() && question.canMoveNext());
        }
    }

    public void setCustomRequestRepository(CustomRequestRepository customRequestRepository) {
        this.customRequestRepository = customRequestRepository;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setInspectionActionCallback(InspectionActionCallback actionCallback) {
        this.mInspectionActionCallback = actionCallback;
    }

    public void setPageQuestionActionCallback(PageQuestionActionCallback pageQuestionActionCallback) {
        this.mPageQuestionActionCallback = pageQuestionActionCallback;
    }


    public void setMediaLoadCallback(MediaLoadCallback mediaLoadCallback) {
        this.mMediaLoadCallback = mediaLoadCallback;
    }

    /**
     * Saves the page view and then each delegate into the same bundle, so delegates must use
     * distinct keys.
     */
    public void setSaveInstance(Bundle outInstance) {
        if (this.mPageQuestionView != null)
            this.mPageQuestionView.setSaveInstance(outInstance);
        if (currentDelegate != null)
            currentDelegate.onSaveInstance(outInstance);
        for (BaseDelegate<BaseElement> delegate : mDelegateMap.values()) {
            if (delegate != null)
                delegate.onSaveInstance(outInstance);
        }
    }

    /**
     * Restores only the page view and the bound delegate; delegates that are not bound get
     * nothing.
     */
    public void setRestoreInstance(Bundle savedInstanceState) {
        if (this.mPageQuestionView != null)
            this.mPageQuestionView.setRestoreInstance(savedInstanceState);
        if (currentDelegate != null)
            currentDelegate.onRestoreInstance(savedInstanceState);
    }

    /**
     * A null media file hides the right button. A negative approval sends the answer as soon as
     * loading ends. The action button is unblocked only when the file belongs to the current
     * question. An open gallery is told too, including about a null result.
     */
    public void mediaLoaded(MediaFile mediaFile) {
        mPageQuestionView.showRightButton(mediaFile != null);
        if (mediaFile != null && currentDelegate != null) {
            currentDelegate.mediaLoaded(mediaFile);
        }
        if (IssuesUtils.isQuestion(element)) {
            Question question = (Question) element;
            if (IssuesUtils.isNegativesApproved(question)) {
                mPageQuestionView.showMainButton();
                currentDelegate.sendAnswer();
            }
            if (mediaFile != null && question.getId().equals(mediaFile.getQuestionId()))
                mPageQuestionView.blockActionButton(false);
            mPageQuestionView.updateRemoveButton();
        }
        if (galleryFragment != null && galleryFragment.isVisible())
            galleryFragment.onMediaLoadFinished(mediaFile);
    }

    /**
     * Every delegate is told about the start, not just the current one, since the loading question
     * may belong to a nested picture question. The action button is unblocked when the current
     * page's requirements are already met.
     */
    public void mediaStartLoad(String questionId) {
        mPageQuestionView.showRightButton(true);
        for (BaseDelegate<BaseElement> delegate : mDelegateMap.values()) {
            if (delegate != null) {
                delegate.mediaStartLoad(questionId);
            }
        }
        if (IssuesUtils.isQuestion(element)) {
            if (((Question) element).getAnswer().isFileLoading())
                mPageQuestionView.blockActionButton(false);
        } else if (IssuesUtils.isPictureQuestion(element)) {
            if (AnswersUtils.checkRequiredQuestionsAnsweredInTG(element))
                mPageQuestionView.blockActionButton(false);
        } else if (IssuesUtils.isTableQuestion(element)) {
            if (AnswersUtils.checkRequiredQuestionsAnsweredInTable(element))
                mPageQuestionView.blockActionButton(false);
        }

        if (galleryFragment != null && galleryFragment.isVisible())
            galleryFragment.onMediaLoadStarted();
    }

    /**
     * Adds the gallery to the fixed container without a back-stack entry. While it is open, media
     * events are forwarded to it.
     */
    public void openGallery(Question question) {
        galleryFragment = GalleryFragment.Companion.newInstance(question, inspectionOptions.getInspectionId());
        galleryFragment.setInspectionAnswerCallback(mInspectionAnswerCallback);
        // On dismiss, if a picture question is bound, the canvas entry holding this question is
        // found by id and its dialog reopens with clearPoolOnDismiss set. The listener's
        // functional type needs a return value, so null is returned.
        galleryFragment.setOnDismissListener(dismiss -> {
            galleryFragment = null;
            if (currentDelegate != null && currentDelegate instanceof PictureQuestionView) {
                ((PictureQuestionView) currentDelegate).getCurrentTG().getQuestions().entrySet().stream()
                        .filter(e -> e.getValue().getId().equals(question.getId())).findFirst()
                        .ifPresent(entry -> {
                            ((PictureQuestionView) currentDelegate).getCurrentTGView().clearPoolOnDismiss = true;
                            ((PictureQuestionView) currentDelegate).getCurrentTGView().showTurboGraphicDialog(question, entry.getKey(), false);
                        });
            }
            return null;
        });
        fragmentManager.beginTransaction().add(R.id.fragment_container_view, galleryFragment).commit();
    }

    public void setInspectionOption(InspectionOptions inspectionOptions) {
        this.inspectionOptions = inspectionOptions;
    }

    public void setCanvases(HashMap<String, QuestionCanvas> canvases) {
        this.canvases = canvases;
    }

    public void setCloseInspectionFromTGCallback(CloseInspectionFromTGCallback mCloseInspectionFromTGCallback) {
        this.mCloseInspectionFromTGCallback = mCloseInspectionFromTGCallback;
    }

    public void setUpdateRequiredErrorCallback(UpdateRequiredErrorCallback updateRequiredErrorCallback) {
        this.mUpdateRequiredErrorCallback = updateRequiredErrorCallback;
    }

    public void setUpdateLevelUpButtonCallback(UpdateLevelUpButtonCallback updateLevelUpButtonCallback) {
        this.mUpdateLevelUpButtonCallback = updateLevelUpButtonCallback;
    }

    /**
     * NFC results go to every delegate; each one decides whether the read concerns it.
     */
    public void onNfcResult(NfcDataValue value) {
        for (BaseDelegate<BaseElement> delegate : mDelegateMap.values()) {
            if (delegate != null) {
                delegate.onNfcResult(value);
            }
        }
    }

    public void onNfcError(NfcDataValue value) {
        for (BaseDelegate<BaseElement> delegate : mDelegateMap.values()) {
            if (delegate != null) {
                delegate.onNfcError(value);
            }
        }
    }

    public void setCurrentQuestionCallback(CurrentQuestionCallback questionCallback) {
        this.currentQuestionCallback = questionCallback;
    }

    public void setWriteNfcTextCallback(WriteNfcTextCallback callback) {
        this.writeNfcTextCallback = callback;
    }

    public void setBlockActionButtonCallback(BlockActionButtonCallback callback) {
        this.blockActionButtonCallback = callback;
    }

    public void onStart() {
        if (currentDelegate != null) currentDelegate.onStart();
    }

    public void onResume() {
        if (currentDelegate != null) currentDelegate.onResume();
    }

    public void onPause() {
        if (currentDelegate != null) currentDelegate.onPause();
    }

    public void onStop() {
        if (currentDelegate != null) currentDelegate.onStop();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentDelegate != null) currentDelegate.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (currentDelegate != null)
            currentDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onBackPressed() {
        if (currentDelegate != null) currentDelegate.onBackPressed();
    }

    public void setApproveActionCallback(ApproveActionCallback actionCallback) {
        this.mApproveActionCallback = actionCallback;
    }

    /**
     * Script log output is written at error level under a fixed tag.
     */
    @Override
    public void log(String message) {
        Log.e("Js logger", "log: " + message);
    }

    /**
     * Pause, cancel and finish requests from a script each need the user's confirmation before the
     * action callback runs; declining does nothing.
     */
    @Override
    public void pauseRequest(String message) {
        new ConfirmationDialog(new ConfirmationDialog.ConfirmationCallback() {
            @Override
            public void onConfirm() {
                mInspectionActionCallback.pauseInspection();
            }

            @Override
            public void onDecline() {
            }

            @Override
            public void onNeutral() {

            }
        }).showCustom(context, null, message);
    }

    @Override
    public void cancelRequest(String message) {
        new ConfirmationDialog(new ConfirmationDialog.ConfirmationCallback() {
            @Override
            public void onConfirm() {
                mInspectionActionCallback.cancelInspection();
            }

            @Override
            public void onDecline() {
            }

            @Override
            public void onNeutral() {

            }
        }).showCustom(context, null, message);
    }

    @Override
    public void finishRequest(String message) {
        new ConfirmationDialog(new ConfirmationDialog.ConfirmationCallback() {
            @Override
            public void onConfirm() {
                mInspectionActionCallback.finishInspection();
            }

            @Override
            public void onDecline() {
            }

            @Override
            public void onNeutral() {

            }
        }).showCustom(context, null, message, R.string.ok, R.string.cancel);
    }

    /**
     * The overload without a message finishes without asking.
     */
    @Override
    public void finishRequest() {
        mInspectionActionCallback.finishInspection();
    }

    @Override
    public void callDeeplink(String link) {
        mInspectionActionCallback.callDeeplink(link);
    }

    @Override
    public void showNotification(String message) {
        NotificationLoadUtils.show(context, message);
    }

    @Override
    public void showDialog(String title, String message) {
        new ConfirmationDialog(null).showCustom(context, title, message);
    }

    @Override
    public void showDialogAndThen(String title, String message, onSubmit callback) {
        new ConfirmationDialog(new ConfirmationDialog.ConfirmationCallback() {
            @Override
            public void onConfirm() {
                callback.onSubmit();
            }

            @Override
            public void onDecline() {
            }

            @Override
            public void onNeutral() {

            }
        }).showCustom(context, title, message);
    }

    /**
     * The id must name an Instruction. The current element is updated as well, and its view
     * refreshed, when the id matches.
     */
    @Override
    public void setQuestionText(String id, String text) {
        Instruction instruction = (Instruction) IssuesUtils.findElementById(id, elements);
        instruction.setText(text);
        if (element.getId().equals(id)) {
            ((Instruction) element).setText(text);
            currentDelegate.updateView();
        }
    }

    /**
     * Creates the action JSON when missing. Values are split on commas, so "a,b" needs proof for
     * "a" and "b", and they are wrapped in an ArrayList so the list can grow later.
     */
    @Override
    public void addProof(String questionID, String proofType, String values) {
        Question question = (Question) IssuesUtils.findElementById(questionID, elements);
        QuestionActions actionJson = question.getActionJson();
        if (actionJson == null)
            actionJson = new QuestionActions();
        actionJson.setProofType(proofType);
        actionJson.setValuesNeedsProof(new ArrayList<>(Arrays.asList(values.split(","))));
        question.setActionJson(actionJson);
    }

    @Override
    public void removeProof(String questionID) {
        Question question = (Question) IssuesUtils.findElementById(questionID, elements);
        QuestionActions actionJson = question.getActionJson();
        if (actionJson != null) {
            actionJson.setValuesNeedsProof(null);
            actionJson.setProofType(null);
        }

        if (question.getAction() != null && !question.getAction().isEmpty()) {
            if (ActionUtils.isApprovePhoto(question)) {
                String action = question.getAction();
                question.setAction(action.replace("proof:photo", ""));
            }
            if (ActionUtils.isApproveComment(question)) {
                String action = question.getAction();
                question.setAction(action.replace("proof:comment", ""));
            }
        }
    }

    /**
     * Scripts speak in terms of enabling, the callback in terms of blocking, hence the negation.
     */
    @Override
    public void setNextEnabled(boolean isEnabled) {
        blockActionButtonCallback.blockActionButton(!isEnabled);
    }

    /**
     * An id that finds no element gives a fallback element and is ignored. Picture and table
     * questions apply the flag to each inner question, not to the container. Other non-question
     * elements are left unchanged.
     */
    @Override
    public void setRequired(String id, boolean required) {
        BaseElement baseElement = IssuesUtils.findElementById(id, elements);
        if (!IssuesUtils.isFallback(baseElement) && (IssuesUtils.isPictureQuestion(baseElement) || IssuesUtils.isTableQuestion(baseElement))) {
            PicQuestion picQuestion = (PicQuestion) baseElement;
            for (Question question : picQuestion.getQuestions().values()) {
                question.setRequired(required);
            }
        } else if (!IssuesUtils.isFallback(baseElement)) {
            if (IssuesUtils.isQuestion(baseElement)) {
                ((Question) baseElement).setRequired(required);
            }
        }
    }

    @Override
    public void setRequired(String[] ids, boolean required) {
        for (String id : ids) {
            setRequired(id, required);
        }
    }

    @Override
    public void setTGAnswerRequiredMessage(String message) {
        mPageQuestionView.setTGAnswerRequiredMessage(message);
    }

    /**
     * Hides the element and wipes its answer: value, comment, media, and the media URL for media
     * types. The dynamic config is created when absent and marked hidden and user-answered, so
     * that state is kept with the answer. For picture and table questions this is done for each
     * inner question and the container value is cleared too.
     */
    @Override
    public void hideAndClear(String id) {
        BaseElement baseElement = IssuesUtils.findElementById(id, elements);
        if (!IssuesUtils.isFallback(baseElement) && (IssuesUtils.isPictureQuestion(baseElement) || IssuesUtils.isTableQuestion(baseElement))) {
            PicQuestion picQuestion = (PicQuestion) baseElement;
            for (Question question : picQuestion.getQuestions().values()) {
                question.setHidden(true);
                question.getAnswer().setPreviousAnswer(false);
                question.getAnswer().setValue("");
                question.getAnswer().setComment("");
                question.getAnswer().getMedias().clear();
                if (IssuesUtils.isMediaType(question))
                    question.getAnswer().setMediaUrl("");
                DynamicConfig dynamicConfig = question.getAnswer().getDynamicConfig();
                if (dynamicConfig == null) {
                    dynamicConfig = new DynamicConfig();
                    question.getAnswer().setDynamicConfig(dynamicConfig);
                }
                dynamicConfig.setHidden(true);
                dynamicConfig.setUserAnswer(true);
            }
            picQuestion.setHidden(true);
            picQuestion.getAnswer().setValue("");
        } else if (!IssuesUtils.isFallback(baseElement)) {
            if (IssuesUtils.isQuestion(baseElement)) {
                Question question = (Question) baseElement;
                question.setHidden(true);
                question.getAnswer().setPreviousAnswer(false);
                question.getAnswer().setValue("");
                question.getAnswer().setComment("");
                question.getAnswer().getMedias().clear();
                if (IssuesUtils.isMediaType(question))
                    question.getAnswer().setMediaUrl("");

                DynamicConfig dynamicConfig = question.getAnswer().getDynamicConfig();
                if (dynamicConfig == null) {
                    dynamicConfig = new DynamicConfig();
                    question.getAnswer().setDynamicConfig(dynamicConfig);
                }
                dynamicConfig.setHidden(true);
                dynamicConfig.setUserAnswer(true);
            }
        }
    }

    /**
     * Elements are serialized with Gson as they are held; getQuestion, getAnswer and getSet cast
     * first, so the id must name that kind.
     */
    @Override
    public String getQuestion(String id) {
        BaseElement baseElement = IssuesUtils.findElementById(id, elements);
        Question question = (Question) baseElement;
        return new Gson().toJson(question);
    }

    @Override
    public String getElement(String id) {
        BaseElement base = IssuesUtils.findElementById(id, elements);
        return new Gson().toJson(base);
    }

    @Override
    public String getAnswer(String id) {
        Question question = (Question) IssuesUtils.findElementById(id, elements);
        return new Gson().toJson(question.getAnswer());
    }

    @Override
    public String getSet(String id) {
        Set set = (Set) IssuesUtils.findElementById(id, elements);
        return new Gson().toJson(set);
    }

    @Override
    public String getSuperSet() {
        return new Gson().toJson(issues);
    }

    /**
     * Lookups return a fallback element instead of null when nothing matches, so existence is
     * tested through isFallback.
     */
    @Override
    public boolean checkExist(String id) {
        BaseElement baseElement = IssuesUtils.findElementById(id, elements);
        return !IssuesUtils.isFallback(baseElement);
    }

    /**
     * On a picture question the id of the question open in its canvas is returned, or null when
     * none is open; otherwise it is the current element's id.
     */
    @Override
    public String getCurrentUuid() {
        if (!IssuesUtils.isPictureQuestion(element))
            return element.getId();
        PictureQuestionView pictureQuestionView = (PictureQuestionView) currentDelegate;
        TurboGraphicView turboGraphicView = pictureQuestionView.getCurrentTGView();
        if (turboGraphicView != null && turboGraphicView.getCurrentQuestion() != null)
            return turboGraphicView.getCurrentQuestion().getId();
        return null;
    }

    @Override
    public String getOrientation() {
        return String.valueOf(inspectionOptions.getOrientation());
    }

    /**
     * Built by concatenation: latitude 1.5 and longitude 2.5 give { "latitude": 1.5,"longitude":
     * 2.5 }.
     */
    @Override
    public String getLocation() {
        return "{ \"latitude\": " + inspectionOptions.getLocation().getLatitude() + ",\"longitude\": " + inspectionOptions.getLocation().getLongitude() + " }";
    }

    @Override
    public String getStartTime() {
        return inspectionOptions.getStartTime();
    }

    @Override
    public int getState() {
        return inspectionOptions.getStatus();
    }

    @Override
    public long getDuration() {
        return Utils.getTimeDiff(inspectionOptions.getStartTime());
    }

    @Override
    public String getDateTime() {
        return Utils.getNow();
    }

    /**
     * Returns only the country part of the default locale, for example "US" for en_US, and an
     * empty string when the locale has no country.
     */
    @Override
    public String getLocale() {
        return Locale.getDefault().getCountry();
    }

    @Override
    public String getUser() {
        return null;
    }

    @Override
    public String getPayload() {
        return inspectionOptions.getPayload();
    }

    @Override
    public String getRequest() {
        return inspectionOptions.getRawRequest();
    }

    @Override
    public String getAsset() {
        return new Gson().toJson(inspectionOptions.getVehicle());
    }

    @Override
    public boolean isInspector() {
        return inspectionOptions.isProvider();
    }

    /**
     * Changes the flag on the found element and refreshes the view only when it is the one shown;
     * other pages pick it up when they are next bound.
     */
    @Override
    public void setHidden(String questionId, boolean isHidden) {
        BaseElement baseElement = IssuesUtils.findElementById(questionId, elements);
        baseElement.setHidden(isHidden);
        if (baseElement.getId().equals(element.getId())) {
            currentDelegate.updateView();
        }
    }

    @Override
    public void say(String message) {
        TTS.speech(message, message);
    }

    @Override
    public void setValidationError(String message) {
        mPageQuestionView.showValidationError(message);
    }

    /**
     * Replaces the selectable values with the comma-split string, so "a,b,c" becomes three values.
     */
    @Override
    public void setValues(String questionId, String values) {
        Question question = (Question) IssuesUtils.findElementById(questionId, elements);
        question.setValuesArray(values.split(","));
        if (question.getId().equals(element.getId())) {
            currentDelegate.updateView();
        }
    }

    /**
     * A non-empty string fills the tag list and the answer's tags. A null gives an empty tag
     * array. An empty string splits into a single empty tag, per String.split, while the answer's
     * tags become an empty list.
     */
    @Override
    public void setWiseTags(String questionId, String values) {
        Question question = (Question) IssuesUtils.findElementById(questionId, elements);
        if (values != null && !values.isEmpty()) {
            question.setTagList(values.split(","));
            question.getAnswer().setWiseTags(Arrays.asList(values.split(",")));
        } else {
            question.setTagList(values != null ? values.split(",") : new String[0]);
            question.getAnswer().setWiseTags(new ArrayList<>());
        }
    }

    /**
     * Marks the value as set by the user through the dynamic config, creating it when missing, and
     * clears the previous-answer flag. Only the shown question's view is refreshed.
     */
    @Override
    public void setAnswer(String questionId, String answer) {
        Question question = (Question) IssuesUtils.findElementById(questionId, elements);
        question.getAnswer().setValue(answer);
        question.getAnswer().setPreviousAnswer(false);
        DynamicConfig dynamicConfig = question.getAnswer().getDynamicConfig();
        if (dynamicConfig != null) {
            dynamicConfig.setUserAnswer(true);
        } else {
            dynamicConfig = new DynamicConfig();
            dynamicConfig.setUserAnswer(true);
            question.getAnswer().setDynamicConfig(dynamicConfig);
        }
        if (question.getId().equals(element.getId())) {
            currentDelegate.updateView();
        }
    }

    /**
     * Passes script HTTP calls to the custom request repository, which must be set through
     * setCustomRequestRepository first.
     */
    @Override
    public void request(String method, String path, String body, onSuccess onSuccess, onFailure onFailure) {
        customRequestRepository.makeRequest(method, path, body, onSuccess, onFailure);
    }
}
