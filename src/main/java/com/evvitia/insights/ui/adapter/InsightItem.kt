/*
 * A row wrapping one Insight, shown under its expanded category.
 */
package com.evvitia.insights.ui.adapter

import com.evvitia.insights.data.Insight

internal data class InsightItem(
    val insight: Insight
) : CategorizedInsightListItem(InsightListItemType.INSIGHT)
