/*
 * Asks an implementer to refresh its background from a given picture question.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG;

import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;

public interface UpdateBackgroundCallback {
    void updateBackground(PicQuestion picQuestion);
}
