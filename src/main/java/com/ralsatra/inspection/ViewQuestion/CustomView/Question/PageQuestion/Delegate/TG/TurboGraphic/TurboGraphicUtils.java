/*
 * Static helpers that classify questions by answer type and fill in their answers automatically.
 * The is/has predicates read the answer type, the NFC subtype and the link element, and
 * hasLinkedQuestionInTG applies hasLinkedQuestion to every question of a PicQuestion. The public
 * methods that write answers are fillAutoAnswerQuestion and fillAATGQuestion. Both split on select
 * versus text type and end in the private fillAATGBy* helpers, which pick option values by type
 * code ("p" or "n") and, where a helper checks it, skip options whose proof marker is "proof".
 * Answers are changed in place on the Question.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice.NfcChoiceView;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.DynamicConfig;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

public class TurboGraphicUtils {

    public static boolean isScanQuestion(Question question){
        return question.getAnswerType() != null && question.getAnswerType().equals("scanner");
    }

    public static boolean isNfcQuestion(Question question){
        return question.getAnswerType() != null && question.getAnswerType().equals("nfc");
    }

    public static boolean isNfcReadQuestion(Question question){
        // The nfc check runs first, so getTypeNFC is only consulted for questions whose answer
        // type is nfc.
        return isNfcQuestion(question)
                && NfcChoiceView.getTypeNFC(question).equals("read");
    }

    public static boolean isNfcReadMultiQuestion(Question question){
        return isNfcQuestion(question)
                && NfcChoiceView.getTypeNFC(question).equals("read_multi");
    }

    public static boolean isLinkedNfcReadQuestion(Question question){
        return isNfcReadQuestion(question) && hasLinkedQuestion(question);
    }

    public static boolean isLinkedScanQuestion(Question question){
        return isScanQuestion(question) && hasLinkedQuestion(question);
    }

    public static boolean hasLinkedQuestion(Question question){
        return question.getLinkElement() != null;
    }

    public static boolean hasLinkedQuestionInTG(PicQuestion picQuestion){
        // Returns on the first linked question found; an empty question map yields false.
        for (Question question: picQuestion.getQuestions().values()){
            if (hasLinkedQuestion(question)){
                return true;
            }
        }
        return false;
    }

    /**
     * Requires a non-null Answer. The dynamic config is created if it is missing and flagged as a
     * user answer before any value is chosen. The flag is therefore set even when autoAnswerValue
     * is neither POSITIVE nor NEGATIVE, in which case the value is left as it was.
     */
    public static void fillAutoAnswerQuestion(Question question, int autoAnswerValue){
        Answer answer = question.getAnswer();
        if (answer.getDynamicConfig() == null){
            DynamicConfig dynamicConfig = new DynamicConfig();
            answer.setDynamicConfig(dynamicConfig);
        }
        answer.getDynamicConfig().setUserAnswer(true);
        if (IssuesUtils.isSelectType(question)){
            if (autoAnswerValue == AnswerState.POSITIVE){
                fillAutoAnswerDiffSelect(question, "p");
            } else if (autoAnswerValue == AnswerState.NEGATIVE){
                fillAutoAnswerDiffSelect(question, "n");
            }
        } else if (IssuesUtils.isTextType(question)){
            if (answer.getDefaultValue() != null){
                answer.setValue(answer.getDefaultValue());
            }
        }
    }

    /**
     * Answer type select stores one value: the first positive non-proof option, or the last
     * negative option. Any other select type gets all options of the requested type joined by
     * commas.
     */
    private static void fillAutoAnswerDiffSelect(Question question, String typeValue){
        if (question.getAnswerType().equals("select")){
            switch (typeValue){
                case "p":
                    fillAATGByTypeFirst(question, "p");
                    break;
                case "n":
                    fillAATGByTypeLast(question, "n");
                    break;
            }
        } else {
            fillAATGByType(question, typeValue);
        }
    }

    /**
     * Acts only on an unanswered, acknowledged question that is not set to ignore auto-fill. Even
     * then it only writes to an optional question whose value is null or empty, so required or
     * already filled answers are never overwritten.
     */
    public static void fillAATGQuestion(boolean requiredAcknowledged, Question question){
        if (!IssuesUtils.isAnswered(question) && requiredAcknowledged
                && !ActionUtils.isIgnoreAATG(question)){
            Answer answer = question.getAnswer();
            if (!question.isRequired() && answer != null && (answer.getValue() == null || answer.getValue().isEmpty())){
                if (IssuesUtils.isSelectType(question)){
                    // With no default, the standard positive choice is used. Otherwise the default
                    // is applied, unless the question is an approve type and the proof marker
                    // looked up for the whole default string is "proof"; in that case nothing is
                    // written.
                    if (answer.getDefaultValue() == null){
                        fillAATGByStandard(question);
                    }  else if (!ActionUtils.isApproveType(question) || (ActionUtils.isApproveType(question)
                            && !question.getProofByValue(answer.getDefaultValue()).equals("proof"))){
                        fillAATGByDefault(question);
                    }
                } else {
                    if (answer.getDefaultValue() != null){
                        answer.setValue(answer.getDefaultValue());
                    }
                }
            }
        }
    }

    /**
     * Keeps only the default entries that match an option, in option order rather than default
     * order. Example: options a, b, c with default "c,a,x" give "a,c". A default naming a twice
     * gives "a,a", and no match stores an empty string.
     */
    private static void fillAATGByDefault(Question question){
        Answer answer = question.getAnswer();
        String defaultValue = answer.getDefaultValue();
        StringBuilder stringBuilder = new StringBuilder();
        String [] defaultValues = defaultValue.split(",");
        for (String value : question.getValues()){
            for (int i = 0; i < defaultValues.length; i++){
                if (value.equals(defaultValues[i])){
                    if (stringBuilder.length() > 0){
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(value);
                }
            }
        }
        answer.setValue(stringBuilder.toString());
    }

    private static void fillAATGByStandard(Question question){
        if (question.getAnswerType().equals("select")){
            fillAATGByTypeFirst(question, "p");
        } else {
            fillAATGByType(question, "p");
        }
    }

    /**
     * Skips proof options regardless of approve type. If no option qualifies, the current value is
     * left untouched.
     */
    private static void fillAATGByTypeFirst(Question question, String typeValue){
        for (String value: question.getValues()){
            if (question.getTypeByValue(value).equals(typeValue) &&
                    !question.getProofByValue(value).equals("proof")){
                question.getAnswer().setValue(value);
                break;
            }
        }
    }

    /**
     * Later matches overwrite earlier ones, so the last qualifying option wins. Proof options are
     * skipped only for approve-type questions, and with no match the value is kept.
     */
    private static void fillAATGByTypeLast(Question question, String typeValue){
        boolean isApproveType = ActionUtils.isApproveType(question);
        String fillValue = null;
        for (String value: question.getValues()){
            if (question.getTypeByValue(value).equals(typeValue)
                    && ((isApproveType
                    && !question.getProofByValue(value).equals("proof"))
                    || !isApproveType)){
                fillValue = value;
            }
        }
        if (fillValue != null){
            question.getAnswer().setValue(fillValue);
        }
    }

    /**
     * Always writes a value. Example: options x, y, z typed p, n, p with typeValue p build "x,z,",
     * and the trailing comma is then dropped to give "x,z". No match stores an empty string.
     */
    private static void fillAATGByType(Question question, String typeValue){
        boolean isApproveType = ActionUtils.isApproveType(question);
        StringBuilder stringBuilder = new StringBuilder();
        for (String value: question.getValues()){
            if (question.getTypeByValue(value).equals(typeValue)){
                if (isApproveType
                        && !question.getProofByValue(value).equals("proof")){
                    stringBuilder.append(value).append(",");
                } else if (!isApproveType){
                    stringBuilder.append(value).append(",");
                }
            }
        }
        if (stringBuilder.length() > 0){
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        question.getAnswer().setValue(stringBuilder.toString());
    }

    /**
     * Unlike the fill helpers, these lookups ignore the proof marker and return null when no
     * option has the type.
     */
    public static String getFirstPositiveValue(Question question){
        for (String value: question.getValues()){
            if (question.getTypeByValue(value).equals("p")){
                return value;
            }
        }
        return null;
    }

    public static String getLastNegativeValue(Question question){
        String result = null;
        for (String value: question.getValues()){
            if (question.getTypeByValue(value).equals("n")){
                result = value;
            }
        }
        return result;
    }

    /**
     * The layout is inflated without being attached, so the caller must add the returned view to a
     * container.
     */
    public static View createAnimationView(Context context, ViewGroup mTurboGraphicFrameLayout){
        return LayoutInflater.from(context).inflate(R.layout.animated_marker, null, false);
    }

}
