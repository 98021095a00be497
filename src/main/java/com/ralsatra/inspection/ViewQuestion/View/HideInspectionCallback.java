package com.ralsatra.inspection.ViewQuestion.View;

/**
 * Asked to put the inspection aside (pause it and close the screen).
 */
public interface HideInspectionCallback {
    void hideInspection();
}
