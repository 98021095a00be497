/*
 * Builds a DeeplinkData from a Uri's host, query parameters and path segments, then passes it to
 * the given listener.
 */
package com.evvitia.binding_version.navigation

import android.net.Uri

object DeeplinkUtils {

    fun parse(uri: Uri?, onResultListener: DeeplinkParserResultListener){
        // A null Uri ends here without calling the listener.
        uri?.let {
            val data = DeeplinkData(it.host)
            it.query?.let { _ ->
                it.queryParameterNames.forEach { param ->
                    val value = it.getQueryParameter(param)
                    data.addParam(param, value)
                }
            }
            data.setSegments(it.pathSegments)
            onResultListener.onResult(data)
        }
    }

    interface DeeplinkParserResultListener{
        fun onResult(data: DeeplinkData?)
    }

}
