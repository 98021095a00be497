/*
 * Retrofit declarations for one car's chat: fetching the car's details, reading a page of its
 * comments, and posting a comment as a multipart form with optional file parts. Each call suspends
 * and returns the raw Retrofit Response, so status and body checks are left to the caller.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

import com.ralsatra.api_client.data.BasePaginatedResponse
import com.ralsatra.api_client.data.BaseResponse
import com.evvitia.api.models.CarResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

import roo.ai.chat.dto.Message

interface AssetChatApiService {

    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/cars/{asset_id}")
    suspend fun getAssetDetails(
        @Path("asset_id") assetId: Long
    ): Response<CarResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than under the
     * base URL's path.
     */
    @Headers("Content-Type: application/json")
    @GET("/userApi/fleets/cars/{id}/comments")
    suspend fun getMessages(
        @Path("id") entityId: Long,
        @QueryMap query: HashMap<String, String>,
    ): Response<BasePaginatedResponse<Message>>

    @Multipart
    @POST("/userApi/fleets/cars/{id}/comments")
    suspend fun postMessage(
        @Path("id") entityId: Long,
        @PartMap body: HashMap<String, RequestBody>,
        @Part attachments: List<MultipartBody.Part>,
    ): Response<BaseResponse<Message>>
}
