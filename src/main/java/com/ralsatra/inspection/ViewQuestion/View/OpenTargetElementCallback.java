package com.ralsatra.inspection.ViewQuestion.View;

import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;

/**
 * Asked to show the element picked in the issues explorer.
 */
public interface OpenTargetElementCallback {
    void openTargetElementCallback(BaseElement element);
}
