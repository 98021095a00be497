/*
 * Gson writes the body and reads the reply as a raw BaseResponse.
 */
package com.ralsatra.inspection.Repository.Cancellation.Remote;

import com.ralsatra.inspection.Retrofit.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Cancels a running inspection. Resolved against the Retrofit base URL (userApi or providerApi).
 */
public interface CancellationSchema {

    @POST("inspect/cancelRequest")
    @Headers("Content-Type: application/json")
    Call<BaseResponse> cancelInspectionProvider(@Body CancellationBody body, @Header("Authorization") String token);

    /**
     * The provider and consumer methods are identical in path, body, header and reply type, so
     * choosing one over the other changes nothing in the request itself.
     */
    @POST("inspect/cancelRequest")
    @Headers("Content-Type: application/json")
    Call<BaseResponse> cancelInspectionConsumer(@Body CancellationBody body, @Header("Authorization") String token);
}
