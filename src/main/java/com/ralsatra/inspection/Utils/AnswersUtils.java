/*
 * Turns an inspection's element tree into answer maps for the server and checks whether required
 * questions are answered. Elements are dispatched on their type string. "set" elements recurse
 * into their children, and picture_question or table_view elements hold an inner map of questions.
 * getAnswers changes the answers it collects, setting hidden flags, defaults and scores, and
 * convertAnswersToServerAnswers then copies them into ServerAnswer objects under the same keys.
 * The required-answer checks return false at the first unanswered required question.
 */
package com.ralsatra.inspection.Utils;

import com.ralsatra.inspection.Repository.Answers.Remote.AddField;
import com.ralsatra.inspection.Repository.Answers.Remote.ServerAnswer;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.TurboGraphicUtils;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.DynamicConfig;
import com.ralsatra.inspection.ViewQuestion.Model.ElementLog;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.Set;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswersUtils {

    /**
     * Every key is kept; the media list and media URL are copied only when non-empty, so empty
     * ones are left unset on the ServerAnswer.
     */
    public static HashMap<String, ServerAnswer> convertAnswersToServerAnswers(Map<String, Answer> answers) {
        HashMap<String, ServerAnswer> serverAnswers = new HashMap<>();
        for (String answerKey : answers.keySet()) {
            Answer answer = answers.get(answerKey);
            ServerAnswer serverAnswer = new ServerAnswer(answer.getValue());
            serverAnswer.setComment(answer.getComment());
            serverAnswer.setDynamicConfig(answer.getDynamicConfig());
            serverAnswer.setWiseTags(answer.getWiseTags());
            serverAnswer.setIssue(answer.isIssue());
            serverAnswer.setIssueId(answer.getIssueId());
            serverAnswer.setIssueStatus(answer.getIssueStatus());
            serverAnswer.setUserId(answer.getUserId());
            if (answer.getMedias() != null && !answer.getMedias().isEmpty()) {
                serverAnswer.setUrls(answer.getMedias());
            }
            if (answer.getMediaUrl() != null && !answer.getMediaUrl().isEmpty()){
                serverAnswer.setUrl(answer.getMediaUrl());
            }
            serverAnswers.put(answerKey, serverAnswer);
        }
        return serverAnswers;
    }

    /**
     * Walks the elements depth first and returns answers keyed by element id. Answers are changed
     * in place: each gets a DynamicConfig whose hidden flag mirrors its element, and question
     * answers also get a score. A later id overwrites an earlier one in the map, including ids
     * from nested sets.
     */
    public static HashMap<String, Answer> getAnswers(boolean isNeedDefaultAnswer, boolean isApplyGoodAnswers, List<BaseElement> baseElement) {
        HashMap<String, Answer> answersMap = new HashMap<>();

        Set set;
        PicQuestion picQuestion;
        Answer pictureQuestAnswer, innerAnswer;

        for (BaseElement element : baseElement) {
            switch (element.getType()) {
                case "picture_question":
                case "table_view":
                    picQuestion = (PicQuestion) element;
                    if (picQuestion.getAnswer() != null) {
                        if (picQuestion.getAnswer().getDynamicConfig() == null) {
                            picQuestion.getAnswer().setDynamicConfig(new DynamicConfig());
                        }
                        picQuestion.getAnswer().getDynamicConfig().setHidden(picQuestion.isHidden());
                    }

                    // The default is the element's first listed value, so getValues must be
                    // non-empty whenever isNeedDefaultAnswer is true and the value is null.
                    pictureQuestAnswer = picQuestion.getAnswer();
                    if (isNeedDefaultAnswer && pictureQuestAnswer != null && pictureQuestAnswer.getValue() == null) {
                        pictureQuestAnswer.setValue(picQuestion.getValues().get(0));
                    }

                    // Inner picture questions are left out of the map, and a null answer is stored
                    // as a null value under the id.
                    if (!picQuestion.isInner()) {
                        answersMap.put(picQuestion.getId(), picQuestion.getAnswer());
                    }

                    for (Question innerQuestion : picQuestion.getQuestions().values()) {
                        innerAnswer = innerQuestion.getAnswer();
                        // Inner questions without an answer object are neither filled nor
                        // collected.
                        if (innerAnswer == null) {
                            continue;
                        }
                        if (innerAnswer.getDynamicConfig() == null) {
                            innerAnswer.setDynamicConfig(new DynamicConfig());
                        }
                        innerAnswer.getDynamicConfig().setHidden(innerQuestion.isHidden());

                        // Good answers are filled only for optional questions of an outer element,
                        // only when both flags are set and no value exists. Media, signature,
                        // scanner and nfc questions get an empty value; every other type goes to
                        // TurboGraphicUtils.
                        if (!picQuestion.isInner() && !innerQuestion.isRequired() && isNeedDefaultAnswer && isApplyGoodAnswers && innerAnswer.getValue() == null) {
                            if (IssuesUtils.isMediaType(innerQuestion)
                                    || innerQuestion.getAnswerType().equals("signature")
                                    || innerQuestion.getAnswerType().equals("scanner")
                                    || innerQuestion.getAnswerType().equals("nfc")) {
                                innerAnswer.setValue("");
                            } else {
                                TurboGraphicUtils.fillAATGQuestion(true, innerQuestion);
                            }
                        }

                        if (innerQuestion.getAnswer() != null) {
                            // The score is computed after the fill step, so a value filled above
                            // is what gets scored.
                            int score = getScoreInPercents(innerQuestion);
                            if (innerQuestion.getAnswer().getDynamicConfig() == null) {
                                innerQuestion.getAnswer().setDynamicConfig(new DynamicConfig());
                            }
                            innerQuestion.getAnswer().getDynamicConfig().setHidden(innerQuestion.isHidden());
                            innerQuestion.getAnswer().setScore(score);
                            answersMap.put(innerQuestion.getId(), innerAnswer);
                        }
                    }
                    break;
                case "question":
                    Question question = (Question) element;
                    if (question.getAnswer() != null) {
                        int score = getScoreInPercents(question);
                        if (question.getAnswer().getDynamicConfig() == null) {
                            question.getAnswer().setDynamicConfig(new DynamicConfig());
                        }
                        question.getAnswer().getDynamicConfig().setHidden(question.isHidden());
                        question.getAnswer().setScore(score);
                        answersMap.put(question.getId(), question.getAnswer());
                    }
                    break;
                case "set":
                    set = (Set) element;
                    answersMap.putAll(getAnswers(isNeedDefaultAnswer,isApplyGoodAnswers,set.getElements()));
                    break;
                // Any other type adds nothing.
                default:
            }
        }
        return answersMap;
    }


    /**
     * Returns false at the first required element that lacks an answer, searching nested sets and
     * inner questions. Returns true when every required one passes or the list is empty.
     */
    public static boolean checkRequiredQuestionsAnswered(List<BaseElement> baseElements) {
        PicQuestion picQuestion;
        Question question;
        Set set;
        for (BaseElement element : baseElements) {
            switch (element.getType()) {
                case "picture_question":
                case "table_view":
                    picQuestion = (PicQuestion) element;
                    // A required picture or table element needs a non-null, non-empty value.
                    if (picQuestion.isRequired()) {
                        if (picQuestion.getAnswer() == null) {
                            return false;
                        }
                        if (picQuestion.getAnswer().getValue() == null) {
                            return false;
                        }
                        if (picQuestion.getAnswer().getValue().isEmpty()) {
                            return false;
                        }
                    }

                    // Inner questions are copied into a list so that the same check can run on
                    // them.
                    List<BaseElement> baseQuestions = new ArrayList<>();
                    for (Map.Entry<Integer, Question> entry : picQuestion.getQuestions().entrySet()) {
                        baseQuestions.add(entry.getValue());
                    }
                    if (!checkRequiredQuestionsAnswered(baseQuestions))
                        return false;
                    break;
                case "set":
                    set = (Set) element;
                    if (!checkRequiredQuestionsAnswered(set.getElements())) {
                        return false;
                    }
                    break;
                case "question":
                    question = (Question) element;
                    if (question.isRequired()) {
                        // A media question passes when a media URL is answered or its file is
                        // still loading.
                        if (IssuesUtils.isMediaType(question)) {
                            if (IssuesUtils.isAnsweredMediaUrl(question) || question.getAnswer().isFileLoading()) {
                                break;
                            }
                            return false;
                        } else if (!IssuesUtils.isAnswered(question)) {
                            return false;
                        }
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Only picture_question elements are checked, and any other type returns true. Required
     * non-media questions must be answered; required media questions also pass while their file is
     * loading.
     */
    public static boolean checkRequiredQuestionsAnsweredInTG(BaseElement baseElement) {
        PicQuestion picQuestion;
        switch (baseElement.getType()) {
            case "picture_question":
                picQuestion = (PicQuestion) baseElement;
                for (Question question : picQuestion.getQuestions().values()) {
                    if (question.isRequired()) {
                        if (!IssuesUtils.isMediaType(question) && (!IssuesUtils.isAnswered(question))) {
                            return false;
                        } else {
                            if ((IssuesUtils.isMediaType(question) && (!IssuesUtils.isAnswered(question) && !question.getAnswer().isFileLoading()))) {
                                return false;
                            }
                        }
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Same rule as the TG check, but the element is cast without looking at its type, so it must
     * be a PicQuestion.
     */
    public static boolean checkRequiredQuestionsAnsweredInTable(BaseElement baseElement) {
        PicQuestion picQuestion;
        picQuestion = (PicQuestion) baseElement;
        for (Question question : picQuestion.getQuestions().values()) {
            if (question.isRequired()) {
                if (!IssuesUtils.isMediaType(question) && (!IssuesUtils.isAnswered(question))) {
                    return false;
                } else {
                    if ((IssuesUtils.isMediaType(question) && (!IssuesUtils.isAnswered(question) && !question.getAnswer().isFileLoading()))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * True when the element carries a post script or a should-close script, as ActionUtils
     * reports.
     */
    public static boolean checkTableHasPostScript(BaseElement baseElement) {
        PicQuestion picQuestion = (PicQuestion) baseElement;
        return (ActionUtils.hasPostJS(picQuestion))
                || ActionUtils.hasShouldCloseJS(picQuestion);
    }

    /**
     * Like the table version, but only picture_question elements can return true.
     */
    public static boolean checkTgHasPostScript(BaseElement baseElement) {
        if (baseElement.getType().equals("picture_question")) {
            PicQuestion picQuestion = (PicQuestion) baseElement;
            return (ActionUtils.hasPostJS(picQuestion))
                    || ActionUtils.hasShouldCloseJS(picQuestion);
        } else {
            return false;
        }

    }

    /**
     * True as soon as any inner question's answer is marked as a previous answer; every inner
     * question needs an answer object, and non-picture elements give false.
     */
    public static boolean checkPrevQuestionsAnsweredInTG(BaseElement baseElement) {
        PicQuestion picQuestion;
        if (baseElement.getType().equals("picture_question")) {
            picQuestion = (PicQuestion) baseElement;
            for (Question question : picQuestion.getQuestions().values()) {
                if (question.getAnswer().getPreviousAnswer()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * True for an empty question map, because no optional question is found.
     */
    public static boolean isAllRequiredQuestionInTG(PicQuestion picQuestion) {
        boolean isAllRequired = true;
        for (Question question : picQuestion.getQuestions().values()) {
            if (!question.isRequired()) {
                isAllRequired = false;
                break;
            }
        }
        return isAllRequired;
    }

    /**
     * Collects logs depth first through sets. Only the listed type strings are read, so table_view
     * and other types add nothing, and null logs are skipped.
     */
    public static List<ElementLog> getLogs(List<BaseElement> baseElements) {
        List<ElementLog> logs = new java.util.ArrayList<>();
        for (BaseElement element : baseElements) {
            Set set;
            switch (element.getType()) {
                case "question":
                case "instuction":
                case "picture_question":
                    if (element.getLog() != null) {
                        logs.add(element.getLog());
                    }
                    break;
                case "set":
                    set = (Set) element;
                    logs.addAll(getLogs(set.getElements()));
                    break;
            }
        }
        return logs;
    }

    /**
     * Linear search that returns the first matching field's value, or null when nothing matches or
     * the list is empty.
     */
    public static String findAddFieldValue(long fieldId, List<AddField> addFields) {
        for (AddField field : addFields) {
            if (field.getId() == fieldId) {
                return field.getValue();
            }
        }
        return null;
    }

    /**
     * Gives 100 when the question has no scores or no value, or when it is not a choice type.
     * Otherwise the answer's score is scaled against the highest score. With scores yes=3 and no=1
     * and value "no", integer division gives 1 * 100 / 3 = 33. A value missing from the map scores
     * 0.
     */
    private static int getScoreInPercents(Question question) {
        Answer answer = question.getAnswer();
        if (question.getScores() == null || question.getScores().isEmpty() || answer.getValue() == null) {
            return 100;
        }
        if (!question.getAnswerType().equals("boolean")
                && !question.getAnswerType().equals("select")
                && !question.getAnswerType().equals("multiselect")
                && !question.getAnswerType().equals("subselect")) {
            return 100;
        }
        // maxScore starts at 0, so if no score is above zero the result is 0 and the division is
        // skipped.
        int currentScore, maxScore = 0;
        for (int score : question.getScores().values()) {
            if (maxScore < score) {
                maxScore = score;
            }
        }
        if (maxScore == 0) {
            return 0;
        }
        currentScore = question.getScores().containsKey(answer.getValue()) ?
                question.getScores().get(answer.getValue()) : 0;
        return currentScore * 100 / maxScore;
    }


}
