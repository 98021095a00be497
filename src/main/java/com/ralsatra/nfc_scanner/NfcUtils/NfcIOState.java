package com.ralsatra.nfc_scanner.NfcUtils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * What NfcUtils does with the next tag: read it (once or repeatedly), write the text set, or write
 * it and lock the tag read-only.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({NfcIOState.READ, NfcIOState.READ_MULTI, NfcIOState.WRITE, NfcIOState.WRITE_LOCK})
public @interface NfcIOState {
    String READ = "read";
    String READ_MULTI = "read_multi";
    String WRITE = "write";
    String WRITE_LOCK = "write_lock";
}
