/*
 * Callback through which delegates report a media action for a question.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base;

public interface MediaActionCallback {

    void mediaAction(String questionId, int state);
}
