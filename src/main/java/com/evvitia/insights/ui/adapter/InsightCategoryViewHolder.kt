/*
 * Binds a category row by showing its name and mirroring the expanded flag in a checkbox and a
 * vertical line. A row tap flips both of these on the row itself, then passes the item and its
 * current adapter position up so the adapter can change the list.
 */
package com.evvitia.insights.ui.adapter

import androidx.core.view.isVisible
import com.evvitia.databinding.ItemInsightCategoryBinding

internal class InsightCategoryViewHolder(
    private val binding: ItemInsightCategoryBinding,
    private val onItemClick: (InsightCategoryItem, Int) -> Unit
) : InsightViewHolder(binding.root) {

    fun bindView(item: InsightCategoryItem) {
        binding.insightCategoryName.text = item.name
        binding.insightCategoryCheckbox.isChecked = item.isExpanded
        // The checkbox does not take taps itself, so only the row's listener below toggles it.
        binding.insightCategoryCheckbox.isClickable = false

        binding.verticalLine.isVisible = item.isExpanded

        itemView.setOnClickListener {
            val isChecked = binding.insightCategoryCheckbox.isChecked
            binding.insightCategoryCheckbox.isChecked = !isChecked
            binding.insightCategoryCheckbox.postOnAnimation {
                binding.verticalLine.isVisible = !isChecked
            }

            onItemClick(item, bindingAdapterPosition)
        }
    }
}
