/*
 * Single-method listener stored by MediaView.setPhotoClickCallback.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Media;

public interface PhotoClickCallback {
    void onPhotoClick();
}
