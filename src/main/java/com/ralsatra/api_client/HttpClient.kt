/*
 * Configures one OkHttpClient with 30-second read and write timeouts and two interceptors that run
 * in the order added: device headers first, then authorization. The token can change after the
 * client is built because setAuthToken finds the authorization interceptor in the client's list
 * and sets its field.
 */
package com.ralsatra.api_client

import android.os.Build
import com.ralsatra.api_client.data.Params
import com.ralsatra.api_client.interceptor.AuthorizationInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class HttpClient(params: Params, token: String? = null) {
    val okHttpClient: OkHttpClient = create(params, token)

    private fun create(params: Params, token: String? = null): OkHttpClient {
        return OkHttpClient.Builder().apply {
            writeTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            addInterceptor(setHeadersInterceptor(params))

            val authInterceptor = AuthorizationInterceptor()
            // A null token leaves the interceptor's own default token in place.
            token?.let { authInterceptor.token = it }
            addInterceptor(authInterceptor)
        }.build()
    }

    fun setAuthToken(token: String) {
        // Takes the first interceptor of that type; if none is found, the call does nothing.
        val authInterceptor = okHttpClient.interceptors.find { it is AuthorizationInterceptor }
            as? AuthorizationInterceptor
        authInterceptor?.token = token
    }

    /**
     * The client's interceptor list cannot change, so the token is emptied instead.
     */
    fun removeAuthToken() {
        setAuthToken("")
    }


    private fun setHeadersInterceptor(params: Params) =
        Interceptor { chain ->
            val original = chain.request()

            val newRequest = original.newBuilder().apply {
                // header() replaces any value the caller already set under the same name, so these
                // three headers always win.
                header("App-Version", params.version)
                header("User-Agent", getUserAgent(params))
                header("X-deviceId", params.deviceId)
                method(original.method, original.body)
            }.build()

            chain.proceed(newRequest)
        }

    private fun getUserAgent(params: Params) = with(params) {
        "$appName/$version(${Build.BRAND}; Android OS: ${Build.VERSION.RELEASE})"
    }
}
