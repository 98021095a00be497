/*
 * Video variant of the media question. It supplies the video layout, the "video" type key, camera
 * type 2 for the capture request and the video button labels, while MediaBaseDelegate handles
 * binding, preview and camera requests. It also keeps a clear-media callback handed in through its
 * setter.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.VideoChoice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.MediaBaseDelegate;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;

import org.jetbrains.annotations.NotNull;

public class VideoChoiceView extends MediaBaseDelegate {
    private ClearMediaResourceCallback clearMediaResourceCallback;

    public VideoChoiceView(@NonNull @NotNull Context context) {
        super(context);
    }

    public VideoChoiceView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoChoiceView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getCameraType() {
        // Sent with every capture request from openCamera; the picture variant sends 1 instead.
        return 2;
    }

    @Override
    public int layoutId() {
        // Must provide the ids that MediaBaseDelegate.initView looks up, such as the media view,
        // the capture button and the message view, or initView fails on a null view.
        return R.layout.view_choice_video;
    }

    @Override
    public String getTypeKey() {
        return "video";
    }

    @Override
    public void initView(Context context, View layoutView) {
        super.initView(context, layoutView);
    }

    /**
     * The label is chosen by updateByLoadedMedia from whether the answer path is non-empty.
     */
    @Override
    public int getTextLabel(boolean hasMedia) {
        // true means a video already exists and the "again" label is shown.
        return hasMedia ? R.string.take_video_again : R.string.take_video;
    }

    @Override
    public void bindView(BaseElement model) {
        super.bindView(model);
    }

    public void setClearMediaResourceCallback(ClearMediaResourceCallback clearMediaResourceCallback) {
        this.clearMediaResourceCallback = clearMediaResourceCallback;
    }

    @Override
    public void initArguments(AttributeSet attr, int defStyleAttr, int defStyleRes) {
    }
}
