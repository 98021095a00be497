/*
 * Pairs each task status with a numeric id and a label string resource, and maps ids back to
 * statuses.
 */
package com.evvitia.models

import android.os.Parcelable

import com.evvitia.R

import kotlinx.parcelize.Parcelize

@Parcelize
enum class TaskStatus(val id: Int, val key: Int) : Parcelable {
    OPENED(0, R.string.opened_label),
    COMPLETED(1, R.string.task_status_completed);

    companion object {

        fun getStatusById(status: Int): TaskStatus? {
            for (taskStatus in values()) {
                if (taskStatus.id == status) {
                    return taskStatus
                }
            }
            // Reached for an id that matches no status, such as 2.
            return null
        }
    }
}
