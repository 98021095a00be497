package com.ralsatra.inspection.ViewQuestion.View;

/**
 * Asked to finish the inspection (menu item).
 */
public interface InspectionFinishCallback {
    void finishInspection();
}
