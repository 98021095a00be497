/*
 * Parcelable task priorities, each with a numeric id and a string resource; the ids rank in
 * reverse, so HIGH is 1 and LOW is 3.
 */
package com.evvitia.binding_version

import android.os.Parcelable

import androidx.annotation.StringRes

import com.evvitia.R

import kotlinx.parcelize.Parcelize

@Parcelize
enum class WorkOrderTaskPriority(val id: Int, @StringRes val key: Int
) : Parcelable {
    LOW(3, R.string.task_priority_low),
    MEDIUM(2, R.string.task_priority_medium),
    HIGH(1, R.string.task_priority_high);

    companion object {
        /**
         * Returns null for an unknown id, such as 0 or 4.
         */
        fun getPriorityById(priority: Int): WorkOrderTaskPriority? {
            return values().firstOrNull {
                it.id == priority
            }
        }
    }
}
