/*
 * Searches a tree of steps that starts at a question's root step, where each step's getElements
 * list holds its children. The search is depth-first: each step is checked before its children,
 * children are checked in list order, and the first match ends it. Steps can be found by name and
 * sibling position, and a parent can be found from a child's name or from the child object itself.
 * hasParent is built on the object-based parent search.
 */
package com.ralsatra.inspection.Utils;

import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.Step;

import java.util.List;

public class StepsUtils {
    /**
     * The root matches on its name alone, whatever i is. A deeper step matches only when it has
     * the name and also sits at index i in its own sibling list, so i = 2 finds a step named "X"
     * only if it is third among its siblings.
     */
    public static Step findStepByName(Question question, int i, String stepName) {
        if (question.getStepsJson().getName().equals(stepName)) {
            return question.getStepsJson();

        } else {
            return question.getStepsJson().getElements() == null ? null : findStepRecursive(question.getStepsJson().getElements(), i, stepName);
        }
    }

    public static Step findParentStep(Question question, String stepName) {
        // Only direct children are tested here. The root is never returned as the parent of
        // itself, so asking for the root's own name gives null unless one of its descendants has
        // the same name.
        if (isStepContainsElement(question.getStepsJson(), stepName)) {
            return question.getStepsJson();
        } else {
            return question.getStepsJson().getElements() == null ? null : findParentStepRecursive(question.getStepsJson().getElements(), stepName);
        }
    }

    public static Step findParentStep(Question question, Step step) {
        // A match depends on List.contains, so it follows Step's equals method.
        if (isStepContainsElement(question.getStepsJson(), step)) {
            return question.getStepsJson();
        } else {
            return question.getStepsJson().getElements() == null ? null : findParentStepRecursive(question.getStepsJson().getElements(), step);
        }
    }

    public static boolean hasParent(Question question, Step step) {
        // False both for the root step and for any step that is not in the tree.
        return findParentStep(question, step) != null;
    }

    private static boolean isStepContainsElement(Step step, Step childStep) {

        if (step.getElements() != null && !step.getElements().isEmpty() && step.getElements().contains(childStep))
            return true;


        return false;
    }

    private static boolean isStepContainsElement(Step step, String stepName) {

        if (step.getElements() != null && !step.getElements().isEmpty()) {
            for (Step stepData : step.getElements()) {
                if (stepData.getName().equals(stepName))
                    return true;
            }

        }
        return false;
    }

    private static Step findParentStepRecursive(List<Step> steps, Step requestedStep) {
        for (Step stepData : steps) {
            // The step's own children are checked before its subtree, so the nearest parent on the
            // depth-first path is returned first.
            if (isStepContainsElement(stepData, requestedStep)) {
                return stepData;
            } else if (stepData.getElements() != null && !stepData.getElements().isEmpty()) {
                Step parentStep = findParentStepRecursive(stepData.getElements(), requestedStep);
                if (parentStep != null) {
                    return parentStep;
                }
            }
        }
        return null;
    }

    private static Step findParentStepRecursive(List<Step> steps, String stepName) {
        for (Step stepData : steps) {
            if (isStepContainsElement(stepData, stepName)) {
                return stepData;
            } else if (stepData.getElements() != null && !stepData.getElements().isEmpty()) {
                Step parentStep = findParentStepRecursive(stepData.getElements(), stepName);
                if (parentStep != null) {
                    return parentStep;
                }
            }
        }
        return null;
    }

    private static Step findStepRecursive(List<Step> steps, int i, String stepName) {
        for (Step stepData : steps) {
            // indexOf returns the position of the first element equal to stepData, so when equal
            // steps repeat in a list, every copy reports the index of the first one.
            if (stepData.getName().equals(stepName) && steps.indexOf(stepData) == i) {
                return stepData;
            } else if (stepData.getElements() != null && !stepData.getElements().isEmpty()) {
                Step step = findStepRecursive(stepData.getElements(), i, stepName);
                if (step != null) {
                    return step;
                }
            }
        }
        return null;
    }
}
