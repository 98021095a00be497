package com.ralsatra.inspection.ViewQuestion.Data;

import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;

/**
 * Told which element the page now shows.
 */
public interface CurrentQuestionCallback {
    void currentQuestion(BaseElement element);
}
