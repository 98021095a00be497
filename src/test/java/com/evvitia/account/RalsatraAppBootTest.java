package com.evvitia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.evvitia.RalsatraApp;
import com.evvitia.RalsatraApp_HiltComponents;
import com.evvitia.api.ApiClient;
import com.evvitia.testing.TestApp;
import com.google.firebase.FirebaseApp;
import com.microsoft.appcenter.AppCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import okhttp3.HttpUrl;

/** The Application boots under Robolectric and its onCreate runs through every init call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, instrumentedPackages = TestApp.OWN_SANDBOX)
public class RalsatraAppBootTest {
    @Test
    public void onCreateRunsEveryInit() {
        RalsatraApp app = ApplicationProvider.getApplicationContext();
        // Hilt built the SingletonC component and injected the application
        assertTrue(app.generatedComponent() instanceof RalsatraApp_HiltComponents.SingletonC);
        assertTrue(AppCenter.isConfigured());
        // ApiClient.init: the release server from the settings, no port stored yet
        HttpUrl url = ApiClient.build().getAssets(new HashMap<>()).request().url();
        assertEquals(app.getString(com.evvitia.R.string.release_server), url.host());
        assertTrue(url.encodedPath(), url.encodedPath().startsWith("/ralsatra/"));
        assertEquals("", ApiClient.getToken());
        // FMSUtils.registerFMSToken ran against the default FirebaseApp
        assertFalse(FirebaseApp.getApps(app).isEmpty());
        // Aws init returned: the line after it ran
        assertSame(app, RalsatraApp.getAppContext());
    }
}
