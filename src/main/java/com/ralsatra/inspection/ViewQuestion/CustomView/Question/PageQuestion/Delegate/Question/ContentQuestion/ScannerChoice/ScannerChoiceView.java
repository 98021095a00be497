/*
 * Question delegate of type "scanner" that shows a scan button and a result text, receives scanned
 * values from the shared Scanner instance, checks them against the question's values and writes
 * the answer back to the question. bindView needs initView to have run first: it stores the
 * question, restores the earlier answer display, sets up the JsEvaluator and runs any pre-JS, then
 * registers chooseActionByAnswerValue as the scanner's result listener. A non-required, unanswered
 * question with a non-empty default value is answered from that default instead of opening the
 * scanner. Otherwise the scanner opens automatically only if setAutoOpenScanner(true) was called
 * before binding.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsatra.inspection.JsEvaluator;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Screen.Scanner;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

public class ScannerChoiceView extends BaseDelegate<BaseElement> {

    private TextView textViewAnswer;
    private Question question;
    private Scanner mScanner;
    private JsEvaluator jsEvaluator;
    private boolean isAutoOpenScanner;

    public ScannerChoiceView(Context context) {
        super(context);
    }

    public ScannerChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScannerChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutId() {
        return R.layout.view_choice_scan;
    }

    @Override
    public void initArguments(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public String getTypeKey() {
        return "scanner";
    }

    @Override
    public void initView(Context context, View v) {
        Button scanStart = v.findViewById(R.id.button_scan_start);
        textViewAnswer = v.findViewById(R.id.text_view_answer);
        scanStart.setOnClickListener(clicked -> startScanner());
        // Scan results reach this view through the listener that bindView registers on this
        // instance.
        mScanner = Scanner.getInstance();
    }

    private void startScanner() {
        mScanner.open(getContext());
    }

    private void chooseActionByAnswerValue(String answer) {
        // A null value, or a question without enough values to check against, skips validation.
        // The raw value goes to sendAnswer and is shown as it is.
        if (answer == null || !isValidateValues()) {
            defaultState(answer);
            return;
        }
        // A valid value is sent as the answer. An invalid value clears the answer and stores the
        // fail message as the error.
        boolean stateValidate = ActionUtils.matchValues(question, answer);

        if (stateValidate) {
            sendAnswer(answer);
        } else {
            sendErrorAnswer(getViewMessage(false));
        }

        // After validation the text shows the success or fail message instead of the scanned
        // value, and the state callback, if one is set, receives the outcome.
        changeViewByState(stateValidate);
        checkMoveToInnerTG(stateValidate);
    }

    private void defaultState(String answer) {
        sendAnswer(answer);
        changeView(answer);
    }

    private void checkMoveToInnerTG(boolean state) {
        if (getStateScanValueCallback() != null) {
            getStateScanValueCallback().stateScanValue(state);
        }
    }

    private boolean isValidateValues() {
        // When isContainValues finds "tag_type:", at least two values are needed, otherwise one is
        // enough. For example, with the tag present and a list size of 1, this returns false.
        int indexTypeValues = 1;
        if (!ActionUtils.isContainValues(question, "tag_type:")) {
            indexTypeValues = 0;
        }
        return (question.getValues() != null && question.getValues().size() > indexTypeValues);
    }

    private void changeViewByState(boolean state) {
        String message = getViewMessage(state);
        changeView(message);
    }

    private void changeView(String answer) {
        textViewAnswer.setText(answer);
    }

    private String getViewMessage(boolean stateValidate) {
        int message = stateValidate ? R.string.scanner_choice_valid_success :
                R.string.scanner_choice_valid_fail;
        return getContext().getString(message);
    }

    private void sendAnswer(String answer) {
        // With post-JS, the answer is stored and the error cleared only when the script evaluates
        // true. When it is false, the question cannot move next, the action button is blocked and
        // the previous answer stays in place.
        if (ActionUtils.hasPostJS(question)) {
            Answer questionAnswer = new Answer(question.getId(), question.isRequired());
            questionAnswer.setValue(answer);
            boolean stateProcess = processPostJs(questionAnswer);
            question.setCanMoveNext(stateProcess);
            getBlockActionButtonCallback().blockActionButton(!stateProcess);
            if (stateProcess) {
                fillOutError("");
                fillOutAnswer(answer);
            }
        } else {
            fillOutError("");
            fillOutAnswer(answer);
        }
    }

    private void sendErrorAnswer(String errorMessage) {
        fillOutError(errorMessage);
        fillOutAnswer("");
    }


    private void fillOutAnswer(String answer) {
        question.getAnswer().setValue(answer);
        // The value is written to the question's answer before the callback is told, so listeners
        // read the updated answer.
        getAnswerCallback().inspectionAnswer(question, answer, true, false);
    }

    private void fillOutError(String errorMessage) {
        question.getAnswer().setErrorMessage(errorMessage);
    }

    @Override
    public void bindView(BaseElement baseElement) {
        // The element must be a Question, or the cast throws ClassCastException.
        question = (Question) baseElement;
        logStart(question);
        fillPrevAnswer();
        // A JsEvaluator is initialised on each bind, and unbindView calls JsEvaluator.exit to
        // match it.
        jsEvaluator = JsEvaluator.init(getContext(), getJsCallback());
        if (ActionUtils.hasPreJS(question)) {
            String preJsString = ActionUtils.getPreJsString(question);
            processPreJs(preJsString);
        }
        mScanner.setVinResultListener(this::chooseActionByAnswerValue);
        // A default value is applied only to optional, unanswered questions. In that case the
        // method returns early, so auto-open is skipped.
        if (!question.isRequired() && !IssuesUtils.isAnswered(question)) {
            Answer answer = question.getAnswer();
            if (answer.getDefaultValue() != null && !answer.getDefaultValue().isEmpty()) {
                chooseActionByAnswerValue(answer.getDefaultValue());
                return;
            }
        }
        if (isAutoOpenScanner) {
            startScanner();
        }
    }

    private void fillPrevAnswer() {
        // An answered question shows its stored value, an error-answered one shows the fail
        // message, and any other question shows an empty text.
        if (IssuesUtils.isAnswered(question)) {
            changeView(question.getAnswer().getValue());
            return;
        }
        if (IssuesUtils.isErrorAnswered(question)) {
            changeViewByState(false);
            return;
        }
        changeView("");
    }


    @Override
    public void unbindView() {
        super.unbindView();
        logEndQuestion(question);
        JsEvaluator.exit();
    }

    @Override
    public void updateView() {
        super.updateView();
        fillPrevAnswer();
    }

    private void processPreJs(String jsString) {
        Log.e("TAG", "processJs: " + jsString);
        // The pre-JS result decides whether the question may move next, and a false result blocks
        // the action button.
        boolean processed = jsEvaluator.evaluate(jsString);
        question.setCanMoveNext(processed);
        getBlockActionButtonCallback().blockActionButton(!processed);
    }

    private boolean processPostJs(Answer answer) {
        String postJsString = ActionUtils.getPostJsString(question);
        Log.e("TAG", "processJs: " + postJsString);
        return jsEvaluator.evaluate(postJsString, answer);
    }

    public void setAutoOpenScanner(boolean autoOpenScanner) {
        // Read only inside bindView, so it must be set before binding to affect that bind.
        isAutoOpenScanner = autoOpenScanner;
    }
}
