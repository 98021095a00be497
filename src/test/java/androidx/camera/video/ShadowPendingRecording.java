/*
 * Replaces PendingRecording.start under Robolectric. It creates a Recording, registers a latch for
 * it, and runs a daemon thread that adds scene frames and reports events through the caller's
 * executor. ShadowRecording.stop or close counts that latch down. The thread then saves the frames
 * to the requested file and reports Finalize, or a Finalize with an encoding error if anything
 * throws.
 */
package androidx.camera.video;

import android.net.Uri;

import androidx.core.util.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import stubs.camera.CameraFrames;

/**
 * Stand-in for CameraX's video recording to a file (its encoders need a camera device, which the
 * stand-in ProcessCameraProvider does not open): from start to stop the camera stand-in's scene is
 * recorded at 15 frames a second into the requested file, with the Start, Status and Finalize
 * events a recording reports.
 */
@Implements(PendingRecording.class)
public class ShadowPendingRecording {
    private static final int FPS = 15;
    /**
     * Shared by both shadows: start adds each recording's latch and stop removes it, possibly on
     * different threads.
     */
    private static final Map<Recording, CountDownLatch> RUNNING = new ConcurrentHashMap<>();

    @RealObject
    private PendingRecording real;

    @Implementation
    protected Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        OutputOptions options = real.getOutputOptions();
        File file = ((FileOutputOptions) options).getFile();
        Recording recording = new Recording(real.getRecorder(), System.nanoTime(), options, false, false);
        CountDownLatch stop = new CountDownLatch(1);
        RUNNING.put(recording, stop);
        Thread recorder = new Thread(() -> {
            CameraFrames.Recording video = new CameraFrames.Recording();
            executor.execute(() -> listener.accept(VideoRecordEvent.start(options, stats(0, file))));
            try {
                // A do-while, so every recording has at least one frame. Durations follow the
                // frame count: 30 frames give 30 * 1,000,000,000 / 15 = 2,000,000,000 ns, which is
                // two seconds.
                do {
                    video.addFrame();
                    RecordingStats stats = stats(video.frameCount() * TimeUnit.SECONDS.toNanos(1) / FPS, file);
                    executor.execute(() -> listener.accept(VideoRecordEvent.status(options, stats)));
                } while (!stop.await(1000 / FPS, TimeUnit.MILLISECONDS));
                video.save(file, FPS);
                RecordingStats stats = stats(video.frameCount() * TimeUnit.SECONDS.toNanos(1) / FPS, file);
                executor.execute(() -> listener.accept(VideoRecordEvent.finalize(options, stats, OutputResults.of(Uri.fromFile(file)))));
            } catch (Exception e) {
                // On failure the Finalize carries an empty URI and a zero duration.
                executor.execute(() -> listener.accept(VideoRecordEvent.finalizeWithError(options, stats(0, file),
                        OutputResults.of(Uri.EMPTY), VideoRecordEvent.Finalize.ERROR_ENCODING_FAILED, e)));
            }
        }, "video-recording-stand-in");
        // A daemon thread, so a recording that is never stopped does not keep the JVM alive.
        recorder.setDaemon(true);
        recorder.start();
        return recording;
    }

    private static RecordingStats stats(long durationNanos, File file) {
        // The size is the file's current length, which is 0 while the file does not exist yet.
        return RecordingStats.of(durationNanos, file.length(), AudioStats.of(AudioStats.AUDIO_STATE_DISABLED, null, 0.0, 0L));
    }

    /** Stopping or closing a recording ends the stand-in's recording of it. */
    @Implements(Recording.class)
    public static class ShadowRecording {
        @RealObject
        private Recording real;

        @Implementation
        protected void stop() {
            // Removing the latch makes a second stop, or a close after a stop, do nothing.
            CountDownLatch stop = RUNNING.remove(real);
            if (stop != null) stop.countDown();
        }

        @Implementation
        protected void close() {
            stop();
        }
    }
}
