/*
 * Builds the shared OkHttp client that bases TLS trust on two certificates stored as raw resources
 * and stamps each request with user agent, device id, app version and authorization headers. The
 * client and the auth interceptor live in static fields: createClient fills both,
 * updateAuthorizationToken changes the token in the current interceptor, and destroyClient clears
 * the client so a later failed build throws rather than falling back. Header values are computed
 * per request inside each interceptor lambda.
 */
package com.ralsatra.api_client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SelfSigningClientBuilder {

    /**
     * Replaced on each createClient call; clients built earlier keep the interceptor they were
     * built with.
     */
    private static AuthInterceptor authInterceptor;
    private static OkHttpClient client;

    static OkHttpClient getClient(Context context) {
        return client;
    }

    /**
     * Only clears the reference; the next createClient builds a new client anyway, but has no
     * previous one to return if the build throws.
     */
    static void destroyClient(){
        client = null;
    }

    /**
     * The interceptor is replaced before the try, so token updates reach it even if the build
     * fails. If any key store or TLS step throws, the stack trace is printed and the previous
     * client is returned, or an IllegalStateException carrying the cause is thrown if there is none.
     */
    static OkHttpClient createClient(Context context, String authToken) {
        try {
            // A new interceptor on each call means updateAuthorizationToken reaches only the
            // client built most recently.
            authInterceptor = new AuthInterceptor();
            authInterceptor.setToken(authToken);
            // loading CAs from raw resources
            Certificate cert = getCertificateFromRawResource(context, R.raw.ralsatra);
            Certificate cert_new = getCertificateFromRawResource(context, R.raw.ralsatra_new);

            // creating a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with a null stream creates an empty key store; entries cannot be added
            // before it is loaded.
            keyStore.load(null, null);
            // Distinct aliases keep both certificates; reusing one alias would replace the first
            // entry.
            keyStore.setCertificateEntry("ca", cert);
            keyStore.setCertificateEntry("ca_new", cert_new);

            // creating a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // Trust anchors come from this key store, so server chains must lead to one of the two
            // resource certificates rather than the platform's default set.
            tmf.init(keyStore);

            // creating an SSLSocketFactory that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; null randomness selects the
            // default source.
            sslContext.init(null, tmf.getTrustManagers(), null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // OkHttp needs the trust manager that matches the socket factory; the first entry from
            // the factory is used.
            final X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            // Application interceptors run in the order added, so the auth header is applied last
            // and replaces any Authorization header set earlier; the connect timeout stays at
            // OkHttp's default.
            client = new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(createUserAgentInterceptor(context))
                    .addInterceptor(createUniqueIdInterceptor(context))
                    .addInterceptor(createVersionInterceptor(context))
                    .addInterceptor(authInterceptor)
                    .build();
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | KeyManagementException e) {
            e.printStackTrace();
            if (client == null) {
                throw new IllegalStateException(e);
            }
        }

        return client;
    }

    /**
     * Requires createClient to have run first; before that the interceptor field is null.
     */
    static void updateAuthorizationToken(String token) {
        authInterceptor.setToken(token);
    }

    /**
     * Returns null when the resource cannot be read or parsed as X.509; the stream is closed by
     * the try-with-resources block either way.
     */
    public static Certificate getCertificateFromRawResource(Context context, int resId) {
        Certificate certificate = null;
        try (InputStream caInput = context.getResources().openRawResource(resId)) {

            certificate = CertificateFactory.getInstance("X.509").generateCertificate(caInput);

        } catch (CertificateException | IOException e) {
            e.printStackTrace();
        }
        return certificate;
    }

    /**
     * Package info is looked up on every request rather than once at build time.
     */
    private static Interceptor createVersionInterceptor(Context context) {
        return chain -> {
            Request originalRequest = chain.request();

            // Request customization: add request headers
            Request newRequest = originalRequest.newBuilder()
                    .header("App-Version", getVersionName(context))
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
            return chain.proceed(newRequest);
        };
    }

    private static Interceptor createUserAgentInterceptor(Context context) {
        return chain -> {
            String userAgent = getUserAgent(context);
            Request originalRequest = chain.request();

            // Request customization: add request headers
            Request newRequest = originalRequest.newBuilder()
                    .header("User-Agent", userAgent)
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
            return chain.proceed(newRequest);
        };
    }

    private static Interceptor createUniqueIdInterceptor(Context context) {
        return chain -> {
            Request originalRequest = chain.request();
            // ANDROID_ID is read fresh on each request from the system settings provider.
            String deviceId = getUniqueDeviceId(context);

            // Request customization: add request headers
            Request newRequest = originalRequest.newBuilder()
                    .header("X-deviceId", deviceId)
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
            return chain.proceed(newRequest);
        };
    }

    /**
     * Captures the token at creation, so unlike AuthInterceptor its header value cannot be changed
     * afterwards.
     */
    private static Interceptor createAuthorizationInterceptor(String authToken) {
        return chain -> {
            Request originalRequest = chain.request();

            // Request customization: add request headers
            Request newRequest = originalRequest.newBuilder()
                    .header("Authorization", authToken)
                    .method(originalRequest.method(), originalRequest.body())
                    .build();
            return chain.proceed(newRequest);
        };
    }

    /**
     * For an app labelled MyApp, version 1.2, brand google and release 13, this yields
     * MyApp/1.2(google; Android OS: 13).
     */
    private static String getUserAgent(Context context) {
        return String.format(
                "%1$s/%2$s(%3$s; Android OS: %4$s)",
                context.getResources().getString(context.getApplicationInfo().labelRes),
                getVersionName(context),
                Build.BRAND,
                Build.VERSION.RELEASE
        );
    }

    private static String getUniqueDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String getVersionName(Context context) {
        String versionName;
        try {
            PackageManager pkg = context.getPackageManager();
            PackageInfo info = pkg.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to a versionName entry in the application's manifest metadata when the
            // package lookup fails.
            versionName = context.getApplicationInfo().metaData.getString("versionName");
        }

        return versionName;
    }
}
