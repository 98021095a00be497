/*
 * Shows a multiple-choice question as an autocomplete field whose chosen values appear as chips,
 * and reports each change as a comma-joined answer. bindView sets up scripts and the delete
 * watcher, then createAdapter seeds answerList from the question's checked choices and attaches
 * the dropdown click handler. Picking an unchecked choice goes through updateItemByIndex, then an
 * optional post-script gate and popup before sendAnswerApproved. Unchecking happens either from
 * the dropdown or through the watcher's removal callback. Each path refreshes the adapter's full
 * item list and redraws the chips from answerList, which stays the single source for both the
 * answer string and the chip text.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MultiChoice.Autocomplete;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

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
import com.google.android.material.chip.ChipDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class AutocompleteMultiChoiceView extends ApproveBaseDelegate<Question> {

    private Question question;


    private JsEvaluator jsEvaluator;
    private boolean isResolvable;

    /**
     * Values the user has selected, in selection order; joined with "," for answers and with " "
     * for chip text.
     */
    private List<String> answerList;
    /**
     * Stored at bind time and evaluated later, once per new selection, by processPostJs.
     */
    private String postScript;

    private MultiAutocompleteTextWatcher textWatcher;

    private MultiAutoCompleteTextView autoCompleteTextView;

    public AutocompleteMultiChoiceView(Context context) {
        super(context);
    }

    @Override
    public String getTypeKey() {
        return "multiselect_autocomplete";
    }

    @Override
    public int layoutId() {
        return R.layout.view_choice_autocomplete_multi;
    }

    @Override
    public void initView(Context context, View view) {
        autoCompleteTextView = view.findViewById(R.id.autocompleteTextView);
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setTokenizer(new JustCommaTokenizer());
        answerList = new ArrayList<>();

    }

    @Override
    public void initArguments(AttributeSet attributeSet, int defStyle, int defStyleRes) {

    }

    @Override
    public void bindView(BaseElement baseElement) {
        super.bindView(baseElement);
        jsEvaluator = JsEvaluator.init(getContext(), getJsCallback());

        question = (Question) baseElement;

        // The required flag is fixed here, so the watcher either reports removed chips or only
        // asks for the chips to be restored.
        textWatcher = new MultiAutocompleteTextWatcher(question.isRequired(), new MultiAutocompleteTextWatcher.OnSpanRemovedCallback() {
            @Override
            public void onSpanRemoved(String rem) {
                // The list is rebuilt from the question rather than taken from the adapter, so the
                // removed value is cleared on fresh items before they replace the adapter's full
                // list.
                List<ChoiceItem> items = ChoiceItem.convertQuestionToChoiceList(question);
                items.forEach(item -> {
                    if (item.getValue().equals(rem)) {
                        item.setState(false);
                    }
                });

                ((MultiChoiceAutocompleteAdapter) autoCompleteTextView.getAdapter()).setItems(items);
                ((MultiChoiceAutocompleteAdapter) autoCompleteTextView.getAdapter()).notifyDataSetChanged();

                answerList.remove(rem);

                // Passing false keeps setText from starting a new filter pass; the cursor is then
                // moved past the last chip.
                autoCompleteTextView.setText(createChips(), false);
                autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());

                question.getAnswer().setPreviousAnswer(false);
                // Removal passes true as the third argument where a new selection passes false.
                sendAnswerApproved(listToString(",",answerList,true), rem, true, true);
            }

            @Override
            public void onPreventDeleting(SpannableString oldText) {
                autoCompleteTextView.setText(createChips(), false);
            }
        });

        autoCompleteTextView.addTextChangedListener(textWatcher);


        question = (Question) baseElement;
        // Read before createAdapter, because the click handler's permission gate tests it.
        isResolvable = getInspectionOption().isResolvable();
        answerList.clear();

        TurboGraphicUtils.fillAATGQuestion(getInspectionOption().countNotAnsweredTurboGraphics(), question);

        if (ActionUtils.hasPreJS(question)) {
            String js = ActionUtils.getPreJsString(question);
            // The pre-script result sets whether the question may move on and blocks the action
            // button when it may not.
            processPreJs(js);
        }
        if (ActionUtils.hasPostJS(question)) {
            postScript = ActionUtils.getPostJsString(question);
        }

        changeViewByApproved();
        createAdapter();
    }

    private void createAdapter() {
        // Must run before the choices are converted, so that fillPrevAnswer sees any answers it
        // fills in.
        uploadAATGAnswers();

        List<ChoiceItem> items = ChoiceItem.convertQuestionToChoiceList(question);
        fillPrevAnswer(items);

        MultiChoiceAutocompleteAdapter autocompleteAdapter = new MultiChoiceAutocompleteAdapter(getContext(), items);
        autoCompleteTextView.setAdapter(autocompleteAdapter);
        autoCompleteTextView.setOnItemClickListener((adapterView, view, pos, id) -> {
            // A change is refused when the current answer is an issue, was a previous answer, the
            // user may not resolve, and the question allows more than only a positive answer.
            if (question.getAnswer().isIssue() && !isResolvable && question.getAnswer().getPreviousAnswer() && !IssuesUtils.onlyPositiveAnswer(question)) {
                getApproveActionCallback().showResolvePermissionsDeniedMessage();
                return;
            }

            ChoiceItem val = (ChoiceItem) adapterView.getItemAtPosition(pos);
            // An unchecked choice is added; a checked one is toggled off in the else branch.
            if (!val.isState()) {
                updateItemByIndex(autocompleteAdapter, val.getValue());

                question.getAnswer().setPreviousAnswer(false);

                if (ActionUtils.hasPostJS(question)) {
                    // The script sees the candidate answer, which already includes this value; a
                    // false result stops here without sending anything.
                    boolean canMove = processPostJs(createAnswerForScript(val.getValue()));
                    question.setCanMoveNext(canMove);
                    getBlockActionButtonCallback().blockActionButton(!canMove);
                    if (!canMove) {
                        return;
                    }
                }

                if (ActionUtils.hasPopupMessage(question)) {
                    // A popup type other than "none" defers sending to the dialog's accept button.
                    if (!question.getPopupByValue(val.getValue()).equals("none")) {
                        showPopup(val.getValue());
                        return;
                    }
                }

                sendAnswerApproved(listToString(",", answerList, true), val.getValue(), false, true);
            } else {
                // A required question keeps at least one value: with a single selection, clicking
                // it again does nothing.
                if (!question.isRequired() || (question.isRequired() && answerList.size() > 1)) {

                    List<ChoiceItem> questionItems = ChoiceItem.convertQuestionToChoiceList(question);
                    questionItems.forEach(item -> {
                        if (item.getValue().equals(val.getValue())) {
                            item.setState(false);
                        }
                    });

                    autocompleteAdapter.setItems(questionItems);
                    autocompleteAdapter.notifyDataSetChanged();

                    answerList.remove(val.getValue());

                    autoCompleteTextView.setText(createChips(), false);
                    autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());

                    question.getAnswer().setPreviousAnswer(false);
                    sendAnswerApproved(listToString(",",answerList,true), val.getValue(), true, true);
                }
            }
        });

        if (IssuesUtils.isAnswered(question)) {
            // The one-argument setText lets filtering run, unlike the calls that pass false.
            autoCompleteTextView.setText(createChips());
            autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
        } else {
            autoCompleteTextView.setText(null, false);
        }
    }


    /**
     * Adds val to answerList after dropping conflicting values. Example: answerList ["A"] with A
     * of type "p"; selecting B of type "n" makes checkCondition("n","p") true, so A is removed and
     * answerList becomes ["B"]. Values of the same type as B are kept. Removing val itself before
     * adding it means it is never listed twice.
     */
    private void updateItemByIndex(MultiChoiceAutocompleteAdapter adapter, String val) {
        List<ChoiceItem> items = ChoiceItem.convertQuestionToChoiceList(question);
        Optional<ChoiceItem> find = items.stream().filter(v -> v.getValue().equals(val)).findFirst();
        int index = -1;
        if (find.isPresent()) {
            index = items.indexOf(find.get());
        }

        String targetType = question.getTypeByValue(val);

        for (ChoiceItem citem : items) {
            String itemType = question.getTypeByValue(citem.getValue());
            if (!itemType.equals(targetType)) {
                if (checkCondition(targetType, itemType)) {
                    answerList.remove(citem.getValue());
                    citem.setState(false);
                }
            } else if (val.equals(citem.getValue())) {
                answerList.remove(citem.getValue());
                citem.setState(false);
            }
        }

        answerList.add(val);

        // index stays -1 when val matches no choice; it is still added to answerList, but no item
        // is checked.
        if (index != -1) {
            items.get(index).setState(true);
        }

        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        autoCompleteTextView.setText(createChips(), false);
        autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());

    }

    // Answer types that exclude each other when selected together
    private boolean checkCondition(String targetType, String type) {
        // p conflicts with n and i, and each of n and i conflicts with p; n and i do not conflict
        // with each other, and any other type conflicts with nothing.
        if ((targetType.equals("p") && (type.equals("n") || type.equals("i"))) ||
                (targetType.equals("n") && type.equals("p")) ||
                (targetType.equals("i") && type.equals("p"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: ["A","B"] with "," and trim gives "A,B"; untrimmed it gives "A,B,". An empty list
     * gives "" either way. Trimming drops exactly one trailing character, so it only matches
     * one-character separators.
     */
    private String listToString(String separator, List<String> list, boolean isTrim) {

        StringBuilder sb = new StringBuilder();

        for (String element : list) {
            sb.append(element)
                    .append(separator);
        }

        if (sb.length() > 0 && isTrim) {
            return sb.substring(0, sb.length() - 1);
        } else {
            return sb.toString();
        }

    }

    private void fillPrevAnswer(List<ChoiceItem> list) {
        // Cleared first because updateView calls createAdapter again, and without this the values
        // would be added twice.
        answerList.clear();
        for (ChoiceItem item : list) {
            if (item.isState()) {
                answerList.add(item.getValue());
            }
        }
    }

    private void uploadAATGAnswers() {
        // bindView fills these unconditionally; on later rebuilds they are filled only when the
        // element is not a TG.
        if (!isTG()) {
            TurboGraphicUtils.fillAATGQuestion(getInspectionOption().countNotAnsweredTurboGraphics(), question);
        }
    }


    @Override
    public void updateView() {
        super.updateView();
        // Rebuilds the adapter and reseeds answerList from the question's current checked state.
        createAdapter();
    }

    @Override
    public void unbindView() {
        // Removed before the title reset and teardown, so later text changes no longer call back
        // into this delegate.
        autoCompleteTextView.removeTextChangedListener(textWatcher);
        getUpdateQuestionViewCallback().updateTitle(question.getText(), false);
        getUpdateQuestionViewCallback().setTitleClickListener(null);
        JsEvaluator.exit();
        super.unbindView();
    }

    private void processPreJs(String script) {
        Log.e("TAG", "processJs: " + script);
        boolean canMove = jsEvaluator.evaluate(script);
        question.setCanMoveNext(canMove);
        getBlockActionButtonCallback().blockActionButton(!canMove);
    }

    /**
     * Only returns the result; the click handler applies it to the question and the action button.
     */
    private boolean processPostJs(Answer answer) {
        Log.e("TAG", "processJs: " + postScript);
        boolean canMove = jsEvaluator.evaluate(postScript, answer);
        return canMove;
    }

    private Answer createAnswerForScript(String value) {
        Answer answer = new Answer(question.getId(), question.isRequired());
        answer.setComment(question.getAnswer().getComment());
        answer.setMedias(question.getAnswer().getMedias());
        answer.setNewValue(value);
        // answerList already holds the new value here, because updateItemByIndex runs before this.
        answer.setValue(listToString(",", answerList, true));

        return answer;
    }

    private void showPopup(String value) {

        String type = question.getPopupByValue(value);
        Utils.showActionDialog(getContext(), ActionUtils.getPopupTitle(question, type), ActionUtils.getPopupMessage(question, type),
                new DialogAction("Ok", null) {
                    @Override
                    public void onAccept() {
                        // Sending happens only on accept; decline leaves the value selected and
                        // shown but sends no answer.
                        sendAnswerApproved(listToString(",", answerList, true), value, false, true);
                    }

                    @Override
                    public void onDecline() {

                    }
                });
    }

    /**
     * Example: ["A","BC"] gives "A BC " (untrimmed), with chip spans at 0–1 and 2–4. Each span is
     * placed at its value's own position in the joined string.
     */
    private SpannableString createChips() {

        if (!answerList.isEmpty()) {
            String answerString = listToString(" ", answerList, false);
            SpannableString spannableString = new SpannableString(answerString);

            // A one-element array lets the lambda advance the offset; adding 1 skips the space
            // that separates two values.
            int[] start = {0};
            answerList.forEach(value -> {
                int index = start[0];
                int end = index + value.length();
                start[0] = end + 1;
                ChipDrawable chipDrawable = ChipDrawable.createFromResource(getContext(), R.xml.chip);
                chipDrawable.setText(value);

                chipDrawable.setBounds(0, 0, chipDrawable.getIntrinsicWidth(), chipDrawable.getIntrinsicHeight() + 12);
                ImageSpan span = new ImageSpan(chipDrawable);
                spannableString.setSpan(span, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            });

            return spannableString;
        }

        // An empty selection gives an empty string, which clears the field when passed to setText.
        return new SpannableString("");
    }


}
