/*
 * Renders a multi-select question as checkable rows and turns each tap into an answer string of
 * comma-joined selected values. bindView starts a JS evaluator and runs the question's pre-script
 * to allow or block moving on. createMultiChoice then builds a fresh adapter whose click callback
 * does the real work. The callback may undo a tap on a locked issue answer, keeps "p" types
 * exclusive of "n" and "i" types, runs the post-script on a trial answer, may show a popup, and
 * finally calls sendAnswerApproved. answerList holds the selection and is reseeded from the
 * question's checked rows on each bind and update, and unbindView shuts the evaluator down.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MultiChoice;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatra.inspection.JsEvaluator;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.ChoiceItemDiffUtilCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.ApproveBaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.DialogAction;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.TurboGraphicUtils;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceView extends ApproveBaseDelegate<Question> {

    private RecyclerView recyclerView;
    private Question question;
    private JsEvaluator jsEvaluator;
    private String postScript;
    private static final int FIRST_ITEM = 0;
    /**
     * Selected values in the order they were picked; listToString joins them into the answer
     * value.
     */
    private List<String> answerList;
    /**
     * Cached at bind time; when false, a tap on an already answered issue is reversed.
     */
    private boolean isResolvable;

    public MultiChoiceView(@NonNull @NotNull Context context) {
        super(context);
    }

    public MultiChoiceView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiChoiceView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutId() {
        return R.layout.view_recycler_list;
    }

    @Override
    public String getTypeKey() {
        return "multiselect";
    }

    @Override
    public void initView(Context context, View layoutView) {
        recyclerView = layoutView.findViewById(R.id.recycler_view_choice);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        answerList = new ArrayList<>();
    }

    @Override
    public void bindView(BaseElement model) {
        super.bindView(model);
        // Created on every bind and released by JsEvaluator.exit in unbindView.
        jsEvaluator = JsEvaluator.init(getContext(), getJsCallback());
        isResolvable = getInspectionOption().isResolvable();
        question = (Question) model;
        answerList.clear();

        TurboGraphicUtils.fillAATGQuestion(getInspectionOption().countNotAnsweredTurboGraphics(), question);

        if (ActionUtils.hasPreJS(question)) {
            String script = ActionUtils.getPreJsString(question);
            // A false result marks the question as unable to move next and blocks the action
            // button.
            boolean canMove = jsEvaluator.evaluate(script);
            question.setCanMoveNext(canMove);
            getBlockActionButtonCallback().blockActionButton(!canMove);
        }

        changeViewByApproved();
        createMultiChoice();
    }

    private void createMultiChoice() {
        uploadAATGAnswers();

        // Row states come from the question, which lets fillPrevAnswer seed answerList with the
        // values already checked.
        List<ChoiceItem> choiceItems = ChoiceItem.convertQuestionToChoiceList(question);
        fillPrevAnswer(choiceItems);

        // A new adapter and callback are made on each call, so updateView replaces the old list
        // entirely.
        MultiChoiceSingleAdapter multiChoiceAdapter = new MultiChoiceSingleAdapter(getContext(), choiceItems);
        multiChoiceAdapter.setExternalItemClickCallback((viewType, item, position) -> {
            // Locked case: an issue answer already given before, an inspection that is not
            // resolvable, and not only positive answers. The tap is reversed by flipping the state
            // back and re-rendering, and a message is shown instead.
            if (question.getAnswer().isIssue() &&
                    !isResolvable &&
                    question.getAnswer().getPreviousAnswer() &&
                    !IssuesUtils.onlyPositiveAnswer(question)) {
                item.setState(!item.isState());
                multiChoiceAdapter.editItem(position, item);
                getApproveActionCallback().showResolvePermissionsDeniedMessage();
                return;
            }

            // True here is handled as a row that was just checked, which matches the reversal
            // above.
            if (item.isState()) {
                // Adds the value to answerList and unchecks conflicting rows before anything is
                // sent.
                updateItemByIndex(multiChoiceAdapter, position, item.getValue());
                question.getAnswer().setPreviousAnswer(false);

                if (ActionUtils.hasPostJS(question)) {
                    postScript = ActionUtils.getPostJsString(question);
                    // The trial answer carries the current comment and media, the new value and
                    // the joined selection. This lets the post-script judge the answer as it would
                    // be after this tap without touching the stored answer.
                    Answer tempAnswer = new Answer(question.getId(), question.isRequired());
                    tempAnswer.setComment(question.getAnswer().getComment());
                    tempAnswer.setMedias(question.getAnswer().getMedias());
                    tempAnswer.setNewValue(item.getValue());
                    tempAnswer.setValue(listToString(answerList));
                    boolean canMove = processPostJs(tempAnswer);
                    question.setCanMoveNext(canMove);
                    getBlockActionButtonCallback().blockActionButton(!canMove);

                    // When the script refuses, nothing is sent, although the value stays in
                    // answerList and stays checked on screen.
                    if (!canMove) {
                        return;
                    }
                }

                // A popup value of "none" means no dialog; otherwise the answer is sent only when
                // Ok is pressed, and declining sends nothing.
                if (ActionUtils.hasPopupMessage(question) && !question.getPopupByValue(item.getValue()).equals("none")) {
                    String value = question.getPopupByValue(item.getValue());
                    DialogAction dialogAction = new DialogAction("Ok", null) {
                        @Override
                        public void onAccept() {
                            sendAnswerApproved(listToString(answerList), item.getValue(), false, true);
                        }

                        @Override
                        public void onDecline() {
                        }
                    };

                    Utils.showActionDialog(getContext(), ActionUtils.getPopupTitle(question, value), ActionUtils.getPopupMessage(question, value), dialogAction);
                    return;
                }

                // The third argument is false when checking; the uncheck path passes true.
                sendAnswerApproved(listToString(answerList), item.getValue(), false, true);
            } else {
                // A required question keeps its last selected item
                if (question.isRequired() && (!question.isRequired() || answerList.size() <= 1)) {
                    item.setState(true);
                    multiChoiceAdapter.editItem(position, item);
                    return;
                }

                answerList.remove(item.getValue());
                question.getAnswer().setPreviousAnswer(false);
                sendAnswerApproved(listToString(answerList), item.getValue(), true, true);
            }
        });
        recyclerView.setAdapter(multiChoiceAdapter);
    }

    private void uploadAATGAnswers() {
        if (!isTG()){
            TurboGraphicUtils.fillAATGQuestion(getInspectionOption().countNotAnsweredTurboGraphics(), question);
        }
    }

    private void updateItemByIndex(MultiChoiceSingleAdapter multiChoiceAdapter, int position, String newValue) {
        // The list is rebuilt from the question, and the diff callback compares it with the
        // adapter's current data.
        List<ChoiceItem> choiceItems = ChoiceItem.convertQuestionToChoiceList(question);

        String newType = question.getTypeByValue(newValue);
        for (ChoiceItem item : choiceItems) {
            String curType = question.getTypeByValue(item.getValue());
            // Unchecks rows whose type conflicts with the new value's type, and also the row with
            // the same value, so the add below never duplicates it. Example: checking a "p" value
            // clears checked "n" and "i" rows, while checking an "n" value leaves other "n" and
            // "i" rows alone.
            if (!curType.equals(newType) && checkCondition(newType, curType) || newValue.equals(item.getValue())) {
                answerList.remove(item.getValue());
                item.setState(false);
            }
        }

        answerList.add(newValue);

        choiceItems.get(position).setState(true);
        multiChoiceAdapter.updateData(choiceItems, new ChoiceItemDiffUtilCallback(choiceItems, multiChoiceAdapter.getData()));
    }

    // "p" answers exclude "n" and "i" answers, and the other way round
    private boolean checkCondition(String newType, String curType) {
        return (newType.equals("p") && (curType.equals("n") || curType.equals("i")) ||
                (newType.equals("n") && curType.equals("p")) ||
                (newType.equals("i") && curType.equals("p")));
    }


    /**
     * Example: ["a","b","c"] gives "a,b,c"; the trailing comma is cut only when something was
     * appended, so an empty list yields no characters.
     */
    private String listToString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String value : list) {
            builder.append(value).append(",");
        }

        if (builder.length() > 0) {
            return builder.substring(0, builder.length() - 1);
        } else {
            return builder.toString();
        }
    }

    /**
     * Adds only checked rows, in list order; callers clear answerList first, or values would
     * repeat.
     */
    private void fillPrevAnswer(List<ChoiceItem> choiceItems) {
        for (ChoiceItem item : choiceItems) {
            if (item.isState()) {
                answerList.add(item.getValue());
            }
        }
    }

    @Override
    public void updateView() {
        super.updateView();
        // answerList is null only if initView has not run; clearing it stops the rebuild from
        // adding checked values twice.
        if (answerList != null) {
            answerList.clear();
        }
        createMultiChoice();
    }

    @Override
    public void unbindView() {
        super.unbindView();
        // Releases the evaluator started in bindView, after the parent's unbind has run.
        JsEvaluator.exit();
    }

    private void processPreJs(String scriptQuestion) {
        Log.e("TAG", "processJs: " + scriptQuestion);
        jsEvaluator.evaluate(scriptQuestion);
    }

    /**
     * Uses postScript as last set by the click callback, which assigns it just before calling
     * here.
     */
    private boolean processPostJs(Answer tempAnswer) {
        Log.e("TAG", "processJs: " + postScript);
        return jsEvaluator.evaluate(postScript, tempAnswer);
    }

    @Override
    public void initArguments(AttributeSet attr, int defStyleAttr, int defStyleRes) {
    }
}
