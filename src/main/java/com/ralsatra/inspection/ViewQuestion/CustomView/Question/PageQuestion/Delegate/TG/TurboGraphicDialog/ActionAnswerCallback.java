/*
 * Callback invoked with no arguments to signal an answer action.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

public interface ActionAnswerCallback {
    void actionAnswer();
}
