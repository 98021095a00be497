/*
 * Reports that a question's media has started loading or has finished loading, and gives an issue
 * count against a total.
 */
package com.ralsatra.inspection.ViewQuestion.Data;

import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

public interface MediaLoadCallback {
    void mediaStartLoad(String uuid);
    void mediaLoaded(MediaFile mediaFile);
    void mediaLoad(int countIssue, int countAllIssues);
}
