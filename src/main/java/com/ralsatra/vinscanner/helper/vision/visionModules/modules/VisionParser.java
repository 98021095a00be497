package com.ralsatra.vinscanner.helper.vision.visionModules.modules;

/**
 * Turns detected text into the module's code; an empty string means nothing usable was found.
 */
public interface VisionParser {
    String parse(String detectedText);
}
