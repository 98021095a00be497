/*
 * Thirteen integer states, 0 to 12, describing a marker's answer situation. They cover whether it
 * has inner questions, whether single, inner or required questions are answered, the polarity of
 * an inner answer, and whether media is loading. The values are plain ints that can be stored and
 * compared directly. Runtime retention keeps the annotation visible to reflection, and the IntDef
 * lets lint check annotated parameters.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@IntDef({MarkAnswerState.NO_INNER, MarkAnswerState.IS_INNER, MarkAnswerState.HAS_ANSWER_SINGLE_QUESTION,
        MarkAnswerState.NO_ANSWER_REQUIRED_SINGLE_QUESTION, MarkAnswerState.NO_ANSWER_NO_REQUIRED_SINGLE_QUESTION,
        MarkAnswerState.NO_ANSWER_INNER_QUESTION, MarkAnswerState.HAS_ANSWER_INNER_QUESTION_POSITIVE,
        MarkAnswerState.HAS_ANSWER_INNER_QUESTION_NEGATIVE, MarkAnswerState.HAS_ANSWER_INNER_QUESTION_INERT,
        MarkAnswerState.NO_REQUIRED_QUESTION, MarkAnswerState.NO_ANSWER_REQUIRED_QUESTION,
        MarkAnswerState.HAS_ANSWER_REQUIRED_QUESTION, MarkAnswerState.HAS_LOADING_MEDIA})
public @interface MarkAnswerState {
    int NO_INNER = 0;
    int IS_INNER = 1;
    int HAS_ANSWER_SINGLE_QUESTION = 2;
    int NO_ANSWER_REQUIRED_SINGLE_QUESTION = 3;
    int NO_ANSWER_NO_REQUIRED_SINGLE_QUESTION = 4;
    int NO_ANSWER_INNER_QUESTION = 5;
    int HAS_ANSWER_INNER_QUESTION_POSITIVE = 6;
    int HAS_ANSWER_INNER_QUESTION_NEGATIVE = 7;
    int HAS_ANSWER_INNER_QUESTION_INERT = 8;
    int NO_REQUIRED_QUESTION = 9;
    int NO_ANSWER_REQUIRED_QUESTION = 10;
    int HAS_ANSWER_REQUIRED_QUESTION = 11;
    int HAS_LOADING_MEDIA = 12;
}
