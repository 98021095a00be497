/*
 * Lets nested question views report entering or leaving an inner level, register a back action for
 * it, and ask to close or hide the inspection.
 */
package com.ralsatra.inspection.ViewQuestion.View;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.InnerToolbarAction;

public interface CloseInspectionFromTGCallback {
    void isInInner(boolean inner);

    void actionOnCloseFromInner(InnerToolbarAction action);

    void close(String reason);

    void hide();
}
