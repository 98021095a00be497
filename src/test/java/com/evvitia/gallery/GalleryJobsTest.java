/*
 * Robolectric tests that drive MainActivity against a stub backend started for each test, placing
 * media in the backend's store before sign-in so the app loads it. Each test signs in as manager,
 * opens the issues list from the More tab's issue card, finds the row with the tires question and
 * taps its media or comments button. Ui helpers click, lay out, run the main looper and await
 * conditions, and page() reaches the ViewPager2 fragments of MediaGalleryFragment. The checks read
 * pager counts, toolbar titles, loaded drawables, player media items and the store itself.
 */
package com.evvitia.gallery;

import static com.evvitia.testing.Ui.await;
import static com.evvitia.testing.Ui.click;
import static com.evvitia.testing.Ui.current;
import static com.evvitia.testing.Ui.idle;
import static com.evvitia.testing.Ui.tab;
import static com.evvitia.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.binding_version.gallery.ImageFragment;
import com.evvitia.binding_version.gallery.MediaGalleryFragment;
import com.evvitia.binding_version.gallery.VideoFragment;
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragment;
import com.evvitia.more_tab.issueManagement.IssueManagementListFragment;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import roo.ai.chat.ui.ChatFragment;
import stubs.server.StubServer;

/** Media viewers as the live app opens them: an issue's media gallery and a comment photo's gallery dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
public class GalleryJobsTest {
    /**
     * Text of the issue row every test opens; the delete test shows it is stored issue "1", whose
     * attachments the tests edit.
     */
    private static final String TIRES = "Are the tires in good condition?";
    private Context ctx;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ctx = ApplicationProvider.getApplicationContext();
        // Each test gets its own backend here and stops it in tearDown.
        server = TestApp.startBackend(ctx);
    }

    @After
    public void tearDown() {
        TestApp.stopBackend(server);
    }

    // ---- media gallery: an issue's photo and video from the issues list ----

    @Test
    public void issueMediaShowsPhotoAndVideoPagesAndCloses() {
        String photo = url("media/dent.png"), video = url("media/clip.mp4");
        // Attachments go into the store before sign-in, so the list and gallery read them from the
        // backend.
        server.store().get("issues", "1").add("attachments", media(photo, "image", video, "video"));
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        click(rowOf(issues(a), TIRES), R.id.issueMediaButton);
        assertTrue(current(a) instanceof MediaGalleryFragment);
        MediaGalleryFragment gallery = (MediaGalleryFragment) current(a);
        View g = gallery.requireView();
        Toolbar toolbar = g.findViewById(R.id.toolbar);
        await(() -> page(gallery, 0) instanceof ImageFragment);
        // Two attachments give two pages, and the title counts from 1: position 0 of 2 reads "1 of
        // 2".
        assertEquals(2, ((ViewPager2) g.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        assertEquals("1 of 2", String.valueOf(toolbar.getTitle()));
        ImageView image = page(gallery, 0).requireView().findViewById(R.id.image);
        // The photo loads asynchronously, so the test waits for a drawable.
        await(() -> image.getDrawable() != null);

        ((ViewPager2) g.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // setCurrentItem with false skips the smooth scroll; the wait covers both the page
        // fragment and its view being created.
        await(() -> page(gallery, 1) instanceof VideoFragment && page(gallery, 1).getView() != null);
        assertEquals("2 of 2", String.valueOf(toolbar.getTitle()));
        PlayerView player = page(gallery, 1).requireView().findViewById(R.id.player_view);
        // The player and its current item may not be ready when the page view exists, so both are
        // awaited.
        await(() -> player.getPlayer() != null && player.getPlayer().getCurrentMediaItem() != null);
        MediaItem item = player.getPlayer().getCurrentMediaItem();
        assertEquals(video, String.valueOf(item.localConfiguration.uri));
        // The photo page next to it keeps its photo.
        assertNotNull(image.getDrawable());

        // Ui.find returns an ImageButton in the toolbar, used here as the close control; idle()
        // runs pending main-thread work before the wait.
        Ui.find(toolbar, ImageButton.class).performClick();
        idle();
        await(() -> current(a) instanceof IssueManagementListFragment && !gallery.isAdded());
    }

    @Test
    public void videoPageKeepsItsVideoWhenThePhotoNextToItIsShown() {
        String video = url("media/clip.mp4"), photo = url("media/dent.png");
        // Same two media in reverse order, so the video is page 0 and the photo page 1.
        server.store().get("issues", "1").add("attachments", media(video, "video", photo, "image"));
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        click(rowOf(issues(a), TIRES), R.id.issueMediaButton);
        MediaGalleryFragment gallery = (MediaGalleryFragment) current(a);
        await(() -> page(gallery, 0) instanceof VideoFragment && page(gallery, 0).getView() != null);
        PlayerView player = page(gallery, 0).requireView().findViewById(R.id.player_view);
        await(() -> player.getPlayer() != null && player.getPlayer().getCurrentMediaItem() != null);

        ((ViewPager2) gallery.requireView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        await(() -> page(gallery, 1) instanceof ImageFragment && page(gallery, 1).getView() != null);
        ImageView image = page(gallery, 1).requireView().findViewById(R.id.image);
        await(() -> image.getDrawable() != null);
        // Showing and loading the neighbouring photo must leave the player on the same video URL.
        assertEquals(video, String.valueOf(player.getPlayer().getCurrentMediaItem().localConfiguration.uri));
    }

    // ---- gallery dialog: a photo in an issue's comments ----

    @Test
    public void commentPhotoOpensInTheGalleryDialogWithShareAndClose() {
        String photo = url("media/dent.png");
        JsonObject comment = new JsonObject();
        comment.addProperty("entity", "issue");
        comment.addProperty("entity_id", "1");
        comment.addProperty("raw_comment", "Tread worn");
        comment.addProperty("comment", "Tread worn");
        comment.addProperty("author_name", "Dana Brooks");
        // The comment's user is taken from the issue's stored reporter.
        comment.add("user", server.store().get("issues", "1").get("reporter"));
        comment.addProperty("created_at", "2024-06-02 10:10:00");
        JsonArray atts = new JsonArray();
        // Comment attachments are bare URL strings, unlike issue attachments, which media() builds
        // as objects with id, url and type.
        atts.add(photo);
        comment.add("attachments", atts);
        server.store().create("comments", comment);
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        click(rowOf(issues(a), TIRES), R.id.issueCommentsButton);
        assertTrue(current(a) instanceof ChatFragment);
        // The thread and its image view use the chat library's own R class, not the app's.
        RecyclerView thread = current(a).requireView().findViewById(roo.ai.chat.R.id.chatRecyclerView);
        await(() -> rows(thread) && withText(thread, "Tread worn") != null);
        click(rowOf(thread, "Tread worn"), roo.ai.chat.R.id.attachedImageView);

        // The photo opens as a dialog fragment found by its tag on the activity's fragment
        // manager, not as the current screen.
        VehicleGalleryFragment dialog = (VehicleGalleryFragment) a.getSupportFragmentManager().findFragmentByTag("comment_gallery");
        View d = dialog.requireView();
        ViewPager pager = Ui.find(d, ViewPager.class);
        // This pager is the older ViewPager, so the count comes from getCount(); one attached
        // photo gives one page.
        assertEquals(1, pager.getAdapter().getCount());
        GestureImageView picture = Ui.find(pager, GestureImageView.class);
        await(() -> picture.getDrawable() != null);
        Toolbar toolbar = d.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the share item was found and handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_share, 0));
        Ui.find(toolbar, ImageButton.class).performClick();
        idle();
        await(() -> !dialog.isAdded());
        // Closing the dialog leaves the chat thread as the current screen.
        assertTrue(current(a) instanceof ChatFragment);
    }

    // ---- rule: delete in the media gallery removes the shown media, on the server and from the pages ----

    @Test
    public void deleteRemovesTheShownMediaOneAfterAnother() {
        String photo = url("media/dent.png"), video = url("media/clip.mp4");
        // The stored issue is kept so each delete can be checked in the store.
        JsonObject issue = server.store().get("issues", "1");
        issue.add("attachments", media(photo, "image", video, "video"));
        MainActivity a = Ui.signedIn(ctx, "manager", "manager123");
        click(rowOf(issues(a), TIRES), R.id.issueMediaButton);
        MediaGalleryFragment gallery = (MediaGalleryFragment) current(a);
        View g = gallery.requireView();
        ViewPager2 pager = g.findViewById(R.id.viewPager);
        await(() -> page(gallery, 0) instanceof ImageFragment);
        pager.setCurrentItem(1, false);
        await(() -> page(gallery, 1) instanceof VideoFragment && page(gallery, 1).getView() != null);

        // Delete acts on the shown page, here the video at position 1; the wait needs both the
        // store and the adapter down to one item.
        click(g, R.id.deleteButton);
        await(() -> issue.getAsJsonArray("attachments").size() == 1 && pager.getAdapter().getItemCount() == 1);
        assertEquals(photo, issue.getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString());
        // With page 1 gone the pager falls back to position 0, now the photo.
        await(() -> page(gallery, 0) instanceof ImageFragment && pager.getCurrentItem() == 0);
        assertEquals("1 of 1", String.valueOf(((Toolbar) g.findViewById(R.id.toolbar)).getTitle()));

        click(g, R.id.deleteButton);
        // Deleting the last media empties both store and pager without closing the gallery.
        await(() -> issue.getAsJsonArray("attachments").size() == 0 && pager.getAdapter().getItemCount() == 0);
        // A further tap with nothing left does nothing.
        click(g, R.id.deleteButton);
        assertTrue(current(a) instanceof MediaGalleryFragment);
    }

    // ---- helpers ----

    private String url(String key) {
        // Files are served by the stub server on its own port under /files/.
        return "https://localhost:" + server.port() + "/files/" + key;
    }

    /** Issue attachments from pairs of url and type. */
    private JsonArray media(String... urlsAndTypes) {
        JsonArray out = new JsonArray();
        // Arguments come in url/type pairs; an odd count reads past the array end and throws.
        for (int i = 0; i < urlsAndTypes.length; i += 2) {
            JsonObject m = new JsonObject();
            // Each media gets a fresh id from the store.
            m.addProperty("id", server.store().newId());
            m.addProperty("url", urlsAndTypes[i]);
            m.addProperty("type", urlsAndTypes[i + 1]);
            out.add(m);
        }
        return out;
    }

    private RecyclerView issues(MainActivity a) {
        // Opens the issues list through the More tab's issue card each time it is called.
        click(tab(a, R.id.navigation_more).requireView(), R.id.issueCard);
        assertTrue(current(a) instanceof IssueManagementListFragment);
        RecyclerView list = current(a).requireView().findViewById(R.id.issuesRecyclerView);
        // Rows load from the backend, so the list is laid out and polled until the tires row
        // appears.
        await(() -> rows(list) && withText(list, TIRES) != null);
        return list;
    }

    /** The pager's page at a position (FragmentStateAdapter tags it "f" + item id), once laid out. */
    private static Fragment page(MediaGalleryFragment gallery, int position) {
        View root = gallery.requireView();
        Ui.layOut(root);
        idle();
        // layOut and idle() let the pager create its page fragments first; the position stands in
        // for the item id in the "f" tag, and null comes back while that page does not exist.
        return gallery.getChildFragmentManager().findFragmentByTag("f" + position);
    }


    /** Lays the list out so its rows exist; true once it has children. */
    private static boolean rows(RecyclerView list) {
        Ui.layOut(list);
        // Lays out on every call, so polling it through await sees rows as they arrive.
        return list.getChildCount() > 0;
    }

    private static View rowOf(RecyclerView list, String text) {
        // Lays the list out first, then scans only its attached child views; a row not laid out is
        // not found, and the AssertionError fails the test with the missing text.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }
}
