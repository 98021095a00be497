package com.evvitia.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.binding_version.Utils;
import com.evvitia.models.RequestData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import stubs.server.StubServer;

/** Shared steps of the job tests: start MainActivity (signed in or not), move through its screens, wait for the server. */
public final class Ui {
    /** The screens that Ui opened in this test, ended by TestApp.stopBackend. */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    private Ui() {
    }

    private static <T extends Activity> T opened(ActivityController<T> screen) {
        screens.add(screen);
        return screen.get();
    }

    /** MainActivity as the launcher starts it, with an optional deep link. */
    public static MainActivity start(Context ctx, Uri data) {
        Intent intent = new Intent(ctx, MainActivity.class);
        if (data != null) intent.setAction(Intent.ACTION_VIEW).setData(data);
        MainActivity activity = opened(Robolectric.buildActivity(MainActivity.class, intent).setup());
        idle();
        return activity;
    }

    /**
     * Signs a seed user in against the started backend, then starts MainActivity and waits until its start has
     * settled: a screen shown and the start's status checks answered and handled (a late answer would put the
     * workflows list over a tab chosen next).
     */
    public static MainActivity signedIn(Context ctx, String login, String password) {
        Utils.putKeyBoolean(ctx, "pref_need_user_guide", true);
        String error = TestApp.signIn(ctx, login, password);
        if (error != null) throw new AssertionError("sign in failed: " + error);
        MainActivity activity = start(ctx, null);
        await(() -> current(activity) != null && settled(activity));
        idle();
        return activity;
    }

    /** MainActivity's view model has no work in flight: the status checks that a start or a tab makes are answered and handled. */
    public static boolean settled(MainActivity activity) {
        Job work = JobKt.getJob(ViewModelKt.getViewModelScope(activity.getViewModel()).getCoroutineContext());
        return !SequencesKt.any(work.getChildren(), Job::isActive);
    }

    /**
     * Selects a bottom-navigation tab (R.id.navigation_*) once the bar is shown, as a user can (MainActivity hides
     * it until its start has opened the default screen), and waits for its screen (the workflows tab's comes with
     * the answer of its status check).
     */
    public static Fragment tab(MainActivity activity, int itemId) {
        BottomNavigationView nav = activity.findViewById(R.id.navigationView);
        await(nav::isShown);
        nav.setSelectedItemId(itemId);
        await(() -> settled(activity));
        idle();
        return current(activity);
    }

    public static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_view);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        idle();
    }

    /** Clicks the view as a user can: waits until it is shown and enabled, as a user waits for a button to appear. */
    public static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        String name = view.getResources().getResourceEntryName(id);
        waitUntil(() -> view.isShown() && view.isEnabled());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is not enabled", view.isEnabled());
        assertTrue(view.performClick());
        idle();
    }

    /** The first shown view under root whose text is the given one. */
    public static View withText(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())
                && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of the given type under root, root included. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Measures and lays the view out on a phone-sized screen, so that lists and pagers create their children. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; network replies arrive from OkHttp's threads. */
    public static void await(BooleanSupplier condition) {
        if (!waitUntil(condition)) throw new AssertionError("condition not met in time");
    }

    private static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /**
     * A new run of the workflow on truck 1, with the given saved answers (or none) and last answered
     * element, that MainActivity resumes into the inspection screen (request 6); the screen once loaded.
     */
    public static InspectionActivity resumeRun(MainActivity main, StubServer server, int service, String answers, String lastAnswerId) throws Exception {
        String id = TestBackend.post(server, main, "/userApi/inspect", "{\"service_type\":" + service + ",\"car\":1}").get("id").getAsString();
        JsonObject request = server.store().get("requests", id);
        if (answers != null) request.add("answers", JsonParser.parseString(answers));
        request.addProperty("last_answer_id", lastAnswerId);
        main.resumeSelfInspection(new Gson().fromJson(request, RequestData.class));
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        if (started.requestCode != 6) throw new AssertionError("started for request " + started.requestCode);
        InspectionActivity inspection = opened(Robolectric.buildActivity(InspectionActivity.class, started.intent).setup());
        await(() -> inspection.findViewById(com.ralsatra.inspection.R.id.progress_bar_inspection).getVisibility() == View.GONE);
        idle();
        return inspection;
    }

    /** A Code 128 barcode of the text on a white margin, as an image file for the camera stand-in's scene. */
    public static File barcodeImage(String text) throws Exception {
        BitMatrix matrix = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 400, 120);
        BufferedImage img = new BufferedImage(matrix.getWidth() + 80, matrix.getHeight() + 80, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) {
                boolean ink = x >= 40 && y >= 40 && x - 40 < matrix.getWidth() && y - 40 < matrix.getHeight() && matrix.get(x - 40, y - 40);
                img.setRGB(x, y, ink ? 0x000000 : 0xffffff);
            }
        File file = File.createTempFile("barcode", ".png");
        file.deleteOnExit();
        ImageIO.write(img, "png", file);
        return file;
    }
}
