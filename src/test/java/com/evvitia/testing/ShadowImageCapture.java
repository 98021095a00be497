package com.evvitia.testing;

import android.net.Uri;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.concurrent.Executor;

import stubs.camera.CameraFrames;

/**
 * Stand-in for CameraX's still capture to a file (its capture pipeline needs a camera device, which
 * the stand-in ProcessCameraProvider does not open): the picture saved is the scene of the camera
 * stand-in, stubs.camera.CameraFrames, written to the requested file.
 */
@Implements(ImageCapture.class)
public class ShadowImageCapture {
    @Implementation
    protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
                               ImageCapture.OnImageSavedCallback callback) {
        try {
            CameraFrames.saveJpeg(options.getFile());
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(options.getFile()))));
        } catch (IOException | RuntimeException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, e.getMessage(), e)));
        }
    }
}
