package com.evvitia.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.binding_version.Utils;
import com.evvitia.more_tab.issueManagement.IssueManagementListFragment;
import com.evvitia.testing.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** More-tab jobs (J31 issues list, J34 chat) from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class MoreJobsTest {
    private Context ctx;
    private StubServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        ctx = ApplicationProvider.getApplicationContext();
        server = TestApp.startBackend(ctx);
        Utils.putKeyBoolean(ctx, "pref_need_user_guide", true);
        assertNull(TestApp.signIn(ctx, "manager", "manager123"));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---- J31 issues list and a row action ----

    @Ignore("MainActivity signed in fails in onCreate: no Hilt factory for MainActivityViewModel (NoSuchMethodException <init>) and"
            + " ProviderInstaller.installIfNeeded finds no com.google.android.gms.version meta-data in the manifest")
    @Test
    public void issuesListShowsSeededIssuesAndAcknowledgeStoresStatus() {
        RecyclerView list = openIssues();
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        String texts = texts(list);
        assertTrue(texts, texts.contains("Are the tires in good condition?"));
        assertTrue(texts, texts.contains("Do all lights work?"));

        View row = rowOf(list, "Are the tires in good condition?");
        assertTrue(row.findViewById(R.id.issueContextMenuButton).performClick());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(R.id.acknowledge).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.acknowledge));
        await(() -> server.store().get("issues", "1").get("status").getAsInt() == 10);
        assertEquals("Acknowledged", server.store().get("issues", "1").get("status_string").getAsString());
    }

    private RecyclerView openIssues() {
        MainActivity a = controller.get();
        a.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_view, IssueManagementListFragment.Companion.newInstance(), "IssueManagementListFragment")
                .commitNow();
        idle();
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.content_view);
        return f.requireView().findViewById(R.id.issuesRecyclerView);
    }

    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; network replies arrive from OkHttp's threads. */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.yield();
        }
    }
}
