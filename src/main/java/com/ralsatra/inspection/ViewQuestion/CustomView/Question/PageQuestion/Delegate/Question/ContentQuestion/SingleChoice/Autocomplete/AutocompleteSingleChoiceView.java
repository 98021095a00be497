/*
 * Shows a single-choice question as a text field with a filtered dropdown of choices, and turns
 * each pick or clear into a recorded answer. bindView loads the question, runs any pre-script and
 * builds the adapter. Dropdown clicks and single-character deletions then rebuild the choice
 * states and pass them to chooseAnswerValue, which runs any post-script, shows any popup and sends
 * the answer. Required questions can't be cleared: deleting text restores the saved answer, and
 * clicking the selected item again does nothing. The JsEvaluator created in bindView is released
 * in unbindView.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SingleChoice.Autocomplete;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ralsatra.inspection.JsEvaluator;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.ApproveBaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.DialogAction;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.TurboGraphicUtils;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteSingleChoiceView extends ApproveBaseDelegate<Question> {

    private MaterialAutoCompleteTextView autoCompleteTextView;
    private Question question;
    private JsEvaluator jsEvaluator;
    private String postScript;
    /**
     * Read from the inspection option on each bind; decides whether an answer already marked as an
     * issue may be changed.
     */
    private boolean isResolvable;
    /**
     * Set while the field is cleared from code, so the resulting text change isn't handled as a
     * user deletion.
     */
    private boolean ignoreTextChange;

    public AutocompleteSingleChoiceView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context, View view) {
        autoCompleteTextView = view.findViewById(R.id.autocompleteTextView);
        // Suggestions appear once a single character is typed.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matches when exactly one character is removed and nothing is inserted, as with a
                // backspace. Clearing text from code reports before equal to the old length, so a
                // one-character text would also match here without the guard.
                if (before == 1 && count == 0 && !ignoreTextChange) {
                    if (question.isRequired()) {
                        // A required answer can't be emptied, so the saved value is put back;
                        // passing false keeps the dropdown from filtering on it.
                        autoCompleteTextView.setText(question.getAnswer().getValue(), false);
                    } else {
                        ignoreTextChange = true;
                        autoCompleteTextView.setText(null, false);
                        ignoreTextChange = false;
                        // All choices are unselected, so chooseAnswerValue below finds no selected
                        // item and records an empty answer; setItems makes the filter draw from
                        // these states.
                        List<ChoiceItem> items = ChoiceItem.convertQuestionToBlankChoiceList(question);
                        ((SingleChoiceAutocompleteAdapter) autoCompleteTextView.getAdapter()).setItems(items);
                        ((SingleChoiceAutocompleteAdapter) autoCompleteTextView.getAdapter()).notifyDataSetChanged();
                        chooseAnswerValue(items);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public String getTypeKey() {
        return "select_autocomplete";
    }

    @Override
    public void bindView(BaseElement baseElement) {
        super.bindView(baseElement);
        // Paired with JsEvaluator.exit in unbindView.
        jsEvaluator = JsEvaluator.init(getContext(), getJsCallback());
        question = (Question) baseElement;
        isResolvable = getInspectionOption().isResolvable();
        TurboGraphicUtils.fillAATGQuestion(getInspectionOption().countNotAnsweredTurboGraphics(), question);

        // The pre-script result decides whether the user may move on before any answer is picked.
        if (ActionUtils.hasPreJS(question)) {
            processPreJs(ActionUtils.getPreJsString(question));
        }
        changeViewByApproved();
        createAdapter();
    }

    /**
     * Rebuilds the adapter from the question's current choices and fills the field from the saved
     * answer; called on bind and on every updateView.
     */
    private void createAdapter() {
        uploadAATGAnswers();
        List<ChoiceItem> items = ChoiceItem.convertQuestionToChoiceList(question);
        SingleChoiceAutocompleteAdapter adapter = new SingleChoiceAutocompleteAdapter(getContext(), items);
        autoCompleteTextView.setAdapter(adapter);

        autoCompleteTextView.setOnItemClickListener((adapterView, view, position, id) -> {
            // A previously answered issue can't be changed when the inspection doesn't allow
            // resolving, unless IssuesUtils.onlyPositiveAnswer holds for the question; the user
            // gets a message and the pick is dropped.
            if (question.getAnswer().isIssue() &&
                    !isResolvable &&
                    question.getAnswer().getPreviousAnswer() &&
                    !IssuesUtils.onlyPositiveAnswer(question)){
                getApproveActionCallback().showResolvePermissionsDeniedMessage();
                return;
            }

            // Starts from an all-unselected list so that at most one item ends up selected.
            List<ChoiceItem> itemList = ChoiceItem.convertQuestionToBlankChoiceList(question);

            ChoiceItem item = (ChoiceItem) adapterView.getItemAtPosition(position);
            // Picking an unselected item selects it alone, matched by value; e.g. choices A, B, C
            // with B clicked give states false, true, false.
            if (!item.isState()) {
                itemList.forEach(choiceItem -> choiceItem.setState(choiceItem.getValue().equals(item.getValue())));
                adapter.setItems(itemList);
                adapter.notifyDataSetChanged();
                chooseAnswerValue(itemList);
            } else {
                // Clicking the already selected item unselects all and empties the field, but only
                // for optional questions; a required question keeps its answer.
                if (!question.isRequired()) {
                    adapter.setItems(itemList);
                    adapter.notifyDataSetChanged();
                    chooseAnswerValue(itemList);
                    autoCompleteTextView.setText(null, false);
                }
            }
        });

        // The caret goes to the end of the restored value; false stops the restore from opening a
        // filtered dropdown.
        if (IssuesUtils.isAnswered(question)) {
            autoCompleteTextView.setText(question.getAnswer().getValue(), false);
            autoCompleteTextView.setSelection(question.getAnswer().getValue().length());
        } else {
            autoCompleteTextView.setText(null, false);
        }
    }

    /**
     * Takes the value of the selected item (the last one if several are selected), or an empty
     * string when none is.
     */
    private void chooseAnswerValue(List<ChoiceItem> itemList) {
        String answerValue = "";
        for (ChoiceItem choiceItem : itemList) {
            if (choiceItem.isState()) {
                answerValue = choiceItem.getValue();
            }
        }
        // A required question whose value didn't change sends nothing, which avoids a repeat
        // post-script, popup and send.
        if (question.isRequired() && (answerValue.equals(question.getAnswer().getValue()))) return;

        // The answer's value is set before the script runs so that the script sees the new choice;
        // a false result blocks the action button and marks the question as unable to move on.
        if (ActionUtils.hasPostJS(question)) {
            postScript = ActionUtils.getPostJsString(question);
            Answer answer = question.getAnswer();
            answer.setNewValue(answerValue);
            answer.setValue(answerValue);
            boolean scriptResult = processPostJs(answer);
            question.setCanMoveNext(scriptResult);
            getBlockActionButtonCallback().blockActionButton(!scriptResult);
        }
        // A popup tied to the chosen value defers the send until the user accepts the dialog; this
        // path sends the displayed value without the score-key mapping below.
        if (ActionUtils.hasPopupMessage(question) && !question.getPopupByValue(answerValue).equals("none")) {
            String popupId = question.getPopupByValue(answerValue);
            String finalAnswerValue = answerValue;
            Utils.showActionDialog(getContext(), ActionUtils.getPopupTitle(question, popupId), ActionUtils.getPopupMessage(question, popupId), new DialogAction("Ok", null) {
                @Override
                public void onAccept() {
                    sendAnswerApproved(finalAnswerValue, "".equals(finalAnswerValue), true);
                }

                @Override
                public void onDecline() {

                }
            });

        } else {
            // When the value is itself a score key it is sent as is; the second argument is true
            // exactly when the answer is empty.
            if (question.getScores().containsKey(answerValue)){
                sendAnswerApproved(answerValue, "".equals(answerValue), true);

            } else {
                // Map the displayed value to the score key at the same position
                List<String> scoreKeys = new ArrayList<>(question.getScores().keySet());
                // Otherwise the value's index in getValues picks the key at that index in the
                // score map's key order; e.g. a value at index 1 sends the second key. A value
                // that isn't found, or an index past the key count, is sent unchanged.
                int position = question.getValues().indexOf(answerValue);
                if (position >= 0 && position < scoreKeys.size()) {
                    answerValue = scoreKeys.get(position);
                }
                sendAnswerApproved(answerValue, "".equals(answerValue), true);
            }

        }
    }

    private void uploadAATGAnswers() {
        // Skipped when isTG() holds; bindView already runs the same fill once before the
        // pre-script.
        if (!isTG()) TurboGraphicUtils.fillAATGQuestion(getInspectionOption().countNotAnsweredTurboGraphics(), question);
    }

    @Override
    public void updateView() {
        // Rebuilding the adapter refreshes both the dropdown states and the field text after the
        // question changes.
        super.updateView();
        createAdapter();
    }

    @Override
    public void unbindView() {
        // Resets the title and drops its click listener before the view is released.
        getUpdateQuestionViewCallback().updateTitle(question.getText(), false);
        getUpdateQuestionViewCallback().setTitleClickListener(null);
        // Releases the evaluator created in bindView before the base class unbinds.
        JsEvaluator.exit();
        super.unbindView();
    }

    /**
     * Evaluates the pre-script with no answer; a false result sets canMoveNext to false and blocks
     * the action button.
     */
    private void processPreJs(String script) {
        Log.e("TAG", "processJs: " + script);
        boolean scriptResult = jsEvaluator.evaluate(script);
        question.setCanMoveNext(scriptResult);
        getBlockActionButtonCallback().blockActionButton(!scriptResult);
    }

    /**
     * Runs the post-script that chooseAnswerValue stored, against the given answer, and returns
     * its result.
     */
    private boolean processPostJs(Answer answer) {
        Log.e("TAG", "processJs: " + postScript);
        return jsEvaluator.evaluate(postScript, answer);
    }

    @Override
    public int layoutId() {
        return  R.layout.view_choice_autocomplete;
    }

    @Override
    public void initArguments(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }
}
