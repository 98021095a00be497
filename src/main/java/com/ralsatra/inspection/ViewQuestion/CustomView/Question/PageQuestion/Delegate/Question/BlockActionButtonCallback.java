/*
 * Lets a page block or unblock its action button, or ask to move next.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question;

public interface BlockActionButtonCallback {
    void blockActionButton(boolean isBlock);

    void tryMoveNext();
}
