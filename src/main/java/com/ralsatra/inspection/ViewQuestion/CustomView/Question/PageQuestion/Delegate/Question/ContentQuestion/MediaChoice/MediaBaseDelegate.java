/*
 * Shows a media question's captured photo or video, followed by any reference media, and hands off
 * to the camera through the answer callback. initView must run first, because every later method
 * relies on the views it looks up; it also wires the capture button to openCamera and hides the
 * progress message. bindView stores the question and reads the aspect ratio and photo/video
 * quality from its actions. It then calls createMedia, which opens the camera (auto-open set and
 * no media answer yet) or else shows the current answer. Captured files come back through
 * mediaLoaded, are matched to this question by id, and refresh the list and the button label,
 * while subclasses supply the camera type and button text.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.Utils.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PreviousAnswer.MessageView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Preview.SwipeableMediaView;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public abstract class MediaBaseDelegate extends BaseDelegate<BaseElement> {
    private Question question;
    private ConstraintLayout constraintLayout;

    /**
     * Quality strings copied into each camera request; they stay "default" unless the question's
     * actions carry a video_res: or photo_res: entry, as read by checkCameraParams.
     */
    private String photoQuality;
    private String videoQuality;

    private MessageView messageView;
    private SwipeableMediaView mediaView;

    /**
     * Read only in bindView, so setIsAutoOpenCamera must be called before binding to have any
     * effect; updateView never auto-opens.
     */
    private boolean isAutoOpenCamera;
    private Button loadingButton;

    public MediaBaseDelegate(@NonNull @NotNull Context context) {
        super(context);
    }

    public MediaBaseDelegate(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaBaseDelegate(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindView(BaseElement model) {
        // The question is stored first because logStart, checkCameraParams and a possible
        // immediate camera request all read it.
        question = (Question) model;
        logStart(question);
        mediaView.addFragmentManager(getFragmentManager());

        String aspectRatio = ActionUtils.getAspectRatioForPreview(question);
        // A null ratio or "image_original" leaves the preview at the layout's own proportions.
        if (aspectRatio != null && !aspectRatio.equals("image_original")){
            mediaView.setAspectRatio(aspectRatio, constraintLayout);
        }

        // Qualities are refreshed before createMedia, since createMedia may call openCamera at
        // once and copy them into the request.
        checkCameraParams();
        createMedia(isAutoOpenCamera);
    }

    @Override
    public void initView(Context context, View layoutView) {
        videoQuality = "default";
        photoQuality = "default";

        constraintLayout = layoutView.findViewById(R.id.constraintLayout);
        mediaView = layoutView.findViewById(R.id.default_media_view);
        loadingButton = layoutView.findViewById(R.id.loading_button_create);
        loadingButton.setOnClickListener(__ -> openCamera());
        messageView = layoutView.findViewById(R.id.loading_message_view);
        // Stays hidden until mediaStartLoad reports an upload for this question.
        messageView.hide();
    }

    private void createMedia(boolean openCamera) {
        // The label starts as the no-media text; when the camera is not opened,
        // updateByLoadedMedia resets it from the answer's path.
        changeLoadButtonView(false);
        Answer answer = question.getAnswer();
        // The camera opens only when there is no media answer and auto-open is requested; every
        // other case displays the current answer path, which may be null.
        if (!IssuesUtils.isAnsweredMediaUrl(answer) && openCamera){
            if (openCamera) openCamera();
        } else {
            updateByLoadedMedia(answer.getMediaUrl(), question.getAnswerType());
        }
    }

    private void openMediaQuestionAnswer(String mediaAnswer, String answerType) {
        List<String> strings;
        // Copying keeps the question's own media list untouched when the answer is inserted.
        if (question.getMedia() != null) {
            strings = new ArrayList<>(question.getMedia());
        } else {
            strings = new ArrayList<>();
        }

        // The answer goes to index 0, so the captured file is shown before the question's media; a
        // null or empty answer is skipped.
        if (mediaAnswer != null && !mediaAnswer.isEmpty()) {
            if (!strings.isEmpty()){
                strings.add(0, mediaAnswer);
            } else {
                strings.add(mediaAnswer);
            }
        }

        if (!Utils.checkInternetConnection(getContext())){
            // Offline: relative paths are resolved against the inspection's local root directory
            List<String> items = strings.stream().map((item) -> {
                // Example: offline, "img/a.jpg" becomes the root dir plus "/img/a.jpg", while a
                // path starting with "http" or the app-data prefix is kept as is.
                if (!item.startsWith("http") && !item.startsWith("/data/user/0/")){
                    return getInspectionOption().getRootDir() + "/" + item;
                } else {
                    return item;
                }
            }).collect(Collectors.toList());

            mediaView.setItems(items);
        } else {
            mediaView.setItems(strings);
        }

        // Visibility follows the unmapped list, which always has the same size as the mapped one.
        mediaView.setVisibility(strings.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRestoreInstance(Bundle savedInstanceState) {
        super.onRestoreInstance(savedInstanceState);
    }

    @Override
    public void initArguments(AttributeSet attr, int defStyleAttr, int defStyleRes) {
    }

    @Override
    public void mediaLoaded(MediaFile mediaFile) {
        super.mediaLoaded(mediaFile);
        // The file is accepted only for this question and only when there is something to show: a
        // URL, or, offline, a local file path.
        if (mediaView != null &&
                mediaFile != null &&
                (mediaFile.getUrl() != null || (!Utils.checkInternetConnection(getContext()) && mediaFile.getFilePath() != null)) &&
                (question != null && question.getId().equals(mediaFile.getQuestionId()))) {
            messageView.hide();
            String url = mediaFile.getUrl();
            // Offline, the local file path replaces the URL, even when a URL was also delivered.
            if (!Utils.checkInternetConnection(getContext())){
                url = mediaFile.getFilePath();
            }
            updateByLoadedMedia(url, question.getAnswerType());
        }
    }

    @Override
    public void mediaStartLoad(String questionId) {
        super.mediaStartLoad(questionId);
        // Needs a bound question; the progress message appears only when the answer itself is
        // marked as loading a file.
        if (question.getId().equals(questionId) && question.getAnswer().isFileLoading()) {
            messageView.setData(R.drawable.ic_mark_upload_in_progress, "Uploading your file\u2026 This may take a few minutes.");
            messageView.setMessageTextColor(R.color.blue_inspection);

            messageView.show(true);
            messageView.startRotating();
        }
    }

    private void changeLoadButtonView(boolean hasMedia) {
        loadingButton.setText(getTextLabel(hasMedia));
    }

    private void updateByLoadedMedia(String dataPath, String imageType){
        // A non-empty path switches the button to the subclass's "again" label.
        changeLoadButtonView(dataPath != null && !dataPath.isEmpty());
        openMediaQuestionAnswer(dataPath, imageType);
    }

    private void checkCameraParams() {
        if (ActionUtils.getFromAction(question, "video_res:") != null) {
            videoQuality = ActionUtils.getVideoResolution(question, "video_res:");
        } else {
            videoQuality = "default";
        }

        if (ActionUtils.getFromAction(question, "photo_res:") != null) {
            photoQuality = ActionUtils.getPhotoResolution(question, "photo_res:");
        } else {
            photoQuality = "default";
        }
    }


    /**
     * Does nothing without an answer callback. The request carries this question's id, which
     * mediaLoaded later compares before accepting the result.
     */
    public void openCamera() {
        if (getAnswerCallback() != null) {
            MediaFile mediaFile = new MediaFile();
            mediaFile.setAdditional(false);
            mediaFile.setQuestionId(question.getId());
            mediaFile.setVideoQuality(videoQuality);
            mediaFile.setPhotoQuality(photoQuality);
            mediaFile.setOrder(-1);
            getAnswerCallback().inspectionCamera(mediaFile, getCameraType());
        }
    }

    public abstract int getCameraType();

    public abstract int getTextLabel(boolean hasMedia);

    public void setIsAutoOpenCamera(boolean isAutoOpenCamera){
        this.isAutoOpenCamera = isAutoOpenCamera;
    }

    /**
     * Empties the preview list, hides the preview, and stops playback and the spinner, so the view
     * holds nothing from the previous question.
     */
    public void clearMedia(){
        List<String> items = mediaView.getItems();
        items.clear();
        mediaView.setItems(items);
        mediaView.setVisibility(View.GONE);
        mediaView.stopAllMedia();
        messageView.stopRotating();
        messageView.hide();
    }

    @Override
    public void unbindView() {
        // The spinner is stopped here only if it is showing; clearMedia below stops and hides it
        // again regardless.
        if (messageView.isShow()) {
            messageView.stopRotating();
            messageView.hide();
        }
        super.unbindView();
        clearMedia();
        logEndQuestion(question);
    }

    @Override
    public void updateView() {
        super.updateView();
        // Passing false means a refresh never opens the camera; it only redraws the current
        // answer.
        createMedia(false);
    }

    @Override
    public void onPause() {
        // Playback is stopped before the parent pauses.
        mediaView.stopAllMedia();
        super.onPause();
    }
}
