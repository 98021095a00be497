/*
 * Shows an instruction element: a title drawn either as HTML in a WebView or as formatted text,
 * plus an optional swipeable media gallery. initView must run before bindView, because bindView
 * uses the views it looks up. bindView casts the element to Instruction and fills the title and
 * media. It then runs the instruction's optional pre-script through JsEvaluator and blocks or
 * unblocks the page's action button from the result. onPause and unbindView stop any playing
 * media, and unbindView also logs the end of the element that bindView logged as started.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Instruction;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ralsatra.inspection.JsEvaluator;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Preview.SwipeableMediaView;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Instruction;

import java.util.List;
import java.util.stream.Collectors;

public class InstructionQuestionView extends BaseDelegate<BaseElement> {
    private static final int MAX_HEIGHT_TITLE = 200;

    private TextView titleView;
    private WebView webView;
    private SwipeableMediaView mediaView;
    private ConstraintLayout rootConstraint;
    private Instruction instruction;

    public InstructionQuestionView(Context context) {
        super(context);
    }

    public InstructionQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstructionQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindView(BaseElement baseElement) {
        // The element must be an Instruction; any other BaseElement subtype fails this cast.
        instruction = (Instruction) baseElement;
        // The fragment manager goes to the media view before setupDefaultMedia gives it items.
        mediaView.addFragmentManager(getFragmentManager());
        logStart(instruction);
        fillTitle(instruction);
        setupDefaultMedia(instruction);
        JsEvaluator jsEvaluator = JsEvaluator.init(getContext(),getJsCallback());
        // The action button is touched only when a pre-script exists; otherwise its state stays as
        // it was. A script that evaluates to true unblocks the button (blockActionButton(false)),
        // and false blocks it.
        if(instruction.getActionJson() != null && instruction.getActionJson().getPreScript() != null){
            boolean isMoveNext = jsEvaluator.evaluate(instruction.getActionJson().getPreScript());
            getBlockActionButtonCallback().blockActionButton(!isMoveNext);
        }
    }

    @Override
    public void initArguments(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public int layoutId() {
        return R.layout.view_question_instruction;
    }

    @Override
    public void initView(Context context, View view) {
        titleView = view.findViewById(R.id.text_view_title_instruction);
        webView = view.findViewById(R.id.html_view_title_instruction);
        mediaView = view.findViewById(R.id.default_media_view);
        rootConstraint = view.findViewById(R.id.constraint_layout_instruction);
        // LinkMovementMethod lets links inside the formatted title text respond to taps.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void fillTitle(Instruction baseElement) {
        // The check is an exact, case-sensitive prefix match on the raw text. Anything else,
        // including HTML without that doctype line, goes to the plain title view.
        if (baseElement.getText().startsWith("<!DOCTYPE html>")) {
            titleView.setVisibility(GONE);
            webView.setVisibility(VISIBLE);
            // JavaScript is enabled before the load so scripts in the page run; the null base URL
            // loads the markup as standalone content.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.loadDataWithBaseURL(null, baseElement.getText(), "text/html", "utf-8", null);
        }else{
            titleView.setVisibility(VISIBLE);
            webView.setVisibility(GONE);
            Utils.fillTitleView(getContext(), titleView, baseElement.getText());
        }
    }

    private void setupDefaultMedia(Instruction instruction) {
        if (instruction.getMedia() != null && !instruction.getMedia().isEmpty()) {
            mediaView.setVisibility(VISIBLE);
            List<String> items = instruction.getMedia();
            // With no connection, relative items are resolved against the inspection root
            // directory. For example, "img/a.png" becomes rootDir + "/img/a.png", while "http"
            // addresses and paths under "/data/user/0/" pass through unchanged. When connected,
            // the list is used as given.
            if(!com.ralsatra.inspection.Utils.Utils.checkInternetConnection(getContext())){
                List<String> updateItems = items.stream().map((item)->{
                    if(!item.startsWith("http") && !item.startsWith("/data/user/0/"))
                        return getInspectionOption().getRootDir()+"/"+ item;
                    return item;
                }).collect(Collectors.toList());
                mediaView.setItems(updateItems);
            }else{
                mediaView.setItems(items);
            }
        } else {
            // A null or empty media list hides the gallery.
            mediaView.setVisibility(GONE);
        }
    }

    private void changeRatioByType(Instruction element) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootConstraint);
        constraintSet.applyTo(rootConstraint);
    }

    private void changeTitleHeight() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootConstraint);
        constraintSet.applyTo(rootConstraint);
    }


    @Override
    public void onRestoreInstance(Bundle bundle) {
        super.onRestoreInstance(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void unbindView() {
        // Playback stops before the base unbind, and the end is logged last for the same
        // instruction that bindView logged as started.
        mediaView.stopAllMedia();
        super.unbindView();
        logEndQuestion(instruction);
    }

    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Media stops before the base pause so nothing keeps playing while the page is paused.
        mediaView.stopAllMedia();
        super.onPause();
    }

    public void setFullScreenVideoCallback(FullScreenVideoCallback videoCallback) {

    }

    @Override
    public String getTypeKey() {
        return "instuction";
    }

}
