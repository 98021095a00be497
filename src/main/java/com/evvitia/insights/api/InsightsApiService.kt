/*
 * Declares the Retrofit GET call that fetches all report entries, returned as a Response wrapping
 * a BaseResponse list.
 */
package com.evvitia.insights.api

import com.evvitia.api.models.BaseResponse
import com.evvitia.insights.data.Insight
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface InsightsApiService {
    @Headers("Content-Type: application/json")
    @GET("/userApi/fleets/company/metabase/reports")
    suspend fun getInsights(
    ): Response<BaseResponse<List<Insight>>>
}
