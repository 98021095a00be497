/*
 * Static helpers for an inspection questionnaire tree. They classify elements and questions by
 * type strings, and they test whether an answer's value, comment, media or media URL is filled in.
 * They also map comma-separated answer values to positive, negative or inert states through the
 * question's own value list. The tree is a list of BaseElement in which "set" elements hold child
 * lists and picture or table questions hold a map of inner questions; lookups recurse through both
 * and return one shared fallback element instead of null. Navigation follows nextId/previousId
 * links, climbs to parent sets and descends into sets to reach leaves, and the last visited
 * element id is kept per inspection in SharedPreferences.
 */
package com.ralsatra.inspection.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.AnswerState;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.InnerUtils;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.Set;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class IssuesUtils {
    /**
     * Type string that marks the sentinel element; isFallback compares an element's type against
     * it, so any element given this type is treated as "not found".
     */
    public final static String FALLBACK = "fallback";
    private static final String INSPECTION_PREF_NAME = "inspection_pref";
    private static final String ELEMENT_ID_PREF = "_element_id";
    private static final String STRING_DEF_VALUE = "";
    /**
     * Created on first use and then shared by every lookup that finds nothing, so changes made to
     * it are seen by all callers.
     */
    private static BaseElement fallbackEl;

    /**
     * Elements whose parentId is "root" are treated as top level by countSetElementsByEntry,
     * getElementPositionInSet and getElementPath.
     */
    public static Set createRootSet() {
        Set root = new Set();
        root.setId("root");
        root.setElements(new ArrayList<>());
        return root;
    }

    public static BaseElement getFallback() {
        if (fallbackEl == null) {
            fallbackEl = new BaseElement();
            fallbackEl.setId("fallback");
            fallbackEl.setType(IssuesUtils.FALLBACK);
        }

        return fallbackEl;
    }

    /**
     * True when the value is non-empty, or, for picture, video and signature answer types, when a
     * media URL is set. The question must be non-null, and when its value is empty its answer type
     * must be non-null too.
     */
    public static boolean isAnswered(Question question) {
        return isAnswered(question.getAnswer()) ||
                isMediaType(question) && isAnsweredMediaUrl(question);
    }

    public static boolean isAnswered(Answer answer) {
        return answer != null &&
                answer.getValue() != null &&
                !answer.getValue().isEmpty();
    }

    public static boolean hasComment(Question question) {
        return hasComment(question.getAnswer());
    }

    public static boolean hasComment(Answer answer) {
        return answer != null &&
                answer.getComment() != null &&
                !answer.getComment().isEmpty();
    }

    public static boolean hasMedia(Question question) {
        return hasMedia(question.getAnswer());
    }

    public static boolean hasMedia(Answer answer) {
        return answer != null &&
                answer.getMedias() != null &&
                !answer.getMedias().isEmpty();
    }

    public static boolean hasAdditionalData(Question question) {
        return IssuesUtils.hasComment(question) || IssuesUtils.hasMedia(question);
    }

    public static boolean isAnsweredMedia(Answer answer) {
        // A media answer also counts while its file is still loading, even before any URL is set.
        return isAnsweredMediaUrl(answer) || answer != null && answer.isFileLoading();
    }

    public static boolean isAnsweredMediaUrl(Question question) {
        return isAnsweredMediaUrl(question.getAnswer());
    }

    public static boolean isAnsweredMediaUrl(Answer answer) {
        return answer != null &&
                answer.getMediaUrl() != null &&
                !answer.getMediaUrl().isEmpty();
    }

    /**
     * An optional question counts if it has any value, comment or media. A required question
     * counts only through a comment or media; a value alone is not enough. Example: a required
     * question with value "yes" and no comment or media gives false.
     */
    public static boolean hasSomeAnswer(Question question) {
        return isAnswered(question) && !question.isRequired()
                || question.isRequired() && hasAdditionalData(question)
                || !question.isRequired() && hasComment(question)
                || !question.isRequired() && hasMedia(question);
    }

    /**
     * Yields one state per answer part that matches one of the question's values, or a single
     * NO_ANSWER when there is no answer or the value is empty. A non-empty value whose parts match
     * no listed value yields an empty list.
     */
    public static List<Integer> getAnswerState(Question question) {
        List<Integer> answerState = new ArrayList<>();

        getAnswer(question, (answer) -> {
            if (answer != null) {
                // getTypeByValue supplies the single-letter code that
                // convertValueTypeToAnswerState reads.
                answerState.add(convertValueTypeToAnswerState(question.getTypeByValue(answer)));
            } else {
                answerState.add(AnswerState.NO_ANSWER);
            }

        });

        return answerState;
    }

    public static List<Integer> getAnswerStateForPrevValue(Question question) {
        List<Integer> answerState = new ArrayList<>();

        getPrevAnswer(question, (answer) -> {
            if (answer != null) {
                answerState.add(convertValueTypeToAnswerState(question.getTypeByValue(answer)));
            } else {
                answerState.add(AnswerState.NO_ANSWER);
            }
        });

        return answerState;
    }

    /**
     * Calls the callback once with null when the answer or its value is missing or empty.
     * Otherwise, for each entry in the question's values and each trimmed comma part equal to it,
     * it calls the callback with that part. Calls therefore follow the order of the values list,
     * not the answer. Example: values [x, y, z] and answer "z, x" give x, then z; the answer "x,x"
     * gives x twice.
     */
    public static void getAnswer(Question question, AnswerCallback answerCb) {
        if (question.getAnswer() != null) {
            String answer = question.getAnswer().getValue();

            if (answer != null && !answer.isEmpty()) {
                // The values list must be non-null when the answer is non-empty.
                List<String> values = question.getValues();
                for (int i = 0; i < values.size(); i++) {

                    for (String valstr : answer.split(",")) {

                        String val = valstr.trim();
                        if (val.trim().equals(values.get(i))) {
                            answerCb.getAnswer(val);
                        }
                    }
                }

            } else {
                answerCb.getAnswer(null);
            }
        } else {
            answerCb.getAnswer(null);
        }
    }

    /**
     * Same matching as getAnswer, but on prevValue, which fillAnswer fills with the value as it
     * was before the last change.
     */
    public static void getPrevAnswer(Question question, AnswerCallback answerCb) {
        if (question.getAnswer() != null) {
            String answer = question.getAnswer().getPrevValue();

            if (answer != null && !answer.isEmpty()) {
                List<String> values = question.getValues();

                for (int i = 0; i < values.size(); i++) {

                    for (String valueStr : answer.split(",")) {
                        String value = valueStr.trim();

                        if (value.trim().equals(values.get(i))) {
                            answerCb.getAnswer(value);
                        }
                    }
                }
            } else {
                answerCb.getAnswer(null);
            }
        } else {
            answerCb.getAnswer(null);
        }
    }

    /**
     * Only the codes "i", "p" and "n" map to a real state; null and any other code map to
     * NO_ANSWER.
     */
    private static int convertValueTypeToAnswerState(String type) {
        if (type == null) {
            return AnswerState.NO_ANSWER;
        }

        switch (type) {
            case "i":
                return AnswerState.INERT;
            case "p":
                return AnswerState.POSITIVE;
            case "n":
                return AnswerState.NEGATIVE;
            default:
                return AnswerState.NO_ANSWER;
        }
    }

    /**
     * True only when every state equals type. An empty state list, from answer parts that match
     * none of the values, gives true. An unanswered question gives [NO_ANSWER], so the result is
     * false unless type is NO_ANSWER.
     */
    public static boolean onlyTypeAnswer(Question question, int type) {
        for (Integer state : getAnswerState(question)) {
            if (!state.equals(type))
                return false;
        }
        return true;
    }

    public static boolean onlyTypePrevAnswer(Question question, int type) {
        for (Integer state : getAnswerStateForPrevValue(question)) {
            if (!state.equals(type))
                return false;
        }
        return true;
    }

    public static boolean hasTypeAnswer(Question question, int type) {
        // The int is boxed to Integer, so contains compares state values.
        return getAnswerState(question).contains(type);
    }

    public static boolean hasTypePrevAnswer(Question question, int type) {
        return getAnswerStateForPrevValue(question).contains(type);
    }

    public static boolean onlyPositivePrevAnswer(Question question) {
        return onlyTypePrevAnswer(question, AnswerState.POSITIVE);
    }

    public static boolean onlyNegativePrevAnswer(Question question) {
        return onlyTypePrevAnswer(question, AnswerState.NEGATIVE);
    }

    public static boolean onlyInertPrevAnswer(Question question) {
        return onlyTypePrevAnswer(question, AnswerState.INERT);
    }

    /**
     * True when the previous value had at least one inert or negative part and no positive part.
     */
    public static boolean negativeOrInertPrevAnswer(Question question) {
        return (IssuesUtils.hasTypePrevAnswer(question, AnswerState.INERT) || IssuesUtils.hasTypePrevAnswer(question, AnswerState.NEGATIVE))
                && !IssuesUtils.hasTypePrevAnswer(question, AnswerState.POSITIVE);
    }

    public static boolean onlyPositiveAnswer(Question question) {
        return onlyTypeAnswer(question, AnswerState.POSITIVE);
    }

    public static boolean hasPositiveAnswer(Question question) {
        return hasTypeAnswer(question, AnswerState.POSITIVE);
    }

    public static boolean onlyNegativeAnswer(Question question) {
        return onlyTypeAnswer(question, AnswerState.NEGATIVE);
    }

    public static boolean hasNegativeAnswer(Question question) {
        return hasTypeAnswer(question, AnswerState.NEGATIVE);
    }

    public static boolean onlyInertAnswer(Question question) {
        return onlyTypeAnswer(question, AnswerState.INERT);
    }

    public static boolean hasInertAnswer(Question question) {
        return hasTypeAnswer(question, AnswerState.INERT);
    }

    /**
     * Both checks need ActionUtils to report an approve type; they differ only in whether
     * hasProofAnswer returns "proof" or "no_proof".
     */
    public static boolean isNegativesApproved(Question question) {
        return ActionUtils.isApproveType(question) && ActionUtils.hasProofAnswer(question).equals("proof");
    }

    public static boolean isPositiveApproved(Question question) {
        return ActionUtils.isApproveType(question) && ActionUtils.hasProofAnswer(question).equals("no_proof");
    }

    /**
     * The current value is copied into prevValue before it is replaced, so getPrevAnswer and
     * resetAnswerToPrevValue see the value from just before this call. With a null newValue,
     * prevValue still shifts and value stays as it is, so the two become equal. Nothing happens
     * when the question has no Answer object.
     */
    public static void fillAnswer(Question question, String newValue) {
        Answer questionAnswer = question.getAnswer();
        if (questionAnswer != null) {
            questionAnswer.setPrevValue(questionAnswer.getValue());

            if (newValue != null) {
                questionAnswer.setValue(newValue);
            }
        }
    }

    public static boolean isErrorAnswered(Question question) {
        return question.getAnswer() != null
                && question.getAnswer().getErrorMessage() != null
                && !question.getAnswer().getErrorMessage().isEmpty();
    }

    public static boolean isAutoOpenPictureQuestion(BaseElement element) {
        // The cast relies on the picture type check before it.
        return isPictureQuestion(element)
                && ((PicQuestion) element).isAutoOpen();
    }

    public static boolean isPictureQuestion(BaseElement element) {
        // Only this check and isFallback accept a null element; the type checks below read
        // getType() directly.
        return element != null && element.getType().equals("picture_question");
    }

    public static boolean isTableQuestion(BaseElement element) {
        return element.getType().equals("table_view");
    }

    public static boolean isInstruction(BaseElement element) {
        return element.getType().equals("instuction");
    }

    public static boolean isQuestion(BaseElement element) {
        return element.getType().equals("question");
    }

    public static boolean isTextType(Question question) {
        return question != null && question.getAnswerType().equals("text");
    }

    public static boolean isMediaType(Question question) {
        String type = question.getAnswerType();
        return type.equals("picture")
                || type.equals("video")
                || type.equals("signature");
    }

    public static boolean isSignatureType(Question question) {
        return question.getAnswerType().equals("signature");
    }

    public static boolean isScannerType(Question question) {
        return question.getAnswerType().equals("scanner");
    }

    public static boolean isSingleChoiceType(Question question) {
        return question.getAnswerType().equals("select");
    }

    public static boolean isMultiChoiceType(Question question) {
        String type = question.getAnswerType();
        return type.equals("multiselect") ||
                type.equals("subselect");
    }

    /**
     * "boolean" counts as a select type but not as single or multi choice.
     */
    public static boolean isSelectType(Question question) {
        String type = question.getAnswerType();
        return type.equals("boolean") ||
                type.equals("select") ||
                type.equals("multiselect") ||
                type.equals("subselect");
    }

    public static boolean isFallback(BaseElement element) {
        return element != null && element.getType().equals(FALLBACK);
    }

    /**
     * With a nextId, the target is resolved anywhere in the tree and passed to
     * actionNextByNestedSet. Without one, it finds what follows the parent set, recursing upward,
     * and resolves that the same way. If no parent is found, it returns the fallback.
     */
    public static <T extends BaseElement> BaseElement getNextOf(final T el, List<BaseElement> elements) {
        if (el.getNextId() != null) {
            BaseElement nextEl = findElementById(el.getNextId(), elements);
            boolean isSet = nextEl.getType().equals("set");

            return actionNextByNestedSet(isSet, nextEl, elements);
        }

        BaseElement parentEl = findElementById(el.getParentId(), elements);
        if (!isFallback(parentEl)) {

            BaseElement uncleEl = getNextOf(parentEl, elements);
            // uncleEl may be the fallback, so it is checked before its type is read.
            boolean isSet = !isFallback(uncleEl) && uncleEl.getType().equals("set");

            return actionNextByNestedSet(isSet, uncleEl, elements);
        }

        return getFallback();
    }

    /**
     * For a non-nested set it returns the set's first eligible leaf, which may be the fallback
     * when the set has none. A nested set is stepped over as a whole by moving to what follows it.
     * A hidden non-set element is skipped the same way, so runs of hidden elements recurse until a
     * visible one or the fallback is reached.
     */
    private static BaseElement actionNextByNestedSet(boolean isSet, BaseElement element, List<BaseElement> elements) {
        if (isSet) {
            Set uncleSet = (Set) element;
            if (uncleSet.isNested()) {
                return getNextOf(element, elements);
            } else {
                return getFirstNotSetInSetByIndex(uncleSet);
            }
        } else if (element.isHidden()) {
            return getNextOf(element, elements);
        }

        return element;
    }

    /**
     * Mirror of getNextOf using previousId; on the way up it takes what precedes the parent set.
     */
    public static <T extends BaseElement> BaseElement getPrevOf(T el, List<BaseElement> elements) {
        if (el.getPreviousId() != null) {
            BaseElement prevEl = findElementById(el.getPreviousId(), elements);
            boolean isSet = prevEl.getType().equals("set");

            return actionPrevByNestedSet(isSet, prevEl, elements);
        }


        BaseElement parentEl = findElementById(el.getParentId(), elements);
        if (!isFallback(parentEl)) {

            BaseElement uncleEl = getPrevOf(parentEl, elements);
            boolean isSet = !isFallback(uncleEl) && uncleEl.getType().equals("set");

            return actionPrevByNestedSet(isSet, uncleEl, elements);
        }

        return getFallback();
    }

    /**
     * Mirror of actionNextByNestedSet: a non-nested set yields its last eligible leaf; nested sets
     * and hidden elements are stepped past backwards.
     */
    private static BaseElement actionPrevByNestedSet(boolean isSet, BaseElement element, List<BaseElement> elements) {
        if (isSet) {
            Set uncleSet = (Set) element;
            if (uncleSet.isNested()) {
                return getPrevOf(element, elements);
            } else {
                return getLastNotSetInSetByIndex(uncleSet);
            }
        } else if (element.isHidden()) {
            return getPrevOf(element, elements);
        }

        return element;
    }


    /**
     * Depth-first search by id. Each element's own id is tested first, then the inner questions of
     * picture and table elements, then the children of sets. It returns the fallback when nothing
     * matches. Every element id and type must be non-null.
     */
    public static BaseElement findElementById(String id, List<BaseElement> elements) {
        for (BaseElement el : elements) {
            if (el.getId().equals(id)) {

                return el;
            } else {

                switch (el.getType()) {
                    case "question":

                        if (el.getId().equals(id)) {
                            return el;
                        }

                        break;

                    case "picture_question":
                    case "table_view":

                        // table_view elements are read as PicQuestion too. A matching inner
                        // question is returned itself, not its container; restoreElementById
                        // returns the container instead.
                        HashMap<Integer, Question> questions = ((PicQuestion) el).getQuestions();

                        // HashMap order is unspecified, so if two inner questions share an id,
                        // either one may be returned.
                        for (Integer qId : questions.keySet()) {
                            Question question = questions.get(qId);
                            if (question != null && question.getId() != null && question.getId().equals(id)) {

                                return question;
                            }
                        }

                        break;

                    case "set":
                        BaseElement elementById = findElementById(id, ((Set) el).getElements());
                        if (!isFallback(elementById)) {
                            return elementById;
                        }

                        break;
                }
            }
        }

        return getFallback();
    }

    /**
     * Like findElementById, but a match among picture or table inner questions, including inner
     * turbo graphics reached through a linked element, returns the containing element. Because
     * chooseRestoreQuestion accepts any required signature question whatever the id, the search
     * stops at the first such question reached before the id itself.
     */
    public static BaseElement restoreElementById(String id, List<BaseElement> elements) {
        for (BaseElement el : elements) {
            if (el.getId().equals(id)) {

                return el;
            } else {

                switch (el.getType()) {
                    case "question":
                        Question question = (Question) el;

                        if (chooseRestoreQuestion(question, id)) {
                            return question;
                        }

                        break;

                    case "set":
                        BaseElement elementById = restoreElementById(id, ((Set) el).getElements());
                        if (!isFallback(elementById)) {
                            return elementById;
                        }

                        break;

                    case "table_view":
                    case "picture_question":
                        HashMap<Integer, Question> picQuestions = ((PicQuestion) el).getQuestions();

                        if (!picQuestions.isEmpty()) {
                            for (Question picQuestion : picQuestions.values()) {

                                if (chooseRestoreQuestion(picQuestion, id)) {
                                    return el;
                                }
                            }

                            // The second pass runs only when no inner question matched directly;
                            // it asks InnerUtils whether the id lives in a linked inner turbo
                            // graphic.
                            for (Question picQuestion : picQuestions.values()){

                                if (picQuestion != null
                                        && picQuestion.getLinkElement() != null
                                        && InnerUtils.existQuestionInInnerTurboGraphicById(id, picQuestion)
                                ){
                                    return el;
                                }
                            }
                        }

                        break;
                }
            }
        }

        return getFallback();
    }

    /**
     * A required signature question matches any id; any other question matches only on an equal,
     * non-null id. A null question never matches.
     */
    private static boolean chooseRestoreQuestion(Question question, String id) {
        if (question != null && question.getAnswerType().equals("signature") && question.isRequired()) {

            return true;
        } else if (question != null
                && question.getId() != null
                && question.getId().equals(id)) {

            return true;
        }

        return false;
    }

    /**
     * Returns true when elemId is a question, picture question or instruction directly in the
     * list. Each child set whose subtree holds it is marked nested. A true result is passed up
     * only when every element of the list is such a set and the owner is not "root". Example: root
     * [S1], S1 [S2], S2 [q]: S2 and then S1 are marked nested, and the top call returns false.
     * With S1 [S2, q2], only S2 is marked.
     */
    public static boolean hideNestedTurboGraphic(String elemId, List<BaseElement> elements) {
        int counter = 0;

        for (int i = 0; i < elements.size(); i++) {
            BaseElement el = elements.get(i);

            switch (el.getType()) {
                case "set":
                    Set set = (Set) el;

                    if (hideNestedTurboGraphic(elemId, set.getElements())) {

                        set.setNested(true);
                        counter++;

                        String parentId = set.getParentId();
                        // The condition holds only at the last index, and only if every earlier
                        // element was also a matching set.
                        if (parentId != null && !parentId.equals("root") && elements.size() == counter) {
                            return true;
                        }
                    }

                    break;
                case "question":
                case "picture_question":
                case "instuction":

                    if (el.getId().equals(elemId)) {
                        return true;
                    }

                    break;
            }
        }

        return false;
    }

    public static boolean isFirstGlobal(BaseElement el, List<BaseElement> elements) {
        // An element is first when nothing precedes it in navigation order or when the preceding
        // element is not accessible.
        BaseElement prevElement = getPrevOf(el, elements);
        return isFallback(prevElement) || !prevElement.isAccessible();
    }

    /**
     * Takes the first accessible element of the list and descends into it if it is a set, then
     * compares ids. An empty list, or one with no accessible element, gives false.
     */
    public static <T extends BaseElement> boolean isFirstNotSetElement(BaseElement el, List<BaseElement> elements) {
        Optional<BaseElement> firstElementOpt = elements.stream().filter(BaseElement::isAccessible).findFirst();

        if (firstElementOpt.isPresent()) {
            BaseElement firstElement = firstElementOpt.get();

            if (firstElement.getType().equals("set")) {
                firstElement = getFirstNotSetInSetByIndex((Set) firstElement);
            }

            return el.getId().equals(firstElement.getId());
        }

        return false;
    }

    /**
     * Takes the last element whatever its accessibility and resolves a trailing set to its last
     * eligible leaf. The list must be non-empty.
     */
    public static <T extends BaseElement> boolean isLastNotSetElement(BaseElement el, List<BaseElement> elements) {
        BaseElement lastElement = elements.get(elements.size() - 1);

        if (lastElement.getType().equals("set")) {
            lastElement = getLastNotSetInSetByIndex((Set) lastElement);
        }

        return el.getId().equals(lastElement.getId());
    }

    /**
     * Counts question, instruction, picture and table elements among the element's siblings. A
     * null parentId gives 0. A non-root parent id must resolve to a Set.
     */
    public static int countSetElementsByEntry(BaseElement element, List<BaseElement> elements) {
        if (element.getParentId() != null) {

            if (element.getParentId().equals("root")) {
                return countElements(elements);
            } else {
                Set parentSet = (Set) findElementById(element.getParentId(), elements);
                return countElements(parentSet.getElements());
            }
        }

        return 0;
    }

    /**
     * Counts only direct children; sets, table views and instructions are not counted and sets are
     * not entered.
     */
    public static int countQuestions(List<BaseElement> elements) {
        int questionsCount = 0;

        for (BaseElement elem : elements) {
            switch (elem.getType()) {
                case "question":
                case "picture_question":
                    questionsCount++;
                    break;
            }
        }

        return questionsCount;
    }

    /**
     * Only plain "question" elements count, and any non-null value counts, including the empty
     * string that resetAnswer stores.
     */
    public static int countAnsweredQuestions(List<BaseElement> elements) {
        int answeredCount = 0;

        for (BaseElement elem : elements) {
            switch (elem.getType()) {
                case "question":
                    Question question = (Question) elem;

                    if (question.getAnswer() != null && question.getAnswer().getValue() != null) {
                        answeredCount++;
                    }
                    break;
            }
        }

        return answeredCount;
    }

    /**
     * Returns a 1-based position among siblings, under the same parent rules as
     * countSetElementsByEntry.
     */
    public static int getElementPositionInSet(BaseElement element, List<BaseElement> elements) {
        if (element.getParentId() != null) {

            if (element.getParentId().equals("root")) {
                return getElementPosition(element, elements);
            } else {
                Set parentSet = (Set) findElementById(element.getParentId(), elements);
                return getElementPosition(element, parentSet.getElements());
            }
        }

        return 0;
    }

    /**
     * Walks back through previous questions until one is required. A picture or table element is
     * returned if any inner question is required; otherwise its own required flag is read through
     * the Question cast. Reaching the start gives the fallback.
     */
    public static BaseElement getPreviousRequiredQuestion(BaseElement element, List<BaseElement> elements) {
        BaseElement prevElement = getPreviousQuestion(element, elements);

        if (!isFallback(prevElement)) {

            if (isPictureQuestion(prevElement) || isTableQuestion(prevElement)) {
                for (Question question : ((PicQuestion) prevElement).getQuestions().values()) {
                    if (question.isRequired()) {
                        return prevElement;
                    }
                }
            }

            if (((Question) prevElement).isRequired()) {
                return prevElement;
            }

            return getPreviousRequiredQuestion(prevElement, elements);
        }

        return getFallback();
    }

    /**
     * Skips instructions, sets and every other type while walking backwards with getPrevOf.
     */
    public static BaseElement getPreviousQuestion(BaseElement element, List<BaseElement> elements) {
        BaseElement prevElement = getPrevOf(element, elements);

        if (!isFallback(prevElement)) {

            if (isQuestion(prevElement) || isPictureQuestion(prevElement) || isTableQuestion(prevElement)) {
                return prevElement;
            }

            return getPreviousQuestion(prevElement, elements);
        }

        return getFallback();
    }

    /**
     * Takes the first child of each level, ignoring accessibility and visibility; every set on the
     * way must be non-empty.
     */
    public static BaseElement getFirstNotSetInSet(Set set) {
        BaseElement first = set.getElements().get(0);

        if (first.getType().equals("set")) {
            return getFirstNotSetInSet((Set) first);
        } else {
            return first;
        }
    }

    /**
     * The first eligible element in order, as isFirstNotSetElement reads it: for [setA, q1] this
     * returns the first leaf of setA. A leaf must be accessible, not hidden and not inner; a set
     * must be accessible and not marked nested. Returns fallback when neither exists.
     */
    public static BaseElement getFirstNotSetInSetByIndex(Set set) {
        Optional<BaseElement> firstOpt = set.getElements().stream()
                .filter(el -> el.isAccessible() && (el.getType().equals("set")
                        ? !((Set) el).isNested()
                        : !el.isHidden() && !el.isInner()))
                .findFirst();

        if (!firstOpt.isPresent()) return getFallback();
        return firstOpt.get().getType().equals("set") ? getFirstNotSetInSetByIndex((Set) firstOpt.get()) : firstOpt.get();
    }

    @Deprecated
    private static BaseElement getFirstNotSetInSetByIndex(Set set, int index) {
        BaseElement element = set.getElements().get(index);

        if (element.getType().equals("set")
                || element.isInner()
                || element.isHidden()
                || !element.isAccessible()) {

            if (element.getType().equals("set") && ((Set) element).isNested() && set.getElements().size() > 1) {
                return getFirstNotSetInSetByIndex(set, index + 1);
            } else if (element.getType().equals("set")) {
                return getFirstNotSetInSetByIndex((Set) element);
            } else {

                index++;

                if (set.getElements().size() > index) {
                    return getFirstNotSetInSetByIndex(set, index);
                } else {
                    return getFallback();
                }
            }
        }

        return element;
    }

    /**
     * Takes the last child of each level, ignoring accessibility and visibility; every set on the
     * way must be non-empty.
     */
    public static BaseElement getLastNotSetInSet(Set set) {
        BaseElement last = set.getElements().get(set.getElements().size() - 1);

        if (last.getType().equals("set")) {
            return getLastNotSetInSet((Set) last);
        } else {
            return last;
        }
    }

    /**
     * Prefers the last eligible leaf directly in the set, even if a set follows it. Only when
     * there is no such leaf does it descend into the last accessible non-nested child set.
     * Example: [q1, setB] gives q1, not setB's last leaf.
     */
    public static BaseElement getLastNotSetInSetByIndex(Set set) {

        List<BaseElement> leafList = set.getElements().stream()
                .filter(el -> el.isAccessible()
                        && !el.getType().equals("set")
                        && !el.isHidden()
                        && !el.isInner()
                )
                .collect(Collectors.toList());

        if (!leafList.isEmpty()) {
            return leafList.get(leafList.size() - 1);
        } else {
            List<BaseElement> lastNotNestedList = set.getElements().stream()
                    .filter(el -> el.isAccessible()
                            && el.getType().equals("set")
                            && !((Set) el).isNested())
                    .collect(Collectors.toList());

            return !lastNotNestedList.isEmpty() ? getLastNotSetInSetByIndex((Set) lastNotNestedList.get(lastNotNestedList.size() - 1)) : getFallback();
        }
    }

    private static BaseElement getLastNotSetInSetByIndex(Set set, int index) {
        BaseElement last = set.getElements().get(set.getElements().size() - index);

        if (last.getType().equals("set")
                || last.isInner()
                || last.isHidden()) {

            if (last.getType().equals("set") && ((Set) last).isNested() && set.getElements().size() > 1) {
                return getLastNotSetInSetByIndex(set, index + 1);
            } else {
                Set lastSet = (Set) last;

                return getLastNotSetInSetByIndex(lastSet);
            }
        } else {
            return last;
        }
    }

    /**
     * Depth-first, it returns the first required question that is unanswered, or that is a media
     * type with a value but no media URL. For a picture question, any failing inner question
     * returns the container. Table views are not inspected, and the fallback means none was found.
     */
    public static BaseElement getFirstNotAnsweredRequiredQuestion(List<BaseElement> elements) {

        for (BaseElement el : elements) {

            switch (el.getType()) {
                case "question":

                    Question question = (Question) el;

                    if (question.isRequired() && !IssuesUtils.isAnswered(question)
                            || (IssuesUtils.isMediaType(question)
                            && !IssuesUtils.isAnsweredMediaUrl(question)
                            && question.isRequired())) {
                        return question;
                    }

                    break;

                case "picture_question":
                    PicQuestion picQuestion = (PicQuestion) el;

                    for (Question innerQuestion : picQuestion.getQuestions().values()) {
                        if (innerQuestion.isRequired() && !IssuesUtils.isAnswered(innerQuestion)
                                || (IssuesUtils.isMediaType(innerQuestion)
                                && !IssuesUtils.isAnsweredMediaUrl(innerQuestion)
                                && innerQuestion.isRequired())) {
                            return picQuestion;
                        }
                    }
                    break;

                case "set":
                    BaseElement requiredElement = getFirstNotAnsweredRequiredQuestion(((Set) el).getElements());
                    if (!isFallback(requiredElement)) {
                        return requiredElement;
                    }
                    break;
            }
        }

        return getFallback();
    }

    public static BaseElement getFirstNotAnsweredQuestion(List<BaseElement> elements) {

        for (BaseElement el : elements) {

            switch (el.getType()) {
                case "question":
                case "picture_question":
                    // A picture question is checked through its own answer here, not through its
                    // inner questions.
                    Question question = (Question) el;

                    if (!IssuesUtils.isAnswered(question)) {
                        return question;
                    }

                    break;

                case "set":
                    BaseElement notAnsweredElement = getFirstNotAnsweredQuestion(((Set) el).getElements());
                    if (!isFallback(notAnsweredElement)) {
                        return notAnsweredElement;
                    }
                    break;
            }
        }

        return getFallback();
    }

    /**
     * Drops the last comma-separated part and trims the rest, so "a, b, c" becomes "a,b" and "a"
     * becomes "". The answer and its value must be non-null. Going through fillAnswer, the old
     * value becomes prevValue.
     */
    public static void resetLastAnswer(Question question) {
        StringBuilder answerBuilder = new StringBuilder();
        String[] valuesArray = question.getAnswer().getValue().split(",");

        for (int i = 0; i < valuesArray.length; i++) {
            if (i != valuesArray.length - 1) {
                answerBuilder.append(valuesArray[i].trim()).append(",");
            }
        }
        if (answerBuilder.length() > 0) {
            // Removes the comma appended after the last kept part.
            answerBuilder.deleteCharAt(answerBuilder.length() - 1);
        }

        fillAnswer(question, answerBuilder.toString());
    }

    public static void resetAnswer(Question question) {
        // Stores the empty string rather than null, so fillAnswer still overwrites the value.
        fillAnswer(question, "");
    }

    /**
     * Because fillAnswer moves the current value into prevValue, calling this twice swaps back.
     * Example: value "b" and prev "a" give value "a" and prev "b"; a second call restores "b".
     */
    public static void resetAnswerToPrevValue(Question question) {
        if (question.getAnswer() != null && question.getAnswer().getPrevValue() != null) {
            fillAnswer(question, question.getAnswer().getPrevValue());
        } else {
            resetAnswer(question);
        }
    }

    /**
     * Builds the chain of set headings from the outermost set down, joined by " / ". Example: a
     * question in S2 inside S1 gives "S1 heading / S2 heading". It stops when a parent id no
     * longer resolves, and gives "" for null or "root" parents.
     */
    public static String getElementPath(BaseElement element, List<BaseElement> elements) {
        String pathTitle = "";
        BaseElement parentSet;

        if (element.getParentId() != null) {

            if (!element.getParentId().equals("root")) {
                parentSet = IssuesUtils.findElementById(element.getParentId(), elements);

                while (!IssuesUtils.isFallback(parentSet)) {
                    // Each resolved ancestor must be a Set.
                    Set nestedSet = (Set) parentSet;
                    pathTitle = pathTitle.isEmpty()
                            ? nestedSet.getHeading()
                            : String.format("%s / %s", nestedSet.getHeading(), pathTitle);

                    parentSet = IssuesUtils.findElementById(nestedSet.getParentId(), elements);
                }
            }
        }

        return pathTitle;
    }

    public static void saveLastElementId(Context context, String inspectionId, String lastElementId) {
        // The key is the inspection id followed by "_element_id", so each inspection keeps its own
        // last element.
        saveStringValue(context, inspectionId + ELEMENT_ID_PREF, lastElementId);
    }

    public static String loadLastElementId(Context context, String inspectionId) {
        return loadStringValue(context, inspectionId + ELEMENT_ID_PREF);
    }

    public static void removeLastElementId(Context context, String inspectionId) {
        // Removal stores "" instead of deleting the key, which matches the default that
        // loadStringValue returns, so callers see the same result in both cases.
        removeStringValue(context, inspectionId + ELEMENT_ID_PREF);
    }

    public static void saveStringValue(Context context, String prefName, String prefValue) {
        SharedPreferences.Editor editor = getInspectionSharedPref(context).edit();
        editor.putString(prefName, prefValue);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public static String loadStringValue(Context context, String prefName) {
        return getInspectionSharedPref(context).getString(prefName, STRING_DEF_VALUE);
    }

    private static void removeStringValue(Context context, String prefName) {
        saveStringValue(context, prefName, "");
    }

    public static void saveBoolValue(Context context, String prefName, boolean prefValue) {
        // Logs each key and value at error level under the tag "SP".
        Log.e("SP", String.format("%s:%s %s", "input", prefName, Boolean.toString(prefValue)));
        SharedPreferences.Editor editor = getInspectionSharedPref(context).edit();
        editor.putBoolean(prefName, prefValue);
        editor.apply();
    }

    public static boolean loadBoolValue(Context context, String prefName) {
        // Reads the preference once for the log and again for the result; a missing key gives
        // false.
        Log.e("SP", String.format("%s:%s %s", "output", prefName, Boolean.toString(getInspectionSharedPref(context).getBoolean(prefName, false))));
        return getInspectionSharedPref(context).getBoolean(prefName, false);
    }

    private static SharedPreferences getInspectionSharedPref(Context context) {
        // Every helper here uses the same private "inspection_pref" file.
        return context.getSharedPreferences(INSPECTION_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Counts direct children of the four displayable types; sets are not entered.
     */
    private static int countElements(List<BaseElement> elements) {
        int elementCount = 0;

        for (BaseElement elem : elements) {
            switch (elem.getType()) {
                case "question":
                case "instuction":
                case "picture_question":
                case "table_view":
                    elementCount++;
                    break;
            }
        }

        return elementCount;
    }

    /**
     * Returns 1 plus the number of questions, instructions and picture questions before the
     * element; table views and sets are not counted. Example: [instr, set, q1, table, q2] with q2
     * gives 3. An element that is not found gives the total plus 1.
     */
    private static int getElementPosition(BaseElement element, List<BaseElement> elements) {
        int elementPosition = 0;

        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i).getId().equals(element.getId())) {
                return elementPosition + 1;
            }

            switch (elements.get(i).getType()) {
                case "question":
                case "instuction":
                case "picture_question":
                    elementPosition++;
                    break;
            }
        }

        return elementPosition + 1;
    }

    /**
     * Searches only inner question ids, not the picture question's own id, and every inner id must
     * be non-null; a miss gives the fallback.
     */
    public static BaseElement findInPicQuestion(PicQuestion picQuestion, String id) {
        for (Question question : picQuestion.getQuestions().values()) {
            if (question.getId().equals(id)) {
                return question;
            }
        }

        return getFallback();
    }

    /**
     * Receives each matched answer part in turn, or a single null when there is no answer.
     */
    public interface AnswerCallback {
        void getAnswer(String value);
    }
}
