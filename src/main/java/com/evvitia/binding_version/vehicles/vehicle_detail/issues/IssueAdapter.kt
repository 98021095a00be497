/*
 * Shows paged issues in a RecyclerView. The paging library supplies items, and the diff callback
 * decides which rows change. onCreateViewHolder inflates a row and hands it the shared listener
 * and the needAsset flag. onBindViewHolder fills the row once its item has loaded.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.issues

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import com.evvitia.databinding.IssueItemLayoutBinding
import com.evvitia.models.Issue

class IssueAdapter(
    diffCallback: DiffUtil.ItemCallback<Issue>,
    val listener: IssueViewHolder.IssueActionListener,
    val needAsset: Boolean = false
) :
    PagingDataAdapter<Issue, IssueViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, so the row is left
        // unbound until the real item arrives.
        holder.bindView(getItem(position) ?: return)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
        return IssueViewHolder(
            binding = IssueItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), needAsset = needAsset
        ).also { it.setIssueActionListener(listener) }
    }
}
