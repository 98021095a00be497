/*
 * A category row that holds the insight rows shown beneath it when expanded.
 */
package com.evvitia.insights.ui.adapter

internal data class InsightCategoryItem(
    val name: String,
    val reports: MutableList<InsightItem>,
    var isExpanded: Boolean = false
) : CategorizedInsightListItem(InsightListItemType.CATEGORY)
