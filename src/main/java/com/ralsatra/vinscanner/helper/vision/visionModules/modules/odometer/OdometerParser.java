/*
 * Accepts recognized text only when it looks like an odometer reading of four to six digits.
 */
package com.ralsatra.vinscanner.helper.vision.visionModules.modules.odometer;

import android.content.Context;

import com.ralsatra.vinscanner.helper.vision.visionModules.modules.VisionParser;

public class OdometerParser implements VisionParser {

    private Context context;

    public OdometerParser(Context context) {
        this.context = context;
    }

    @Override
    public String parse(String detectedText) {

        int length = detectedText.length();
        // For example "12345" is returned unchanged, while "123", "1234567" or "12 345" give an
        // empty string. A null input throws on length().
        return detectedText.matches("\\d+") && length >= 4 && length <= 6 ? detectedText : "";
    }
}
