package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Screen.ProcessingVin;

/**
 * A code read by the scanner.
 */
public interface ScanResultCallback {
    void scanResult(String code);
}
