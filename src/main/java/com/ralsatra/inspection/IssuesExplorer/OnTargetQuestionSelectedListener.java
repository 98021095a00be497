package com.ralsatra.inspection.IssuesExplorer;

/**
 * An element picked in the issues explorer, by id.
 */
public interface OnTargetQuestionSelectedListener {
    void onTargetQuestionSelected(String id);
}
