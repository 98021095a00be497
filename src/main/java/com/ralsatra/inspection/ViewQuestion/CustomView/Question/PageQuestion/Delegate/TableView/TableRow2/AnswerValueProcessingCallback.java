/*
 * Receives one processed answer value as its output string.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2;

public interface AnswerValueProcessingCallback {
    void onProcessed(String output);
}
