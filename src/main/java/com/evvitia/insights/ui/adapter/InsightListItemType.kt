/*
 * Row kinds, where each ordinal also serves as the adapter view type.
 */
package com.evvitia.insights.ui.adapter

internal enum class InsightListItemType {
    CATEGORY, INSIGHT
}
