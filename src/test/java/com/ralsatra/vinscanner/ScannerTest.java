/*
 * Robolectric tests that drive the scanner screens end to end against a stub backend, which is
 * started before each test and stopped after it. The camera reads its frames from a static image
 * set through CameraFrames, so each test sets the image before the camera starts, and tearDown
 * clears it. Where the app starts the scanner for a result, the test takes the started intent,
 * builds CameraActivity itself, waits for it to finish, and hands its result code and intent back
 * to MainActivity. Robolectric does not deliver activity results between activities on its own.
 */
package com.ralsatra.vinscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.authorization.SignInFragment;
import com.evvitia.binding_version.Utils;
import com.evvitia.testing.TestApp;
import com.evvitia.testing.Ui;
import com.ralsatra.vinscanner.new_scanner.base.view.CameraActivity;
import com.ralsatra.vinscanner.screen.processingVin.ProcessingActivityVM;
import com.ralsatra.vinscanner.screen.processingVin.ProcessingVinActivity;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;



import stubs.camera.CameraFrames;
import stubs.server.StubServer;

/** The sign-in screen's scan field opens RalsatraScanner; the badge the camera sees fills the login, which signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
public class ScannerTest {
    /**
     * The application context is shared by the backend, the stored preferences, the permission
     * grants and the sign-in checks.
     */
    private final Context ctx = ApplicationProvider.getApplicationContext();
    /**
     * Set in setUp and stopped in tearDown, so each test starts with a fresh backend.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startBackend(ctx);
    }

    @After
    public void tearDown() {
        // The camera image is static, so it is cleared to keep it from reaching the next test.
        CameraFrames.setImage(null);
        TestApp.stopBackend(server);
    }

    @Test
    public void signInScanFieldReadsTheBadgeBarcodeIntoTheLogin() throws Exception {
        Utils.putKeyBoolean(ctx, "pref_need_user_guide", true);
        // With the camera already granted, the scan icon opens the scanner directly rather than a
        // permission request.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Ui.start(ctx, null);
        View form = ((SignInFragment) Ui.current(main)).requireView();
        // Set before the click so that the frames the scanner reads already hold the badge.
        CameraFrames.setImage(Ui.barcodeImage("driver"));

        // The scan action is the end icon of the login's text input layout, not a separate button.
        Ui.click(form.findViewById(R.id.loginLay), com.google.android.material.R.id.text_input_end_icon);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume, which opens the camera and begins reading frames.
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, started).setup();
        // The scanner finishes itself once it has read the barcode.
        Ui.await(() -> camera.get().isFinishing());
        // The scanner's result is handed to MainActivity by hand.
        shadowOf(main).receiveResult(started, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
        camera.pause().stop().destroy();
        // Lets MainActivity apply the result on the main looper before the login field is checked.
        Ui.idle();

        // The barcode "driver" drawn by Ui.barcodeImage has been copied into the login field.
        assertEquals("driver", ((TextView) form.findViewById(R.id.loginField)).getText().toString());
        Ui.type(form, R.id.passwordField, "driver123");
        Ui.click(form, R.id.signInBtn);
        // Sign-in has succeeded once the app reports a logged user and the sign-in fragment has
        // been replaced.
        Ui.await(() -> Utils.isLogged(ctx) && !(Ui.current(main) instanceof SignInFragment));
    }

    /** A camera permission request that is interrupted (no results) opens no scanner. */
    @Test
    public void interruptedPermissionRequestOpensNoScanner() {
        Utils.putKeyBoolean(ctx, "pref_need_user_guide", true);
        // No camera grant here, so the scan icon starts a permission request instead of the
        // scanner.
        MainActivity main = Ui.start(ctx, null);
        View form = ((SignInFragment) Ui.current(main)).requireView();
        Ui.click(form.findViewById(R.id.loginLay), com.google.android.material.R.id.text_input_end_icon);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // A canceled result with null data stands for a request that ended without any grant
        // results.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        Ui.idle();
        // Nothing further was started, so the scanner was not opened.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    /** Manual entry: the workflows list's scan button, the scanner's "enter VIN" dialog, the asset of that VIN becomes the one worked on. */
    @Test
    public void workflowsScanManualVinEntrySelectsTheAsset() {
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Ui.signedIn(ctx, "driver", "driver123");
        View list = Ui.current(main).requireView();
        // Waits for the current asset "Truck 12" first, so that the later change to "Van 7" shows
        // the scan took effect.
        Ui.await(() -> "Truck 12".contentEquals(((TextView) list.findViewById(R.id.textNickname)).getText()));
        Ui.click(list, R.id.buttonScanQr);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, started).setup();
        View manual = camera.get().findViewById(com.ralsatra.vinscanner.R.id.manualEnterButton);
        assertEquals(View.VISIBLE, manual.getVisibility());
        // A blank entry is ignored: the scanner stays open.
        manualEntry(manual, "  ");
        // The entry "  " is blank after trimming, so the scanner stays open.
        assertFalse(camera.get().isFinishing());
        manualEntry(manual, "1GCWGAFP8J1907207");
        Ui.await(() -> camera.get().isFinishing());
        // The result carries the same type extras as a scan.
        assertEquals("scan", shadowOf(camera.get()).getResultIntent().getStringExtra("vision_detect_type_enter_extra"));
        shadowOf(main).receiveResult(started, shadowOf(camera.get()).getResultCode(), shadowOf(camera.get()).getResultIntent());
        camera.pause().stop().destroy();
        Ui.await(() -> "Van 7".contentEquals(((TextView) list.findViewById(R.id.textNickname)).getText()));
        // The asset with id 2 is the one now assigned, matching the "Van 7" nickname.
        assertEquals(2, Utils.getAssignedAssetId(ctx));
    }

    /** The legacy scan screen, recreated as a rotation does, still reads the barcode the camera sees. */
    @Test
    public void legacyScanScreenReadsTheCodeAfterItIsRecreated() throws Exception {
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.CAMERA);
        // The screen plays its raw "ring_scan" sound on a read (Robolectric's player needs its length).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + ctx.getPackageName() + "/" + R.raw.ring_scan),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        // The "qr" scanner type selects which reader the legacy screen uses.
        Intent intent = new Intent(ctx, ProcessingVinActivity.class).putExtra("scanner_type", "qr");
        ActivityController<ProcessingVinActivity> scan = Robolectric.buildActivity(ProcessingVinActivity.class, intent).setup();
        // recreate() replaces the activity as a rotation would; scan.get() then returns the new
        // instance.
        scan.recreate();
        // The image is set only after recreation, so only the new instance can read it.
        CameraFrames.setImage(centred(Ui.barcodeImage("driver")));
        // The preview's surface appears, which starts the camera.
        SurfaceView preview = scan.get().findViewById(com.ralsatra.vinscanner.R.id.textureViewCamera);
        // Robolectric's fake surface holder does not signal creation by itself, so each callback
        // that the current instance registered is called with the holder.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) callback.surfaceCreated(preview.getHolder());
        Ui.await(() -> scan.get().isFinishing());
        // The read code comes back under the screen model's VIN extra.
        assertEquals("driver", shadowOf(scan.get()).getResultIntent().getStringExtra(ProcessingActivityVM.VISION_DETECT_VIN_CODE_EXTRA));
        scan.pause().stop().destroy();
    }

    /** The image in the middle of a white scene three times its size, so that the screen's focus area holds it whole. */
    private static File centred(File image) throws Exception {
        BufferedImage code = ImageIO.read(image);
        // The scene is three times the size in each direction. For example, a 200x100 code gives a
        // 600x300 scene.
        BufferedImage scene = new BufferedImage(code.getWidth() * 3, code.getHeight() * 3, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = scene.getGraphics();
        graphics.setColor(Color.WHITE);
        // A new TYPE_INT_RGB image starts black, so it is painted white first.
        graphics.fillRect(0, 0, scene.getWidth(), scene.getHeight());
        // Drawing at offset (width, height) puts the code in the middle third, at
        // (200,100)-(400,200) in the example above.
        graphics.drawImage(code, code.getWidth(), code.getHeight(), null);
        File file = File.createTempFile("scene", ".png");
        // The temporary file is removed when the test JVM exits.
        file.deleteOnExit();
        ImageIO.write(scene, "png", file);
        return file;
    }

    /**
     * Opens the scanner's manual entry dialog, types the given text and confirms it with the
     * positive button.
     */
    private static void manualEntry(View button, String vin) {
        button.performClick();
        Ui.idle();
        // The dialog shown most recently is the one this click just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(com.ralsatra.vinscanner.R.id.textInputEditText)).setText(vin);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
    }
}
