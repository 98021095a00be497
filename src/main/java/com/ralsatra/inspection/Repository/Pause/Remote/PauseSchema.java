/*
 * Declares the pause endpoint: a JSON POST to inspect/pause, relative to the Retrofit base URL,
 * with the token sent unchanged as the Authorization header.
 */
package com.ralsatra.inspection.Repository.Pause.Remote;

import com.ralsatra.inspection.Repository.Cancellation.Remote.CancellationBody;
import com.ralsatra.inspection.Retrofit.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PauseSchema {
    @POST("inspect/pause")
    @Headers("Content-Type: application/json")
    Call<BaseResponse> pauseInspection(@Body CancellationBody body, @Header("Authorization") String token);
}
