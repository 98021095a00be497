/*
 * Reads per-question settings out of a Question and turns them into flags, strings and
 * value-to-type maps. Settings come first from the comma-separated "key:value" action string and,
 * when that has no matching item, from the structured QuestionActions object. getFromAction is the
 * hub: most public methods pass a key ending in a colon to it and compare the result with "on",
 * "off" or a type name. parseCommaItem splits the string and getFromActionJson maps the same keys
 * to getters. Other methods check answers against regexes and bounds, build ordered maps from
 * answer value to proof or popup type, and decide whether a step of an ordered PicQuestion is
 * reachable by checking which of its questions are answered.
 */
package com.ralsatra.inspection.Utils.ActionUtils;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionActions;
import com.ralsatra.inspection.ViewQuestion.Model.TgStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Has only static methods and no fields, so calls share no state and may run in any order.
 */
public class ActionUtils {

    /**
     * Returns the text after the key in a matching action-string item, or, when the string is null
     * or empty or no item starts with the key, the JSON value for that key; a null question, or a
     * key found in neither source, gives null.
     */
    public static String getFromAction(Question question, String actionValue) {
        String result = null;
        if (question != null) {
            String actionInString = question.getAction();
            if (actionInString != null && !actionInString.isEmpty()) {
                ArrayList<String> array = parseCommaItem(actionInString);
                // There is no break, so when several items start with the key, the last one wins.
                for (String item : array) {
                    // startsWith means the key must open the item, so in "mode:a, speech:b" the
                    // item " speech:b" with its leading space does not match "speech:".
                    if (item.startsWith(actionValue)) {
                        result = getValue(item, actionValue);
                    }
                }
                // A non-empty action string does not hide the JSON: a key missing from the string
                // is still looked up there.
                if (result == null && question.getActionJson() != null) {
                    result = getFromActionJson(question.getActionJson(), actionValue);
                }
            } else if (question.getActionJson() != null) {
                result = getFromActionJson(question.getActionJson(), actionValue);
            }
        }
        return result;
    }

    /**
     * Unlike getFromAction, this uses a plain split, ignores the JSON actions and matches the key
     * anywhere in an item, including inside another item's value; the question must not be null.
     */
    public static boolean isContainAction(Question question, String actionValue) {
        String actionInString = question.getAction();
        if (actionInString != null && !actionInString.isEmpty()) {
            String[] array = actionInString.split(",");
            for (String item : array)
                if (item.contains(actionValue)) return true;
        }
        return false;
    }

    /**
     * getValue drops as many leading characters as answerValue has, so the result is the text
     * after the key only when the value begins with it; with no match the result is "" rather than
     * null.
     */
    public static String getFromValues(Question question, String answerValue) {
        for (String item : question.getValues())
            if (item.contains(answerValue))
                return getValue(item, answerValue);

        return "";
    }

    /**
     * Gives the same answer as stopping at the first match; it just keeps scanning the rest of the
     * values.
     */
    public static boolean isContainValues(Question question, String answerValue) {
        boolean result = false;
        for (String item : question.getValues())
            if (item.contains(answerValue))
                result = true;
        return result;
    }

    /**
     * Items containing "regex:" are treated as patterns that must match the whole value; all
     * others need exact equality. With values ["regex:\\d+", "N/A"], "42" matches through the
     * pattern and "N/A" through equality.
     */
    public static boolean matchValues(Question question, String value) {
        for (String item : question.getValues())
            if (item.contains("regex:")) {
                if (checkByRegex(getValue(item, "regex:"), value)) return true;
            } else if (item.equals(value))
                return true;
        return false;
    }

    /**
     * Cuts off the key's length from the front; an action shorter than the key throws
     * StringIndexOutOfBoundsException, which getFromAction avoids by checking startsWith first.
     */
    private static String getValue(String action, String actionValue) {
        return action.substring(actionValue.length());
    }

    // Items without a known action key belong to the previous item (its value contained a comma)
    private static ArrayList<String> parseCommaItem(String string) {
        ArrayList<String> array = new ArrayList<>();
        String items[] = string.split(",");
        for (String item : items) {
            boolean isValue = false;
            // There is no break, so a fragment containing two known keys is added once for each
            // key.
            for (String actionItem : ActionValue.array) {
                if (item.contains(actionItem)) {
                    array.add(item);
                    isValue = true;
                }
            }
            // A fragment seen before any keyed item has nothing to join and is dropped.
            if (!isValue && !array.isEmpty())
                array.set(array.size() - 1, String.format("%s,%s", array.get(array.size() - 1), item));
        }
        return array;
    }

    /**
     * matches() requires the whole value to fit the mask; an invalid mask throws
     * PatternSyntaxException from Pattern.compile.
     */
    public static boolean checkByRegex(String mask, String value) {
        final Pattern pattern = Pattern.compile(mask);
        return pattern.matcher(value).matches();
    }

    /**
     * bounds is a comma-separated list of inclusive "min:max" ranges, the format the "in_bound:"
     * JSON case builds, and the value passes if it lies in any range. With "1:5,10:20", type
     * "numeric" and value "12", the first range fails and the second passes. An empty list passes,
     * any parse failure fails, and a type other than "numeric" or "numeric_decimal" matches no
     * case and returns false.
     */
    public static boolean checkIsInBounds(String bounds, String value, String type) {

        if (bounds.isEmpty()) return true;

        try {
            String[] array = bounds.split(",");
            for (String item : array) {
                int index = item.indexOf(":");
                // A range without a colon makes the whole check pass, even if earlier ranges
                // already failed.
                if (index == -1) return true;
                String min = item.substring(0, index);
                String max = item.substring(index + 1);
                switch (type) {
                    case "numeric":
                        // For "numeric" the limits are parsed as floats and rounded, so "1.4:5.6"
                        // becomes 1..6, but the value itself must be an integer string: "3.5"
                        // throws and the check returns false.
                        if (between(parseInt(value), Math.round(Float.parseFloat(min)), Math.round(Float.parseFloat(max))))
                            return true;
                        break;
                    // The last case needs no break because nothing follows it in the switch.
                    case "numeric_decimal":
                        if (between(parseDouble(value), parseDouble(min), parseDouble(max)))
                            return true;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    private static boolean between(double i, double minValueInclusive, double maxValueInclusive) {
        return (i >= minValueInclusive && i <= maxValueInclusive);
    }

    /**
     * Chosen for the "numeric" case because parseInt and Math.round(float) both give int.
     */
    private static boolean between(int i, int minValueInclusive, int maxValueInclusive) {
        return (i >= minValueInclusive && i <= maxValueInclusive);
    }


    /**
     * Falls back to "default" when neither the action string nor the JSON has the key; the JSON
     * side knows the keys "photo_res:" and "video_res:".
     */
    public static String getVideoResolution(Question question, String actionValue) {
        String result = getFromAction(question, actionValue);
        return result == null ? "default" : result;
    }

    public static String getPhotoResolution(Question question, String actionValue) {
        String result = getFromAction(question, actionValue);
        return result == null ? "default" : result;
    }

    /**
     * Three states: "none" when the key is absent, "on" for exactly "on", and "off" for any other
     * value, including an empty one.
     */
    public static String isShowButton(Question question, String actionValue) {
        String result = getFromAction(question, actionValue);
        if (result == null) return "none";
        else if (result.equals("on")) return "on";
        else return "off";
    }

    /**
     * Same three-state mapping as isShowButton; the JSON side knows the key "innerShortTap:".
     */
    public static String goToInnerByTap(Question question, String actionValue) {
        String result = getFromAction(question, actionValue);
        if (result == null) return "none";
        else if (result.equals("on")) return "on";
        else return "off";
    }

    /**
     * For this and the other on/off keys below, the JSON fallback never returns null, so a
     * question with JSON actions always gets an answer from it.
     */
    public static boolean isAutocomplete(Question question) {
        String result = getFromAction(question, "autocomplete:");
        return result != null && result.equals("on");
    }

    public static boolean needForceRemoveAttachments(Question question) {
        String result = getFromAction(question, "force_remove_attachments:");
        return result != null && result.equals("on");
    }

    public static boolean isCameraDisabled(Question question) {
        String result = getFromAction(question, "disable_camera:");
        return result != null && result.equals("on");
    }
    public static boolean isGalleryDisabled(Question question) {
        String result = getFromAction(question, "disable_gallery:");
        return result != null && result.equals("on");
    }
    /**
     * True only for the value "off"; since the JSON case answers "off" whenever isLpa() is false,
     * a question with JSON actions but no "LPA:" item counts as ignoring it.
     */
    public static boolean isIgnoreLPA(Question question) {
        String result = getFromAction(question, "LPA:");
        return result != null && result.equals("off");
    }

    /**
     * Same rule as isIgnoreLPA: with JSON actions, a false isAatg() makes this true.
     */
    public static boolean isIgnoreAATG(Question question) {
        String result = getFromAction(question, "AATG:");
        return result != null && result.equals("off");
    }

    public static boolean isAutoAnswer(Question question) {
        String value = getFromAction(question, "answerall:");
        return value != null && value.equals("on");
    }

    /**
     * Only the exact value "multiselect" counts; the JSON case returns getMode() unchanged.
     */
    public static boolean isMultiselectTG(Question question) {
        String value = getFromAction(question, "mode:");
        return value != null && value.equals("multiselect");
    }

    public static boolean isTapToAnswer(Question question) {
        String value = getFromAction(question, "tap_to_answer:");
        return value != null && value.equals("on");
    }

    public static boolean isAutoMoveNext(Question question) {
        String value = getFromAction(question, "tap_to_answer_next:");
        return value != null && value.equals("on");
    }

    public static String getAspectRatioForPreview(Question question) {
        return getFromAction(question, "aspect_ratio:");
    }

    public static String getCommentDialogTitle(Question question) {
        return getFromAction(question, "comment_dialog_title:");
    }

    public static String getCommentDialogPlaceholder(Question question) {
        // The JSON case uses the same spelling as this key, so both must change together.
        return getFromAction(question, "comment_dialog_placeholder:");
    }

    /**
     * An empty value counts as no text, the same as a missing key.
     */
    public static boolean hasTextToSpeak(Question question) {
        String value = getFromAction(question, "speech:");
        return value != null && !value.isEmpty();
    }

    public static String getTextToSpeak(Question question) {
        return getFromAction(question, "speech:");
    }

    /**
     * Any non-null value counts, even an empty one; with JSON actions an empty
     * getValuesNeedsProof() joins to "" and still makes this true.
     */
    public static boolean isApproveFor(Question question) {
        return getFromAction(question, "proof_for:") != null;
    }

    public static boolean isProveAnswer(Question question) {
        return hasProofAnswer(question).equals("proof");
    }

    /**
     * A one-element list is used as a mutable holder because the lambda can only capture
     * effectively final locals. The result is "none" for an unanswered question, "proof" once any
     * answer passed to the callback has proof "proof", and "no_proof" otherwise.
     */
    public static String hasProofAnswer(Question question) {
        List<String>  hasProof= new ArrayList<>();
        hasProof.add("no_proof");
         if (!IssuesUtils.isAnswered(question)) {
             hasProof.set(0, "none");
         } else {
             IssuesUtils.getAnswer(question, answer -> {
                 if (question.getProofByValue(answer).equals("proof"))
                     hasProof.set(0, "proof");
             });
         }
         return hasProof.get(0);
    }

    /**
     * An empty script counts as absent, so the paired getter returns null for it.
     */
    public static boolean hasOnClosedJS(Question question) {
        String value = getFromAction(question, "question_closed_script:");
        return value != null && !value.isEmpty();
    }

    /**
     * Looks the key up twice, once in hasOnClosedJS and once here, so it returns either a
     * non-empty script or null.
     */
    public static String getOnClosedJsString(Question question) {
        if (hasOnClosedJS(question))
            return getFromAction(question, "question_closed_script:");
         else
            return null;
    }

    /**
     * An empty script counts as absent, so getQuestionLoadedJS returns null for it.
     */
    public static boolean hasQuestionLoadedJS(Question question) {
        String value = getFromAction(question, "question_loaded_script:");
        return value != null && !value.isEmpty();
    }

    public static String getQuestionLoadedJS(Question question) {
        if (hasQuestionLoadedJS(question))
            return getFromAction(question, "question_loaded_script:");
        else
            return null;
    }

    /**
     * An empty script counts as absent, so getPreJsString returns null for it.
     */
    public static boolean hasPreJS(Question question) {
        String value = getFromAction(question, "pre_script:");
        return value != null && !value.isEmpty();
    }

    public static String getPreJsString(Question question) {
        if (hasPreJS(question))
            return getFromAction(question, "pre_script:");
        else
            return null;
    }

    public static boolean hasPostJS(Question question) {
        String value = getFromAction(question, "answer_changed_script:");
        return value != null && !value.isEmpty();
    }

    /**
     * Unlike the pre-script getter, this returns the raw value, which may be an empty string as
     * well as null.
     */
    public static String getPostJsString(Question question) {
        return getFromAction(question, "answer_changed_script:");
    }

    public static boolean hasShouldCloseJS(Question question) {
        String value = getFromAction(question, "question_should_close_script:");
        return value != null && !value.isEmpty();
    }

    /**
     * Returns the raw value, so an empty string is possible; check hasShouldCloseJS when that
     * matters.
     */
    public static String getShouldCloseJsString(Question question) {
        return getFromAction(question, "question_should_close_script:");
    }

    public static boolean hasTypeAction(Question question) {
        String value = getFromAction(question, "type:");
        return value != null && !value.isEmpty();
    }

    public static String getTypeAction(Question question) {
       return getFromAction(question, "type:");

    }

    /**
     * True if any of the three message kinds is present and non-empty.
     */
    public static boolean hasPopupMessage(Question question) {
        return hasInfo(question) || hasWarning(question) || hasCritical(question);
    }

    public static boolean hasInfo(Question question) {
        String value = getFromAction(question, "info:");
        return value != null && !value.isEmpty();
    }

    public static boolean hasWarning(Question question) {
        String value = getFromAction(question, "warning:");
        return value != null && !value.isEmpty();
    }

    public static boolean hasCritical(Question question) {
        String value = getFromAction(question, "critical:");
        return value != null && !value.isEmpty();
    }

    /**
     * Type codes are "i" info, "w" warning and "c" critical; an unknown code or no message at all
     * gives null, and asking for a kind that is absent gives whatever getFromAction returns for
     * it.
     */
    public static String getPopupMessage(Question question, String type) {
        if (hasPopupMessage(question))
            switch (type) {
                case "i":
                    return getFromAction(question, "info:");
                case "w":
                    return getFromAction(question, "warning:");
                case "c":
                    return getFromAction(question, "critical:");
            }
        return null;
    }

    /**
     * Returns a string resource id for the dialog title, or -1 for an unknown code or when no
     * message exists, so callers must check for -1 before using it as a resource id.
     */
    public static int getPopupTitle(Question question, String type) {
        if (hasPopupMessage(question))
            switch (type) {
                case "i":
                    return R.string.info_popup_dialog_title;
                case "w":
                    return R.string.warning_popup_dialog_title;
                case "c":
                    return R.string.critical_popup_dialog_title;
            }
        return -1;
    }

    /**
     * Returns null when the question has no values and an empty map for a non-select question or
     * one without "popup_for:"; otherwise each value maps to a popup code or "none".
     */
    public static LinkedHashMap<String, String> fillPopupValue(Question question) {
        String[] array = question.getValuesArray();
        if (array != null && array.length > 0) {
            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
            if (IssuesUtils.isSelectType(question)) {
                String typeStr = getFromAction(question, "popup_for:");
                if (typeStr != null && !typeStr.isEmpty()) {
                    // From JSON, the popup map's toString form such as "{Yes=w, No=c}" arrives
                    // here as "Yes|w, No|c", which bindValueTypeByPopup splits on commas and
                    // pipes.
                    bindValueTypeByPopup(hashMap, array, typeStr);
                }
            }
            return hashMap;
        }
        return null;
    }

    /**
     * Unlike fillPopupValue, a non-select question gives null, not an empty map.
     */
    public static LinkedHashMap<String, String> fillApproveValue(Question question) {
        String[] array = question.getValuesArray();
        if (array != null && array.length > 0) {
            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
            if (IssuesUtils.isSelectType(question)) {
                String proofField = getFromAction(question, "proof_for:");
                // Priority order: JSON proof types first, then the "proof_for:" list, then the
                // standard rule that values typed "n" need proof.
                if (question.getActionJson() != null && question.getActionJson().getProofTypes() != null
                        && !question.getActionJson().getProofTypes().isEmpty()) {
                    bindProofFromProofTypes(hashMap, question.getActionJson().getProofTypes(), question);
                } else if (proofField != null && !proofField.isEmpty()) {
                    bindProofByValue(hashMap, array, proofField);
                } else {
                    bindProofByStandard(hashMap, question);
                }
                return hashMap;
            }
        }
        return null;
    }

    /**
     * With JSON proof types, true if any value's proof type equals type; otherwise the
     * question-wide "proof:" value must equal it.
     */
    public static boolean isApproveType(Question question, String type) {
        if (question.getActionJson() != null && question.getActionJson().getProofTypes() != null && !question.getActionJson().getProofTypes().isEmpty()) {
            return question.getActionJson().getProofTypes().containsValue(type);
        } else
            return getFromAction(question, "proof:") != null && getFromAction(question, "proof:").equals(type);
    }

    public static boolean isApproveType(Question question) {
        return  isApprovePhoto(question) || isApproveComment(question)
                || isApprovePhotoAndComment(question)|| isApprovePhotoOrComment(question);

    }

    /**
     * && binds tighter than ||, so each line pairs one proof type with the attachments it needs,
     * and any satisfied pair gives true.
     */
    public static boolean isApproveTypeWithProof(Question question) {
        return isApprovePhoto(question) && IssuesUtils.hasMedia(question) ||
                isApproveComment(question) && IssuesUtils.hasComment(question) ||
                isApprovePhotoAndComment(question) && IssuesUtils.hasMedia(question) && IssuesUtils.hasComment(question) ||
                isApprovePhotoOrComment(question) && (IssuesUtils.hasComment(question) || IssuesUtils.hasMedia(question));
    }

    public static boolean isApprovePhoto(Question question) {
        return isApproveType(question, "photo");
    }

    public static boolean isApproveComment(Question question) {
        return isApproveType(question, "comment");
    }

    public static boolean isApprovePhotoAndComment(Question question) {
        return isApproveType(question, "photo_and_comment");
    }

    public static boolean isApprovePhotoOrComment(Question question) {
        return isApproveType(question, "photo_or_comment");
    }

    public static String getCameraType(Question question) {
        return ActionUtils.getFromAction(question, "camera_type:");
    }

    public static String getCameraPhotoOverlay(Question question) {
        return ActionUtils.getFromAction(question, "photo_overlay:");
    }

    public static String getCameraVideoOverlay(Question question) {
        return ActionUtils.getFromAction(question, "video_overlay:");
    }

    public static String getProofCameraType(Question question) {
        return ActionUtils.getFromAction(question, "proof_camera_type:");
    }

    /**
     * With JSON proof types, the answer is per value and null for a value not in the map;
     * otherwise it is question-wide, and "photo_and_comment" or "photo_or_comment" give null.
     */
    public static String getProofTypeForValue(Question question, String answerValue) {
        if (question.getActionJson() != null && question.getActionJson().getProofTypes() != null && !question.getActionJson().getProofTypes().isEmpty()) {
            return question.getActionJson().getProofTypes().get(answerValue);
        } else if (isApprovePhoto(question)) {
            return "photo";
        } else if (isApproveComment(question)) {
            return "comment";
        } else
            return null;
    }

    /**
     * Select questions use "weight:" pairs when present, else the first value becomes "p" and the
     * rest "n"; non-select questions map every value to "i". Null only when there are no values.
     */
    public static LinkedHashMap<String, String> fillValueType(Question question) {
        String[] array = question.getValuesArray();
        if (array != null && array.length > 0) {
            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
            if (IssuesUtils.isSelectType(question)) {
                String weightField = getFromAction(question, "weight:");
                if (weightField != null && !weightField.isEmpty()) {
                    bindValueTypeByWeight(hashMap, array, weightField);
                } else {
                    bindValueTypeByStandard(hashMap, array);
                }
            } else {
                bindValueTypeForNotSelect(hashMap, array);
            }
            return hashMap;
        }
        return null;
    }

    public static boolean isOrdered(PicQuestion question) {
        return question.getActionJson() != null && question.getActionJson().getOrder() != null
                && !question.getActionJson().getOrder().isEmpty();
    }

    /**
     * Only steps with non-null logic and a non-empty id list count, the same filter getStep
     * applies.
     */
    public static boolean isInOrder(PicQuestion question, String questionId) {
        if (isOrdered(question) && questionId != null)
            for (TgStep step : question.getActionJson().getOrder())
                if (step.getIds() != null && !step.getIds().isEmpty() && step.getLogic() != null
                        && step.getIds().contains(questionId))
                    return true;
        return false;
    }

    // A step is available when the step before it in the order is passed
    public static boolean isStepAvailable(PicQuestion question, String questionId) {
        if (isOrdered(question) && isInOrder(question, questionId)) {
            TgStep previousStep = getPreviousStep(question.getActionJson().getOrder(), questionId);
            if (previousStep != null)
                return checkStepIsPassed(question, previousStep);
        }
        return true;
    }

    /**
     * Unlike isStepAvailable, there is no isOrdered check here, so the question must have JSON
     * actions with a non-null order list.
     */
    public static boolean isInPassedStep(PicQuestion question, String questionId) {
        TgStep step = getStep(question.getActionJson().getOrder(), questionId);
        if (step != null)
            return checkStepIsPassed(question, step);
        return true;
    }

    private static TgStep getPreviousStep(List<TgStep> steps, String questionId) {
        if (!steps.isEmpty()) {
            TgStep step = getStep(steps, questionId);
            // A step at index 0 has no predecessor, so the caller treats it as available.
            if (step != null && steps.indexOf(step) > 0)
                return steps.get(steps.indexOf(step) - 1);
        }
        return null;
    }

    private static TgStep getStep(List<TgStep> steps, String questionId) {
        if (!steps.isEmpty())
            for (TgStep step : steps)
                if (step.getIds() != null && !step.getIds().isEmpty() && step.getLogic() != null
                        && step.getIds().contains(questionId))
                    return step;
        return null;
    }

    /**
     * Linear search over the group's questions; every question's id must be non-null, and an id
     * not in the group gives null.
     */
    private static Question findQuestionInTG(PicQuestion question, String questionId) {
        for (Question item : question.getQuestions().values())
            if (item.getId().equals(questionId))
                return item;
        return null;
    }

    /**
     * Logic is compared case-insensitively; any value other than "and" or "or" counts as passed.
     */
    private static boolean checkStepIsPassed(PicQuestion question, TgStep step) {
        if (step.getLogic() != null) {
            if (step.getLogic().toLowerCase().equals("and"))
                return checkIsAndLogicStepPassed(question, step.getIds());
            if (step.getLogic().toLowerCase().equals("or"))
                return checkIsOrLogicStepPassed(question, step.getIds());
        }
        return true;
    }

    /**
     * Ids with no matching question are skipped, so an AND step whose ids are all unknown, or
     * whose list is empty, passes.
     */
    private static boolean checkIsAndLogicStepPassed(PicQuestion question, List<String> ids) {
        for (String id : ids) {
            Question item = findQuestionInTG(question, id);
            if (item != null && !IssuesUtils.isAnswered(item))
                return false;
        }
        return true;
    }

    /**
     * There is no early return, but the result is the same: the step passes once at least one
     * listed question exists and is answered, so an empty id list fails.
     */
    private static boolean checkIsOrLogicStepPassed(PicQuestion question, List<String> ids) {
        boolean result = false;
        for (String id : ids) {
            Question item = findQuestionInTG(question, id);
            if (item != null && IssuesUtils.isAnswered(item))
                result = true;
        }
        return result;
    }

    /**
     * Each value is compared with every entry of the comma-separated field: mismatches write
     * "no_proof" and a match overwrites it with "proof" and stops. With values [A, B] and field
     * "B", A maps to "no_proof" and B to "proof"; keys are trimmed.
     */
    private static void bindProofByValue(LinkedHashMap<String, String> hashMap, String[] array, String field) {
        if (array != null) {
            for (String value : array)
                for (String string : field.split(",")) {
                    if (value.trim().equals(string.trim())) {
                        hashMap.put(value.trim(), "proof");
                        break;
                    } else hashMap.put(value.trim(), "no_proof");
                }
        }
    }

    /**
     * Keys come untrimmed from getValues(), and any value present as a key in proofTypes needs
     * proof whatever its type.
     */
    private static void bindProofFromProofTypes(LinkedHashMap<String, String> hashMap, HashMap<String, String> proofTypes, Question question) {
        for (String value : question.getValues()) {
            hashMap.put(value, proofTypes.containsKey(value) ? "proof" : "no_proof");
        }
    }

    /**
     * A value needs proof only when getTypeByValue returns "n".
     */
    private static void bindProofByStandard(LinkedHashMap<String, String> hashMap, Question question) {
        for (String value : question.getValues()) {
            hashMap.put(value, question.getTypeByValue(value).equals("n") ? "proof" : "no_proof");
        }
    }

    private static void bindValueTypeForNotSelect(LinkedHashMap<String, String> hashMap, String[] array) {
        for (String value : array) {
            hashMap.put(value, "i");
        }
    }

    /**
     * Position decides the type: index 0 becomes "p", every later value "n"; a duplicate value
     * keeps the type of its last position.
     */
    private static void bindValueTypeByStandard(LinkedHashMap<String, String> hashMap, String[] array) {
        for (int i = 0; i < array.length; i++) {
            if (i == 0) hashMap.put(array[i], "p");
            else
                hashMap.put(array[i], "n");
        }
    }

    /**
     * A one-character field applies that type, lower-cased, to every value; otherwise the field is
     * "value|type" pairs, so "Yes|P, No|N" gives Yes to "p" and No to "n". A pair that matches a
     * value must contain a '|', or temp[1] throws ArrayIndexOutOfBoundsException.
     */
    private static void bindValueTypeByWeight(LinkedHashMap<String, String> hashMap, String[] array, String field) {
        if (array != null) {
            if (field.length() == 1) {
                for (String value : array) {
                    hashMap.put(value.trim(), field.toLowerCase());
                }
            } else {
                for (String value : array)
                    for (String string : field.split(",")) {
                        String[] temp = string.trim().split("\\|");
                        if (value.trim().equals(temp[0].trim()))
                            hashMap.put(temp[0].trim(), temp[1].trim().toLowerCase());
                    }
            }

            // Values not named in any pair are filled with "i" so each value gets a type.
            if (hashMap.size() != array.length)
                for (String value : array)
                    if (!hashMap.containsKey(value))
                        hashMap.put(value, "i");
        }
    }

    /**
     * Same parsing as bindValueTypeByWeight, but values without a pair get "none" instead of "i".
     */
    private static void bindValueTypeByPopup(LinkedHashMap<String, String> hashMap, String[] array, String field) {
        if (array != null) {
            if (field.length() == 1) {
                for (String value : array) {
                    hashMap.put(value.trim(), field.toLowerCase());
                }
            } else {
                for (String value : array)
                    for (String string : field.split(",")) {
                        String[] temp = string.trim().split("\\|");
                        if (value.trim().equals(temp[0].trim()))
                            hashMap.put(temp[0].trim(), temp[1].trim().toLowerCase());
                    }
            }
            if (hashMap.size() != array.length)
                for (String value : array)
                    if (!hashMap.containsKey(value))
                        hashMap.put(value, "none");
        }
    }

    private static int parseInt(String value) {
        return Integer.parseInt(value);
    }

    private static double parseDouble(String value) {
        return Double.parseDouble(value);
    }

    /**
     * Maps each action-string key to the matching QuestionActions getter. On/off properties always
     * give "on" or "off", never null, and a key with no case gives null.
     */
    private static String getFromActionJson(QuestionActions action, String actionValue) {
        switch (actionValue) {
            case "popup_for:":
                if (action.getValuesPopups() != null) {
                    String result = action.getValuesPopups().toString();
                    // A map's toString form "{a=x, b=y}" loses its braces and "=" becomes "|",
                    // giving "a|x, b|y", the pair format the bind methods parse.
                    return result.substring(1, result.length() - 1).replaceAll("=", "|");
                } else return null;
            case "AATG:":
                if (action.isAatg()) return "on";
                else return "off";
            case "mode:":
                return action.getMode();
            case "answerall:":
                if (action.isThumbButtonsEnabled()) return "on";
                else return "off";
            case "question_closed_script:":
                return action.getOnClosedScript();
            case "question_loaded_script:":
                return action.getQuestionLoadedScript();
            case "pre_script:":
                return action.getPreScript();
            case "answer_changed_script:":
                return action.getPostScript();
            case "question_should_close_script:":
                return action.getShouldCloseScript();
            case "camera_type:":
                return action.getCameraType();
            case "proof_camera_type:":
                return action.getProofCameraType();
            case "aspect_ratio:":
                return action.getAspectRatio();
            case "proof:":
                return action.getProofType();
            case "LPA:":
                if (action.isLpa()) return "on";
                else return "off";
            case "speech:":
                return action.getSpeech();
            case "link:":
                return action.getLink();
            case "autocomplete:":
                if (action.isAutocomplete()) return "on";
                else return "off";
            case "comment_dialog_title:":
                return action.getCommentDialogTitle();
            case "comment_dialog_placeholder:":
                return action.getCommentDialogPlaceholder();
            case "photo_res:":
                return action.getPhotoQuality();
            case "video_res:":
                return action.getVideoQuality();
            case "proof_for:":
                // Joined with commas, the separator bindProofByValue splits on.
                if (action.getValuesNeedsProof() == null) return null;
                else return String.join(",", action.getValuesNeedsProof());
            case "weight:":
                if (action.getValuesWeights() != null) {
                    String result = action.getValuesWeights().toString();
                    // Same toString conversion as the popup case, feeding bindValueTypeByWeight.
                    return result.substring(1, result.length() - 1).replaceAll("=", "|");
                } else return null;
            case "regex:":
                return action.getRegex();
            case "mask:":
                return action.getMask();
            case "p_holder:":
                return action.getPlaceholder();
            case "input_type:":
                return action.getInputType();
            case "value:":
                return action.getDefaultValue();
            case "photo_overlay:":
                return action.getPhotoOverlay();
            case "video_overlay:":
                return action.getVideoOverlay();
            case "in_bound:":
                // Each inner list holds at least a min and a max, and entries after the second are
                // ignored. [[1.0, 5.0], [10.0, 20.0]] becomes "1.0:5.0,10.0:20.0", the format
                // checkIsInBounds expects.
                List<List<Double>> array = action.getBounds();
                if (array != null && !array.isEmpty()) {
                    String result = "";
                    for (List<Double> value : array) {
                        String minMax = value.get(0) + ":" + value.get(1);
                        result = result + minMax + ",";
                    }
                    // Removes the comma after the last range so checkIsInBounds sees no empty
                    // item.
                    if (result.endsWith(","))
                        result = result.substring(0, result.length() - 1);
                    return result;
                } else return null;
            case "disable_camera:":
                if (action.isCameraDisabled()) return "on";
                else return "off";
            case "force_remove_attachments:":
                if (action.isForceRemoveAttachments()) return "on";
                else return "off";
            case "tag_type:":
                return action.getTagType();
            case "proof_types:":
                // Returns the map's raw toString form; nothing in this class parses it back.
                return action.getProofTypes() != null ? action.getProofTypes().toString() : null;
            case "date_format:":
                return action.getDateFormat();
            case "tap_to_answer:":
                if (action.isTapToAnswer()) return "on";
                else return "off";
            case "innerShortTap:":
                if (action.isInnerShortTap()) return "on";
                else return "off";
            case "tap_to_answer_next:":
                if (action.isAutoMoveNext()) return "on";
                else return "off";
            case "disable_gallery:":
                if (action.isGalleryDisabled()) return "on";
                else return "off";
            case "info:":
                return action.getInfoMessage();
            case "warning:":
                return action.getWarningMessage();
            case "critical:":
                return action.getCriticalMessage();
            case "type:":
                return action.getType();
            case "button_comment:":
                if (action.isCommentEnabled()) return "on";
                else return "off";
            case "button_media:":
                if (action.isMediaButtonEnabled()) return "on";
                else return "off";
        }
        return null;
    }
}
