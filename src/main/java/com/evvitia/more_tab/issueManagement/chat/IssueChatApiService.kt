/*
 * Retrofit endpoints for an issue's comment thread: one reads the issue, which carries its
 * comments, and one posts a comment as a multipart request.
 */
package com.evvitia.more_tab.issueManagement.chat

import com.ralsatra.api_client.data.BaseResponse
import com.evvitia.models.Issue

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

interface IssueChatApiService {
    /**
     * This JSON content-type header applies only to the GET.
     */
    @Headers("Content-Type: application/json")
    @GET("userApi/fleets/issues/{id}")
    suspend fun getMessages(
        @Path("id") entityId: Long,
        @QueryMap query: HashMap<String, String>
    ): Response<BaseResponse<Issue>>

    /**
     * Text fields go in as named RequestBody parts, and files go in a separate list of parts that
     * may be empty.
     */
    @Multipart
    @POST("/userApi/fleets/issues/{id}/comments")
    suspend fun postMessage(
        @Path("id") entityId: Long,
        @PartMap body: HashMap<String, RequestBody>,
        @Part attachments: MutableList<MultipartBody.Part?>
    ): Response<BaseResponse<List<Message>>>
}
