package com.ralsatra.vinscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.ralsatra.vinscanner.new_scanner.base.view.CameraActivity;
import com.ralsatra.vinscanner.screen.RalsatraScanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.camera.CameraFrames;

/** J37: a screen opens the scanner, the camera sees a barcode (or the user types a VIN), the screen gets the code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerTest {

    /** A screen that scans the way the sign-in field does: RalsatraScanner(this, "all_barcodes"). */
    public static class HostActivity extends AppCompatActivity {
        final List<String[]> results = new ArrayList<>();
        RalsatraScanner scanner;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            scanner = new RalsatraScanner(this, "all_barcodes");
            scanner.setManualInputEnabled(true);
            scanner.setResultListener((code, detectType, enterType) -> results.add(new String[]{code, detectType, enterType}));
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            scanner.onActivityResult(requestCode, resultCode, data);
        }
    }

    private HostActivity host;

    @Before
    public void setUp() {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        // What ML Kit's init provider does at app start (Robolectric starts no manifest providers here).
        MlKitContext.initializeIfNeeded(ApplicationProvider.getApplicationContext());
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        CameraFrames.setImage(null);
    }

    @Test
    public void barcodeSeenByTheCameraReachesTheScreen() throws Exception {
        CameraFrames.setImage(barcodeImage("AST-000417"));
        host.scanner.open();

        CameraActivity camera = runScanner(activity -> { });

        assertTrue(camera.isFinishing());
        assertEquals(1, host.results.size());
        assertEquals("AST-000417", host.results.get(0)[0]);
        assertEquals("barcode", host.results.get(0)[1]);
        assertEquals("scan", host.results.get(0)[2]);
    }

    @Test
    public void vinTypedInTheManualDialogReachesTheScreen() throws Exception {
        host.scanner.open();

        runScanner(activity -> {
            activity.findViewById(R.id.manualEnterButton).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.textInputEditText)).setText("1HGCM82633A004352");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });

        assertEquals(1, host.results.size());
        assertEquals("1HGCM82633A004352", host.results.get(0)[0]);
        assertEquals("text", host.results.get(0)[1]);
        assertEquals("manual", host.results.get(0)[2]);
    }

    interface Step {
        void run(CameraActivity activity);
    }

    /** Starts the camera screen the host asked for, lets the camera run, and hands its result back. */
    private CameraActivity runScanner(Step step) throws Exception {
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, started).setup();
        CameraActivity camera = controller.get();
        step.run(camera);
        for (int i = 0; i < 100 && !camera.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(host).receiveResult(started, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        controller.pause().stop().destroy();
        return camera;
    }

    private static File barcodeImage(String text) throws Exception {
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
