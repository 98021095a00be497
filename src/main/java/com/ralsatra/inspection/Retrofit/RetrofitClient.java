/*
 * Builds and caches one Retrofit client whose base URL comes from NetworkOptions, plus helpers for
 * multipart parts. The first getInstance with options builds the client and saves the API token.
 * Later calls ignore their options until destroyInstance clears the client. The no-argument
 * getters return null before that first build.
 */
package com.ralsatra.inspection.Retrofit;

import android.content.Context;

import com.ralsatra.inspection.ViewQuestion.Model.NetworkOptions;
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
     * Set only when the client is built; destroyInstance does not clear it.
     */
    private static String token;

    public static Retrofit getInstance(Context mContext, NetworkOptions networkOptions) {
        if (retrofit == null) {
            retrofit = buildRetrofitClient(mContext, networkOptions);
            token = networkOptions.getApiToken();
        }
        return retrofit;
    }

    public static Retrofit getInstance() {
        return retrofit;
    }

    public static String getToken() {
        return token;
    }


    public static void destroyInstance() {
        retrofit = null;
    }

    private static Retrofit buildRetrofitClient(Context mContext, NetworkOptions networkOptions) {
        Gson gson = new GsonBuilder()
                .setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(InspectionResponse.class, new IssuesDeserializer())
                .create();
        String baseUrl = formatBaseUrl(mContext, networkOptions);

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(SelfSigningClientBuilder.createClient(mContext))
                .build();
    }

    /**
     * Built fresh on each call with Retrofit's default OkHttp client, so its requests carry no
     * added headers and it has no custom deserializer.
     */
    public static Retrofit getSimpleRetrofitClient(Context mContext, NetworkOptions networkOptions) {
        Gson gson = new GsonBuilder()
                .setLenient()
                .excludeFieldsWithoutExposeAnnotation()
                .create();

        return new Retrofit.Builder()
                .baseUrl(formatBaseUrl(mContext, networkOptions))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    private static String formatBaseUrl(Context context, NetworkOptions networkOptions) {
        String domainSuffix = networkOptions.getDomainSuffix();
        String port = networkOptions.getPort() == null ? "" : networkOptions.getPort();

        String newDomainParam = networkOptions.isProd() ? "ralsatra/" + networkOptions.getDomainSuffix() : domainSuffix;
        return "https://" + networkOptions.getHost() + ":" + port + "/" + newDomainParam + "/";
    }

    public static MultipartBody.Part prepareFilePart(String partName, String fileUri) {
        File file = new File(fileUri);
        RequestBody requestFile = RequestBody.create(
                    MediaType.parse("image/*"),
                    file
        );
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Sent as multipart/form-data text so it can travel beside file parts.
     */
    public static RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }
}
