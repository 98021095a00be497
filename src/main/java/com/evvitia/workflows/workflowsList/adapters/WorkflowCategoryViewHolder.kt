/*
 * Binds a category header row: its name and a checkbox that shows whether the category is
 * expanded, with a whole-row tap that reports the item and its current position.
 */
package com.evvitia.workflows.workflowsList.adapters

import com.evvitia.databinding.ItemWorkflowCategoryBinding

class WorkflowCategoryViewHolder(
    private val binding: ItemWorkflowCategoryBinding,
    private val onItemClick: (WorkflowCategoryItem, Int) -> Unit
) : WorkflowViewHolder(itemView = binding.root) {

    fun bindView(item: WorkflowCategoryItem) = with(binding) {
        workflowCategoryName.text = item.name

        workflowCategoryCheckbox.isChecked = item.isExpanded
        // The checkbox ignores touches, so every tap reaches the row listener below.
        workflowCategoryCheckbox.isClickable = false

        itemView.setOnClickListener {
            binding.workflowCategoryCheckbox.isChecked = !binding.workflowCategoryCheckbox.isChecked
            // bindingAdapterPosition is read at tap time, so the position stays right after rows
            // above it are inserted or removed.
            onItemClick(item, bindingAdapterPosition)
        }
    }

}
