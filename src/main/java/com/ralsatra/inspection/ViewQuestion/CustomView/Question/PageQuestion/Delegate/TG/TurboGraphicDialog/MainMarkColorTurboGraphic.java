/*
 * Integer constants for the three main marker colours. The IntDef lets lint flag any other int
 * passed where this annotation is applied.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@IntDef({MainMarkColorTurboGraphic.GREEN, MainMarkColorTurboGraphic.RED, MainMarkColorTurboGraphic.BLUE})
public @interface MainMarkColorTurboGraphic {
    int GREEN = 1;
    int RED = 2;
    int BLUE = 3;
}
