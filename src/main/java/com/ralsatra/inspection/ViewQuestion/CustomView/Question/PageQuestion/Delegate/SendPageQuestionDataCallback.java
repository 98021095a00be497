package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PageQuestion.PageQuestionActionCallback;

/**
 * Hands the page view's action callback to whoever owns the page.
 */
public interface SendPageQuestionDataCallback {
    void sendPageQuestionData(PageQuestionActionCallback callback);
}
