/*
 * Photo variant of the media question. It supplies the picture layout, the "picture" type key,
 * camera type 1 for openCamera's request and the photo button labels, and leaves all binding,
 * preview and camera logic to MediaBaseDelegate.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.PictureChoice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.MediaBaseDelegate;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;

import org.jetbrains.annotations.NotNull;

public class PictureChoiceView extends MediaBaseDelegate {
    public PictureChoiceView(@NonNull @NotNull Context context) {
        super(context);
    }

    public PictureChoiceView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureChoiceView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getCameraType() {
        // Passed unchanged to inspectionCamera with each capture request built by openCamera.
        return 1;
    }

    @Override
    public int getTextLabel(boolean hasMedia) {
        // hasMedia is true once a photo exists, which switches the text to "take photo
        // again".
        return hasMedia ? R.string.take_photo_again : R.string.take_photo;
    }

    @Override
    public int layoutId() {
        // This layout must contain the view ids that MediaBaseDelegate.initView looks up, or
        // initView fails on a null view.
        return R.layout.view_choice_picture;
    }

    @Override
    public String getTypeKey() {
        return "picture";
    }

    @Override
    public void bindView(BaseElement model) {
        // Adds nothing of its own; the base bindView stores the question and decides whether to
        // open the camera.
        super.bindView(model);
    }

    @Override
    public void initView(Context context, View layoutView) {
        super.initView(context, layoutView);
    }

    @Override
    public void initArguments(AttributeSet attr, int defStyleAttr, int defStyleRes) {
    }
}
