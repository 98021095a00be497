/*
 * Drives MainActivity's asset screens end to end under Robolectric against a stub backend, then
 * reads the server's store to check what the app saved. A backend is started before each test and
 * stopped after it. Tests that need particular data edit the store before signing in, so the app
 * loads that data. Each test signs in with Ui.signedIn, taps toolbar menu items, list rows and
 * drop-downs, and waits with await or awaitEquals because screens fill in asynchronously. The
 * helpers lay out the assets RecyclerView, read or click rows by asset name, and idle the main
 * looper after each action so that posted work runs.
 */
package com.evvitia.assets_list;

import static com.evvitia.testing.Ui.await;
import static com.evvitia.testing.Ui.click;
import static com.evvitia.testing.Ui.current;
import static com.evvitia.testing.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.assets_list.filter.AssetsFilterFragment;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.vehicles.vehicle_detail.AssetDetailsFragment;
import com.evvitia.binding_version.vehicles.vehicle_detail.edit.EditAssetDetailsFragment;
import com.evvitia.binding_version.vehicles.vehicle_detail.edit.PhotoListViewer;
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchView;
import com.evvitia.documents.documentList.DocumentsFragment;
import com.evvitia.history.OrdersListFragment;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.Ui;
import com.evvitia.workflows.workflowsList.WorkflowsListFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import roo.ai.chat.ui.ChatFragment;
import stubs.server.StubServer;

/** Asset jobs from MainActivity's assets tab against the stub server, then their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
public class AssetsJobsTest {
    private Context ctx;
    /**
     * Started in setUp and stopped in tearDown; tests read and change its store directly.
     */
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

    // ---- assets list: paged list, sort, search, filters ----

    @Test
    public void assetsTabListsSortsSearchesAndFilters() {
        // Signs in as the stub server's manager account; the returned activity is used for all
        // navigation below.
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View v = Ui.tab(a, R.id.navigation_cars).requireView();
        // The list comes from the server asynchronously, so the test waits for three rows before
        // reading names.
        await(() -> names(v).size() == 3);
        assertEquals(List.of("Forklift 3", "Truck 12", "Van 7"), names(v));

        menu(v, R.id.menu_sort);
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects the second sort choice, at index 1; the positive button then applies it.
        sort.getListView().performItemClick(null, 1, 1);
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With that choice the order changes from the default, Forklift, Truck, Van, to Van,
        // Forklift, Truck.
        awaitEquals(List.of("Van 7", "Forklift 3", "Truck 12"), () -> names(v));

        VehicleSearchView search = (VehicleSearchView) toolbar(v).getMenu().findItem(R.id.menu_search).getActionView();
        click(search, androidx.appcompat.R.id.search_button);
        // The typed make matches only Van 7.
        Ui.type(search, androidx.appcompat.R.id.search_src_text, "chevrolet");
        awaitEquals(List.of("Van 7"), () -> names(v));
        // The first close tap clears the query. The second, on empty text, closes the search, and
        // all three rows come back.
        click(search, androidx.appcompat.R.id.search_close_btn);
        click(search, androidx.appcompat.R.id.search_close_btn);
        await(() -> names(v).size() == 3);

        menu(v, R.id.menu_filter);
        // The filter screen opens in a child container of the assets fragment, not in the
        // activity's own container.
        Fragment filter = current(a).getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(filter instanceof AssetsFilterFragment);
        View f = filter.requireView();
        // The team chip group opens its popup only once the groups have loaded, so the tap is
        // repeated inside the wait until two entries show. The "no popup" text makes a timeout
        // message readable.
        awaitEquals(2, () -> {
            f.findViewById(R.id.teamChipGroup).performClick();
            idle();
            return popupList() == null ? "no popup" : popupList().getCount();
        });
        // The second entry is South depot. Accepting it leaves only Forklift 3 and adds a chip
        // made of the group label and the group name.
        popupList().performItemClick(null, 1, 1);
        idle();
        click(f, R.id.acceptFilterButton);
        awaitEquals(List.of("Forklift 3"), () -> names(v));
        assertNotNull(Ui.withText(v.findViewById(R.id.filtersChipGroup), ctx.getString(R.string.car_group_label) + ": South depot"));
    }

    // ---- asset details: fields, photo pager, links ----

    @Test
    public void assetDetailsShowTheAssetAndOpenItsLinks() {
        // The two pictures are added before sign-in, so the details pager loads two pages.
        JsonObject truck = server.store().get("cars", 1);
        truck.add("pictures", pictures("front.jpg", "side.jpg"));
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View list = Ui.tab(a, R.id.navigation_cars).requireView();
        await(() -> names(list).size() == 3);
        openRow(list, "Truck 12");
        assertTrue(current(a) instanceof AssetDetailsFragment);
        View v = current(a).requireView();
        // While another fragment is current, the supplier returns that fragment's class name, so a
        // timeout reports which screen was showing. Once details are current, the toolbar title
        // carries year, make and model.
        awaitEquals("2021 Ford F-150", () -> current(a).getClass().getSimpleName().equals("AssetDetailsFragment")
                ? String.valueOf(toolbar(v).getTitle()) : current(a).getClass().getSimpleName());
        assertNotNull(Ui.withText(v, "1FTFW1ET5DFC10312"));
        assertNotNull(Ui.withText(v, "North depot"));
        assertEquals(2, ((androidx.viewpager2.widget.ViewPager2) v.findViewById(R.id.viewPager)).getAdapter().getItemCount());

        // Each pair is a button id and the fragment class that the button should open.
        Object[][] links = {{R.id.carHistoryBtn, OrdersListFragment.class}, {R.id.carDocumentsBtn, DocumentsFragment.class},
                {R.id.carCommentBtn, ChatFragment.class}};
        for (Object[] link : links) {
            click(current(a).requireView(), (Integer) link[0]);
            await(() -> ((Class<?>) link[1]).isInstance(current(a)));
            // Popping returns to the details screen. Its view must exist again before the next
            // requireView, hence the wait.
            a.getSupportFragmentManager().popBackStackImmediate();
            await(() -> current(a) instanceof AssetDetailsFragment && current(a).getView() != null);
        }
        // Order service is tried last because it is not popped and leaves the workflows list on
        // top.
        click(current(a).requireView(), R.id.orderServiceBtn);
        await(() -> current(a) instanceof WorkflowsListFragment);
    }

    /** An asset opened by its VIN (the deep link's screen) is the one its edit screen loads. */
    @Test
    public void assetOpenedByVinEditsThatAsset() {
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        // Opens details by VIN, as the deep link does, instead of from the list; the wait holds
        // until the asset loaded by that VIN shows its name.
        Utils.replaceFragment(a.getSupportFragmentManager(), AssetDetailsFragment.Companion.newInstance("1GCWGAFP8J1907207", null, true));
        idle();
        await(() -> current(a) instanceof AssetDetailsFragment && current(a).getView() != null
                && Ui.withText(current(a).requireView(), "Van 7") != null);
        menu(current(a).requireView(), R.id.menu_edit);
        assertTrue(current(a) instanceof EditAssetDetailsFragment);
        View e = current(a).requireView();
        // The edit form fills its nickname asynchronously from the asset it loaded.
        awaitEquals("Van 7", () -> String.valueOf(((TextView) e.findViewById(R.id.nicknameText).findViewById(R.id.inputText)).getText()));
    }

    // ---- edit asset: fields and a photo uploaded through Aws.S3 ----

    @Test
    public void editAssetSavesFieldsAndUploadedPhoto() throws Exception {
        // A file saved on an asset's file attribute, which the form sends again only when a new file is picked.
        JsonObject scan = server.store().create("attributes", JsonParser.parseString("{\"entity\":\"asset\",\"label\":\"Title scan\","
                + "\"order\":2,\"type\":\"file\",\"is_active\":true,\"is_readonly\":false,\"visibility\":{\"dashboard\":true,\"app\":true}}").getAsJsonObject());
        // Values are keyed by the new attribute's id, and the value maps "0" to the stored file
        // name.
        server.store().get("cars", 2).add("attribute_values", JsonParser.parseString("{\"" + scan.get("id") + "\":{\"value\":{\"0\":\"title.pdf\"}}}"));
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        EditAssetDetailsFragment edit = openEdit(a, "Van 7");
        View v = edit.requireView();
        ((TextView) v.findViewById(R.id.nicknameText).findViewById(R.id.inputText)).setText("Van 7B");
        // The asset's custom attribute (seed: "Insurance number", text) is on the form and saved with it.
        View attribute = v.findViewById(R.id.customAttributes);
        // Custom attributes are drawn after they load, so the text field may not exist yet.
        await(() -> attribute.findViewById(R.id.text_attribute_layout) != null);
        ((com.google.android.material.textfield.TextInputLayout) attribute.findViewById(R.id.text_attribute_layout)).getEditText().setText("INS-42");
        assertNotNull("the stored file is listed on its attribute", Ui.withText(attribute, "title.pdf"));

        galleryPhoto(a, v, "van.jpg");

        menu(v, R.id.menu_save);
        JsonObject van = server.store().get("cars", 2);
        // Nickname and picture count are joined so one wait covers both: "Van 7B 1" means renamed
        // with one stored picture.
        awaitEquals("Van 7B 1", () -> van.get("nickname").getAsString() + " " + van.getAsJsonArray("pictures").size());
        // The seeded text attribute's value is read under key "1".
        assertEquals("INS-42", van.getAsJsonObject("attribute_values").getAsJsonObject("1").get("value").getAsString());
        // The file attribute kept its stored file although no new file was picked.
        assertEquals("title.pdf", van.getAsJsonObject("attribute_values").getAsJsonObject(scan.get("id").getAsString()).getAsJsonObject("value").get("0").getAsString());
        String url = van.getAsJsonArray("pictures").get(0).getAsJsonObject().get("url").getAsString();
        // The picture URL comes from the upload, which is why it contains that path segment.
        assertTrue(url, url.contains("custom_fields_files"));
        // A successful save closes the edit screen.
        await(() -> !(current(a) instanceof EditAssetDetailsFragment));
    }

    // ---- add asset on the seed company's behaviors: kind, type, group, status, VIN, mileage, name and a photo,
    // stored on the server; then the assets list, reloaded, shows it ----

    @Test
    public void newAssetFromTheAssetsTabIsStoredAndShownOnTheAssetsList() throws Exception {
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View list = Ui.tab(a, R.id.navigation_cars).requireView();
        await(() -> names(list).size() == 3);
        // The add item is visible for this manager account.
        assertTrue(toolbar(list).getMenu().findItem(R.id.menu_add).isVisible());
        menu(list, R.id.menu_add);
        assertTrue(current(a) instanceof EditAssetDetailsFragment);
        View v = current(a).requireView();
        // Each pick waits for its list from the server before choosing; kind, type and status come
        // first, then the group.
        pick(v.findViewById(R.id.assetsLayout).findViewById(R.id.text), ctx.getString(R.string.by_odometer_label));
        pick(v.findViewById(R.id.rooTypeSpinner).findViewById(R.id.text), "Van");
        pick(v.findViewById(R.id.rooStatusSpinner).findViewById(R.id.text), "In shop");
        pick(v.findViewById(R.id.carGroupChipGroup), "South depot");
        ((TextView) v.findViewById(R.id.vinCodeEditText)).setText("1FTFW1ET8MFA00042");
        ((TextView) v.findViewById(R.id.mileageText).findViewById(R.id.inputText)).setText("1200");
        ((TextView) v.findViewById(R.id.nicknameText).findViewById(R.id.inputText)).setText("Yard pickup");

        galleryPhoto(a, v, "pickup.jpg");

        menu(v, R.id.menu_save);
        await(() -> server.store().find("cars", "nickname", "Yard pickup") != null);
        JsonObject car = server.store().find("cars", "nickname", "Yard pickup");
        // The type picked as "Van" is stored as car_type id 2.
        assertEquals(2, car.getAsJsonObject("car_type").get("id").getAsLong());
        assertEquals("1FTFW1ET8MFA00042 1200", car.get("vin").getAsString() + " " + car.get("mileage").getAsString());
        assertEquals("In shop", car.getAsJsonObject("carStatus").get("name").getAsString());
        assertEquals("South depot", car.getAsJsonArray("groups").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, car.getAsJsonArray("pictures").size());

        // After saving, the app returns to the assets list, which reloads and must include the new
        // asset.
        await(() -> current(a) instanceof AssetsListFragment && current(a).getView() != null);
        View back = current(a).requireView();
        await(() -> names(back).contains("Yard pickup"));
        BottomNavigationView nav = a.findViewById(R.id.navigationView);
        await(nav::isShown);
        // The bottom navigation shows again with the assets tab selected.
        assertEquals(R.id.navigation_cars, nav.getSelectedItemId());
    }

    // ---- photo viewer: make primary, delete, back to the edit screen, saved order ----

    @Test
    public void photoViewerReordersAndDeletesPhotosOfTheAsset() {
        // Three pictures, on pager pages 0, 1 and 2.
        server.store().get("cars", 1).add("pictures", pictures("front.jpg", "side.jpg", "rear.jpg"));
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        EditAssetDetailsFragment edit = openEdit(a, "Truck 12");
        click(edit.requireView(), R.id.carImage);
        assertTrue(current(a) instanceof PhotoListViewer);
        View p = current(a).requireView();
        ((androidx.viewpager2.widget.ViewPager2) p.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        idle();
        menu(p, R.id.menu_make_primary);
        ((androidx.viewpager2.widget.ViewPager2) p.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        idle();
        menu(p, R.id.menu_delete);
        // The first ImageButton in the toolbar is tapped as its navigation button to leave the
        // viewer.
        Ui.find(toolbar(p), android.widget.ImageButton.class).performClick();
        idle();
        await(() -> current(a) instanceof EditAssetDetailsFragment);
        // Photo changes reach the server only when the edit form is saved.
        menu(edit.requireView(), R.id.menu_save);
        JsonObject truck = server.store().get("cars", 1);
        awaitEquals(2, () -> truck.getAsJsonArray("pictures").size());
        // The saved list has two entries: the photo made primary comes first and front.jpg second,
        // so one of the three photos was deleted.
        assertTrue(truck.getAsJsonArray("pictures").get(0).getAsJsonObject().get("url").getAsString().endsWith("rear.jpg"));
        assertTrue(truck.getAsJsonArray("pictures").get(1).getAsJsonObject().get("url").getAsString().endsWith("front.jpg"));
    }

    // ---- rules and branches ----

    /** Pick mode (from the workflows list's asset button) lists in-service assets only and hands the pick back. */
    @Test
    public void pickModeOffersInServiceAssetsAndReturnsThePick() {
        JsonObject van = server.store().get("cars", 2);
        // Both the status id and the embedded status object are changed to status 3, and the pick
        // list then leaves the van out.
        van.addProperty("car_status_id", "3");
        van.add("carStatus", server.store().get("car_statuses", 3));
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        // After sign-in the workflows list is the first screen.
        assertTrue(current(a) instanceof WorkflowsListFragment);
        click(current(a).requireView(), R.id.buttonChangeAsset);
        assertTrue(current(a) instanceof AssetsListFragment);
        View v = current(a).requireView();
        awaitEquals(List.of("Forklift 3", "Truck 12"), () -> names(v));
        openRow(v, "Forklift 3");
        // Picking returns to the workflows list and stores the picked asset's id, which is 3 for
        // Forklift 3.
        await(() -> current(a) instanceof WorkflowsListFragment && Utils.getAssignedAssetId(ctx) == 3);
    }

    /** With the "vin" behavior, the VIN lookup fills year, make and model, and save stores them. */
    @Test
    public void vinLookupFillsTheAssetAndSaveStoresIt() {
        // Set on the company record before sign-in, for the reason given on companyBehaviors.
        companyBehaviors("vin");
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        EditAssetDetailsFragment edit = openEdit(a, "Van 7");
        View v = edit.requireView();
        ((TextView) v.findViewById(R.id.vinCodeEditText)).setText("1FTFW1ET5DFC10312");
        click(v, R.id.vinLookUp);
        // The lookup's decoded year, make and model appear as the toolbar title before anything is
        // saved.
        awaitEquals("2021 Ford F-150", () -> String.valueOf(toolbar(v).getTitle()));
        menu(v, R.id.menu_save);
        JsonObject car = server.store().get("cars", 2);
        awaitEquals("1FTFW1ET5DFC10312 2021 Ford F-150", () -> car.get("vin").getAsString() + " " + car.get("year").getAsString()
                + " " + car.get("make").getAsString() + " " + car.get("model").getAsString());
    }

    /** With the "vin" behavior, save alone looks the VIN up and stores the decoded year, make and model. */
    @Test
    public void vinSaveWithoutLookupStoresTheDecodedAsset() {
        companyBehaviors("vin");
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        View v = openEdit(a, "Van 7").requireView();
        ((TextView) v.findViewById(R.id.vinCodeEditText)).setText("1FTFW1ET5DFC10312");
        // Save is pressed without tapping the lookup button first.
        menu(v, R.id.menu_save);
        JsonObject car = server.store().get("cars", 2);
        awaitEquals("1FTFW1ET5DFC10312 2021 Ford F-150", () -> car.get("vin").getAsString() + " " + car.get("year").getAsString()
                + " " + car.get("make").getAsString() + " " + car.get("model").getAsString());
    }

    // ---- helpers ----

    /** Adds a main photo through the form's empty photo area: the gallery is picked and returns a small JPEG. */
    private void galleryPhoto(MainActivity a, View v, String name) throws Exception {
        // Written into the cache directory so that the file can be turned into a content Uri for
        // the gallery result.
        File photo = new File(ctx.getCacheDir(), name);
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
        // The empty photo area opens a choice dialog. Its positive button starts the gallery for a
        // result, and receiveResult then returns the file's Uri as if the user had picked it.
        click(v, R.id.emptyMainPhotoLayout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(com.evvitia.binding_version.ExtensionsKt.getUri(photo, ctx)));
        idle();
    }

    /**
     * The company's behaviors as the server hands them to the app at sign-in and with each profile; behaviors
     * the test saved itself would be overwritten whenever the profile lands (late on a busy machine).
     */
    private void companyBehaviors(String... behaviors) {
        JsonArray list = new JsonArray();
        for (String b : behaviors) list.add(b);
        // Stored on the company singleton that the server hands out, so each profile load brings
        // these behaviors back.
        server.store().singleton("company").add("behaviors", list);
    }

    /** Waits until the value equals the expected one; on timeout, says what it was. */
    private static void awaitEquals(Object expected, java.util.function.Supplier<Object> actual) {
        try {
            // await throws AssertionError on timeout. The catch reads the value again so the
            // failure shows expected against actual; if the value has matched in the meantime,
            // assertEquals passes.
            await(() -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            assertEquals(expected, actual.get());
        }
    }

    /**
     * Goes from the list to the details screen to the edit screen, waiting for each screen's data,
     * and returns once the nickname field shows the name, so callers change loaded values and not
     * empty ones.
     */
    private EditAssetDetailsFragment openEdit(MainActivity a, String name) {
        View list = Ui.tab(a, R.id.navigation_cars).requireView();
        await(() -> names(list).size() == 3);
        openRow(list, name);
        View details = current(a).requireView();
        await(() -> Ui.withText(details, name) != null);
        menu(details, R.id.menu_edit);
        assertTrue(current(a) instanceof EditAssetDetailsFragment);
        EditAssetDetailsFragment edit = (EditAssetDetailsFragment) current(a);
        await(() -> name.equals(String.valueOf(((TextView) edit.requireView().findViewById(R.id.nicknameText)
                .findViewById(R.id.inputText)).getText())));
        return edit;
    }

    private JsonArray pictures(String... names) {
        JsonArray out = new JsonArray();
        for (String n : names) {
            JsonObject p = new JsonObject();
            // Each picture takes its id from the store's newId.
            p.addProperty("id", server.store().newId());
            p.addProperty("name", n);
            // URLs point at the stub server's own port, so the app loads the files from it.
            p.addProperty("url", "http://localhost:" + server.port() + "/files/" + n);
            p.addProperty("date", "2024-06-01 09:00:00");
            out.add(p);
        }
        return out;
    }

    private static Toolbar toolbar(View root) {
        return root.findViewById(R.id.toolbar);
    }

    private static void menu(View root, int itemId) {
        // performIdentifierAction returns false when no item handles the id, so a missing or
        // unhandled menu item fails here.
        assertTrue(toolbar(root).getMenu().performIdentifierAction(itemId, 0));
        idle();
    }

    /** Taps a drop-down's opener (once shown and enabled) until its popup offers the item (the list comes from the server), then picks it. */
    private void pick(View opener, String item) {
        awaitEquals(true, () -> {
            // A hidden or disabled opener returns false, so the wait tries again.
            if (!opener.isShown() || !opener.isEnabled()) return false;
            // Clicked through its parent and id because Ui.click looks a view up by id inside a
            // root.
            click((View) opener.getParent(), opener.getId());
            ListView popup = popupList();
            // The null check in the loop condition covers a tap that opened no popup yet.
            for (int i = 0; popup != null && i < popup.getCount(); i++)
                if (item.equals(String.valueOf(popup.getItemAtPosition(i)))) {
                    popup.performItemClick(null, i, i);
                    idle();
                    return true;
                }
            return false;
        });
    }

    /** The list of the latest drop-down popup (a filter's choices). */
    private ListView popupList() {
        // Robolectric tracks the latest popup window on the Application's shadow, hence the cast.
        android.widget.PopupWindow popup = shadowOf((android.app.Application) ctx).getLatestPopupWindow();
        // A dismissed popup counts as none, so stale popups are not read.
        if (popup == null || !popup.isShowing()) return null;
        return Ui.find(popup.getContentView(), ListView.class);
    }


    private static RecyclerView laidOut(View root) {
        RecyclerView recycler = root.findViewById(R.id.assetsRecyclerView);
        // Lays out the RecyclerView so that it has child rows, which Robolectric does not create
        // without a layout pass.
        Ui.layOut(recycler);
        return recycler;
    }

    private static List<String> names(View root) {
        RecyclerView recycler = laidOut(root);
        List<String> out = new ArrayList<>();
        // Only attached child views are read, so the result lists the rows laid out, not every
        // adapter item.
        for (int i = 0; i < recycler.getChildCount(); i++)
            out.add(((TextView) recycler.getChildAt(i).findViewById(R.id.assetName)).getText().toString());
        return out;
    }

    private static void openRow(View root, String name) {
        RecyclerView recycler = laidOut(root);
        for (int i = 0; i < recycler.getChildCount(); i++)
            if (name.contentEquals(((TextView) recycler.getChildAt(i).findViewById(R.id.assetName)).getText())) {
                // performClick returns true only when a listener handled the tap.
                assertTrue(recycler.getChildAt(i).performClick());
                idle();
                return;
            }
        // No row with that name is a test failure.
        throw new AssertionError("no row " + name);
    }
}
