/*
 * Builds the OkHttp client behind the cached Retrofit client, adding headers to every request
 * through two interceptors. The version interceptor runs first and sets User-Agent and
 * App-Version. The device interceptor then sets X-deviceId to the device's ANDROID_ID.
 */
package com.ralsatra.inspection.Retrofit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.ralsatra.inspection.BuildConfig;
import com.ralsatra.inspection.R;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SelfSigningClientBuilder {

    /**
     * Read and write timeouts are five minutes each; interceptors run in the order they are added.
     */
    public static OkHttpClient createClient(Context mContext) {
        return new OkHttpClient.Builder()
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .addInterceptor(createVersionInterceptor(mContext))
                .addInterceptor(createUniqueIdInterceptor(mContext))
                .build();
    }

    private static Interceptor createVersionInterceptor(Context mContext) {
        return chain -> {
            Request original = chain.request();
            Request request;
            // header replaces any value of the same name, and passing the original method and body
            // leaves the rest of the request unchanged.
            try {
                request = original.newBuilder()
                        .header("User-Agent", getUserAgent(mContext))
                        .header("App-Version", BuildConfig.INSPECTION_VERSION)
                        .method(original.method(), original.body())
                        .build();
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the request still goes out with App-Version but
                // without User-Agent.
                request = original.newBuilder()
                        .header("App-Version", BuildConfig.INSPECTION_VERSION)
                        .method(original.method(), original.body())
                        .build();
                e.printStackTrace();
            }
            return chain.proceed(request);
        };
    }

    /**
     * Fills the pattern with the app name, the installed versionName, the device brand and the
     * model; throws NameNotFoundException if the package lookup fails.
     */
    public static String getUserAgent(Context mContext) throws PackageManager.NameNotFoundException {
        return String.format("%1$s/%2$s(%3$s; Android OS: %4$s)",
                mContext.getResources().getString(R.string.app_name),
                mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).versionName,
                Build.BRAND,
                Build.MODEL,
                Build.VERSION.RELEASE);
    }

    private static Interceptor createUniqueIdInterceptor(Context mContext) {
        return chain -> {
            Request original = chain.request();
            // Read again on every request; nothing here caches it.
            String deviceId = getUniqueDeviceId(mContext);
            Request request = original.newBuilder()
                    .header("X-deviceId", deviceId)
                    .method(original.method(), original.body())
                    .build();
            return chain.proceed(request);
        };
    }

    /**
     * Reads ANDROID_ID from secure settings on each call.
     */
    public static String getUniqueDeviceId(Context mContext) {
        return Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
