/*
 * Receives a touch event passed on from a view.
 */
package com.ralsatra.vinscanner.helper.vision.tip;

import android.view.MotionEvent;

public interface TouchableListener {
    void onTouch(MotionEvent event);
}
