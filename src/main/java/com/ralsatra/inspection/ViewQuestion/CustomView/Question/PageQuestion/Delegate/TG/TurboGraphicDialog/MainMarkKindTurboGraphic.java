/*
 * Integer constants 1 to 6 for the kind of a main marker: no inner questions, inner required,
 * inner answered positive, negative or inert, or inner unanswered. The IntDef limits annotated
 * ints to these six values.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@IntDef({MainMarkKindTurboGraphic.NO_INNER, MainMarkKindTurboGraphic.INNER_REQUIRED,
        MainMarkKindTurboGraphic.INNER_ANSWER_POS, MainMarkKindTurboGraphic.INNER_ANSWER_NEG,
        MainMarkKindTurboGraphic.INNER_ANSWER_INERT, MainMarkKindTurboGraphic.INNER_NO_ANSWER})
public @interface MainMarkKindTurboGraphic {
    int NO_INNER = 1;
    int INNER_REQUIRED = 2;
    int INNER_ANSWER_POS = 3;
    int INNER_ANSWER_NEG = 4;
    int INNER_ANSWER_INERT = 5;
    int INNER_NO_ANSWER = 6;
}
