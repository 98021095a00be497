/*
 * Drives MainActivity under Robolectric against a local test server started by TestApp, whose
 * store holds users, tokens and sent mails. Tests open the activity through start(), which keeps
 * the ActivityController so that later steps can send new intents to the same activity. They act
 * on screens with the Ui helpers and use await for work that finishes later. Each test checks both
 * the screen shown and the server's store, covering sign-in, logout, password reset and change,
 * dev settings, an expired token, push notifications, deep links and the return-user reminder
 * queued in WorkManager.
 */
package com.evvitia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.evvitia.testing.Ui.await;
import static com.evvitia.testing.Ui.click;
import static com.evvitia.testing.Ui.current;
import static com.evvitia.testing.Ui.idle;
import static com.evvitia.testing.Ui.settled;
import static com.evvitia.testing.Ui.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.evvitia.R;
import com.evvitia.Session;
import com.evvitia.activities.MainActivity;
import com.evvitia.authorization.SignInFragment;
import com.evvitia.binding_version.Utils;
import com.evvitia.createPassword.CreateNewPasswordFragment;
import com.evvitia.createPassword.ResetPasswordFragment;
import com.evvitia.createPassword.ResetPasswordInstructionsFragment;
import com.evvitia.dev.DevSettingsFragment;
import com.evvitia.fms.RalsatraFirebaseMessagingService;
import com.evvitia.helper.SharedHelper;
import com.evvitia.testing.TestApp;
import com.evvitia.user_guide.UserGuideFragment;
import com.evvitia.worker.return_user.ReturnUserNotificationJob;
import com.evvitia.workflows.workflowsList.WorkflowsListFragment;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsatra.user_guide.RalsatraUserGuide;
import com.ralsatra.user_guide.dot.DotPagerView;
import com.ralsatra.user_guide.guide.launch.UserGuideActivity;
import com.ralsatra.user_guide.guide.page.GuidePage;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Start and account jobs from MainActivity against the stub server, then their branches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
public class AccountJobsTest {
    private Context ctx;
    private StubServer server;
    /**
     * Set by start(). Tests that send new intents use the activity it last built.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        ctx = ApplicationProvider.getApplicationContext();
        server = TestApp.startBackend(ctx);
        // A stored push token, which sign-in sends to the server along with the login.
        SharedHelper.putKey(ctx, "device_token", "device-1");
    }

    @After
    public void tearDown() {
        // MainActivity keeps its last 401 dialog in a static: one left showing would hide the next test's.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        server.stop();
    }

    // ---- app start, first run vs returning user ----

    @Test
    public void firstRunShowsUserGuideThenSignIn() {
        // No guide preference is stored, so a first run opens on the user guide.
        MainActivity a = start(null);
        assertTrue(current(a) instanceof UserGuideFragment);
        View guide = current(a).requireView();
        // Two taps reach the last page, where the button reads done. The third tap leaves the
        // guide for sign-in and stores the guide preference.
        click(guide, R.id.next);
        click(guide, R.id.next);
        assertEquals(ctx.getString(R.string.done_label), ((TextView) guide.findViewById(R.id.next)).getText().toString());
        click(guide, R.id.next);
        assertTrue(current(a) instanceof SignInFragment);
        assertTrue(Utils.containsKey(ctx, "pref_need_user_guide"));
    }

    /** The module's guide screen: a full rebind on page 3 keeps the pager on the page the dots show. */
    @Test
    public void userGuideRebindKeepsThePagerOnTheDotsPage() {
        ArrayList<GuidePage> pages = new ArrayList<>();
        // Three identical pages are enough, since only positions are checked.
        for (int i = 0; i < 3; i++) pages.add(new GuidePage(R.drawable.first600, R.string.user_guide_title_first));
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, new Intent(ctx, UserGuideActivity.class)
                .putParcelableArrayListExtra(RalsatraUserGuide.EXTRA_GUIDE_PAGES, pages)).setup().get();
        View root = guide.findViewById(com.ralsatra.user_guide.R.id.constraintLayoutUserGuide);
        click(root, com.ralsatra.user_guide.R.id.buttonUserGuideNext);
        click(root, com.ralsatra.user_guide.R.id.buttonUserGuideNext);
        ViewPager pager = root.findViewById(com.ralsatra.user_guide.R.id.viewPagerUserGuide);
        DotPagerView dots = root.findViewById(com.ralsatra.user_guide.R.id.dotPagerView);
        // After two taps from the first page the pager shows 2, because it counts from 0, while
        // the dots count from 1 and show 3.
        assertEquals(2, pager.getCurrentItem());
        ViewDataBinding binding = DataBindingUtil.getBinding(root);
        // Forces every binding expression to run again at once, and the pager must stay where it
        // was.
        binding.invalidateAll();
        binding.executePendingBindings();
        assertEquals(3, dots.getCurrentDot());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void returningUserGoesStraightToSignIn() {
        // A stored guide flag marks a returning user.
        Utils.putKeyBoolean(ctx, "pref_need_user_guide", true);
        assertTrue(current(start(null)) instanceof SignInFragment);
    }

    // ---- sign in, wrong password, autologin ----

    @Test
    public void signInStoresSessionAndLeavesSignIn() {
        MainActivity a = signIn("driver", "driver123");
        // Sign-in finishes later, so both the stored flag and the change of screen are awaited.
        await(() -> Utils.isLogged(ctx) && !(current(a) instanceof SignInFragment));
        JsonObject driver = server.store().find("users", "login", "driver");
        assertEquals(driver.get("id").getAsString(), Utils.getUserId(ctx));
        // The device token stored in setUp has reached the server's user record.
        assertEquals("device-1", driver.get("device_token").getAsString());
        // The token the app saved is one the server knows.
        assertNotNull(server.store().userForToken(Utils.getToken(ctx)));
    }

    @Test
    public void wrongPasswordShowsServerError() {
        MainActivity a = signIn("driver", "wrong123");
        TextInputLayout lay = current(a).requireView().findViewById(R.id.passwordLay);
        // The error comes back from the server, so it is awaited before its text is checked.
        await(() -> lay.getError() != null);
        // This is the exact message the server returns for a bad login, and the user must stay
        // signed out.
        assertEquals("The login or password is incorrect.", lay.getError().toString());
        assertFalse(Utils.isLogged(ctx));
    }

    @Test
    public void autologinDeepLinkSignsIn() {
        // The autologin token is put on the user's record before the link carrying it is opened.
        server.store().find("users", "login", "mechanic").addProperty("autologin_token", "link-1");
        start(Uri.parse("ralsatra://autologin/link-1"));
        await(() -> Utils.isLogged(ctx));
        // The signed-in user is the one whose record holds the token.
        assertEquals(server.store().find("users", "login", "mechanic").get("id").getAsString(), Utils.getUserId(ctx));
    }

    @Test
    public void autologinSignsInWhenNoDeviceTokenComes() {
        // No push token stored, and Firebase fails to issue one here: the link still signs in, without a device token.
        SharedHelper.removeKey(ctx, "device_token");
        server.store().find("users", "login", "mechanic").addProperty("autologin_token", "link-2");
        start(Uri.parse("ralsatra://autologin/link-2"));
        await(() -> Utils.isLogged(ctx));
        assertEquals(server.store().find("users", "login", "mechanic").get("id").getAsString(), Utils.getUserId(ctx));
    }

    // ---- reset password ----

    @Test
    public void resetPasswordSendsMailAndShowsInstructions() {
        MainActivity a = returningUser();
        click(current(a).requireView(), R.id.forgotPasswordBtn);
        // Runs the pending fragment transaction so that the reset screen is current.
        idle();
        assertTrue(current(a) instanceof ResetPasswordFragment);
        type(current(a).requireView(), R.id.emailField, "driver@fleet.example");
        click(current(a).requireView(), R.id.resetPasswordBtn);
        await(() -> current(a) instanceof ResetPasswordInstructionsFragment);
        // Reads the mails the server recorded, and the first must be addressed to the typed email.
        List<JsonObject> mails = server.store().list("mails");
        assertEquals("driver@fleet.example", mails.get(0).get("to").getAsString());
    }

    // ---- create password from the deep link, change password ----

    @Test
    public void createPasswordDeepLinkSetsNewPassword() {
        Utils.putKeyBoolean(ctx, "pref_need_user_guide", true);
        // The reset token on the user's record is the one the deep link carries, together with the
        // email.
        server.store().find("users", "login", "driver").addProperty("reset_token", "tok-9");
        MainActivity a = start(Uri.parse("ralsatra://create-password/driver@fleet.example/tok-9"));
        // Found by type among every fragment of the manager instead of through current().
        Fragment create = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CreateNewPasswordFragment).findFirst().orElseThrow();
        type(create.requireView(), R.id.passwordField, "newpass1");
        type(create.requireView(), R.id.confirmPasswordField, "newpass1");
        click(create.requireView(), R.id.createPasswordBtn);
        // Done when the server's record holds the new password.
        await(() -> "newpass1".equals(server.store().find("users", "login", "driver").get("password").getAsString()));
    }

    @Test
    public void changePasswordNeedsTheCurrentOne() {
        MainActivity a = signIn("mechanic", "mechanic123");
        await(() -> Utils.isLogged(ctx) && !(current(a) instanceof SignInFragment));
        // Opens the password screen by hand for a signed-in user, with no reset token.
        Utils.addFragment(a.getSupportFragmentManager(),
                CreateNewPasswordFragment.Companion.newInstance("", "mechanic@fleet.example", true), true);
        idle();
        View v = current(a).requireView();
        type(v, R.id.oldPasswordField, "notmine1");
        type(v, R.id.passwordField, "changed2");
        type(v, R.id.confirmPasswordField, "changed2");
        click(v, R.id.createPasswordBtn);
        // A wrong current password brings up a dialog. The dialog is dismissed, the current
        // password corrected, and the form sent again with the new password fields left as typed.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        type(v, R.id.oldPasswordField, "mechanic123");
        click(v, R.id.createPasswordBtn);
        await(() -> "changed2".equals(server.store().find("users", "login", "mechanic").get("password").getAsString()));
    }

    // ---- dev settings ----

    @Test
    public void devSettingsSaveTypedHostAndPort() {
        // Starts from the release server with no stored port, so the saved values can come only
        // from the dev settings form.
        Utils.setServer(ctx, ctx.getString(R.string.release_server));
        Utils.removePort(ctx);
        MainActivity a = returningUser();
        // A long press on the logo opens dev settings.
        current(a).requireView().findViewById(R.id.imageViewLogo).performLongClick();
        idle();
        Fragment dev = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DevSettingsFragment).findFirst().orElseThrow();
        View v = dev.requireView();
        // The custom option is chosen before the host and port fields are filled.
        v.findViewById(R.id.custom_rb).performClick();
        idle();
        ((TextInputLayout) v.findViewById(R.id.custom_host_til)).getEditText().setText("localhost");
        ((TextInputLayout) v.findViewById(R.id.port_til)).getEditText().setText(String.valueOf(server.port()));
        click(v, R.id.save_btn);
        idle();
        // The form's values are what the app now stores as its server and port, with the port kept
        // as text.
        assertEquals("localhost", Utils.getServer(ctx));
        assertEquals(String.valueOf(server.port()), Utils.getPort(ctx));
        // ApiClient now talks to the saved host: signing in reaches the stub server.
        fillSignIn(a, "driver", "driver123");
        await(() -> Utils.isLogged(ctx));
    }

    // ---- logout, expired token ----

    @Test
    public void logoutEndsServerSessionAndSignsOut() {
        MainActivity a = signIn("driver", "driver123");
        await(() -> Utils.isLogged(ctx) && !(current(a) instanceof SignInFragment));
        String token = Utils.getToken(ctx);
        // Logs out from the signed-in activity. Afterwards both the server token and the stored
        // push token must be gone.
        Session.logout(a);
        await(() -> !Utils.isLogged(ctx));
        // The server no longer knows the old token.
        assertNull(server.store().userForToken(token));
        assertNull(SharedHelper.getKey(ctx, "device_token"));
    }

    @Test
    public void expiredTokenLeadsBackToSignIn() {
        Utils.putKeyBoolean(ctx, "pref_need_user_guide", true);
        // A signed-in state with a token the server rejects, which leads to the expired-token
        // dialog.
        Utils.setIsLogged(ctx, true);
        SharedHelper.putKey(ctx, "user_id", "2");
        Utils.setToken(ctx, "expired", 0L);
        MainActivity a = start(null);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message is the app's expired-token string.
        assertEquals(ctx.getString(R.string.token_expired_dialog_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog comes with the first 401; the start's default screen, the workflows list (opened once the
        // request-status calls fail), comes later and would replace the sign-in screen if OK came first.
        await(() -> current(a) instanceof WorkflowsListFragment);
        // Pressing OK signs out and starts another activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(Utils.isLogged(ctx));
        // The activity that OK started is handed back to the same MainActivity as a new intent,
        // which then shows sign-in.
        controller.newIntent(shadowOf(a).getNextStartedActivity());
        await(() -> current(a) instanceof SignInFragment);
    }

    // ---- push messages and deep links ----

    @Test
    public void pushMessagesNotifyWithTheirTarget() {
        Utils.setIsLogged(ctx, true);
        // Stored as signed in, with maintenance turned on, before any message arrives.
        Utils.setMaintenanceEnabled(ctx, true);
        // Each row holds the push type, the notification action the tap intent must carry, and the
        // extra that must be present there, or null when none is checked.
        String[][] cases = {
                {"work_order.assign", "open_wo", "work_order_id"},
                {"work_order.reject", "open_wo", "work_order_id"},
                {"work_order.comment", "open_wo_comment", "work_order_id"},
                {"tasks.created", "open_task_by_id", "task_id"},
                {"tasks.resolved", "open_task", "task_name"},
                {"tasks.commented", "open_task_comment", "task_id"},
                {"issue.comment", "open_issue_comment", "issue_id"},
                {"findings.damage.new", "open_issue", null},
                {"car.comment", "open_asset_comment", "car_id"},
                {"car-status-change.changes", "open_assets", null},
                {"documents.expire", "open_documents", null},
                {"service.comment", "workflow_comment", "workflow_id"},
                {"sf.before_missed", "start_workflow", "workflow_id"},
        };
        // The messaging service is built and created by Robolectric, and onMessageReceived is
        // called on it directly.
        RalsatraFirebaseMessagingService service = Robolectric.setupService(RalsatraFirebaseMessagingService.class);
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String[] c : cases) {
            // The same data goes with every type, carrying ids under several keys. Map.of takes at
            // most ten pairs, and this call uses all ten.
            service.onMessageReceived(new RemoteMessage.Builder("app").setData(Map.of(
                    "type", c[0], "message", "m " + c[0], "work_order_id", "7", "task_id", "3", "name", "Oil",
                    "issue_id", "5", "car_id", "2", "service_type_id", "1", "service_name", "Daily", "service_id", "1")).build());
            // Only the notification at index 0 is checked after each message.
            Notification n = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("m " + c[0], shadowOf(n).getContentText().toString());
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
            // The push type labels any assertion that fails.
            assertEquals(c[0], c[1], tap.getStringExtra("notification_action"));
            if (c[2] != null) assertNotNull(c[0], tap.getStringExtra(c[2]));
        }
        // inspection.complete opens the web report in a browser.
        service.onMessageReceived(new RemoteMessage.Builder("app").setData(Map.of(
                "type", "inspection.complete", "message", "done", "web_report", "https://localhost/r/1")).build());
        // A message with a web report makes its tap open that address with ACTION_VIEW instead of
        // opening the app.
        Intent web = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://localhost/r/1", web.getDataString());
    }

    @Test
    public void pushWhileSignedOutShowsNothing() {
        // No signed-in flag is stored in this test.
        RalsatraFirebaseMessagingService service = Robolectric.setupService(RalsatraFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").setData(Map.of("type", "tasks.created", "message", "x")).build());
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing is posted for a signed-out user.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void notificationTapOpensTheWorkOrder() {
        MainActivity a = signIn("manager", "manager123");
        await(() -> Utils.isLogged(ctx) && !(current(a) instanceof SignInFragment) && settled(a));
        Intent tap = new Intent(ctx, MainActivity.class).putExtra("notification_action", "open_wo").putExtra("work_order_id", "1");
        // The tap intent is sent to the running activity, the way a notification tap delivers it.
        controller.newIntent(tap);
        idle();
        // Checked by simple name, since the fragment class is not referenced here.
        assertEquals("WorkOrderDetailsFragment", current(a).getClass().getSimpleName());
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        MainActivity a = signIn("manager", "manager123");
        await(() -> Utils.isLogged(ctx) && !(current(a) instanceof SignInFragment) && settled(a));
        // Each row pairs a link with the simple class name of the fragment it must show. Task and
        // issue links land on their lists.
        String[][] cases = {
                {"ralsatra://open_wo?wo=1", "WorkOrderDetailsFragment"},
                {"ralsatra://open_asset?asset=1", "AssetDetailsFragment"},
                {"ralsatra://open_task?task=1", "TasksListFragment"},
                {"ralsatra://open_issue?issue=1", "IssueManagementListFragment"},
                {"ralsatra://select_workflow?asset_id=1", "WorkflowsListFragment"},
                {"ralsatra://start_workflow?workflow=1&asset=1", "StartWorkflowFragment"},
        };
        for (String[] c : cases) {
            controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(c[0])));
            idle();
            assertEquals(c[0], c[1], current(a).getClass().getSimpleName());
        }
    }

    // ---- return-user reminder ----

    @Test
    public void returnUserReminderFiresAfterInspectionStops() throws Exception {
        // Records the service name, which later begins the reminder text.
        ReturnUserNotificationJob.enterServiceData(ctx, "Daily check");
        inspectionStops();
        WorkManager wm = WorkManager.getInstance(ctx);
        // Queries enqueued work only, and get() blocks until WorkManager answers.
        List<WorkInfo> queued = wm.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get();
        // The stop queues exactly one reminder.
        assertEquals(1, queued.size());
        // Marks its delay as passed, so the test driver runs the job at once.
        WorkManagerTestInitHelper.getTestDriver(ctx).setInitialDelayMet(queued.get(0).getId());
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        String text = shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString();
        // The text starts with the service name recorded earlier.
        assertTrue(text, text.startsWith("Daily check, you have been away"));
    }

    @Test
    public void anyActivityStartCancelsTheReminder() throws Exception {
        ReturnUserNotificationJob.enterServiceData(ctx, "Daily check");
        inspectionStops();
        // Starting MainActivity cancels the queued reminder.
        start(null);
        List<WorkInfo> queued = WorkManager.getInstance(ctx).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get();
        // No enqueued work remains after the start.
        assertTrue(queued.isEmpty());
    }

    @Test
    public void noReminderWithoutAStartedInspection() throws Exception {
        // Without enterServiceData, the stop queues nothing.
        inspectionStops();
        assertTrue(WorkManager.getInstance(ctx).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().isEmpty());
    }

    /** The application's lifecycle callback for an inspection screen going to the background. */
    private void inspectionStops() {
        ((TestApp) ctx).onActivityStopped(Robolectric.buildActivity(InspectionActivity.class).get());
    }

    // ---- helpers ----

    private MainActivity start(Uri data) {
        Intent intent = new Intent(ctx, MainActivity.class);
        // Deep links arrive as ACTION_VIEW with the link as data.
        if (data != null) intent.setAction(Intent.ACTION_VIEW).setData(data);
        // setup() takes the activity through create, start and resume, and the controller is kept
        // for later newIntent calls.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        // Returns the activity the controller just built.
        return controller.get();
    }

    private MainActivity returningUser() {
        Utils.putKeyBoolean(ctx, "pref_need_user_guide", true);
        return start(null);
    }

    private MainActivity signIn(String login, String password) {
        MainActivity a = returningUser();
        // Only fills and submits the form, so callers await the result themselves.
        fillSignIn(a, login, password);
        return a;
    }

    private void fillSignIn(MainActivity a, String login, String password) {
        // Found by its tag instead of through current().
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("SignInFragment");
        type(f.requireView(), R.id.loginField, login);
        type(f.requireView(), R.id.passwordField, password);
        click(f.requireView(), R.id.signInBtn);
    }
}
