/*
 * Declares the Retrofit endpoints for a task's comment thread. It fetches a page of comments using
 * caller-supplied query pairs, posts a comment as multipart text plus file parts, and loads the
 * task itself by id. Each call returns the raw Response, so callers check success and body
 * themselves.
 */
package com.evvitia.tasks

import com.ralsatra.api_client.data.BasePaginatedResponse
import com.ralsatra.api_client.data.BaseResponse
import com.evvitia.models.Task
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

interface TasksChatApiService {
    /**
     * Paging and other options arrive as string pairs in the query map.
     */
    @GET("/userApi/fleets/tasks/{id}/comments")
    @Headers("Content-Type: application/json")
    suspend fun getMessages(
        @Path("id") entityId: Long,
        @QueryMap query: HashMap<String, String>
    ): Response<BasePaginatedResponse<Message>>

    /**
     * Named text fields go through the part map and files through the attachments list, which may
     * be empty.
     */
    @Multipart
    @POST("/userApi/fleets/tasks/{id}/comments")
    suspend fun postMessage(
        @Path("id") entityId: Long,
        @PartMap body: HashMap<String, RequestBody>,
        @Part attachments: List<MultipartBody.Part>,
    ): Response<BaseResponse<Message>>

    @GET("userApi/fleets/tasks/{taskId}")
    @Headers("Content-Type: application/json")
    suspend fun getTaskDetails(@Path("taskId") taskId: Long): Response<BaseResponse<Task>>
}
