/*
 * Declares the Retrofit endpoints for reading and adding comments on one service record, both on
 * the same path keyed by its id; Retrofit generates the implementation.
 */
package com.evvitia.workflows.workflowsList.comments

import com.ralsatra.api_client.data.BasePaginatedResponse
import com.ralsatra.api_client.data.BaseResponse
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

    @GET("/userApi/fleets/services/{id}/comments")
    @Headers("Content-Type: application/json")
    suspend fun getMessages(
        @Path("id") entityId: Long,
        @QueryMap query: HashMap<String, String>,
    ): Response<BasePaginatedResponse<Message>>

    /**
     * Sent as multipart so the text fields from the map and the file parts travel in one request;
     * an empty attachment list sends only the text fields.
     */
    @Multipart
    @POST("/userApi/fleets/services/{id}/comments")
    suspend fun postMessage(
        @Path("id") entityId: Long,
        @PartMap body: HashMap<String, RequestBody>,
        @Part attachments: List<MultipartBody.Part>,
    ): Response<BaseResponse<Message>>
}
