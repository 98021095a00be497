/*
 * Callback telling its receiver to show or hide a panel.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic;

public interface VisibilityPanelCallback {
    void visibilityPanel(boolean isVisible);
}
