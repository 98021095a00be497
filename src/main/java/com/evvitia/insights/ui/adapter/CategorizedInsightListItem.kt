/*
 * Common base type for the rows of the categorized insights list.
 */
package com.evvitia.insights.ui.adapter

internal sealed class CategorizedInsightListItem(
    val type: InsightListItemType
)
