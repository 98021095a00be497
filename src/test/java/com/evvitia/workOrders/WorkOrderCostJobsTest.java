/*
 * Drives MainActivity through the work-order screens with Robolectric, signed in as the seeded
 * manager against the stub server, and checks the outcome in the server's in-memory store. A test
 * may first edit work order 1 in the store (status, assignee, estimates) before sign-in, so the
 * app loads the changed record. The assertions then poll that same JsonObject, so they rely on the
 * store updating it in place as requests arrive. setUp and tearDown bracket every test with a
 * started and then stopped backend. openWorkOrder, row, up, tap and runScanner are the navigation
 * steps shared by the tests.
 */
package com.evvitia.workOrders;

import static com.evvitia.testing.Ui.await;
import static com.evvitia.testing.Ui.click;
import static com.evvitia.testing.Ui.current;
import static com.evvitia.testing.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.evvitia.workOrders.cost.edit.CostDetailsFragment;
import com.evvitia.workOrders.cost.edit.EditCostFragment;
import com.evvitia.workOrders.cost.edit.PartCatalogListFragment;
import com.evvitia.workOrders.cost.edit.WarehousesListFragment;
import com.evvitia.workOrders.problemDetails.ProblemDetailsFragment;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralsatra.vinscanner.new_scanner.base.view.CameraActivity;
import org.robolectric.Robolectric;
import stubs.camera.CameraFrames;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import android.content.Context;
import com.evvitia.api.ApiClient;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.api.models.WorkOrderResponse;
import com.evvitia.workOrders.cost.TotalCostDetailsFragment;
import com.evvitia.workOrders.warranty.WarrantyListFragment;
import com.google.gson.JsonParser;
import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.binding_version.Utils;
import com.evvitia.helper.userPermission.UserPermissions;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.Ui;
import com.evvitia.workOrders.resolve.ResolveWorkOrderFragment;
import com.evvitia.workOrders.workOrder.WorkOrderDetailsFragment;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Resolve and the problem/cost screens of a work order, from MainActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
public class WorkOrderCostJobsTest {
    private Context ctx;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ctx = ApplicationProvider.getApplicationContext();
        // Also stores localhost and the new port and re-inits ApiClient, so the app reaches this
        // test's server.
        server = TestApp.startBackend(ctx);
    }

    @After
    public void tearDown() {
        TestApp.stopBackend(server);
    }

    private JsonObject wo() {
        // The seeded order with id 1; the tests take it to be the first row of the work-orders
        // list.
        return server.store().get("work_orders", 1);
    }

    /** Opens the work-orders tab (its status filter cleared, as by the chip's close icon) and taps the seeded work order's row. */
    private WorkOrderDetailsFragment openWorkOrder(MainActivity a) {
        Utils.setWorkOrdersFilterStatus(ctx, -1, -1);
        // The signed-in user's permissions arrive with the user details MainActivity loads at start
        await(() -> UserPermissions.existPermission(ctx, "wo-manager"));
        // tab() returns only once the bar is shown and the view model has no active work.
        Fragment list = Ui.tab(a, R.id.navigation_work_orders);
        RecyclerView rows = list.requireView().findViewById(R.id.workOrders);
        // Lays the list out again on every poll: rows only get views once their data has arrived
        // and a layout pass has run.
        await(() -> {
            Ui.layOut(rows);
            return rows.getChildCount() > 0;
        });
        // performClick returns false when the row has no click listener, which fails the test
        // here.
        assertTrue(rows.getChildAt(0).performClick());
        Ui.idle();
        // The cast fails the test if the tap opened some other screen.
        WorkOrderDetailsFragment details = (WorkOrderDetailsFragment) current(a);
        View root = details.requireView();
        // The layout's placeholder name is not empty: wait for the order's own name.
        String placeholder = ctx.getString(R.string.work_order_name_label);
        await(() -> {
            CharSequence name = ((android.widget.TextView) root.findViewById(R.id.workOrderName)).getText();
            return name.length() > 0 && !placeholder.contentEquals(name);
        });
        return details;
    }

    // ---- resolve, edit a completed one ----

    @Test
    public void resolveThenEditTheCompletedWorkOrder() {
        // Made open and unassigned before sign-in, so the app loads the order in this state.
        JsonObject w = wo();
        w.addProperty("status", 0);
        w.addProperty("status_string", "Open");
        w.add("assignee", JsonNull.INSTANCE);
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View details = openWorkOrder(a).requireView();
        // The listener is awaited as well as visibility, because the button can be shown before
        // its handler is attached.
        await(() -> details.findViewById(R.id.saveAndResolveButton).isShown()
                && details.findViewById(R.id.saveAndResolveButton).hasOnClickListeners());
        click(details, R.id.saveAndResolveButton);
        ResolveWorkOrderFragment resolve = (ResolveWorkOrderFragment) current(a);
        View r = resolve.requireView();
        // Each type() sets the text and drains the looper; the values are checked below against
        // what the store received.
        type(r, R.id.costField, "120");
        type(r, R.id.notesField, "Tires mounted");
        type(r, R.id.trackingCodeField, "TRK-1");
        type(r, R.id.odometerHourField, "48300");
        click(r, R.id.resolveButton);
        // Polls the store's own object until the handling of the resolve request has set status 2.
        await(() -> w.get("status").getAsInt() == 2);
        JsonObject res = w.getAsJsonObject("resolve");
        assertEquals("Tires mounted", res.get("notes").getAsString());
        // The typed "120" arrives as a float amount; the tolerance absorbs float rounding.
        assertEquals(120f, res.get("amount").getAsFloat(), 0.001);
        // The tracking number and the asset's reading are kept; the reading becomes the truck's mileage.
        assertEquals("TRK-1", w.get("tracking_no").getAsString());
        // The odometer value is sent as a string, in the first entry of mileage_list.
        assertEquals("48300", res.getAsJsonArray("mileage_list").get(0).getAsJsonObject().get("mileage").getAsString());
        assertEquals("48300", server.store().get("cars", 1).get("mileage").getAsString());
        // After resolving, the app comes back to the details; the fragment's view must exist
        // before it is read.
        await(() -> current(a) instanceof WorkOrderDetailsFragment && current(a).getView() != null);
        // Resolved-by: the resolver's line opens the resolve information
        View completed = current(a).requireView();
        // Waits for both the click handler and the resolver's name, which comes from the server's
        // data.
        await(() -> completed.findViewById(R.id.locationClick).hasOnClickListeners()
                && "Morgan Reyes".contentEquals(((TextView) completed.findViewById(R.id.assignedBy)).getText()));
        click(completed, R.id.locationClick);
        View info = current(a).requireView();
        assertEquals("Tires mounted", ((TextView) info.findViewById(R.id.notesText)).getText().toString());
        // The amount 120 is shown with two decimals after a "$ " prefix.
        assertEquals("$ 120.00", ((TextView) info.findViewById(R.id.costText)).getText().toString());
        // Returns to the completed order's details; the steps below go on through the view
        // captured before the info screen opened.
        up(info);

        // Edit the completed one: details -> edit -> resolved by -> resolve screen in edit mode
        View done = completed;
        // The Edit item stays hidden until the loaded order shows it; performIdentifierAction then
        // runs it as a menu tap would.
        await(() -> ((Toolbar) done.findViewById(R.id.toolbar)).getMenu().findItem(R.id.edit).isVisible());
        ((Toolbar) done.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.edit, 0);
        Ui.idle();
        View edit = current(a).requireView();
        await(() -> edit.findViewById(R.id.locationClick).hasOnClickListeners());
        // From the edit screen, the resolver's line opens the resolve screen again.
        click(edit, R.id.locationClick);
        View r2 = current(a).requireView();
        // In edit mode the resolve button carries the submit label.
        assertEquals(ctx.getString(R.string.submit_button_label),
                ((android.widget.TextView) r2.findViewById(R.id.resolveButton)).getText().toString());
        type(r2, R.id.notesField, "Tires mounted and balanced");
        click(r2, R.id.resolveButton);
        // Only the notes change; the wait reads the notes of the stored resolve object.
        await(() -> "Tires mounted and balanced".equals(w.getAsJsonObject("resolve").get("notes").getAsString()));
    }

    /** Lays a list out on a phone-sized screen and returns its row views. */
    private static View row(View root, int listId, int index) {
        RecyclerView list = root.findViewById(listId);
        await(() -> {
            Ui.layOut(list);
            // index is zero-based, so the list must hold index + 1 child views. Only created rows
            // count, so a row beyond the 1920-pixel height may never appear.
            return list.getChildCount() > index;
        });
        return list.getChildAt(index);
    }

    /** Taps the toolbar's navigation (up) button. */
    private static void up(View root) {
        Toolbar bar = root.findViewById(R.id.toolbar);
        // Takes the first ImageButton child of the toolbar as the up button; a toolbar without one
        // fails the test.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                tap(bar.getChildAt(i));
                return;
            }
        throw new AssertionError("no up button");
    }

    private static void tap(View view) {
        // performClick is false when no listener is set, so tapping an inert view fails the test.
        assertTrue(view.performClick());
        Ui.idle();
    }

    /** Answers the camera screen the scanner started with what the stand-in camera sees. */
    private static void runScanner(MainActivity a) throws Exception {
        // Takes, and removes, the next recorded start-for-result of MainActivity, so the scan must
        // already have started the camera screen.
        android.content.Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        org.robolectric.android.controller.ActivityController<CameraActivity> controller =
                Robolectric.buildActivity(CameraActivity.class, started).setup();
        CameraActivity camera = controller.get();
        // Polls up to 100 times, 50 ms apart (about five seconds plus looper work), until the
        // camera screen finishes itself. A timeout does not fail here; whatever result is set by
        // then is handed on.
        for (int i = 0; i < 100 && !camera.isFinishing(); i++) {
            Ui.idle();
            Thread.sleep(50);
        }
        // Hands the camera's result code and data back to MainActivity, as a return from that
        // activity would.
        shadowOf(a).receiveResult(started, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The camera activity was not opened through Ui, so stopBackend would not end it; its
        // lifecycle is ended here.
        controller.pause().stop().destroy();
        Ui.idle();
    }

    private static File qrImage(String text) throws Exception {
        // The image is the matrix, pixel for pixel: black where a bit is set, white elsewhere. The
        // writer's own quiet zone serves as the margin.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
        File file = File.createTempFile("part-qr", ".png");
        file.deleteOnExit();
        ImageIO.write(img, "png", file);
        return file;
    }

    // ---- problem details, cost details, edit cost (catalog, warehouse, QR scan) ----

    @Test
    public void editCostOfAWorkItemWithCatalogPartWarehouseAndScannedPart() throws Exception {
        // Granted up front, because the scan opens the camera screen.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.CAMERA);
        MlKitContext.initializeIfNeeded(ctx);
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View details = openWorkOrder(a).requireView();
        LinearLayoutCompat problems = details.findViewById(R.id.problemList);
        // The first problem row's container opens that problem's details.
        tap(problems.getChildAt(0).findViewById(R.id.containerView));
        assertTrue(current(a) instanceof ProblemDetailsFragment);
        // No dialog may be left showing over the problem screen.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        click(current(a).requireView(), R.id.costWO);
        assertTrue(current(a) instanceof CostDetailsFragment);
        click(current(a).requireView(), R.id.editText);
        EditCostFragment edit = (EditCostFragment) current(a);
        View e = edit.requireView();
        click(e, R.id.addPartsContainer);
        // The first part row's name field opens the part catalog.
        tap(row(e, R.id.partsRecyclerView, 0).findViewById(R.id.partNameAutoClick));
        assertTrue(current(a) instanceof PartCatalogListFragment);
        // Picking the first catalog entry returns to the edit screen; the warehouse pick below
        // works the same way.
        tap(row(current(a).requireView(), R.id.recyclerView, 0));
        assertTrue(current(a) instanceof EditCostFragment);
        tap(row(e, R.id.partsRecyclerView, 0).findViewById(R.id.warehouseAutoClick));
        assertTrue(current(a) instanceof WarehousesListFragment);
        tap(row(current(a).requireView(), R.id.recyclerView, 0));
        assertTrue(current(a) instanceof EditCostFragment);
        View part = row(e, R.id.partsRecyclerView, 0);
        assertEquals("Tire 265/70R17", ((TextView) part.findViewById(R.id.partNameFieldAuto)).getText().toString());
        assertEquals("Main store", ((TextView) part.findViewById(R.id.warehouseFieldAuto)).getText().toString());
        type(part, R.id.quantityField, "2");
        // 2 units at 189 each give 378, shown with two decimals.
        assertEquals("378.00", ((TextView) part.findViewById(R.id.costField)).getText().toString());

        CameraFrames.setImage(qrImage("part:2"));
        try {
            click(e, R.id.scanQRContainer);
            runScanner(a);
        } finally {
            CameraFrames.setImage(null);
        }
        // The scanned part shows up in the first row, ahead of the tire.
        await(() -> "Oil filter".contentEquals(((TextView) row(e, R.id.partsRecyclerView, 0).findViewById(R.id.partNameFieldAuto)).getText()));
        type(row(e, R.id.partsRecyclerView, 0), R.id.quantityField, "1");
        click(e, R.id.submitEstimateButton);
        JsonObject item = wo().getAsJsonArray("work_items").get(0).getAsJsonObject();
        // A positive cost on the first stored estimate shows that the submission has been saved.
        await(() -> item.getAsJsonArray("estimates").get(0).getAsJsonObject().get("cost").getAsFloat() > 0);
        // Worked: each line is multiplied by 1.0625, so 378 × 1.0625 = 401.625 and 12.5 × 1.0625 =
        // 13.28125, a total of 414.90625, within 0.01.
        assertEquals(2 * 189f * 1.0625f + 12.5f * 1.0625f, wo().get("total_cost").getAsFloat(), 0.01);
        // includes is keyed by strings; the tire is the entry at index 1 under key "1", after the
        // scanned part.
        JsonObject tires = item.getAsJsonArray("estimates").get(0).getAsJsonObject().getAsJsonObject("includes").getAsJsonArray("1").get(1).getAsJsonObject();
        // The first warehouse picked is stored with id "1".
        assertEquals("1", tires.get("warehouse_id").getAsString());
        assertEquals(2, tires.get("quantity").getAsInt());
        // Back on the read-only cost details, which shows the saved lines
        await(() -> current(a) instanceof CostDetailsFragment);
        // On the saved list the tire sits at index 1.
        View saved = row(current(a).requireView(), R.id.partsRecyclerView, 1);
        assertEquals("Tire 265/70R17", ((TextView) saved.findViewById(R.id.partNameFieldAuto)).getText().toString());
    }

    // ---- total cost: the assignee submits the estimate, which then awaits approval ----

    @Test
    public void assigneeSubmitsTheEstimateFromTotalCost() {
        JsonObject w = wo();
        // The order's user becomes its assignee as well, through a separate copy rather than the
        // same JsonObject.
        w.add("assignee", w.get("user").deepCopy());
        JsonObject est = w.getAsJsonArray("work_items").get(0).getAsJsonObject().getAsJsonArray("estimates").get(0).getAsJsonObject();
        // Replaces the first estimate's includes with a single line under key "3": a fee of 15.
        est.add("includes", JsonParser.parseString("{\"3\":[{\"description\":\"Disposal fee\",\"price\":15}]}"));
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View details = openWorkOrder(a).requireView();
        TextView submit = details.findViewById(R.id.submitEstimateButton);
        // The submit button carrying this label shows the order has loaded.
        await(() -> ctx.getString(R.string.order_items_label).contentEquals(submit.getText()));
        tap(submit);
        assertTrue(current(a) instanceof TotalCostDetailsFragment);
        // The adapter's count is read directly, so no layout pass is needed.
        assertEquals(1, ((RecyclerView) current(a).requireView().findViewById(R.id.costList)).getAdapter().getItemCount());
        click(current(a).requireView(), R.id.submitEstimateButton);
        // needs_review turning true in the store marks the submission as handled.
        await(() -> w.get("needs_review").getAsBoolean());
        // The total is the fee alone: 15 with no factor applied, unlike the edit-cost total.
        assertEquals(15f, w.get("total_cost").getAsFloat(), 0.001);
        // Back on the details, reloaded: pending approval, so neither submit nor resolve is offered to the assignee
        await(() -> current(a) instanceof WorkOrderDetailsFragment);
        View reloaded = current(a).requireView();
        await(() -> !((Toolbar) reloaded.findViewById(R.id.toolbar)).getMenu().findItem(R.id.reject).isVisible()
                && reloaded.findViewById(R.id.submitEstimateButton).getVisibility() != View.VISIBLE);
    }

    // ---- assigned-by, warranties of an issue (resolved-by: in the resolve test) ----

    @Test
    public void assigneeCardAndWarrantiesOfAnIssue() {
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        // A one-element array lets the anonymous callback set the flag. Retrofit answers on the
        // main thread (see TestBackend), and that answer runs while await idles the looper. Only a
        // successful reply sets the flag; a failure leaves await to time out.
        boolean[] added = {false};
        // Adds issue 1 to work order 1 through the app's own client before the details are opened.
        ApiClient.build().addIssuesToWorkOrder(1, List.of(1), new Callback<BaseResponse<WorkOrderResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<WorkOrderResponse>> call, Response<BaseResponse<WorkOrderResponse>> response) {
                added[0] = response.isSuccessful();
            }

            @Override
            public void onFailure(Call<BaseResponse<WorkOrderResponse>> call, Throwable t) {
            }
        });
        // The details must not open before the issue is attached, or they would load without it.
        await(() -> added[0]);
        View details = openWorkOrder(a).requireView();
        click(details, R.id.assignedToClick);
        assertTrue(current(a) instanceof AssignedByFragment);
        // The assignee's name on the card comes from the stored order.
        assertEquals("Sam Ortiz", ((TextView) current(a).requireView().findViewById(R.id.assigneeName)).getText().toString());
        up(current(a).requireView());
        assertTrue(current(a) instanceof WorkOrderDetailsFragment);

        // The issue line (listed first) has a warranty on its asset
        LinearLayoutCompat problems = details.findViewById(R.id.problemList);
        tap(problems.getChildAt(0).findViewById(R.id.containerView));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        View problem = current(a).requireView();
        // Checked before clicking, since click() would wait 30 seconds for a hidden view before
        // failing.
        assertEquals(View.VISIBLE, problem.findViewById(R.id.warrantiesDetails).getVisibility());
        click(problem, R.id.warrantiesDetails);
        assertTrue(current(a) instanceof WarrantyListFragment);
        View warranty = row(current(a).requireView(), R.id.recyclerView, 0);
        // The warranty's name is shown with its id in parentheses.
        assertEquals("Tire warranty (#1)", ((TextView) warranty.findViewById(R.id.name)).getText().toString());
    }

    // ---- cancel: on an assigned order the resolve screen's cancel hands the order back ----

    @Test
    public void cancelOnTheResolveScreenRejectsTheAssignment() {
        JsonObject w = wo();
        // Made assigned before sign-in, so the details offer the resolve menu item.
        w.add("assignee", w.get("user").deepCopy());
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View details = openWorkOrder(a).requireView();
        Toolbar bar = details.findViewById(R.id.toolbar);
        // The resolve item shows only after the order has loaded; it is then run as a menu tap.
        await(() -> bar.getMenu().findItem(R.id.resolve).isVisible());
        bar.getMenu().performIdentifierAction(R.id.resolve, 0);
        Ui.idle();
        View r = current(a).requireView();
        assertTrue(current(a) instanceof ResolveWorkOrderFragment);
        click(r, R.id.cancelButton);
        // Status and assignee are awaited together, because the store's status alone does not show
        // that the assignee was cleared.
        await(() -> w.get("status").getAsInt() == 0 && w.get("assignee").isJsonNull());
        await(() -> current(a) instanceof WorkOrderDetailsFragment);
    }
}
