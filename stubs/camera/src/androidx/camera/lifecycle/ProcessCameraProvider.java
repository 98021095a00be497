// Stand-in for CameraX's ProcessCameraProvider (camera-lifecycle), replacing the library class:
// there is no camera here, so the device is stubs.camera.CameraFrames (one back camera with a
// torch). Bound ImageAnalysis use cases get its frames on their own executors while the lifecycle
// is started; Preview gets no surface.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Rect;
import android.media.Image;
import android.util.Range;
import android.util.Rational;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigs;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import stubs.camera.CameraFrames;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private static final long FRAME_INTERVAL_MS = 66;

    private final Map<UseCase, Thread> bound = new ConcurrentHashMap<>();
    private final BackCamera camera = new BackCamera();

    private ProcessCameraProvider() {
    }

    @NonNull
    public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public boolean hasCamera(@NonNull CameraSelector cameraSelector) throws CameraInfoUnavailableException {
        Integer facing = cameraSelector.getLensFacing();
        return facing == null || facing == CameraSelector.LENS_FACING_BACK;
    }

    @NonNull
    public List<CameraInfo> getAvailableCameraInfos() {
        return Collections.singletonList(camera.info);
    }

    public boolean isBound(@NonNull UseCase useCase) {
        return bound.containsKey(useCase);
    }

    /**
     * Unlike CameraX, this stub does not require the main thread. A use case that is already bound
     * is skipped instead of rejected when it belongs to another lifecycle. Use cases that are not
     * ImageAnalysis get a thread that is never started, so Preview gets no surface. When the
     * lifecycle is destroyed, frames stop but isBound stays true until unbind, whereas CameraX
     * unbinds it.
     */
    @NonNull
    public Camera bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner, @NonNull CameraSelector cameraSelector,
                                  @NonNull UseCase... useCases) {
        Integer facing = cameraSelector.getLensFacing();
        if (facing != null && facing != CameraSelector.LENS_FACING_BACK) throw new IllegalArgumentException("No available camera can be found");
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        for (UseCase useCase : useCases) {
            if (bound.containsKey(useCase)) continue;
            Thread feeder = new Thread(() -> feed((ImageAnalysis) useCase, lifecycle), "camera-stand-in");
            bound.put(useCase, feeder);
            if (useCase instanceof ImageAnalysis) {
                feeder.setDaemon(true);
                feeder.start();
            }
        }
        return camera;
    }

    public void unbind(@NonNull UseCase... useCases) {
        for (UseCase useCase : useCases) {
            Thread feeder = bound.remove(useCase);
            if (feeder != null) feeder.interrupt();
        }
    }

    public void unbindAll() {
        unbind(bound.keySet().toArray(new UseCase[0]));
    }

    /** Hands frames to the analyzer set on the use case, one at a time: the next after the last is closed. */
    private void feed(ImageAnalysis analysis, Lifecycle lifecycle) {
        try {
            while (bound.containsKey(analysis) && lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                Thread.sleep(FRAME_INTERVAL_MS);
                // The analyzer is read from ImageAnalysis's private fields on each pass.
                // Backpressure strategy, target resolution and output format settings are ignored
                // here. A frame that is not closed within 10 seconds no longer holds back the next
                // one, unlike CameraX, which waits for close.
                ImageAnalysis.Analyzer analyzer = (ImageAnalysis.Analyzer) field(analysis, "mSubscribedAnalyzer");
                Executor executor = (Executor) field(analysis, "mSubscribedAnalyzerExecutor");
                if (analyzer == null || executor == null || !lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) continue;
                FrameProxy frame = new FrameProxy(CameraFrames.capture());
                executor.execute(() -> analyzer.analyze(frame));
                frame.closed.await(10, TimeUnit.SECONDS);
            }
        } catch (InterruptedException | java.util.concurrent.RejectedExecutionException ignored) {
        }
    }

    private static Object field(Object target, String name) {
        try {
            Field f = ImageAnalysis.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One frame as the analyzers see it: YUV_420_888, upright (rotation 0). */
    static final class FrameProxy implements ImageProxy {
        final CameraFrames.Frame frame;
        final CountDownLatch closed = new CountDownLatch(1);
        private Rect crop;
        private final PlaneProxy[] planes;

        FrameProxy(CameraFrames.Frame frame) {
            this.frame = frame;
            crop = new Rect(0, 0, frame.width, frame.height);
            planes = new PlaneProxy[]{plane(frame.y, frame.width), plane(frame.u, frame.width / 2), plane(frame.v, frame.width / 2)};
        }

        private static PlaneProxy plane(byte[] data, int rowStride) {
            return new PlaneProxy() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @NonNull @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(data); }
            };
        }

        @Override public void close() { closed.countDown(); }
        @NonNull @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect == null ? new Rect(0, 0, frame.width, frame.height) : rect; }
        @Override public int getFormat() { return android.graphics.ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return frame.height; }
        @Override public int getWidth() { return frame.width; }
        @NonNull @Override public PlaneProxy[] getPlanes() { return planes; }

        @NonNull
        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @NonNull @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
                @Override public long getTimestamp() { return frame.timestamp; }
                // Always 0 in this stub, whatever target rotation the use case was given, unlike
                // CameraX, which reports the rotation needed to show the image upright.
                @Override public int getRotationDegrees() { return 0; }
                @Override public void populateExifData(@NonNull ExifData.Builder exifBuilder) { }
            };
        }

        @Override
        public Image getImage() {
            FrameProxy proxy = this;
            return new Image() {
                @Override public int getFormat() { return proxy.getFormat(); }
                @Override public int getWidth() { return frame.width; }
                @Override public int getHeight() { return frame.height; }
                @Override public long getTimestamp() { return frame.timestamp; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public void close() { proxy.close(); }

                @Override
                public Plane[] getPlanes() {
                    Plane[] result = new Plane[3];
                    for (int i = 0; i < 3; i++) {
                        PlaneProxy p = planes[i];
                        result[i] = new Plane() {
                            @Override public int getRowStride() { return p.getRowStride(); }
                            @Override public int getPixelStride() { return p.getPixelStride(); }
                            @Override public ByteBuffer getBuffer() { return p.getBuffer(); }
                        };
                    }
                    return result;
                }
            };
        }
    }

    /** The one back camera: a torch, fixed zoom and exposure. */
    static final class BackCamera implements Camera {
        final MutableLiveData<Integer> torchState = new MutableLiveData<>(0);
        final CameraControl control = new CameraControl() {
            @NonNull
            @Override
            public ListenableFuture<Void> enableTorch(boolean torch) {
                CameraFrames.setTorch(torch);
                torchState.postValue(torch ? 1 : 0);
                return Futures.immediateFuture(null);
            }

            @NonNull
            @Override
            public ListenableFuture<FocusMeteringResult> startFocusAndMetering(@NonNull FocusMeteringAction action) {
                // Always reports success and changes nothing, unlike CameraX, which focuses and
                // meters on the given points.
                return Futures.immediateFuture(FocusMeteringResult.create(true));
            }

            @NonNull @Override public ListenableFuture<Void> cancelFocusAndMetering() { return Futures.immediateFuture(null); }
            // Zoom requests are accepted and ignored here; CameraX applies the ratio and fails the
            // future for one out of range.
            @NonNull @Override public ListenableFuture<Void> setZoomRatio(float ratio) { return Futures.immediateFuture(null); }
            @NonNull @Override public ListenableFuture<Void> setLinearZoom(float linearZoom) { return Futures.immediateFuture(null); }
            @NonNull @Override public ListenableFuture<Integer> setExposureCompensationIndex(int value) { return Futures.immediateFuture(0); }
        };
        final CameraInfo info = new CameraInfo() {
            @Override public int getSensorRotationDegrees() { return 0; }
            @Override public int getSensorRotationDegrees(int relativeRotation) { return 0; }
            @Override public boolean hasFlashUnit() { return true; }
            @NonNull @Override public LiveData<Integer> getTorchState() { return torchState; }

            @NonNull
            @Override
            public LiveData<ZoomState> getZoomState() {
                return new MutableLiveData<>(new ZoomState() {
                    @Override public float getZoomRatio() { return 1f; }
                    @Override public float getMaxZoomRatio() { return 1f; }
                    @Override public float getMinZoomRatio() { return 1f; }
                    @Override public float getLinearZoom() { return 0f; }
                });
            }

            @NonNull
            @Override
            public ExposureState getExposureState() {
                return new ExposureState() {
                    @Override public int getExposureCompensationIndex() { return 0; }
                    @NonNull @Override public Range<Integer> getExposureCompensationRange() { return new Range<>(0, 0); }
                    @NonNull @Override public Rational getExposureCompensationStep() { return Rational.ZERO; }
                    @Override public boolean isExposureCompensationSupported() { return false; }
                };
            }

            @NonNull
            @Override
            public LiveData<CameraState> getCameraState() {
                return new MutableLiveData<>(CameraState.create(CameraState.Type.OPEN));
            }

            @NonNull @Override public String getImplementationType() { return CameraInfo.IMPLEMENTATION_TYPE_FAKE; }
            @NonNull @Override public CameraSelector getCameraSelector() { return CameraSelector.DEFAULT_BACK_CAMERA; }
        };

        @NonNull @Override public CameraControl getCameraControl() { return control; }
        @NonNull @Override public CameraInfo getCameraInfo() { return info; }
        @NonNull @Override public CameraConfig getExtendedConfig() { return CameraConfigs.defaultConfig(); }
    }
}
