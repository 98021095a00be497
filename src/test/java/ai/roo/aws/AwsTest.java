/*
 * Runs Aws.S3 uploads under Robolectric against a local test server, with its host and port
 * written to the app's preferences. Each test writes a small temp file and uploads it under a key,
 * then waits on an Outcome listener. It then checks the reported URL, the bytes in the server's
 * store, and the transfer state Aws.S3 reports for the returned id. The second test first aims the
 * settings at a port with nothing listening to force a failure, then uploads again once the
 * settings point at the live server.
 */
package ai.roo.aws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.amplifyframework.storage.TransferState;
import com.evvitia.testing.TestBackend;
import com.evvitia.testing.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;

/** Uploads through Aws.S3 land in the server stand-in's file store, and the URL they report serves the file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AwsTest {
    private Context context;
    private StubServer server;
    private File photo;

    /** What one upload reported: the URL, or the key and error of a failure. */
    private static class Outcome implements UploadListener {
        /**
         * AtomicReferences, since the listener may be called on a thread other than the one
         * polling done().
         */
        final AtomicReference<String> url = new AtomicReference<>();
        final AtomicReference<String> failedKey = new AtomicReference<>();

        @Override public void onProgress(String key, long bytesUploaded, long totalBytes, double progress) { }
        @Override public void onSuccess(String key, String url) { this.url.set(url); }
        @Override public void onFailure(String key, Throwable e) { failedKey.set(key); }

        /**
         * Either outcome ends the wait in Ui.await.
         */
        boolean done() { return url.get() != null || failedKey.get() != null; }
    }

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        server = TestBackend.start(context);
        // What RalsatraApp.onCreate does; a JVM configures Amplify once, later calls find it configured.
        assertTrue(Aws.Companion.isConfigured(context));
        photo = File.createTempFile("img1", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
    }

    @After
    public void tearDown() {
        server.stop();
        photo.delete();
    }

    /** The server host and port as the dev-settings screen stores them. */
    private void settings(int port) {
        // commit writes before it returns, so the next upload already reads the new host and port.
        // Mode 0 is the private mode.
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putString("server_key", "localhost").putString("port_key", String.valueOf(port)).commit();
    }

    /**
     * Asks Aws.S3 for a transfer's state and polls until the callback has delivered it. The Kotlin
     * lambda has to return Unit.
     */
    private static TransferState state(String transferId) {
        AtomicReference<TransferState> state = new AtomicReference<>();
        Aws.S3.INSTANCE.getState(transferId, s -> {
            state.set(s);
            return kotlin.Unit.INSTANCE;
        }, null);
        Ui.await(() -> state.get() != null);
        return state.get();
    }

    @Test
    public void uploadedFileIsServedAtTheReportedUrl() throws Exception {
        settings(server.port());
        Outcome outcome = new Outcome();
        // uploadFile returns the transfer id that state() later looks up.
        String id = Aws.S3.INSTANCE.uploadFile("public/tok/7/img1.jpg", photo, outcome);
        Ui.await(outcome::done);

        // The URL is built from the configured host and port, with the key under /files/.
        assertEquals("https://localhost:" + server.port() + "/files/public/tok/7/img1.jpg", outcome.url.get());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.store().file("public/tok/7/img1.jpg"));
        try (InputStream in = new URL(outcome.url.get()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        assertEquals(TransferState.COMPLETED, state(id));
    }

    /** A failed upload reports its key (the callers' retry re-sends by key); the retry stores the file. */
    @Test
    public void failedUploadReportsItsKeyAndTheRetryStoresTheFile() throws Exception {
        int closed;
        // Binding to port 0 takes a free port, and closing the socket frees it again, so uploads
        // sent there find nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        settings(closed);
        Outcome first = new Outcome();
        String id = Aws.S3.INSTANCE.uploadFile("public/tok/8/img1.jpg", photo, first);
        Ui.await(first::done);
        assertEquals("public/tok/8/img1.jpg", first.failedKey.get());
        assertNull(first.url.get());
        assertEquals(TransferState.FAILED, state(id));
        // The failed upload must leave nothing in the server's store.
        assertNull(server.store().file("public/tok/8/img1.jpg"));

        settings(server.port());
        Outcome retry = new Outcome();
        // Sent again under the key the failure reported, once the settings point at the live
        // server.
        Aws.S3.INSTANCE.uploadFile(first.failedKey.get(), photo, retry);
        Ui.await(retry::done);
        assertEquals("https://localhost:" + server.port() + "/files/public/tok/8/img1.jpg", retry.url.get());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.store().file("public/tok/8/img1.jpg"));
    }
}
