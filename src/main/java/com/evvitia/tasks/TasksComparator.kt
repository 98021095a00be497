package com.evvitia.tasks

import androidx.recyclerview.widget.DiffUtil
import com.evvitia.models.Task

/**
 * Tasks are matched by id, so an edited task is updated in place.
 */
object TasksComparator : DiffUtil.ItemCallback<Task>() {

    override fun areItemsTheSame(oldItem: Task, newItem: Task): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Task, newItem: Task): Boolean {
        return oldItem == newItem
    }
}
