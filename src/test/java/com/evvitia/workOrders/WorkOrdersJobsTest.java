/*
 * Drives the work-orders screens of MainActivity under Robolectric against a stub server that is
 * started before each test and stopped after it, and checks both what the UI shows and what the
 * server's store holds afterwards. Each test signs in, reaches the work-orders tab, then acts
 * through toolbar menus, row popup menus, dialogs, pickers and edit screens. After each step it
 * calls idle or await so queued UI and network work can settle before the next check. Store
 * records fetched before an action are read again after it, so those checks need the store to
 * return the records it later updates. Private helpers find views depth-first, lay out recycler
 * views so their rows exist as children, and find the topmost shown fragment of a type, child
 * fragments included.
 */
package com.evvitia.workOrders;

import static com.evvitia.testing.Ui.await;
import static com.evvitia.testing.Ui.click;
import static com.evvitia.testing.Ui.idle;
import static com.evvitia.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.attributes.view.AttributesLayout;
import com.evvitia.binding_version.Utils;
import com.evvitia.more_tab.issueManagement.filter.FilterListFragment;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.TestBackend;
import com.evvitia.testing.Ui;
import com.evvitia.workOrders.timer.Timer;
import com.evvitia.workOrders.timer.TimerBuilder;
import com.evvitia.workOrders.timer.TimerData;
import com.evvitia.workOrders.workOrder.WorkOrderDetailsFragment;
import com.evvitia.workOrders.workOrder.edit.EditWorkOrderFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.StubServer;

/** Work-order jobs from MainActivity's work-orders tab against the stub server, then their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
public class WorkOrdersJobsTest {
    /**
     * Application context, set again for each test; also used for string resources and for the
     * saved work-orders filter.
     */
    private Context ctx;
    /**
     * One stub backend per test, so edits made to its store do not carry over into the next test.
     */
    private StubServer server;

    /**
     * Runs before each test; ctx is set first because starting the backend needs it.
     */
    @Before
    public void setUp() throws Exception {
        ctx = ApplicationProvider.getApplicationContext();
        server = TestApp.startBackend(ctx);
    }

    /**
     * Stops the backend started in setUp, and runs whether the test passed or failed.
     */
    @After
    public void tearDown() {
        TestApp.stopBackend(server);
    }

    /** Rows the list shows now, laid out. */
    private static RecyclerView rows(View root) {
        // Delegates to the overload that lays the list out first; without layout the RecyclerView
        // has no child rows to search.
        return rows(root, R.id.workOrders);
    }

    /** Clicks the item with this id in the popup menu shown last (a row's action menu). */
    private static void popupItem(int itemId) {
        // Robolectric's shadow application keeps the last popup window shown; it is taken to be
        // the row's action menu, so call this right after the click that opens it.
        PopupWindow popup = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        // The popup's content is searched depth-first because the ListView may sit inside wrapper
        // views.
        ListView list = findList(popup.getContentView());
        // Adapter items are the popup's MenuItems; matching on the item id rather than the
        // position keeps this working if the menu's order changes.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) list.getAdapter().getItem(i);
            if (item.getItemId() == itemId) {
                // A null view is passed to performItemClick; idle then lets the chosen action run
                // before the caller checks its effect.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        // Reached when no item has this id, for example when the menu hides that action for the
        // row's current state.
        throw new AssertionError("item not in popup: " + itemId);
    }

    /**
     * Depth-first in child order: returns the first ListView found, or null when there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /**
     * Waits until the latest dialog is a showing AlertDialog, then presses its positive button;
     * used to confirm deletes and the timer stop.
     */
    private static void positive() {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void menu(View root, int toolbarId, int itemId) {
        Toolbar bar = root.findViewById(toolbarId);
        // Asserting the return value makes an unhandled or missing item fail here, rather than as
        // a later wait that never ends.
        assertTrue(bar.getMenu().performIdentifierAction(itemId, 0));
        idle();
    }

    /**
     * An empty list gives null at once, so conditions passed to await simply read as not yet;
     * withText may return a nested text view rather than the row itself.
     */
    private static View row(View root, String title) {
        RecyclerView list = rows(root);
        return list.getChildCount() == 0 ? null : withText(list, title);
    }

    /**
     * Returns the store's record for this id; tests set fields on it before sign-in so the app
     * loads that state.
     */
    private JsonObject wo(String id) {
        return server.store().get("work_orders", id);
    }

    // ---- list: status chip, search, filter screen, row actions ----

    @Test
    public void listSearchFilterAndRowActions() {
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View v = Ui.tab(a, R.id.navigation_work_orders).requireView();
        ChipGroup chips = v.findViewById(R.id.filtersChipGroup);
        // At first one chip is shown along with the empty text; closing that chip removes the
        // filter it stands for, and then the seeded order is listed.
        await(() -> chips.getChildCount() == 1 && v.findViewById(R.id.emptyTextView).isShown());
        ((Chip) chips.getChildAt(0)).performCloseIconClick();
        await(() -> row(v, "Replace front tires") != null);
        // The copy gets the priority set in copyOf and a new title; it is added after the list's
        // first load and must appear by the time the search runs.
        JsonObject oil = server.store().create("work_orders", copyOf(wo("1"), "Oil change"));
        Menu bar = ((Toolbar) v.findViewById(R.id.toolbar)).getMenu();
        SearchView search = (SearchView) bar.findItem(R.id.issues_search).getActionView();
        click(search, androidx.appcompat.R.id.search_button);
        // While the search is expanded, the filter and create items are hidden from the toolbar
        // menu.
        assertTrue(!bar.findItem(R.id.filter).isVisible() && !bar.findItem(R.id.create).isVisible());
        Ui.type(search, androidx.appcompat.R.id.search_src_text, "oil");
        // "oil" matches only the new title, so the seeded order has to drop out of the rows.
        await(() -> row(v, "Oil change") != null && row(v, "Replace front tires") == null);
        // The close button clears the text, then closes the search: the whole list and the menu come back.
        click(search, androidx.appcompat.R.id.search_close_btn);
        click(search, androidx.appcompat.R.id.search_close_btn);
        await(() -> row(v, "Replace front tires") != null && row(v, "Oil change") != null);
        assertTrue(search.isIconified() && bar.findItem(R.id.filter).isVisible() && bar.findItem(R.id.create).isVisible());
        // ...as icons in the toolbar itself, not in its overflow.
        Toolbar toolbar = v.findViewById(R.id.toolbar);
        // Settling and laying out first means the toolbar's action views are measured before
        // isShown is checked.
        idle();
        Ui.layOut(v);
        for (int id : new int[]{R.id.filter, R.id.create})
            assertTrue(toolbar.findViewById(id) != null && toolbar.findViewById(id).isShown());
        // The filter screen: only work orders of high priority.
        menu(v, R.id.toolbar, R.id.filter);
        // The filter screen opened by the menu item is now the current fragment.
        View f = Ui.current(a).requireView();
        // copyOf gave the new order the priority this chip selects, so after accepting, only "Oil
        // change" is left: one row and one chip.
        f.findViewById(R.id.highPriorityChip).performClick();
        click(f, R.id.acceptFilterButton);
        await(() -> chips.getChildCount() == 1 && rows(v).getChildCount() == 1 && row(v, "Oil change") != null);
        // Row actions: reject, then delete.
        click(rows(v).getChildAt(0), R.id.actionMenu);
        popupItem(R.id.reject);
        // Rejecting clears the assignee and sets status 0 in the store; the row stays because it
        // still matches the priority filter.
        await(() -> oil.get("assignee").isJsonNull() && oil.get("status").getAsInt() == 0);
        await(() -> rows(v).getChildCount() == 1);
        click(rows(v).getChildAt(0), R.id.actionMenu);
        // Delete asks for confirmation, which positive gives; the order is gone once the store
        // lookup by its id returns null.
        popupItem(R.id.delete);
        positive();
        await(() -> server.store().get("work_orders", oil.get("id").getAsString()) == null);
    }

    /**
     * The deep copy leaves the source record as it was. The id is removed so the store's create
     * assigns a new one, which tests read back later; a fresh uuid keeps the two records apart.
     */
    private static JsonObject copyOf(JsonObject w, String title) {
        JsonObject c = w.deepCopy();
        c.remove("id");
        c.addProperty("uuid", java.util.UUID.randomUUID().toString());
        c.addProperty("title", title);
        c.addProperty("priority", 1);
        return c;
    }

    /** Opens the work order titled so from the list (all statuses) and waits for its details. */
    private View details(MainActivity a, String title) {
        // Set before the tab is opened, so the list loads with the all-statuses filter.
        Utils.setWorkOrdersFilterStatus(ctx, -1, -1);
        View v = Ui.tab(a, R.id.navigation_work_orders).requireView();
        await(() -> row(v, title) != null);
        View item = row(v, title);
        while (item.getParent() != rows(v)) item = (View) item.getParent();
        assertTrue(item.performClick());
        // Requiring the title in the current details view keeps details of an earlier order from
        // satisfying the wait.
        await(() -> Ui.current(a) instanceof WorkOrderDetailsFragment && Ui.current(a).getView() != null
                && withText(Ui.current(a).requireView(), title) != null);
        return Ui.current(a).requireView();
    }

    // ---- details: approve the submitted estimates, reject, delete ----

    @Test
    public void detailsApproveRejectDelete() {
        JsonObject w = wo("1");
        // Both flags are set before sign-in, so the details load them and label the estimate
        // button as approve.
        w.addProperty("is_estimated", true);
        w.addProperty("needs_review", true);
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View d = details(a, "Replace front tires");
        Button approve = d.findViewById(R.id.submitEstimateButton);
        assertEquals(ctx.getString(R.string.work_order_approve_button_label), approve.getText().toString());
        approve.performClick();
        // Approving sets is_reviewed and clears needs_review on the same stored record.
        await(() -> w.get("is_reviewed").getAsBoolean() && !w.get("needs_review").getAsBoolean());
        await(() -> !approve.isShown());
        Toolbar bar = d.findViewById(R.id.toolbar);
        // After approval, reject is offered; rejecting then swaps it for assign once the record
        // has status 0 and no assignee.
        assertTrue(bar.getMenu().findItem(R.id.reject).isVisible());
        menu(d, R.id.toolbar, R.id.reject);
        await(() -> w.get("status").getAsInt() == 0 && w.get("assignee").isJsonNull());
        await(() -> !bar.getMenu().findItem(R.id.reject).isVisible() && bar.getMenu().findItem(R.id.assign).isVisible());
        menu(d, R.id.toolbar, R.id.delete);
        positive();
        // After the confirmed delete, the app goes back to the list fragment.
        await(() -> wo("1") == null && Ui.current(a) instanceof WorkOrdersFragment);
    }

    /** An estimate approved without a review, on an order assigned to someone else: the manager is offered no action. */
    @Test
    public void approvedUnreviewedOrderOfAnotherShowsNoAction() {
        JsonObject w = wo("1");
        // Unlike the test above, needs_review stays unset, so the estimate button must not be
        // shown.
        w.addProperty("is_estimated", true);
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View d = details(a, "Replace front tires");
        assertTrue(!d.findViewById(R.id.submitEstimateButton).isShown());
    }

    // ---- item timers: the assignee times the labour of a work item ----

    @Test
    public void itemTimerStartsAndStopsIntoLabour() {
        JsonObject w = wo("1");
        // deepCopy gives the assignee field its own element rather than sharing the user field's
        // object.
        w.add("assignee", w.get("user").deepCopy()); // assigned to its creator, the manager
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View d = details(a, "Replace front tires");
        JsonObject item = w.getAsJsonArray("work_items").get(0).getAsJsonObject();
        View start = d.findViewById(R.id.startTimer);
        assertTrue(start.isShown());
        start.performClick();
        // Starting the timer adds one entry to the first work item's timers in the store.
        await(() -> item.getAsJsonArray("timers").size() == 1);
        await(() -> d.findViewById(R.id.stopTimer) != null && d.findViewById(R.id.stopTimer).isShown());
        // Stopping asks for confirmation, so the dialog is confirmed after idle lets it appear.
        d.findViewById(R.id.stopTimer).performClick();
        idle();
        positive();
        // Once stopped, the timer entry is removed and the item's first estimate gains an include
        // keyed "2".
        await(() -> item.getAsJsonArray("timers").size() == 0
                && item.getAsJsonArray("estimates").get(0).getAsJsonObject().getAsJsonObject("includes").has("2"));
        // The finished timer comes back as a completed labour row with its start and end.
        await(() -> d.findViewById(R.id.endAtTimer) != null && d.findViewById(R.id.endAtTimer).isShown());
    }

    /** A timer cleared before it was completed (its screen gone) stops ticking. */
    @Test
    public void clearedTimerStopsTicking() throws Exception {
        // Runs with no activity: a timer from TimerBuilder is started, then cleared by the same
        // id.
        TimerBuilder timers = new TimerBuilder();
        Timer timer = timers.getTimer(1);
        timer.startTimer(System.currentTimeMillis(), android.icu.util.TimeZone.getDefault());
        // Waits until the timer's LiveData reports it as started before clearing it.
        await(() -> timer.getTimerData().getValue().isStart());
        timers.clearTimer(1);
        TimerData cleared = timer.getTimerData().getValue();
        // Three seconds of real time would give a still-running timer the chance to post values;
        // assertSame compares identity, so any newly posted value fails, even one equal to the
        // old.
        Thread.sleep(3000);
        assertSame(cleared, timer.getTimerData().getValue());
    }

    /** The fragment of this type on top of MainActivity's content. */
    private static <T extends Fragment> T top(MainActivity a, Class<T> type) {
        // Searches the activity's fragments and, through the overload, their child fragments.
        return top(a.getSupportFragmentManager().getFragments(), type);
    }

    /** Child fragments count as above their host (the add-item screens keep their asset picker there). */
    private static <T extends Fragment> T top(List<Fragment> all, Class<T> type) {
        // Iterates from the end so fragments added later win; within each added fragment, its
        // children are searched before the fragment itself, so a child match beats its host. A
        // fragment counts only while it has a view.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isAdded() && top(all.get(i).getChildFragmentManager().getFragments(), type) != null)
                return top(all.get(i).getChildFragmentManager().getFragments(), type);
            if (type.isInstance(all.get(i)) && all.get(i).getView() != null) return type.cast(all.get(i));
        }
        return null;
    }

    /** Clicks the view showing this text, or the first of its parents that takes the click. */
    private static void tap(View root, String text) {
        // The text may sit inside the clickable view, so the loop climbs until performClick
        // reports that a listener handled it.
        View v = withText(root, text);
        assertNotNull("no text " + text, v);
        while (!v.performClick()) v = (View) v.getParent();
        idle();
    }

    /** Ticks the row with this text in a FilterListFragment and accepts it (a single-choice picker closes on the tick). */
    private static void pick(MainActivity a, String text) {
        // Waits for a picker to be shown, then takes the topmost one.
        await(() -> top(a, FilterListFragment.class) != null);
        FilterListFragment picker = top(a, FilterListFragment.class);
        View list = picker.requireView();
        // The list is laid out on every poll, so rows that arrive from the server become children
        // before the text search.
        await(() -> { rows(list, R.id.recyclerView); return withText(list, text) != null; });
        View row = withText(list, text);
        while (!row.performClick()) row = (View) row.getParent();
        idle();
        // A single-choice picker closes itself after the tick, so accept is pressed only if the
        // picker is still added.
        if (picker.isAdded()) click(list, R.id.acceptButton);
    }

    /** The work-orders toolbar's create: the edit screen of the new work order, once the server has made it. */
    private static View openCreate(MainActivity a) {
        // Create first makes the order on the server; the edit screen counts as ready only when
        // its id field has text.
        menu(Ui.tab(a, R.id.navigation_work_orders).requireView(), R.id.toolbar, R.id.create);
        await(() -> top(a, EditWorkOrderFragment.class) != null
                && ((TextView) top(a, EditWorkOrderFragment.class).requireView().findViewById(R.id.WOId)).length() > 0);
        return top(a, EditWorkOrderFragment.class).requireView();
    }

    // ---- list: a completed order with no resolve record shows no "null" cost ----

    @Test
    public void completedOrderWithoutResolveShowsNoNullCost() {
        JsonObject done = copyOf(wo("1"), "Done without resolve");
        // The copy gets status 2 and an explicit JSON null resolve record, the case the row's cost
        // text has to handle without printing "null".
        done.addProperty("status", 2);
        done.add("resolve", com.google.gson.JsonNull.INSTANCE);
        server.store().create("work_orders", done);
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        Utils.setWorkOrdersFilterStatus(ctx, -1, -1);
        View v = Ui.tab(a, R.id.navigation_work_orders).requireView();
        await(() -> row(v, "Done without resolve") != null);
        View item = row(v, "Done without resolve");
        while (item.getParent() != rows(v)) item = (View) item.getParent();
        String cost = ((TextView) item.findViewById(R.id.costWO)).getText().toString();
        assertTrue(cost, !cost.contains("null"));
    }

    // ---- create: title, custom attribute, assignee, save and assign ----

    @Test
    public void createFillAndSaveAndAssign() {
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View e = openCreate(a);
        // Taken to be the only stored order with an empty title, as openCreate leaves it;
        // orElseThrow throws NoSuchElementException when there is none.
        JsonObject created = server.store().list("work_orders").stream().filter(w -> w.get("title").getAsString().isEmpty()).findFirst().orElseThrow();
        Ui.type(e, R.id.workOrderNameEditText, "Brake check");
        // The work order's custom attribute (seed: "Purchase order", text).
        AttributesLayout attributes = e.findViewById(R.id.workOrderAttributes);
        // The seed gives the order one custom attribute, so one child view is expected before its
        // field is filled.
        await(() -> attributes.getChildCount() == 1);
        EditText po = findEdit(attributes);
        po.setText("PO-77");
        idle();
        // Assign to a user of the company.
        AutoCompleteTextView type = e.findViewById(R.id.companyTypeSelectionEditText);
        // Calling the listener directly with position 0 selects the first assignee type without
        // opening the dropdown; the parent and view arguments are null.
        type.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle();
        ((View) e.findViewById(R.id.assignToView)).findViewById(R.id.companyTypeObjectSelectionLayout).findViewById(R.id.chipGroup).performClick();
        idle();
        pick(a, "Sam Ortiz");
        // The same button id serves as the save button here; its label changes to save-and-assign
        // once an assignee is picked.
        Button save = e.findViewById(R.id.submitEstimateButton);
        await(() -> save.getText().toString().equals(ctx.getString(R.string.work_order_save_and_assign_button_label)));
        save.performClick();
        // Saving with an assignee moves the record to status 1. The title, the assignee with id 3
        // and the attribute value under key "2" are then checked on the same record.
        await(() -> created.get("status").getAsInt() == 1);
        assertEquals("Brake check", created.get("title").getAsString());
        assertEquals(3, created.getAsJsonObject("assignee").get("id").getAsInt());
        assertEquals("PO-77", created.getAsJsonObject("attribute_values").getAsJsonObject("2").get("value").getAsString());
        await(() -> top(a, WorkOrderDetailsFragment.class) != null);
    }

    // ---- create: an external party's name erased by hand is not saved ----

    @Test
    public void erasedExternalNameIsFlaggedNotSaved() {
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View e = openCreate(a);
        Ui.type(e, R.id.workOrderNameEditText, "Tow truck");
        // Choosing the external assignee shows the name and email fields typed into next.
        e.findViewById(R.id.externalUserAssignee).performClick();
        idle();
        Ui.type(e, R.id.externalUserNameEditText, "Ann Lee");
        Ui.type(e, R.id.externalUserEmailEditText, "ann@example.com");
        // Typing empty text erases the name after the email is filled; the submit must then set an
        // error on the name layout.
        Ui.type(e, R.id.externalUserNameEditText, "");
        click(e, R.id.submitEstimateButton);
        assertNotNull(((TextInputLayout) e.findViewById(R.id.externalUserNameLayout)).getError());
    }

    /** Types the date (as the picker's text field takes it, MM/dd/yyyy) into the date picker shown now and confirms it. */
    private static void pickDate(MainActivity a, String date) {
        // The picker is found by its "date_picker" tag, and it is used only once its view exists.
        await(() -> a.getSupportFragmentManager().findFragmentByTag("date_picker") != null
                && a.getSupportFragmentManager().findFragmentByTag("date_picker").getView() != null);
        View p = a.getSupportFragmentManager().findFragmentByTag("date_picker").requireView();
        // The header toggle switches the material date picker from the calendar to text input, so
        // the date can be typed.
        p.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        idle();
        TextInputLayout field = p.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date);
        field.getEditText().setText(date);
        idle();
        // Confirming and then settling lets the app send the new due date before the caller checks
        // the store.
        p.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
    }

    // ---- extend the due date (row menu and details menu), assign to me ----

    @Test
    public void extendDueDateAndAssignToMe() {
        JsonObject w = wo("1");
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        Utils.setWorkOrdersFilterStatus(ctx, -1, -1);
        View v = Ui.tab(a, R.id.navigation_work_orders).requireView();
        await(() -> row(v, "Replace front tires") != null);
        click(rows(v).getChildAt(0), R.id.actionMenu);
        // First extension, from the row's popup menu; the typed month/day/year text comes back in
        // the store as year-month-day.
        popupItem(R.id.extend);
        pickDate(a, "07/01/2030");
        // Comparing from the literal's side lets a missing or null field simply read as not yet.
        await(() -> "2030-07-01".equals(str(w, "overdue_to")));
        // Second extension, from the details menu; details resets the filter and reopens the tab
        // itself.
        View d = details(a, "Replace front tires");
        menu(d, R.id.toolbar, R.id.extend);
        pickDate(a, "08/15/2030");
        await(() -> "2030-08-15".equals(str(w, "overdue_to")));
        // An open work order shared with the manager: the details offer "assign to me".
        JsonObject shared = new JsonObject();
        shared.addProperty("object_id", 1);
        shared.addProperty("object_name", "Morgan Reyes");
        shared.addProperty("object_type", "user");
        // The copy is created, then its status, assignee and shared list are changed on the record
        // the store returned.
        JsonObject open = server.store().create("work_orders", copyOf(w, "Wash trailer"));
        open.addProperty("status", 0);
        open.add("assignee", com.google.gson.JsonNull.INSTANCE);
        open.add("shared", new com.google.gson.JsonArray());
        open.getAsJsonArray("shared").add(shared);
        // Leaves the current details before the details of the new order are opened.
        a.getOnBackPressedDispatcher().onBackPressed();
        idle();
        View o = details(a, "Wash trailer");
        // The estimate button doubles as "assign to me" for an open, unassigned order shared with
        // the user.
        Button mine = o.findViewById(R.id.submitEstimateButton);
        assertEquals(ctx.getString(R.string.work_order_assign_to_me_button_label), mine.getText().toString());
        mine.performClick();
        await(() -> open.get("status").getAsInt() == 1 && open.get("assignee").isJsonObject());
        assertEquals(1, open.getAsJsonObject("assignee").get("id").getAsInt());
    }

    /** Extending the due date on the details of an order with a saved attribute value (shown as attribute views). */
    @Test
    public void extendDueDateWithSavedAttribute() throws Exception {
        JsonObject w = wo("1");
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        // The attribute value is saved through the backend as the signed-in user before the
        // details are opened, so they load it.
        TestBackend.post(server, a, "/userApi/fleets/work-order/1", "{\"attributes\":{\"2\":{\"value\":\"PO-5\"}}}");
        View d = details(a, "Replace front tires");
        await(() -> withText(d, "PO-5") != null);
        // The extend item must stay offered when the details show attribute views.
        assertTrue(((Toolbar) d.findViewById(R.id.toolbar)).getMenu().findItem(R.id.extend).isVisible());
        menu(d, R.id.toolbar, R.id.extend);
        pickDate(a, "09/01/2030");
        await(() -> "2030-09-01".equals(str(w, "overdue_to")));
    }

    /**
     * Returns null for an absent key or a JSON null, and the string form otherwise.
     */
    private static String str(JsonObject o, String key) {
        return o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    // ---- add items on the edit screen: an issue of an asset, a maintenance, a work item; a plain save ----

    @Test
    public void editAddsItemsAndSaves() {
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View e = openCreate(a);
        JsonObject created = server.store().list("work_orders").stream().filter(w -> w.get("title").getAsString().isEmpty()).findFirst().orElseThrow();
        // The label comes from the app's string resources, so the tap follows whatever text the
        // button shows.
        tap(e, ctx.getString(R.string.add_reported_issue_label));
        await(() -> top(a, AddWorkOrderSelectableItemFragment.class) != null);
        View add = top(a, AddWorkOrderSelectableItemFragment.class).requireView();
        click(add, R.id.assetSelectionEditText);
        // Picking the asset loads that asset's issues as rows of the add screen's list.
        pick(a, "Truck 12, 2021 Ford F-150");
        await(() -> rows(add, R.id.workOrderItemsRecyclerView).getChildCount() > 0);
        View issue = withText(add, "No (Are the tires in good condition?, Aging: 3)");
        while (issue.getParent() != add.findViewById(R.id.workOrderItemsRecyclerView)) issue = (View) issue.getParent();
        issue.performClick();
        idle();
        // Submitting adds the ticked issue to the order in the store, and the edit screen then
        // lists it.
        click(add, R.id.submitButton);
        await(() -> created.getAsJsonArray("issues").size() == 1);
        await(() -> withText(e, "Are the tires in good condition?") != null);
        // A maintenance of an asset, with its schedule's estimate.
        tap(e, ctx.getString(R.string.add_maintenance_label));
        await(() -> top(a, AddWorkOrderSelectableItemFragment.class) != null);
        View maintenance = top(a, AddWorkOrderSelectableItemFragment.class).requireView();
        click(maintenance, R.id.assetSelectionEditText);
        pick(a, "Truck 12, 2021 Ford F-150");
        await(() -> rows(maintenance, R.id.workOrderItemsRecyclerView).getChildCount() > 0 && withText(maintenance, "Brake inspection") != null);
        tap(maintenance, "Brake inspection");
        // The pick counts once its schedule has come (the submit row shows then).
        await(() -> maintenance.findViewById(R.id.submitButtonLayout).getVisibility() == View.VISIBLE);
        // Submitting once the schedule has arrived adds one maintenance, carrying its description,
        // to the store record.
        click(maintenance, R.id.submitButton);
        await(() -> created.getAsJsonArray("maintenances").size() == 1);
        assertEquals("Brake inspection", created.getAsJsonArray("maintenances").get(0).getAsJsonObject().get("description").getAsString());
        // A work item: an asset and a description.
        tap(e, ctx.getString(R.string.add_work_order_line_item_label));
        await(() -> top(a, AddWorkOrderWorkItemFragment.class) != null);
        View item = top(a, AddWorkOrderWorkItemFragment.class).requireView();
        click(item, R.id.assetSelectionEditText);
        pick(a, "Van 7, 2019 Chevrolet Express");
        // A work item needs an asset and a description; the attribute field is filled next.
        Ui.type(item, R.id.descriptionEditText, "Replace wiper blades");
        // The line offers the line attribute (seed: "Bay number"), not the order's "Purchase order".
        AttributesLayout lineAttributes = item.findViewById(R.id.workItemAttributesLayout);
        await(() -> lineAttributes.getChildCount() == 1);
        // The hint of the first TextInputLayout in the line's attributes names the attribute
        // offered.
        assertEquals("Bay number", String.valueOf(Ui.find(lineAttributes, TextInputLayout.class).getHint()));
        findEdit(lineAttributes).setText("B3");
        idle();
        click(item, R.id.submitButton);
        await(() -> created.getAsJsonArray("work_items").size() == 1);
        JsonObject added = created.getAsJsonArray("work_items").get(0).getAsJsonObject();
        assertEquals("Replace wiper blades", added.get("description").getAsString());
        // The line's value is stored under key "5", and its asset is the picked van with id 2.
        assertEquals("B3", added.getAsJsonObject("attribute_values").getAsJsonObject("5").get("value").getAsString());
        assertEquals(2, added.getAsJsonObject("asset").get("id").getAsInt());
        await(() -> withText(e, "Replace wiper blades") != null);
        // A plain save (no assignee picked) keeps the order open and unassigned, with its attribute value.
        AttributesLayout attributes = e.findViewById(R.id.workOrderAttributes);
        // Waits for the order's attribute field to be present before it is filled.
        await(() -> findEdit(attributes) != null);
        findEdit(attributes).setText("PO-9");
        idle();
        Button save = e.findViewById(R.id.submitEstimateButton);
        // With no assignee picked, the same button reads as a plain save.
        assertEquals(ctx.getString(R.string.work_order_save_button_label), save.getText().toString());
        save.performClick();
        await(() -> top(a, WorkOrderDetailsFragment.class) != null);
        // A plain save leaves status 0 and a JSON null assignee.
        assertEquals(0, created.get("status").getAsInt());
        assertTrue(created.get("assignee").isJsonNull());
        // The saved value comes back: on the details and in the edit screen's field.
        View d = top(a, WorkOrderDetailsFragment.class).requireView();
        await(() -> withText(d, "PO-9") != null);
        // Edit reopens the edit screen, whose attribute field must load the saved value again.
        menu(d, R.id.toolbar, R.id.edit);
        await(() -> top(a, EditWorkOrderFragment.class) != null
                && findEdit(top(a, EditWorkOrderFragment.class).requireView().findViewById(R.id.workOrderAttributes)) != null);
        assertEquals("PO-9", findEdit(top(a, EditWorkOrderFragment.class).requireView().findViewById(R.id.workOrderAttributes)).getText().toString());
    }

    /**
     * Depth-first, returning the first EditText in child order or null; callers assume the first
     * one found is the attribute's field.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText t = findEdit(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    private static RecyclerView rows(View root, int id) {
        // Each call lays the list out again, so callers polling through await see rows bound since
        // the last call.
        RecyclerView list = root.findViewById(id);
        Ui.layOut(list);
        return list;
    }
}
