package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.ActionQuestion;

/**
 * Turns the page's action buttons on or off.
 */
public interface EnableButtonCallback {
    void enableButton(boolean enable);
}
