/*
 * Listener with one method for each of six actions: remove, camera, comment, close, inner and
 * clear.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

public interface ActionButtonListener {
    void removeAction();
    void cameraAction();
    void commentAction();
    void closeAction();
    void innerAction();
    void clearAction();
}
