/*
 * Keeps a registry of question delegates keyed by their type key and, on each updateContainer
 * call, picks the delegate for an element. It hands that delegate the settings and callbacks
 * stored by the setters, binds it to the element and adds it to the container view. The setters
 * and setContainerView must therefore be called before updateContainer, because their values are
 * only handed over at that moment. The chosen delegate is remembered as the current one, and media
 * progress, updateView and unbindView go only to it. NFC results, NFC errors and sendAnswer are
 * instead sent to every registered delegate.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Base;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.ralsatra.inspection.JsCallback;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionAnswerCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.NfcDataValue;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ApproveActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.BlockActionButtonCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Container.ContentQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.MediaBaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.VideoChoice.ClearMediaResourceCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.VideoChoice.VideoChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice.NfcChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice.WriteNfcTextCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.ScannerChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.UpdateQuestionViewCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.CompleteMultiNfcCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.StateScanValueCallback;
import com.ralsatra.inspection.ViewQuestion.Data.MediaLoadCallback;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionCanvas;

import java.util.HashMap;

/**
 * Update container with suitable delegate
 */

public class ContainerViewDelegateManager {
    private ContentQuestionView contentQuestionView;
    /**
     * Maps each delegate's type key to the delegate; registering a second delegate with the same
     * key replaces the first.
     */
    private HashMap<String, BaseDelegate<BaseElement>> mDelegateMap;
    private InspectionOptions inspectionOptions;
    private HashMap<String, QuestionCanvas> canvases;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private InspectionAnswerCallback mAnswerCallback;
    private MediaLoadCallback mMediaLoadCallback;
    private WriteNfcTextCallback writeNfcTextCallback;
    private StateScanValueCallback stateScanValueCallback;
    private ApproveActionCallback mApproveActionCallback;
    private BlockActionButtonCallback blockActionButtonCallback;
    private JsCallback jsCallback;
    private UpdateQuestionViewCallback updateQuestionViewCallback;
    /**
     * Set by the most recent updateContainer call that found a delegate; stays null until then and
     * is not cleared when a later lookup finds nothing.
     */
    private BaseDelegate<BaseElement> currentDelegate;
    private boolean isAutoOpenScanner;
    private boolean isAutoOpenCamera;
    private CompleteMultiNfcCallback completeMultiNfcCallback;
    /**
     * Handed to each chosen delegate through setTG on every updateContainer call.
     */
    private boolean isTGQuestion;


    public ContainerViewDelegateManager(Context mContext) {

        this.mContext = mContext;
        mDelegateMap = new HashMap<>();
    }

    /**
     * Returns this so that several registrations can be chained in one expression.
     */
    public ContainerViewDelegateManager addDelegate(BaseDelegate<BaseElement> delegate) {
        mDelegateMap.put(delegate.getTypeKey(), delegate);
        return this;
    }

    /**
     * The lookup key depends on the element. Non-question elements use their own type. Questions
     * use their answer type. Single-choice and multi-choice questions whose action JSON enables
     * autocomplete add the suffix "_autocomplete", so an answer type T becomes "T_autocomplete".
     * When no delegate matches the key, the method does nothing and the current delegate keeps its
     * previous value.
     */
    public void updateContainer(BaseElement element) {
        BaseDelegate<BaseElement> baseDelegate = null;
        if (element.getType().equals("question")) {
            Question question = (Question) element;
            if (IssuesUtils.isSingleChoiceType(question) || IssuesUtils.isMultiChoiceType(question)) {
                if (question.getActionJson().isAutocomplete()) {
                    baseDelegate = mDelegateMap.get(question.getAnswerType() + "_autocomplete");
                } else {
                    baseDelegate = mDelegateMap.get(question.getAnswerType());
                }
            } else {
                baseDelegate = mDelegateMap.get(question.getAnswerType());

            }
        } else {
            baseDelegate = mDelegateMap.get(element.getType());

        }

        // Settings are pushed into the delegate each time it is chosen, so a value changed through
        // a setter afterwards only reaches a delegate on its next updateContainer call.
        if (baseDelegate != null) {
            currentDelegate = baseDelegate;
            baseDelegate.setTG(isTGQuestion);
            baseDelegate.setFragmentManager(mFragmentManager);
            baseDelegate.setInspectionOption(inspectionOptions);
            baseDelegate.setCanvases(canvases);
            baseDelegate.setAnswerCallback(mAnswerCallback);
            baseDelegate.setMediaLoadCallback(mMediaLoadCallback);
            baseDelegate.setJsCallback(jsCallback);
            baseDelegate.setWriteNfcTextCallback(writeNfcTextCallback);
            baseDelegate.setStateScanValueCallback(stateScanValueCallback);
            baseDelegate.setApproveActionCallback(mApproveActionCallback);
            baseDelegate.setBlockActionButtonCallback(blockActionButtonCallback);
            baseDelegate.setUpdateQuestionViewCallback(updateQuestionViewCallback);
            // These casts assume the delegate registered as "scanner" is a ScannerChoiceView, the
            // ones for "picture" and "video" are MediaBaseDelegate, and the one for "nfc" is a
            // NfcChoiceView; any other registration under those keys throws ClassCastException
            // here.
            if (element.getType().equals("question")) {
                Question question = (Question) element;
                if (question.getAnswerType().equals("scanner"))
                    ((ScannerChoiceView) baseDelegate).setAutoOpenScanner(isAutoOpenScanner);

                if (question.getAnswerType().equals("picture") || question.getAnswerType().equals("video"))
                    ((MediaBaseDelegate) baseDelegate).setIsAutoOpenCamera(isAutoOpenCamera);

                if (question.getAnswerType().equals("nfc"))
                    ((NfcChoiceView) baseDelegate).setCompleteMultiNfcCallback(completeMultiNfcCallback);
            }
            // Runs after every setter above, so the delegate already holds its callbacks and
            // options while it binds the element.
            baseDelegate.bindView(element);
            // Requires setContainerView to have been called first, since contentQuestionView is
            // only assigned there.
            contentQuestionView.addDelegate(baseDelegate);
        }
    }

    public void setContainerView(ContentQuestionView questionView) {
        contentQuestionView = questionView;

    }


    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public void setAnswerCallback(InspectionAnswerCallback answerCallback) {
        mAnswerCallback = answerCallback;
    }

    public void setMediaLoadCallback(MediaLoadCallback mediaLoadCallback) {
        mMediaLoadCallback = mediaLoadCallback;
    }


    /**
     * Signature files always go to the delegate registered as "signature", whichever delegate is
     * current, so that delegate must be registered. Other files go to the current delegate and are
     * dropped when none has been chosen yet.
     */
    public void mediaLoaded(MediaFile mediaFile) {
        if (mediaFile.isSignature()) {
            BaseDelegate<BaseElement> delegate = getDelegateByType("signature");
            delegate.mediaLoaded(mediaFile);

        } else if (currentDelegate != null)
            currentDelegate.mediaLoaded(mediaFile);
    }

    /**
     * Ignored when no delegate has been chosen yet.
     */
    public void mediaStartLoad(String questionId) {
        if (currentDelegate != null)
            currentDelegate.mediaStartLoad(questionId);
    }

    /**
     * Scans all registered delegates and compares their type keys; returns null when none matches.
     */
    private BaseDelegate<BaseElement> getDelegateByType(String type) {
        for (BaseDelegate<BaseElement> delegate : mDelegateMap.values()) {
            if (delegate != null) {
                if (delegate.getTypeKey().equals(type)) {
                    return delegate;
                }
            }
        }

        return null;
    }

    public BaseDelegate<BaseElement> getCurrentDelegate() {
        return currentDelegate;
    }

    public void setInspectionOption(InspectionOptions inspectionOption) {
        this.inspectionOptions = inspectionOption;
    }

    public void setCanvases(HashMap<String, QuestionCanvas> canvases) {
        this.canvases = canvases;
    }

    /**
     * Every registered delegate receives the result, whether or not it is the current one.
     */
    public void onNfcResult(NfcDataValue dataValue) {
        for (BaseDelegate<BaseElement> delegate : mDelegateMap.values()) {
            if (delegate != null) {
                delegate.onNfcResult(dataValue);
            }
        }
    }

    /**
     * Like onNfcResult, the error is sent to all registered delegates, not only the current one.
     */
    public void onNfcError(NfcDataValue dataValue) {
        for (BaseDelegate<BaseElement> delegate : mDelegateMap.values()) {
            if (delegate != null) {
                delegate.onNfcError(dataValue);
            }
        }
    }

    public void setWriteNfcTextCallback(WriteNfcTextCallback callback) {
        this.writeNfcTextCallback = callback;
    }

    /**
     * Does nothing until updateContainer has chosen a delegate.
     */
    public void updateView() {
        if (currentDelegate != null)
            currentDelegate.updateView();
    }

    /**
     * Only the current delegate is unbound; other registered delegates are left as they are.
     */
    public void unbindView() {
        if (currentDelegate != null)
            currentDelegate.unbindView();
    }

    public void setStateScanValueCallback(StateScanValueCallback callback) {
        this.stateScanValueCallback = callback;
    }

    /**
     * Read only when the chosen question has the answer type "scanner".
     */
    public void setAutoOpenScanner(boolean autoOpenScanner) {
        isAutoOpenScanner = autoOpenScanner;
    }

    /**
     * Read only when the chosen question has the answer type "picture" or "video".
     */
    public void setAutoOpenCamera(boolean autoOpenCamera) {
        isAutoOpenCamera = autoOpenCamera;
    }


    /**
     * Passed on only to the delegate chosen for an "nfc" question.
     */
    public void setCompleteMultiNfcCallback(CompleteMultiNfcCallback completeMultiNfcCallback) {
        this.completeMultiNfcCallback = completeMultiNfcCallback;
    }

    /**
     * Unlike the other setters, this one takes effect at once on the delegates already registered.
     * Only the delegate keyed "video" receives it, and that delegate must be a VideoChoiceView.
     * Delegates added after this call never receive the callback.
     */
    public void setClearMediaResourceCallback(ClearMediaResourceCallback callback) {
        for (BaseDelegate<BaseElement> delegate : mDelegateMap.values()) {
            if (delegate != null) {
                if (delegate.getTypeKey().equals("video")) {
                    ((VideoChoiceView) delegate).setClearMediaResourceCallback(callback);
                }
            }
        }
    }

    public void setTGQuestion(boolean TGQuestion) {
        isTGQuestion = TGQuestion;
    }

    public void setApproveActionCallback(ApproveActionCallback approveActionCallback) {
        this.mApproveActionCallback = approveActionCallback;
    }

    public void setBlockActionButtonCallback(BlockActionButtonCallback blockActionButtonCallback) {
        this.blockActionButtonCallback = blockActionButtonCallback;
    }

    public void setJsCallback(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    public void setUpdateQuestionViewCallback(UpdateQuestionViewCallback updateQuestionViewCallback) {
        this.updateQuestionViewCallback = updateQuestionViewCallback;
    }

    /**
     * Asks every registered delegate to send its answer, not only the current one.
     */
    public void sendAnswer() {
        for (BaseDelegate<BaseElement> delegate : mDelegateMap.values()) {
            if (delegate != null) {
                delegate.sendAnswer();
            }
        }
    }
}
