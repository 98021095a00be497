/*
 * Shows warehouses, loaded page by page, as a checkable list. Each row has the warehouse name and
 * a smaller second line with the part's stock, taken from partWarehouses. A warehouse is greyed
 * out and disabled unless some entry with its id has a quantity above zero. The row whose id
 * equals selectedWarehouseId starts checked and is passed to selectedWarehouse. Tapping an
 * available row toggles the check and passes the warehouse, or null when it is unchecked, to
 * itemClick.
 */
package com.evvitia.workOrders.cost.edit

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.R
import com.evvitia.databinding.ItemCheckedViewBinding
import com.evvitia.workOrders.Warehouse
import com.evvitia.workOrders.WarehouseQuantity

class WarehousesAdapter(
    diffCallback: DiffUtil.ItemCallback<Warehouse>,
    var selectedWarehouseId: Long?,
    val partWarehouses: List<WarehouseQuantity>,
    val itemClick: (Warehouse?) -> Unit,
    val selectedWarehouse: (Warehouse?) -> Unit,
) : PagingDataAdapter<Warehouse, WarehousesAdapter.ViewHolder>(diffCallback) {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem can return null for a placeholder; such a holder is left without a new bind.
        getItem(position)?.let {
            holder.bindData(it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemCheckedViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ItemCheckedViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(model: Warehouse) {

            val warehouseAvailable = isAvailable(model)

            val secondLine = getQuantity(model.id).toString() + " items left"

            val spannableString = SpannableString(model.name + "\n" + secondLine)

            if (!warehouseAvailable) {
                spannableString.setSpan(
                    ForegroundColorSpan(itemView.context.getColor(R.color.light_grey)),
                    0,
                    spannableString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // The span starts after the name and the newline. For the name "Main" and "3 items
            // left", it covers indices 5 to 17.
            spannableString.setSpan(
                RelativeSizeSpan(.75f),
                model.name.length + 1,
                model.name.length + 1 + secondLine.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            binding.checkedText.text = spannableString

            val isSelected: Boolean = selectedWarehouseId != null && selectedWarehouseId == model.id

            binding.checkedText.isChecked = isSelected
            binding.checkedText.isEnabled = warehouseAvailable

            // This runs on every bind of the selected row, so selectedWarehouse can fire again
            // when the row scrolls back into view.
            if(isSelected && binding.checkedText.isChecked){
                selectedWarehouse(model)
            }

            // The check view and the whole row both toggle the check, and the new state decides
            // whether itemClick gets the warehouse or null.
            if(warehouseAvailable) {
                binding.checkedText.setOnClickListener {
                    binding.checkedText.isChecked = !binding.checkedText.isChecked
                    itemClick(if (binding.checkedText.isChecked) model else null)
                }

                itemView.setOnClickListener {
                    binding.checkedText.isChecked = !binding.checkedText.isChecked
                    itemClick(if (binding.checkedText.isChecked) model else null)
                }
            }
        }

        /**
         * Takes the first matching entry, and falls back to 0 when the part has no record for this
         * warehouse.
         */
        private fun getQuantity(warehouseId: Long) = partWarehouses.firstOrNull(){
            it.warehouseId == warehouseId
        }?.quantity ?: 0

        /**
         * A warehouse is available when any entry with its id has a positive quantity.
         */
        private fun isAvailable(warehouse: Warehouse) = partWarehouses.any {
            it.warehouseId == warehouse.id && it.quantity > 0
        }
    }
}
