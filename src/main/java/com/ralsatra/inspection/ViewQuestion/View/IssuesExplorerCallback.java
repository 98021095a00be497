package com.ralsatra.inspection.ViewQuestion.View;

/**
 * Asked to open the issues explorer.
 */
public interface IssuesExplorerCallback {
    void openIssuesExplorer();
}
