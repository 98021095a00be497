/*
 * Links the player screen to VideoPlayerUtils: it picks the media source for the MediaFile,
 * forwards release, and hands the file path back to whoever started the hosting Activity.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Player.View;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.ui.PlayerView;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Player.Utils.VideoPlayerUtils;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

public class VideoPlayerPresenter {

    private Context context;
    private VideoPlayerUtils videoPlayerUtils;
    private MediaFile videoFile;

    public VideoPlayerPresenter(Context context) {
        this.context = context;
        this.videoPlayerUtils = new VideoPlayerUtils(context);
    }

    public void initVideoPlayer(PlayerView playerView, boolean isAutoPlay) {
        // A non-null URL wins over the local path, so a file that has both plays from the URL.
        if (videoFile.getUrl() != null) {
            videoPlayerUtils.initPlayerFromUrl(playerView, videoFile.getUrl());
        } else {
            videoPlayerUtils.initPlayerFromFile(playerView,
                    videoFile.getFilePath());
        }
        videoPlayerUtils.isAutoPlay(isAutoPlay);
    }

    public void releaseVideoPlayer(PlayerView playerView) {
        videoPlayerUtils.releasePlayer(playerView);
    }

    public void sendResultAndFinish() {
        // The constructor's context must be an AppCompatActivity; the result carries the local
        // path even when playback came from a URL.
        AppCompatActivity activity = (AppCompatActivity) context;
        Intent intent = new Intent();
        intent.putExtra("media_file_path", videoFile.getFilePath());
        intent.putExtra("media_type", "video");
        activity.setResult(AppCompatActivity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Must be called before initVideoPlayer or sendResultAndFinish, which dereference the file.
     */
    public void setVideoFile(MediaFile videoFile) {
        this.videoFile = videoFile;
    }
}
