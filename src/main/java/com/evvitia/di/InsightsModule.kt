package com.evvitia.di

import com.evvitia.insights.api.InsightsRepository
import com.evvitia.insights.api.InsightsRepositoryImpl

import dagger.Binds
import dagger.Module

@Module
abstract class InsightsModule {
    /**
     * Requests for InsightsRepository receive InsightsRepositoryImpl, which Dagger must be able to
     * construct.
     */
    @Binds
    abstract fun provideInsightsRepository(repository: InsightsRepositoryImpl): InsightsRepository
}
