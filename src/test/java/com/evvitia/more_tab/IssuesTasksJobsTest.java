package com.evvitia.more_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.evvitia.testing.Ui.await;
import static com.evvitia.testing.Ui.click;
import static com.evvitia.testing.Ui.current;
import static com.evvitia.testing.Ui.idle;
import static com.evvitia.testing.Ui.tab;
import static com.evvitia.testing.Ui.withText;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.insights.ui.InsightsListFragment;
import com.evvitia.more_tab.issueManagement.IssueManagementListFragment;
import com.evvitia.tasks.TaskResolveBottomSheetFragment;
import com.evvitia.tasks.TasksListFragment;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.Ui;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.server.StubServer;

/** Issues (J31), insights (J32) and tasks (J33) from MainActivity against the stub server, then their rules. */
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
        server.stop();
    }

    // ---- J31 issues list from the more tab, a row action ----

    @Test
    public void issuesListShowsSeededIssuesAndAcknowledgeStoresStatus() {
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        RecyclerView list = issues(a);
        View row = rowOf(list, "Are the tires in good condition?");
        assertNotNull(rowOf(list, "Do all lights work?"));
        pick(row, R.id.acknowledge);
        await(() -> server.store().get("issues", "1").get("status").getAsInt() == 10);
        await(() -> withText(rowOf(list, "Are the tires in good condition?"), ctx.getString(R.string.issue_status_acknowledged)) != null);
    }

    // ---- J32 insights from the more tab, a report opened in Custom Tabs ----

    @Test
    public void insightsListsReportsByCategoryAndOpensOneInCustomTabs() {
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        Fragment more = tab(a, R.id.navigation_more);
        click(more.requireView(), R.id.insightsCard);
        assertTrue(current(a) instanceof InsightsListFragment);
        RecyclerView list = current(a).requireView().findViewById(R.id.insightsRecyclerView);
        await(() -> rows(list) && withText(list, "Maintenance") != null);
        assertTrue(rowOf(list, "Maintenance").performClick());
        await(() -> rows(list) && withText(list, "Open work orders") != null);
        assertTrue(rowOf(list, "Open work orders").performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://localhost/insights/2", started.getDataString());
        assertTrue(started.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    // ---- J33 tasks tab, complete a task with a note ----

    @Test
    public void tasksTabListsAssignedTasksAndCompletesOneWithANote() {
        JsonObject manager = server.store().find("users", "login", "manager");
        server.store().get("tasks", "1").add("assignee_id", manager.get("id"));
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        Fragment tasks = tab(a, R.id.navigation_tasks);
        assertTrue(tasks instanceof TasksListFragment);
        RecyclerView list = tasks.requireView().findViewById(R.id.tasksRecyclerView);
        await(() -> rows(list) && withText(list, "Submit fuel receipts") != null);
        click(rowOf(list, "Submit fuel receipts"), R.id.completeButton);
        DialogFragment sheet = (DialogFragment) tasks.getParentFragmentManager().findFragmentByTag("task_bottom_tag");
        assertTrue(sheet instanceof TaskResolveBottomSheetFragment);
        Ui.type(sheet.requireView(), R.id.notesEditText, "Receipts uploaded");
        click(sheet.requireView(), R.id.resolveTaskButton);
        JsonObject task = server.store().get("tasks", "1");
        await(() -> task.get("status").getAsInt() == 1);
        assertEquals("Receipts uploaded", task.getAsJsonObject("resolve").get("notes").getAsString());
        // the sheet closes and the reloaded row shows the task done
        await(() -> sheet.getDialog() == null && rowOf(list, "Submit fuel receipts").findViewById(R.id.completedImage).isShown());
    }

    // ---- helpers ----

    private RecyclerView issues(MainActivity a) {
        Fragment more = tab(a, R.id.navigation_more);
        click(more.requireView(), R.id.issueCard);
        assertTrue(current(a) instanceof IssueManagementListFragment);
        RecyclerView list = current(a).requireView().findViewById(R.id.issuesRecyclerView);
        await(() -> rows(list) && list.getChildCount() >= 2);
        return list;
    }

    /** Opens a row's context menu (AppCompat's popup window) and taps one of its shown items. */
    private static void pick(View row, int itemId) {
        click(row, R.id.issueContextMenuButton);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        ListView items = find(windows.getRootView(names[names.length - 1]), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        throw new AssertionError("menu item not shown: " + itemId);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Lays the list out so its rows exist; true once it has children. */
    private static boolean rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() > 0;
    }

    private static View rowOf(RecyclerView list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }
}
