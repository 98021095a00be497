package com.ralsatra.vinscanner.helper.vision;

import android.graphics.Rect;

/**
 * Receives the bounds of a view once it is laid out.
 */
public interface DetectViewBuildedCallback {
    void detectViewBuilded(Rect rect);
}
