package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

import com.ralsatra.inspection.ViewQuestion.Model.Question;

/**
 * Receives the question and its colour key; the implementer decides the meaning of the
 * returned boolean.
 */
public interface QuestionActionCallback {
    boolean questionAction(Question question, int color);
}
