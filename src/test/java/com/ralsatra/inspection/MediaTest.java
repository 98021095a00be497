package com.ralsatra.inspection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import ai.roo.aws.Aws;
import com.evvitia.activities.MainActivity;
import com.evvitia.models.RequestData;
import com.evvitia.testing.ShadowImageCapture;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.TestBackend;
import com.evvitia.testing.Ui;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsatra.inspection.Camera.CameraXActivity;
import com.ralsatra.inspection.MediaUploadManager.FileUploadListener;
import com.ralsatra.inspection.MediaUploadManager.MediaUploadManager;
import com.ralsatra.inspection.Retrofit.RetrofitClient;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity;
import com.ralsatra.inspection.ViewQuestion.Model.NetworkOptions;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import stubs.camera.CameraFrames;
import stubs.server.StubServer;

/** J12 media: a picture question opens the capture screen, the photo the camera takes is uploaded and answers the question. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX, shadows = ShadowImageCapture.class)
public class MediaTest {

    @Test
    public void pictureQuestionPhotoFromTheCameraIsUploadedAsItsAnswer() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        StubServer server = TestApp.startBackend(app);
        try {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
            File scene = new File(app.getFilesDir(), "dashboard.png");
            BufferedImage dashboard = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            dashboard.getGraphics().fillRect(40, 40, 240, 160);
            ImageIO.write(dashboard, "png", scene);
            CameraFrames.setImage(scene);

            // The manager resumes a run of the pre-trip workflow at its dashboard photo question.
            MainActivity main = Ui.signedIn(app, "manager", "manager123");
            JsonObject request = post(server, app, "/userApi/inspect", "{\"service_type\":1,\"car\":1}");
            String requestId = request.get("id").getAsString();
            request.addProperty("last_answer_id", "q-photo");
            main.resumeSelfInspection(new Gson().fromJson(request, RequestData.class));
            Ui.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
            InspectionActivity inspection = Robolectric.buildActivity(InspectionActivity.class,
                    shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
            View root = inspection.getWindow().getDecorView();
            Ui.await(() -> Ui.withText(root, "Photo of the dashboard") != null);

            Ui.click(root, R.id.loading_button_create);
            Intent capture = shadowOf(inspection).getNextStartedActivityForResult().intent;
            ActivityController<CameraXActivity> camera = Robolectric.buildActivity(CameraXActivity.class, capture).setup();
            Ui.idle();
            camera.get().findViewById(R.id.capture_button).performClick();
            Ui.await(() -> camera.get().isFinishing());
            // The question shows an endlessly rotating upload mark from here on: frames only as the
            // clock moves (so that idling the looper ends), and the clock is moved while waiting.
            ShadowChoreographer.setPaused(true);
            shadowOf(inspection).receiveResult(capture, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
            camera.pause().stop().destroy();

            // Uploaded through Aws to the S3 stand-in; the answer sent names the file, which the server serves.
            for (int i = 0; i < 300 && mediaUrl(server, requestId) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            String url = mediaUrl(server, requestId);
            assertNotNull("no uploaded answer", url);
            byte[] stored = server.store().file(new URI(url).getPath().substring("/files/".length()));
            assertNotNull(url, stored);
            assertEquals((byte) 0xFF, stored[0]);
            assertEquals((byte) 0xD8, stored[1]);
        } finally {
            CameraFrames.setImage(null);
            RetrofitClient.destroyInstance();
            server.stop();
        }
    }

    private static String mediaUrl(StubServer server, String requestId) {
        JsonObject answers = server.store().get("requests", requestId).getAsJsonObject("answers");
        JsonObject answer = answers == null ? null : answers.getAsJsonObject("q-photo");
        return answer == null || !answer.has("attachment_url") || answer.get("attachment_url").isJsonNull() ? null
                : answer.get("attachment_url").getAsString();
    }

    /** A call to the stub server as the signed-in user, trusting its certificate on this connection. */
    private static JsonObject post(StubServer server, Context ctx, String path, String json) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + server.port() + path).openConnection();
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init((KeyStore) null);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        c.setSSLSocketFactory(tls.getSocketFactory());
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", com.evvitia.binding_version.Utils.getToken(ctx));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
        }
    }

    /** Captured media goes to S3 (the stand-in's file store); a failed upload stays counted until its retry lands. */
    @Test
    @Config(application = Application.class)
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
