package com.ralsatra.inspection.ViewQuestion.View;

import android.os.Bundle;

/**
 * Saves and restores the screen state across a rotation.
 */
public interface OrientationChangeListener {
    void onSaveInstance(Bundle bundle);

    void onRestoreInstance(Bundle bundle);
}
