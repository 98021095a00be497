/*
 * Hands the view that just gained focus to whoever implements onFocused.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView;

import android.view.View;

public interface ScrollElementCallback {

    void onFocused(View view);
}
