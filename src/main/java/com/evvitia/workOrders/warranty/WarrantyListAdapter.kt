/*
 * Shows warranties in a RecyclerView, one row per entry, where each row is a single text line
 * built from the warranty name and id.
 */
package com.evvitia.workOrders.warranty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.R
import com.evvitia.api.models.WarrantyResponse
import com.evvitia.databinding.ItemWarrantyNameBinding

class WarrantyListAdapter : RecyclerView.Adapter<WarrantyListAdapter.WarrantyViewHolder>() {

    private val warranties = ArrayList<WarrantyResponse>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WarrantyViewHolder {
        val binding = ItemWarrantyNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WarrantyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WarrantyViewHolder, position: Int) {
        holder.bindData(warranties[position])
    }

    override fun getItemCount(): Int {
        return warranties.size
    }

    fun setData(list: List<WarrantyResponse>) {
        // The adapter keeps its own copy, so later changes to the passed list are not shown until
        // setData is called again.
        warranties.clear()
        warranties.addAll(list)
        // Every row is redrawn, because no per-item change is worked out.
        notifyDataSetChanged()
    }

    inner class WarrantyViewHolder(val binding: ItemWarrantyNameBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(warranty: WarrantyResponse) {
            val context = itemView.context
            binding.name.text = context.getString(R.string.warranty_name_with_id, warranty.name, warranty.id)
        }

    }

}
