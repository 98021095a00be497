package com.evvitia.api

import com.evvitia.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import java.net.HttpURLConnection
import javax.inject.Inject

class ErrorInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        // Issue-user URLs skip the error dialog, with or without a query, e.g.
        // ".../issues/42/user?x=1"; ".../issues/42/user/x" does not match.
        val directUnitPattern = Regex(".*/userApi/fleets/issues/[^/]+/user(\\?.*)?$")
        val url = originalResponse.request.url.toUrl().toString()
        if (directUnitPattern.matches(url)) return originalResponse


        return when (originalResponse.code) {
            // Only these four codes trigger a dialog; every other response passes through
            // unchanged.
            HttpURLConnection.HTTP_BAD_REQUEST,
            HttpURLConnection.HTTP_UNAUTHORIZED,
            HttpURLConnection.HTTP_FORBIDDEN,
            HttpURLConnection.HTTP_INTERNAL_ERROR,  ->{
                // A peeked copy, so the body stays readable for the caller.
                val responseBodyString = originalResponse.peekBody(Long.MAX_VALUE).string()
                // For 4xx, a body that is no JSON object counts as an empty one; optString yields ""
                // for a missing key. For 500, the HTTP status text is used and title stays "".
                val errorBody: ErrorBody =  if (originalResponse.code != HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    val jsonObject = runCatching { JSONObject(responseBodyString) }.getOrDefault(JSONObject())
                    val errorTitle = jsonObject.optString("error")
                    val errorMessage = jsonObject.optString("error_messages")
                    ErrorBody(code = originalResponse.code, title = errorTitle, message = errorMessage)
                }else{
                    val message = originalResponse.message
                    ErrorBody(code = originalResponse.code, message = message)
                }

                // The dialog runs on the main dispatcher; the response is returned without waiting
                // for it.
                CoroutineScope(Dispatchers.Main).launch {
                    MainActivity.showDialog(errorBody)
                }
                originalResponse
            }

            else -> originalResponse
        }
    }
}
