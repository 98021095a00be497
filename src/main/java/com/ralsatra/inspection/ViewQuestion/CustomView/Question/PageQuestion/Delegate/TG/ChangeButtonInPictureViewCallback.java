/*
 * Notifies a host when a tapped picture question opens and when its button background should
 * change.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG;

public interface ChangeButtonInPictureViewCallback {
    void changeButton();

    void changeButtonBackgroundColor(boolean isOpenTG, int backgroundColor);
}
