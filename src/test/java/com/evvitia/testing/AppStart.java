/*
 * It asserts nothing. It starts the backend through TestApp.startBackend and drives MainActivity
 * to resumed. It drains the main looper, then walks the decor view depth-first to gather the texts
 * that are shown, and draws that same decor view into an ARGB bitmap that is saved as the PNG. The
 * server is stopped in the finally block, so it goes down even when activity setup or the file
 * write throws.
 */
package com.evvitia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evvitia.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

/**
 * The start command: mvn test -Dtest=AppStart (the normal test run leaves it out)
 * Boots the app against the stub server, launches MainActivity, prints the texts of the screen
 * shown and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        StubServer server = TestApp.startBackend(ApplicationProvider.getApplicationContext());
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Runs whatever setup left queued on the main looper, so the texts and the picture
            // include that posted work.
            shadowOf(Looper.getMainLooper()).idle();
            View root = c.get().getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collect(root, texts);
            System.out.println("Screen: " + c.get().getSupportFragmentManager().getFragments() + "\n" + texts);
            // The bitmap takes the decor view's laid-out size; a zero width or height makes
            // createBitmap throw before anything is drawn.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/app-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts inside hidden
        // containers are left out.
        if (v.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass with non-empty text is listed, buttons and edit fields included,
        // each on its own line indented by two spaces.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append("  ").append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
