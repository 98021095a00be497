/*
 * Holds one option's display value and selected flag for a choice list, and builds such lists from
 * steps or from a question's values. Step lists can mark the steps whose name matches a given
 * name. Question lists can mark the values found in the question's stored comma-separated answer,
 * or leave every value unselected.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion;

import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.Step;

import java.util.ArrayList;
import java.util.List;

public class ChoiceItem {
    private String value;
    private boolean state;

    public ChoiceItem(String value, boolean state) {
        this.value = value;
        this.state = state;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Each step becomes an unselected item named after the step, in the same order.
     */
    public static List<ChoiceItem> stepsToChoiceList(List<Step> steps) {
        List<ChoiceItem> choiceItems = new ArrayList<>();
        for (Step step : steps) {
            ChoiceItem item = new ChoiceItem(step.getName(), false);
            choiceItems.add(item);
        }
        return choiceItems;
    }

    /**
     * Only steps whose name equals selectedStepName exactly are marked; a null selectedStepName
     * marks none.
     */
    public static List<ChoiceItem> stepsToChoiceList(List<Step> steps, String selectedStepName) {
        List<ChoiceItem> choiceItems = new ArrayList<>();
        for (Step step : steps) {
            ChoiceItem item = new ChoiceItem(step.getName(), step.getName().equals(selectedStepName));
            choiceItems.add(item);
        }
        return choiceItems;
    }

    /**
     * The stored answer is split on commas, and each question value is checked against the parts.
     * For example, the answer "Red, Blue" splits into "Red" and " Blue", so the values Red, Blue
     * and Green become selected, selected and unselected. A null answer or answer value leaves
     * every item unselected.
     */
    public static List<ChoiceItem> convertQuestionToChoiceList(Question question) {
        List<ChoiceItem> items = new ArrayList<>();
        Answer answer = question.getAnswer();
        String[] answerValues = (answer != null && answer.getValue() != null)
                ? answer.getValue().split(",") : null;
        for (String item : question.getValues()) {
            ChoiceItem choiceItem = new ChoiceItem(item, checkItemEntry(answerValues, item));
            items.add(choiceItem);
        }

        return items;
    }

    public static List<ChoiceItem> convertQuestionToBlankChoiceList(Question question) {
        List<ChoiceItem> items = new ArrayList<>();
        for (String item : question.getValues()) {
            ChoiceItem choiceItem = new ChoiceItem(item, false);
            items.add(choiceItem);
        }

        return items;
    }

    /**
     * Both sides are trimmed before comparing, which absorbs spaces after commas; the comparison
     * is still case-sensitive.
     */
    private static boolean checkItemEntry(String[] answerValues, String item) {
        if (answerValues == null) return false;
        for (String answer : answerValues) {
            if (answer.trim().equals(item.trim()))
                return true;
        }

        return false;
    }
}
