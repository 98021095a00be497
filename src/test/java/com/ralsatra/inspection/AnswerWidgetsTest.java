package com.ralsatra.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.evvitia.activities.MainActivity;
import com.evvitia.models.RequestData;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.Ui;
import com.google.android.material.datepicker.MaterialDatePicker;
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
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import javax.net.ssl.HttpsURLConnection;

import stubs.server.StubServer;

/**
 * J11 answer widgets: the seeded "Full vehicle inspection" run is opened on the inspection screen at
 * a question and answered through its views as a user does; the stub server holds each answer sent.
 */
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
    public void choiceAndTextWidgetsSendTheirAnswers() throws Exception {
        MainActivity main = Ui.signedIn(ctx, "manager", "manager123");
        InspectionActivity a = resume(main, "q-part");
        View root = a.getWindow().getDecorView();
        // select with steps: "Tires" opens its step, "Front left" is the answer
        click(root, "Tires");
        awaitShown(root, "Front left");
        click(root, "Front left");
        awaitAnswer("q-part", "Front left");

        // A select answer moves on by itself; the autocomplete filters by prefix.
        awaitShown(root, "Tire brand");
        AutoCompleteTextView brand = a.findViewById(R.id.autocompleteTextView);
        brand.setText("Mich");
        settle();
        // Robolectric's window has no focus, so the list the filter opens is shown by hand.
        brand.showDropDown();
        settle();
        ListView list = popupList(brand);
        Ui.layOut(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        awaitAnswer("q-brand", "Michelin");

        moveTo(root, "Fluids topped up");
        // The first value is the good one and excludes the others; these two go together.
        click(root, "Coolant");
        click(root, "Washer fluid");
        awaitAnswer("q-fluids", "Coolant,Washer fluid");
        // A subselect is answered as a multiselect.
        moveTo(root, "Lamps replaced");
        click(root, "Tail");
        awaitAnswer("q-lamps", "Tail");

        // Text with a mask, then with the date and the time pickers.
        moveTo(root, "License plate");
        ((TextView) a.findViewById(R.id.edit_text_text_content)).setText("ABC123");
        awaitAnswer("q-plate", "ABC-123");

        moveTo(root, "Date of last service");
        a.findViewById(R.id.edit_text_text_content).performClick();
        settle();
        DialogFragment date = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("date_picker_dialog");
        View picker = date.requireDialog().getWindow().getDecorView();
        AdapterView<?> grid = picker.findViewById(com.google.android.material.R.id.month_grid);
        View day = Ui.withText(grid, "9");
        grid.performItemClick(day, grid.getPositionForView(day), 0);
        Ui.click(picker, com.google.android.material.R.id.confirm_button);
        LocalDate today = Instant.ofEpochMilli(MaterialDatePicker.todayInUtcMilliseconds())
                .atZone(ZoneOffset.UTC).toLocalDate();
        awaitAnswer("q-date", today.withDayOfMonth(9).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));

        moveTo(root, "Time of the check");
        a.findViewById(R.id.edit_text_text_content).performClick();
        settle();
        DialogFragment time = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("time_picker_dialog");
        View clock = time.requireDialog().getWindow().getDecorView();
        // Keyboard entry: 2:05 PM.
        Ui.click(clock, com.google.android.material.R.id.material_timepicker_mode_button);
        settle();
        Ui.find(clock.findViewById(com.google.android.material.R.id.material_hour_text_input), EditText.class).setText("2");
        Ui.find(clock.findViewById(com.google.android.material.R.id.material_minute_text_input), EditText.class).setText("05");
        clock.findViewById(com.google.android.material.R.id.material_clock_period_pm_button).performClick();
        Ui.click(clock, com.google.android.material.R.id.material_timepicker_ok_button);
        awaitAnswer("q-time", "02:05");
    }

    private static void click(View root, String text) {
        View v = Ui.withText(root, text);
        assertNotNull("no " + text, v);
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
        assertNotNull("not shown: " + text, Ui.withText(root, text));
    }

    private void awaitAnswer(String q, String value) throws Exception {
        for (int i = 0; i < 100 && !value.equals(value(q)); i++) { settle(); Thread.sleep(20); }
        assertEquals(value, value(q));
    }

    private String value(String q) {
        JsonObject answers = server.store().get("requests", requestId).getAsJsonObject("answers");
        JsonObject answer = answers == null ? null : answers.getAsJsonObject(q);
        return answer == null || !answer.has("value") || answer.get("value").isJsonNull() ? null : answer.get("value").getAsString();
    }

    private static ListView popupList(AutoCompleteTextView view) throws Exception {
        Field f = AutoCompleteTextView.class.getDeclaredField("mPopup");
        f.setAccessible(true);
        return ((ListPopupWindow) f.get(view)).getListView();
    }

    /** Runs what the main thread has due in the next 600 ms (debounces, animations). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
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
