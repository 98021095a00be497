/*
 * Decides which status mark a question shows on a picture and which drawable draws that mark.
 * manageIcon first handles hidden questions and required ones that have no answer. It then splits
 * on whether the question links to a nested element: single questions are marked by their own
 * answer and issue status, while linked ones are marked by depth-first scans of the linked tree
 * for required questions and for negative, positive or inert answers. The colour comes from the
 * question's own answer through chooseTypeByValues and chooseColorForMark; fillIconByState
 * combines colour and kind, and chooseColorByMark turns the mark into a drawable id. The class has
 * no fields.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.MainMarkColorTurboGraphic;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.MainMarkKindTurboGraphic;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.MarkAnswerState;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.MarkAnswerTurboGraphic;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Mark;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

import java.util.List;

public class MarkUtils {

    //// Метод опредеения и установки марке на иконку ////
    @MarkAnswerTurboGraphic
    public static int manageIcon(Question question, boolean existInspectionIssues) {
        //Disable
        if (question.isHidden()) {
            // A hidden question gets the disabled mark before its answer or link is read.
            return MarkAnswerTurboGraphic.DISABLED;
        }
        // Computed once so the linked and single branches below share one classification; it is
        // IS_INNER whenever a link exists and its type is not "instuction".
        int checkSingle = checkSingleQuestion(question);

        //Обязательный вопрос без ответа
        if (question.isRequired() && !IssuesUtils.isAnswered(question) && !question.getAnswer().isFileLoading()) {
            // A required question without an answer gets this mark ahead of any link state, unless
            // a file is still loading, which lets such a question reach MEDIA_LOADING further
            // down.
            return MarkAnswerTurboGraphic.REQUIRED;
        }

        //К вопросу привязан вложенный элемент, переход по короткому нажатию выключен
        if (checkSingle == MarkAnswerState.IS_INNER && !ActionUtils.goToInnerByTap(question, "innerShortTap:").equals("on")) {
            // Both tree scans run on the linked element, and answered refers to the question's own
            // answer. That answer chooses between a colour-filled inner mark and the uncoloured
            // INNER_* mark. Example: a select question whose own answers are only positive, with
            // no required question left unanswered inside and a negative answer somewhere in the
            // tree, gives colour GREEN and kind INNER_ANSWER_NEG, hence GREEN_INNER_FILL_NEG.
            int checkInner = checkRequiredLinkTreeQuestion(question);
            int checkAnswerInner = checkAnswerLinkTreeQuestion(question);
            boolean answered = IssuesUtils.isAnswered(question);
            if (checkInner == MarkAnswerState.NO_ANSWER_REQUIRED_QUESTION) {
                // Example: an own answer that is only negative on a select question gives RED plus
                // INNER_REQUIRED, hence RED_INNER_REQUIRED; with no own answer the mark is
                // INNER_REQUIRED.
                return answered ? fillIconByState(MainMarkKindTurboGraphic.INNER_REQUIRED, chooseColorByType(question)) : MarkAnswerTurboGraphic.INNER_REQUIRED;
            }
            // checkInner is NO_INNER when the link is neither a picture, a table nor a question;
            // that case passes both blocks and ends at the final NONE.
            if (checkInner == MarkAnswerState.HAS_ANSWER_REQUIRED_QUESTION || checkInner == MarkAnswerState.NO_REQUIRED_QUESTION) {
                if (checkAnswerInner == MarkAnswerState.HAS_ANSWER_INNER_QUESTION_POSITIVE) {
                    return answered ? fillIconByState(MainMarkKindTurboGraphic.INNER_ANSWER_POS, chooseColorByType(question)) : MarkAnswerTurboGraphic.INNER_FILL_POS;
                }
                if (checkAnswerInner == MarkAnswerState.HAS_ANSWER_INNER_QUESTION_NEGATIVE) {
                    return answered ? fillIconByState(MainMarkKindTurboGraphic.INNER_ANSWER_NEG, chooseColorByType(question)) : MarkAnswerTurboGraphic.INNER_FILL_NEG;
                }
                if (checkAnswerInner == MarkAnswerState.HAS_ANSWER_INNER_QUESTION_INERT) {
                    return answered ? fillIconByState(MainMarkKindTurboGraphic.INNER_ANSWER_INERT, chooseColorByType(question)) : MarkAnswerTurboGraphic.INNER_FILL_INERT;
                }
                if (checkAnswerInner == MarkAnswerState.NO_ANSWER_INNER_QUESTION) {
                    // With no answers inside and no answer of its own, the question shows no mark.
                    return answered ? fillIconByState(MainMarkKindTurboGraphic.INNER_NO_ANSWER, chooseColorByType(question)) : MarkAnswerTurboGraphic.NONE;
                }
            }
        } else if (ActionUtils.goToInnerByTap(question, "innerShortTap:").equals("on")) {
            // Taken whenever the short-tap setting is on, whatever checkSingle returned, so with
            // it on the single-question branches below are never reached. Only the linked tree
            // decides here and the question's own answer is ignored. A question with no link
            // yields NO_INNER from both scans and ends at the final NONE, even when it has an
            // answer.
            int checkInner = checkRequiredLinkTreeQuestion(question);
            int checkAnswerInner = checkAnswerLinkTreeQuestion(question);
            if (checkInner == MarkAnswerState.NO_ANSWER_REQUIRED_QUESTION) {
                return MarkAnswerTurboGraphic.REQUIRED;
            } else if (checkInner == MarkAnswerState.HAS_ANSWER_REQUIRED_QUESTION || checkInner == MarkAnswerState.NO_REQUIRED_QUESTION) {
                if (checkAnswerInner == MarkAnswerState.HAS_ANSWER_INNER_QUESTION_POSITIVE)
                    return MarkAnswerTurboGraphic.GREEN;
                else if (checkAnswerInner == MarkAnswerState.HAS_ANSWER_INNER_QUESTION_NEGATIVE)
                    return MarkAnswerTurboGraphic.RED;
                else if (checkAnswerInner == MarkAnswerState.HAS_ANSWER_INNER_QUESTION_INERT)
                    return MarkAnswerTurboGraphic.BLUE;
                return MarkAnswerTurboGraphic.NONE;
            }
        }
        //Одиночный вопрос, на который дан ответ
        else if (checkSingle == MarkAnswerState.HAS_ANSWER_SINGLE_QUESTION) {
            // The issue status counts only when the answer has a non-zero issue id and the caller
            // reports that inspection issues exist; any other status falls back to the colour
            // mark.
            if (question.getAnswer().getIssueId() != 0 && existInspectionIssues) {
                int issueStatus = question.getAnswer().getIssueStatus();
                if (issueStatus == 10)
                    return MarkAnswerTurboGraphic.AKNOWLEDGED;
                else if (issueStatus == 12)
                    return MarkAnswerTurboGraphic.FIXED;
                else return fillIconByState(MainMarkKindTurboGraphic.NO_INNER, chooseColorByType(question));
            } else {
                // The colour follows the question's own answer: any non-select question is BLUE,
                // while a select question whose answers are only positive gets "p" and so GREEN.
                // The NO_INNER kind then gives the plain colour mark.
                return fillIconByState(MainMarkKindTurboGraphic.NO_INNER, chooseColorByType(question));
            }
        }
        //Обязательный одиночный вопрос без ответа
        else if (checkSingle == MarkAnswerState.NO_ANSWER_REQUIRED_SINGLE_QUESTION) {
            return MarkAnswerTurboGraphic.REQUIRED;
        }
        //одиночный вопрос, не требующий ответа
        else if (checkSingle == MarkAnswerState.NO_ANSWER_NO_REQUIRED_SINGLE_QUESTION) {
            return MarkAnswerTurboGraphic.NONE;
        }
        //Файл загружается
        else if (checkSingle == MarkAnswerState.HAS_LOADING_MEDIA) {
            return MarkAnswerTurboGraphic.MEDIA_LOADING;
        }
        // The fallback for states not matched above, such as a link to an element that is neither
        // a picture, a table nor a question.
        return MarkAnswerTurboGraphic.NONE;
    }


    ////////// Определение принадлежности к одной из групп ///////////

    @MarkAnswerState
    public static int checkRequiredLinkTreeQuestion(Question question) {
        // Classifies what a question links to: NO_ANSWER_REQUIRED_QUESTION if any required
        // question is unanswered, else HAS_ANSWER_REQUIRED_QUESTION if any required question is
        // answered, else NO_REQUIRED_QUESTION. No link, or a link of another type, gives NO_INNER.
        BaseElement linkedEntity = question.getLinkElement();
        if (linkedEntity != null) {
            //Если цепочка от вопроса ведет к графике
            if (IssuesUtils.isPictureQuestion(linkedEntity) || IssuesUtils.isTableQuestion(linkedEntity)) {
                // Tables are cast to PicQuestion as well, so both are scanned through
                // getQuestions().
                PicQuestion picQuestion = (PicQuestion) linkedEntity;
                //если внутри есть обязательные вопросы без ответа
                if (checkNoRequiredLinkQuestion(picQuestion) == MarkAnswerState.NO_ANSWER_REQUIRED_QUESTION) {
                    return MarkAnswerState.NO_ANSWER_REQUIRED_QUESTION;
                    //если внутри есть обязательные вопросы с ответом
                } else if (checkHasRequiredLinkQuestion(picQuestion) == MarkAnswerState.HAS_ANSWER_REQUIRED_QUESTION) {
                    return MarkAnswerState.HAS_ANSWER_REQUIRED_QUESTION;
                } else return MarkAnswerState.NO_REQUIRED_QUESTION;
            } else if (IssuesUtils.isQuestion(linkedEntity)) {
                // A linked single question is judged on its own; its own link is not followed.
                Question innerQuestion = (Question) linkedEntity;
                if (innerQuestion.isRequired() && !IssuesUtils.isAnswered(innerQuestion)) {
                    return MarkAnswerState.NO_ANSWER_REQUIRED_QUESTION;
                } else if (innerQuestion.isRequired() && IssuesUtils.isAnswered(innerQuestion)) {
                    return MarkAnswerState.HAS_ANSWER_REQUIRED_QUESTION;
                } else return MarkAnswerState.NO_REQUIRED_QUESTION;
            }

        }
        return MarkAnswerState.NO_INNER;
    }

    //проверка, внутри графики, на обязательные вопросы, которые НЕ содержат ответ
    @MarkAnswerState
    private static int checkNoRequiredLinkQuestion(PicQuestion picQuestion) {
        // Depth-first: each non-null question is tested itself, then its link is tested through
        // checkRequiredLinkTreeQuestion, which calls back into this method. The scan therefore
        // reaches any depth and stops at the first hit.
        for (Question q : picQuestion.getQuestions().values()) {
            if (q != null) {
                if (q.isRequired() && !IssuesUtils.isAnswered(q)) {
                    return MarkAnswerState.NO_ANSWER_REQUIRED_QUESTION;
                } else if (q.getLinkElement() != null && checkRequiredLinkTreeQuestion(q) == MarkAnswerState.NO_ANSWER_REQUIRED_QUESTION) {
                    return MarkAnswerState.NO_ANSWER_REQUIRED_QUESTION;
                }
            }
        }
        return MarkAnswerState.NO_REQUIRED_QUESTION;
    }

    //проверка, внутри графики, на обязательные вопросы, которые содержат ответ
    @MarkAnswerState
    private static int checkHasRequiredLinkQuestion(PicQuestion picQuestion) {
        // The same walk as the unanswered scan, but it stops at the first required question that
        // has an answer. checkRequiredLinkTreeQuestion calls it only after that scan found
        // nothing.
        for (Question q : picQuestion.getQuestions().values()) {
            if (q != null) {
                if (q.isRequired() && IssuesUtils.isAnswered(q)) {
                    return MarkAnswerState.HAS_ANSWER_REQUIRED_QUESTION;
                } else if (q.getLinkElement() != null && checkRequiredLinkTreeQuestion(q) == MarkAnswerState.HAS_ANSWER_REQUIRED_QUESTION) {
                    return MarkAnswerState.HAS_ANSWER_REQUIRED_QUESTION;
                }
            }
        }
        return MarkAnswerState.NO_REQUIRED_QUESTION;
    }

    //Одиночный вопрос(по линку)
    @MarkAnswerState
    private static int checkSingleQuestion(Question currentQuestion) {

        // A question with no link, or with a link of type "instuction", counts as single; any
        // other link makes it IS_INNER.
        BaseElement linkedEntity = currentQuestion.getLinkElement();
        //на вопросе может не быть линка, или может быть к инструкции(не требует ответа)
        if (linkedEntity == null || linkedEntity.getType().equals("instuction")) {
            // An answer outranks a file that is still loading, which outranks the required flag;
            // the loading check applies only to media questions.
            if (IssuesUtils.isAnswered(currentQuestion)) {
                return MarkAnswerState.HAS_ANSWER_SINGLE_QUESTION;
            } else if (IssuesUtils.isMediaType(currentQuestion) && currentQuestion.getAnswer().isFileLoading()) {
                return MarkAnswerState.HAS_LOADING_MEDIA;
            } else if (currentQuestion.isRequired()) {
                return MarkAnswerState.NO_ANSWER_REQUIRED_SINGLE_QUESTION;
            } else return MarkAnswerState.NO_ANSWER_NO_REQUIRED_SINGLE_QUESTION;
        } else return MarkAnswerState.IS_INNER;
    }

    // В цепочке последнее звено графика или таблица, находит одиночные вопросы соответсвующие принадлеонсти к одной из групп

    @MarkAnswerState
    private static int checkAnswerLinkTreeQuestion(Question question) {
        // Classifies the answers in the linked element. A picture is checked for negative, then
        // positive, then inert answers; a table uses its own counting rule; a linked single
        // question is checked for positive, then inert, then negative answers. No link, or a link
        // of another type, gives NO_INNER.
        BaseElement linkedEntity = question.getLinkElement() == null ? null : question.getLinkElement();
        if (linkedEntity != null) {
            //Если вложенный вопрос ведет к графике или таблице, проводим поиск по ним
            if (IssuesUtils.isPictureQuestion(linkedEntity) || IssuesUtils.isTableQuestion(linkedEntity)) {
                PicQuestion pictureQuestion = (PicQuestion) question.getLinkElement();

                if (IssuesUtils.isPictureQuestion(linkedEntity)) {
                    // Negative is tested across the whole tree before positive, so one negative
                    // answer anywhere makes the picture negative even if other answers are
                    // positive.
                    if (checkNegativeAnswerLinkQuestion(pictureQuestion) == MarkAnswerState.HAS_ANSWER_INNER_QUESTION_NEGATIVE) {
                        return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_NEGATIVE;
                    }
                    if (checkPositiveAnswerLinkQuestion(pictureQuestion) == MarkAnswerState.HAS_ANSWER_INNER_QUESTION_POSITIVE) {
                        return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_POSITIVE;
                    }
                    if (checkInertAnswerLinkQuestion(pictureQuestion) == MarkAnswerState.HAS_ANSWER_INNER_QUESTION_INERT) {
                        return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_INERT;
                    } else return MarkAnswerState.NO_ANSWER_INNER_QUESTION;

                } else if (IssuesUtils.isTableQuestion(linkedEntity)) {
                    return checkAnswerForInnerTableQuestion(pictureQuestion);
                }
            } else if (IssuesUtils.isQuestion(linkedEntity)) {
                Question innerQuestion = (Question) linkedEntity;
                // Unlike the picture case, the order here is positive, inert, negative, and each
                // check requires answers of only that kind.
                if (IssuesUtils.onlyPositiveAnswer(innerQuestion)) {
                    return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_POSITIVE;
                } else if (IssuesUtils.onlyInertAnswer(innerQuestion)) {
                    return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_INERT;
                } else if (IssuesUtils.onlyNegativeAnswer(innerQuestion)) {
                    return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_NEGATIVE;
                } else return MarkAnswerState.NO_ANSWER_INNER_QUESTION;
            }
        }
        return MarkAnswerState.NO_INNER;
    }

    ///////// Поиск ответов в вопросах, для определения принадлежности к группе /////////////

    //негатив
    @MarkAnswerState
    private static int checkNegativeAnswerLinkQuestion(PicQuestion picQuestion) {
        // Uses hasNegativeAnswer, so a question with any negative answer counts, while the
        // positive and inert scans below use the only-positive and only-inert checks. Nested links
        // are followed through checkAnswerLinkTreeQuestion.
        for (Question q : picQuestion.getQuestions().values()) {
            if (q != null) {
                if (IssuesUtils.hasNegativeAnswer(q)) {
                    return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_NEGATIVE;
                } else if (q.getLinkElement() != null && checkAnswerLinkTreeQuestion(q) == MarkAnswerState.HAS_ANSWER_INNER_QUESTION_NEGATIVE) {
                    return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_NEGATIVE;
                }
            }
        }
        return MarkAnswerState.NO_ANSWER_INNER_QUESTION;
    }

    //позитив
    @MarkAnswerState
    private static int checkPositiveAnswerLinkQuestion(PicQuestion picQuestion) {
        // Stops at the first question at any depth whose answers are only positive. A nested link
        // counts only if its whole result is positive, so a nested picture that holds a negative
        // answer does not count.
        for (Question q : picQuestion.getQuestions().values()) {
            if (q != null) {
                if (IssuesUtils.onlyPositiveAnswer(q)) {
                    return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_POSITIVE;
                } else if (q.getLinkElement() != null && checkAnswerLinkTreeQuestion(q) == MarkAnswerState.HAS_ANSWER_INNER_QUESTION_POSITIVE) {
                    return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_POSITIVE;
                }
            }
        }
        return MarkAnswerState.NO_ANSWER_INNER_QUESTION;
    }

    //нейтрал
    @MarkAnswerState
    private static int checkInertAnswerLinkQuestion(PicQuestion picQuestion) {
        // The same walk for only-inert answers; a nested picture counts only when it has neither
        // negative nor positive answers.
        for (Question q : picQuestion.getQuestions().values()) {
            if (q != null) {
                if (IssuesUtils.onlyInertAnswer(q)) {
                    return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_INERT;
                } else if (q.getLinkElement() != null && checkAnswerLinkTreeQuestion(q) == MarkAnswerState.HAS_ANSWER_INNER_QUESTION_INERT) {
                    return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_INERT;
                }
            }

        }
        return MarkAnswerState.NO_ANSWER_INNER_QUESTION;
    }

    //Специальные проверки для таблицы
    @MarkAnswerState
    private static int checkAnswerForInnerTableQuestion(PicQuestion tableQuestion) {
        // Counts select rows whose answers are only positive. The first select row whose answers
        // are only negative sets the count to -1 and ends the loop, and an only-inert row of any
        // type marks the table as answered. Nested links are not followed.
        int positiveCount = 0;
        boolean hasAnswerInner = false;
        for (Question q : tableQuestion.getQuestions().values()) {

            if (q == null) {
                continue;
            }

            if (IssuesUtils.isSelectType(q) && IssuesUtils.onlyPositiveAnswer(q)) {
                positiveCount++;
                hasAnswerInner = true;
            }

            if (IssuesUtils.isSelectType(q) && IssuesUtils.onlyNegativeAnswer(q)) {
                positiveCount = -1;
                hasAnswerInner = true;
                break;
            }

            if (IssuesUtils.onlyInertAnswer(q)) {
                hasAnswerInner = true;
            }
        }

        //нет ответов
        if (!hasAnswerInner) {
            // Example: rows positive, inert, positive end with a count of 2 and give POSITIVE;
            // positive then negative give -1 and NEGATIVE; one inert row leaves 0 with an answer
            // and gives INERT.
            return MarkAnswerState.NO_ANSWER_INNER_QUESTION;
            //есть позитивные ответы
        } else if (positiveCount > 0) {
            return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_POSITIVE;
        } else if (positiveCount < 0) {
            return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_NEGATIVE;
        } else return MarkAnswerState.HAS_ANSWER_INNER_QUESTION_INERT;
    }

    @MainMarkColorTurboGraphic
    private static int chooseColorByType(Question question) {
        // Only select questions take their colour from their answers; every other question type is
        // BLUE.
        if (IssuesUtils.isSelectType(question)) {
            return chooseColorForMark(chooseTypeByValues(question));
        } else return MainMarkColorTurboGraphic.BLUE;
    }

    //// Определение типа ответа на вопрос ////
    public static String chooseTypeByValues(Question question) {
        // Order matters: onlyPositiveAnswer, then onlyInertAnswer, then hasNegativeAnswer. A
        // question with positive and negative answers together therefore fails the first two
        // checks and gets "n", and one that matches none gets "no".
        String answer;
        if (IssuesUtils.onlyPositiveAnswer(question))
            answer = "p";
        else if (IssuesUtils.onlyInertAnswer(question))
            answer = "i";
        else if (IssuesUtils.hasNegativeAnswer(question))
            answer = "n";
        else answer = "no";
        return answer;
    }

    //// Выбор цвета для марке (по типу вопросов) ////
    public static int chooseColorForMark(String answer) {
        // Maps the letter codes from chooseTypeByValues to a colour constant; "no" and any other
        // string fall to the default.
        switch (answer) {
            case "p":
                return MainMarkColorTurboGraphic.GREEN;
            case "n":
                return MainMarkColorTurboGraphic.RED;
            case "i":
                return MainMarkColorTurboGraphic.BLUE;
            default:
                return 18;
        }
    }

    //// Выбор марке по ранее установленной константе (MarkAnswerTurboGraphic) ////
    public static int chooseColorByMark(@MarkAnswerTurboGraphic int mark) {
        // Several marks share one drawable: the three INNER_FILL_* marks use ic_mark_inner_exist,
        // the red and blue fill marks use their colour's _exist drawable, and GREEN_INNER_FILL_POS
        // shows the plain green icon. Any mark without its own case gets ic_mark_blue.
        int iconCurrent;
        switch (mark) {
            case MarkAnswerTurboGraphic.REQUIRED:
                iconCurrent = R.drawable.ic_mark_required;
                break;
            case MarkAnswerTurboGraphic.INNER_FILL_POS:
            case MarkAnswerTurboGraphic.INNER_FILL_NEG:
            case MarkAnswerTurboGraphic.INNER_FILL_INERT:
                iconCurrent = R.drawable.ic_mark_inner_exist;
                break;
            case MarkAnswerTurboGraphic.INNER_REQUIRED:
                iconCurrent = R.drawable.ic_mark_inner_requaired;
                break;
            case MarkAnswerTurboGraphic.GREEN:
            case MarkAnswerTurboGraphic.GREEN_INNER_FILL_POS:
                iconCurrent = R.drawable.ic_mark_green;
                break;
            case MarkAnswerTurboGraphic.GREEN_INNER_EMPTY:
                iconCurrent = R.drawable.ic_mark_green_empty;
                break;
            case MarkAnswerTurboGraphic.GREEN_INNER_FILL_NEG:
                iconCurrent = R.drawable.ic_mark_green_exist;
                break;
            case MarkAnswerTurboGraphic.GREEN_INNER_FILL_INERT:
                iconCurrent = R.drawable.ic_mark_green_neutral;
                break;
            case MarkAnswerTurboGraphic.GREEN_INNER_REQUIRED:
                iconCurrent = R.drawable.ic_mark_green_requaired;
                break;
            case MarkAnswerTurboGraphic.RED:
                iconCurrent = R.drawable.ic_mark_red;
                break;
            case MarkAnswerTurboGraphic.RED_INNER_EMPTY:
                iconCurrent = R.drawable.ic_mark_red_empty;
                break;
            case MarkAnswerTurboGraphic.RED_INNER_FILL_POS:
            case MarkAnswerTurboGraphic.RED_INNER_FILL_NEG:
            case MarkAnswerTurboGraphic.RED_INNER_FILL_INERT:
                iconCurrent = R.drawable.ic_mark_red_exist;
                break;
            case MarkAnswerTurboGraphic.RED_INNER_REQUIRED:
                iconCurrent = R.drawable.ic_mark_red_required;
                break;
            case MarkAnswerTurboGraphic.BLUE:
                iconCurrent = R.drawable.ic_mark_blue;
                break;
            case MarkAnswerTurboGraphic.BLUE_INNER_EMPTY:
                iconCurrent = R.drawable.ic_mark_blue_empty;
                break;
            case MarkAnswerTurboGraphic.BLUE_INNER_FILL_POS:
            case MarkAnswerTurboGraphic.BLUE_INNER_FILL_NEG:
            case MarkAnswerTurboGraphic.BLUE_INNER_FILL_INERT:
                iconCurrent = R.drawable.ic_mark_blue_exist;
                break;
            case MarkAnswerTurboGraphic.BLUE_INNER_REQUIRED:
                iconCurrent = R.drawable.ic_mark_blue_requaired;
                break;
            case MarkAnswerTurboGraphic.DISABLED:
                iconCurrent = R.drawable.ic_mark_disabled;
                break;
            case MarkAnswerTurboGraphic.AKNOWLEDGED:
                iconCurrent = R.drawable.ic_mark_acknowledged;
                break;
            case MarkAnswerTurboGraphic.FIXED:
                iconCurrent = R.drawable.ic_mark_fixed;
                break;
            case MarkAnswerTurboGraphic.IN_POOL:
                iconCurrent = R.drawable.ic_mark_in_pool;
                break;
            case MarkAnswerTurboGraphic.MEDIA_LOADING:
                iconCurrent = R.drawable.ic_mark_upload_in_progress;
                break;
            default:
                iconCurrent = R.drawable.ic_mark_blue;
                break;
        }
        return iconCurrent;
    }
    @MarkAnswerTurboGraphic
    private static int fillIconByState(@MainMarkKindTurboGraphic int kind, @MainMarkColorTurboGraphic int color){
        // The colour picks one of three helpers and the kind then picks the mark within it. A kind
        // the helpers do not list, such as NO_INNER from manageIcon's single-question path, gives
        // the plain colour mark, so GREEN with NO_INNER yields GREEN.
        int mark;
        switch(color) {
            case MainMarkColorTurboGraphic.GREEN:
                mark = fillGreenIconByState(kind);
                break;
            case MainMarkColorTurboGraphic.RED:
                mark = fillRedIconByState(kind);
                break;
            case MainMarkColorTurboGraphic.BLUE:
                mark = fillBlueIconByState(kind);
                break;
            // Any colour value other than GREEN, RED or BLUE becomes a plain BLUE mark.
            default:
                mark = MarkAnswerTurboGraphic.BLUE;
        }
        return mark;
    }

    public static Mark getMarkForColor(List<Mark> list, String color) {
        // A linear scan that returns the first Mark whose colour name equals color; an empty list
        // or no match gives null.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getColorName().equals(color))
                return list.get(i);
        }
        return null;
    }

    @MarkAnswerTurboGraphic
    private int manageIconByExternalAnswer(Question question, boolean isAnswered, @MainMarkKindTurboGraphic int kind, @MarkAnswerTurboGraphic int markExternalKind) {
        if (isAnswered) {
            return fillIconByState(kind, chooseColorByType(question));
        } else {
            return markExternalKind;
        }
    }

    @MarkAnswerTurboGraphic
    private static int fillBlueIconByState(@MainMarkKindTurboGraphic int state){
        // Maps the five inner kinds to blue marks; the green and red helpers below use the same
        // five cases with their own colour, and any other kind gives the plain colour mark.
        switch (state) {
            case MainMarkKindTurboGraphic.INNER_REQUIRED:
                return MarkAnswerTurboGraphic.BLUE_INNER_REQUIRED;
            case MainMarkKindTurboGraphic.INNER_ANSWER_POS:
                return MarkAnswerTurboGraphic.BLUE_INNER_FILL_POS;
            case MainMarkKindTurboGraphic.INNER_ANSWER_NEG:
                return MarkAnswerTurboGraphic.BLUE_INNER_FILL_NEG;
            case MainMarkKindTurboGraphic.INNER_ANSWER_INERT:
                return MarkAnswerTurboGraphic.BLUE_INNER_FILL_INERT;
            case MainMarkKindTurboGraphic.INNER_NO_ANSWER:
                return MarkAnswerTurboGraphic.BLUE_INNER_EMPTY;
            default:
                return MarkAnswerTurboGraphic.BLUE;
        }
    }
    @MarkAnswerTurboGraphic
    private static int fillGreenIconByState(@MainMarkKindTurboGraphic int state){
        switch (state) {
            case MainMarkKindTurboGraphic.INNER_REQUIRED:
                return MarkAnswerTurboGraphic.GREEN_INNER_REQUIRED;
            case MainMarkKindTurboGraphic.INNER_ANSWER_POS:
                return MarkAnswerTurboGraphic.GREEN_INNER_FILL_POS;
            case MainMarkKindTurboGraphic.INNER_ANSWER_NEG:
                return MarkAnswerTurboGraphic.GREEN_INNER_FILL_NEG;
            case MainMarkKindTurboGraphic.INNER_ANSWER_INERT:
                return MarkAnswerTurboGraphic.GREEN_INNER_FILL_INERT;
            case MainMarkKindTurboGraphic.INNER_NO_ANSWER:
                return MarkAnswerTurboGraphic.GREEN_INNER_EMPTY;
            default:
                return MarkAnswerTurboGraphic.GREEN;
        }
    }
    @MarkAnswerTurboGraphic
    private static int fillRedIconByState(@MainMarkKindTurboGraphic int state){
        switch (state) {
            case MainMarkKindTurboGraphic.INNER_REQUIRED:
                return MarkAnswerTurboGraphic.RED_INNER_REQUIRED;
            case MainMarkKindTurboGraphic.INNER_ANSWER_POS:
                return MarkAnswerTurboGraphic.RED_INNER_FILL_POS;
            case MainMarkKindTurboGraphic.INNER_ANSWER_NEG:
                return MarkAnswerTurboGraphic.RED_INNER_FILL_NEG;
            case MainMarkKindTurboGraphic.INNER_ANSWER_INERT:
                return MarkAnswerTurboGraphic.RED_INNER_FILL_INERT;
            case MainMarkKindTurboGraphic.INNER_NO_ANSWER:
                return MarkAnswerTurboGraphic.RED_INNER_EMPTY;
            default:
                return MarkAnswerTurboGraphic.RED;
        }
    }
    private boolean isInnerRequiredMark(@MarkAnswerTurboGraphic int mark) {
        return mark == MarkAnswerTurboGraphic.BLUE_INNER_REQUIRED || mark == MarkAnswerTurboGraphic.GREEN_INNER_REQUIRED || mark == MarkAnswerTurboGraphic.RED_INNER_REQUIRED;
    }
}
