/*
 * Base for question delegate views: it holds the callbacks and shared objects that the hosting
 * screen injects through setters and exposes them to subclasses through getters. Subclasses must
 * implement bindView for their element type and getTypeKey. The class provides empty hooks for
 * lifecycle, state saving, activity results, permissions, back press and answer sending, which
 * subclasses override as needed and may chain with super, as ApproveBaseDelegate does for
 * sendAnswer. logStart and logEndQuestion keep a time log on each element across bind and unbind.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;

import com.ralsatra.inspection.JsCallback;
import com.ralsatra.inspection.Utils.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionAnswerCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.NfcDataValue;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ApproveActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.BlockActionButtonCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice.WriteNfcTextCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.UpdateQuestionViewCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.StateScanValueCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.UpdateLevelUpButtonCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.UpdateRequiredErrorCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PageQuestion.PageQuestionActionCallback;
import com.ralsatra.inspection.ViewQuestion.Data.CurrentQuestionCallback;
import com.ralsatra.inspection.ViewQuestion.Data.MediaLoadCallback;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.ElementLog;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionCanvas;
import com.ralsatra.inspection.ViewQuestion.View.CloseInspectionFromTGCallback;

import java.util.HashMap;

/**
 * T is the type of element that bindView accepts; each subclass fixes it.
 */
public abstract class BaseDelegate<T> extends BaseView {

    /**
     * Every injected callback starts null and stays null until its setter is called, so subclasses
     * must null-check the optional ones before calling them.
     */
    private InspectionAnswerCallback answerCallback;
    private InspectionActionCallback inspectionActionCallback;
    private PageQuestionActionCallback pageQuestionActionCallback;
    private MediaLoadCallback mediaLoadCallback;
    private MediaFile mLoadedMediaFile;
    private MediaActionCallback mediaActionCallback;
    private FragmentManager fragmentManager;
    /**
     * Flag set by the host through setTG and read back by subclasses through isTG; it is false by
     * default.
     */
    private boolean isTG;
    private CloseInspectionFromTGCallback closeInspectionFromTGCallback;
    private SideButtonListener sideButtonListener;
    private UpdateRequiredErrorCallback updateRequiredErrorCallback;
    private UpdateLevelUpButtonCallback updateLevelUpButtonCallback;
    private NfcDataValue nfcResult;
    private NfcDataValue nfcError;
    private CurrentQuestionCallback currentQuestionCallback;
    private WriteNfcTextCallback writeNfcTextCallback;
    private StateScanValueCallback stateScanValueCallback;
    private ApproveActionCallback mApproveActionCallback;
    private BlockActionButtonCallback blockActionButtonCallback;
    private InspectionOptions inspectionOptions;
    /**
     * Shared by reference: setCanvases stores the caller's map as it is, and getCanvases returns
     * that same map.
     */
    private HashMap<String, QuestionCanvas> canvases;
    private BaseElement restoreElement;
    private String menuItemPressed;
    private JsCallback jsCallback;
    private UpdateQuestionViewCallback updateQuestionViewCallback;

    public BaseDelegate(Context context) {
        super(context);
    }

    public BaseDelegate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDelegate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InspectionAnswerCallback getAnswerCallback() {
        return answerCallback;
    }

    public void setAnswerCallback(InspectionAnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public InspectionActionCallback getInspectionActionCallback() {
        return inspectionActionCallback;
    }

    public void setInspectionActionCallback(InspectionActionCallback inspectionActionCallback) {
        this.inspectionActionCallback = inspectionActionCallback;
    }

    public PageQuestionActionCallback getPageQuestionActionCallback() {
        return pageQuestionActionCallback;
    }

    public void setPageQuestionActionCallback(PageQuestionActionCallback pageQuestionActionCallback) {
        this.pageQuestionActionCallback = pageQuestionActionCallback;
    }

    /**
     * Abstract key by which each concrete delegate identifies its type.
     */
    public abstract String getTypeKey();

    public MediaLoadCallback getMediaLoadCallback() {
        return mediaLoadCallback;
    }

    public void setMediaLoadCallback(MediaLoadCallback mediaLoadCallback) {
        this.mediaLoadCallback = mediaLoadCallback;
    }

    /**
     * Keeps only the most recently loaded media file; each call replaces the previous one.
     */
    public void mediaLoaded(MediaFile media) {
        mLoadedMediaFile = media;
    }

    /**
     * Empty hook that subclasses override to react when a media load starts for the given question
     * id.
     */
    public void mediaStartLoad(String questionId) {

    }

    /**
     * Empty hook that subclasses override to open media selection for a question.
     */
    public void openGallery(Question question) {

    }

    public MediaActionCallback getMediaActionCallback() {
        return mediaActionCallback;
    }

    public void setMediaActionCallback(MediaActionCallback mediaActionCallback) {
        this.mediaActionCallback = mediaActionCallback;
    }

    public InspectionOptions getInspectionOption() {
        return inspectionOptions;
    }

    public void setInspectionOption(InspectionOptions inspectionOptions) {
        this.inspectionOptions = inspectionOptions;
    }

    public HashMap<String, QuestionCanvas> getCanvases() {
        return canvases;
    }

    public void setCanvases(HashMap<String, QuestionCanvas> canvases) {
        this.canvases = canvases;
    }

    /**
     * Called with the element to display; implementations are expected to keep it for later answer
     * sending, as ApproveBaseDelegate does.
     */
    public abstract void bindView(T value);

    /**
     * Stores the element to restore from; later calls replace it.
     */
    public void restoreInspection(BaseElement restore) {
        this.restoreElement = restore;
    }

    public CloseInspectionFromTGCallback getCloseInspectionFromTGCallback() {
        return closeInspectionFromTGCallback;
    }

    public void setCloseInspectionFromTGCallback(CloseInspectionFromTGCallback closeInspectionFromTGCallback) {
        this.closeInspectionFromTGCallback = closeInspectionFromTGCallback;
    }

    public SideButtonListener getSideButtonListener() {
        return sideButtonListener;
    }

    public void setSideButtonListener(SideButtonListener sideButtonListener) {
        this.sideButtonListener = sideButtonListener;
    }

    public UpdateRequiredErrorCallback getUpdateRequiredErrorCallback() {
        return updateRequiredErrorCallback;
    }

    public void setUpdateRequiredErrorCallback(UpdateRequiredErrorCallback updateRequiredErrorCallback) {
        this.updateRequiredErrorCallback = updateRequiredErrorCallback;
    }

    public UpdateLevelUpButtonCallback getUpdateLevelUpButtonCallback() {
        return updateLevelUpButtonCallback;
    }

    public void setUpdateLevelUpButtonCallback(UpdateLevelUpButtonCallback updateLevelUpButtonCallback) {
        this.updateLevelUpButtonCallback = updateLevelUpButtonCallback;
    }

    /**
     * The last NFC result and error are kept separately, so an error does not clear a stored
     * result.
     */
    public void onNfcResult(NfcDataValue nfcDataValue) {
        nfcResult = nfcDataValue;
    }

    public void onNfcError(NfcDataValue nfcError) {
        this.nfcError = nfcError;
    }

    public CurrentQuestionCallback getCurrentQuestionCallback() {
        return currentQuestionCallback;
    }

    public void setCurrentQuestionCallback(CurrentQuestionCallback currentQuestionCallback) {
        this.currentQuestionCallback = currentQuestionCallback;
    }

    public WriteNfcTextCallback getWriteNfcTextCallback() {
        return writeNfcTextCallback;
    }

    public void setWriteNfcTextCallback(WriteNfcTextCallback writeNfcTextCallback) {
        this.writeNfcTextCallback = writeNfcTextCallback;
    }

    public StateScanValueCallback getStateScanValueCallback() {
        return stateScanValueCallback;
    }

    public void setStateScanValueCallback(StateScanValueCallback stateScanValueCallback) {
        this.stateScanValueCallback = stateScanValueCallback;
    }

    public ApproveActionCallback getApproveActionCallback() {
        return mApproveActionCallback;
    }

    public void setApproveActionCallback(ApproveActionCallback approveActionCallback) {
        mApproveActionCallback = approveActionCallback;
    }

    public BlockActionButtonCallback getBlockActionButtonCallback() {
        return blockActionButtonCallback;
    }

    public void setBlockActionButtonCallback(BlockActionButtonCallback blockActionButtonCallback) {
        this.blockActionButtonCallback = blockActionButtonCallback;
    }

    public JsCallback getJsCallback() {
        return jsCallback;
    }

    public void setJsCallback(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    public UpdateQuestionViewCallback getUpdateQuestionViewCallback() {
        return updateQuestionViewCallback;
    }

    public void setUpdateQuestionViewCallback(UpdateQuestionViewCallback updateQuestionViewCallback) {
        this.updateQuestionViewCallback = updateQuestionViewCallback;
    }

    public boolean isTG() {
        return isTG;
    }

    public void setTG(boolean TG) {
        isTG = TG;
    }

    /**
     * Empty state hooks; subclasses override them to save and restore their own view state through
     * the Bundle.
     */
    public void onRestoreInstance(Bundle savedInstanceState) {

    }

    public void onSaveInstance(Bundle outState) {

    }

    /**
     * Empty hook for subclasses to refresh their view from the bound element.
     */
    public void updateView() {

    }

    /**
     * Overrides BaseView with a no-op so delegates that start no activities need not handle
     * results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {

    }

    /**
     * Empty by default; subclasses that override it should call super so that behaviour added here
     * later still runs.
     */
    public void sendAnswer() {

    }

    /**
     * Empty hook that receives runtime permission results forwarded by the host.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Empty lifecycle hooks, called by the host in step with its own lifecycle.
     */
    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void logStart(BaseElement element) {
        // Reuses an element's existing log, so rebinding the same element continues one log
        // instead of starting a new one; a missing log is created from the element id.
        ElementLog log = element.getLog() == null ? new ElementLog(element.getId()) : element.getLog();
        Utils.logQuestionStart(log);
        // The log is stored back on the element so that logEndQuestion can find it at unbind time.
        element.setLog(log);
    }

    public void logEndQuestion(BaseElement element) {
        // Elements that were never passed to logStart have no log, so nothing is ended for them.
        if (element.getLog() != null) {
            Utils.logQuestionEnd(element.getLog());
        }
    }

    /**
     * Empty hook for subclasses that show a title.
     */
    public void updateTitle(String title) {

    }

    /**
     * Empty by default; ApproveBaseDelegate calls super here before ending the question log.
     */
    public void unbindView() {

    }
}
