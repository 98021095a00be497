package com.ralsatra.inspection.ViewQuestion.Data;

/**
 * Told the NFC mode the shown question needs (read, read_multi, write, write_lock).
 */
public interface CurrentNfcStateCallback {
    void currentNfcState(String state);
}
