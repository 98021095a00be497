package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.VideoChoice;

/**
 * Asked to release a playing media resource.
 */
public interface ClearMediaResourceCallback {
    void clearMediaResource();
}
