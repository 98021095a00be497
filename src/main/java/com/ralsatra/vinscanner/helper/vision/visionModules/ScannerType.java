/*
 * Lists the allowed scanner type strings. Because retention is SOURCE, the StringDef only lets
 * lint check values marked with this annotation and does not exist at run time.
 */
package com.ralsatra.vinscanner.helper.vision.visionModules;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ScannerType.VIN, ScannerType.QR, ScannerType.ALL_BARCODE_FORMATS, ScannerType.ODOMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface ScannerType {
    String VIN = "vin";
    String QR = "qr";
    String ALL_BARCODE_FORMATS = "all_barcodes";
    String ODOMETER = "odometer";
}
