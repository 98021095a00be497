/*
 * Shows one set as a page of questions by building a PageQuestionDelegateManager in bindView. It
 * feeds that manager the callbacks and services inherited from BaseDelegate, plus its own
 * PageQuestionView. The manager gets four child delegates: the question, instruction, picture
 * question and table views. Lifecycle, media, gallery, NFC, back press, save and restore calls run
 * the base behavior first and then go to the manager. Activity results go to the page view, and
 * permission results go to both. Most of these forwards are skipped while the manager is still
 * null, which is the case before bindView.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Repository.Scriptable.CustomRequestRepository;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.NfcDataValue;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.PageQuestionDelegateManager;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Instruction.InstructionQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.QuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.PictureQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PageQuestion.PageQuestionActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PageQuestion.PageQuestionView;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.Set;

/**
 * Delegate registered under the key page. Its page state lives in the manager, and each bindView
 * replaces that manager.
 */
public class InspectionPageView extends BaseDelegate<Set> {

    private PageQuestionView pageQuestionView;
    private PageQuestionActionCallback pageQuestionActionCallback;
    private PageQuestionDelegateManager manager;

    public InspectionPageView(Context context) {
        super(context);
    }

    public InspectionPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InspectionPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No custom XML attributes are read.
     */
    @Override
    public void initArguments(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public int layoutId() {
        return R.layout.view_inspection_page;

    }

    @Override
    public String getTypeKey() {
        // Must match the type string passed to InspectionViewDelegateManager.show for this view to
        // be shown.
        return "page";
    }

    @Override
    public void initView(Context context, View view) {
        this.pageQuestionView = view.findViewById(R.id.question_view);
        // The page view hands over its action callback through this lambda. bindView passes on
        // whatever the field holds at that moment, so the manager only sees the callback if it
        // arrived before bindView.
        this.pageQuestionView.setSendPageQuestionDataCallback(pageQuestionActionCallback -> this.pageQuestionActionCallback = pageQuestionActionCallback);
    }

    @Override
    public void bindView(Set set) {
        // A new manager on each bind replaces the one held before.
        manager = new PageQuestionDelegateManager(getContext(), set, getInspectionOption());
        manager.setFragmentManager(getFragmentManager());
        manager.setCanvases(getCanvases());
        manager.setAnswerCallback(getAnswerCallback());
        manager.setMediaLoadCallback(getMediaLoadCallback());
        manager.setPageQuestionActionCallback(this.pageQuestionActionCallback);
        manager.setInspectionActionCallback(getInspectionActionCallback());
        manager.setCurrentQuestionCallback(getCurrentQuestionCallback());
        manager.setCloseInspectionFromTGCallback(getCloseInspectionFromTGCallback());
        // The page view serves as the level-up, required-error, block-action and approve
        // callbacks, so the manager updates it directly.
        manager.setUpdateLevelUpButtonCallback(pageQuestionView);
        manager.setUpdateRequiredErrorCallback(pageQuestionView);
        manager.setWriteNfcTextCallback(getWriteNfcTextCallback());
        manager.setBlockActionButtonCallback(pageQuestionView);
        manager.setApproveActionCallback(pageQuestionView);

        // Each bind also builds a fresh CustomRequestRepository from the context and inspection
        // options.
        manager.setCustomRequestRepository(new CustomRequestRepository(getContext(), getInspectionOption()));
        manager.setContainerView(pageQuestionView);
        // The four child delegates are added last, after the container view and all callbacks are
        // in place.
        manager.addDelegate(new QuestionView(getContext()))
                .addDelegate(new InstructionQuestionView(getContext()))
                .addDelegate(new PictureQuestionView(getContext()))
                .addDelegate(new TableView(getContext()));
    }



    @Override
    public void onSaveInstance(Bundle bundle) {
        // Base state is saved first, then the manager's. Before bindView only the base state is
        // saved.
        super.onSaveInstance(bundle);
        if (manager != null)
            manager.setSaveInstance(bundle);
    }

    @Override
    public void onRestoreInstance(Bundle bundle) {
        super.onRestoreInstance(bundle);
        if (manager != null)
            manager.setRestoreInstance(bundle);
    }


    @Override
    public void mediaStartLoad(String id) {
        super.mediaStartLoad(id);
        if (manager != null)
            manager.mediaStartLoad(id);

    }

    @Override
    public void mediaLoaded(MediaFile mediaFile) {
        super.mediaLoaded(mediaFile);
        if (manager != null)
            manager.mediaLoaded(mediaFile);

    }

    @Override
    public void openGallery(Question q) {
        super.openGallery(q);
        if(manager != null){
            manager.openGallery(q);
        }
    }

    /**
     * Only non-null NFC data is forwarded, and it already carries the id of the question it
     * belongs to.
     */
    @Override
    public void onNfcResult(NfcDataValue data) {
        super.onNfcResult(data);
        if(data != null)
            manager.onNfcResult(data);
    }

    @Override
    public void onNfcError(NfcDataValue error) {
        super.onNfcError(error);
        if(error != null)
            manager.onNfcError(error);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (manager != null)
            manager.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (manager != null)
            manager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (manager != null)
            manager.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (manager != null)
            manager.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (manager != null)
            manager.onBackPressed();
    }

    /**
     * Activity results reach only the page view, not the manager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(pageQuestionView != null)
            pageQuestionView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Permission results go to the page view first, then to the manager.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        if(pageQuestionView != null)
            pageQuestionView.onRequestPermissionsResult(requestCode, permission, grantResults);
        if(manager != null){
            manager.onRequestPermissionsResult(requestCode, permission, grantResults);
        }
    }

    /**
     * Passes the target to the manager's restorePage. This relies on bindView having created the
     * manager, which show does just before calling it.
     */
    @Override
    public void restoreInspection(BaseElement target) {
        manager.restorePage(target);
    }
}
