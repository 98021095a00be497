package com.ralsatra.inspection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import ai.roo.aws.Aws;
import com.evvitia.testing.TestBackend;
import com.ralsatra.inspection.MediaUploadManager.FileUploadListener;
import com.ralsatra.inspection.MediaUploadManager.MediaUploadManager;
import com.ralsatra.inspection.Retrofit.RetrofitClient;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Photo.Editor.PhotoEditorActivity;
import com.ralsatra.inspection.ViewQuestion.Model.NetworkOptions;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** J12 media: the photo editor draws on a captured photo and hands the saved picture back for upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaTest {

    @Test
    public void photoEditorSavesTheEditedPhotoAsTheQuestionsNewPicture() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File photo = new File(app.getFilesDir(), "dashboard.png");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaFile file = new MediaFile();
        file.setFilePath(photo.getPath());
        Intent intent = new Intent(app, PhotoEditorActivity.class)
                .putExtra("photo_file", (Parcelable) file)
                .putExtra("request_id", "r1")
                .putExtra("question_id", "q-photo")
                .putExtra("order", 0);
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();

        activity.findViewById(R.id.edit_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editor_buttons_container).getVisibility());
        // a brush stroke across the photo, on the editor's drawing layer
        View layer = ((ViewGroup) activity.findViewById(R.id.photo_editor_view)).getChildAt(1);
        long t = SystemClock.uptimeMillis();
        assertTrue(layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));

        // Save in edit mode keeps the edits and leaves edit mode; Upload hands the picture back.
        activity.findViewById(R.id.save_btn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.editor_buttons_container).getVisibility());
        activity.findViewById(R.id.save_btn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("picture", result.getStringExtra("media_type"));
        assertEquals("q-photo", result.getStringExtra("question_id"));
        assertEquals(0, result.getIntExtra("order", -1));
        String saved = result.getStringExtra("media_file_path");
        assertNotNull(saved);
        assertNotEquals(photo.getPath(), saved);
        assertTrue(new File(saved).length() > 0);
    }

    /** Captured media goes to S3 (the stand-in's file store); a failed upload stays counted until its retry lands. */
    @Test
    public void mediaUploadFailsOfflineAndTheRetryStoresTheFileUnderTheQuestion() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        StubServer server = TestBackend.start(app);
        try {
            assertTrue(Aws.Companion.isConfigured(app));
            RetrofitClient.destroyInstance();
            RetrofitClient.getInstance(app, new NetworkOptions().setHost("localhost").setApiToken("tok"));
            File photo = new File(app.getFilesDir(), "img1.jpg");
            byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
            Files.write(photo.toPath(), jpeg);
            MediaFile file = new MediaFile();
            file.setFilePath(photo.getPath());
            file.setQuestionId("q7");
            List<String> heard = new ArrayList<>();
            if (MediaUploadManager.getInstance() != null) MediaUploadManager.getInstance().unregisterPhotoUploadManager();
            MediaUploadManager manager = MediaUploadManager.registerMediaUploadManager(app);
            manager.setFileUploadListener(new FileUploadListener() {
                @Override public void onStart() { heard.add("start"); }
                @Override public void onProgress(long bytesCurrent, long bytesTotal, double percentComplete) { }
                @Override public void onComplete(MediaFile mediaFile) { heard.add("complete " + mediaFile.getUrl()); }
                @Override public void onFailure(MediaFile mediaFile, String message) { heard.add("failure"); }
            });

            int closed;
            try (ServerSocket socket = new ServerSocket(0)) {
                closed = socket.getLocalPort();
            }
            settings(app, closed);
            manager.uploadFile(app, file);
            await(() -> heard.size() == 2);
            assertEquals("failure", heard.get(1));
            assertTrue(manager.hasFailedUploads());
            assertEquals(1, manager.getRemainingUploadsCount());

            settings(app, server.port());
            manager.retryFailedFileUploads(app);
            await(() -> heard.size() == 4);
            String url = "https://localhost:" + server.port() + "/files/public/tok/q7/img1.jpg";
            assertEquals("complete " + url, heard.get(3));
            assertTrue(file.isUploaded());
            assertFalse(manager.hasFailedUploads());
            assertEquals(0, manager.getRemainingUploadsCount());
            assertArrayEquals(jpeg, server.store().file("public/tok/q7/img1.jpg"));
            manager.unregisterPhotoUploadManager();
        } finally {
            RetrofitClient.destroyInstance();
            server.stop();
        }
    }

    /** The server host and port as the dev-settings screen stores them (the S3 stand-in reads them). */
    private static void settings(Application app, int port) {
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putString("server_key", "localhost").putString("port_key", String.valueOf(port)).commit();
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer from the upload", done.getAsBoolean());
    }
}
