/*
 * Callbacks for the action bar's buttons, each click forwarded as one method call; a type string
 * or answer value may be passed along.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.ActionQuestion;

public interface ActionQuestionListener {
    void removeAction();
    void leftAction();
    void cameraAction();
    void commentAction();
    void rightAction(String type);
    void autoAnswer(int value);
    void actionSelectionDone();
    void actionClearSelection();
}
