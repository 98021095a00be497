/*
 * Rebuilds the work order's attribute container from a list of attribute definitions, filling each
 * with the value stored on the loaded work order under the attribute id as a string key.
 * Attributes of type "file" or "mselect" take the stored initValues and attachments. Every other
 * type takes initValue and urlLabel. The merged list is then added to the container in one call,
 * with false as the second argument.
 */
package com.evvitia.workOrders.workOrder

import com.evvitia.attributes.model.Attribute

internal fun WorkOrderDetailsFragment.showAttributes(list: List<Attribute>) {
    // Clearing first means a repeated call replaces the earlier views instead of appending to
    // them.
    binding?.workOrderAttributes?.removeAllViews()
    // With no loaded work order the container stays empty after the clear above.
    workOrder?.let { workOrder ->
        list.map { attribute ->
            // Fill each attribute with the value stored on the work order, if any
            if (workOrder.attributes?.containsKey(attribute.id.toString())
                    ?.and(attribute.type != "file" && attribute.type != "mselect") == true ||
                workOrder.attributes?.containsKey(attribute.id.toString())?.and(
                    attribute.type == "file" ||
                            attribute.type == "mselect"
                ) == true
            ) {
                // The condition above reduces to "the key is present", because the two branches
                // differ only by opposite type tests. This line picks the fields to copy. For
                // example, a "text" attribute with id 5 and a stored entry under "5" gets that
                // entry's initValue and urlLabel.
                if (attribute.type != "file" && attribute.type != "mselect") {
                    attribute.copy(
                        initValue = workOrder.attributes?.get(attribute.id.toString())?.initValue,
                        urlLabel = workOrder.attributes?.get(attribute.id.toString())?.urlLabel
                    )
                } else {
                    attribute.copy(
                        initValues = workOrder.attributes?.get(
                            attribute.id.toString()
                        )?.initValues,
                        attachments = workOrder.attributes?.get(attribute.id.toString())?.attachments
                    )
                }
            } else {
                // A missing key or a null attributes map leaves the definition unchanged, so it is
                // still shown.
                attribute
            }
        }
            .apply {
                binding?.workOrderAttributes?.addAttributes(
                    this,
                    false
                )
            }
    }
}
