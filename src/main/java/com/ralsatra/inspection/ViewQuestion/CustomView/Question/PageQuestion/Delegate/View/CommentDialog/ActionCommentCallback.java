package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.CommentDialog;

/**
 * Outcome of the comment dialog.
 */
public interface ActionCommentCallback {
    void submit();

    void cancel();
}
