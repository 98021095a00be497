/*
 * Shows a two-option question as a pair of radio buttons and reports the picked option as the
 * answer. initView wires each button's click once. bindView stores the question and the resolvable
 * flag, then createBooleanChooser labels the buttons from the first two values and re-checks any
 * earlier answer; updateView reruns that labelling. The click listeners read the question field,
 * so a question must be bound before the first click.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.BooleanChoice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.ApproveBaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Container.AnswerType;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.TurboGraphicUtils;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BooleanChoiceView extends ApproveBaseDelegate<Question> {
    /**
     * Found once in initView and then reused by the labelling code and by both click listeners,
     * where each button unchecks the other.
     */
    private RadioButton radioButtonYes, radioButtonOther;
    private Question question;
    /**
     * Copied from the inspection options on each bind; when false, a click can be refused for a
     * question already flagged as an issue.
     */
    private boolean isResolvable;

    public BooleanChoiceView(Context context) {
        super(context);
    }

    public BooleanChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BooleanChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutId() {
        return R.layout.view_choice_boolean;
    }

    @NonNull
    @Override
    public String getTypeKey() {
        // Returns "boolean", the AnswerType key this delegate handles.
        return AnswerType.BOOL;
    }

    @Override
    public void initArguments(@NonNull @NotNull AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView(@NonNull @NotNull Context context, @NonNull @NotNull View view) {
        radioButtonYes = view.findViewById(R.id.radio_button_yes_answer);
        radioButtonOther = view.findViewById(R.id.radio_button_other_answer);

        // Wired in both directions so that clicking either button unchecks its partner.
        changeBooleanStateView(radioButtonYes, radioButtonOther);
        changeBooleanStateView(radioButtonOther, radioButtonYes);
    }

    @Override
    public void bindView(BaseElement baseElement) {
        super.bindView(baseElement);
        question = (Question) baseElement;
        isResolvable = getInspectionOption().isResolvable();

        changeViewByApproved();
        createBooleanChooser();
    }

    private void createBooleanChooser() {
        // Runs first so that anything it fills into the question is already there when the values
        // and the stored answer are read below.
        uploadAATGAnswers();
        List<String> answers = question.getValues();
        // With fewer than two values the buttons keep whatever text they had; with three or more,
        // only the first two are shown.
        if(answers.size() > 1) {
            initRadioButton(radioButtonYes, answers.get(0));
            initRadioButton(radioButtonOther, answers.get(1));
        }
        fillPrevAnswer(answers);
    }

    private void initRadioButton(RadioButton radioButton, String nameButton) {
        radioButton.setText(nameButton);
        // Unchecking here clears a check left from an earlier bind before fillPrevAnswer sets the
        // current one.
        radioButton.setChecked(false);
    }

    private void uploadAATGAnswers() {

        // Skipped when isTG() is true; otherwise the question is passed on with the options'
        // countNotAnsweredTurboGraphics() result.
        if (isTG()) return;
        TurboGraphicUtils.fillAATGQuestion(
                getInspectionOption().countNotAnsweredTurboGraphics(),
                question
        );
    }

    private void fillPrevAnswer(List<String> answers) {
        if (answers.size() < 2) return;
        // Any stored value other than the first option checks the second button, e.g. values [Yes,
        // No] with a stored answer of Maybe check the other button.
        if (IssuesUtils.isAnswered(question)) {
            if (question.getAnswer().getValue().equals(answers.get(0))) {
                checkCorrectAnswer(radioButtonYes, answers.get(0));
            } else {
                checkCorrectAnswer(radioButtonOther, answers.get(1));
            }
        } else {
            // With no stored answer, the first option is pre-checked only when options exist and
            // countNotAnsweredTurboGraphics() returns true.
            InspectionOptions inspectionOptions = getInspectionOption();
            if (inspectionOptions != null) {
                if (inspectionOptions.countNotAnsweredTurboGraphics()) {
                    checkCorrectAnswer(radioButtonYes, answers.get(0));
                }
            }
        }
    }

    private void checkCorrectAnswer(RadioButton currentRadioButton, String name) {
        currentRadioButton.setChecked(true);
    }

    private <T extends RadioButton> void changeBooleanStateView(T firstRadioButton, T secondRadioButton) {
        firstRadioButton.setOnClickListener(v -> {

            // A click is refused, with a message through the approve callback and nothing sent,
            // only when the answer is an issue, the user may not resolve, the previous-answer flag
            // is set and IssuesUtils.onlyPositiveAnswer is false.
            if(question.getAnswer().isIssue() && !isResolvable && question.getAnswer().getPreviousAnswer()) {
                if (!IssuesUtils.onlyPositiveAnswer(question)) {
                    getApproveActionCallback().showResolvePermissionsDeniedMessage();
                    return;
                }
            }

            secondRadioButton.setChecked(false);
            // Clearing the flag means later clicks on this question no longer meet the refusal
            // condition above.
            question.getAnswer().setPreviousAnswer(false);
            // The answer value is the clicked button's text, which createBooleanChooser set from
            // the question's values.
            sendAnswerApproved(firstRadioButton.getText().toString(), false, false);
        });
    }

    @Override
    public void updateView() {
        super.updateView();
        // Relabels and re-checks the buttons against the question's current answer after the base
        // refresh.
        createBooleanChooser();
    }
}
