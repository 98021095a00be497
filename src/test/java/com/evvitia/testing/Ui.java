package com.evvitia.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.binding_version.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Shared steps of the job tests: start MainActivity (signed in or not), move through its screens, wait for the server. */
public final class Ui {
    private Ui() {
    }

    /** MainActivity as the launcher starts it, with an optional deep link. */
    public static MainActivity start(Context ctx, Uri data) {
        Intent intent = new Intent(ctx, MainActivity.class);
        if (data != null) intent.setAction(Intent.ACTION_VIEW).setData(data);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Signs a seed user in against the started backend, then starts MainActivity and waits for its first screen. */
    public static MainActivity signedIn(Context ctx, String login, String password) {
        Utils.putKeyBoolean(ctx, "pref_need_user_guide", true);
        String error = TestApp.signIn(ctx, login, password);
        if (error != null) throw new AssertionError("sign in failed: " + error);
        MainActivity activity = start(ctx, null);
        await(() -> current(activity) != null);
        return activity;
    }

    /** Selects a bottom-navigation tab (R.id.navigation_*) and waits for its screen. */
    public static Fragment tab(MainActivity activity, int itemId) {
        BottomNavigationView nav = activity.findViewById(R.id.navigationView);
        nav.setSelectedItemId(itemId);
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

    public static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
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
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
