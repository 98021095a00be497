/*
 * Records video into a texture view through a shared camera manager and a media-recorder helper.
 * When the surface becomes available, openCamera picks a recording size and a preview size and
 * fits the view to them. It then prepares the recorder and, after a 300 ms delay, acquires and
 * opens the camera and starts a preview-only session. takeMedia toggles between
 * startRecordingVideo, which rebuilds the session with the preview and recorder surfaces, and
 * stopRecordingVideo, which goes back to preview. setCameraManager and setCameraView must be
 * called before the texture listener fires, because openCamera and the session builders
 * dereference both.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Managers;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsatra.inspection.Utils.FileUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Utils.ConfigSizeUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Player.View.VideoPlayerActivity;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils.AutoFitTextureView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils.MediaVideoUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils.TimerUtils;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoCameraManager implements MediaCameraManager {

    /**
     * Hooks the host screen implements so it can show the record icon, timer and dot as recording
     * state changes.
     */
    public interface ChangeViewCallback {
        void playAnimation();
        void resetTimerAndDot();
        void changeRecordIcon();
    }

    public static final String EXTRA_VIDEO_FILE = "video_file";

    public static final int VIDEO_REQUEST_CODE = 21;

    private AutoFitTextureView textureView;

    private AppCompatActivity activity;
    private Size previewSize;

    /**
     * Set only inside the session-configured callback, right before the recorder starts, so it
     * stays false while a session is still being built.
     */
    private boolean isRecordingVideo;
    /**
     * Decides whether closeCamera also finalizes an active recording: pauseMedia sets it true,
     * while prepareMedia and surface destruction set it false.
     */
    private boolean isStopRecording;
    /**
     * While true, a pause discards the recorded file and resets the UI; moveToPreview clears it so
     * the file survives while the player is open.
     */
    private boolean resetVideoRecord = true;


    private CameraManager manager;

    private TimerUtils timerUtils;

    private MediaVideoUtils mediaVideoUtils;

    private Size videoSize;
    private ChangeViewCallback changeViewCallback;

    /**
     * Main-looper handler for the delayed camera open; closeCamera clears its pending callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VideoCameraManager(String requestId, AppCompatActivity activity) {
        this.activity = activity;
        mediaVideoUtils = new MediaVideoUtils(requestId,activity);
    }

    /**
     * The timer exists only after this call, and every use of it is null-checked, so it is
     * optional.
     */
    public void initTimerUtils(TimerUtils.TimerStateListener timerStateListener) {
        timerUtils = new TimerUtils();
        timerUtils.createTimer(timerStateListener);

    }


    @Override
    public void openCamera() {
        if (activity == null || activity.isFinishing())
            return;

        int width = textureView.getWidth();
        int height = textureView.getHeight();

        // A null map throws only after the sensor orientation has already been passed to the
        // recorder helper.
        StreamConfigurationMap map = manager.getCharacteristic(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Integer sensorOrientation = manager.getCharacteristic(CameraCharacteristics.SENSOR_ORIENTATION);
        mediaVideoUtils.initOrientation(sensorOrientation);

        if (map == null) {
            throw new RuntimeException("Cannot get available preview/video sizes");
        }
        // The first open takes the default recorder size; later opens, or a size set by
        // setVideoSizeByQuality, snap to the closest supported size, so a requested 960x540
        // becomes the device's nearest output.
        if(videoSize == null) {
            videoSize = ConfigSizeUtils.chooseVideoSize(map.getOutputSizes(MediaRecorder.class));
        }else {
            videoSize = ConfigSizeUtils.chooseClosestVideoSize(map.getOutputSizes(MediaRecorder.class), videoSize);
        }
        // The preview size is chosen from the texture outputs to fit the view's current size and
        // the video size.
        previewSize = ConfigSizeUtils.chooseOptimalSizeVideo(map.getOutputSizes(SurfaceTexture.class),
                width, height, videoSize);

        // We fit the aspect ratio of TextureView to the size of preview we picked.
        int orientation = activity.getResources().getConfiguration().orientation;
        // In portrait the ratio is swapped, so a 1280x720 preview gives the view a 720:1280 shape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            textureView.setAspectRatio(
                    previewSize.getWidth(), previewSize.getHeight());
        } else {
            textureView.setAspectRatio(
                    previewSize.getHeight(), previewSize.getWidth());
        }

        // The recorder is prepared before the camera opens; closeCamera releases it on every
        // close.
        mediaVideoUtils.initMediaRecord();

        ConfigSizeUtils.configureTransform(activity, textureView, previewSize, width, height);
        // The open runs 300 ms later. The semaphore is acquired before opening, and once the
        // camera opens, the preview session is built and the transform is reapplied with the size
        // captured on entry.
        handler.postDelayed(() -> {
            manager.timeAcquire();
            manager.openCamera(manager.cameraId(), null, () -> {
                createCameraPreviewSession();
                ConfigSizeUtils.configureTransform(activity, textureView, previewSize, width, height);
            });
        }, 300);

    }


    @Override
    public void closeCamera() {
        // Cancelling pending callbacks stops a close that lands inside the 300 ms window from
        // being followed by the delayed open.
        manager.semaphoreRelease();
        manager.closeDevice();
        manager.closeSession();
        handler.removeCallbacksAndMessages(null);

        // A recording is finalized here only on pause; surface destruction and prepareMedia close
        // without stopping it.
        if (isStopRecording && isRecordingVideo) {
           mediaVideoUtils.stopRecordingVideo();
        }

        mediaVideoUtils.releaseMediaRecorder();
    }

    @Override
    public void takeMedia() {
        playPlayer();

        if (changeViewCallback != null) {
            changeViewCallback.playAnimation();
        }

        // Toggles on the flag set in startRecordingVideo's session callback.
        if (isRecordingVideo()) {
            stopRecordingVideo();
        } else {
            startRecordingVideo();
        }
    }

    @Override
    public void prepareMedia() {
        // Cleared first so this close does not finalize a recording, then the background thread
        // starts for the next open.
        isStopRecording = false;
        closeCamera();
        startBackgroundThread();
    }

    @Override
    public void pauseMedia() {
        // Pause finalizes any recording during the close, stops the thread, then may discard the
        // file through resetVideoRecordAfterPause.
        isStopRecording = true;
        closeCamera();
        stopBackgroundThread();
        resetVideoRecordAfterPause();
    }

    @Override
    public void setCameraManager(CameraManager manager) {
        this.manager = manager;
    }

    @Override
    public void setCameraView(View view) {
        // The view must be an AutoFitTextureView, or the cast throws ClassCastException.
        this.textureView = (AutoFitTextureView) view;
    }

    public void clearPlayer() {

    }

    @Override
    public TextureView.SurfaceTextureListener getTextureListener() {
        // Each call returns a new listener that drives this manager's open, transform and close.
        return new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                configureTransform(width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true tells the view it may release the SurfaceTexture itself.
                isStopRecording = false;
                closeCamera();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }

        };
    }

    @Override
    public void startBackgroundThread() {
        manager.startBackgroundThread();
    }

    @Override
    public void stopBackgroundThread() {
        manager.stopBackgroundThread();
    }

    @Override
    public void moveToPreview() {
        // Runs only if the recorded file exists. Clearing resetVideoRecord keeps a pause during
        // playback from deleting the file, and the player's result comes back under
        // VIDEO_REQUEST_CODE.
        if (FileUtils.isExist(getVideoFilePath())) {
            setResetVideoRecord(false);
            MediaFile videoFile = new MediaFile();
            videoFile.setFilePath(getVideoFilePath());
            Intent intent = new Intent(activity, VideoPlayerActivity.class);
            intent.putExtra(EXTRA_VIDEO_FILE, (Parcelable) videoFile);
            activity.startActivityForResult(intent, VIDEO_REQUEST_CODE);
        }
    }

    public void startRecordingVideo() {
        // Both the preview surface and the chosen preview size are needed to build the buffers and
        // the session.
        if (!textureView.isAvailable() || previewSize == null) {
            return;
        }

        // The preview session is closed because a session's output surfaces are fixed and the
        // recorder surface has to be added.
        manager.closeSession();

        try {
            mediaVideoUtils.setUpMediaRecorder(videoSize.getWidth(), videoSize.getHeight());
        } catch (IOException e) {
            // A setup failure is logged and the preview-only session is restored.
            e.printStackTrace();
            createCameraPreviewSession();
            return;
        }

        createCaptureBuilder(CameraDevice.TEMPLATE_RECORD);

        // Each surface is both a session output and a target of the capture request, so frames
        // reach the screen and the recorder together.
        List<Surface> surfaces = new ArrayList<>();

        Surface previewSurface = new Surface(getSurfaceTexture());
        surfaces.add(previewSurface);
        manager.addTargetBuilder(previewSurface);

        MediaRecorder mediaRecorder = mediaVideoUtils.getMediaRecorder();
        Surface recorderSurface = mediaRecorder.getSurface();
        surfaces.add(recorderSurface);
        manager.addTargetBuilder(recorderSurface);

        // The recorder starts only once the session is configured, after flash and auto control
        // mode are applied.
        manager.createSession(surfaces, () -> {
            manager.updateFlash();
            manager.updatePreview(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO, null);
            isRecordingVideo = true;
            mediaRecorder.start();
        });

    }

    /**
     * Unknown strings leave videoSize unchanged. Sizes set here are later snapped by openCamera to
     * the nearest size the device supports.
     */
    public void setVideoSizeByQuality(String videoQuality) {
        switch (videoQuality) {
            case "lowest":
                videoSize = new Size(320, 240);
                break;
            case "medium":
            case "default":
                videoSize = new Size(960, 540);
                break;
            case "low":
                videoSize = new Size(640, 480);
                break;
            case "high":
                videoSize = new Size(1280, 720);
                break;
            default:
                break;

        }
    }

    public void stopRecordingVideo() {
        // The stop is skipped when nothing is recording, but a preview session is rebuilt either
        // way.
        if (isRecordingVideo) {
            mediaVideoUtils.stopRecordingVideo();
            isRecordingVideo = false;
        }
        createCameraPreviewSession();
    }

    public void resetVideoRecordAfterPause() {
        // When reset is allowed, the recording state, icon, timer and dot are cleared and the
        // partly written file is deleted.
        if (resetVideoRecord) {
            isRecordingVideo = false;
            if(changeViewCallback != null)
                changeViewCallback.changeRecordIcon();
            resetTimerAndDot();
            FileUtils.delete(getVideoFilePath());
        }
    }

    public void handleAnimation() {
        // Not recording means the recording has just stopped: the timer is reset and the player
        // opens if the file exists. Otherwise the timer starts.
        if(!isRecordingVideo()) {
            resetTimerAndDot();
            moveToPreview();
        }else {
            if(timerUtils != null){
                timerUtils.start();
            }
        }
    }

    public boolean isRecordingVideo() {
        return isRecordingVideo;
    }

    public void configureTransform(int viewWidth, int viewHeight) {
        ConfigSizeUtils.configureTransform(activity, textureView, previewSize, viewWidth, viewHeight);
    }

    public String getVideoFilePath() {
        return mediaVideoUtils.getVideoFilePath();
    }

    public void setResetVideoRecord(boolean reset) {
        resetVideoRecord = reset;
    }

    public void setChangeViewCallback(ChangeViewCallback changeCallback) {
        this.changeViewCallback = changeCallback;
    }

    private SurfaceTexture getSurfaceTexture() {
        return textureView.getSurfaceTexture();
    }

    /**
     * The texture buffer is sized to the chosen preview size before the request is built, so
     * frames match the aspect ratio fitted in openCamera.
     */
    private void createCaptureBuilder(int template) {
        getSurfaceTexture().setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        manager.createCaptureBuilder(template);
    }

    private void resetTimerAndDot() {
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        if (changeViewCallback != null) {
            changeViewCallback.resetTimerAndDot();
        }
    }

    private void createCameraPreviewSession() {
        // The same guard as for recording; any existing session is closed before the preview-only
        // one replaces it.
        if (!textureView.isAvailable() || previewSize == null) {
            return;
        }

        manager.closeSession();
        createCaptureBuilder(CameraDevice.TEMPLATE_PREVIEW);

        Surface previewSurface = new Surface(getSurfaceTexture());
        manager.addTargetBuilder(previewSurface);

        manager.createSession(Collections.singletonList(previewSurface),
                () -> manager.updatePreview(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO, null));
    }

    public void playPlayer() {

    }
}
