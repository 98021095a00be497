/*
 * Binds one maintenance entry to a checkable row and lets a tap flip its selection. Each tap
 * reports the new state outward with the entry's id and schedule id.
 */
package com.evvitia.workOrders

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.evvitia.R
import com.evvitia.binding_version.Utils
import com.evvitia.databinding.ItemWorkOrderSelectableMaintenanceBinding
import com.evvitia.models.MaintenanceRecord

internal class WorkOrderMaintenanceViewHolder(
    private val binding: ItemWorkOrderSelectableMaintenanceBinding,
    private val onSelectionListener: (repair: Int, schedule: Int?, isSelected: Boolean) -> Unit,
) : WorkOrderSelectableItemViewHolder(binding.root) {

    override fun bindView(item: Selectable) {
        item as MaintenanceRecord
        binding.apply {
            selectionIndicator.isChecked = item.isSelected
            maintenanceLabelTextView.text = item.name
            // A missed entry takes priority over a planned date: it shows in red as "Overdue" even
            // when a date is set. Otherwise the text is black, and it is blank when there is no
            // date.
            if (item.isMissed) {
                maintenanceDateTextView.setTextColor(Color.RED)
                maintenanceDateTextView.text =
                    "Overdue ${Utils.formatDate(item.date)}"
            } else if (item.date != null) {
                maintenanceDateTextView.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.text_black)
                )
                maintenanceDateTextView.text = "Planned ${Utils.formatDate(item.date)}"
            } else {
                maintenanceDateTextView.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.text_black)
                )
                maintenanceDateTextView.text = ""
            }
            // The click flips the flag on the item object itself, so a later rebind of the same
            // item shows the new state. The checkbox and the listener then receive that same
            // value.
            root.setOnClickListener { v ->
                item.isSelected = !item.isSelected
                selectionIndicator.isChecked = item.isSelected
                onSelectionListener(item.id, item.scheduleId, item.isSelected)
            }
        }
    }
}
