/*
 * Callback invoked with no arguments when a multi-read NFC sequence completes.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

public interface CompleteMultiNfcCallback {
    void completeMultiNfcCallback();
}
