/*
 * Builds a Retrofit instance over one shared OkHttp client so callers can create service
 * interfaces from it. Token changes go straight to that client's authorization interceptor.
 * Toggling null serialization rebuilds Retrofit around the same client.
 */
package com.ralsatra.api_client

import com.ralsatra.api_client.data.NetworkOptions
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient(val options: NetworkOptions) {

    private val httpClient = HttpClient(options.params, options.token)
    private var retrofit = buildRetrofit(options, httpClient)

    fun updateAuthToken(token: String) {
        httpClient.setAuthToken(token)
    }

    fun removeAuthToken() {
        httpClient.removeAuthToken()
    }

    /**
     * Services created before this call keep the old Retrofit and its Gson settings; only later
     * create calls see the change. The stored options property keeps its original serializeNulls
     * value.
     */
    fun serializeNulls(serialize: Boolean) {
        retrofit = buildRetrofit(options.copy(serializeNulls = serialize), httpClient)
    }

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    private fun buildRetrofit(options: NetworkOptions, httpClient: HttpClient): Retrofit {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setLenient()
        if (options.serializeNulls) gsonBuilder.serializeNulls()

        val gson = gsonBuilder.create()

        return Retrofit.Builder()
            .baseUrl(options.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient.okHttpClient)
            .build()
    }
}
