/*
 * String keys that choose which analyzers a scanner feature runs. StringDef lets lint check the
 * values at compile time only.
 */
package com.ralsatra.vinscanner.new_scanner.base.data;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({UseCaseType.TEXT, UseCaseType.BARCODE, UseCaseType.QR})
@Retention(RetentionPolicy.SOURCE)
public @interface UseCaseType {
    String TEXT = "text";
    String BARCODE = "barcode";
    String QR = "qr";
}
