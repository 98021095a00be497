package com.ralsatra.nfc_scanner.NfcHelper;

import android.nfc.NfcAdapter;

/**
 * Whether NFC cannot be used: no adapter on the device, or NFC switched off.
 */
public class NfcCheckHelper {
    public static boolean checkIsNotAvailable(NfcAdapter nfcAdapter) {
        return nfcAdapter == null || !nfcAdapter.isEnabled();
    }
}
