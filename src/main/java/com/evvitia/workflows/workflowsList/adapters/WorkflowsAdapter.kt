/*
 * Shows an uncategorized list of workflows, with every row a WorkflowItemViewHolder bound from the
 * Service at that position. The click callbacks are passed straight through to each holder.
 * setData copies the given services into the adapter's own list.
 */
package com.evvitia.workflows.workflowsList.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evvitia.databinding.ItemWorkflowBinding
import com.evvitia.models.Service

class WorkflowsAdapter(
    val onItemClick: (Service) -> Unit,
    val onCommentClick: (Long, String) -> Unit
) : RecyclerView.Adapter<WorkflowItemViewHolder>() {

    private val workflowList = mutableListOf<Service>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WorkflowItemViewHolder {
        val binding = ItemWorkflowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WorkflowItemViewHolder(
            binding = binding,
            onItemClick = onItemClick,
            onCommentClick = onCommentClick
        )
    }

    override fun getItemCount(): Int = workflowList.size

    override fun onBindViewHolder(
        holder: WorkflowItemViewHolder,
        position: Int
    ) {
        val workflow = workflowList[position]
        holder.bindView(workflow)
    }

    fun setData(workflows: List<Service>) {
        workflowList.clear()
        workflowList.addAll(workflows)
        // Every row is redrawn because the contents are replaced all at once with no per-item
        // diff.
        notifyDataSetChanged()
    }
}
