/*
 * Reports whether a script was processed successfully.
 */
package com.ralsatra.inspection;

public interface JsProcessingCallback {
    void onScriptProcessed(boolean success);
}
