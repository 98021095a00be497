package com.ralsatra.vinscanner.screen.processingVin;

/**
 * Receives a scanned or entered code with how it was detected ("barcode", "qr", "text") and
 * entered ("scan", "manual").
 */
public interface ResultCallback {
    void result(String code, String detectType, String enterType);
}
