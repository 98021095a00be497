/*
 * Supplies app-wide singletons: one TimerBuilder and one ApiClient from com.evvitia.api, a
 * different class from the ApiClient that ApiModule builds per ViewModel.
 */
package com.evvitia.di

import com.evvitia.api.ApiClient
import com.evvitia.workOrders.timer.TimerBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    @Provides
    @Singleton
    fun provideTimerBuilder(): TimerBuilder {
        return TimerBuilder()
    }

    @Provides
    @Singleton
    fun provideApi(): ApiClient {
        return ApiClient()
    }
}
