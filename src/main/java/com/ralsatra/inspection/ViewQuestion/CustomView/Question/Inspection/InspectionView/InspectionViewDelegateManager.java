/*
 * Routes inspection sets to view delegates chosen by a type key, and passes host events on to
 * every registered delegate in HashMap order, which is not fixed. addDelegate reads the view
 * manager and the answer data manager, so setViewManager and setDataManager must be called first.
 * The fragment manager and action callback are copied as they stand at that moment. show looks up
 * a delegate by type, wires its answer, NFC and close callbacks, binds the set and places the
 * delegate in the container. The id of the question a delegate reports as current is kept here and
 * used to tag NFC results and errors from the answer data manager.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice.NfcChoiceView;
import com.ralsatra.inspection.ViewQuestion.Data.AnswerDataManager;
import com.ralsatra.inspection.ViewQuestion.Data.CurrentNfcStateCallback;
import com.ralsatra.inspection.ViewQuestion.Data.MediaLoadCallback;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.Set;
import com.ralsatra.inspection.ViewQuestion.View.OrientationChangeListener;
import com.ralsatra.inspection.ViewQuestion.View.ParentViewManager;
import com.ralsatra.nfc_scanner.NfcUtils.NfcResultCallback;

import java.util.HashMap;
import java.util.List;

public class InspectionViewDelegateManager implements LifecycleCallback{
    /**
     * Delegates keyed by their type key. Adding a second delegate with the same key replaces the
     * first, so only one delegate per type is shown and gets events.
     */
    private HashMap<String, BaseDelegate<Set>> delegates = new HashMap<>();
    private InspectionContainerView inspectionContainerView;
    private AnswerDataManager answerDataManager;
    private FragmentManager fragmentManager;
    private InspectionActionCallback inspectionActionCallback;
    private ParentViewManager viewManager;
    /**
     * Id of the element a delegate last reported as current. It stays null until the first report,
     * and while it is null, NFC results and errors are dropped.
     */
    private String currentQuestionId;

    /**
     * Gives the delegate the shared fragment manager, options, canvases and action callback, then
     * registers it. Calling setFragmentManager or setInspectionActionCallback afterwards does not
     * update delegates already added. Returns this, so adds can be chained.
     */
    public InspectionViewDelegateManager addDelegate(BaseDelegate<Set> delegate){
        delegate.setFragmentManager(this.fragmentManager);
        delegate.setInspectionOption(viewManager.getOptions());
        delegate.setCanvases(answerDataManager.getCanvases());
        delegate.setInspectionActionCallback(this.inspectionActionCallback);
        this.delegates.put(delegate.getTypeKey(), delegate);
        return this;
    }

    /**
     * Removes whatever delegate is registered under the same type key as the given one, which may
     * be a different instance. An unknown key does nothing.
     */
    public void removeDelegate(BaseDelegate<List<BaseElement>> delegate){
        if(hasDelegateForViewStyle(delegate.getTypeKey())){
            this.delegates.remove(delegate.getTypeKey());
        }
    }

    /**
     * Does nothing when no delegate is registered for type. Each call for the same type rebinds
     * the same delegate instance and adds it to the container again.
     */
    public void show(Set set, String type){
        if(!hasDelegateForViewStyle(type)) return;
        BaseDelegate<Set> delegate = getDelegateForStyle(type);
        delegate.setAnswerCallback(answerDataManager);
        delegate.setWriteNfcTextCallback(answerDataManager.getWriteNfcTextCallback());
        delegate.setCloseInspectionFromTGCallback(viewManager.getCloseInspectionFromTGCallback());
        // Records the current question and, if the answer data manager has an NFC state callback,
        // reports the NFC mode. For a question whose answer type is nfc, the mode comes from
        // NfcChoiceView.getTypeNFC. A picture_question always reports read, and other types report
        // nothing. A null element leaves currentQuestionId as it was. Example: an element of type
        // picture_question with id q7 sets currentQuestionId to q7 and reports read.
        delegate.setCurrentQuestionCallback(element -> {
            if(element != null) {
                currentQuestionId = element.getId();

                CurrentNfcStateCallback nfcStateCallback = answerDataManager.getCurrentNfcStateCallback();
                if(nfcStateCallback != null) {
                    switch (element.getType()) {
                        case "question": {
                            if (((Question)element).getAnswerType().equals("nfc")) {
                                String state = NfcChoiceView.getTypeNFC((Question)element);
                                nfcStateCallback.currentNfcState(state);
                            }
                            break;
                        }
                        case "picture_question":
                            nfcStateCallback.currentNfcState("read");
                            break;
                    }
                }
            }
        });
        // Binding comes before adding to the container and before any restore, since
        // InspectionPageView.restoreInspection needs the manager that its bindView creates.
        delegate.bindView(set);
        inspectionContainerView.addDelegate(delegate);

        // Reopens a saved target element right after showing, when the view manager holds one.
        if(viewManager.getRestoreElement() != null)
            delegate.restoreInspection(viewManager.getRestoreElement());
    }

    private boolean hasDelegateForViewStyle(String style){
        return delegates.containsKey(style);
    }

    private BaseDelegate<Set> getDelegateForStyle(String style){
        return delegates.get(style);
    }

    public void setContainer(InspectionContainerView view){
        this.inspectionContainerView = view;
    }

    public void setDataManager(AnswerDataManager answerDataManager){
        this.answerDataManager = answerDataManager;

        // Load progress goes to the container's photo loader only if a container is set. The start
        // and finish of each media item go to every delegate.
        this.answerDataManager.setMediaLoadCallback(new MediaLoadCallback() {
            @Override
            public void mediaLoad(int done, int total) {
                if(inspectionContainerView != null){
                    inspectionContainerView.updatePhotoLoaderView(done, total);
                }
            }

            @Override
            public void mediaStartLoad(String id) {
                for(BaseDelegate<Set> delegate : delegates.values()){
                    if(delegate != null){
                        delegate.mediaStartLoad(id);
                    }
                }
            }

            @Override
            public void mediaLoaded(MediaFile mediaFile) {
                for(BaseDelegate<Set> delegate : delegates.values()){
                    if(delegate != null){
                        delegate.mediaLoaded(mediaFile);
                    }
                }
            }
        });

        // NFC reads and errors are wrapped with the current question id before reaching each
        // delegate. If no question has been reported yet, they are discarded.
        this.answerDataManager.setNfcResultCallback(new NfcResultCallback() {
            @Override
            public void onResult(String data) {
                for(BaseDelegate<Set> delegate : delegates.values()){
                    if(delegate != null && currentQuestionId != null)
                        delegate.onNfcResult(new NfcDataValue(currentQuestionId, data)
                        );
                }
            }

            @Override
            public void onError(String error) {
                for(BaseDelegate<Set> delegate : delegates.values()){
                    if(delegate != null && currentQuestionId != null){
                        delegate.onNfcError(new NfcDataValue(currentQuestionId, error));
                    }
                }
            }
        });
    }

    /**
     * Registers orientation, open-target and back press listeners on the view manager, and each
     * one forwards to every delegate. viewManager must be non-null here, and addDelegate and show
     * also use it.
     */
    public void setViewManager(ParentViewManager viewManager){
        this.viewManager = viewManager;

        this.viewManager.setOrientationChangeListener(new OrientationChangeListener() {
            @Override
            public void onSaveInstance(Bundle bundle) {
                for(BaseDelegate<Set> delegate : delegates.values()){
                    if(delegate != null){
                        delegate.onSaveInstance(bundle);
                    }
                }
            }

            @Override
            public void onRestoreInstance(Bundle bundle) {
                for(BaseDelegate<Set> delegate : delegates.values()){
                    if(delegate != null){
                        delegate.onRestoreInstance(bundle);
                    }
                }
            }
        });

        // A requested target element is passed to the restoreInspection of every delegate, not
        // only the one last shown.
        this.viewManager.setOpenTargetElementCallback(element -> {
            for(BaseDelegate<Set> delegate : delegates.values()){
                if(delegate != null){
                    delegate.restoreInspection(element);
                }
            }
        });

        // Back press goes to every delegate, and nothing here reports whether it was handled.
        this.viewManager.setBackPressCallback(() -> {
            for(BaseDelegate<Set> delegate : delegates.values()){
                if(delegate != null){
                    delegate.onBackPressed();
                }
            }
        });
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setInspectionActionCallback(InspectionActionCallback inspectionActionCallback) {
        this.inspectionActionCallback = inspectionActionCallback;
    }

    /**
     * LifecycleCallback methods are forwarded unchanged to each registered delegate.
     */
    @Override
    public void onStart() {

        for(BaseDelegate<Set> delegate : delegates.values()){
            if(delegate != null){
                delegate.onStart();
            }
        }

    }

    @Override
    public void onResume() {

        for(BaseDelegate<Set> delegate : delegates.values()){
            if(delegate != null){
                delegate.onResume();
            }
        }

    }

    @Override
    public void onPause() {


        for(BaseDelegate<Set> delegate : delegates.values()){
            if(delegate != null){
                delegate.onPause();
            }
        }

    }

    @Override
    public void onStop() {


        for(BaseDelegate<Set> delegate : delegates.values()){
            if(delegate != null){
                delegate.onStop();
            }
        }
    }


    /**
     * Every delegate receives every activity result, so each has to check requestCode itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        for(BaseDelegate<Set> delegate : delegates.values()){
            if(delegate != null){
                delegate.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {

        for(BaseDelegate<Set> delegate : delegates.values()){
            if(delegate != null){
                delegate.onRequestPermissionsResult(requestCode, permission, grantResults);
            }
        }

    }

    /**
     * Null until a delegate reports a non-null current element.
     */
    public String getCurrentQuestionId() {
        return currentQuestionId;
    }

    /**
     * Returns this instance, which is itself the LifecycleCallback implementation.
     */
    public InspectionViewDelegateManager getLifecycleCallback(){
        return this;
    }
}
