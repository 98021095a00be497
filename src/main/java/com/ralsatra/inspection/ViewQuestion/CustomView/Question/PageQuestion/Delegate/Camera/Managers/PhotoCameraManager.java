/*
 * Takes one still photo with CameraX for the camera activity. openCamera binds a preview, an image
 * capture use case and a pinch-zoom detector to the activity's lifecycle once the provider future
 * resolves on the main thread. An orientation listener keeps the latest device angle in a shared
 * field; that angle sets the capture rotation at bind time and later rewrites the EXIF orientation
 * of back-lens photos. takeMedia saves to a new file and hands its path to the camera activity as
 * an OK result, while any bind or capture failure shows one error dialog and closes the camera
 * about half a second later. setCameraView must run before openCamera, which reads previewView at
 * once.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Managers;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.FileUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Photo.Editor.PhotoEditorActivity;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.View.CameraActivity;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * Photo camera manager based on CameraX.
 */
public class PhotoCameraManager implements MediaCameraManager {

    /**
     * Lets onImageSaved deliver a result at most once per shot; takeMedia resets it to false.
     */
    private boolean isFileSaved = false;

    /**
     * Request code for the photo editor
     */
    public static final int PHOTO_REQUEST_CODE = 20;
    /**
     * Extra key for the photo file
     */
    public static final String EXTRA_PHOTO_FILE = "photo_file";
    /**
     * Extra key for the question id
     */
    public static final String EXTRA_QUESTION_ID = "question_id";
    /**
     * Extra key for the file order
     */
    public static final String EXTRA_ORDER = "order";

    /**
     * Used both to build the photo file path and as the "request_id" extra for the editor.
     */
    private String requestId;
    private AppCompatActivity activity;
    /**
     * Starts on the back lens; the constructor may replace it from a string, and changeCamera
     * toggles it between front and back.
     */
    private int lensFacing = CameraSelector.LENS_FACING_BACK;

    private Camera camera;
    private ProcessCameraProvider provider;
    private ImageCapture imageCapture;
    private ScaleGestureDetector scaleDetector;
    private OrientationEventListener orientationEventListener;
    private PreviewView previewView;
    private AlertDialog errorDialog;

    /**
     * Whether the torch is turned on
     */
    private boolean flash;
    /**
     * Last known device orientation in degrees, 0 until the first reading; getRotation reads it at
     * bind time and getExif reads it after each save.
     */
    private int angle;

    /**
     * Replaced by each takeMedia call; initOutputFile, the save callback and moveToPreview all
     * read it, so they need an earlier takeMedia.
     */
    private File photoFile;

    /**
     * Instantiates a new Photo camera manager.
     *
     * @param uuid       the uuid
     * @param activity   the activity
     * @param lensFacing the lens facing
     */
    public PhotoCameraManager(String uuid, AppCompatActivity activity, String lensFacing) {
        this.requestId = uuid;
        // A null lens string keeps the back-lens default.
        if(lensFacing != null) {
            this.lensFacing = getLensFacing(lensFacing);
        }
        this.activity = activity;

        this.orientationEventListener = new OrientationEventListener(this.activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN arrives when the device lies flat; skipping it keeps the
                // last real angle in effect.
                if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN)
                    angle = orientation;
            }
        };
    }

    @Override
    public TextureView.SurfaceTextureListener getTextureListener() {
        // No TextureView listener is offered, because the preview is drawn by the PreviewView.
        return null;
    }

    @Override
    public void prepareMedia() {
        // don't has any action
    }

    @Override
    public void openCamera() {
        initCamera();

        // Every touch is consumed; scaleDetector stays null until the provider has bound, so
        // touches before that are swallowed without zooming.
        previewView.setOnTouchListener(((view, motionEvent) -> {
            if (scaleDetector != null)
                scaleDetector.onTouchEvent(motionEvent);

            return true;
        }));

        if (orientationEventListener != null)
            orientationEventListener.enable();
    }

    @Override
    public void closeCamera() {
        // provider is still null if no bind has completed yet.
        if (provider != null)
            provider.unbindAll();

        // turnFlash toggles, so calling it only while the flag is set turns the torch off and
        // leaves the flag false for the next open.
        if (flash)
            turnFlash();

        if (orientationEventListener != null)
            orientationEventListener.disable();
    }

    @Override
    public void takeMedia() {
        // Cleared before each shot so the callback of the new capture can deliver its result.
        isFileSaved = false;
        // initOutputFile reads this field, so it has to be set before takePicture runs.
        photoFile = new File(FileUtils.getFilePath(activity, requestId, ".jpg"));
        takePicture();
    }

    @Override
    public void pauseMedia() {
        closeCamera();
    }

    @Override
    public void moveToPreview() {
        // Wraps the last photo path in a MediaFile sent as a Parcelable extra; the editor's result
        // returns to the activity under PHOTO_REQUEST_CODE.
        final MediaFile mediaFile = new MediaFile();
        mediaFile.setFilePath(photoFile.getAbsolutePath());

        final Intent photoEditIntent = new Intent(activity, PhotoEditorActivity.class);
        photoEditIntent.putExtra("request_id", requestId);
        photoEditIntent.putExtra(EXTRA_PHOTO_FILE, (Parcelable) mediaFile);
        activity.startActivityForResult(photoEditIntent, PHOTO_REQUEST_CODE);
    }

    @Override
    public void setCameraView(View view) {
        previewView = (PreviewView) view;
    }

    private void initCamera() {

        // The provider arrives asynchronously and the listener runs on the main executor, so
        // camera, imageCapture and scaleDetector are set only some time after openCamera returns.
        final ListenableFuture<ProcessCameraProvider> providerFuture
                = ProcessCameraProvider.getInstance(activity);
        providerFuture.addListener(() -> {
            try {
                provider = providerFuture.get();
                // Unbinding first drops the use cases of an earlier open, as when changeCamera
                // rebinds with the other lens.
                provider.unbindAll();
                // An IllegalArgumentException, raised when no camera matches the selector, goes to
                // the failure path like the other exceptions.
                camera = provider.bindToLifecycle(
                        activity, initCameraSelector(), initPreview(), initImageCapture());

                // Built only after binding, because the detector zooms the bound camera; it is
                // null if binding gave no camera.
                scaleDetector = initScaleDetector();
            } catch (ExecutionException | InterruptedException | IllegalArgumentException e) {
                e.printStackTrace();
                cameraFailedAction();
            }
        }, ContextCompat.getMainExecutor(activity));
    }

    private CameraSelector initCameraSelector() {
        return new CameraSelector
                .Builder()
                .requireLensFacing(lensFacing)
                .build();
    }

    private Preview initPreview() {
        final Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        return preview;
    }

    private ImageCapture initImageCapture() {
        // The rotation is fixed when binding; later turns of the device do not change it, and
        // setupExif adjusts back-lens photos afterwards.
        int rotation = getRotation();

        // Stored in the field so takePicture uses this instance; CameraX treats 768x1024 as a
        // target and picks the nearest supported size.
        return imageCapture = new ImageCapture
                .Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetRotation(rotation)
                .setTargetResolution(new Size(768, 1024))
                .build();
    }

    private ScaleGestureDetector initScaleDetector() {
        if (camera == null)
            return null;

        return new ScaleGestureDetector(activity, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                // The new ratio is the current ratio times the gesture's scale factor, so a ratio
                // of 2.0 with a factor of 1.1 requests 2.2.
                final CameraInfo cameraInfo = camera.getCameraInfo();
                camera.getCameraControl().setZoomRatio(
                        cameraInfo.getZoomState().getValue().getZoomRatio() * scaleGestureDetector.getScaleFactor()
                );

                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                // Returning true lets the detector keep sending onScale for the rest of the
                // gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

            }
        });
    }

    private ImageCapture.OutputFileOptions initOutputFile() {
        final ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // Front-lens shots are marked as flipped horizontally in the saved file.
        metadata.setReversedHorizontal(lensFacing == CameraSelector.LENS_FACING_FRONT);

        return new ImageCapture.OutputFileOptions.
                Builder(photoFile)
                .setMetadata(metadata)
                .build();
    }

    private void takePicture() {
        // The callback runs on the main thread, so it can finish the activity directly.
        imageCapture.takePicture(initOutputFile(), ContextCompat.getMainExecutor(activity), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {

                // Any repeat delivery after this shot was handled is dropped.
                if (isFileSaved)
                    return;

                isFileSaved = true;

                // Only back-lens photos get their EXIF orientation rewritten from the device
                // angle; front-lens photos keep what CameraX wrote.
                if (lensFacing == CameraSelector.LENS_FACING_BACK)
                    setupExif(photoFile.getPath());

                Intent intent = new Intent();
                intent.putExtra("media_file_path", photoFile.getPath());
                intent.putExtra("media_type", "picture");
                ((CameraActivity) activity).finishByResultOK(intent);

            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                cameraFailedAction();
            }
        });
    }

    private void setupExif(String filePath) {
        try {
            ExifInterface ei = new ExifInterface(filePath);
            String orientationTag = ei.getAttribute(ExifInterface.TAG_ORIENTATION);

            Log.e("OrientationTest", "setupExif: " + orientationTag);

            // A missing or empty tag is treated as 0, which is ORIENTATION_UNDEFINED.
            int exif = getExif(orientationTag == null || orientationTag.isEmpty() ? 0
                    : Integer.parseInt(orientationTag));

            // saveAttributes rewrites the file in place.
            ei.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exif));
            ei.saveAttributes();
        } catch (IOException e) { e.printStackTrace();}
    }

    private void cameraFailedAction() {
        // The dialog is built once per manager, so repeated failures do not stack dialogs, but
        // each failure still starts a close timer.
        if (errorDialog == null) {
            errorDialog = Utils.showInfoDialog(activity, R.string.native_camera_error);
        }
        timerForClose();
    }

    private void timerForClose() {
        // The close runs about 500 ms after the failure, back on the UI thread, while the dialog
        // is shown.
        new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (activity != null) {
                activity.runOnUiThread(this::closeCameraByFailed);
            }
        }).start();
    }

    private void closeCameraByFailed() {
        if (activity != null) {

            // A CameraActivity closes through its own method; any other host activity is simply
            // finished.
            if (activity instanceof CameraActivity) {
                ((CameraActivity) activity).closeCamera();
            } else {
                activity.finish();
            }
        }
    }

    private int getLensFacing(String lensFacing) {
        // Only the two front values select the front lens; every other string, unknown ones
        // included, selects the back lens.
        switch (lensFacing) {
            case "front_default":
            case "front":
                return CameraSelector.LENS_FACING_FRONT;
            case "back_default":
            case "back":
            case "any":
            default:
                return CameraSelector.LENS_FACING_BACK;
        }
    }

    /**
     * Combines the saved EXIF value with the device angle in 90-degree bands (46 to 135, 136 to
     * 225, 226 to 315, otherwise upright). UNDEFINED maps straight to the band, so angle 100 gives
     * ROTATE_90. ROTATE_90 adds one quarter turn, so angle 100 gives ROTATE_180 and angle 300
     * wraps to NORMAL. Any other input yields UNDEFINED.
     */
    private int getExif(int exif) {
        int result;

        switch (exif) {
            case ExifInterface.ORIENTATION_UNDEFINED:
                if (45 < angle && angle <= 135) {
                    result = ExifInterface.ORIENTATION_ROTATE_90;
                } else if (135 < angle && angle <= 225) {
                    result = ExifInterface.ORIENTATION_ROTATE_180;
                } else if (225 < angle && angle <= 315) {
                    result = ExifInterface.ORIENTATION_ROTATE_270;
                } else {
                    result = ExifInterface.ORIENTATION_NORMAL;
                }
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                if (45 < angle && angle <= 135) {
                    result = ExifInterface.ORIENTATION_ROTATE_180;
                } else if (135 < angle && angle <= 225) {
                    result = ExifInterface.ORIENTATION_ROTATE_270;
                } else if (225 < angle && angle <= 315) {
                    result = ExifInterface.ORIENTATION_NORMAL;
                } else {
                    result = ExifInterface.ORIENTATION_ROTATE_90;
                }
                break;
            default:
                result = ExifInterface.ORIENTATION_UNDEFINED;
                break;
        }

        Log.e("OrientationTest", "onOrientationChanged: angle=" + angle + " init exif =" + exif + " exif =" + result);
        return result;
    }

    private int getRotation() {
        // Uses the same bands as getExif. Display rotations run counter to the device angle:
        // angle 100 gives ROTATION_270, 300 gives ROTATION_90, and 30 or 320 give ROTATION_0.
        return 45 < angle && angle <= 135 ? Surface.ROTATION_270 :
                135 < angle && angle <= 225 ? Surface.ROTATION_180 :
                        225 < angle && angle <= 315 ? Surface.ROTATION_90 :
                                Surface.ROTATION_0;
    }

    /**
     * Turn flash boolean.
     *
     * @return the boolean
     */
    public boolean turnFlash() {
        // With no bound camera or no flash unit, the flag stays as it was and is returned
        // unchanged.
        if (camera != null) {
            final CameraControl control = camera.getCameraControl();
            final CameraInfo info = camera.getCameraInfo();

            if (info.hasFlashUnit()) {
                // Flips the flag and passes the new value to enableTorch in one expression, so the
                // returned value is the new torch state.
                control.enableTorch(flash = !flash);
            }
        }
        return flash;
    }

    /**
     * Change camera.
     */
    public void changeCamera() {
        // The flag is cleared because rebinding starts the new lens with the torch off; openCamera
        // unbinds the old camera before binding the new one.
        lensFacing = lensFacing == CameraSelector.LENS_FACING_BACK ?
                CameraSelector.LENS_FACING_FRONT :
                CameraSelector.LENS_FACING_BACK;
        flash = false;
        openCamera();
    }

    /**
     * These three are no-ops here: the class holds no background thread and no Camera2 manager.
     */
    @Override
    public void startBackgroundThread() {
        // Don't need to implement
    }

    @Override
    public void stopBackgroundThread() {
        // Don't need to implement
    }

    @Override
    public void setCameraManager(CameraManager cameraManager) {
        // Don't need to implement
    }
}
