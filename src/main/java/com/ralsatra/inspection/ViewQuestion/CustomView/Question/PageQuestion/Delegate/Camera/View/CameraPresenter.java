/*
 * Holds the camera mode and the single active MediaCameraManager, which setState replaces with a
 * photo or video manager each time it runs. One CameraManager is kept for the presenter's life and
 * shared with each new manager; it serves flash and pinch zoom. Views, quality, requested camera,
 * the view callback and the timer listener are stored first and read by setState, so they must be
 * set before it to take effect. Capture and mode taps share a one-second debounce, and the camera
 * opens only once permissions are granted.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.View;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Managers.CameraManager;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Managers.MediaCameraManager;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Managers.PhotoCameraManager;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Managers.VideoCameraManager;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils.AutoFitTextureView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils.PermissionUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils.TimerUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CameraPresenter {
    public static final String EXTRA_MEDIA_FILE_PATH = "media_file_path";
    public static final String EXTRA_MEDIA_TYPE = "media_type";
    public static final int ONE_SECOND = 1000;

    private AppCompatActivity activity;
    private String requestId;
    private CameraManager manager;
    private PermissionUtils permissionUtils;

    /**
     * Replaced on every setState call. The cast helpers below assume it matches the current state.
     */
    private MediaCameraManager mediaManager;
    // 1 - photo, 2 - video
    private int state;

    private AutoFitTextureView textureView;
    private PreviewView previewView;

    private TimerUtils.TimerStateListener timerStateListener;
    private VideoCameraManager.ChangeViewCallback changeViewCallback;
    /**
     * Shared by capture and mode presses, so a mode tap within one second of a capture is ignored
     * too.
     */
    private long prevPressTime = 0;
    private String quality;
    private String requestedCamera;

    public CameraPresenter(String requestId, AppCompatActivity activity) {
        this.activity = activity;
        this.requestId = requestId;
        manager = new CameraManager(this.activity);
        permissionUtils = new PermissionUtils(this.activity);
    }

    public void pressActionImage() {
        // Debounce example: a press at 10,000 ms followed by one at 10,800 ms gives a gap of 800,
        // which is not above 1,000, so the second press is ignored. A press at 11,001 ms is
        // accepted.
        if (prevPressTime == 0 ||
                ((System.currentTimeMillis() - prevPressTime) > ONE_SECOND)) {
            mediaManager.takeMedia();
            prevPressTime = System.currentTimeMillis();
        }
    }

    public void pressTypeImage(int state) {
        if (prevPressTime == 0 ||
                ((System.currentTimeMillis() - prevPressTime) > ONE_SECOND)) {
            // The old manager is paused before setState discards it for the new one, which is then
            // prepared and opened.
            mediaManager.pauseMedia();
            setState(state);
            mediaManager.prepareMedia();
            prepareOpenCamera();
            prevPressTime = System.currentTimeMillis();
        }
    }

    public void prepareCamera() {
        if (isVideo()) {
            mediaManager.prepareMedia();
        } else {
            mediaManager.startBackgroundThread();
        }
        prepareOpenCamera();
    }

    public void pauseCamera() {
        mediaManager.pauseMedia();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Only state 1 builds a photo manager. Any other value, including 0, builds a video
        // manager that uses the texture view.
        mediaManager = isPhoto() ?
                new PhotoCameraManager(requestId, activity, requestedCamera) :
                new VideoCameraManager(requestId, activity);
        mediaManager.setCameraView(isPhoto() ? previewView : textureView);
        previewView.setVisibility(isPhoto() ? View.VISIBLE : View.GONE);
        textureView.setVisibility(isPhoto() ? View.GONE : View.VISIBLE);
        mediaManager.setCameraManager(manager);
        if (isVideo()) {
            // The quality, callback and listener are read from the fields at this moment; setting
            // them later does not reach this manager.
            getVideoManager().setVideoSizeByQuality(quality);
            getVideoManager().setChangeViewCallback(changeViewCallback);
            getVideoManager().initTimerUtils(timerStateListener);
        }
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRequestedCamera(String requestedCamera) {
        this.requestedCamera = requestedCamera;
    }

    public Drawable defaultActionIcon() {
        return ContextCompat.getDrawable(activity, isPhoto() ?
                R.drawable.ic_capture_photo : R.drawable.anim_start_record);
    }

    public Drawable changeTypeIconPhoto() {
        return ContextCompat.getDrawable(activity, isPhoto() ?
                R.drawable.ic_photo_camera_choose : R.drawable.ic_photo_camera);
    }

    public Drawable changeTypeIconVideo() {
        return ContextCompat.getDrawable(activity, isVideo() ?
                R.drawable.ic_video_camera_choose : R.drawable.ic_video_camera);
    }

    public int getVisibleRecordView() {
        return isPhoto() ? View.GONE : View.VISIBLE;
    }

    public boolean isPhoto() {
        return state == 1;
    }

    public boolean isVideo() {
        return state == 2;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public String formatTimerText(long time) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.US);
        // UTC makes the millisecond count format as elapsed time. For example, 75,000 ms becomes
        // "01:15". Because only minutes and seconds are shown, 3,600,000 ms wraps to "00:00".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    // Record dot blinks every half second
    public int visibleRecord(long time) {
        // 1,200 ms / 500 = 2, which is even, so the dot is VISIBLE. 1,700 ms / 500 = 3, which is
        // odd, so it is INVISIBLE.
        if ((time / 500L) % 2 == 0) {
            return View.VISIBLE;
        } else {
            return View.INVISIBLE;
        }
    }

    public boolean turnFlash() {
        // Photo flash goes through the photo manager. Video flash is toggled directly on the
        // shared camera manager.
        return isPhoto() ? getPhotoManager().turnFlash() : manager.turnFlash(null);
    }

    public boolean isTurnFlash() {
        return manager.isTurnOnFlash();
    }

    public boolean hasFlash() {
        return manager.hasFlash();
    }

    public boolean canChangeState(int whichState) {
        return state != whichState;
    }

    public void setResetVideoRecord(boolean isResetVideoRecord) {
        if (isVideo()) {
            getVideoManager().setResetVideoRecord(isResetVideoRecord);
        }
    }

    public void stopRecordingVideo() {
        if (isVideo()) {
            getVideoManager().stopRecordingVideo();
        }
    }

    public void clearPlayer() {
        if (isVideo()) {
            getVideoManager().clearPlayer();
        }
    }

    public void handleAnimation() {
        if (isVideo()) {
            getVideoManager().handleAnimation();
        }
    }

    public boolean isRecordingVideo() {
        return isVideo() && getVideoManager().isRecordingVideo();
    }

    public void changeCamera() {
        if (isPhoto()) {
            getPhotoManager().changeCamera();
        }
    }

    public void setCameraViews(PreviewView previewView, AutoFitTextureView textureView) {
        this.previewView = previewView;
        this.textureView = textureView;
    }

    public void setVideoTimerListener(TimerUtils.TimerStateListener listener) {
        this.timerStateListener = listener;
    }

    public void setChangeViewCallback(VideoCameraManager.ChangeViewCallback callback) {
        this.changeViewCallback = callback;
    }

    private void openCamera() {
        // Without granted permissions, the camera stays closed and nothing is reported.
        if (!permissionUtils.hasPermissionsGranted()) {
            return;
        }
        mediaManager.openCamera();
    }

    private void prepareOpenCamera() {
        if (isPhoto()) {
            openCamera();
        } else {
            // Video needs the texture surface. If the surface is not ready yet, the manager's
            // texture listener is installed instead of opening now.
            if (textureView.isAvailable()) {
                openCamera();
            } else {
                textureView.setSurfaceTextureListener(mediaManager.getTextureListener());
            }
        }
    }

    private VideoCameraManager getVideoManager(){
        return (VideoCameraManager) mediaManager;
    }

    private PhotoCameraManager getPhotoManager(){
        return (PhotoCameraManager) mediaManager;
    }

    public boolean processPinchZoom(MotionEvent motionEvent) {
        // Zoom is forwarded only in photo mode or while video is recording. Otherwise the manager
        // is not called, and false leaves the touch unconsumed.
        return (isPhoto() || (isVideo() && getVideoManager().isRecordingVideo())) &&
                manager.processPinchZoom(motionEvent);
    }

    public boolean isCameraCanBeChanged(String cameraType) {
        // "back" and "front" fix the camera. The "_default" values, "any" and unknown strings all
        // allow switching.
        switch (cameraType) {
            case "back":
            case "front":
                return false;
            case "back_default":
            case "front_default":
            case "any":
            default:
                return true;
        }
    }

}
