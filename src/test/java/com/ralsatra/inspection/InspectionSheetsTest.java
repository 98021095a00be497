package com.ralsatra.inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evvitia.activities.MainActivity;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.Ui;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.ralsatra.inspection.Retrofit.RetrofitClient;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.time.Duration;


import stubs.server.StubServer;

/**
 * The inspection's issue fix sheet, issues explorer, vehicle info and comments (opened from its
 * menu and issue card) and NFC questions, on the inspection screen MainActivity starts when
 * a run of a workflow is resumed, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
public class InspectionSheetsTest {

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
        TestApp.stopBackend(server);
    }

    /**
     * The manager resumes a new run of the workflow on truck 1 whose saved answers are given, at
     * the given element; MainActivity loads it and starts the inspection screen (request 6).
     */
    private InspectionActivity resume(int service, String answers, String lastAnswerId) throws Exception {
        InspectionActivity inspection = Ui.resumeRun(Ui.signedIn(ctx, "manager", "manager123"), server, service, answers, lastAnswerId);
        requestId = ((InspectionOptions) inspection.getIntent().getSerializableExtra("inspection")).getInspectionId();
        return inspection;
    }

    @Test
    public void issueCardFixSheetMarksTheIssueFixedOnTheServer() throws Exception {
        InspectionActivity a = resume(1, "{'q-tires':{'value':'No','comment':'Worn tread','is_issue':true,'issue_id':1}}", "q-tires");
        View root = a.getWindow().getDecorView();
        View card = a.findViewById(R.id.resolve_btn);
        Ui.await(() -> card.isShown());
        assertNotNull(Ui.withText(root, "Dana Brooks"));
        assertEquals("Fix", ((TextView) card).getText().toString());
        card.performClick();
        Ui.idle();

        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("resolve_issue");
        View form = sheet.requireView();
        assertEquals("Are the tires in good condition?", ((TextView) form.findViewById(R.id.issueLabelTextView)).getText().toString());
        Ui.type(form, R.id.odometerEditText, "48500");
        Ui.type(form, R.id.notesEditText, "New tires fitted");
        Ui.click(form, R.id.resolveIssueButton);

        JsonObject issue = server.store().get("issues", 1);
        Ui.await(() -> issue.get("status").getAsInt() == 12);
        assertEquals("48500", issue.getAsJsonObject("resolve").get("mileage").getAsString());
        assertEquals("New tires fitted", issue.getAsJsonObject("resolve").get("notes").getAsString());
        // The sheet closes; the card stays, now a fixed issue waiting for its verification.
        Ui.await(() -> a.getSupportFragmentManager().findFragmentByTag("resolve_issue") == null);
        assertEquals("Fixed", ((TextView) a.findViewById(R.id.issue_status)).getText().toString());
        assertEquals("Verify", ((TextView) card).getText().toString());
    }

    @Test
    public void issuesExplorerOpensAnUnlockedQuestion() throws Exception {
        InspectionActivity a = resume(1, "{'q-tires':{'value':'Yes'},'q-lights':{'value':'Yes'},'q-body':{'value':'None'}}", null);
        menu(a, R.id.issues_explorer);
        DialogFragment explorer = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("IssuesExplorerView");
        View list = explorer.requireView();
        assertNotNull(Ui.withText(list, "Issues explorer"));
        row(list, "Fuel level").performClick();
        Ui.idle();

        assertNull(a.getSupportFragmentManager().findFragmentByTag("IssuesExplorerView"));
        Ui.await(() -> Ui.withText(a.getWindow().getDecorView(), "Fuel level") != null);
    }

    @Test
    public void vehicleInfoMenuShowsTheTruck() throws Exception {
        InspectionActivity a = resume(1, "{}", null);
        menu(a, R.id.vehicle_info);
        DialogFragment info = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("VehicleInfoDialog");
        View view = info.requireView();
        assertEquals("2021 Ford F-150", ((TextView) view.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Truck 12", value(view, "Name"));
        assertEquals("1FTFW1ET5DFC10312", value(view, "vin"));
        assertEquals("48210", value(view, "Meter"));
        Ui.click(view, R.id.textViewOk);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("VehicleInfoDialog"));
    }

    @Test
    public void commentsMenuPostsToTheInspectionsThread() throws Exception {
        InspectionActivity a = resume(1, "{}", null);
        menu(a, R.id.comments);
        View chat = a.findViewById(roo.ai.chat.R.id.messageEditText).getRootView();
        Ui.type(chat, roo.ai.chat.R.id.messageEditText, "Left mirror loose");
        Ui.click(chat, roo.ai.chat.R.id.sendButton);

        Ui.await(() -> !server.store().list("comments", c -> "inspection".equals(c.get("entity").getAsString())
                && requestId.equals(c.get("entity_id").getAsString())).isEmpty());
        JsonObject comment = server.store().list("comments", c -> requestId.equals(c.get("entity_id").getAsString())).get(0);
        assertEquals("Left mirror loose", comment.get("comment").getAsString());
        // Back leaves the thread for the inspection page.
        a.getOnBackPressedDispatcher().onBackPressed();
        Ui.idle();
        assertNull(a.findViewById(roo.ai.chat.R.id.messageEditText));
    }

    @Test
    public void nfcTagReadAnswersTheNfcQuestion() throws Exception {
        // A device with NFC switched on.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(ctx.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // The question plays its raw "nfc" sound on a read (Robolectric's player needs its length).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + ctx.getPackageName() + "/" + R.raw.nfc),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        InspectionActivity a = resume(3, "{}", "q-nfc");
        View root = a.getWindow().getDecorView();
        Ui.await(() -> Ui.withText(root, "Tap the NFC tag on the cab") != null);

        shadowOf(NfcAdapter.getDefaultAdapter(a)).dispatchTagDiscovered(ndefTag("CAB-TAG-01"));
        Ui.await(() -> answer("q-nfc") != null);
        assertEquals("CAB-TAG-01", answer("q-nfc"));
        assertEquals(ctx.getString(com.ralsatra.nfc_scanner.R.string.nfc_choice_valid_read_success),
                ((TextView) a.findViewById(R.id.text_view_result)).getText().toString());
    }

    // ---- rules the jobs rest on

    /** A fixed issue is verified from its card (the answer turns to the good value); the sheet wants the meter. */
    @Test
    public void fixedIssueIsVerifiedFromItsCardAndTheFixSheetRequiresTheMeter() throws Exception {
        server.store().get("issues", 1).addProperty("status", 12);
        InspectionActivity a = resume(1, "{'q-tires':{'value':'No','is_issue':true,'issue_id':1},"
                + "'q-lights':{'value':'No','is_issue':true,'issue_id':2}}", "q-tires");
        TextView button = a.findViewById(R.id.resolve_btn);
        Ui.await(() -> button.isShown() && "Verify".contentEquals(button.getText()));
        button.performClick();
        Ui.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.await(() -> "Yes".equals(answer("q-tires")));
        assertEquals(2, server.store().get("issues", 1).get("status").getAsInt());
        assertFalse(a.findViewById(R.id.issueView).isShown());

        // The next question's open issue: its fix sheet sends nothing without a meter reading.
        Ui.click(a.getWindow().getDecorView(), R.id.button_right);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the arrow's click lands 500 ms later
        Ui.await(() -> button.isShown() && "Fix".contentEquals(button.getText()));
        button.performClick();
        Ui.idle();
        View form = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("resolve_issue")).requireView();
        Ui.type(form, R.id.odometerEditText, "");
        Ui.click(form, R.id.resolveIssueButton);
        assertEquals("Required field", String.valueOf(((TextInputLayout) form.findViewById(R.id.odometerInputLayout)).getError()));
        assertTrue(form.findViewById(R.id.resolveIssueButton).isEnabled());
        Ui.idle();
        assertEquals(0, server.store().get("issues", 2).get("status").getAsInt());
    }

    /** The explorer keeps locked items shut, opens a set as its own list, and its back steps out again. */
    @Test
    public void issuesExplorerLocksUnreachedItemsAndStepsThroughSets() throws Exception {
        InspectionActivity a = resume(1, "{}", null);
        menu(a, R.id.issues_explorer);
        DialogFragment explorer = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("IssuesExplorerView");
        View list = explorer.requireView();
        row(list, "Fuel level").performClick();
        Ui.idle();
        assertEquals("This item is locked.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        row(list, "Exterior").performClick();
        Ui.idle();
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        assertEquals("Exterior", toolbar.getTitle().toString());
        assertNotNull(row(list, "Do all lights work?"));
        navigation(toolbar).performClick();
        Ui.idle();
        assertEquals("Issues explorer", toolbar.getTitle().toString());
        assertNotNull(row(list, "Fuel level"));
        navigation(toolbar).performClick();
        Ui.idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("IssuesExplorerView"));
    }

    /** A tag that holds another text, or no NDEF data, leaves the NFC question unanswered with the reason shown. */
    @Test
    public void nfcTagWithOtherTextOrNoNdefIsRefused() throws Exception {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(ctx.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + ctx.getPackageName() + "/" + R.raw.nfc),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        InspectionActivity a = resume(3, "{}", "q-nfc");
        TextView result = a.findViewById(R.id.text_view_result);
        Ui.await(() -> result != null && result.isShown());
        ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(a));

        nfc.dispatchTagDiscovered(ndefTag("TRAILER-TAG-07"));
        Ui.await(() -> "".equals(answer("q-nfc")));
        assertEquals("Could not read the tag.", result.getText().toString());

        // Tech code 1 is NFC-A only: no NDEF to read.
        nfc.dispatchTagDiscovered(new Tag(new byte[]{5, 6}, new int[]{1}, new Bundle[]{new Bundle()}, 2, 0L, null));
        Ui.idle();
        assertEquals("Could not read the tag data.", result.getText().toString());
        assertEquals("", answer("q-nfc"));
    }

    /** The back (navigation) button of a toolbar. */
    private static View navigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        throw new AssertionError("no navigation button");
    }

    // ---- steps

    /** Picks an item of the inspection's options menu (it must be shown). */
    private static void menu(InspectionActivity a, int id) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(id).isVisible());
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        Ui.idle();
    }

    /** The row of the first RecyclerView under root that shows the text. */
    private static View row(View root, String text) {
        RecyclerView list = recycler(root);
        Ui.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (Ui.withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /** The value shown beside a key in the vehicle info rows. */
    private static String value(View root, String key) {
        View row = row(root, key);
        return ((TextView) row.findViewById(R.id.item_value)).getText().toString();
    }

    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** The value the server holds for a question of the run, or null. */
    private String answer(String questionId) {
        JsonObject answers = server.store().get("requests", requestId).getAsJsonObject("answers");
        JsonObject answer = answers == null ? null : answers.getAsJsonObject(questionId);
        return answer == null || !answer.has("value") ? null : answer.get("value").getAsString();
    }

    /**
     * A stand-in NFC tag holding one NDEF text record: the Tag the platform hands to reader mode,
     * backed by a tag service that answers the NDEF calls the way a present, readable tag does.
     */
    private static Tag ndefTag(String text) {
        NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("en", text));
        Bundle ndef = new Bundle();
        ndef.putParcelable("ndefmsg", message);
        ndef.putInt("ndefmaxlength", 256);
        ndef.putInt("ndefcardstate", 2);
        ndef.putInt("ndeftype", 2);
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("ndefRead")) return message;
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? 0 : null;
                });
        // Tech code 6 is NDEF (TagTechnology.NDEF). Robolectric's Ndef.connect() only flags the
        // connection, so the tag is marked connected to NDEF here, as the platform's connect does.
        Tag tag = new Tag(new byte[]{1, 2, 3, 4}, new int[]{6}, new Bundle[]{ndef}, 1, 0L, service);
        tag.setConnectedTechnology(6);
        return tag;
    }
}
