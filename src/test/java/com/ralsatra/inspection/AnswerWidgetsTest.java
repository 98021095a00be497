package com.ralsatra.inspection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evvitia.activities.MainActivity;
import com.evvitia.models.RequestData;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.Ui;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsatra.inspection.Retrofit.RetrofitClient;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
public class AnswerWidgetsTest {

    private final Context ctx = ApplicationProvider.getApplicationContext();
    private StubServer server;
    private String requestId;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startBackend(ctx);
    }

    @After
    public void tearDown() {
        RetrofitClient.destroyInstance();
        server.stop();
    }

    @Test
    public void explore() throws Exception {
        String[] ids = System.getProperty("qids", "i-start").split(",");
        MainActivity main = Ui.signedIn(ctx, "manager", "manager123");
        for (String id : ids) {
            InspectionActivity a = resume(main, id);
            System.out.println("===== " + id);
            dump(a.getWindow().getDecorView(), "");
            a.finish();
        }
    }

    @Test
    public void choiceAndTextWidgets() throws Exception {
        MainActivity main = Ui.signedIn(ctx, "manager", "manager123");
        InspectionActivity a = resume(main, "q-part");
        View root = a.getWindow().getDecorView();
        // select with steps: "Tires" opens its step, "Front left" is the answer
        click(root, "Tires");
        awaitShown(root, "Front left");
        click(root, "Front left");
        awaitAnswer("q-part", "Front left");
        System.out.println("STEPS OK");

        awaitShown(root, "Tire brand");
        android.widget.AutoCompleteTextView brand = a.findViewById(R.id.autocompleteTextView);
        brand.setText("Mich");
        settle();
        System.out.println("POPUP " + brand.isPopupShowing() + " " + brand.getAdapter().getCount());
        // Robolectric's window has no focus, so the list the filter opens is shown by hand.
        brand.showDropDown();
        settle();
        android.widget.ListView list = popupList(brand);
        Ui.layOut(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        awaitAnswer("q-brand", "Michelin");
        System.out.println("AUTOCOMPLETE OK");

        moveTo(root, "Fluids topped up");
        // The first value is the good one and excludes the others; these two go together.
        click(root, "Coolant");
        click(root, "Washer fluid");
        awaitAnswer("q-fluids", "Coolant,Washer fluid");
        System.out.println("MULTI OK");
        moveTo(root, "Lamps replaced");
        click(root, "Tail");
        awaitAnswer("q-lamps", "Tail");
        System.out.println("SUBSELECT OK");

        moveTo(root, "License plate");
        ((TextView) a.findViewById(R.id.edit_text_text_content)).setText("ABC123");
        awaitAnswer("q-plate", "ABC-123");
        System.out.println("MASK OK");

        moveTo(root, "Date of last service");
        a.findViewById(R.id.edit_text_text_content).performClick();
        settle();
        androidx.fragment.app.DialogFragment date = (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("date_picker_dialog");
        View picker = date.requireDialog().getWindow().getDecorView();
        android.widget.AdapterView<?> grid = picker.findViewById(com.google.android.material.R.id.month_grid);
        View day = Ui.withText(grid, "9");
        grid.performItemClick(day, grid.getPositionForView(day), 0);
        Ui.click(picker, com.google.android.material.R.id.confirm_button);
        java.time.LocalDate today = java.time.Instant.ofEpochMilli(com.google.android.material.datepicker.MaterialDatePicker.todayInUtcMilliseconds())
                .atZone(java.time.ZoneOffset.UTC).toLocalDate();
        awaitAnswer("q-date", today.withDayOfMonth(9).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")));
        System.out.println("DATE OK");

        moveTo(root, "Time of the check");
        a.findViewById(R.id.edit_text_text_content).performClick();
        settle();
        androidx.fragment.app.DialogFragment time = (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("time_picker_dialog");
        View clock = time.requireDialog().getWindow().getDecorView();
        // Keyboard entry: 2:05 PM.
        Ui.click(clock, com.google.android.material.R.id.material_timepicker_mode_button);
        settle();
        dump(clock, "");
        Ui.find(clock.findViewById(com.google.android.material.R.id.material_hour_text_input), android.widget.EditText.class).setText("2");
        Ui.find(clock.findViewById(com.google.android.material.R.id.material_minute_text_input), android.widget.EditText.class).setText("05");
        clock.findViewById(com.google.android.material.R.id.material_clock_period_pm_button).performClick();
        Ui.click(clock, com.google.android.material.R.id.material_timepicker_ok_button);
        awaitAnswer("q-time", "02:05");
        System.out.println("TIME OK");

    }

    private static void click(View root, String text) {
        View v = Ui.withText(root, text);
        if (v == null) { dump(root, ""); throw new AssertionError("no " + text); }
        v.performClick();
        settle();
    }

    private static void next(View root) {
        Ui.click(root, R.id.button_right);
        settle();
    }

    /** Goes on to the question with the given text unless the last answer already moved there. */
    private static void moveTo(View root, String text) {
        settle();
        if (Ui.withText(root, text) == null) next(root);
        awaitShown(root, text);
    }

    private static void awaitShown(View root, String text) {
        for (int i = 0; i < 50 && Ui.withText(root, text) == null; i++) settle();
        if (Ui.withText(root, text) == null) { dump(root, ""); throw new AssertionError("not shown " + text); }
    }

    private void awaitAnswer(String q, String value) throws Exception {
        for (int i = 0; i < 100 && !value.equals(value(q)); i++) { settle(); Thread.sleep(20); }
        System.out.println("ANSWER " + q + " = " + answer(q));
        assertEquals(value, value(q));
    }

    private String value(String q) {
        JsonObject answers = server.store().get("requests", requestId).getAsJsonObject("answers");
        JsonObject answer = answers == null ? null : answers.getAsJsonObject(q);
        return answer == null || !answer.has("value") || answer.get("value").isJsonNull() ? null : answer.get("value").getAsString();
    }

    private static android.widget.ListView popupList(android.widget.AutoCompleteTextView view) throws Exception {
        java.lang.reflect.Field f = android.widget.AutoCompleteTextView.class.getDeclaredField("mPopup");
        f.setAccessible(true);
        return ((android.widget.ListPopupWindow) f.get(view)).getListView();
    }

    /** Runs what the main thread has due in the next 600 ms (debounces, animations). */
    private static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    private InspectionActivity resume(MainActivity main, String lastAnswerId) throws Exception {
        requestId = post("/userApi/inspect", "{\"service_type\":3,\"car\":1}").get("id").getAsString();
        JsonObject request = server.store().get("requests", requestId);
        request.addProperty("last_answer_id", lastAnswerId);
        main.resumeSelfInspection(new Gson().fromJson(request, RequestData.class));
        Ui.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        InspectionActivity inspection = Robolectric.buildActivity(InspectionActivity.class, started.intent).setup().get();
        Ui.await(() -> inspection.findViewById(R.id.progress_bar_inspection).getVisibility() == View.GONE);
        Ui.idle();
        return inspection;
    }

    static void dump(View v, String ind) {
        if (!v.isShown()) return;
        String id = v.getId() == View.NO_ID ? "" : safeName(v);
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + text + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static String safeName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); }
    }

    private String answer(String questionId) {
        JsonObject answers = server.store().get("requests", requestId).getAsJsonObject("answers");
        JsonObject answer = answers == null ? null : answers.getAsJsonObject(questionId);
        return answer == null ? null : answer.toString();
    }

    private JsonObject post(String path, String json) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + server.port() + path).openConnection();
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
}
