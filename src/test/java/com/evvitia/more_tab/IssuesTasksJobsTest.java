/*
 * Signs in to MainActivity under Robolectric against TestApp's stub backend and works the issues,
 * insights and tasks screens through the Ui helpers, checking results in the stub server's JSON
 * store and in the laid-out rows. Tests change store records before signing in, so the app's first
 * load already sees them. The private helpers open the issues list, find a row by its text, and
 * work a row's context menu through the newest popup window.
 */
package com.evvitia.more_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.evvitia.testing.Ui.await;
import static com.evvitia.testing.Ui.click;
import static com.evvitia.testing.Ui.current;
import static com.evvitia.testing.Ui.idle;
import static com.evvitia.testing.Ui.tab;
import static com.evvitia.testing.Ui.withText;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.binding_version.Utils;
import com.evvitia.insights.ui.InsightsListFragment;
import com.evvitia.more_tab.issueManagement.IssueManagementListFragment;
import com.evvitia.tasks.TaskResolveBottomSheetFragment;
import com.evvitia.tasks.TasksListFragment;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.Ui;
import com.evvitia.workflows.startScreen.StartWorkflowFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StubServer;

/** Issues, insights and tasks from MainActivity against the stub server, then their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
public class IssuesTasksJobsTest {
    private Context ctx;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ctx = ApplicationProvider.getApplicationContext();
        server = TestApp.startBackend(ctx);
    }

    @After
    public void tearDown() {
        TestApp.stopBackend(server);
    }

    // ---- issues list from the more tab, a row action ----

    @Test
    public void issuesListShowsSeededIssuesAndAcknowledgeStoresStatus() {
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        RecyclerView list = issues(a);
        // rowOf throws when no row holds the text, so these two lines assert that both seeded
        // issues are listed.
        View row = rowOf(list, "Are the tires in good condition?");
        assertNotNull(rowOf(list, "Do all lights work?"));
        pick(row, R.id.acknowledge);
        await(() -> server.store().get("issues", "1").get("status").getAsInt() == 10);
        // The stored status and the row's label are both checked, so the row itself must be
        // refreshed after the server call, not just the record.
        await(() -> withText(rowOf(list, "Are the tires in good condition?"), ctx.getString(R.string.issue_status_acknowledged)) != null);
    }

    // ---- insights from the more tab, a report opened in Custom Tabs ----

    @Test
    public void insightsListsReportsByCategoryAndOpensOneInCustomTabs() {
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        Fragment more = tab(a, R.id.navigation_more);
        click(more.requireView(), R.id.insightsCard);
        assertTrue(current(a) instanceof InsightsListFragment);
        RecyclerView list = current(a).requireView().findViewById(R.id.insightsRecyclerView);
        await(() -> rows(list) && withText(list, "Maintenance") != null);
        // Tapping the category row expands it, bringing its reports into the list.
        assertTrue(rowOf(list, "Maintenance").performClick());
        await(() -> rows(list) && withText(list, "Open work orders") != null);
        assertTrue(rowOf(list, "Open work orders").performClick());
        // Idles 500 ms of looper time so the launch has run before the next started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://localhost/insights/2", started.getDataString());
        // The session extra marks a Custom Tabs launch rather than a plain browser intent.
        assertTrue(started.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    // ---- tasks tab, complete a task with a note ----

    @Test
    public void tasksTabListsAssignedTasksAndCompletesOneWithANote() {
        JsonObject manager = server.store().find("users", "login", "manager");
        // Assigns task 1 to the manager before sign-in so it is on the manager's task list from
        // the first load.
        server.store().get("tasks", "1").add("assignee_id", manager.get("id"));
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        Fragment tasks = tab(a, R.id.navigation_tasks);
        assertTrue(tasks instanceof TasksListFragment);
        RecyclerView list = tasks.requireView().findViewById(R.id.tasksRecyclerView);
        await(() -> rows(list) && withText(list, "Submit fuel receipts") != null);
        click(rowOf(list, "Submit fuel receipts"), R.id.completeButton);
        // The resolve sheet goes to the parent fragment manager of the tasks fragment under this
        // tag.
        DialogFragment sheet = (DialogFragment) tasks.getParentFragmentManager().findFragmentByTag("task_bottom_tag");
        assertTrue(sheet instanceof TaskResolveBottomSheetFragment);
        Ui.type(sheet.requireView(), R.id.notesEditText, "Receipts uploaded");
        click(sheet.requireView(), R.id.resolveTaskButton);
        JsonObject task = server.store().get("tasks", "1");
        // The resolve object appears once the server has handled the call, so status and notes are
        // read only after that.
        await(() -> task.has("resolve"));
        assertEquals(1, task.get("status").getAsInt());
        assertEquals("Receipts uploaded", task.getAsJsonObject("resolve").get("notes").getAsString());
        // the sheet closes and the reloaded list of open tasks no longer holds it
        View empty = tasks.requireView().findViewById(R.id.emptySearchTextView);
        await(() -> sheet.getDialog() == null && !rows(list) && empty.isShown());
    }

    // ---- a task by id: the open_task deep link opens that one task ----

    @Test
    public void openTaskDeepLinkListsOnlyThatTask() {
        JsonObject manager = server.store().find("users", "login", "manager");
        server.store().get("tasks", "1").add("assignee_id", manager.get("id"));
        // Both tasks are the manager's, so a single row shows the link narrowed the list to task
        // 2.
        server.store().get("tasks", "2").add("assignee_id", manager.get("id"));
        Utils.putKeyBoolean(ctx, "pref_need_user_guide", true);
        // Signs in without the UI; null is the success result.
        assertNull(TestApp.signIn(ctx, "manager", "manager123"));
        // Starts MainActivity straight from the link, which names task 2.
        MainActivity a = Ui.start(ctx, Uri.parse("ralsatra://open_task?task=2"));
        await(() -> current(a) instanceof TasksListFragment);
        RecyclerView list = current(a).requireView().findViewById(R.id.tasksRecyclerView);
        await(() -> rows(list) && withText(list, "Wash Van 7") != null);
        assertEquals(1, list.getChildCount());
    }

    // ---- issue rules: the QA flow's fix then verify, a work order from an issue, search ----

    @Test
    public void inTheQaFlowAnIssueIsFixedWithItsOdometerThenVerified() {
        JsonObject issue = server.store().get("issues", "1");
        // Turning on verification for the issue's service type makes the resolve button read as
        // the fix action and adds a verify step.
        issue.getAsJsonObject("service_type").addProperty("issue_verification_enabled", 1);
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        RecyclerView list = issues(a);
        pick(rowOf(list, "Are the tires in good condition?"), R.id.resolve);
        DialogFragment sheet = (DialogFragment) current(a).getParentFragmentManager().findFragmentByTag("some_tag");
        TextView button = sheet.requireView().findViewById(R.id.resolveIssueButton);
        assertEquals(ctx.getString(R.string.fix_menu_item), button.getText().toString());
        Ui.type(sheet.requireView(), R.id.odometerEditText, "48300");
        assertTrue(button.performClick());
        await(() -> issue.get("status").getAsInt() == 12);
        // The odometer reading typed in is stored on the issue's resolve record and on car 1 as
        // well.
        assertEquals("48300", issue.getAsJsonObject("resolve").get("mileage").getAsString());
        assertEquals("48300", server.store().get("cars", "1").get("mileage").getAsString());

        await(() -> withText(rowOf(list, "Are the tires in good condition?"), ctx.getString(R.string.issue_status_fixed)) != null);
        pick(rowOf(list, "Are the tires in good condition?"), R.id.verify);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Verified".equals(issue.get("status_string").getAsString()));
        assertEquals(2, issue.get("status").getAsInt());
    }

    @Test
    public void aWorkOrderCreatedFromAnIssueHoldsItAndTheRowThenOffersToViewIt() {
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        RecyclerView list = issues(a);
        // Counting first makes the check below prove exactly one work order was added.
        int before = server.store().list("work_orders").size();
        pick(rowOf(list, "Do all lights work?"), R.id.createWO);
        JsonObject issue = server.store().get("issues", "2");
        // The issue's work_order field turns into an object once one is linked.
        await(() -> issue.get("work_order").isJsonObject());
        assertEquals(before + 1, server.store().list("work_orders").size());
        // With a work order linked, the row's menu offers to view it and no longer to create one;
        // offers with tap false only opens the menu.
        await(() -> offers(rowOf(list, "Do all lights work?"), R.id.viewWO, false));
        assertFalse(offers(rowOf(list, "Do all lights work?"), R.id.createWO, false));
    }

    @Test
    public void searchAsksTheServerAndShowsOnlyTheMatches() {
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        RecyclerView list = issues(a);
        Toolbar toolbar = current(a).requireView().findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.issues_search).getActionView();
        // The search field lives in the toolbar item's action view, which must be expanded by its
        // search button before typing.
        click(search, androidx.appcompat.R.id.search_button);
        Ui.type(search, androidx.appcompat.R.id.search_src_text, "lights");
        await(() -> rows(list) && list.getChildCount() == 1 && withText(list, "Do all lights work?") != null);
    }

    // ---- task rules: a task whose workflow is still to run starts that workflow ----

    @Test
    public void aTaskWithItsWorkflowNotYetRunStartsThatWorkflowOnTheTaskAsset() {
        JsonObject task = server.store().get("tasks", "1");
        task.add("assignee_id", server.store().find("users", "login", "manager").get("id"));
        // A rule of type service for workflow 1 that is not completed yet; with it, completing the
        // task starts that workflow instead.
        JsonObject rule = new JsonObject();
        rule.addProperty("type", "service");
        rule.addProperty("object_id", 1);
        rule.addProperty("object_name", "Pre-trip inspection");
        rule.addProperty("completed", false);
        JsonArray rules = new JsonArray();
        rules.add(rule);
        task.add("rules", rules);
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        Fragment tasks = tab(a, R.id.navigation_tasks);
        RecyclerView list = tasks.requireView().findViewById(R.id.tasksRecyclerView);
        await(() -> rows(list) && withText(list, "Submit fuel receipts") != null);
        click(rowOf(list, "Submit fuel receipts"), R.id.completeButton);
        await(() -> tasks.getChildFragmentManager().findFragmentByTag("start_workflow") != null);
        Fragment start = tasks.getChildFragmentManager().findFragmentByTag("start_workflow");
        assertTrue(start instanceof StartWorkflowFragment);
        // Workflow id 1 comes from the rule's object_id, and asset id 1 is the asset the task is
        // on.
        assertEquals(1L, start.requireArguments().getLong(StartWorkflowFragment.WORKFLOW_ID_KEY));
        assertEquals(1L, start.requireArguments().getLong(StartWorkflowFragment.ASSET_ID_KEY));
        // No resolve sheet is shown and the task's status stays 0, so the tap did not complete the
        // task.
        assertNull(tasks.getParentFragmentManager().findFragmentByTag("task_bottom_tag"));
        assertEquals(0, task.get("status").getAsInt());
    }

    // ---- helpers ----

    private RecyclerView issues(MainActivity a) {
        Fragment more = tab(a, R.id.navigation_more);
        click(more.requireView(), R.id.issueCard);
        assertTrue(current(a) instanceof IssueManagementListFragment);
        RecyclerView list = current(a).requireView().findViewById(R.id.issuesRecyclerView);
        // Waits for at least two rows, the seeded issues, so callers can find either one by text.
        await(() -> rows(list) && list.getChildCount() >= 2);
        return list;
    }

    /** Opens a row's context menu (AppCompat's popup window) and taps one of its shown items. */
    private static void pick(View row, int itemId) {
        if (!offers(row, itemId, true)) throw new AssertionError("menu item not shown: " + itemId);
    }

    /** Whether a row's context menu shows the item; taps it when asked. */
    private static boolean offers(View row, int itemId, boolean tap) {
        click(row, R.id.issueContextMenuButton);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // The popup is the newest root window, last in the list of root names; its ListView holds
        // the menu items.
        ListView items = Ui.find(windows.getRootView(names[names.length - 1]), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                // performItemClick runs the list's item click handler without a view; idling lets
                // what it starts finish.
                if (tap) items.performItemClick(null, i, i);
                idle();
                return true;
            }
        // No match: the popup is left open and nothing was clicked.
        return false;
    }


    /** Lays the list out so its rows exist; true once it has children. */
    private static boolean rows(RecyclerView list) {
        // Children exist only after layout, so the list is laid out before they are counted.
        Ui.layOut(list);
        return list.getChildCount() > 0;
    }

    private static View rowOf(RecyclerView list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }
}
