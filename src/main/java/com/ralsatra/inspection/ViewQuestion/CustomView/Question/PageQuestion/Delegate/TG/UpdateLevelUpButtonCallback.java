/*
 * Tells a listener to update a level-up button, given one boolean flag.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG;

public interface UpdateLevelUpButtonCallback {
    void updateLevelUpButton(boolean upLevelTGFromTG);
}
