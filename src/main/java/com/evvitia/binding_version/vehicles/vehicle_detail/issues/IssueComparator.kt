/*
 * Tells DiffUtil when two issue entries are the same row and when that row needs rebinding.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.issues

import androidx.recyclerview.widget.DiffUtil

import com.evvitia.models.Issue

object IssueComparator : DiffUtil.ItemCallback<Issue>() {

    override fun areItemsTheSame(oldItem: Issue, newItem: Issue): Boolean {
        // Matching on issueId lets DiffUtil move or update a row instead of recreating it.
        return oldItem.issueId == newItem.issueId
    }

    override fun areContentsTheSame(oldItem: Issue, newItem: Issue): Boolean {
        return oldItem == newItem
    }
}
