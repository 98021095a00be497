/*
 * Declares the Retrofit endpoints for a work order's comment thread: reading a page of comments,
 * posting a comment with optional file parts, and loading the work order's details. Every call
 * suspends and returns the raw Response, leaving the success and body checks to the caller.
 */
package com.evvitia.workOrders.chat

import com.ralsatra.api_client.data.BasePaginatedResponse
import com.ralsatra.api_client.data.BaseResponse
import com.evvitia.api.models.WorkOrderResponse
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

interface WorkOrderChatApiService {

    /**
     * The query map is forwarded as URL query parameters unchanged, so the caller chooses the
     * paging keys.
     */
    @GET("/userApi/fleets/work-order/{id}/comments")
    @Headers("Content-Type: application/json")
    suspend fun getMessages(@Path("id") entityId: Long, @QueryMap query: HashMap<String, String>): Response<BasePaginatedResponse<Message>>

    /**
     * Text fields travel in the part map and files in the separate part list; an empty list adds
     * no file parts.
     */
    @Multipart
    @POST("/userApi/fleets/work-order/{id}/comments")
    suspend fun postMessage(
        @Path("id") entityId: Long,
        @PartMap body: HashMap<String, RequestBody>,
        @Part attachments: List<MultipartBody.Part>
    ): Response<BaseResponse<List<Message>>>

    @GET("userApi/fleets/work-order/{uuid}")
    @Headers("Content-Type: application/json")
    suspend fun getWorkOrderDetails(@Path("uuid") uuid: String): Response<BaseResponse<WorkOrderResponse>>
}
