package com.ralsatra.nfc_scanner.NfcUtils;

import android.nfc.FormatException;
import android.nfc.tech.Ndef;

import java.io.IOException;

/**
 * The work done on a connected NDEF tag (read or write); NfcUtils closes the connection after it.
 */
public interface DataIOActionCallback {
    void dataIOAction(Ndef ndef) throws IOException, FormatException;
}
