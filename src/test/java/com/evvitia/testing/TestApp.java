package com.evvitia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.evvitia.RalsatraApp;
import com.evvitia.api.ApiClient;
import com.evvitia.api.models.SignInRequestCallback;
import com.evvitia.binding_version.Utils;
import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.StubServer;

/**
 * The app under test (@Config(application = TestApp.class)): RalsatraApp as on a device, where the
 * merged manifest's FirebaseInitProvider has initialized FirebaseApp from the google-services
 * string resources and androidx.startup has initialized WorkManager before Application.onCreate.
 * Robolectric runs no library provider, so onCreate does those steps first (WorkManager's test
 * form, whose delays the tests control), and sets up Retrofit's main-thread answers (as on a
 * device, see TestBackend) before the app's first Retrofit build. Also helpers that point the
 * booted app at the stub server through its own settings, as the developer-settings screen does,
 * and sign a seed user in.
 */
public class TestApp extends RalsatraApp {
    /**
     * For @Config(instrumentedPackages): Retrofit's platform is fixed once per Robolectric sandbox,
     * so tests of TestApp take a sandbox of their own, where no other test has built Retrofit first.
     */
    public static final String OWN_SANDBOX = "retrofit2";

    @Override
    public void onCreate() {
        // Each Robolectric test is a fresh process for the app, but FirebaseApp's instances are
        // JVM statics: drop the previous test's app first.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(this);
        // FileProvider keeps its roots per authority in a static, read once per process: the roots
        // of the previous test's data folder would stay.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(this);
        // ML Kit's init provider (the scanner's recognizers need its context).
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(this);
        // A device always has an ANDROID_ID (the network options send it); Robolectric's is unset.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
        try {
            TestBackend.retrofitCallbacksOnMainThread();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // An uncaught exception on any app thread ends the process, as on a device. AppCenter's crash
        // handler, installed by super.onCreate, hands it on here; alone it exits (code 10) silently.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            System.out.println("Uncaught in " + t.getName() + ":");
            e.printStackTrace(System.out);
            System.exit(10);
        });
        super.onCreate();
    }

    /** Starts the stub server and points the app at it: host localhost, the server's port, ApiClient re-inited. */
    public static StubServer startBackend(Context context) throws Exception {
        StubServer server = TestBackend.start(context);
        Utils.setServer(context, "localhost");
        Utils.setPort(context, String.valueOf(server.port()));
        ApiClient.init(context, false);
        return server;
    }

    /**
     * Ends the screens that the test opened through Ui, as when the user leaves them (their view models' scopes are
     * cancelled, so no call of theirs outlives the test and reaches a stopped server), then stops the server.
     */
    public static void stopBackend(StubServer server) {
        try {
            for (int i = Ui.screens.size() - 1; i >= 0; i--) Ui.screens.get(i).close();
        } finally {
            Ui.screens.clear();
            server.stop();
        }
    }

    /** Signs in through ApiClient.loginUser with the app's SignInRequestCallback; null on success, else the error. */
    public static String signIn(Context context, String login, String password) {
        Bundle bundle = new Bundle();
        bundle.putString("login_by", "manual");
        bundle.putString("device_type", "android");
        bundle.putString("login", login);
        bundle.putString("password", password);
        AtomicReference<String> result = new AtomicReference<>();
        ApiClient.build().loginUser(bundle, new SignInRequestCallback(context, new SignInRequestCallback.AuthCallback() {
            @Override public void onAuthorized() { result.set(""); }
            @Override public void onAuthorizeError(HashMap<String, String> errors) { result.set(String.valueOf(errors)); }
            @Override public void onAuthorizeError(int status, String message) { result.set(status + " " + message); }
            @Override public void onAuthorizeErrorHideLogin() { result.set("closed"); }
        }));
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        ApiClient.setToken(Utils.getToken(context));
        return "".equals(result.get()) ? null : String.valueOf(result.get());
    }
}
