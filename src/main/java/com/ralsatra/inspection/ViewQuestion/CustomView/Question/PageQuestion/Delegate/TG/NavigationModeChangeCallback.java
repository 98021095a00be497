/*
 * Signals entering and leaving a selection mode; picture questions end it when unbound.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG;

public interface NavigationModeChangeCallback {
    void startSelectionMode();

    void endSelectionMode();
}
