/*
 * Retrofit interface for the location endpoints: a GET to position with coordinates as query
 * parameters, and a PUT to stopTracking with a LocationModel sent as the JSON body.
 */
package com.ralsatra.location_service.api;

import com.ralsatra.api_client.response.BaseResponse;
import com.ralsatra.location_service.api.model.LocationModel;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface ApiScheme {

    /**
     * Each map entry becomes one query parameter; UpdateLocationSpecification builds the map.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("position")
    Call<BaseResponse<ResponseBody>> updateLocation(
            @QueryMap HashMap<String, String> locations);

    @Headers("Content-Type: application/json")
    @PUT("stopTracking")
    Call<BaseResponse<ResponseBody>> reportTrackingDisabled(@Body LocationModel locationModel);
}
