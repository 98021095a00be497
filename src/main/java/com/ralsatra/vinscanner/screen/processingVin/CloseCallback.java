/*
 * Declares one no-argument callback, onClose, for reporting that something has closed.
 */
package com.ralsatra.vinscanner.screen.processingVin;

public interface CloseCallback {
    void onClose();
}
