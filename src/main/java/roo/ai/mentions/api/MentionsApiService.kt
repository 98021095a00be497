/*
 * Declares the Retrofit GET that searches mention suggestions, sending each query-map entry as a
 * URL parameter and reading the body as BaseResponse of Suggestions.
 */
package roo.ai.mentions.api

import com.ralsatra.api_client.data.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap
import roo.ai.chat.dto.Suggestions

interface MentionsApiService {

    @Headers("Content-Type: application/json")
    @GET("/userApi/fleets/mentions/search")
    suspend fun getSuggestions(@QueryMap query: Map<String, String>): Response<BaseResponse<Suggestions>>
}
