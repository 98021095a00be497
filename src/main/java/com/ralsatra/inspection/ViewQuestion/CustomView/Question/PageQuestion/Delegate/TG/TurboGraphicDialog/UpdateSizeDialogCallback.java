/*
 * Callback invoked with no arguments to ask for a dialog resize.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

public interface UpdateSizeDialogCallback {
    void updateSizeDialog();
}
