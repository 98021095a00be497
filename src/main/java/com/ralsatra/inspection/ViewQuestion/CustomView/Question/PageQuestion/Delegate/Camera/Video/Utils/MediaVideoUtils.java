/*
 * Configures an Android MediaRecorder to record video from a Surface plus microphone audio into an
 * mp4 file named from the request id, capped at 60 seconds. Callers set the sensor orientation,
 * create the recorder, then call setUpMediaRecorder with the video size before recording; the
 * recorder is exposed so its Surface can be obtained, and it is stopped, reset and released
 * through the methods here. The two tables map display rotation to the rotation hint written into
 * the file.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils;

import android.media.MediaRecorder;
import android.util.SparseIntArray;
import android.view.Surface;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsatra.inspection.Utils.FileUtils;

import java.io.IOException;

public class MediaVideoUtils {

    private static final int SENSOR_ORIENTATION_DEFAULT_DEGREES = 90;
    private static final int SENSOR_ORIENTATION_INVERSE_DEGREES = 270;
    /**
     * For a sensor mounted at 90 degrees, display ROTATION_0 gives a 90 hint and ROTATION_90 gives
     * 0; INVERSE_ORIENTATIONS holds the matching values for a 270-degree sensor.
     */
    private static final SparseIntArray DEFAULT_ORIENTATIONS = new SparseIntArray();
    private static final SparseIntArray INVERSE_ORIENTATIONS = new SparseIntArray();
    private static final int MAX_DURATION = 60000;
    private static final int BIT_RATE = 10000000;
    private static final int FRAME_RATE = 30;

    static {
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_0, SENSOR_ORIENTATION_DEFAULT_DEGREES);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_90, 0);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_180, SENSOR_ORIENTATION_INVERSE_DEGREES);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_270, 180);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_0, SENSOR_ORIENTATION_INVERSE_DEGREES);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_90, 180);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_180, SENSOR_ORIENTATION_DEFAULT_DEGREES);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_270, 0);
    }

    private MediaRecorder mediaRecorder;
    private String videoFilePath;
    private String requestId;
    private AppCompatActivity activity;
    private Integer orientation;

    public MediaVideoUtils(String requestId, AppCompatActivity activity) {
        this.requestId = requestId;
        this.activity = activity;
    }

    public void initOrientation(Integer orientation) {
        this.orientation = orientation;
    }

    /**
     * Must run before setUpMediaRecorder, which uses the recorder without a null check; a second
     * call keeps the existing recorder.
     */
    public void initMediaRecord() {
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }
    }

    public void setUpMediaRecorder(int width, int height) throws IOException {
        if (null == activity) {
            return;
        }
        // MediaRecorder needs sources before the output format, the format before the file, size,
        // rates and encoders, and all of them before prepare, so this order must be kept.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        videoFilePath = FileUtils.getFilePath(activity, requestId, ".mp4");
        mediaRecorder.setOutputFile(videoFilePath);
        mediaRecorder.setVideoEncodingBitRate(BIT_RATE);
        mediaRecorder.setVideoFrameRate(FRAME_RATE);
        mediaRecorder.setMaxDuration(MAX_DURATION);
        mediaRecorder.setVideoSize(width, height);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // Unboxes orientation, so initOrientation must have been called with a value; any
        // orientation other than 90 or 270 sets no hint.
        switch (orientation) {
            case SENSOR_ORIENTATION_DEFAULT_DEGREES:
                mediaRecorder.setOrientationHint(DEFAULT_ORIENTATIONS.get(rotation));
                break;
            case SENSOR_ORIENTATION_INVERSE_DEGREES:
                mediaRecorder.setOrientationHint(INVERSE_ORIENTATIONS.get(rotation));
                break;
        }
        mediaRecorder.prepare();
    }

    public void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public void stopRecordingVideo() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                // reset returns the recorder to its idle state so setUpMediaRecorder can configure
                // it again without a new instance.
                mediaRecorder.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MediaRecorder getMediaRecorder() {
        return mediaRecorder;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }
}
