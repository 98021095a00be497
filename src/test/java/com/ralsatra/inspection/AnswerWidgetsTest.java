/*
 * Robolectric tests that sign in, reopen a seeded inspection run on InspectionActivity at a given
 * question, work its widgets through views, touch events and picker dialogs, and then read what
 * the stub server stored for that run. resume and Ui.resumeRun open the run, and the test keeps
 * its inspection id in requestId, which answer and value use to look up the stored answers. Some
 * tests edit the stored service 3 definition before signing in, so the run opens with the changed
 * questions. settle advances the paused main looper, and the await helpers poll it with short real
 * sleeps until an answer lands or a limit is reached, then assert.
 */
package com.ralsatra.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.evvitia.activities.MainActivity;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.Ui;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsatra.inspection.Retrofit.RetrofitClient;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Screen.ProcessingVin.ProcessingActivity;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2.SelectableTableRowView2;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TouchableImage.TouchableImageView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.TurboGraphicDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;


import stubs.camera.CameraFrames;

import stubs.server.StubServer;

/**
 * Answer widgets: the seeded "Full vehicle inspection" run is opened on the inspection screen at
 * a question and answered through its views as a user does; the stub server holds each answer sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
public class AnswerWidgetsTest {

    /**
     * The Robolectric application, used for sign-in, the backend and permission grants.
     */
    private final Context ctx = ApplicationProvider.getApplicationContext();
    /**
     * A fresh stub backend for each test, started in setUp and stopped in tearDown.
     */
    private StubServer server;
    /**
     * Id of the opened run; it is set by resume or right after Ui.resumeRun, and must be set
     * before answer or value is called.
     */
    private String requestId;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startBackend(ctx);
    }

    @After
    public void tearDown() {
        // CameraFrames and RetrofitClient are reached through static calls, so both are reset
        // here; otherwise a barcode image or a client from one test would reach the next.
        CameraFrames.setImage(null);
        RetrofitClient.destroyInstance();
        TestApp.stopBackend(server);
    }

    @Test
    public void choiceAndTextWidgetsSendTheirAnswers() throws Exception {
        MainActivity main = Ui.signedIn(ctx, "manager", "manager123");
        // Opens the run at q-part and records its id for the answer lookups.
        InspectionActivity a = resume(main, "q-part");
        View root = a.getWindow().getDecorView();
        // select with steps: "Tires" opens its step, "Front left" is the answer
        click(root, "Tires");
        awaitShown(root, "Front left");
        click(root, "Front left");
        // Polls the stored value of q-part until it equals Front left or the polls run out.
        awaitAnswer("q-part", "Front left");

        // A select answer moves on by itself; the autocomplete filters by prefix.
        awaitShown(root, "Tire brand");
        AutoCompleteTextView brand = a.findViewById(R.id.autocompleteTextView);
        // Typing Mich runs the adapter's filter; settle lets the filtering finish before the list
        // is shown.
        brand.setText("Mich");
        settle();
        // Robolectric's window has no focus, so the list the filter opens is shown by hand.
        brand.showDropDown();
        settle();
        // The dropdown ListView is taken from the private mPopup field, because
        // AutoCompleteTextView does not expose it.
        ListView list = popupList(brand);
        // A ListView has no child views until it is laid out, so getChildAt(0) needs this layout
        // pass.
        Ui.layOut(list);
        // Position 0 is the first filtered match, which the assertion expects to be Michelin.
        list.performItemClick(list.getChildAt(0), 0, 0);
        awaitAnswer("q-brand", "Michelin");

        moveTo(root, "Fluids topped up");
        // The first value is the good one and excludes the others; these two go together.
        click(root, "Coolant");
        click(root, "Washer fluid");
        // Both picks are stored as one comma-joined value, in the order they were tapped.
        awaitAnswer("q-fluids", "Coolant,Washer fluid");
        // A subselect is answered as a multiselect.
        moveTo(root, "Lamps replaced");
        click(root, "Tail");
        awaitAnswer("q-lamps", "Tail");

        // Text with a mask, then with the date and the time pickers.
        moveTo(root, "License plate");
        ((TextView) a.findViewById(R.id.edit_text_text_content)).setText("ABC123");
        // The mask turns the typed ABC123 into ABC-123 before it is stored.
        awaitAnswer("q-plate", "ABC-123");

        moveTo(root, "Date of last service");
        // Clicking the field opens the date picker, which is then found by its fragment tag.
        a.findViewById(R.id.edit_text_text_content).performClick();
        settle();
        DialogFragment date = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("date_picker_dialog");
        View picker = date.requireDialog().getWindow().getDecorView();
        // Days are cells of the picker's month grid; the cell showing 9 is clicked through the
        // grid's item click, with the cell's own position.
        AdapterView<?> grid = picker.findViewById(com.google.android.material.R.id.month_grid);
        View day = Ui.withText(grid, "9");
        grid.performItemClick(day, grid.getPositionForView(day), 0);
        Ui.click(picker, com.google.android.material.R.id.confirm_button);
        // Today is taken in UTC from the picker's own clock, so the expected month and year match
        // the month the picker opened on; day 9 of that month is then formatted as MM/dd/yyyy.
        LocalDate today = Instant.ofEpochMilli(MaterialDatePicker.todayInUtcMilliseconds())
                .atZone(ZoneOffset.UTC).toLocalDate();
        awaitAnswer("q-date", today.withDayOfMonth(9).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));

        moveTo(root, "Time of the check");
        a.findViewById(R.id.edit_text_text_content).performClick();
        settle();
        // The click opened the time picker; the helper enters 2:05 PM by keyboard and confirms it.
        enterTwoFivePm(a);
        // The stored time is 12-hour, with a zero-padded hour and an AM/PM marker.
        awaitAnswer("q-time", "02:05 PM");
    }

    @Test
    public void titleTapOnTheNextQuestionLeavesItsTitle() throws Exception {
        MainActivity main = Ui.signedIn(ctx, "manager", "manager123");
        InspectionActivity a = resume(main, "q-part");
        View root = a.getWindow().getDecorView();
        // The part question is left unanswered on one of its steps.
        click(root, "Tires");
        awaitShown(root, "Front left");
        // Next leaves q-part without an answer and moves on to the brand question.
        next(root);
        awaitShown(root, "Tire brand");
        // The tap lands on the question's title text; the assertion checks that the title is still
        // in the view tree afterwards.
        click(root, "Tire brand");
        assertNotNull("the brand question lost its title", Ui.withText(root, "Tire brand"));
    }

    @Test
    public void textTypedRightBeforeGoingBackLeavesThePreviousAnswer() throws Exception {
        MainActivity main = Ui.signedIn(ctx, "manager", "manager123");
        // The run opens at q-notes with q-odo already stored as 12345, so any later change to
        // q-odo comes from this test.
        InspectionActivity a = Ui.resumeRun(main, server, 3, "{'q-odo':{'value':'12345'}}", "q-notes");
        requestId = ((InspectionOptions) a.getIntent().getSerializableExtra("inspection")).getInspectionId();
        View root = a.getWindow().getDecorView();
        awaitShown(root, "Other remarks");
        ((TextView) a.findViewById(R.id.edit_text_text_content)).setText("Door squeaks");
        // Back within the 400 ms pause; the same text view then shows the odometer question.
        Ui.click(root, R.id.button_left);
        awaitShown(root, "Odometer reading");
        // Polling stops as soon as q-odo changes, so a save of the notes text into q-odo is
        // caught; if none comes, the loop runs its 50 rounds and the value must still be 12345.
        for (int i = 0; i < 50 && "12345".equals(value("q-odo")); i++) { settle(); Thread.sleep(20); }
        assertEquals("12345", value("q-odo"));
    }

    @Test
    public void signatureScannerMapAndTableSendTheirAnswers() throws Exception {
        // The camera permission is granted up front for the scanner screen opened later in this
        // test.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Ui.signedIn(ctx, "manager", "manager123");
        InspectionActivity a = resume(main, "q-sign");
        View root = a.getWindow().getDecorView();
        // Signature: a stroke on the pad, then accept; the drawing is uploaded as the answer's file.
        awaitShown(root, "Inspector signature");
        View pad = a.findViewById(R.id.signature_pad);
        // One stroke from (20, 20) through ten moves, each 20 px right and 8 px down, to (220,
        // 100) at 120 ms: move i = 10 lands at 20 + 200, 20 + 80, where the up event ends it.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 20 + 20 * i, 20 + 8 * i, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 220, 100, 0));
        settle();
        Ui.click(root, R.id.button_accept_signature);
        // The signature is stored as a file, so the test waits for attachment_url rather than for
        // a value.
        awaitStored("q-sign", "attachment_url");
        // The object key is the URL path with the /files/ prefix cut off.
        String key = new URI(answer("q-sign").get("attachment_url").getAsString()).getPath().substring("/files/".length());
        assertTrue(key, key.matches("public/" + requestId + "/q-sign/signature_[^/]+\\.png"));
        // Bytes 1 to 3 of the PNG signature are the ASCII letters PNG, so this checks that the
        // uploaded file is a PNG.
        assertEquals("PNG", new String(server.store().file(key), 1, 3, StandardCharsets.US_ASCII));

        // Scanner: the camera sees the VIN's barcode; the scanned VIN matches the question's pattern.
        moveTo(root, "Photo of the dashboard");
        moveTo(root, "Video of the engine running");
        moveTo(root, "Scan the VIN");
        // The next camera frame shows the barcode of this VIN.
        CameraFrames.setImage(Ui.barcodeImage("1GCWGAFP8J1907207"));
        Ui.click(root, R.id.button_scan_start);
        // Robolectric records the started scanner activity instead of running it, so the test
        // takes the intent and builds the activity by hand with it.
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        ActivityController<ProcessingActivity> camera = Robolectric.buildActivity(ProcessingActivity.class, scan).setup();
        // The scanner finishes itself once it has read the frame; its result code and intent are
        // then handed back to the inspection screen.
        Ui.await(() -> camera.get().isFinishing());
        shadowOf(a).receiveResult(scan, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
        // The controller is taken down so the scanner activity does not outlive this part of the
        // test.
        camera.pause().stop().destroy();
        awaitAnswer("q-vin", "1GCWGAFP8J1907207");
        // Picture map: a tap on a region of the truck opens that region's question in a dialog.
        moveTo(root, "Tap the NFC tag on the cab");
        // Next skips the NFC question without a tag tap.
        next(root);
        TouchableImageView map = a.findViewById(R.id.touchable_image_view);
        // Waits up to 100 rounds for the picture map to be shown.
        for (int i = 0; i < 100 && !map.isShown(); i++) { settle(); Thread.sleep(20); }
        // The canvas points (50, 60) and (150, 60) hold the marks of the front and rear regions,
        // which are answered OK and Damaged.
        answerRegion(a, map, 50, 60, "OK");
        awaitAnswer("q-tg-front", "OK");
        answerRegion(a, map, 150, 60, "Damaged");
        awaitAnswer("q-tg-rear", "Damaged");

        // Table: a row's answer is picked from the dropdown its cell opens.
        assertTrue("the map page shows its next button", a.findViewById(R.id.button_right).isShown());
        next(root);
        awaitShown(root, "Tire pressure");
        // Tapping the row opens its dropdown; the popup is read from the row's private
        // dropdownView field.
        click(root, "Tire pressure, front right");
        View choices = dropdown(Ui.withText(root, "Tire pressure, front right")).getContentView();
        View low = Ui.withText(choices, "Low");
        while (!low.hasOnClickListeners()) low = (View) low.getParent();
        low.performClick();
        awaitAnswer("q-tbl-fr", "Low");
    }

    /** The scanner's frame brackets are drawn again when its view is redrawn at the same size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannerFrameIsDrawnAgainAtTheSameSize() {
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.CAMERA);
        // The activity is built without an intent, only to draw its scan contour.
        ActivityController<ProcessingActivity> camera = Robolectric.buildActivity(ProcessingActivity.class).setup();
        View contour = camera.get().findViewById(R.id.scanContour);
        // A layout pass gives the contour view a size before it is drawn.
        Ui.layOut(contour);
        // Two draws at the same size, each into a new 1080 x 1920 bitmap, must both show the
        // bracket.
        for (int draw = 1; draw <= 2; draw++) {
            Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            contour.draw(new Canvas(frame));
            // The top-left bracket's corner: a 972 px square, 72 px from the left and 632 px from the top.
            assertEquals("draw " + draw, Color.WHITE, frame.getPixel(72, 640));
        }
        camera.pause().stop().destroy();
    }

    @Test
    public void autocompleteMultiselectChipsGoByBackspace() throws Exception {
        // The element at elements[1].elements[3] of stored service 3 is edited in place before
        // sign-in, so the run loads it with autocomplete turned on.
        JsonObject fluids = server.store().get("services", 3).getAsJsonArray("elements").get(1).getAsJsonObject()
                .getAsJsonArray("elements").get(3).getAsJsonObject();
        fluids.getAsJsonObject("action_json").addProperty("autocomplete", true);
        MainActivity main = Ui.signedIn(ctx, "manager", "manager123");
        // The run opens at q-fluids with three chips already stored: Oil, Coolant and Washer
        // fluid.
        InspectionActivity a = Ui.resumeRun(main, server, 3, "{'q-fluids':{'value':'Oil,Coolant,Washer fluid'}}", "q-fluids");
        requestId = ((InspectionOptions) a.getIntent().getSerializableExtra("inspection")).getInspectionId();
        awaitShown(a.getWindow().getDecorView(), "Fluids topped up");
        EditText chips = a.findViewById(R.id.autocompleteTextView);
        // Deleting the first chip's first character removes that chip.
        chips.getText().delete(0, 1);
        // Starting from Oil,Coolant,Washer fluid, the Oil chip is gone.
        awaitAnswer("q-fluids", "Coolant,Washer fluid");
        // A backspace at the end takes the space after the last chip, and so that chip.
        chips.getText().delete(chips.length() - 1, chips.length());
        // Only Coolant is left.
        awaitAnswer("q-fluids", "Coolant");
    }

    @Test
    public void tableChecksItsShownRowsAndALeftTextRowSendsNothing() throws Exception {
        // Front left takes text, front right is required, and a required rear left row is hidden.
        JsonArray elements = server.store().get("services", 3).getAsJsonArray("elements");
        // fl and fr are the live objects inside the stored array, so edits to them change service
        // 3; rl is a deep copy of fr, so its edits leave fr as it is.
        JsonObject fl = element(elements, "q-tbl-fl"), fr = element(elements, "q-tbl-fr"), rl = fr.deepCopy();
        fl.addProperty("answer_type", "text");
        fl.remove("answers");
        // The text row takes its values from the listed answer_values entry instead of from fixed
        // answers.
        fl.add("answer_values", JsonParser.parseString("[\"~tires\"]"));
        fr.addProperty("required", true);
        rl.addProperty("uuid", "q-tbl-rl");
        rl.addProperty("text", "Tire pressure, rear left");
        rl.addProperty("required", true);
        // The added row is both required and hidden, and it is appended to the same elements
        // array.
        rl.addProperty("isHidden", true);
        elements.add(rl);
        InspectionActivity a = resume(Ui.signedIn(ctx, "manager", "manager123"), "q-tbl");
        View root = a.getWindow().getDecorView();
        awaitShown(root, "Tire pressure, front left");
        // The text row is tapped and left without typing.
        click(root, "Tire pressure, front left");
        // Tapping front right opens its dropdown without picking a choice.
        click(root, "Tire pressure, front right");
        // Next marks the unanswered shown row and stays on the table.
        next(root);
        View row = Ui.withText(root, "Tire pressure, front right");
        while (!(row instanceof SelectableTableRowView2)) row = (View) row.getParent();
        assertEquals(ctx.getString(R.string.tg_message_view_message_required_question),
                ((TextView) row.findViewById(R.id.error_message_text_view)).getText().toString());
        // Picking Low through the row's dropdown answers the required row.
        View choices = dropdown(row).getContentView();
        View low = Ui.withText(choices, "Low");
        while (!low.hasOnClickListeners()) low = (View) low.getParent();
        low.performClick();
        awaitAnswer("q-tbl-fr", "Low");
        // The text row that was tapped and left sends no value at all.
        assertFalse(answer("q-tbl-fl").toString(), answer("q-tbl-fl").has("value"));
    }

    @Test
    public void tableTimeRowKeepsTheAfternoon() throws Exception {
        JsonObject fl = element(server.store().get("services", 3).getAsJsonArray("elements"), "q-tbl-fl");
        fl.addProperty("answer_type", "text");
        fl.remove("answers");
        fl.add("answer_values", JsonParser.parseString("[\"~tires\"]"));
        // The action string makes the table's text row a time input, so tapping it opens the time
        // picker.
        fl.addProperty("action", "type:table,input_type:time");
        InspectionActivity a = resume(Ui.signedIn(ctx, "manager", "manager123"), "q-tbl");
        View root = a.getWindow().getDecorView();
        awaitShown(root, "Tire pressure, front left");
        click(root, "Tire pressure, front left");
        enterTwoFivePm(a);
        awaitAnswer("q-tbl-fl", "02:05 PM");
    }

    /** Enters 2:05 PM by keyboard in the open time picker and confirms it. */
    private static void enterTwoFivePm(InspectionActivity a) {
        // Requires the time picker to be open under the tag time_picker_dialog.
        DialogFragment time = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("time_picker_dialog");
        View clock = time.requireDialog().getWindow().getDecorView();
        // The mode button switches the picker from the clock face to text input; settle lets the
        // input fields appear.
        Ui.click(clock, com.google.android.material.R.id.material_timepicker_mode_button);
        settle();
        // Ui.find locates the EditText inside each input container; hour 2, minute 05 and the PM
        // button together give 14:05.
        Ui.find(clock.findViewById(com.google.android.material.R.id.material_hour_text_input), EditText.class).setText("2");
        Ui.find(clock.findViewById(com.google.android.material.R.id.material_minute_text_input), EditText.class).setText("05");
        clock.findViewById(com.google.android.material.R.id.material_clock_period_pm_button).performClick();
        Ui.click(clock, com.google.android.material.R.id.material_timepicker_ok_button);
    }

    /**
     * A linear search by uuid that returns the element object itself, so callers edit the stored
     * service; a missing uuid fails the test.
     */
    private static JsonObject element(JsonArray elements, String uuid) {
        for (int i = 0; i < elements.size(); i++)
            if (uuid.equals(elements.get(i).getAsJsonObject().get("uuid").getAsString())) return elements.get(i).getAsJsonObject();
        throw new AssertionError("no " + uuid);
    }

    /** Taps the region whose mark is at the canvas point and picks the answer in the dialog it opens. */
    private static void answerRegion(InspectionActivity a, TouchableImageView map, int x, int y, String value) {
        // The canvas point is passed through fitMarkX and fitMarkY, and the tap goes to the
        // resulting point on the view.
        tap(map, map.fitMarkX(x), map.fitMarkY(y));
        // The tapped region's question opens in a dialog fragment, found by
        // TurboGraphicDialog.TAG.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(TurboGraphicDialog.TAG);
        View content = dialog.requireDialog().getWindow().getDecorView();
        click(content, value);
        // Back closes the dialog if the answer left it open.
        if (dialog.getDialog() != null && dialog.getDialog().isShowing()) dialog.getDialog().cancel();
        // Lets the cancel and the sending of the answer run.
        settle();
    }

    private static PopupWindow dropdown(View cell) throws Exception {
        while (!(cell instanceof SelectableTableRowView2)) cell = (View) cell.getParent();
        // dropdownView is private, so reflection reads it from the row found by climbing the
        // parents.
        Field f = SelectableTableRowView2.class.getDeclaredField("dropdownView");
        f.setAccessible(true);
        return (PopupWindow) f.get(cell);
    }

    /**
     * A down and an up at the same point, 50 ms apart, sent straight to the view and then settled,
     * as a tap.
     */
    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * Up to 150 polls, each of 600 ms of looper time plus 20 ms of real sleep, then a failure that
     * shows the stored answer if the field is still missing.
     */
    private void awaitStored(String q, String field) throws Exception {
        for (int i = 0; i < 150 && !answer(q).has(field); i++) { settle(); Thread.sleep(20); }
        assertTrue(q + " has no " + field + ": " + answer(q), answer(q).has(field));
    }

    /**
     * Returns an empty object when the run has no answers or none for q, so callers can use has()
     * without null checks.
     */
    private JsonObject answer(String q) {
        JsonObject answers = server.store().get("requests", requestId).getAsJsonObject("answers");
        JsonObject answer = answers == null ? null : answers.getAsJsonObject(q);
        return answer == null ? new JsonObject() : answer;
    }

    /**
     * Fails at once, with the text in the message, when no view shows it.
     */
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
        // Settling first lets an answer that moves on by itself land before the check, so next is
        // not pressed twice.
        settle();
        if (Ui.withText(root, text) == null) next(root);
        awaitShown(root, text);
    }

    private static void awaitShown(View root, String text) {
        // Up to 50 settles, 30 s of looper time, with no real sleep in between.
        for (int i = 0; i < 50 && Ui.withText(root, text) == null; i++) settle();
        assertNotNull("not shown: " + text, Ui.withText(root, text));
    }

    private void awaitAnswer(String q, String value) throws Exception {
        // Up to 100 polls; each advances the looper by 600 ms and sleeps 20 ms of real time.
        for (int i = 0; i < 100 && !value.equals(value(q)); i++) { settle(); Thread.sleep(20); }
        assertEquals(value, value(q));
    }

    private String value(String q) {
        JsonObject answers = server.store().get("requests", requestId).getAsJsonObject("answers");
        JsonObject answer = answers == null ? null : answers.getAsJsonObject(q);
        // Null when the question has no answer, no value key, or a JSON null value.
        return answer == null || !answer.has("value") || answer.get("value").isJsonNull() ? null : answer.get("value").getAsString();
    }

    private static ListView popupList(AutoCompleteTextView view) throws Exception {
        // mPopup is AutoCompleteTextView's private popup; its list only exists once the dropdown
        // has been shown.
        Field f = AutoCompleteTextView.class.getDeclaredField("mPopup");
        f.setAccessible(true);
        return ((ListPopupWindow) f.get(view)).getListView();
    }

    /** Runs what the main thread has due in the next 600 ms (debounces, animations). */
    private static void settle() {
        // Each call moves the looper clock 600 ms forward, so a posted delay such as the 400 ms
        // text pause passes within one call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private InspectionActivity resume(MainActivity main, String lastAnswerId) throws Exception {
        // Service 3 with no preset answers, opened at lastAnswerId; the run's id is kept for the
        // answer lookups.
        InspectionActivity inspection = Ui.resumeRun(main, server, 3, null, lastAnswerId);
        requestId = ((InspectionOptions) inspection.getIntent().getSerializableExtra("inspection")).getInspectionId();
        return inspection;
    }
}
