package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base;

/**
 * Moves the page to the side given ("left" or "right").
 */
public interface SideButtonListener {
    void moveSide(String side);
}
