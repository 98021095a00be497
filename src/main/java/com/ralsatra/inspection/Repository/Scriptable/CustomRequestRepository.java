/*
 * Performs arbitrary GET, POST or PUT requests for JsCallback callers and hands them the raw
 * response. makeRequest stores the success and failure callbacks, picks a specification by method
 * and passes it to the inherited get. onResponse then reads the body as text and calls one of the
 * stored callbacks. Every request starts from the base headers, which the specifications may trim.
 */
package com.ralsatra.inspection.Repository.Scriptable;

import android.content.Context;

import com.ralsatra.inspection.JsCallback;
import com.ralsatra.inspection.Repository.RetrofitRepository;
import com.ralsatra.inspection.ViewQuestion.Model.InspectionOptions;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class CustomRequestRepository extends RetrofitRepository<ResponseBody> {

    /**
     * Both callbacks are overwritten by each makeRequest, so overlapping requests report to the
     * newest pair.
     */
    private JsCallback.onFailure failure;
    private JsCallback.onSuccess success;

    /**
     * Built during construction after the superclass constructor returns, so the token is read
     * once per instance.
     */
    private Map<String, String> baseHeaders = createBaseHeadersMap();

    protected CustomRequestRepository(Context context, InspectionOptions options, boolean systemRequest) {
        super(context, options, systemRequest);
    }

    public CustomRequestRepository(Context context, InspectionOptions options) {
        super(context, options);
    }

    public void makeRequest(String method, String path, String body, JsCallback.onSuccess success, JsCallback.onFailure failure) {
        this.success = success;
        this.failure = failure;
        // Matching is case-sensitive: any other value, such as "get" or "DELETE", sends nothing
        // and calls neither callback.
        switch (method) {
            case "GET":
                makeGetRequest(path, body, baseHeaders);
                break;
            case "POST":
                makePostRequest(path, body, baseHeaders);
                break;
            case "PUT":
                makePutRequest(path, body, baseHeaders);
                break;
        }
    }

    /**
     * The body is ignored for GET, and the empty query map adds no parameters.
     */
    private void makeGetRequest(String path, String body, Map<String, String> headers) {
        get(new GetSpecification(path, headers, new HashMap<String, String>()));
    }

    private void makePutRequest(String path, String body, Map<String, String> headers) {
        get(new PutSpecification(path, headers, body));
    }

    private void makePostRequest(String path, String body, Map<String, String> headers) {
        get(new PostSpecification(path, headers, body));
    }

    private Map<String, String> createBaseHeadersMap() {
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("Authorization", getToken());
        headersMap.put("Content-Type", "application/json");
        return headersMap;
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        super.onResponse(call, response);
        if (response.isSuccessful()) {
            try {
                ResponseBody responseBody = response.body();
                // Only header names are passed, not their values; a null body becomes an empty
                // string.
                success.onSuccess(response.headers().names().toArray(new String[0]), responseBody != null ? responseBody.string() : "");
            } catch (IOException e) {
                failure.onFailure("Can`t parse response");
            }
        } else {
            failure.onFailure(response.message());
        }
    }
}
