/*
 * Intercepts every outgoing request, sets its Authorization header to the current token value, and
 * passes the rebuilt request down the chain.
 */
package com.ralsatra.api_client.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthorizationInterceptor : Interceptor {

    var token: String = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        request = request.newBuilder()
            .header("Authorization", token)
            .method(request.method, request.body)
            .build()
        return chain.proceed(request)
    }

}
