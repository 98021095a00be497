/*
 * Abstracts loading insights, optionally narrowed by a query, as a Result.
 */
package com.evvitia.insights.api

import com.evvitia.insights.data.Insight

interface InsightsRepository {
    suspend fun getInsights(query: String? = null): Result<List<Insight>>
}
