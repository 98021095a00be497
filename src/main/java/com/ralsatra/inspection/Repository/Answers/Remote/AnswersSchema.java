/*
 * Retrofit endpoint declarations for answers. PUT saves progress and POST finishes; inspect/report
 * serves the provider side and inspect/issues the consumer side, and reinspection has its own
 * POST. Each method sends an AnswersBody as JSON, with the token in the Authorization header.
 */
package com.ralsatra.inspection.Repository.Answers.Remote;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;

interface AnswersSchema {


    @PUT("inspect/report")
    @Headers("Content-Type: application/json")
    Call<AnswersResponse> uploadAnswersProvider(@Body AnswersBody answersBody, @Header("Authorization") String token);

    @PUT("inspect/issues")
    @Headers("Content-Type: application/json")
    Call<AnswersResponse> uploadAnswersConsumer(@Body AnswersBody answersBody, @Header("Authorization") String token);

    @POST("inspect/issues")
    @Headers("Content-Type: application/json")
    Call<AnswersResponse> finishInspectionConsumer(@Body AnswersBody answersBody, @Header("Authorization") String token);

    @POST("inspect/report")
    @Headers("Content-Type: application/json")
    Call<AnswersResponse> finishInspectionProvider(@Body AnswersBody answersBody, @Header("Authorization") String token);

    @POST("reinspect")
    @Headers("Content-Type: application/json")
    Call<AnswersResponse> finishReinspection(@Body AnswersBody answersBody, @Header("Authorization") String token);

}
