package com.ralsatra.inspection.Repository.Issues.Remote;

import com.ralsatra.inspection.Retrofit.InspectionResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Calls that load an inspection's question set: start (with the confirmed vehicle info), resume
 * (whole set or issues only), reinspect and edit a finished one. Every reply is an
 * InspectionResponse, parsed by IssuesDeserializer.
 */
interface IssuesSchema {

    @POST("inspect/start")
    @Headers("Content-Type: application/json")
    Call<InspectionResponse> startInspectionProvider(@Body VehicleInfoBody vehicleInfoBody, @Header("Authorization") String token);

    @POST("inspect/start")
    @Headers("Content-Type: application/json")
    Call<InspectionResponse> startInspectionConsumer(@Body VehicleInfoBody vehicleInfoBody, @Header("Authorization") String token);

    @GET("inspect/issues")
    Call<InspectionResponse> getInspection(@QueryMap Map<String, String> options, @Header("Authorization") String token);

    @GET("inspect/issues/only")
    Call<InspectionResponse> getInspectionForIssuesOnly(@QueryMap Map<String, String> options, @Header("Authorization") String token);

    @GET("reinspect")
    Call<InspectionResponse> getReinspection(@Query("request_id") String inspectionId, @Query("is_issues") int issuesOnly, @Header("Authorization") String token);

    @GET("inspect/edit")
    Call<InspectionResponse> getEditInspection(@Query("request_id") String inspectionId, @Query("is_issues") int issuesOnly, @Header("Authorization") String token);
}
