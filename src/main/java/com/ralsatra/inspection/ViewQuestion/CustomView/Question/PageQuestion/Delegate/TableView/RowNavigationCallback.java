/*
 * Lets a table row ask its host to move focus down or up from a given adapter position.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView;

public interface RowNavigationCallback {

    void moveNextFocusDown(int adapterPosition);

    void moveNextFocusUp(int adapterPosition);
}
