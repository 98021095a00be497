/*
 * Builds the network stack for the insights feature inside each ViewModel's graph: device and app
 * details plus the saved host, port and token become NetworkOptions, which configure an ApiClient
 * that then yields InsightsApiService. None of the providers is scoped, so every injection point
 * gets freshly built objects.
 */
package com.evvitia.di

import android.content.Context
import android.provider.Settings

import com.evvitia.BuildConfig
import com.ralsatra.api_client.ApiClient
import com.ralsatra.api_client.data.NetworkOptions
import com.ralsatra.api_client.data.Params
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.insights.api.InsightsApiService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(ViewModelComponent::class)
class ApiModule {

    @Provides
    fun provideNetworkOptions(
        @ApplicationContext context: Context
    ): NetworkOptions {
        // Params takes, in order, the app version name, the app's display name and the device's
        // ANDROID_ID.
        val params = Params(
            BuildConfig.VERSION_NAME,
            context.getString(R.string.app_name),
            Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
            )
        )
        // The scheme is always https, and the URL ends in a slash after the port.
        val host = Utils.getServer(context)
        // Same server and port as the app's ApiClient (host and port from the settings).
        val baseUrl = "https://$host:${Utils.getPort(context)}/"

        return NetworkOptions(
            params = params,
            baseUrl = baseUrl,
            token = Utils.getToken(context)
        )
    }

    @Provides
    fun provideApiClient(networkOptions: NetworkOptions): ApiClient {
        return ApiClient(networkOptions)
    }

    @Provides
    fun provideInsightsApiService(apiClient: ApiClient): InsightsApiService {
        return apiClient.create(InsightsApiService::class.java)
    }
}
