package com.ralsatra.vinscanner.helper.vision;

/**
 * Receives a parsed code with how it was detected ("barcode" or "text") and entered ("scan").
 */
public interface VisionDetectedCallback {
    void visionDetectedVin(String code, String detectType, String enterType);
}
