package com.ralsatra.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ImageButton;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.evvitia.activities.MainActivity;
import com.evvitia.history.OrdersListFragment;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.Ui;
import com.evvitia.workflows.workflowsList.WorkflowsListFragment;
import org.robolectric.shadows.ShadowDialog;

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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;

/**
 * A workflow started on the server is loaded by RalsatraInspection, answered page by page in InspectionActivity and
 * finished; runs MainActivity resumed are paused and cancelled from the screen's menu; a question's script changes another answer.
 */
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
            Ui.await(() -> loaded.get() != null);

            Intent intent = new Intent(app, InspectionActivity.class).putExtra("inspection", loaded.get().getOptions());
            InspectionActivity activity = Robolectric.buildActivity(InspectionActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            Ui.await(() -> Ui.withText(root, "Forks free of cracks?") != null);
            // A boolean answer moves on by itself; the text answer is sent once typing pauses.
            Ui.withText(root, "Yes").performClick();
            Ui.await(() -> Ui.withText(root, "Horn works?") != null);
            Ui.withText(root, "Yes").performClick();
            Ui.await(() -> Ui.withText(root, "Hour meter reading") != null);
            ((TextView) activity.findViewById(R.id.edit_text_text_content)).setText("120");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the typing debounce
            Ui.await(() -> "120".equals(answer(server, requestId, "q-hours")));

            // On the last question the right button finishes the run.
            activity.findViewById(R.id.button_right).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the button's click lands 500 ms later
            Ui.await(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertNotNull(shadowOf(activity).getResultIntent().getParcelableExtra("options"));
            assertEquals(6, server.store().get("requests", requestId).get("status").getAsInt());
            assertEquals("Yes", answer(server, requestId, "q-forks"));
            assertEquals("Yes", answer(server, requestId, "q-horn"));
        } finally {
            RetrofitClient.destroyInstance();
            TestApp.stopBackend(server);
        }
    }

    /**
     * The menu's pause (inbox item) and cancel (home arrow), each confirmed, on runs MainActivity
     * resumed: the server marks the run paused / cancelled, the screen closes with the code and
     * "options" MainActivity reads, and the workflows list then shows the paused run, not the cancelled one.
     */
    @Test
    @Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
    public void menuPausesOneRunAndCancelsAnother() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        StubServer server = TestApp.startBackend(app);
        try {
            MainActivity main = Ui.signedIn(app, "driver", "driver123");
            InspectionActivity paused = Ui.resumeRun(main, server, 3, "{}", null);
            assertTrue(paused.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.come_inbox, 0));
            confirm();
            Ui.await(paused::isFinishing);
            assertEquals(InspectionActivity.RESULT_CLOSED_WITH_ACTION, shadowOf(paused).getResultCode());
            assertNotNull(shadowOf(paused).getResultIntent().getParcelableExtra("options"));
            String pausedId = ((InspectionOptions) paused.getIntent().getSerializableExtra("inspection")).getInspectionId();
            assertEquals(5, server.store().get("requests", pausedId).get("status").getAsInt());
            shadowOf(main).receiveResult(paused.getIntent(), shadowOf(paused).getResultCode(), shadowOf(paused).getResultIntent());

            InspectionActivity cancelled = Ui.resumeRun(main, server, 1, "{}", null);
            Toolbar toolbar = cancelled.findViewById(R.id.toolbar);
            for (int i = 0; i < toolbar.getChildCount(); i++)
                if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
            confirm();
            Ui.await(cancelled::isFinishing);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
            assertNotNull(shadowOf(cancelled).getResultIntent().getParcelableExtra("options"));
            String cancelledId = ((InspectionOptions) cancelled.getIntent().getSerializableExtra("inspection")).getInspectionId();
            assertEquals(7, server.store().get("requests", cancelledId).get("status").getAsInt());
            shadowOf(main).receiveResult(cancelled.getIntent(), Activity.RESULT_CANCELED, shadowOf(cancelled).getResultIntent());

            // With no follow-up action from the server MainActivity shows the history; the workflows tab
            // then lists the paused run first, before the workflows to start.
            assertTrue(Ui.current(main) instanceof OrdersListFragment);
            WorkflowsListFragment list = (WorkflowsListFragment) Ui.tab(main, com.evvitia.R.id.navigation_service);
            RecyclerView rows = list.requireView().findViewById(com.evvitia.R.id.workflowsListRecyclerView);
            Ui.await(() -> paused(rows).equals(List.of("Full vehicle inspection")));
        } finally {
            RetrofitClient.destroyInstance();
            TestApp.stopBackend(server);
        }
    }

    /**
     * The rule scripts rest on: a question's answer_changed_script runs in Rhino (after base_script)
     * when its answer changes, and the answer it sets for another question is uploaded with it.
     */
    @Test
    @Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
    public void answerChangedScriptSetsAnotherAnswer() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        StubServer server = TestApp.startBackend(app);
        try {
            MainActivity main = Ui.signedIn(app, "driver", "driver123");
            InspectionActivity a = Ui.resumeRun(main, server, 1,
                    "{'q-tires':{'value':'Yes'},'q-lights':{'value':'Yes'},'q-body':{'value':'None'}}", "q-fuel");
            String id = ((InspectionOptions) a.getIntent().getSerializableExtra("inspection")).getInspectionId();
            View root = a.getWindow().getDecorView();
            Ui.await(() -> Ui.withText(root, "Fuel level") != null);
            Ui.layOut(root);
            Ui.withText(root, "Empty").performClick();
            Ui.await(() -> "Refuel before the trip".equals(answer(server, id, "q-notes")));
            assertEquals("Empty", answer(server, id, "q-fuel"));
        } finally {
            RetrofitClient.destroyInstance();
            TestApp.stopBackend(server);
        }
    }

    /**
     * A deeplink a script opens once its dialog is confirmed, to an app the device lacks, leaves
     * the screen open; the answer that ran the script is uploaded.
     */
    @Test
    @Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
    public void deeplinkToAMissingAppKeepsTheInspectionOpen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        StubServer server = TestApp.startBackend(app);
        try {
            element(server, 1, "q-fuel").getAsJsonObject("action_json").addProperty("answer_changed_script",
                    "function perform(answer) { showDialogAndThen('Fuel', 'Open the fuel card?', function () { callDeeplink('fuelcard://open'); }); return true; }");
            InspectionActivity a = Ui.resumeRun(Ui.signedIn(app, "driver", "driver123"), server, 1,
                    "{'q-tires':{'value':'Yes'},'q-lights':{'value':'Yes'},'q-body':{'value':'None'}}", "q-fuel");
            String id = ((InspectionOptions) a.getIntent().getSerializableExtra("inspection")).getInspectionId();
            View root = a.getWindow().getDecorView();
            Ui.await(() -> Ui.withText(root, "Fuel level") != null);
            Ui.layOut(root);
            Ui.withText(root, "Empty").performClick();
            Ui.idle();
            shadowOf(app).checkActivities(true); // as on a device: a link no installed app handles is refused
            confirm();
            Ui.await(() -> "Empty".equals(answer(server, id, "q-fuel")));
            assertFalse(a.isFinishing());
        } finally {
            RetrofitClient.destroyInstance();
            TestApp.stopBackend(server);
        }
    }

    /**
     * Taking back one of two values that each ask for a photo and a comment sends the answer left,
     * as taking back a photo-only value does; the proof is asked for values added.
     */
    @Test
    @Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
    public void takingBackAProofValueSendsTheAnswerLeft() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        StubServer server = TestApp.startBackend(app);
        try {
            element(server, 3, "q-fluids").getAsJsonObject("action_json").add("proof_types",
                    JsonParser.parseString("{'Coolant':'photo_and_comment','Washer fluid':'photo_and_comment'}"));
            InspectionActivity a = Ui.resumeRun(Ui.signedIn(app, "manager", "manager123"), server, 3,
                    "{'q-fluids':{'value':'Coolant,Washer fluid'}}", "q-fluids");
            String id = ((InspectionOptions) a.getIntent().getSerializableExtra("inspection")).getInspectionId();
            View root = a.getWindow().getDecorView();
            Ui.await(() -> Ui.withText(root, "Washer fluid") != null);
            Ui.withText(root, "Washer fluid").performClick();
            Ui.await(() -> "Coolant".equals(answer(server, id, "q-fluids")));
        } finally {
            RetrofitClient.destroyInstance();
            TestApp.stopBackend(server);
        }
    }

    /** The stored element of a seeded workflow, found by its uuid in the workflow's sets. */
    private static JsonObject element(StubServer server, int service, String uuid) {
        java.util.Deque<com.google.gson.JsonElement> todo = new java.util.ArrayDeque<>();
        server.store().get("services", service).getAsJsonArray("elements").forEach(todo::add);
        while (!todo.isEmpty()) {
            JsonObject e = todo.pop().getAsJsonObject();
            if (uuid.equals(e.get("uuid").getAsString())) return e;
            if (e.has("elements")) e.getAsJsonArray("elements").forEach(todo::add);
        }
        throw new AssertionError("no element " + uuid);
    }

    /** The names of the rows the list shows as paused runs. */
    private static List<String> paused(RecyclerView rows) {
        Ui.layOut(rows);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView status = rows.getChildAt(i).findViewById(com.evvitia.R.id.workflowStatus);
            if (status != null && status.isShown() && status.getText().toString().startsWith("PAUSED"))
                names.add(rows.getChildAt(i).<TextView>findViewById(com.evvitia.R.id.workflowName).getText().toString());
        }
        return names;
    }

    /** Answers Yes in the confirmation dialog shown last. */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
    }

    /** The value the server holds for a question of the request, or null. */
    private static String answer(StubServer server, String requestId, String questionId) {
        JsonObject answers = server.store().get("requests", requestId).getAsJsonObject("answers");
        JsonObject answer = answers == null ? null : answers.getAsJsonObject(questionId);
        return answer == null || !answer.has("value") ? null : answer.get("value").getAsString();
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
}
