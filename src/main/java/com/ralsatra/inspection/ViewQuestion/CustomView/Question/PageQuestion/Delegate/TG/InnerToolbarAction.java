/*
 * A single action hook with no arguments, usable as a lambda target.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG;

public interface InnerToolbarAction {
    void action();
}
