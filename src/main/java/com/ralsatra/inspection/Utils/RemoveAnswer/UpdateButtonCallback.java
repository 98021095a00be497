package com.ralsatra.inspection.Utils.RemoveAnswer;

/**
 * Updates the page's button state and its message.
 */
public interface UpdateButtonCallback {
    void updateButton(boolean enabled, int messageRes);
}
