package com.ralsatra.inspection.ViewQuestion.Data;

import android.content.Intent;

/**
 * Asks the host activity for permissions and to start a capture screen.
 */
public interface DataManagerCallback {
    void requestPermission(int requestCode, String[] permissions);

    void startPhoto(int requestCode, Intent intent);
}
