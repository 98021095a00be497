/*
 * Declares Retrofit calls for the comments on a fleet inspection, with the inspection's uuid
 * filling the path. postMessage sends a multipart body made of text parts from the map plus file
 * parts. getMessages passes the map's entries as query parameters and returns a paginated list.
 * Both calls suspend and return Response, so a non-2xx status comes back as an unsuccessful
 * Response rather than as an exception.
 */
package com.ralsatra.inspection.Comments

import com.ralsatra.api_client.data.BasePaginatedResponse
import com.ralsatra.api_client.data.BaseResponse

import java.util.HashMap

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

interface WorkflowChatApiService {
    /**
     * Each map entry becomes a named form part, and each element of attachments is added as a
     * prebuilt part.
     */
    @Multipart
    @POST("/userApi/fleets/inspections/{uuid}/comments")
    suspend fun postMessage(
        @Path("uuid") entityId: String,
        @PartMap body: HashMap<String, RequestBody>,
        @Part attachments: List<MultipartBody.Part>
    ): Response<BaseResponse<Message>>

    @Headers("Content-Type: application/json")
    @GET("/userApi/fleets/inspections/{uuid}/comments")
    suspend fun getMessages(
        @Path("uuid") entityId: String,
        @QueryMap query: HashMap<String, String>
    ): Response<BasePaginatedResponse<Message>>

}
