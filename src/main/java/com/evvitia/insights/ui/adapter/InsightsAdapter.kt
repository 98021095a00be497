/*
 * Shows categories and their insights as one flat RecyclerView list, where an expanded category's
 * reports sit directly after it. A row type's ordinal is its view type, which picks the binding
 * and holder. Category taps call changeCategoryViewState, which inserts or removes that category's
 * reports and notifies the matching range. Insight taps go to onItemClick.
 */
package com.evvitia.insights.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.databinding.ItemInsightBinding
import com.evvitia.databinding.ItemInsightCategoryBinding
import com.evvitia.insights.data.Insight

internal class InsightsAdapter(
    private val onItemClick: (Insight) -> Unit
) : RecyclerView.Adapter<InsightViewHolder>() {
    /**
     * The flat row list holds categories, each followed by its reports while expanded.
     */
    private val categories = mutableListOf<CategorizedInsightListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsightViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            InsightListItemType.INSIGHT.ordinal -> {
                val insightViewBinding = ItemInsightBinding.inflate(inflater, parent, false)
                InsightItemViewHolder(insightViewBinding, onItemClick)
            }

            InsightListItemType.CATEGORY.ordinal -> {
                val categoryBinding = ItemInsightCategoryBinding.inflate(inflater, parent, false)
                InsightCategoryViewHolder(categoryBinding) { category, position ->
                    changeCategoryViewState(category, position)
                }
            }

            else -> {
                // Any other view type falls back to an insight row.
                val itemViewBinding = ItemInsightBinding.inflate(inflater, parent, false)
                InsightItemViewHolder(itemViewBinding, onItemClick)
            }
        }
    }

    override fun getItemCount() = categories.size

    override fun getItemViewType(position: Int) = categories[position].type.ordinal

    override fun onBindViewHolder(holder: InsightViewHolder, position: Int) {
        when (categories[position].type) {
            InsightListItemType.INSIGHT -> {
                // A row is last in its category when it ends the list or the next row is a
                // category. For rows [C, I, I, C], position 2 hides its connector line and
                // position 1 keeps it.
                val insightItem = categories[position] as InsightItem
                (holder as InsightItemViewHolder).bindView(insightItem.insight, position == categories.lastIndex || categories[position + 1].type == InsightListItemType.CATEGORY)
            }
            InsightListItemType.CATEGORY -> {
                val categoryItem = categories[position] as InsightCategoryItem
                (holder as InsightCategoryViewHolder).bindView(categoryItem)
            }
        }
    }

    /**
     * Copies the given rows into the adapter's own list, so later expand and collapse edits leave
     * the caller's list unchanged.
     */
    fun setData(data: List<CategorizedInsightListItem>) {
        categories.clear()
        categories.addAll(data)
    }

    private fun changeCategoryViewState(category: InsightCategoryItem, position: Int) {
        if (category.isExpanded) {
            collapseCategory(category, position)
        } else {
            expandCategory(category, position)
        }
    }

    private fun expandCategory(category: InsightCategoryItem, position: Int) {
        category.isExpanded = true
        // Expanding the category at position 2 with 3 reports inserts them at positions 3 to 5,
        // then notifies the range starting at 3 with count 3.
        categories.addAll(position + 1, category.reports)
        notifyItemRangeInserted(position + 1, category.reports.size)


    }

    private fun collapseCategory(category: InsightCategoryItem, position: Int) {
        category.isExpanded = false
        categories.removeAll(category.reports)
        // The notified range assumes the removed rows sat right after position, as expandCategory
        // placed them.
        notifyItemRangeRemoved(position + 1, category.reports.size)
    }
}
