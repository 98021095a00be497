/*
 * Builds the OkHttp client used for API calls. Interceptors run in the order they are added. The
 * version interceptor first stamps identifying headers on each request, then ErrorInterceptor
 * runs, and the logger last records the request with those headers included.
 */
package com.evvitia.api;

import android.content.Context;
import android.os.Build;

import com.evvitia.BuildConfig;
import com.evvitia.R;
import com.evvitia.binding_version.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class SelfSigningClientBuilder {

    public static OkHttpClient createClient(Context context) {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // HEADERS logs request and response lines and headers, without bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // Keep credentials out of the request log
        httpLoggingInterceptor.redactHeader("Authorization");

        // Five-minute write and read timeouts allow slow uploads and long responses.
        return new okhttp3.OkHttpClient.Builder()
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .addInterceptor(createVersionInterceptor(context))
                .addInterceptor(new ErrorInterceptor())
                .addInterceptor(httpLoggingInterceptor).build();
    }

    private static Interceptor createVersionInterceptor(Context context) {
        return chain -> {
            Request request = chain.request();

            // Each header call replaces any existing value of that name. Reusing the original
            // method and body leaves the request otherwise unchanged.
            Request.Builder builder = request.newBuilder()
                    .header("User-Agent", getUserAgent(context))
                    .header("App-Version", BuildConfig.VERSION_NAME)
                    .header("App-Type", "fleet")
                    .header("App-uuid", Utils.getAppUuid(context))
                    .method(request.method(), request.body());

            request = builder.build();
            return chain.proceed(request);
        };
    }

    public static String getUserAgent(Context context) {
        // Produces a value such as "<app name>/<version name>(<brand> <model>; Android OS:
        // <release>)", with no space before the parenthesis.
        return String.format("%1$s/%2$s(%3$s %4$s; Android OS: %5$s)",
                context.getResources().getString(R.string.app_name),
                BuildConfig.VERSION_NAME,
                Build.BRAND, Build.MODEL,
                Build.VERSION.RELEASE);
    }
}
