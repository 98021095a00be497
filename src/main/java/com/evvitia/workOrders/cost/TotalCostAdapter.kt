/*
 * Shows each work order problem with its estimate as one cost row in a RecyclerView. The two click
 * callbacks passed to the constructor go to every view holder it creates, so a tap in a row
 * reaches the caller with that row's problem. setData replaces the whole list and redraws every
 * row.
 */
package com.evvitia.workOrders.cost

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.api.models.ObjectType
import com.evvitia.databinding.ItemProblemCostBinding
import com.evvitia.models.WorkOrderEstimate
import com.evvitia.models.WorkOrderProblem
import kotlin.Pair

class TotalCostAdapter(
    val onEditCostClick: (selectedProblem: WorkOrderProblem) -> Unit,
    val onIncludeClick: (includeType: ObjectType, selectedProblem: WorkOrderProblem) -> Unit
) :
    RecyclerView.Adapter<TotalCostViewHolder>() {

    /**
     * Owned by the adapter; setData copies the entries in, so later changes to the caller's list
     * do not show until setData is called again.
     */
    private val list = mutableListOf<Pair<WorkOrderProblem, WorkOrderEstimate>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TotalCostViewHolder {
        val binding = ItemProblemCostBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TotalCostViewHolder(
            binding = binding,
            onEditCostClick = onEditCostClick,
            onIncludeClick = onIncludeClick
        )
    }

    override fun onBindViewHolder(holder: TotalCostViewHolder, position: Int) {
        holder.bindView(list[position].first, list[position].second)
    }


    override fun getItemCount() = list.size

    fun setData(newList: List<Pair<WorkOrderProblem, WorkOrderEstimate>>) {
        list.clear()
        list.addAll(newList)
        // No per-item diff is computed, so every visible row is rebound even if only one pair
        // changed.
        notifyDataSetChanged()
    }
}
