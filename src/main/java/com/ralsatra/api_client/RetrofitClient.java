/*
 * Keeps one process-wide Retrofit instance whose base URL is a string resource filled with the
 * domain prefix and suffix, and whose HTTP client comes from SelfSigningClientBuilder. The auth
 * token can be swapped in place, but new options take effect only after destroyInstance; helpers
 * build multipart request parts.
 */
package com.ralsatra.api_client;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    private static Retrofit retrofit;

    /**
     * Context and options are used only on the first call after startup or destroyInstance; later
     * calls return the cached instance unchanged.
     */
    public static Retrofit getInstance(Context context, NetworkOptions options) {
        if (retrofit == null) {
            retrofit = buildRetrofitClient(context, options);
        }
        return retrofit;
    }

    public static void destroyInstance() {
        retrofit = null;
        SelfSigningClientBuilder.destroyClient();
    }

    private static Retrofit buildRetrofitClient(Context context, NetworkOptions options) {
        // Lenient Gson accepts loosely formed JSON instead of failing the parse.
        Gson gson = new GsonBuilder().setLenient().create();
        return new Retrofit.Builder()
                .baseUrl(formatBaseUrl(context, options.getDomainPrefix(), options.getDomainSuffix()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(SelfSigningClientBuilder.createClient(context, options.getApiToken()))
                .build();
    }

    private static String formatBaseUrl(Context context, String domainPrefix, String domainSuffix) {
        return String.format(context.getResources().getString(R.string.domain), domainPrefix, domainSuffix);
    }

    public static MultipartBody.Part prepareFilePart(String partName, String filePath) {

        File file = new File(filePath);

        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/*"),
                        file
                );

        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    public static void updateAuthToken(String token) {
        SelfSigningClientBuilder.updateAuthorizationToken(token);
    }

    public static RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }

    /**
     * Does nothing before the first build; otherwise rebuilds with the new factory appended, which
     * Retrofit consults after earlier ones, and repositories already holding the old instance keep
     * it.
     */
    public static void addGsonConverterFactory(Gson gson) {
        if (retrofit != null)
            retrofit = retrofit.newBuilder().addConverterFactory(GsonConverterFactory.create(gson)).build();
    }
}
