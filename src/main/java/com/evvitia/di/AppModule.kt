package com.evvitia.di

import com.evvitia.api.ApiClient
import com.evvitia.workOrders.timer.TimerBuilder

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule {
    @Provides
    @Singleton
    fun provideTimerBuilder(): TimerBuilder {
        return TimerBuilder()
    }

    /**
     * A different ApiClient type from the one ApiModule provides, with one instance per component.
     */
    @Provides
    @Singleton
    fun provideApi(): ApiClient {
        return ApiClient()
    }
}
