/*
 * Shows an Issue as a selectable row with checked state, severity tint and a label built from
 * answer, label and days, and toggles selection on tap.
 */
package com.evvitia.workOrders

import androidx.core.content.ContextCompat
import com.evvitia.binding_version.getPriorityColor
import com.evvitia.databinding.ItemWorkOrderSelectableIssueBinding
import com.evvitia.models.Issue

internal class WorkOrderIssueViewHolder(
	private val binding: ItemWorkOrderSelectableIssueBinding,
	private val onSelectionListener: (
		Int,
		Int,
		Boolean) -> Unit // item id, 0 for issues, selected/unselected
	) : WorkOrderSelectableItemViewHolder(binding.root) {

	override fun bindView(item: Selectable) {
		if (item is Issue){
			binding.apply {
				selectionIndicator.isChecked = item.isSelected
				severityIndicator.imageTintList = ContextCompat.getColorStateList(itemView.context, item.severity.getPriorityColor())
				issueLabelTextView.text = "${item.answer} (${item.label}, Aging: ${item.days})"
				// Flips isSelected on the item itself, so later binds show it, then passes
				// issueId, 0 and the new state to the listener.
				root.setOnClickListener {
					item.isSelected = !item.isSelected
					binding.selectionIndicator.isChecked = item.isSelected
					onSelectionListener.invoke(item.issueId, 0, item.isSelected)
				}
			}
		}
	}

}
