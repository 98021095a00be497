/*
 * Searches trees of nested picture questions, where a question whose link element has type
 * "picture_question" leads to a PicQuestion whose getQuestions() map holds further questions.
 * searchTurboGraphicById and existQuestionInInnerTurboGraphicById walk that tree depth-first and
 * stop at the first match, while findParentEntry looks only one level down. The inner-id helpers
 * read only a PicQuestion's getInnerTGId list. Nothing records visited pictures, so links must
 * form a tree.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic;

import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class InnerUtils {
    /**
     * A list of exactly one id counts as having no inner graphic, so hasInnerTGId needs at least
     * two.
     */
    private static final int INNER_SIZE_WITH_PARENT = 1;

    //Проверяем доступ к внутренней графике
    public static boolean accessToInnerTG(Question turboGraphicQuestion, Question targetQuestion) {
        // Only the target's kind matters here: an NFC-read or scan target, as TurboGraphicUtils
        // classifies it, is refused even when a graphic exists.
        return turboGraphicQuestion != null
                && !TurboGraphicUtils.isNfcReadQuestion(targetQuestion)
                && !TurboGraphicUtils.isScanQuestion(targetQuestion);
    }

    //Проверка на наличие дочерних TG в текущей
    public static boolean hasInnerTGId(PicQuestion turboGraphicQuestion) {
        // A null question gives false; with a list of one id it is false, and with two ids it is
        // true.
        return turboGraphicQuestion != null && turboGraphicQuestion.getInnerTGId().size() > INNER_SIZE_WITH_PARENT;
    }

    //Получаем последнюю добавленную дочернюю графику
    public static String getLastInnerTGId(PicQuestion turboGraphicQuestion) {
        List<String> innerId = turboGraphicQuestion.getInnerTGId();
        // An empty list makes get(-1) throw, so the list must hold at least one id.
        return innerId.get(innerId.size() - 1);
    }

    //Поиск (рекурсивный) от входящей TG, перебираем внутренние графики, для поиска текущей графики
    public static PicQuestion searchTurboGraphicById(String id, PicQuestion searchFromTurboGraphic) {
        PicQuestion innerTg = null;
        // The starting picture is matched by its own id before any of its questions are looked at.
        if (searchFromTurboGraphic.getId().equals(id)) {
            innerTg = searchFromTurboGraphic;
        } else {
            Collection<Question> searchCollection = searchFromTurboGraphic.getQuestions().values();
            for (Question innerQuestion : searchCollection) {
                BaseElement linkElement = innerQuestion.getLinkElement();
                //Если вложеный вопрос содержит графику
                if (linkElement != null && linkElement.getType().equals("picture_question")) {
                    // A linked picture with the wanted id is returned directly; any other linked
                    // picture is searched recursively, so the first match in depth-first map order
                    // wins.
                    innerTg = linkElement.getId().equals(id) ?
                            (PicQuestion) linkElement : searchTurboGraphicById(id, (PicQuestion) linkElement);
                    // innerTg is overwritten on each picture link, so a null from one subtree lets
                    // the loop try the next question.
                    if (innerTg != null) {
                        break;
                    }
                }
            }
        }
        return innerTg;
    }

    //Поиск вложеной графике по идентификатору вопроса
    public static boolean existQuestionInInnerTurboGraphicById(String id, Question searchFromQuestion) {
        // The question's own id is never compared; only questions inside a linked picture can
        // match, and any other link type gives false.
        BaseElement linkElement = searchFromQuestion.getLinkElement();
        if (linkElement != null && linkElement.getType().equals("picture_question")) {
            Collection<Question> searchCollection = ((PicQuestion) linkElement).getQuestions().values();
            // All direct children are checked before any recursion, so a match one level down is
            // found before deeper pictures are searched.
            for (Question q : searchCollection) {
                //Если есть хоть один вопрос с искомым id
                if (q != null && q.getId() != null && q.getId().equals(id)) {
                    return true;
                }
            }
            //Если нет ни одного, вызываем рекурсию на вложеные ТГ
            for (Question q : searchCollection) {
                // The recursive call returns false at once for a child whose link is not a
                // picture.
                if (q != null && q.getLinkElement() != null
                        && InnerUtils.existQuestionInInnerTurboGraphicById(id, q)) {
                    return true;
                }
            }
        }
        return false;
    }

    //Поиск записи, вложенный элемент которой совпадает с дочерним вопросом
    public static Map.Entry<Integer, Question> findParentEntry(PicQuestion parentQuestion, Question childQuestion) {
        Map.Entry<Integer, Question> parentEntry = null;
        // Returns the first entry whose question links to an element with the child's id, giving
        // both its map key and its question, or null when none does.
        for (Map.Entry<Integer, Question> q : parentQuestion.getQuestions().entrySet()) {
            Question questionInner = q.getValue();
            if (questionInner.getLinkElement() != null) {
                if (questionInner.getLinkElement().getId().equals(childQuestion.getId())) {
                    parentEntry = q;
                    break;
                }
            }
        }
        return parentEntry;
    }
}
