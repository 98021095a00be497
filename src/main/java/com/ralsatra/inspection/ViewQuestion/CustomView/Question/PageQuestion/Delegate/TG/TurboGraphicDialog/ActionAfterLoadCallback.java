/*
 * Callback invoked with no arguments once loading has finished.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

public interface ActionAfterLoadCallback {
    void actionAfterLoad();
}
