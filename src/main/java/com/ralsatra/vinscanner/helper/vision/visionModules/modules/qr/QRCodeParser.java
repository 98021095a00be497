package com.ralsatra.vinscanner.helper.vision.visionModules.modules.qr;

import com.ralsatra.vinscanner.helper.vision.visionModules.modules.VisionParser;

/**
 * A QR code (or any barcode) is taken as it was decoded, trimmed.
 */
public class QRCodeParser implements VisionParser {

    public QRCodeParser() {
    }

    @Override
    public String parse(String detectedText) {
        return detectedText == null ? "" : detectedText.trim();
    }
}
