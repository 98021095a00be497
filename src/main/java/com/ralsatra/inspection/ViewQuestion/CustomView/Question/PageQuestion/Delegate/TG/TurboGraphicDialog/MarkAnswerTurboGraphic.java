/*
 * Thirty marker appearance codes, 0 to 29. Codes 0 to 5 carry no colour name. Then the same
 * six-step block repeats for green (6 to 11), red (12 to 17) and blue (18 to 23): plain, inner
 * empty, inner filled positive, negative or inert, and inner required. Because the blocks share
 * offsets, adding an offset to any colour base gives the same form; for example, RED + 2 = 14 =
 * RED_INNER_FILL_POS. Codes 24 to 29 stand alone: DISABLED, ANIMATED, AKNOWLEDGED, FIXED, IN_POOL
 * and MEDIA_LOADING.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@IntDef({MarkAnswerTurboGraphic.NONE, MarkAnswerTurboGraphic.REQUIRED, MarkAnswerTurboGraphic.INNER_FILL_POS,
        MarkAnswerTurboGraphic.INNER_FILL_NEG, MarkAnswerTurboGraphic.INNER_FILL_INERT, MarkAnswerTurboGraphic.INNER_REQUIRED,
        MarkAnswerTurboGraphic.GREEN, MarkAnswerTurboGraphic.GREEN_INNER_EMPTY, MarkAnswerTurboGraphic.GREEN_INNER_FILL_POS,
        MarkAnswerTurboGraphic.GREEN_INNER_FILL_NEG, MarkAnswerTurboGraphic.GREEN_INNER_FILL_INERT, MarkAnswerTurboGraphic.GREEN_INNER_REQUIRED,
        MarkAnswerTurboGraphic.RED, MarkAnswerTurboGraphic.RED_INNER_EMPTY, MarkAnswerTurboGraphic.RED_INNER_FILL_POS,
        MarkAnswerTurboGraphic.RED_INNER_FILL_NEG, MarkAnswerTurboGraphic.RED_INNER_FILL_INERT, MarkAnswerTurboGraphic.RED_INNER_REQUIRED,
        MarkAnswerTurboGraphic.BLUE, MarkAnswerTurboGraphic.BLUE_INNER_EMPTY, MarkAnswerTurboGraphic.BLUE_INNER_FILL_POS,
        MarkAnswerTurboGraphic.BLUE_INNER_FILL_NEG, MarkAnswerTurboGraphic.BLUE_INNER_FILL_INERT, MarkAnswerTurboGraphic.BLUE_INNER_REQUIRED,
        MarkAnswerTurboGraphic.DISABLED, MarkAnswerTurboGraphic.ANIMATED, MarkAnswerTurboGraphic.AKNOWLEDGED,
        MarkAnswerTurboGraphic.FIXED, MarkAnswerTurboGraphic.IN_POOL, MarkAnswerTurboGraphic.MEDIA_LOADING})
public @interface MarkAnswerTurboGraphic {
    int NONE = 0;
    int REQUIRED = 1;
    int INNER_FILL_POS = 2;
    int INNER_FILL_NEG = 3;
    int INNER_FILL_INERT = 4;
    int INNER_REQUIRED = 5;
    int GREEN = 6;
    int GREEN_INNER_EMPTY = 7;
    int GREEN_INNER_FILL_POS = 8;
    int GREEN_INNER_FILL_NEG = 9;
    int GREEN_INNER_FILL_INERT = 10;
    int GREEN_INNER_REQUIRED = 11;
    int RED = 12;
    int RED_INNER_EMPTY = 13;
    int RED_INNER_FILL_POS = 14;
    int RED_INNER_FILL_NEG = 15;
    int RED_INNER_FILL_INERT = 16;
    int RED_INNER_REQUIRED = 17;
    int BLUE = 18;
    int BLUE_INNER_EMPTY = 19;
    int BLUE_INNER_FILL_POS = 20;
    int BLUE_INNER_FILL_NEG = 21;
    int BLUE_INNER_FILL_INERT = 22;
    int BLUE_INNER_REQUIRED = 23;
    int DISABLED = 24;
    int ANIMATED = 25;
    int AKNOWLEDGED = 26;
    int FIXED = 27;
    int IN_POOL = 28;
    int MEDIA_LOADING = 29;
}
