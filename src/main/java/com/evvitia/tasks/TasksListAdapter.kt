/*
 * Shows paged Task items as RecyclerView rows. The Paging library supplies the items and compares
 * them with the given DiffUtil callback. Each row is inflated from ItemTaskBinding, and each
 * TasksViewHolder it creates gets the four click callbacks.
 */
package com.evvitia.tasks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.evvitia.databinding.ItemTaskBinding
import com.evvitia.models.Car
import com.evvitia.models.Task

internal const val COLLAPSED_CARD_LINES = 2
internal const val EXPANDED_CARD_LINES = 30

class TasksListAdapter(
    diffCallback: DiffUtil.ItemCallback<Task>,
    private val onReportClick: (reportUrl: String) -> Unit,
    private val onAssetClick: (car: Car) -> Unit,
    private val onCompleteClick: (task: Task) -> Unit,
    private val onCommentClick: (task: Task) -> Unit
) : PagingDataAdapter<Task, TasksViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: TasksViewHolder, position: Int) {
        val item: Task? = getItem(position)
        // getItem returns null while a placeholder is not yet loaded, so the holder is left
        // unbound until the real item arrives.
        if (item != null)
            holder.bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TasksViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false lets RecyclerView attach the view itself; attaching it here would make
        // RecyclerView fail when it adds the row.
        val binding = ItemTaskBinding.inflate(inflater, parent, false)

        return TasksViewHolder(binding, onReportClick, onAssetClick, onCompleteClick, onCommentClick)
    }
}
