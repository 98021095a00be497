/*
 * Binds InsightsRepository to InsightsRepositoryImpl for ViewModel graphs, so any ViewModel asking
 * for the interface receives the implementation.
 */
package com.evvitia.di

import com.evvitia.insights.api.InsightsRepository
import com.evvitia.insights.api.InsightsRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
abstract class InsightsModule {
    @Binds
    abstract fun provideInsightsRepository(repository: InsightsRepositoryImpl): InsightsRepository
}
