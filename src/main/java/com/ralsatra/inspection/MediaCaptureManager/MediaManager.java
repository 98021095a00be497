/*
 * Coordinates camera and gallery capture for inspection questions through one shared instance that
 * holds a FIFO queue of pending MediaFile entries. A caller gets the instance, supplies the three
 * activity-result launchers, a listener and optionally a lifecycle callback, then calls
 * prepareMediaCaptureRequest. That call enqueues the file, builds a combined, photo or video
 * request, and either launches it or asks the listener to request permissions. Entries leave the
 * head of the queue as results, refusals or errors arrive, so answers must come back in the order
 * requests were made. Captured paths become MediaFile copies reported to the listener and the
 * lifecycle callback, while signatures skip the camera and are saved straight from a bitmap.
 */
package com.ralsatra.inspection.MediaCaptureManager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;

import com.ralsatra.inspection.Camera.CameraXType;
import com.ralsatra.inspection.Camera.CaptureCanceled;
import com.ralsatra.inspection.Camera.CaptureQuality;
import com.ralsatra.inspection.Camera.CaptureRequest;
import com.ralsatra.inspection.Camera.CaptureResult;
import com.ralsatra.inspection.Camera.CaptureSuccess;
import com.ralsatra.inspection.Camera.MediaCaptureRequest;
import com.ralsatra.inspection.Camera.PhotoCaptureRequest;
import com.ralsatra.inspection.Camera.VideoCaptureRequest;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.FileUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.LifecycleCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Managers.PhotoCameraManager;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

import java.io.File;
import java.util.LinkedList;

/**
 * Acts as the ActivityResultCallback for CaptureResult values; onActivityResult below is where a
 * finished capture is matched with the queued file.
 */
public class MediaManager implements ActivityResultCallback<CaptureResult> {
    /**
     * Passed to the listener together with the permission list; onRequestPhotoPermissionsResult
     * ignores results carrying any other code.
     */
    public static final int PHOTO_PERMISSIONS_REQUEST_CODE  = 561;
    /**
     * Used when reporting results to the lifecycle callback, and matched in onCaptureRequestResult
     * to take the queued file.
     */
    public static final int CAMERA_CAPTURE_REQUEST_CODE = 532;
    /**
     * Shared instance, created lazily by registerCaptureManager and cleared by
     * unregisterCaptureManager.
     */
    private static MediaManager captureManager;
    /**
     * Launchers for cameraType 0, 2 and 1 below are chosen in requestCapture, so the one matching
     * a request's type must be set before that capture is requested.
     */
    private ActivityResultLauncher<MediaCaptureRequest> mediaCaptureContractLauncher;
    private ActivityResultLauncher<PhotoCaptureRequest> photoCaptureContractLauncher;
    private ActivityResultLauncher<VideoCaptureRequest> videoCaptureContractLauncher;
    /**
     * From API 33 only camera and microphone are checked and requested; older releases also need
     * the two storage permissions in the list below.
     */
    private static final String[] CAMERA_PERMISSIONS_API_33 = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    private static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };
    private MediaListener listener;

    /**
     * Picks the launcher in requestCapture; holds the value from the last
     * prepareMediaCaptureRequest call.
     */
    private int cameraType;
    private String message;
    /**
     * Kept as the default until a non-null camera name is passed in.
     */
    private String requestedCamera = "back_default";
    private String videoQuality;
    private String photoQuality;
    /**
     * Last request built; for a cameraType other than 0, 1 or 2 it keeps the value from the
     * previous call.
     */
    private CaptureRequest request = null;
    private LifecycleCallback lifecycleCallback;
    /**
     * FIFO of files awaiting an answer; the head is the file the next result, refusal or error
     * belongs to.
     */
    private LinkedList<MediaFile> photosQueue = new LinkedList<>();

    private int currentType;
    private String requestId;
    /**
     * Fallback question id reported when a cancel arrives while the queue is empty.
     */
    private String questionId;
    private boolean isGalleryDisabled;
    private boolean isCameraDisabled;

    /**
     * Returns the existing instance if there is one, so repeated calls share launchers, listener
     * and queue.
     */
    public final static MediaManager registerCaptureManager(){
        if(captureManager == null){
            captureManager = new MediaManager();
        }
        return captureManager;
    }

    /**
     * Drops launchers, listener and queued files and forgets the shared instance, so the next
     * registerCaptureManager call builds a new one whose launchers must be set again before
     * capturing.
     */
    public void unregisterCaptureManager(){
        photoCaptureContractLauncher = null;
        videoCaptureContractLauncher = null;
        mediaCaptureContractLauncher = null;
        removeMediaListener();
        captureManager = null;
        photosQueue.clear();
    }

    public void prepareMediaCaptureRequest(
            Context context,
            String requestId,
            MediaFile file,
            int cameraType,
            String  requestedCamera,
            String photoOverlay,
            String videoOverlay,
            boolean isGalleryDisabled,
            boolean isCameraDisabled
    ){
        // The file is queued before the permission check so it stays at the head while the
        // permission prompt is pending; onRequestPhotoPermissionsResult then launches or drops it.
        this.addToQueue(file);
        // 0 = photo and video, 1 = photo only, 2 = video only
        switch (cameraType){
            case 0:
                // Combined requests carry both the video and the photo quality and both overlays.
                this.request = new MediaCaptureRequest(
                        requestId,
                        file.getQuestionId(),
                        file.getMessage(),
                        getCameraXType(requestedCamera),
                        isCameraDisabled,
                        isGalleryDisabled,
                        getCaptureQuality(file.getVideoQuality()),
                        getPhotoCaptureQuality(file.getPhotoQuality()),
                        photoOverlay,
                        videoOverlay,
                        !file.isAdditional()
                );
                break;
            case 1:
                // Example: photo quality "low" gives CaptureQuality.LOW here, and a null
                // requestedCamera gives BACK_DEFAULT.
                this.request = new PhotoCaptureRequest(
                        requestId,
                        file.getQuestionId(),
                        file.getMessage(),
                        getCameraXType(requestedCamera),
                        isCameraDisabled,
                        isGalleryDisabled,
                        getPhotoCaptureQuality(file.getPhotoQuality()),
                        photoOverlay,
                        !file.isAdditional()
                );
                break;
            case 2:
                this.request = new VideoCaptureRequest(
                        requestId,
                        file.getQuestionId(),
                        file.getMessage(),
                        getCameraXType(requestedCamera),
                        isCameraDisabled,
                        isGalleryDisabled,
                        getCaptureQuality(file.getVideoQuality()),
                        videoOverlay,
                        !file.isAdditional()
                );
                break;
        }
        this.cameraType = cameraType;
        if(requestedCamera != null)
            this.requestedCamera = requestedCamera;
        this.message = file.getMessage();
        this.videoQuality = file.getVideoQuality();
        this.photoQuality = file.getPhotoQuality();
        this.currentType = cameraType;
        this.requestId = requestId;
        this.questionId = file.getQuestionId();
        this.isGalleryDisabled = isGalleryDisabled;
        this.isCameraDisabled = isCameraDisabled;

        // Missing permissions end the call here: the listener is asked for the list matching this
        // API level, and capture starts later from onRequestPhotoPermissionsResult. With no
        // listener nothing is requested and the file stays queued.
        if(!checkGrantedPermissions(context)){
            if (listener != null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        listener.onPermissionRequested(PHOTO_PERMISSIONS_REQUEST_CODE, CAMERA_PERMISSIONS_API_33);
                else listener.onPermissionRequested(PHOTO_PERMISSIONS_REQUEST_CODE, CAMERA_PERMISSIONS);
            }
            return;
        }
        this.requestCapture(context);
    }

    /**
     * Signatures skip the camera: the file is queued and then saved from the bitmap straight away.
     */
    public void prepareSignatureCaptureRequest(Context context, MediaFile file, Bitmap bitmap){
        addToQueue(file);
        saveSignaturePhoto(context, bitmap);
    }

    private void saveSignaturePhoto(Context context, Bitmap bitmap){
        // Peeks rather than removes, so this is the file just queued only when the queue was
        // empty; if the signature file cannot be created or no listener is set, the entry remains
        // at the head.
        MediaFile file = getFromQueue();
        if (file != null){
            File signatureFile = FileUtils.createSignatureFile(context, file.getQuestionId(), bitmap);
            if (signatureFile != null){
                file.setFilePath(signatureFile.getAbsolutePath());
                if (listener != null)
                    listener.onMediaCaptureDone(pollFromQueue());
            }
        }
    }

    /**
     * Granted permissions start the capture prepared earlier; a refusal drops the queued file
     * without notifying the listener.
     */
    public void onRequestPhotoPermissionsResult(Context context, int requestCode, int[] grantResults) {
        if (requestCode == PHOTO_PERMISSIONS_REQUEST_CODE) {
            // An empty grant array means the request was interrupted, so it counts as denied.
            if (grantResults.length > 0 && checkGrantedPermissions(grantResults)) {
                requestCapture(context);
                return;
            }
            pollFromQueue();
        }
    }

    /**
     * Code 532 consumes the queued file even when data is null; PhotoCameraManager's code builds a
     * fresh additional file from the intent extras and leaves the queue untouched.
     */
    public void onCaptureRequestResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_CAPTURE_REQUEST_CODE){
            MediaFile file = pollFromQueue();
            if (data != null && file != null) {
                handleCaptureRequest(data, file, resultCode);
            }
        }else if(requestCode == PhotoCameraManager.PHOTO_REQUEST_CODE){
            MediaFile file = new MediaFile();
            if (data != null){
                file.setAdditional(true);
                file.setPhotoAnswerType("camera");
                file.setQuestionId(data.getStringExtra("question_id"));
                // An absent order extra gives -1.
                file.setOrder(data.getIntExtra("order", -1));
                handleCaptureRequest(data, file, resultCode);
            }
        }
    }

    /**
     * Copies type, path and parent URL from the extras and derives the name from the path; result
     * codes other than OK and CANCELED update the file but notify no one.
     */
    private void handleCaptureRequest(Intent data, MediaFile file, int resultCode){
        file.setType(data.getStringExtra("media_type"));
        file.setFilePath(data.getStringExtra("media_file_path"));
        file.setParentEditorUrl(data.getStringExtra("parent_url"));
        file.setName(FileUtils.getFileNameFromPath(file.getFilePath()));

        switch (resultCode){
            case Activity.RESULT_OK:
                if (listener != null)
                    listener.onMediaCaptureDone(file);
                break;
            case Activity.RESULT_CANCELED:
                if (listener != null)
                    listener.onMediaCaptureCancelled(file);
                break;
        }
    }

    /**
     * Launches the request matching cameraType, casting the stored request to that type. A null
     * request or a device without a camera removes the queued file; an unknown cameraType leaves
     * it queued.
     */
    private void requestCapture(Context context){
        PackageManager packageManager = context.getPackageManager();
        // Without any camera only a dialog is shown, and the queued file is removed.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (this.request != null) {
                switch (cameraType) {
                    case 0:
                        mediaCaptureContractLauncher.launch((MediaCaptureRequest) request);
                        break;
                    case 1:
                        photoCaptureContractLauncher.launch((PhotoCaptureRequest) request);
                        break;
                    case 2:
                        videoCaptureContractLauncher.launch((VideoCaptureRequest) request);
                        break;
                    default: break;
                }
            }else pollFromQueue();
        }
        else {
            Utils.showInfoDialog(context, R.string.native_camera_error_exist);
            pollFromQueue();
        }
    }

    /**
     * Receives done, cancelled and permission-request events; without one, permissions are never
     * requested.
     */
    public void setMediaListener(
            MediaListener listener
    ){
        this.listener = listener;
    }

    public void removeMediaListener(){
        this.listener = null;
    }

    private void addToQueue(MediaFile file){
        photosQueue.add(file);
    }

    /**
     * Returns the head without removing it, or null when empty instead of the exception element()
     * would throw.
     */
    private MediaFile getFromQueue(){
        if (photosQueue.isEmpty()) return null;
        return photosQueue.element();
    }

    /**
     * Removes and returns the head, or null when nothing is queued.
     */
    private MediaFile pollFromQueue(){
        if (photosQueue.isEmpty()) return null;
        return photosQueue.poll();
    }

    /**
     * Returns true for an empty array, which is why the caller checks the length first.
     */
    private boolean checkGrantedPermissions(int[] grantResults) {
        for (int grantResult : grantResults)
            if (grantResult != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    /**
     * Stops at the first permission not granted; every permission for this API level must be held
     * for capture to start directly.
     */
    private boolean checkGrantedPermissions(Context context) {
        String[] checkedPermissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            checkedPermissions = CAMERA_PERMISSIONS_API_33;
        else
            checkedPermissions = CAMERA_PERMISSIONS;
        for (String permission : checkedPermissions){
            if(ActivityCompat.checkSelfPermission(context, permission ) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * Null and unknown names fall back to BACK_DEFAULT, so "back_default" and "rear" both give
     * BACK_DEFAULT.
     */
    private CameraXType getCameraXType(String type){
        if (type == null)
            return CameraXType.BACK_DEFAULT;
        switch (type){
            case "back":
                return CameraXType.BACK;
            case "front":
                return CameraXType.FRONT;
            case "front_default":
                return CameraXType.FRONT_DEFAULT;
            default:
                return CameraXType.BACK_DEFAULT;
        }
    }

    /**
     * Video names map mostly one step below the photo mapping: "high" gives MEDIUM, "low" and
     * "lowest" give LOWEST, and null, "medium" or any other value gives LOW.
     */
    private CaptureQuality getCaptureQuality(String quality){
        if (quality == null)
            return CaptureQuality.LOW;
        switch (quality){
            case "high":
                return CaptureQuality.MEDIUM;
            case "low":
                return CaptureQuality.LOWEST;
            case "lowest":
                return CaptureQuality.LOWEST;
            default:
                return CaptureQuality.LOW;
        }
    }

    /**
     * Photo names map one to one; null or unknown values give HIGH.
     */
    private CaptureQuality getPhotoCaptureQuality(String quality){
        if (quality == null)
            return CaptureQuality.HIGH;
        switch (quality){
            case "high":
                return CaptureQuality.HIGH;
            case "medium":
                return CaptureQuality.MEDIUM;
            case "low":
                return CaptureQuality.LOW;
            case "lowest":
                return CaptureQuality.LOWEST;
            default:
                return CaptureQuality.HIGH;
        }
    }

    /**
     * The queued file is taken first, so it is removed whether the capture succeeded or was
     * cancelled.
     */
    @Override
    public void onActivityResult(CaptureResult result) {
        Log.d("INSPECTION_PHOTO", "onActivityResult");
        MediaFile file = pollFromQueue();
        Intent data = new Intent();
        if(result instanceof CaptureSuccess ){
            CaptureSuccess success = (CaptureSuccess)result;
            // Each returned path becomes its own copy of the queued file with the result's
            // question id, so a success with three paths sends three files to the listener and
            // three OK results to the lifecycle callback. With the queue empty or no paths nothing
            // is reported.
            if (file != null && success.getResults() != null) {
                for (String path : success.getResults()) {
                    MediaFile newFile = new MediaFile(file);
                    newFile.setQuestionId(success.getQuestionId());
                    newFile.setFilePath(path);
                    newFile.setName(FileUtils.getFileNameFromPath(path));
                    newFile.setType(getFileType(path));
                    newFile.setAdditional(file.isAdditional());
                    if (listener != null) {
                        listener.onMediaCaptureDone(newFile);
                    }
                    // The same intent is reused across paths; its extras are overwritten with
                    // identical values on each pass.
                    data.putExtra("question_id", success.getQuestionId());
                    data.putExtra("is_approve", success.isApprove());
                    if(lifecycleCallback != null) {
                        lifecycleCallback.onActivityResult(MediaManager.CAMERA_CAPTURE_REQUEST_CODE, Activity.RESULT_OK, data);
                    }
                }
            }
        }else if(result instanceof CaptureCanceled){
            Log.d("INSPECTION_PHOTO", "onActivityResult CaptureCanceled: questionId " + questionId);
            if(file != null){
                Log.d("INSPECTION_PHOTO", "onActivityResult: file.getQuestionId() " + file.getQuestionId());
                data.putExtra("question_id", file.getQuestionId());
            }else {
                data.putExtra("question_id", questionId);
            }
            // On cancel, is_approve is true only when the queued file carried a message.
            data.putExtra("is_approve", file != null && file.getMessage() != null);
            if(lifecycleCallback != null) {
                lifecycleCallback.onActivityResult(MediaManager.CAMERA_CAPTURE_REQUEST_CODE, Activity.RESULT_CANCELED, data);
            }
            // The listener receives null here when the queue was empty.
            if (listener != null) {
                 listener.onMediaCaptureCancelled(file);
            }
        }
    }

    public void setPhotoCaptureContractLauncher(ActivityResultLauncher<PhotoCaptureRequest> photoCaptureContractLauncher) {
        this.photoCaptureContractLauncher = photoCaptureContractLauncher;
    }

    public void setVideoCaptureContractLauncher(ActivityResultLauncher<VideoCaptureRequest> videoCaptureContractLauncher) {
        this.videoCaptureContractLauncher = videoCaptureContractLauncher;
    }

    public void setMediaCaptureContractLauncher(ActivityResultLauncher<MediaCaptureRequest> mediaCaptureContractLauncher) {
        this.mediaCaptureContractLauncher = mediaCaptureContractLauncher;
    }

    /**
     * Optional; receives OK and CANCELED results under CAMERA_CAPTURE_REQUEST_CODE after each
     * capture.
     */
    public void setLifecycleCallback(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    /**
     * Classifies by the extension of the last URI segment, ignoring case: "IMG_1.JPG" gives
     * "picture", "clip.mp4" gives "video", and any other non-JPEG file such as a PNG is also
     * reported as "video".
     */
    private String getFileType(String path){
        Uri uri = Uri.parse(path);

        if (uri.getLastPathSegment() != null){
            if (
                    uri.getLastPathSegment().toLowerCase().endsWith("jpg") ||
                    uri.getLastPathSegment().toLowerCase().endsWith("jpeg"))
                return "picture";
            else return "video";
        }else{
            // Without a last segment the whole path string is tested the same way.
            if (path.toLowerCase().endsWith("jpg") ||
                    path.toLowerCase().endsWith("jpeg")
            ) return "picture";
            else return "video";
        }

    }

}
