package com.ralsatra.inspection.ViewQuestion.View;

/**
 * The page title was closed (back from a nested page).
 */
public interface ClosePageTitleCallback {
    void closePageTitle(String title);
}
