/*
 * Reports required-state changes for a picture question: it can update the message, flag an error,
 * or hide the message.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG;

import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;

public interface UpdateRequiredErrorCallback {
    void updateRequiredMessage(PicQuestion picQuestion);

    void updateRequiredError(PicQuestion picQuestion);

    void hideRequiredMessage();
}
