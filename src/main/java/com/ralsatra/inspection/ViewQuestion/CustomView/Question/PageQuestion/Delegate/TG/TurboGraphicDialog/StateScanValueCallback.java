/*
 * Callback passing a single boolean scan-value state to its receiver.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

public interface StateScanValueCallback {
    void stateScanValue(boolean isScanValue);
}
