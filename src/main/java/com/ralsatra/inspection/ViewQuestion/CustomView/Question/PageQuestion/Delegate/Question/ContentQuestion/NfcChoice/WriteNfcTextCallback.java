package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice;

/**
 * Hands the text an NFC question wants written to the next tag.
 */
public interface WriteNfcTextCallback {
    void writeNfcTextCallback(String text);
}
