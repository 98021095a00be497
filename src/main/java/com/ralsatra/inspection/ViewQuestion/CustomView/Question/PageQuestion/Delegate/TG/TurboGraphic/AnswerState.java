/*
 * Groups four int answer-state codes, 0 to 3, inside an annotation that is kept only in source, so
 * it can mark int values.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnswerState {
    int NO_ANSWER = 0;
    int POSITIVE = 1;
    int NEGATIVE = 2;
    int INERT = 3;
}
