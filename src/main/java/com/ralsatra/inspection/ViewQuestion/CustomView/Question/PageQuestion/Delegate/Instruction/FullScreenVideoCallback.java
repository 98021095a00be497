package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Instruction;

/**
 * Asked to switch a playing video in or out of full screen.
 */
public interface FullScreenVideoCallback {
    void fullScreenVideo(boolean fullscreen);
}
