package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Instruction;

/**
 * Asked to show a local video in full screen.
 */
public interface LocalFullScreenVideoCallback {
    void localFullScreenVideo(String path);
}
