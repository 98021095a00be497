/*
 * Declares untyped GET, POST and PUT calls. The full or relative URL comes from @Url and the
 * headers from a map, and GET also takes query parameters from a map. Responses stay raw
 * ResponseBody for the caller to read.
 */
package com.ralsatra.inspection.Repository.Scriptable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface Schemes {
    @GET
    Call<ResponseBody> makeGetRequest(@Url String path, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queryMap);

    @POST
    Call<ResponseBody> makePostRequest(@Url String path, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @PUT
    Call<ResponseBody> makePutRequest(@Url String path, @HeaderMap Map<String, String> headers, @Body RequestBody body);
}
