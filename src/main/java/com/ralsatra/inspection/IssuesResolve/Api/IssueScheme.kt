/*
 * Declares the Retrofit endpoints that read, fix, resolve, verify and acknowledge a fleet issue,
 * and that look up a related user. Each method takes the issue id as a path segment and the
 * authorization value as a header. Each returns an unexecuted Call that the caller must enqueue or
 * execute. The two multipart endpoints share one shape: text fields as a part map plus an optional
 * file part.
 */
package com.ralsatra.inspection.IssuesResolve.Api

import com.ralsatra.inspection.IssuesResolve.InspectionIssue
import com.ralsatra.inspection.IssuesResolve.User
import com.ralsatra.inspection.Retrofit.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface IssueScheme {

    @GET("fleets/issues/{id}")
    @Headers("Content-Type: application/json")
    fun getIssue(@Path("id") id: Int,
           @Header("Authorization") token: String): Call<BaseResponse<InspectionIssue>>

    @Multipart
    @POST("fleets/issues/{issueId}/set-fixed")
    fun fixIssue(@Path("issueId") issueId: Int,
                 @PartMap body: Map<String, @JvmSuppressWildcards RequestBody>,
                 @Part attachment: MultipartBody.Part?,
                 @Header("Authorization") token: String): Call<BaseResponse<Any>>

    @Multipart
    @POST("fleets/issues/{issueId}/resolve")
    fun resolveIssue(@Path("issueId") issueId: Int,
                 @PartMap body: Map<String, @JvmSuppressWildcards RequestBody>,
                 @Part attachment: MultipartBody.Part?,
                 @Header("Authorization") token: String): Call<BaseResponse<Any>>

    @POST("fleets/issues/{id}/verify")
    fun verifyIssue(@Path("id") id: Int,
                    @Header("Authorization") token: String): Call<BaseResponse<Any>>

    @PUT("fleets/issues/{id}/disable")
    @Headers("Content-Type: application/json")
    fun acknowledgeIssue(@Path("id") id: Int,
                         @Header("Authorization") token: String): Call<BaseResponse<Any>>

    /**
     * The query map supplies the lookup parameters; the repository passes a single
     * related_resolver entry.
     */
    @GET("fleets/issues/{issue_id}/user")
    @Headers("Content-Type: application/json")
    fun getRelatedResolver(@Path("issue_id") issueId: Int,
                 @QueryMap body: Map<String, String>,
                 @Header("Authorization") token: String): Call<BaseResponse<User>>

}
