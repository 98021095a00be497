/*
 * Builds the Retrofit client for work-order PDF downloads, with 30-second read and write timeouts
 * and a lenient Gson converter that decodes Attribute values through AttributeDeserializer.
 */
package com.evvitia.workOrders.downloadPdfWorker

import com.evvitia.api.AttributeDeserializer
import com.evvitia.attributes.model.Attribute
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

fun createRetrofitApi(baseUrl: String): ApiScheme {
    // Retrofit rejects a baseUrl whose path does not end in a slash, so the caller must pass one
    // that does.
    return Retrofit.Builder()
        .client(
            OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        )
        .baseUrl(baseUrl)
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .registerTypeAdapter(
                        Attribute::class.java,
                        AttributeDeserializer()
                    )
                    .setLenient()
                    .create()
            )
        )
        .build()
        .create(ApiScheme::class.java)
}
