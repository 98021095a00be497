/*
 * Delivers either a loaded Inspection or an error code with its message.
 */
package com.ralsatra.inspection.Repository.Issues;

import com.ralsatra.inspection.ViewQuestion.Model.Inspection;

public interface InspectionCallback {
    void onIssuesReady(Inspection inspection);
    void onError(int errorCode, String errorMsg);
}
