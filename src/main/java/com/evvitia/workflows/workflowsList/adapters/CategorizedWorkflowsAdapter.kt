/*
 * Shows a single flat RecyclerView list of category headers and the workflows under them,
 * expanding and collapsing categories in place. The adapter keeps one mutable list, categories,
 * that holds only headers until a header is tapped; its workflows are then spliced in directly
 * after it or removed again. getItemViewType returns the enum ordinal of each entry, and
 * onCreateViewHolder and onBindViewHolder both switch on that value. This is how each position
 * gets a matching holder and model subtype. Workflow taps and comment taps are handed to the
 * callbacks given by the caller.
 */
package com.evvitia.workflows.workflowsList.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evvitia.databinding.ItemWorkflowBinding
import com.evvitia.databinding.ItemWorkflowCategoryBinding
import com.evvitia.models.Service

class CategorizedWorkflowsAdapter(
    private val onItemClick: (Service) -> Unit,
    private val onCommentClick: (Long, String) -> Unit
) : RecyclerView.Adapter<WorkflowViewHolder>() {

    /**
     * Flat display list: headers plus the children of any expanded header, in screen order, so
     * list indexes equal adapter positions.
     */
    private val categories = mutableListOf<CategorizedWorkflowListItem>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WorkflowViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        // viewType is an ordinal produced by getItemViewType; any unknown value falls back to a
        // workflow row.
        return when (viewType) {
            WorkflowListItemType.WORKFLOW.ordinal -> {
                val binding = ItemWorkflowBinding.inflate(inflater, parent, false)
                WorkflowItemViewHolder(
                    binding = binding,
                    onItemClick = onItemClick,
                    onCommentClick = onCommentClick
                )
            }
            WorkflowListItemType.CATEGORY.ordinal -> {
                val binding = ItemWorkflowCategoryBinding.inflate(inflater, parent, false)
                WorkflowCategoryViewHolder(
                    binding = binding,
                    onItemClick = { item, position ->
                        changeCategoryViewState(item, position)
                    }
                )
            }
            else -> {
                val binding = ItemWorkflowBinding.inflate(inflater, parent, false)
                WorkflowItemViewHolder(
                    binding = binding,
                    onItemClick = onItemClick,
                    onCommentClick = onCommentClick
                )
            }
        }
    }

    override fun getItemCount(): Int = categories.size

    override fun getItemViewType(position: Int): Int = categories[position].type.ordinal

    override fun onBindViewHolder(
        holder: WorkflowViewHolder,
        position: Int
    ) {
        // The casts are valid only because each entry's type is set by its own subclass and
        // getItemViewType used that same value.
        when (categories[position].type) {
            WorkflowListItemType.WORKFLOW -> {
                val workflowItem = categories[position] as WorkflowItem
                val viewHolder = holder as WorkflowItemViewHolder
                viewHolder.bindView(workflowItem.workflow)
            }
            WorkflowListItemType.CATEGORY -> {
                val categoryItem = categories[position] as WorkflowCategoryItem
                val viewHolder = holder as WorkflowCategoryViewHolder
                viewHolder.bindView(categoryItem)
            }
        }
    }

    /**
     * Replaces the whole display list with data as given, including any isExpanded flags it
     * already carries.
     */
    fun setData(data: List<CategorizedWorkflowListItem>) {
        categories.clear()
        categories.addAll(data)
    }

    private fun changeCategoryViewState(item: WorkflowCategoryItem, position: Int) {
        // The click flips the state, so a header toggles on every tap.
        if (item.isExpanded) collapseCategory(item, position) else expandCategory(item, position)
    }

    private fun expandCategory(item: WorkflowCategoryItem, position: Int) {
        item.isExpanded = true

        // expand and notify item range inserted
        categories.addAll(position + 1, item.workflows)
        notifyItemRangeInserted(position + 1, item.workflows.size)
    }

    private fun collapseCategory(item: WorkflowCategoryItem, position: Int) {
        item.isExpanded = false

        // remove from categories and collapse
        categories.removeAll(item.workflows)
        notifyItemRangeRemoved(position + 1, item.workflows.size)
    }
}
