package com.ralsatra.inspection.ViewQuestion.View;

/**
 * The toolbar's back arrow was pressed.
 */
public interface BackPressedCallback {
    void onBackPressed();
}
