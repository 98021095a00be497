package com.ralsatra.nfc_scanner.NfcUtils;

/**
 * Outcome of a tag read or write: the text read (or a success message), or an error message.
 */
public interface NfcResultCallback {
    void onResult(String data);

    void onError(String error);
}
