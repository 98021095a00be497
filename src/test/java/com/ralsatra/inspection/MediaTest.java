/*
 * Drives the media paths of the inspection screen under Robolectric against a stub backend. A run
 * is resumed at a picture or video question, the capture screen is built from the intent the
 * inspection screen started, and its result is handed back with receiveResult, after which the
 * file is uploaded and the server's stored answer is checked. The fields app, server and requestId
 * are set per test (requestId only by resume), and answer, medias and the upload checks read them,
 * so resume must run first. Once deliver has paused the choreographer, waits go through settle,
 * which moves the main looper's clock. The remaining tests work directly on the capture screen's
 * rotation, a gallery file that cannot be read, the media strip's shared player and the upload
 * manager's retry.
 */
package com.ralsatra.inspection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.ImageCapture;
import androidx.camera.video.ShadowPendingRecording;
import androidx.core.content.FileProvider;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import ai.roo.aws.Aws;
import com.evvitia.testing.ShadowImageCapture;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.TestBackend;
import com.evvitia.testing.Ui;
import com.google.gson.JsonObject;
import com.ralsatra.inspection.Camera.CameraXActivity;
import com.ralsatra.inspection.MediaUploadManager.FileUploadListener;
import com.ralsatra.inspection.MediaUploadManager.MediaUploadManager;
import com.ralsatra.inspection.Retrofit.RetrofitClient;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Photo.Editor.PhotoEditorActivity;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.View.CameraActivity;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Player.View.VideoPlayerActivity;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Preview.SwipeableMediaView;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import ja.burhanrashid52.photoeditor.PhotoEditorView;
import stubs.camera.CameraFrames;
import stubs.server.StubServer;

/** Media: picture and video questions open the capture screen; what it takes, picks or edits is uploaded and answers the question. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX, shadows = ShadowImageCapture.class)
public class MediaTest {

    /**
     * Assigned at the start of each test that uses it; the offline upload test declares its own
     * locals with these names instead.
     */
    private Application app;
    private StubServer server;
    /**
     * Id of the run resume opened; answer and medias look answers up under it, and upload keys
     * must contain it.
     */
    private String requestId;

    /** Picture question: the camera's photo answers it, stored under the run's id. */
    @Test
    public void pictureQuestionPhotoFromTheCameraIsUploadedAsItsAnswer() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        server = TestApp.startBackend(app);
        try {
            InspectionActivity inspection = resume(1, "q-photo", "Photo of the dashboard");
            View root = inspection.getWindow().getDecorView();
            // The create button starts the capture screen for a result; Robolectric launches
            // nothing itself, so the test builds that activity from the recorded intent.
            Ui.click(root, R.id.loading_button_create);
            Intent capture = shadowOf(inspection).getNextStartedActivityForResult().intent;
            ActivityController<CameraXActivity> camera = Robolectric.buildActivity(CameraXActivity.class, capture).setup();
            // Lets the capture screen's posted setup run before the capture button is tapped.
            Ui.idle();
            Ui.click(camera.get().getWindow().getDecorView(), R.id.capture_button);
            deliver(inspection, capture, camera);

            // Uploaded through Aws to the S3 stand-in under the run's id (as the offline worker
            // stores it, not under the sign-in token); the answer names the file, which the server serves.
            settle(() -> answer("q-photo").has("attachment_url"));
            String url = answer("q-photo").get("attachment_url").getAsString();
            // A URL whose path is /files/public/<id>/q-photo/a.jpg gives the key
            // public/<id>/q-photo/a.jpg, which matches; both .jpg and .jpeg endings pass.
            assertTrue(url, key(url).matches("public/" + requestId + "/q-photo/[^/]+\\.jpe?g"));
            // Byte 1 of a JPEG file is 0xD8, the second byte of its start-of-image marker, so this
            // checks that real JPEG bytes were stored.
            assertEquals((byte) 0xD8, server.store().file(key(url))[1]);
        } finally {
            // resume sets the camera's image through a static call; resetting it here keeps the
            // dashboard scene from reaching later tests.
            CameraFrames.setImage(null);
            RetrofitClient.destroyInstance();
            TestApp.stopBackend(server);
        }
    }

    /**
     * The photo capture screen turned a quarter clockwise (left side up, orientation 90) and
     * rebound, as on pause and resume, takes its photos at display rotation 270.
     */
    @Test
    public void photoCaptureReboundInLandscapeTakesPhotosAtThatRotation() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // The screen is built with both permissions already held, one accelerometer registered and
        // one camera '0' known to the camera service.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        Intent open = new Intent(app, CameraActivity.class).putExtra(CameraActivity.EXTRA_CAMERA_TYPE, 1)
                .putExtra("request_id", "r1").putExtra("requested_camera_type", "back");
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, open).setup();
        Ui.idle();
        // Gravity along the device's -x axis: its left side is up.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{-9.81f, 0, 0}).setTimestamp(1).build());
        // Pause and resume rebind the camera; the orientation from the sensor event sent before
        // this has to be applied on the rebind.
        camera.pause().resume();
        Ui.idle();
        // presenter and mediaManager are private, so they are read by name; renaming either breaks
        // this test at runtime, not at compile time.
        Object presenter = privateField(camera.get(), "presenter");
        ImageCapture capture = (ImageCapture) privateField(privateField(presenter, "mediaManager"), "imageCapture");
        assertEquals(Surface.ROTATION_270, capture.getTargetRotation());
        // Runs the rest of the lifecycle so the screen's teardown happens before the test ends.
        camera.pause().stop().destroy();
    }

    private static Object privateField(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Picture question with its photo: the page's camera button adds a photo picked from the
     * device gallery through the capture screen; opened from the question's gallery in the photo
     * editor, drawn on and saved, the edited file is uploaded in its place.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureQuestionGalleryPickIsEditedAndTheEditUploaded() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        server = TestApp.startBackend(app);
        try {
            InspectionActivity inspection = resume(1, "q-photo", "Photo of the dashboard");
            View root = inspection.getWindow().getDecorView();
            Ui.click(root, R.id.loading_button_create);
            Intent capture = shadowOf(inspection).getNextStartedActivityForResult().intent;
            ActivityController<CameraXActivity> camera = Robolectric.buildActivity(CameraXActivity.class, capture).setup();
            Ui.idle();
            Ui.click(camera.get().getWindow().getDecorView(), R.id.capture_button);
            deliver(inspection, capture, camera);
            settle(() -> answer("q-photo").has("attachment_url"));

            // From here the choreographer is paused (deliver): a frame, and so what waits behind a
            // layout pass, comes only as the clock moves, which settle does.
            File picked = new File(app.getFilesDir(), "gallery.png");
            // Width 200 marks this file later: the uploaded gallery photo and the editor's loaded
            // drawable are both checked for it.
            ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", picked);
            // With one photo already answered, the camera button starts the capture screen again
            // to add more media.
            Ui.click(root, R.id.button_camera);
            Intent more = shadowOf(inspection).getNextStartedActivityForResult().intent;
            ActivityController<CameraXActivity> picker = Robolectric.buildActivity(CameraXActivity.class, more).setup();
            View gallery = picker.get().findViewById(R.id.gallery_button);
            // The gallery button gets its listener only after the screen's setup work has run, so
            // the tap waits for it.
            settle(gallery::hasOnClickListeners);
            Ui.click(picker.get().getWindow().getDecorView(), R.id.gallery_button);
            settle(() -> shadowOf(picker.get()).peekNextStartedActivityForResult() != null);
            Intent pick = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
            // A content URI from the app's FileProvider authority, as a gallery app would return;
            // getUriForFile throws if the file lies outside the paths that provider exposes.
            shadowOf(picker.get()).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().setData(FileProvider.getUriForFile(app, "com.evvitia.fileprovider", picked)));
            settle(() -> picker.get().isFinishing());
            deliver(inspection, more, picker);
            // The added photo goes to attachment_urls, apart from the first photo's
            // attachment_url.
            settle(() -> medias().size() == 1);
            byte[] fromGallery = server.store().file(key(medias().get(0)));
            assertEquals(200, ImageIO.read(new ByteArrayInputStream(fromGallery)).getWidth());

            // With media, the camera button opens the question's gallery; its photo opens in the editor.
            Ui.click(root, R.id.button_camera);
            // Two items are expected: the camera photo and the gallery pick.
            settle(() -> {
                RecyclerView list = root.findViewById(R.id.recycler_view_gallery);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
            });
            RecyclerView list = root.findViewById(R.id.recycler_view_gallery);
            // findViewHolderForAdapterPosition returns null for positions not laid out, so the
            // list is laid out first.
            Ui.layOut(list);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent open = shadowOf(inspection).getNextStartedActivityForResult().intent;
            ActivityController<PhotoEditorActivity> editor = Robolectric.buildActivity(PhotoEditorActivity.class, open).setup();
            View editorRoot = editor.get().getWindow().getDecorView();
            PhotoEditorView photo = editorRoot.findViewById(R.id.photo_editor_view);
            // The editor loads the photo in the background; width 200 confirms position 1 is the
            // gallery pick.
            settle(() -> photo.getSource().getDrawable().getIntrinsicWidth() == 200);
            Ui.click(editorRoot, R.id.edit_btn);
            // Child 1 of the editor view is taken as the layer the stroke is drawn on.
            View layer = photo.getChildAt(1);
            long t = SystemClock.uptimeMillis();
            // One stroke from (10,10) to (150,80) in view pixels; the three events share one
            // timestamp.
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 80, 0));
            layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, 80, 0));
            Ui.click(editorRoot, R.id.save_btn);
            // The finishing check follows the second tap on save, not the first.
            Ui.click(editorRoot, R.id.save_btn);
            assertTrue(editor.get().isFinishing());
            Intent result = shadowOf(editor.get()).getResultIntent();
            File edited = new File(result.getStringExtra("media_file_path"));
            // The bytes are read before the result is handed back, since the file is expected to
            // be deleted once uploaded.
            byte[] editedBytes = Files.readAllBytes(edited.toPath());
            shadowOf(inspection).receiveResult(open, shadowOf(editor.get()).getResultCode(), result);
            editor.pause().stop().destroy();

            // The edit replaces the gallery photo in the question's media, as the server stores it.
            settle(() -> medias().size() == 1 && medias().get(0).endsWith("/" + edited.getName()));
            // The uploaded bytes must equal the edited file exactly, with no re-encoding on the
            // way.
            byte[] uploaded = server.store().file(key(medias().get(0)));
            assertArrayEquals(editedBytes, uploaded);
            assertFalse(edited.exists()); // the uploaded file is not kept
            // At x 40 the line from (10,10) to (150,80) has y 10 + (40 − 10) × 0.5 = 25.
            int stroke = ImageIO.read(new ByteArrayInputStream(uploaded)).getRGB(40, 25); // on the line drawn
            // getRGB returns ARGB, so >>16 and >>8 pick out red and green; the pixel must be
            // red-heavy, with its hex value as the failure message.
            assertTrue(Integer.toHexString(stroke), (stroke >> 16 & 0xFF) > 0xB0 && (stroke >> 8 & 0xFF) < 0x80);
        } finally {
            CameraFrames.setImage(null);
            RetrofitClient.destroyInstance();
            TestApp.stopBackend(server);
        }
    }

    /**
     * Video question: the capture screen records the camera's scene, the video player plays the
     * recording back, and the video approved there is uploaded as the answer.
     */
    @Test
    @Config(shadows = {ShadowImageCapture.class, ShadowPendingRecording.class, ShadowPendingRecording.ShadowRecording.class})
    public void videoQuestionRecordingIsPlayedBackAndUploadedAsItsAnswer() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        server = TestApp.startBackend(app);
        try {
            InspectionActivity inspection = resume(3, "q-video", "Video of the engine running");
            Ui.click(inspection.getWindow().getDecorView(), R.id.loading_button_create);
            Intent capture = shadowOf(inspection).getNextStartedActivityForResult().intent;
            ActivityController<CameraXActivity> camera = Robolectric.buildActivity(CameraXActivity.class, capture).setup();
            Ui.idle();
            View cameraRoot = camera.get().getWindow().getDecorView();
            Ui.click(cameraRoot, R.id.capture_button);
            TextView timer = camera.get().findViewById(R.id.timer_text);
            // Waits until the timer reads 00:01, so the recording runs at least a second, which
            // the duration check below relies on.
            Ui.await(() -> "00:01".contentEquals(timer.getText()));
            // The record button's start animation ends before a tap stops the recording.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Ui.click(cameraRoot, R.id.capture_button);
            // Stopping the recording starts the preview player for a result.
            Ui.await(() -> shadowOf(camera.get()).peekNextStartedActivityForResult() != null);

            Intent preview = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
            ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, preview).setup();
            Player playback = ((PlayerView) player.get().findViewById(R.id.video_player)).getPlayer();
            // STATE_READY means the recording was prepared and its tracks are known, so the format
            // and duration can be read.
            Ui.await(() -> playback.getPlaybackState() == Player.STATE_READY);
            assertEquals("video/mjpeg", playback.getCurrentTracks().getGroups().get(0).getTrackFormat(0).sampleMimeType);
            assertTrue(playback.getDuration() >= 1000);
            Ui.click(player.get().getWindow().getDecorView(), R.id.button_load);
            // The player's result goes back to the capture screen; deliver then forwards the
            // capture screen's own result to the inspection screen.
            shadowOf(camera.get()).receiveResult(preview, shadowOf(player.get()).getResultCode(), shadowOf(player.get()).getResultIntent());
            player.pause().stop().destroy();
            deliver(inspection, capture, camera);

            settle(() -> answer("q-video").has("attachment_url"));
            String url = answer("q-video").get("attachment_url").getAsString();
            // Same key rule as the photo test, with an .mp4 ending required.
            assertTrue(url, key(url).matches("public/" + requestId + "/q-video/[^/]+\\.mp4"));
            // Compares the stored file's first four bytes, read as ASCII.
            assertEquals("RIFF", new String(server.store().file(key(url)), 0, 4, StandardCharsets.US_ASCII));
        } finally {
            CameraFrames.setImage(null);
            RetrofitClient.destroyInstance();
            TestApp.stopBackend(server);
        }
    }

    /** Video question: a gallery video that can no longer be read gives no media, not the path of a file never written. */
    @Test
    public void videoQuestionGalleryPickThatCannotBeReadGivesNoMedia() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        server = TestApp.startBackend(app);
        try {
            InspectionActivity inspection = resume(3, "q-video", "Video of the engine running");
            Ui.click(inspection.getWindow().getDecorView(), R.id.loading_button_create);
            Intent capture = shadowOf(inspection).getNextStartedActivityForResult().intent;
            ActivityController<CameraXActivity> camera = Robolectric.buildActivity(CameraXActivity.class, capture).setup();
            View gallery = camera.get().findViewById(R.id.gallery_button);
            settle(gallery::hasOnClickListeners);
            Ui.click(camera.get().getWindow().getDecorView(), R.id.gallery_button);
            settle(() -> shadowOf(camera.get()).peekNextStartedActivityForResult() != null);
            Intent pick = shadowOf(camera.get()).getNextStartedActivityForResult().intent;
            // The video was removed from the device after it was picked.
            File removed = new File(app.getFilesDir(), "removed.mp4");
            // getUriForFile builds the URI from the path alone, so it succeeds even though the
            // file does not exist.
            shadowOf(camera.get()).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().setData(FileProvider.getUriForFile(app, "com.evvitia.fileprovider", removed)));
            settle(() -> camera.get().isFinishing());
            // capture_results_key carries the capture screen's result paths; an empty list is
            // expected, not null and not the unwritten path.
            assertEquals(List.of(), shadowOf(camera.get()).getResultIntent().getStringArrayListExtra("capture_results_key"));
        } finally {
            CameraFrames.setImage(null);
            RetrofitClient.destroyInstance();
            TestApp.stopBackend(server);
        }
    }

    /** A question's media strip of two videos: the video shown keeps the shared player while the next page is dragged in. */
    @Test
    public void mediaStripKeepsTheShownVideoWhileTheNextIsDraggedIn() {
        app = ApplicationProvider.getApplicationContext();
        // A plain Activity hosts the strip, so no inspection flow or backend is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeableMediaView strip = new SwipeableMediaView(activity);
        activity.setContentView(strip);
        String first = new File(app.getFilesDir(), "first.mp4").getPath();
        // Neither file exists; only the URI given to the shared player is checked.
        strip.setItems(List.of(first, new File(app.getFilesDir(), "second.mp4").getPath()));
        Ui.layOut(strip);
        Ui.idle();
        ViewPager2 pager = strip.findViewById(R.id.view_pager);
        pager.beginFakeDrag();
        // Dragging 300 px toward the next page puts both pages on screen at once.
        pager.fakeDragBy(-300);
        Ui.idle();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Two attached children confirm the drag left both pages bound.
        assertEquals(2, pages.getChildCount());
        PlayerView shown = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_player);
        // The page still shown must hold the shared player, with the first file as its current
        // item.
        assertEquals(first, String.valueOf(shown.getPlayer().getCurrentMediaItem().localConfiguration.uri));
        pager.endFakeDrag();
    }

    /** The manager resumes a new run of the service at the question, whose camera sees a dashboard. */
    private InspectionActivity resume(int service, String question, String text) throws Exception {
        // Camera, audio and location permissions plus the camera feature are granted up front, so
        // the question can open the capture screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        File scene = new File(app.getFilesDir(), "dashboard.png");
        // A 320×240 frame with a 240×160 rectangle drawn at (40,40).
        BufferedImage dashboard = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        dashboard.getGraphics().fillRect(40, 40, 240, 160);
        ImageIO.write(dashboard, "png", scene);
        // Sets this picture as what the camera sees.
        CameraFrames.setImage(scene);

        // The manager signs in and resumes a new run of the service at the given question.
        InspectionActivity inspection = Ui.resumeRun(Ui.signedIn(app, "manager", "manager123"), server, service, null, question);
        requestId = ((InspectionOptions) inspection.getIntent().getSerializableExtra("inspection")).getInspectionId();
        // Returns only once the question's text is on screen.
        Ui.await(() -> Ui.withText(inspection.getWindow().getDecorView(), text) != null);
        return inspection;
    }

    /**
     * Waits for an upload while moving the clock (Ui.await does not, and the upload waits on it).
     * The question shows an endlessly rotating upload mark meanwhile: frames only as the clock
     * moves (deliver pauses the choreographer), so that idling the looper ends.
     */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 100 ms looper time plus 20 ms real sleep: 30 s on the looper clock
        // and at least 6 s of wall time. The sleep gives work on other threads real time to
        // progress.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked once more after the loop; a timeout fails with "no upload" even when the
        // condition is not an upload.
        assertTrue("no upload", done.getAsBoolean());
    }

    /** Waits for the capture screen to close and hands its result to the inspection screen. */
    private static void deliver(InspectionActivity inspection, Intent capture, ActivityController<CameraXActivity> camera) {
        // The result code and intent are set by the time the screen finishes.
        Ui.await(() -> camera.get().isFinishing());
        // Has to come before receiveResult, which starts the upload and its rotating mark.
        ShadowChoreographer.setPaused(true);
        shadowOf(inspection).receiveResult(capture, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
        // The capture screen is torn down only after its result has been handed on.
        camera.pause().stop().destroy();
    }

    /** The question's answer as the server stored it (empty before the first upload). */
    private JsonObject answer(String question) {
        // answers is null until the first upload reaches the server.
        JsonObject answers = server.store().get("requests", requestId).getAsJsonObject("answers");
        JsonObject answer = answers == null ? null : answers.getAsJsonObject(question);
        // An empty object lets callers call has() without a null check.
        return answer == null ? new JsonObject() : answer;
    }

    /** The picture question's extra media URLs as the server stored them. */
    private List<String> medias() {
        List<String> urls = new ArrayList<>();
        JsonObject answer = answer("q-photo");
        // Only a JSON array is read; anything else leaves the list empty.
        if (answer.has("attachment_urls") && answer.get("attachment_urls").isJsonArray())
            answer.getAsJsonArray("attachment_urls").forEach(u -> urls.add(u.getAsString()));
        return urls;
    }

    /** The S3 key of a file URL the stand-in serves. */
    private static String key(String url) throws Exception {
        return new URI(url).getPath().substring("/files/".length());
    }

    /** Captured media goes to S3 (the stand-in's file store); a failed upload stays counted until its retry lands. */
    @Test
    @Config(application = Application.class)
    public void mediaUploadFailsOfflineAndTheRetryStoresTheFileUnderTheQuestion() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        StubServer server = TestBackend.start(app);
        try {
            assertTrue(Aws.Companion.isConfigured(app));
            File photo = new File(app.getFilesDir(), "img1.jpg");
            // The JPEG start and end markers around three filler bytes.
            byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
            Files.write(photo.toPath(), jpeg);
            MediaFile file = new MediaFile();
            file.setFilePath(photo.getPath());
            file.setQuestionId("q7");
            file.setRequestId("r5");
            List<String> heard = new ArrayList<>();
            // A manager left registered by another test is unregistered first, so its listener and
            // counts are kept out of this test.
            if (MediaUploadManager.getInstance() != null) MediaUploadManager.getInstance().unregisterPhotoUploadManager();
            MediaUploadManager manager = MediaUploadManager.registerMediaUploadManager(app);
            manager.setFileUploadListener(new FileUploadListener() {
                @Override public void onStart() { heard.add("start"); }
                @Override public void onProgress(long bytesCurrent, long bytesTotal, double percentComplete) { }
                @Override public void onComplete(MediaFile mediaFile) { heard.add("complete " + mediaFile.getUrl()); }
                @Override public void onFailure(MediaFile mediaFile, String message) { heard.add("failure"); }
            });

            int closed;
            // Binding port 0 gets a free port; closing the socket at once leaves a port nothing
            // listens on, so the first upload cannot connect.
            try (ServerSocket socket = new ServerSocket(0)) {
                closed = socket.getLocalPort();
            }
            settings(app, closed);
            manager.uploadFile(app, file);
            // Two events are expected: start, then failure.
            Ui.await(() -> heard.size() == 2);
            assertEquals("failure", heard.get(1));
            assertTrue(manager.hasFailedUploads());
            // The failed upload still counts as remaining until a retry succeeds.
            assertEquals(1, manager.getRemainingUploadsCount());

            // Points uploads back at the live server before the retry.
            settings(app, server.port());
            manager.retryFailedFileUploads(app);
            // Four events: start and failure, then start and complete from the retry.
            Ui.await(() -> heard.size() == 4);
            // Expected location: the server's files path, then public/ + request id + question id
            // + the local file name.
            String url = "https://localhost:" + server.port() + "/files/public/r5/q7/img1.jpg";
            assertEquals("complete " + url, heard.get(3));
            assertTrue(file.isUploaded());
            assertFalse(manager.hasFailedUploads());
            assertEquals(0, manager.getRemainingUploadsCount());
            // The stored bytes must match the seven written to disk.
            assertArrayEquals(jpeg, server.store().file("public/r5/q7/img1.jpg"));
            manager.unregisterPhotoUploadManager();
        } finally {
            RetrofitClient.destroyInstance();
            TestApp.stopBackend(server);
        }
    }

    /** The server host and port as the dev-settings screen stores them (the S3 stand-in reads them). */
    private static void settings(Application app, int port) {
        // Written to the preferences file named after the package, in private mode 0; commit
        // writes synchronously, so the values are saved before the upload reads them.
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putString("server_key", "localhost").putString("port_key", String.valueOf(port)).commit();
    }
}
