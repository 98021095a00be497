/*
 * Renders one NFC inspection question and turns tag events into stored answers. bindView reads the
 * question's mode (read, read_multi, write or write_lock), runs any pre-script, then createNfc
 * hands off the value to write, sets which views show and restores the saved answer. Tag results
 * and errors for the bound question arrive through onNfcResult and onNfcError, are dispatched by
 * mode, and end in sendAnswer or sendErrorAnswer. Those write the answer, run any post-script and
 * report it through the answer callback. In read_multi mode a NfcMultiReadUtils instance keeps the
 * scanned ids and drives the count text, sounds and icon through its callback, and the complete
 * button submits them.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralsatra.inspection.JsEvaluator;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.NfcDataValue;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.CompleteMultiNfcCallback;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.nfc_scanner.NfcUtils.NfcIOState;

public class NfcChoiceView extends BaseDelegate<BaseElement> {

    /**
     * Keeps the ids collected in read_multi mode; its callback, set in initView, routes screen,
     * text and sound changes back into this view.
     */
    private NfcMultiReadUtils nfcMultiReadUtils;

    private ImageView logoImageView;
    private TextView textViewResult;
    private TextView textViewInfo;
    private TextView textViewCountScan;
    private Button buttonComplete;

    /**
     * Player for the latest feedback sound; it is replaced on each sound and released in
     * unbindView.
     */
    private MediaPlayer mediaPlayer;

    /**
     * tap complete button and send scanned ids
     */
    private CompleteMultiNfcCallback completeMultiNfcCallback;

    /**
     * get NFC state: read, read_multi, write, write_lock
     */
    @NfcIOState
    private String state;
    /**
     * Bound question, null until bindView; isValidQuestion ignores NFC events while it is null.
     */
    private Question question;
    private JsEvaluator jsEvaluator;

    public NfcChoiceView(Context context) {
        super(context);
    }

    public NfcChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NfcChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initArguments(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    @Override
    public int layoutId() {
        return R.layout.view_choice_nfc;
    }

    @Override
    public String getTypeKey() {
        return "nfc";
    }

    @Override
    public void initView(Context context, View v) {
        logoImageView = findViewById(R.id.image_view_logo);
        textViewResult = findViewById(R.id.text_view_result);

        textViewInfo = findViewById(R.id.text_view_info);
        textViewCountScan = findViewById(R.id.text_view_count_scan);
        buttonComplete = findViewById(R.id.button_multi_read_complete);
        nfcMultiReadUtils = new NfcMultiReadUtils(getContext());
        // An emptied list returns to the default prompt and hides the count, success shows the
        // current mode's success message, and playSound picks the add or remove sound.
        nfcMultiReadUtils.setViewMultiReadCallback(new NfcMultiReadUtils.ViewMultiReadCallback() {
            @Override
            public void defaultScreen() {
                defaultState();
                textViewCountScan.setVisibility(GONE);
            }

            @Override
            public void successScreen() {
                changeScreenByConditionValues(true);
            }

            @Override
            public void updateScannerText(SpannableString spannableString) {
                changeTextCountScan(spannableString);
            }

            @Override
            public void playSound(boolean isAddSound) {
                startSound(isAddSound ? R.raw.student_add : R.raw.student_remove);
            }
        });
        // The completion callback fires first, then the ids are sent joined by commas, then the
        // count and info text are refreshed; the list is not cleared, so later scans keep changing
        // the same set.
        buttonComplete.setOnClickListener(view -> {
            closeDialogAndSendAnswer();
            nfcMultiReadUtils.tapComplete();
            changeTextInfo();
        });
    }

    @Override
    public void bindView(BaseElement baseElement) {
        // The cast assumes this delegate is bound only to Question elements; any other BaseElement
        // would throw ClassCastException.
        question = (Question) baseElement;
        // The evaluator is set up on each bind and shut down in unbindView through
        // JsEvaluator.exit.
        jsEvaluator = JsEvaluator.init(getContext(), getJsCallback());
        logStart(question);
        // The mode must be set before the pre-script and createNfc, since every later branch reads
        // state.
        state = getTypeNFC(question);

        // The pre-script's result decides canMoveNext and blocks the action button when it returns
        // false.
        if (ActionUtils.hasPreJS(question)) {
            processPreJs(ActionUtils.getPreJsString(question));
        }

        createNfc();
    }

    /**
     * Called from both bindView and updateView, so a refresh repeats the whole setup, including
     * the hand-off of the value to write.
     */
    private void createNfc() {
        sendDataForWrite();
        changeViewsByState();
        fillPrevAnswer();
    }

    @Override
    public void unbindView() {
        logEndQuestion(question);
        JsEvaluator.exit();

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * The mode comes from the question's "tag_type:" value; an empty value falls back to "read",
     * so questions without it act as single reads.
     */
    public static @NfcIOState
    String getTypeNFC(Question question) {
        String type = ActionUtils.getFromValues(question, "tag_type:");
        return type.isEmpty() ? "read" : type;
    }

    /**
     * read result
     */
    @Override
    public void onNfcResult(NfcDataValue nfcDataValue) {
        // The base class sees every event; only events for this question go on to be handled by
        // mode.
        super.onNfcResult(nfcDataValue);
        if (isValidQuestion(nfcDataValue)) {
            actionByResult(nfcDataValue.getValue());
        }
    }

    @Override
    public void onNfcError(NfcDataValue nfcDataValue) {
        super.onNfcError(nfcDataValue);
        // The reader's message is stored as the answer's error with an empty value, then shown in
        // red.
        if (isValidQuestion(nfcDataValue)) {
            sendErrorAnswer(nfcDataValue.getValue());
            errorState(nfcDataValue.getValue());
        }
    }

    private void startSound(int soundResId) {
        // The previous player is released, then a new one is created for this sound.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getContext(), soundResId);
        mediaPlayer.start();
    }

    private void changeTextCountScan(SpannableString spannableString) {
        // The count text becomes visible on every update; only defaultScreen in the multi callback
        // hides it again.
        textViewCountScan.setVisibility(VISIBLE);
        textViewCountScan.setText(spannableString);
    }

    private void closeDialogAndSendAnswer() {
        // The answer is sent even when no completion callback has been set.
        if (completeMultiNfcCallback != null) {
            completeMultiNfcCallback.completeMultiNfcCallback();
        }
        sendAnswer(nfcMultiReadUtils.prepareAnswer());
    }

    private void errorState(String message) {
        textViewResult.setVisibility(VISIBLE);
        updateViewsByAnswerState(3, message);
    }

    private void defaultState() {
        updateViewsByAnswerState(1, getContext().getString(getDefaultMessage()));
    }

    /**
     * Unknown modes get the read prompt, the same as read and read_multi.
     */
    private int getDefaultMessage() {
        switch (state) {
            case "read":
            case "read_multi":
                return com.ralsatra.nfc_scanner.R.string.nfc_choice_view_message_default_read;
            case "write":
                return com.ralsatra.nfc_scanner.R.string.nfc_choice_view_message_default_write;
            case "write_lock":
                return com.ralsatra.nfc_scanner.R.string.nfc_choice_view_message_default_write_lock;
            default:
                return com.ralsatra.nfc_scanner.R.string.nfc_choice_view_message_default_read;
        }
    }

    private void sendDataForWrite() {
        // Every mode other than plain "read" hands the configured "value:" to the write callback,
        // read_multi included; nothing is sent when no write callback is set.
        if (getWriteNfcTextCallback() != null && !isRead()) {
            getWriteNfcTextCallback().writeNfcTextCallback(ActionUtils.getFromValues(question, "value:"));
        }
    }

    /**
     * Restores the screen from the stored answer: a value means answered, otherwise a stored error
     * message is shown, otherwise the default prompt.
     */
    private void fillPrevAnswer() {
        if (IssuesUtils.isAnswered(question)) {
            prevAnswerByExistAnswer();
        } else {
            if (IssuesUtils.isErrorAnswered(question)) {
                String message = question.getAnswer().getErrorMessage();
                errorState(message);
            } else {
                defaultState();
            }
        }
    }

    private void prevAnswerByExistAnswer() {
        String value = question.getAnswer().getValue();
        if (state.equals("read_multi")) {
            prevAnswerByReadMulti(value);
        } else {
            // A read answer counts as success if it matches the question's expected values; a
            // write answer counts only if it equals the configured "value:" exactly.
            boolean conditionValue = isRead() ? ActionUtils.matchValues(question, value) : ActionUtils.getFromValues(question, "value:").equals(value);
            changeScreenByConditionValues(conditionValue);
        }
    }

    /**
     * Multi answers are stored as comma-joined ids, so "a,b" restores two ids and the count shows
     * 2; the screen is then set to the default prompt, not success, whatever the count.
     */
    private void prevAnswerByReadMulti(String storedValues) {
        if (!storedValues.isEmpty()) {
            nfcMultiReadUtils.fillPrevAnswer(storedValues);
        }
        defaultState();
    }

    private void changeTextInfo() {
        textViewInfo.setText(nfcMultiReadUtils.changeTextInfo());
    }

    /**
     * In read_multi mode the logo hides and the info text and complete button show; in every other
     * mode it is the reverse.
     */
    private void changeViewsByState() {
        boolean isReadMulti = state.equals("read_multi");
        changeViewByState(logoImageView, !isReadMulti);
        changeViewByState(textViewInfo, isReadMulti);
        changeViewByState(buttonComplete, isReadMulti);
        changeTextInfo();
    }

    private void changeViewByState(View view, boolean hasState) {
        view.setVisibility(hasState ? VISIBLE : GONE);
    }

    private void actionByResult(String result) {
        // The result text is made visible before dispatch; a mode outside the four listed shows it
        // but does nothing else.
        textViewResult.setVisibility(VISIBLE);
        switch (state) {
            case "read_multi":
                nfcMultiReadUtils.handleReadMultiScan(result);
                break;
            case "write":
            case "write_lock":
                handleWrite(result);
                break;
            case "read":
                handleRead(result);
                break;
        }
    }

    /**
     * A matching tag is sent as the answer; a mismatch stores the mode's fail message as the error
     * with an empty value. The scan sound plays in both cases.
     */
    private void handleRead(String result) {
        boolean isSuccess = ActionUtils.matchValues(question, result);
        changeScreenByConditionValues(isSuccess);
        if (isSuccess) {
            sendAnswer(result);
        } else {
            sendErrorAnswer(getMessageByCondition(false));
        }
        startSound(R.raw.nfc);
    }

    /**
     * The screen shows success with the incoming result as its message, but the stored answer is
     * the configured "value:", not that result.
     */
    private void handleWrite(String mustWriteValue) {
        updateViewsByAnswerState(2, mustWriteValue);
        sendAnswer(ActionUtils.getFromValues(question, "value:"));
        startSound(R.raw.nfc);
    }

    private boolean isValidQuestion(NfcDataValue nfcDataValue) {
        // A null event, an unbound view or a different question id each cause the event to be
        // skipped.
        return nfcDataValue != null
                && question != null
                && nfcDataValue.getQuestionId().equals(question.getId());
    }

    private boolean isRead() {
        // Before bindView the state is null and this returns false.
        return state != null && state.equals("read");
    }

    private void sendAnswer(String value) {
        // Clearing the error before the value is set keeps the answer from carrying both.
        fillOutError("");
        fillOutAnswer(value);
    }

    private void sendErrorAnswer(String errorMessage) {
        // The reverse of sendAnswer: the message is kept and the value is emptied.
        fillOutError(errorMessage);
        fillOutAnswer("");
    }

    /**
     * The value is set before the post-script runs, so the script sees the new answer; its result
     * then sets canMoveNext and the button block. The answer callback fires last, whether or not a
     * post-script exists.
     */
    private void fillOutAnswer(String value) {
        question.getAnswer().setValue(value);

        if (ActionUtils.hasPostJS(question)) {
            boolean canMoveNext = processPostJs(question.getAnswer());
            question.setCanMoveNext(canMoveNext);
            getBlockActionButtonCallback().blockActionButton(!canMoveNext);
        }

        getAnswerCallback().inspectionAnswer(question, value, true, false);
    }

    private void fillOutError(String errorMessage) {
        question.getAnswer().setErrorMessage(errorMessage);
    }

    private void changeScreenByConditionValues(boolean isSuccess) {
        // This local int is the answer state (2 success, 3 error) and hides the mode field only
        // here; getMessageByCondition still reads the field.
        int state = isSuccess ? 2 : 3;
        updateViewsByAnswerState(state, getMessageByCondition(isSuccess));
    }

    private String getMessageByCondition(boolean isSuccess) {
        return getContext().getString(getMessageResByCondition(isSuccess));
    }

    private int getMessageResByCondition(boolean isSuccess) {
        // Pairs each mode with its success and fail strings; any unknown mode falls through to the
        // read pair below.
        switch (state) {
            case "read":
            case "read_multi":
                return isSuccess ? com.ralsatra.nfc_scanner.R.string.nfc_choice_valid_read_success : com.ralsatra.nfc_scanner.R.string.nfc_choice_valid_read_fail;
            case "write":
                return isSuccess ? com.ralsatra.nfc_scanner.R.string.nfc_choice_valid_write_success : com.ralsatra.nfc_scanner.R.string.nfc_choice_valid_write_fail;
            case "write_lock":
                return isSuccess ? com.ralsatra.nfc_scanner.R.string.nfc_choice_valid_write_success_lock : com.ralsatra.nfc_scanner.R.string.nfc_choice_valid_write_success_write_lock_fail;
        }

        return isSuccess ? com.ralsatra.nfc_scanner.R.string.nfc_choice_valid_read_success : com.ralsatra.nfc_scanner.R.string.nfc_choice_valid_read_fail;
    }

    /**
     * stateAnswer: 1 - default, 2 - success, 3 - error
     */
    private void updateViewsByAnswerState(int stateAnswer, String message) {
        textViewResult.setText(message);

        // Any other stateAnswer updates the text but leaves the icon and colour as they were.
        switch (stateAnswer) {
            case 1:
                changeScreen(R.drawable.ic_nfc_not_answer, R.color.grey_light_inspection);
                break;
            case 2:
                changeScreen(R.drawable.ic_nfc_success, android.R.color.black);
                break;
            case 3:
                changeScreen(R.drawable.ic_nfc_error, R.color.red_inspection);
                break;
        }
    }

    private void changeScreen(int drawableId, int colorId) {
        logoImageView.setImageResource(drawableId);
        textViewResult.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setCompleteMultiNfcCallback(CompleteMultiNfcCallback completeMultiNfcCallback) {
        this.completeMultiNfcCallback = completeMultiNfcCallback;
    }

    @Override
    public void updateView() {
        super.updateView();
        // Rerunning createNfc hands the write value off again and rebuilds the screen from the
        // saved answer.
        createNfc();
    }

    private void processPreJs(String preJS) {
        Log.e("TAG", "processJs: " + preJS);
        boolean canMoveNext = jsEvaluator.evaluate(preJS);
        question.setCanMoveNext(canMoveNext);
        getBlockActionButtonCallback().blockActionButton(!canMoveNext);
    }

    private boolean processPostJs(Answer answer) {
        String postJs = ActionUtils.getPostJsString(question);
        Log.e("TAG", "processJs: " + postJs);
        // The answer goes to the evaluator along with the post-script, and the returned boolean
        // decides whether moving on is allowed.
        return jsEvaluator.evaluate(postJs, answer);
    }
}
