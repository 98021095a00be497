/*
 * Renders a single-choice question as a vertical list where tapping a row selects it and records
 * the answer. Binding runs any pre-script, then builds the list either flat from the question's
 * values or as a tree of steps, where tapping a branch slides in its children and tapping the
 * title slides back to the parent step. Each leaf selection rebuilds the row states, may run a
 * post-script through the JsEvaluator that decides whether the action button is blocked, may show
 * a popup, and then sends the answer, mapped to a score key when needed. Unbinding settles the
 * title listener and shuts the evaluator down.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SingleChoice;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatra.inspection.JsEvaluator;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.Utils.StepsUtils;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseDiffCallback;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.ChoiceItemDiffUtilCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.ApproveBaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.DialogAction;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.TurboGraphicUtils;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.Step;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceView extends ApproveBaseDelegate<Question> {
    /**
     * Answer value used when no row is selected; comparing against it produces the flag passed as
     * the second argument of sendAnswerApproved.
     */
    private static final String DEFAULT_ANSWER = "";

    private SingleChoiceSingleAdapter adapter;
    private RecyclerView recyclerView;
    private Question question;
    /**
     * Re-read from the inspection option on every bind; when false, a previously given issue
     * answer cannot be changed unless the question accepts only a positive answer.
     */
    private boolean isResolvable;

    private JsEvaluator jsEvaluator;
    /**
     * Stored by chooseAnswerValue just before evaluation and read by processPostJs.
     */
    private String postScript;

    public SingleChoiceView(Context context) {
        super(context);
    }

    public SingleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleChoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initArguments(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    @Override
    public int layoutId() {
        return R.layout.view_recycler_list;
    }

    @Override
    public String getTypeKey() {
        return "select";
    }

    @Override
    public void initView(Context context, View contentView) {
        recyclerView = contentView.findViewById(R.id.recycler_view_choice);
        // Rows stack vertically, and DefaultItemAnimator animates the diff-based updates the
        // adapter receives later.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void bindView(BaseElement element) {
        super.bindView(element);
        // A new evaluator is created on each bind; unbindView calls JsEvaluator.exit, so binds and
        // unbinds must pair.
        jsEvaluator = JsEvaluator.init(getContext(), getJsCallback());

        question = (Question) element;
        isResolvable = getInspectionOption().isResolvable();

        TurboGraphicUtils.fillAATGQuestion(getInspectionOption().countNotAnsweredTurboGraphics(), question);

        // The pre-script runs before the list is built; its result sets canMoveNext and blocks the
        // action button when false.
        if (ActionUtils.hasPreJS(question)) {
            processPreJs(ActionUtils.getPreJsString(question));
        }
        changeViewByApproved();
        createSingleChooser();
    }

    /**
     * Builds a new adapter and click callback each time, on every bind and every updateView. A
     * question counts as stepped only when its steps JSON has a non-empty element list.
     */
    private void createSingleChooser() {
        uploadAATGAnswers();

        boolean isQuestionWithSteps = question.getStepsJson().getElements() != null && !question.getStepsJson().getElements().isEmpty();
        if (isQuestionWithSteps) {
            // Tapping the title walks one level up: it finds the step holding the first shown row
            // and, if that step has a parent, slides in the parent's rows from the left and
            // retitles; otherwise nothing changes. It reads row 0, so the list must not be empty.
            getUpdateQuestionViewCallback().setTitleClickListener(v -> {
                Step parentStep = StepsUtils.findParentStep(question, adapter.getData().get(0).getValue());
                if (StepsUtils.hasParent(question, parentStep)) {
                    Step step = StepsUtils.findParentStep(question, parentStep);
                    if (step != null) {
                        List<ChoiceItem> newList = ChoiceItem.stepsToChoiceList(step.getElements());
                        updateDataAnimated(newList, true, new ChoiceItemDiffUtilCallback(newList, adapter.getData()));
                        getUpdateQuestionViewCallback().updateTitle(step.getTitle(), StepsUtils.hasParent(question, step));
                    }
                }
            });
            String title = question.getStepsJson().getTitle();
            boolean hasParent = false;
            List<ChoiceItem> selectItemList;
            // An answered question opens at the step containing the answer, with that row selected
            // and that step's title; if unanswered or no such step is found, it opens at the root
            // with the steps title and no parent.
            if (IssuesUtils.isAnswered(question)) {
                String answerValue = question.getAnswer().getValue();
                final Step stepByAnswerValue = StepsUtils.findParentStep(question, answerValue);
                if (stepByAnswerValue != null) {
                    title = stepByAnswerValue.getTitle();
                    hasParent = StepsUtils.hasParent(question, stepByAnswerValue);
                    selectItemList = ChoiceItem.stepsToChoiceList(stepByAnswerValue.getElements(), answerValue);
                } else {
                    selectItemList = ChoiceItem.stepsToChoiceList(question.getStepsJson().getElements());
                }
            } else {
                selectItemList = ChoiceItem.stepsToChoiceList(question.getStepsJson().getElements());
            }
            getUpdateQuestionViewCallback().updateTitle(title, hasParent);
            adapter = new SingleChoiceSingleAdapter(getContext(), selectItemList);
            // Rows whose step has sub-elements navigate deeper; rows without them are leaves that
            // record an answer. A tap that matches no step does nothing.
            adapter.setExternalItemClickCallback((viewType, value, position) -> {
                Step step = StepsUtils.findStepByName(question, position, value);
                if (step != null) {
                    if (step.getElements() == null || step.getElements().isEmpty()) {
                        // A user without resolve rights cannot change a previously given issue
                        // answer unless the question allows only a positive answer; a denial
                        // message is shown and the rows stay as they are.
                        if (question.getAnswer().isIssue() && !isResolvable && question.getAnswer().getPreviousAnswer() && !IssuesUtils.onlyPositiveAnswer(question)) {
                            getApproveActionCallback().showResolvePermissionsDeniedMessage();
                        } else {
                            List<ChoiceItem> list = new ArrayList<>();
                            List<ChoiceItem> selectedItemList = adapter.getData();
                            for (int index = 0; index < selectedItemList.size(); index++) {
                                ChoiceItem choiceItem = selectedItemList.get(index);
                                // Required questions always select the tapped row; optional ones
                                // toggle it. Example: rows A, B, C with B selected, tap B at
                                // position 1: required gives false, true, false; optional gives
                                // false, false, false, clearing the answer.
                                list.add(new ChoiceItem(choiceItem.getValue(), question.isRequired() ? (index == position) : index == position && !choiceItem.isState()));
                            }
                            adapter.updateData(list, new ChoiceItemDiffUtilCallback(list, adapter.getData()));
                            chooseAnswerValue(list);
                        }
                    } else {
                        List<ChoiceItem> newList = ChoiceItem.stepsToChoiceList(step.getElements());
                        // Going deeper slides the current rows out to the left and the child rows
                        // in from the right; the new title always reports a parent.
                        updateDataAnimated(newList, false, new ChoiceItemDiffUtilCallback(newList, adapter.getData()));
                        getUpdateQuestionViewCallback().updateTitle(step.getTitle(), true);
                    }
                }
            });
        } else {
            getUpdateQuestionViewCallback().updateTitle(question.getText(), false);
            List<ChoiceItem> selectItemList = ChoiceItem.convertQuestionToChoiceList(question);
            adapter = new SingleChoiceSingleAdapter(getContext(), selectItemList);
            adapter.setExternalItemClickCallback((viewType, value, position) -> {
                if (question.getAnswer().isIssue() && !isResolvable && question.getAnswer().getPreviousAnswer() && !IssuesUtils.onlyPositiveAnswer(question)) {
                    getApproveActionCallback().showResolvePermissionsDeniedMessage();
                } else {
                    List<ChoiceItem> list = new ArrayList<>();
                    // Prior states come from the question through convertQuestionToChoiceList, not
                    // from the adapter's current rows as in the stepped branch.
                    List<ChoiceItem> selectedItemList = ChoiceItem.convertQuestionToChoiceList(question);
                    for (int index = 0; index < selectedItemList.size(); index++) {
                        ChoiceItem choiceItem = selectedItemList.get(index);
                        list.add(new ChoiceItem(choiceItem.getValue(), question.isRequired() ? (index == position) : index == position && !choiceItem.isState()));
                    }
                    adapter.updateData(list, new ChoiceItemDiffUtilCallback(list, adapter.getData()));
                    chooseAnswerValue(list);
                }
            });
        }
        // Attaching the new adapter replaces any earlier one along with its rows.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Picks the answer from the row states; if several rows are selected the last one wins, and
     * none selected yields the empty default.
     */
    private void chooseAnswerValue(List<ChoiceItem> selectedItemList) {
        String answerValue = SingleChoiceView.DEFAULT_ANSWER;
        for (ChoiceItem choiceItem : selectedItemList) {
            if (choiceItem.isState()) {
                answerValue = choiceItem.getValue();
            }
        }

        // For a required question, choosing the stored value again does nothing: no script, popup
        // or send. Optional questions go on, since a repeat tap clears the answer.
        if (question.isRequired() && answerValue.equals(question.getAnswer().getValue())) {
            return;
        }

        // The candidate value is written into both value and newValue of the question's answer
        // before the post-script sees it; its result gates moving on and the action button.
        if (ActionUtils.hasPostJS(question)) {
            postScript = ActionUtils.getPostJsString(question);
            Answer answer = question.getAnswer();
            answer.setNewValue(answerValue);
            answer.setValue(answerValue);
            boolean result = processPostJs(answer);
            question.setCanMoveNext(result);
            getBlockActionButtonCallback().blockActionButton(!result);
        }

        // Effectively final copy so the anonymous dialog action can capture it.
        String finalAnswerValue = answerValue;
        // A popup appears when the question defines popups and the value's popup key is not
        // "none"; the answer is sent only on accept, and declining sends nothing.
        if (ActionUtils.hasPopupMessage(question) && !question.getPopupByValue(answerValue).equals("none")) {
            String popupKey = question.getPopupByValue(answerValue);
            Utils.showActionDialog(
                    getContext(),
                    ActionUtils.getPopupTitle(question, popupKey),
                    ActionUtils.getPopupMessage(question, popupKey),
                    new DialogAction("Ok", null) {
                        @Override
                        public void onAccept() {
                            sendAnswerApproved(finalAnswerValue, SingleChoiceView.DEFAULT_ANSWER.equals(finalAnswerValue), true);
                        }

                        @Override
                        public void onDecline() {
                        }
                    }
            );
        } else {
            // A value that is itself a score key is sent as is; otherwise its index in the values
            // list picks the score key at that index in the key set's iteration order. Example:
            // values [yes, no], score keys [1, 0], answer "no" has index 1, so "0" is sent. A
            // value missing from the values list, or indexed past the score keys, is sent
            // unchanged.
            if (question.getScores().containsKey(answerValue)) {
                sendAnswerApproved(answerValue, SingleChoiceView.DEFAULT_ANSWER.equals(answerValue), true);
            } else {
                List<String> scoresList = new ArrayList<>(question.getScores().keySet());
                int index = question.getValues().indexOf(answerValue);
                if (index >= 0 && index < scoresList.size()) {
                    answerValue = scoresList.get(index);
                }
                sendAnswerApproved(answerValue, SingleChoiceView.DEFAULT_ANSWER.equals(answerValue), true);
            }
        }
    }

    /**
     * Runs at the start of every rebuild so fillAATGQuestion gets the current count of unanswered
     * turbo graphics; skipped when isTG() is true.
     */
    private void uploadAATGAnswers() {
        if (!isTG()) {
            TurboGraphicUtils.fillAATGQuestion(getInspectionOption().countNotAnsweredTurboGraphics(), question);
        }
    }

    @Override
    public void updateView() {
        // Rebuilds the list after the base update so rows and title follow the question's current
        // answer.
        super.updateView();
        createSingleChooser();
    }

    @Override
    public void unbindView() {
        // For an answered stepped question whose answer lies in a known step, the title is set to
        // that step and the title listener is kept; in every other case the listener is cleared.
        boolean isQuestionWithSteps = question.getStepsJson().getElements() != null && !question.getStepsJson().getElements().isEmpty();
        if (isQuestionWithSteps) {
            if (IssuesUtils.isAnswered(question)) {
                String answerValue = question.getAnswer().getValue();
                final Step stepByAnswerValue = StepsUtils.findParentStep(question, answerValue);
                if (stepByAnswerValue != null) {
                    String title = stepByAnswerValue.getTitle();
                    boolean hasParent = StepsUtils.hasParent(question, stepByAnswerValue);
                    getUpdateQuestionViewCallback().updateTitle(title, hasParent);
                } else {
                    getUpdateQuestionViewCallback().setTitleClickListener(null);
                }
            } else {
                getUpdateQuestionViewCallback().setTitleClickListener(null);
            }
        } else {
            getUpdateQuestionViewCallback().setTitleClickListener(null);
        }
        // Ends the evaluator created in bindView before the base unbind runs.
        JsEvaluator.exit();
        super.unbindView();
    }

    private void processPreJs(String script) {
        Log.e("TAG", "processJs: " + script);
        boolean result = jsEvaluator.evaluate(script);
        question.setCanMoveNext(result);
        getBlockActionButtonCallback().blockActionButton(!result);
    }

    /**
     * Evaluates the stored post-script with the given answer, so postScript must be set first, as
     * chooseAnswerValue does.
     */
    private boolean processPostJs(Answer answer) {
        Log.e("TAG", "processJs: " + postScript);
        return jsEvaluator.evaluate(postScript, answer);
    }

    /**
     * Slides the list out, swaps the data only when the exit animation ends, then slides it in, so
     * the old rows stay visible during the exit. Backward goes out to the right and in from the
     * left; forward does the reverse.
     */
    private void updateDataAnimated(List<ChoiceItem> dataList, boolean isBackward, BaseDiffCallback diffCallback) {
        final Animation animOut = AnimationUtils.loadAnimation(getContext(), isBackward ? R.anim.slide_out_to_right : R.anim.slide_out_to_left);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                adapter.updateData(dataList, diffCallback);
                final Animation animIn = AnimationUtils.loadAnimation(getContext(), isBackward ? R.anim.slide_in_from_left : R.anim.slide_in_from_right);
                recyclerView.startAnimation(animIn);
            }
        });
        recyclerView.startAnimation(animOut);
    }
}
