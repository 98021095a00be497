/*
 * Lets a delegate set the question screen title, back option and title click handler.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question;

import android.view.View;

public interface UpdateQuestionViewCallback {
    void updateTitle(String title, boolean withBack);

    void setTitleClickListener(View.OnClickListener clickListener);
}
