package com.evvitia.testing;

import android.content.Context;

import com.evvitia.R;
import com.evvitia.binding_version.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import stubs.server.StubServer;

/**
 * Shared test support: the stub backend in-process, trusted the way the app's network security
 * config trusts it.
 */
public final class TestBackend {
    private TestBackend() {
    }

    /**
     * Starts the stub server on a free loopback port. The JVM trusts the certificates that
     * res/xml/network_config names as trust anchors (raw ralsatra, ralsatra_new), as Android does
     * for the app; Robolectric does not apply that config itself.
     */
    public static StubServer start(Context context) throws Exception {
        trustAppCertificates(context);
        retrofitCallbacksOnMainThread();
        return StubServer.start(0);
    }

    /**
     * A JSON POST to the stub server as the signed-in user, as a test's setup makes one; answers the
     * reply's data object (or the reply). The connection trusts the server from the trust store set
     * by start(), whatever default socket factory the app's start left behind.
     */
    public static JsonObject post(StubServer server, Context context, String path, String json) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + server.port() + path).openConnection();
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init((KeyStore) null);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        c.setSSLSocketFactory(tls.getSocketFactory());
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", Utils.getToken(context));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
        }
    }

    /**
     * Retrofit answers enqueued calls on the main thread only where java.vm.name is "Dalvik" (a
     * device); on the JVM it answers on OkHttp's threads, where views can't be touched. Retrofit
     * picks once, when its Platform class loads: load it as on a device (OkHttp's own platform,
     * loaded first, stays the JVM one). Suspend calls skip the callback executor either way.
     */
    static void retrofitCallbacksOnMainThread() throws ClassNotFoundException {
        ClassLoader loader = TestBackend.class.getClassLoader();
        Class.forName("okhttp3.internal.platform.Platform", true, loader);
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, loader);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    static void trustAppCertificates(Context context) throws Exception {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        CertificateFactory x509 = CertificateFactory.getInstance("X.509");
        for (int raw : new int[]{R.raw.ralsatra, R.raw.ralsatra_new}) {
            try (InputStream in = context.getResources().openRawResource(raw)) {
                trust.setCertificateEntry("raw" + raw, x509.generateCertificate(in));
            }
        }
        File file = File.createTempFile("trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trust.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        // The JVM's default SSL context may be built already (the app's start can build it before
        // the properties above are set): give HttpsURLConnection (the S3 stand-in's uploads) the
        // same trust directly.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }
}
