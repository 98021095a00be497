/*
 * Runs the mention search with the query under the search key and turns the response into a
 * Result. A successful response with a body goes through toResult.
 */
package roo.ai.mentions.api

import com.ralsatra.api_client.data.toResult
import retrofit2.HttpException
import roo.ai.chat.dto.Suggestions

private const val SEARCH_REQUEST_KEY = "search"

class MentionsRepository(private val service: MentionsApiService) {

    suspend fun getSuggestions(query: String): Result<Suggestions> {
        val response = service.getSuggestions(mapOf(SEARCH_REQUEST_KEY to query))
        return if (response.isSuccessful && response.body() != null) {
            response.body()!!.toResult()
        } else {
            // Non-2xx codes and empty bodies both fail with HttpException; exceptions thrown by
            // the call itself are not caught here.
            Result.failure(HttpException(response))
        }
    }
}
