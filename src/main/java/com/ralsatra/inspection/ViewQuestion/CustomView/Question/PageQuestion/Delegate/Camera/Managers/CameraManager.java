package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Utils.BackgroundUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Utils.PinchZoomUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.View.CameraActivity;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Main class for managing the camera work under {@link CameraActivity}.
 */
public class CameraManager {
    private static final String TAG = CameraManager.class.getSimpleName();

    private AppCompatActivity activity;
    private BackgroundUtils backgroundUtils;

    private android.hardware.camera2.CameraManager manager;
    private CaptureRequest.Builder builder;
    private CameraCharacteristics characteristics;
    private CameraDevice device;
    private CameraCaptureSession session;

    private PinchZoomUtils zoomUtils;

    private boolean turnOnFlash = false;
    private boolean hasFlash;

    /**
     * One permit guards opening and closing the camera. timeAcquire takes it before an open. The
     * open callbacks onOpened, onDisconnected and onError each give it back, so every open must be
     * paired with exactly one acquire.
     */
    private Semaphore cameraOpenCloseLock = new Semaphore(1);

    /**
     * Instantiates a new Camera manager.
     *
     * @param activity the activity
     */
    public CameraManager(AppCompatActivity activity) {
        this.activity = activity;
        backgroundUtils = new BackgroundUtils();

        manager = (android.hardware.camera2.CameraManager)this.activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            // cameraId() always picks the first id in the system list. If this lookup throws,
            // characteristics keeps its default null, and initZoom and initFlashProperty below
            // still read it.
            characteristics = manager.getCameraCharacteristics(cameraId());
        } catch (IllegalStateException | CameraAccessException e) {
            e.printStackTrace();

            if (e instanceof CameraAccessException)
            {
                final CameraAccessException accessException = (CameraAccessException)e;
                // Only CAMERA_ERROR closes the activity. Any other access failure is only logged,
                // and construction carries on.
                if (accessException.getReason() == CameraAccessException.CAMERA_ERROR)
                {
                    ((CameraActivity)activity).closeCamera();
                }
            }
        }

        // Both helpers read characteristics, so they must run after the lookup above.
        initZoom();
        initFlashProperty();
    }

    /**
     * Gets characteristic.
     *
     * @param <T>             the type parameter
     * @param characteristics the characteristics
     * @return the characteristic
     */
    public <T> T getCharacteristic(CameraCharacteristics.Key<T> characteristics) {
        return this.characteristics.get(characteristics);
    }

    /**
     * Gets Handler for background thread.
     *
     * @return the background handler
     */
    public Handler getBackgroundHandler() {
        return backgroundUtils.getBackgroundHandler();
    }

    /**
     * Gets camera id.
     *
     * @return the camera id
     */
    public String cameraId() {
        try {
            // Returns null when listing the ids fails. Callers hand this value straight to camera
            // lookups.
            return manager.getCameraIdList()[0];
        } catch (IllegalStateException | CameraAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Acquire the semaphore with waiting time
     */
    public void timeAcquire() {
        try {
            // Waits at most 2500 ms for the permit, and a timeout throws RuntimeException. An
            // interruption is only logged, and the method returns without holding the permit.
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS))
                throw new RuntimeException("Time out waiting to lock camera opening.");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialising the zoom utils.
     */
    private void initZoom() {
        zoomUtils = new PinchZoomUtils(characteristics);
    }


    /**
     * Initialising the flash property.
     */
    private void initFlashProperty() {
        final Boolean value = characteristics == null
                ? null : characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        // A missing key counts as no flash, so turnFlash then always returns false without
        // touching the builder.
        hasFlash = value == null ? false : value;
    }


    /**
     * Sets the value of the property on the builder, keeps the flash turned on if it was
     * turned on before, and updates the repeating request.
     *
     * @param captureCallback the capture callback
     */
    public void updatePreview(@NonNull CaptureRequest.Key<Integer> key, Integer value, @NonNull CameraCaptureSession.CaptureCallback captureCallback) {
        // The property is set first and the torch mode is applied again afterwards. This stops a
        // property change from dropping the torch from the repeating request.
        builder.set(key, value);

        if (turnOnFlash)
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);

        sessionRequest(captureCallback);
    }

    /**
     * Is has flash boolean.
     *
     * @return the boolean
     */
    public boolean hasFlash() {
        return hasFlash;
    }

    /**
     * Turning the flash with the device capabilities availability.
     */
    public boolean turnFlash(@NonNull CameraCaptureSession.CaptureCallback captureCallback) {

        if (!hasFlash)
            return false;

        // The request is built from the old state: off becomes TORCH and on becomes OFF. The flag
        // flips even if sessionRequest sent nothing, so the return value is the new state either
        // way.
        builder.set(CaptureRequest.FLASH_MODE,
                !turnOnFlash ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);

        sessionRequest(captureCallback);
        turnOnFlash = !turnOnFlash;
        return turnOnFlash;
    }

    /**
     * Updating session request works with parameters {@link #updatePreview(CaptureRequest.Key, Integer, CameraCaptureSession.CaptureCallback)}
     *
     * @param captureCallback the capture callback
     */
    public void sessionRequest(@NonNull CameraCaptureSession.CaptureCallback captureCallback) {
        try {
            // Skips without error when the device is closed or no session is configured yet. The
            // builder must already exist once both are set.
            if (device != null && this.session!= null)
                this.session.setRepeatingRequest(builder.build(), captureCallback,getBackgroundHandler());
        } catch (IllegalStateException | CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Session capture something.
     *
     * @param captureCallback the capture callback
     */
    public void sessionCaptureWithoutHandler(@NonNull CameraCaptureSession.CaptureCallback captureCallback) {
        // With a null handler, Camera2 delivers the capture callbacks on the calling thread's
        // looper.
        sessionCapture(captureCallback, null);
    }

    /**
     * Session capture something.
     *
     * @param captureCallback the capture callback
     */
    public void sessionCapture(@NonNull CameraCaptureSession.CaptureCallback captureCallback) {
        sessionCapture(captureCallback, backgroundUtils.getBackgroundHandler());
    }


    /**
     * Session capture something.
     *
     * @param captureCallback the capture callback
     */
    public void sessionCapture(@NonNull CameraCaptureSession.CaptureCallback captureCallback, Handler handler) {
        try {
            // Same guard as sessionRequest: no capture is sent before the device is open and the
            // session is configured.
            if (device == null || this.session == null)
                return;

            Log.e("camera", "sessionCapture");
            this.session.capture(builder.build(), captureCallback, handler);

        } catch (IllegalStateException | CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Create new capture request builder.
     *
     * @param template the template
     */
    public void createCaptureBuilder(int template) {
        try {
            // Replaces the whole builder, dropping earlier targets and properties. The device
            // field is set only in onOpened, so this call belongs after the open succeeds.
            builder = device.createCaptureRequest(template);
        } catch (IllegalStateException | CameraAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Add a surface to the output to the builder.
     *
     * @param surface the surface
     */
    public void addTargetBuilder(Surface surface) {
        builder.addTarget(surface);
    }

    /**
     * Set the value for builder with key.
     *
     * @param key   the key
     * @param value the value
     */
    public void setPropertyBuilder(CaptureRequest.Key<Integer> key, Integer value) {
        builder.set(key, value);
    }

    /**
     * Create a session. Setting the capture default properties.
     *
     * @param surfaceList the surface list
     */
    public void createSession(@NonNull List<Surface> surfaceList, @Nullable ActionSessionCallback callback) {
        try {
            // The session field is set only inside onConfigured, on the background handler. Until
            // then sessionRequest and sessionCapture do nothing. A failed configure leaves the
            // field as it was.
            device.createCaptureSession(
                    surfaceList, new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            CameraManager.this.session = session;
                            if (callback != null)
                                callback.configuredAction();
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            Log.e(TAG, "Failed");
                        }
                    }, getBackgroundHandler()
            );
        } catch (IllegalStateException | CameraAccessException e) {
            e.printStackTrace();

        }
    }

    /**
     * Check if the flash is turned on
     * @return flash property
     */
    public boolean isTurnOnFlash() {
        return turnOnFlash;
    }

    /**
     * Call {@link BackgroundUtils#startBackgroundThread()} for running this.
     */
    public void startBackgroundThread() {
        backgroundUtils.startBackgroundThread();
    }

    /**
     * Call {@link BackgroundUtils#stopBackgroundThread()} for running this.
     */
    public void stopBackgroundThread() {
        backgroundUtils.stopBackgroundThread();
    }

    /**
     * Wait for the semaphore and release it
     */
    public void semaphoreRelease() {
        try {
            // Blocks until the permit is free, meaning an open in flight has reached its callback,
            // then hands the permit straight back. The lock is used only to wait, not held.
            cameraOpenCloseLock.acquire();
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            cameraOpenCloseLock.release();
        }
    }

    /**
     * Close camera device if it wasn't closed yet
     */
    public void closeDevice() {
        // Clearing device makes sessionRequest and sessionCapture skip from now on. Repeated calls
        // do nothing.
        if (device != null) {
            device.close();
            device = null;
        }
    }

    /**
     * Stop the repeating request and abort the pending captures of the session
     */
    public void stopSession() {
        try {
            Log.e("camera", "stopSession");
            // No null check here, unlike closeSession. A session must already be configured.
            session.stopRepeating();
            session.abortCaptures();
        } catch (IllegalStateException | CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Close the session to prevent any outside camera requests.
     */
    public void closeSession() {
        if (session != null) {
            Log.e("camera", "closeSession");
            session.close();
            session = null;
        }
    }

    /**
     * Opening camera, preparation for app connection
     *
     * @param cameraId        the camera id or use {@link #cameraId()}
     * @param backgroundHandler the background handler
     */
    @SuppressLint("MissingPermission")
    public void openCamera(@NonNull String cameraId, @NonNull Handler backgroundHandler, @Nullable ActionOpenCallback callback) {
        try {
            // Every open starts at the default zoom, before the device is delivered.
            zoomUtils.resetZoom();

            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    // Every outcome except onClosed releases the permit taken by timeAcquire.
                    cameraOpenCloseLock.release();
                    device = camera;
                    if (callback != null)
                        callback.openedAction();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    cameraOpenCloseLock.release();
                    closeDevice();
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    cameraOpenCloseLock.release();
                    // onError also clears the device, then closes the activity, which
                    // onDisconnected does not do.
                    closeDevice();

                    Log.e(TAG, "onError: " + error);
                    ((CameraActivity)activity).closeCamera();
                }

                @Override
                public void onClosed(@NonNull CameraDevice camera) {
                    super.onClosed(camera);
                    Log.e(TAG, "onClosed: camera closed");
                }
            }, backgroundHandler);
        } catch (IllegalStateException | CameraAccessException e) {
            cameraOpenCloseLock.release();
            Log.e(TAG, "Cannot access the camera.");
            ((CameraActivity)activity).closeCamera();
        } catch (NullPointerException ex) {
            cameraOpenCloseLock.release();
            Log.e(TAG, "This device doesn\\'t support Camera2 API");
        }
    }

    /**
     * Update property zoom
     */
    public void updatePropertyZoom() {
        // Writes the builder only. The change takes effect on the next sessionRequest or
        // sessionCapture.
        builder.set(CaptureRequest.SCALER_CROP_REGION, zoomUtils.getZoom());
    }

    /**
     * Process the pinch zoom functionality by {@link PinchZoomUtils}.
     *
     * @param event the event
     * @return the boolean
     */
    public boolean processPinchZoom(MotionEvent event) {
        // Passes the live builder and session; session is still null before onConfigured.
        return zoomUtils.processPinchZoom(event, builder, session);
    }

    /**
     * Updating builder by turnOnFlash variable
     */
    public void updateFlash() {
        // Does not toggle or send anything. It rewrites FLASH_MODE from the current flag, for
        // example into a builder freshly made by createCaptureBuilder.
        builder.set(CaptureRequest.FLASH_MODE,
                !turnOnFlash ? CaptureRequest.FLASH_MODE_OFF : CaptureRequest.FLASH_MODE_TORCH);

    }

    /**
     * The interface Action session callback.
     */
    public interface ActionSessionCallback {
        /**
         * Called after session configured
         */
        void configuredAction();
    }

    /**
     * The interface Action open callback.
     */
    public interface ActionOpenCallback {
        /**
         * Called after camera open
         */
        void openedAction();
    }
}
