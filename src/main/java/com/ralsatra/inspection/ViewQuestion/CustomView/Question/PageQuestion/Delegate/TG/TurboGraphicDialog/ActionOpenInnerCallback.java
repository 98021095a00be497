/*
 * Callback that receives the BaseElement whose inner content should be opened.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;

public interface ActionOpenInnerCallback {
    void openInnerCallback(BaseElement question);
}
