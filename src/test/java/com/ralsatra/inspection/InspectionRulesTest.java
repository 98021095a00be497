/*
 * Tests the inspection library against a stub HTTPS server and Robolectric, with one login per
 * test. They cover starting and loading an inspection, saving answers online and offline, saving
 * an offline signature, NFC multi-read sounds, and action and proof parsing. setUp logs in and
 * keeps the token; call sends that token on each later request, and options builds the network
 * settings the library's repositories use. Library callbacks run only while the main looper is
 * idled, so await and load poll for results by idling that looper.
 */
package com.ralsatra.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.evvitia.testing.TestBackend;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsatra.inspection.Repository.Issues.InspectionCallback;
import com.ralsatra.inspection.Repository.Issues.Local.InspectionLocalRepository;
import com.ralsatra.inspection.Repository.Issues.Remote.InspectionRetrofitRepository;
import com.ralsatra.inspection.Repository.Issues.Remote.VehicleInfoBody;
import com.ralsatra.inspection.Retrofit.InspectionResponse;
import com.ralsatra.inspection.Retrofit.IssuesDeserializer;
import com.ralsatra.inspection.Retrofit.RetrofitClient;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.ApproveUtils.ApproveUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice.NfcMultiReadUtils;
import com.ralsatra.inspection.ViewQuestion.Data.AnswerDataManager;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Inspection;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.NetworkOptions;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Supplier;

import javax.net.ssl.HttpsURLConnection;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Rules the inspection rests on, against the stub server: loading, answers offline, uploads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InspectionRulesTest {

    /**
     * Robolectric's application context, shared by the server, the repositories and the offline
     * files.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    private StubServer server;
    /**
     * Stays null during the login call in setUp, so that request goes without an Authorization
     * header; every later call sends it.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start(context);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        token = call("POST", "/userApi/fleets/login", "{\"login\":\"driver\",\"password\":\"driver123\"}").get("token").getAsString();
    }

    @After
    public void tearDown() {
        // Clears RetrofitClient's shared instance before the server stops, so a later test does
        // not reuse one built for this server's port.
        RetrofitClient.destroyInstance();
        server.stop();
    }

    /**
     * Sends one JSON request to the stub server over HTTPS on localhost and parses the body, which
     * must be a JSON object; a null json sends no body. An error status makes getInputStream
     * throw, which fails the test.
     */
    private JsonObject call(String method, String path, String json) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + server.port() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", token);
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private InspectionOptions options() {
        // The port goes in as a string on its own, apart from the host, and the token is the raw
        // login token.
        NetworkOptions network = new NetworkOptions().setHost("localhost").setApiToken(token).useUserApi(true);
        network.setPort(String.valueOf(server.port()));
        return new InspectionOptions().setNetworkOptions(network);
    }

    /**
     * Polls for up to 500 rounds of idling the main looper and sleeping 10 ms, so at least five
     * seconds, and returns null if the value never appears. Idling matters because callbacks
     * posted to the main looper run only while it is idled.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    /**
     * Collects a leaf type for each element, recursing into sets so that only leaves count. A
     * question is named by its answer type, plus "+steps" when its steps are not empty; a select
     * with steps becomes "select+steps".
     */
    private static void types(List<BaseElement> elements, java.util.Set<String> into) {
        for (BaseElement e : elements) {
            // PicQuestion is checked before Question, so a picture question is named by its
            // element type, not its answer type.
            if (e instanceof Set) types(((Set) e).getElements(), into);
            else if (e instanceof PicQuestion) into.add(e.getType());
            else if (e instanceof Question) into.add(((Question) e).getAnswerType() + (((Question) e).getStepsJson().getElements().isEmpty() ? "" : "+steps"));
            else into.add(e.getType());
        }
    }

    /** Starts the seeded "Full vehicle inspection" for truck 1 and loads it as the app does. */
    private Inspection start() throws Exception {
        String requestId = call("POST", "/userApi/inspect", "{\"service_type\":3,\"car\":1}").get("request_id").getAsString();
        VehicleInfoBody body = new VehicleInfoBody();
        body.setRequestId(requestId);
        body.setMileage("48300");
        // The mileage set here is checked on the server's stored request in
        // startedInspectionLoadsEveryWidgetType.
        return load(callback -> new InspectionRetrofitRepository(context, options()).startInspection(body, callback));
    }

    /** The inspection a repository hands its callback, once it has. */
    private Inspection load(java.util.function.Consumer<InspectionCallback> repository) throws Exception {
        // A one-element array lets the anonymous callback write a result that the await below
        // reads.
        Inspection[] loaded = {null};
        repository.accept(new InspectionCallback() {
            @Override
            public void onIssuesReady(Inspection inspection) {
                loaded[0] = inspection;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Any error fails the test at once rather than leaving await to time out with
                // null.
                throw new AssertionError(errorCode + " " + errorMsg);
            }
        });
        return await(() -> loaded[0]);
    }

    @Test
    public void startedInspectionLoadsEveryWidgetType() throws Exception {
        Inspection inspection = start();
        assertNotNull(inspection);
        // The inspection id is the server's request id; it is used as the key into the "requests"
        // store.
        String requestId = inspection.getOptions().getInspectionId();
        assertEquals("48300", server.store().get("requests", requestId).getAsJsonObject("vehicle_info").get("mileage").getAsString());

        java.util.Set<String> types = new TreeSet<>();
        types(inspection.getIssuesSet().getElements(), types);
        // TreeSet equality ignores order and repeats, so this checks exactly these thirteen
        // distinct types and no others.
        assertEquals(new TreeSet<>(List.of("instuction", "boolean", "select+steps", "select_autocomplete", "multiselect",
                "text", "signature", "picture", "video", "scanner", "nfc", "picture_question", "table_view")), types);
        // Only top-level elements are scanned; the last matching picture_question wins, and if
        // there is none the next line throws.
        PicQuestion truck = null;
        for (BaseElement e : inspection.getIssuesSet().getElements())
            if (e instanceof PicQuestion && e.getType().equals("picture_question")) truck = (PicQuestion) e;
        assertTrue(truck.getQuestionCanvas().getColor().startsWith("https://localhost:" + server.port() + "/files/"));
        assertEquals(2, truck.getQuestions().size()); // front and rear; the group's first question heads it
    }

    @Test
    public void answersGoToTheServerOnlineAndToAnswersJsonOffline() throws Exception {
        Inspection online = start();
        String requestId = online.getOptions().getInspectionId();
        new AnswerDataManager(context, null, online).inspectionAnswer(
                (Question) IssuesUtils.findElementById("q-brakes", online.getIssuesSet().getElements()), "No", true, true);
        // Polls the server's store until the request's answers hold q-brakes, because the answer
        // is sent asynchronously.
        JsonObject stored = await(() -> {
            JsonObject req = server.store().get("requests", requestId);
            return req.has("answers") && req.getAsJsonObject("answers").has("q-brakes") ? req.getAsJsonObject("answers") : null;
        });
        assertEquals("No", stored.getAsJsonObject("q-brakes").get("value").getAsString());

        // Offline: the same set from the offline files; answers land in answers.json and come back on resume.
        File root = new File(context.getFilesDir(), "offline");
        root.mkdirs();
        // The offline issues.json is the server's own issues reply, so the offline set matches the
        // online one.
        Files.writeString(new File(root, "issues.json").toPath(),
                call("GET", "/userApi/inspect/issues?request_id=" + requestId, null).toString());
        // The answers dir is the root path with a trailing "/" added; answers.json is expected
        // directly under root.
        InspectionOptions offline = options().setInOfflineMode(true).setRootDir(root.getPath()).setAnswersDir(root.getPath() + "/");
        Inspection[] loaded = {null, null};
        InspectionCallback into = new InspectionCallback() {
            @Override
            public void onIssuesReady(Inspection inspection) {
                // The first delivery fills slot 0 and every later one fills slot 1; the first
                // resume lands in loaded[0], the second in loaded[1].
                loaded[loaded[0] == null ? 0 : 1] = inspection;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                throw new AssertionError(errorCode + " " + errorMsg);
            }
        };
        // loaded[0] is read right after this call with no await, so the test needs the local
        // repository to deliver before resumeInspection returns.
        new InspectionLocalRepository(context, offline).resumeInspection(into);
        new AnswerDataManager(context, null, loaded[0]).inspectionAnswer(
                (Question) IssuesUtils.findElementById("q-odo", loaded[0].getIssuesSet().getElements()), "48350", true, true);
        assertTrue(new File(root, "answers.json").exists());
        // A fresh repository reads answers.json again, so the answer below must come from the
        // file, not from memory.
        new InspectionLocalRepository(context, offline).resumeInspection(into);
        Question odo = (Question) IssuesUtils.findElementById("q-odo", loaded[1].getIssuesSet().getElements());
        assertEquals("48350", odo.getAnswer().getValue());
        // The reloaded answer must be marked as a previous answer.
        assertTrue(odo.getAnswer().getPreviousAnswer());
    }

    @Test
    public void signatureTakenOfflineIsSavedAsDone() throws Exception {
        String requestId = start().getOptions().getInspectionId();
        File root = new File(context.getFilesDir(), "offline");
        root.mkdirs();
        Files.writeString(new File(root, "issues.json").toPath(),
                call("GET", "/userApi/inspect/issues?request_id=" + requestId, null).toString());
        // Media goes to a "media" folder under the offline root, while answers.json sits in the
        // root itself.
        InspectionOptions offline = options().setInOfflineMode(true).setRootDir(root.getPath())
                .setAnswersDir(root.getPath() + "/").setMediaDir(root.getPath() + "/media");
        AnswerDataManager data = new AnswerDataManager(context, null,
                load(callback -> new InspectionLocalRepository(context, offline).resumeInspection(callback)));
        // The photo manager is subscribed before the signature is saved and unsubscribed after it,
        // leaving answers.json written when it is read below.
        data.subscribePhotoManager();
        MediaFile sign = new MediaFile();
        sign.setQuestionId("q-sign");
        // Any small bitmap will do; a 20 by 10 ARGB image stands in for the drawn signature.
        data.inspectionSignature(sign, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        data.unsubscribePhotoManager();
        JsonObject saved = JsonParser.parseString(Files.readString(new File(root, "answers.json").toPath()))
                .getAsJsonObject().getAsJsonObject("q-sign");
        // attachment_url must be a local path to an existing file, and the entry must no longer be
        // loading.
        assertTrue(new File(saved.get("attachment_url").getAsString()).exists());
        assertFalse(saved.get("isFileLoading").getAsBoolean());
    }

    @Test
    public void nfcMultiReadPlaysTheAddSoundForANewTagAndTheRemoveSoundForARepeat() {
        List<Boolean> sounds = new java.util.ArrayList<>();
        NfcMultiReadUtils multiRead = new NfcMultiReadUtils(context);
        multiRead.setViewMultiReadCallback(new NfcMultiReadUtils.ViewMultiReadCallback() {
            @Override public void successScreen() { }
            @Override public void defaultScreen() { }
            @Override public void updateScannerText(android.text.SpannableString text) { }
            @Override public void playSound(boolean isAddSound) { sounds.add(isAddSound); }
        });
        // The first read of a tag asks for the add sound (true); reading the same tag again asks
        // for the remove sound (false).
        multiRead.handleReadMultiScan("CAB-TAG-01");
        multiRead.handleReadMultiScan("CAB-TAG-01");
        assertEquals(List.of(true, false), sounds);
        // After the tag is added and then read again, the prepared answer is expected to be empty.
        assertEquals("", multiRead.prepareAnswer());
    }

    @Test
    public void actionKeysAndProofRulesReadEachValueOnItsOwn() {
        String reply = "[{'type':'question','uuid':'q1','text':'Leaks','answer_type':'multiselect','answer_values':['Oil','Coolant'],"
                + "'action':'camera_type:back,proof_camera_type:front,comment_dialog_placeholder:Where exactly?',"
                + "'action_json':{'proof_types':{'Oil':'photo','Coolant':'comment'}}}]";
        InspectionResponse response = new GsonBuilder().registerTypeAdapter(InspectionResponse.class, new IssuesDeserializer())
                .create().fromJson(reply.replace('\'', '"'), InspectionResponse.class);
        Question leaks = (Question) response.getData().getIssuesSet().getElements().get(0);
        // Both camera_type and proof_camera_type appear in the action string, and camera_type must
        // yield "back", not the proof camera's "front".
        assertEquals("back", ActionUtils.getCameraType(leaks));
        assertEquals("Where exactly?", ActionUtils.getCommentDialogPlaceholder(leaks));
        // Oil needs a photo, which is missing; the comment that Coolant needs does not stand in for it.
        leaks.getAnswer().setValue("Oil,Coolant");
        leaks.getAnswer().setComment("Seeping");
        assertFalse(ApproveUtils.isApproved(leaks));
    }
}
