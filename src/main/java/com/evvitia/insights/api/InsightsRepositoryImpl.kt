/*
 * Fetches every report from the service and turns the response into a Result. The request carries
 * no query, so filtering by the query happens locally.
 */
package com.evvitia.insights.api

import com.evvitia.insights.data.Insight
import java.net.HttpURLConnection
import retrofit2.HttpException
import javax.inject.Inject

class InsightsRepositoryImpl @Inject constructor(
    private val service: InsightsApiService
) : InsightsRepository {
    override suspend fun getInsights(query: String?): Result<List<Insight>> {
        val response = service.getInsights()
        if (response.isSuccessful && response.body() != null) {
            var insights: List<Insight> = response.body()?.data ?: emptyList()
            val errorMessage = response.body()?.errorMessage
            // A successful HTTP status can still carry an error message in the body, and that
            // message becomes a failure.
            if (errorMessage.isNullOrEmpty()) {
                if (query != null)
                    // Matches on name or category, ignoring case; an empty query matches every
                    // entry.
                    insights = insights.filter {
                        it.name.contains(query, ignoreCase = true)
                                || it.category.contains(query, ignoreCase = true)
                    }
                return Result.success(insights)
            } else return Result.failure(Exception(errorMessage))
        } else return when (response.code()) {
            // A 401 becomes a plain exception whose message the view model checks to trigger
            // logout.
            HttpURLConnection.HTTP_UNAUTHORIZED -> Result.failure(Exception("401"))
            else -> Result.failure(HttpException(response))
        }
    }
}
