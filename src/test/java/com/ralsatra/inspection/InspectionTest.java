package com.ralsatra.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evvitia.testing.TestBackend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsatra.inspection.Repository.Issues.InspectionCallback;
import com.ralsatra.inspection.Repository.Issues.Remote.VehicleInfoBody;
import com.ralsatra.inspection.Retrofit.RetrofitClient;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity;
import com.ralsatra.inspection.ViewQuestion.Model.Inspection;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.NetworkOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** J11: a workflow started on the server is loaded by RalsatraInspection, answered page by page in InspectionActivity and finished. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InspectionTest {

    @Test
    public void startedWorkflowIsAnsweredAndFinished() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        StubServer server = TestBackend.start(app);
        // A device has an ANDROID_ID (sent as X-deviceId); Robolectric's is unset.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-1");
        try {
            String base = "https://localhost:" + server.port() + "/userApi/";
            String token = call(base + "fleets/login", null, "{\"login\":\"driver\",\"password\":\"driver123\"}").get("token").getAsString();
            String requestId = call(base + "sendRequest", token, "{\"service_type\":2}").get("id").getAsString();

            NetworkOptions network = new NetworkOptions().setHost("localhost").useUserApi(true).setApiToken(token);
            network.setPort(String.valueOf(server.port()));
            InspectionOptions options = new InspectionOptions().setNetworkOptions(network).setInspectionId(requestId);
            VehicleInfoBody vehicle = new VehicleInfoBody();
            vehicle.setRequestId(requestId);
            vehicle.setHours("120");
            AtomicReference<Inspection> loaded = new AtomicReference<>();
            RetrofitClient.destroyInstance();
            RalsatraInspection ralsatraInspection = new RalsatraInspection(app, options);
            ralsatraInspection.startInspection(vehicle, new InspectionCallback() {
                @Override public void onIssuesReady(Inspection inspection) { loaded.set(inspection); }
                @Override public void onError(int errorCode, String message) { throw new AssertionError(message); }
            });
            await(() -> loaded.get() != null);

            Intent intent = new Intent(app, InspectionActivity.class).putExtra("inspection", loaded.get().getOptions());
            InspectionActivity activity = Robolectric.buildActivity(InspectionActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            await(() -> find(root, "Forks free of cracks?") != null);
            // A boolean answer moves on by itself; the text answer is sent once typing pauses.
            find(root, "Yes").performClick();
            await(() -> find(root, "Horn works?") != null);
            find(root, "Yes").performClick();
            await(() -> find(root, "Hour meter reading") != null);
            ((TextView) activity.findViewById(R.id.edit_text_text_content)).setText("120");
            await(() -> "120".equals(answer(server, requestId, "q-hours")));

            // On the last question the right button finishes the run.
            activity.findViewById(R.id.button_right).performClick();
            await(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertNotNull(shadowOf(activity).getResultIntent().getParcelableExtra("options"));
            assertEquals(6, server.store().get("requests", requestId).get("status").getAsInt());
            assertEquals("Yes", answer(server, requestId, "q-forks"));
            assertEquals("Yes", answer(server, requestId, "q-horn"));
        } finally {
            RetrofitClient.destroyInstance();
            server.stop();
        }
    }

    /** The value the server holds for a question of the request, or null. */
    private static String answer(StubServer server, String requestId, String questionId) {
        JsonObject answers = server.store().get("requests", requestId).getAsJsonObject("answers");
        JsonObject answer = answers == null ? null : answers.getAsJsonObject(questionId);
        return answer == null || !answer.has("value") ? null : answer.get("value").getAsString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static JsonObject call(String url, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
        }
    }

    /** Runs what the main thread has due in the next 600 ms (the screen's click and typing debounces). */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
